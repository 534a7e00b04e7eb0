/*
 * Tests the two native ad view helpers against a recording delegate, reading warnings and errors
 * back from the log under the tag Ads. Media content reaches the delegate only when it wraps a
 * remote object, and a null goes through as null. Scale types are wrapped, while nulls or a
 * missing delegate are skipped.
 */
package ads.nativead;

import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;

import common.MediaContent;
import internal.MediaContentImpl;
import internal.NativeAdViewDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import wrapper.ObjectWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NativeAdHelpersTest {
    /** A delegate that records what reaches it, or fails as a broken remote call does. */
    static class Delegate implements NativeAdViewDelegate {
        final List<Object> received = new ArrayList<>();
        boolean fail;

        @Override
        public void setMediaContent(Object remoteMediaContent) throws RemoteException {
            // Only setMediaContent can fail; the scale-type path always records.
            if (fail) {
                throw new RemoteException("gone");
            }
            received.add(remoteMediaContent);
        }

        @Override
        public void setMediaViewImageScaleType(ObjectWrapper<?> scaleType) throws RemoteException {
            received.add(scaleType.wrapped);
        }
    }

    private final NativeAdView view = new NativeAdView(RuntimeEnvironment.getApplication());
    private final Delegate delegate = new Delegate();

    private static int logged(int level) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Counts entries of one exact priority, so warnings and errors are counted separately.
            count += item.type == level ? 1 : 0;
        }
        return count;
    }

    @Test
    public void mediaContentReachesTheDelegateOnlyFromTheAd() {
        view.delegate = delegate;
        MediaContentSetter setter = new MediaContentSetter(view);
        Object remote = new Object();
        setter.setMediaContent(new MediaContentImpl(remote));
        setter.setMediaContent(null);
        setter.setMediaContent(new MediaContent() { });
        // The foreign MediaContent is not forwarded: only two calls reach the delegate, and the
        // third leaves one warning.
        assertEquals(2, delegate.received.size());
        assertEquals(remote, delegate.received.get(0));
        assertNull(delegate.received.get(1));
        assertEquals(1, logged(Log.WARN));

        delegate.fail = true;
        setter.setMediaContent(null);
        // The RemoteException does not escape setMediaContent; it leaves one error in the log.
        assertEquals(1, logged(Log.ERROR));
    }

    @Test
    public void scaleTypeIsWrappedAndNullOrNoDelegateSkipped() {
        ImageScaleTypeSetter setter = new ImageScaleTypeSetter(view);
        // No delegate is set yet, so this call is skipped without throwing.
        setter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        view.delegate = delegate;
        setter.setImageScaleType(null);
        setter.setImageScaleType(ImageView.ScaleType.FIT_XY);
        // Only FIT_XY arrives, unwrapped from its ObjectWrapper by the recording delegate.
        assertEquals(List.of(ImageView.ScaleType.FIT_XY), delegate.received);
    }
}
