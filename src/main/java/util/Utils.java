/*
 * Resolves theme colour attributes and writes warnings and errors to the Android log under the tag
 * Ads, which tests read back.
 */
package util;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public final class Utils {
    private static final String TAG = "Ads";

    /** The colour that the view's theme gives the attribute. */
    public static int getColor(View view, int attr) {
        return getColor(view.getContext(), attr);
    }

    /** The colour that the context's theme gives the attribute. */
    public static int getColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing resolveRefs true follows references to the final value. If the theme lacks the
        // attribute, value stays untouched and 0 is returned.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static void error(String message, Throwable thrown) {
        Log.e(TAG, message, thrown);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
