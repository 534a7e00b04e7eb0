package ads.nativead;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import common.MediaContent;

/**
 * Base type for a loaded native ad. Callers release it with destroy() once the ad is no longer
 * shown.
 */
public abstract class NativeAd {

    public abstract static class Metadata {
    }

    /**
     * A listener which receives a loaded native ad.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@RecentlyNonNull NativeAd ad);
    }

    public abstract void destroy();

    /** Returns the media content of this ad, or null if there is none. */
    @RecentlyNullable
    public abstract MediaContent getMediaContent();
}
