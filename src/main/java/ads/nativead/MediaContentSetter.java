/*
 * Passes media content across a remote interface to the native ad view's delegate. A
 * MediaContentImpl is sent as its remoteMediaContent, null clears the delegate's content, and any
 * other MediaContent only logs a warning. Nothing happens without a delegate, and a
 * RemoteException is logged instead of thrown.
 */
package ads.nativead;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAdView;

import common.MediaContent;
import internal.MediaContentImpl;
import internal.NativeAdViewDelegate;
import util.Utils;

public final class MediaContentSetter {
  public final NativeAdView nativeAdView;

  public MediaContentSetter(NativeAdView nativeAdView) {
    this.nativeAdView = nativeAdView;
  }


  public final void setMediaContent(MediaContent mediaContent) {
    NativeAdViewDelegate delegate = nativeAdView.delegate;
    if (delegate != null) {
      try {
        if (mediaContent instanceof MediaContentImpl) {
          delegate.setMediaContent(((MediaContentImpl) mediaContent).remoteMediaContent);
        } else if (mediaContent == null) {
          delegate.setMediaContent(null);
        } else {
          Utils.warn("Use MediaContent provided by NativeAd.getMediaContent");
        }
      } catch (RemoteException e) {
        Utils.error("Unable to call setMediaContent on delegate", e);
      }
    }
  }
}
