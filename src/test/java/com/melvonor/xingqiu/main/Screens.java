package com.melvonor.xingqiu.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests of the start and account screens share. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds, for at most about five seconds. */
    static boolean until(BooleanSupplier condition) {
        // 100 rounds of 50 ms make the five seconds. Each round first runs what is due on the main
        // looper. The real sleep lets background work such as network calls go on.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last check after the time runs out. A false result is not thrown here, so callers'
        // next assertion fails.
        return condition.getAsBoolean();
    }

    /** The class name of the next activity that this activity started, or null. */
    static String next(Activity activity) {
        // Taking the intent removes it, so the next call gives the activity started after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for this activity to start another one, while the app's time passes too, and gives that one's class name (or null). */
    static String awaitNext(Activity activity) {
        // A one-element array, since the lambda cannot assign a local variable.
        String[] next = new String[1];
        until(() -> {
            // Moves the looper's clock 50 ms each round, so delayed posts also fire. until() alone
            // runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (next[0] = next(activity)) != null;
        });
        return next[0];
    }

    /**
     * A tap, as a user's comes: in a later frame than the last one. ButterKnife lets one click through per
     * frame and opens again from a message on the main looper, which a test's next tap may not have run.
     */
    static void click(View view) {
        // Opens ButterKnife's per-frame gate again before each tap.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
