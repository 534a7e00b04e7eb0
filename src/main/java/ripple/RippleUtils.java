/*
 * A stateless helper for building ripples. When a list is given, it returns that same
 * ColorStateList instance unchanged.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class RippleUtils {
    /** A null colour gives a transparent ripple, as RippleDrawable takes no null. */
    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
