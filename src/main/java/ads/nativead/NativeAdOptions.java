/*
 * Immutable set of native ad options copied from a Builder. The Builder's public fields start at
 * returnUrlsOnly false, imageOrientation 0, adChoicesPlacement 1, multipleImages false, startMuted
 * false and no videoOptions.
 */
package ads.nativead;

import common.VideoOptions;

public final class NativeAdOptions {
    public final VideoOptions videoOptions;
    public final boolean returnUrlsOnly;
    public final int adChoicesPlacement;
    public final int imageOrientation;
    public final boolean multipleImages;
    public final boolean startMuted;

    /**
     * The builder's fields are read once here, so assigning them again later does not change this
     * instance.
     */
    public NativeAdOptions(Builder builder) {
        returnUrlsOnly = builder.returnUrlsOnly;
        imageOrientation = builder.imageOrientation;
        multipleImages = builder.multipleImages;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
        startMuted = builder.startMuted;
    }
    /** Builder for NativeAdOptions. */
    public static final class Builder {

        public boolean returnUrlsOnly = false;
        public VideoOptions videoOptions;

        public int imageOrientation = 0;
        public int adChoicesPlacement = 1;
        public boolean multipleImages = false;
        public boolean startMuted = false;

    }

}
