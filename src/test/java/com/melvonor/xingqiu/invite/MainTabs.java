package com.melvonor.xingqiu.invite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Map;

/** What the tests of the invite, lounge and finance jobs share: a clean host, the main screen on a tab, phones. */
public final class MainTabs {
    /**
     * The seed differs per run, and next++ keeps numbers distinct within a run. Taking it modulo
     * 10^7 keeps it to seven digits.
     */
    private static long next = System.nanoTime() % 10_000_000L;
    /**
     * Only open sets this field, so leaveAndComeBack needs an earlier open.
     */
    private static ActivityController<MainActivity> main;

    private MainTabs() {
    }

    /**
     * Clears what the host keeps from one test to the next: ButterKnife's click debouncing (a click
     * whose re-enabling was still queued when a test ended would block every later click), and
     * FileProvider's static roots (they would point at the first test's directories). MainActivity's
     * background music gets a media source the host can prepare.
     */
    public static void freshHost() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver.
        enabled.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** A phone number no other test uses. */
    public static String phone() {
        // For example, next = 42 gives "13500000042". The result is always 11 characters and wraps
        // after 10^7 calls.
        return "1350" + String.format("%07d", next++ % 10_000_000L);
    }

    /** Starts the main screen and switches to a tab by its bottom bar item; returns the tab's fragment. */
    public static <T extends Fragment> T open(int barItem, Class<T> tab) {
        // setup takes the activity through create, start and resume before the tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(barItem).performClick();
        AppTests.settle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return tab.cast(f);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The main screen that open started goes to the background and comes back, as after another screen. */
    public static void leaveAndComeBack() {
        // restart is required between stop and start, as it is when returning from another
        // activity.
        main.pause().stop().restart().start().resume();
        AppTests.settle();
    }

    /** The activity most recently asked to start, by any context of the app. */
    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so a second call yields the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
