package com.melvonor.xingqiu.main.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows a MediaPlayer's video. setMediaPlayer starts preparing at once; the player gets this
 * view's surface as its display as soon as the surface exists.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private boolean surfaceCreated;

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * prepareAsync is called at once, so the player must already have its data source set. If the
     * surface does not exist yet, surfaceCreated attaches it later.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (surfaceCreated) {
            mediaPlayer.setDisplay(getHolder());
        }
        mediaPlayer.prepareAsync();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // From here on, setMediaPlayer skips setDisplay until a new surface is created.
        surfaceCreated = false;
    }
}
