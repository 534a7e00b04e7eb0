/*
 * Stand-in for the app's ad glue: no ad service is linked here, and none is rebuilt. Native ad
 * slots are hidden and the interstitial hooks show nothing.
 */
package com.galrito.videoplayer.allformat.SplashExit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class A_PreferenceManager {
    public static void showNativeAd(Activity activity, FrameLayout adFrame) {
        adFrame.setVisibility(View.GONE);
    }

    public static void loadNativeAd(Activity activity, FrameLayout adFrame) {
        adFrame.setVisibility(View.GONE);
    }

    public static void afterStartActivity(Activity activity) {
    }

    public static void onAction(Activity activity) {
    }

    public static void handleResume(Activity activity) {
    }
}
