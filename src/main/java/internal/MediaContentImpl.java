/*
 * Wraps an opaque remote media object so it can travel as a MediaContent and be handed on
 * unchanged.
 */
package internal;

import common.MediaContent;

/** A MediaContent that holds the remote media content that is handed on to the delegate. */
public final class MediaContentImpl implements MediaContent {
    public final Object remoteMediaContent;

    public MediaContentImpl(Object remoteMediaContent) {
        this.remoteMediaContent = remoteMediaContent;
    }
}
