// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): it keeps the playing state and decodes nothing.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    private final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
