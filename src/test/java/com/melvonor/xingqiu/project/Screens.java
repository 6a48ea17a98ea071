package com.melvonor.xingqiu.project;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.main.utils.ClickUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** What the home tab's tests share. */
final class Screens {
    /**
     * Keeps phone() numbers apart within one JVM even when the nanoTime part repeats.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();

    private Screens() {
    }

    /** The screens' sounds play as media of one second (Robolectric knows no media by itself). */
    static void allowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A phone number no other test in this JVM uses. */
    static String phone() {
        // This gives 16 + five digits of microseconds + a four-digit count, 11 digits in all. For
        // example, nanoTime 123456789000 with count 1 gives 16567890001.
        return String.format("16%05d%04d", System.nanoTime() / 1000 % 100000, NEXT.incrementAndGet());
    }

    /** The `data` of the stand-in's answer to a form POST as the signed-in user. */
    static JsonObject data(String path, String form) {
        return JsonParser.parseString(AppTests.post(path, form)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The staff id of the employee of this type (0 operations, 1 design, 2 development, 3 business). */
    static String staffId(int type) {
        // Relies on index/home listing the staff in type order.
        return data("index/home", "").getAsJsonArray("staff").get(type).getAsJsonObject().get("staff_id").getAsString();
    }

    /** The latest dialog of this class that is showing, or null. */
    static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest, so a reopened dialog of the same class wins over a closed one.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests to the stand-in answer meanwhile), at most 5 s. */
    static void await(BooleanSupplier condition) {
        // The condition is checked before idling, so one that already holds returns at once.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in 5 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs what the answer that met the condition posted.
        ShadowLooper.idleMainLooper();
    }

    /** A tap; the main looper then runs what it posted (ButterKnife takes no second click before that). */
    static void tap(View view) {
        // A user's taps come more than ClickUtil's second apart.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Looks at the support manager's own fragments only. Returns null when none matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
