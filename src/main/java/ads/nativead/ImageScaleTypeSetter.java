/*
 * Sends an image scale type to the native ad view's delegate, wrapped in an ObjectWrapper for the
 * remote call. Nothing is sent without a delegate or with a null scale type. A RemoteException is
 * logged instead of thrown.
 */
package ads.nativead;

import android.os.RemoteException;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;

import internal.ImageScaleTypeListener;
import internal.NativeAdViewDelegate;
import util.Utils;
import wrapper.ObjectWrapper;

public final class ImageScaleTypeSetter implements ImageScaleTypeListener {
  public final NativeAdView nativeAdView;

  public ImageScaleTypeSetter(NativeAdView nativeAdView) {
    this.nativeAdView = nativeAdView;
  }

  @Override
  public final void setImageScaleType(ImageView.ScaleType scaleType) {
    NativeAdViewDelegate delegate = nativeAdView.delegate;
    if (delegate != null && scaleType != null) {
      try {
        delegate.setMediaViewImageScaleType(new ObjectWrapper<>(scaleType));
      } catch (RemoteException e) {
        Utils.error("Unable to call setMediaViewImageScaleType on delegate", e);
      }
    }
  }
}
