/*
 * Runs SplashActivity as on a first launch and checks the protocol dialog: its agree button, what
 * agreeing stores and starts, and that disagreeing finishes the activity. firstRun clears
 * preferences and sets isOneOpenPrivacy to false before each test, so the dialog is shown.
 * protocolDialog idles the main looper so the dialog fragment has been added before the first
 * fragment is taken and cast. The last test overrides the CPU ABI before launch and expects an
 * empty OAID to be stored.
 */
package com.melvonor.xingqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.common.core.cache.sp.SimpleLocalCache;
import com.melvonor.xingqiu.main.SplashActivity;
import com.melvonor.xingqiu.main.ui.activity.VideoSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

import standin.AppTestRunner;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void firstRun() {
        SPUtils.getInstance().clear();
        // With the flag false, the splash screen shows the dialog; agreeing sets it to true.
        SimpleLocalCache.instance().getDefaultCache().putBoolean("isOneOpenPrivacy", false);
    }

    private static DialogFragment protocolDialog(SplashActivity activity) {
        // The dialog fragment is added by a queued transaction, so getFragments() holds it only
        // after the looper has run; the cast assumes it is the first fragment.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(dialog.getDialog());
        return dialog;
    }

    @Test
    public void startShowsTheProtocolDialog() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Button agree = protocolDialog(activity).getDialog().findViewById(R.id.btn_agree);
        assertEquals("同意", agree.getText().toString());
    }

    @Test
    public void agreeingChecksTheVersionThenGoesOn() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        protocolDialog(activity).getDialog().findViewById(R.id.btn_agree).performClick();
        // Agreeing starts the version check; settling twice lets the request and the work its
        // answer queues finish before the stored values are read.
        AppTests.settle();
        AppTests.settle();
        assertTrue(SimpleLocalCache.instance().getDefaultCache().getBoolean("isOneOpenPrivacy"));
        assertEquals(AppTestRunner.BACKEND.baseUrl() + "media/intro.mp4", SPUtils.getInstance().getString("video_url"));
        // The ad comes 3 s after the version answer, with the main looper free in between.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the main looper's clock by 3 s runs the delayed start of the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoSplashActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen finishes itself when it starts VideoSplashActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        protocolDialog(activity).getDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing leaves the flag false, so a later launch would show the dialog again.
        assertFalse(SimpleLocalCache.instance().getDefaultCache().getBoolean("isOneOpenPrivacy"));
    }

    @Test
    public void onADeviceWhoseIdLibraryIsNotLoadedTheOaidIsEmpty() {
        ShadowSystemProperties.override("ro.product.cpu.abi", "x86_64");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        protocolDialog(activity).getDialog().findViewById(R.id.btn_agree).performClick();
        // The "unset" default tells an empty stored value apart from no value stored at all.
        assertEquals("", SPUtils.getInstance().getString("OAID", "unset"));
    }
}
