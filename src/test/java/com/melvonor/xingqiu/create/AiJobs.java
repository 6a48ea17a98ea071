package com.melvonor.xingqiu.create;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the AI job tests share: a user whose home tab has saved members/setup, and time that passes. */
public final class AiJobs {

    private AiJobs() {
    }

    /** Signs a fresh user in and opens the main screen, whose home tab saves members/setup (chat host, copy_url). */
    public static String userWithSetup() {
        // "13" plus nine digits from nanoTime gives an 11-digit number, e.g. 13 followed by
        // 000012345.
        String phone = "13" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        AppTests.signIn(phone);
        // Removed so that the wait below sees copy_url written by this main screen, not one left
        // from an earlier user.
        SPUtils.getInstance().remove("copy_url");
        // The host's part: Robolectric's media player plays any sound the app opens (the tones in res/raw).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 5 s of app time.
        assertTrue(runUntil(() -> !SPUtils.getInstance().getString("copy_url").isEmpty(), 5000));
        return phone;
    }

    /** Lets about ms of the app's time pass, in steps, while the stand-ins' answers arrive on real time. */
    public static void run(long ms) {
        // Each step sleeps 15 ms of real time and advances the looper by 100 ms. ms=1000 takes 10
        // steps, about 150 ms of real time. Any ms under 100 still runs one step.
        for (long t = 0; t < ms; t += 100) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets the app's time pass until the condition holds (at most maxMs of it). */
    public static boolean runUntil(BooleanSupplier condition, long maxMs) {
        // The condition is checked before each step, so one that already holds costs no time. It
        // is checked once more after maxMs.
        for (long t = 0; t < maxMs && !condition.getAsBoolean(); t += 100) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** A tap: ButterKnife lets the next one through once the main looper has run. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
