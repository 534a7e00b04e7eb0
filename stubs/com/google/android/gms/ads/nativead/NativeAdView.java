/*
 * Stand-in for the ad SDK's NativeAdView, which is not rebuilt here: a FrameLayout with the
 * public delegate field that the app's native ad helpers call through.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import internal.NativeAdViewDelegate;

public class NativeAdView extends FrameLayout {
    public NativeAdViewDelegate delegate;

    public NativeAdView(Context context) {
        super(context);
    }
}
