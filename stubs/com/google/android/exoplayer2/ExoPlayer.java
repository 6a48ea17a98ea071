// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): it keeps the playing state and decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class ExoPlayer {
    private MediaItem mediaItem;
    private boolean playWhenReady;

    private ExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    /** Nothing is loaded or decoded. */
    public void prepare() {
    }

    public void play() {
        playWhenReady = true;
    }

    public void pause() {
        playWhenReady = false;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Nothing stops here; ExoPlayer's stop() goes idle and releases the loaded media.
     */
    public void stop() {
    }

    public void release() {
        playWhenReady = false;
    }
}
