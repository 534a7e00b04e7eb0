/*
 * A callback that receives an ImageView scale type to apply.
 */
package internal;

import android.widget.ImageView;

public interface ImageScaleTypeListener {
    void setImageScaleType(ImageView.ScaleType scaleType);
}
