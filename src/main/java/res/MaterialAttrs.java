/*
 * Re-exports the app's colorSurface attribute id for code outside the R package.
 */
package res;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;

public final class MaterialAttrs {
    public static final int colorSurface = R.attr.colorSurface;
}
