package common;

/** The media (video or main image) of a native ad. */
public interface MediaContent {
}
