// Stand-in for ExoPlayer 2's player view (com.google.android.exoplayer2.ui): a plain frame that shows no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

public class StyledPlayerView extends FrameLayout {
    private ExoPlayer player;

    public StyledPlayerView(Context context) {
        super(context);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    /** There are no controls to show. */
    public void setControllerAutoShow(boolean controllerAutoShow) {
    }

    public void hideController() {
    }
}
