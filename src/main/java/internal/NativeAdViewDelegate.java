/*
 * Two setters for a native ad view's media: one takes the raw remote object, the other a wrapped
 * scale type.
 */
package internal;

import android.os.RemoteException;

import wrapper.ObjectWrapper;

/** The remote side of a native ad view: each call may fail as a remote call does. */
public interface NativeAdViewDelegate {
    void setMediaContent(Object remoteMediaContent) throws RemoteException;

    void setMediaViewImageScaleType(ObjectWrapper<?> scaleType) throws RemoteException;
}
