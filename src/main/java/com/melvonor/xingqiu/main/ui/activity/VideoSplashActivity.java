/*
 * Plays a start-up video from the URL stored in preferences, then opens LoginActivity and
 * finishes. It leaves either 200 ms after playback completes or at once when the skip view is
 * tapped. onContentReady marks the splash as shown by storing false under isVideoSplash and builds
 * the player. The prepared callback sizes the surface and starts playback, and onDestroy releases
 * the player.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zenviro.xingqiu.main.model.MineViewModel;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.main.ui.view.VideoSurfaceView;

/**
 * 启动视频
 */
public class VideoSplashActivity extends BaseActivity {

    @BindView(R.id.video_surface_view)
    VideoSurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private MineViewModel mineViewModel;


    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_video_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onContentReady(@Nullable Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Stored before playback starts, so the flag is set even if the video never plays.
        SPUtils.getInstance().put("isVideoSplash", false);
        //初始化播放器
        initVideo();
    }

    private void initVideo() {
        try {
            mediaPlayer = new MediaPlayer();
            // Falls back to an empty path when no video_url is stored; any setup exception is
            // caught below and only logged.
            mediaPlayer.setDataSource(SPUtils.getInstance().getString("video_url", ""));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {//在prepared之后，通过mp获得视频的长宽，改变SurfaceView的长宽实现
                    //获得视频长宽
                    int width = mp.getVideoWidth();
                    int height = mp.getVideoHeight();
                    // The cast needs the surface's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                    // Keeps the video's aspect ratio at the surface's current width: a 1920x1080
                    // video on a 1080-pixel-wide surface gets 1080*1080/1920 = 607 pixels, with
                    // integer division dropping the fraction.
                    layoutParams.height = surfaceView.getWidth() * height / width;
                    surfaceView.setLayoutParams(layoutParams);
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完毕后跳转
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Waits 200 ms after the last frame before leaving the screen.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(VideoSplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    }, 200);
                }
            });

            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            surfaceView.setMediaPlayer(mediaPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released and dropped on destroy; release() is valid in any state, prepared or not.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @OnClick({R.id.skipIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skipIv://跳转登录
                // Skipping leaves without waiting for playback to end; onDestroy then releases the
                // player.
                startActivity(new Intent(VideoSplashActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }
}
