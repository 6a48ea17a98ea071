/*
 * Runs the intro video screen against Robolectric's media player shadow. Before each test,
 * preferences hold a video_url on the test backend, the shadow is given that media's 3000 ms
 * length, and a create listener records the player and sets its size. The first test advances the
 * main looper's clock past the video's end to see login open. The second taps skip with no video
 * and checks that tearing the screen down releases the player.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.click;
import static com.melvonor.xingqiu.main.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.blankj.utilcode.util.SPUtils;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.activity.LoginActivity;
import com.melvonor.xingqiu.main.ui.activity.VideoSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import standin.AppTestRunner;

/** The intro video of the first run: it plays the version answer's video_url, then (or on skip) goes to login. */
@RunWith(AppTestRunner.class)
public class VideoSplashTest {
    /**
     * A one-element array lets the create listener lambda hand back the player the activity
     * creates; each test reads it only after setup.
     */
    private final MediaPlayer[] player = new MediaPlayer[1];

    @Before
    public void firstRun() {
        SPUtils.getInstance().clear();
        String url = AppTestRunner.BACKEND.baseUrl() + "media/intro.mp4";
        SPUtils.getInstance().put("video_url", url);
        // Robolectric's player decodes nothing: it is told the video's length, and given the size a decoder would read.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            // videoWidth and videoHeight are fields of the shadow set through reflection, since
            // the shadow never decodes the media to learn them.
            ReflectionHelpers.setField(shadow, "videoWidth", 720);
            ReflectionHelpers.setField(shadow, "videoHeight", 1280);
            player[0] = mediaPlayer;
        });
    }

    @Test
    public void theVideoPlaysThenLoginOpens() {
        VideoSplashActivity activity = Robolectric.buildActivity(VideoSplashActivity.class).setup().get();
        // The default true makes this pass only if the screen stored isVideoSplash as false while
        // starting.
        assertFalse(SPUtils.getInstance().getBoolean("isVideoSplash", true));
        ShadowLooper.idleMainLooper();
        assertTrue(player[0].isPlaying());
        // At exactly 3000 ms nothing may have started yet; the next 200 ms must bring login, so
        // the move comes after playback ends but within that window.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(next(activity));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skippingOpensLogin() {
        SPUtils.getInstance().put("video_url", ""); // no video to play: the player never gets prepared
        ActivityController<VideoSplashActivity> screen = Robolectric.buildActivity(VideoSplashActivity.class).setup();
        VideoSplashActivity activity = screen.get();
        // The player, as a device's would, refuses calls out of order.
        shadowOf(player[0]).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(activity.findViewById(R.id.skipIv));
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // Tearing the screen down through pause, stop and destroy must release the player, leaving
        // it in the END state.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }
}
