package common;

/** Options for the video assets of a native ad. */
public final class VideoOptions {
}
