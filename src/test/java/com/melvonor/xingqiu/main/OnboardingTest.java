/*
 * Robolectric tests for the onboarding screens: recruit, entry, and the entry training with its
 * reward dialog. Each test signs in as a new phone beginning with 136 and sets the media player to
 * treat every sound as a minute of silence. It also registers on EventBus, so onEvent records
 * every posted string in events; the registration is undone after the test. entryFromHome hires a
 * staff member through staff/staffInfo and opens GuideEntryActivity with its type and id. train
 * taps the training button and waits for the RewardAdDialog, whose profit and button depend on the
 * backend state the test set up.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.awaitNext;
import static com.melvonor.xingqiu.main.Screens.click;
import static com.melvonor.xingqiu.main.Screens.text;
import static com.melvonor.xingqiu.main.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity;
import com.melvonor.xingqiu.main.ui.activity.GuideEntryActivity;
import com.melvonor.xingqiu.main.ui.activity.GuideRecruitActivity;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.project.dialog.RewardAdDialog;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/** Onboarding: recruit, entry, and the entry training from the home tab with its reward dialog. */
@RunWith(AppTestRunner.class)
public class OnboardingTest {
    /**
     * Holds events in the order they were posted; a test clears it before the tap whose events it
     * wants to see alone.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void signedIn() {
        SPUtils.getInstance().clear();
        AppTests.signIn(String.format("136%08d", System.nanoTime() % 100_000_000L));
        // Robolectric's player decodes nothing; every sound is a minute of silence to it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Pairs with unregister in the @After method, so a finished test instance stops receiving
        // events.
        EventBusUtils.register(this);
    }

    @After
    public void unregister() {
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Receives every String event posted on the bus while this test is registered.
        events.add(event);
    }

    /** Hires the staff member of this type as the home tab does (staff/staffInfo) and opens its entry training. */
    private static GuideEntryActivity entryFromHome(int type) {
        // The type=N body picks the staff type; the data object of the answer gives the type and
        // staff_id used below.
        JsonObject staff = JsonParser.parseString(AppTests.post("staff/staffInfo", "type=" + type))
                .getAsJsonObject().getAsJsonObject("data");
        // Both values are put as strings, so type 1 and staff_id 7 would become "1" and "7".
        Intent intent = new Intent().putExtra("type", "" + staff.get("type").getAsInt())
                .putExtra("staff_id", "" + staff.get("staff_id").getAsInt());
        return Robolectric.buildActivity(GuideEntryActivity.class, intent).setup().get();
    }

    /** Taps "入职培训": the reward ad plays, staff/cultivate answers, and the reward dialog shows. */
    private static RewardAdDialog train(GuideEntryActivity activity) {
        assertEquals("入职培训", text(activity.getWindow().getDecorView(), R.id.btnTv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aobIv).getVisibility());
        click(activity.findViewById(R.id.btnLinear));
        // The dialog comes only after the ad and the staff/cultivate answer, so the test waits for
        // it instead of reading it at once.
        until(() -> ShadowDialog.getLatestDialog() instanceof RewardAdDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("完成入职培训", text(dialog.getWindow().getDecorView(), R.id.titleTv));
        return (RewardAdDialog) dialog;
    }

    @Test
    public void recruitLeadsToEntryWhichStartsEarning() {
        GuideRecruitActivity recruit = Robolectric.buildActivity(GuideRecruitActivity.class).setup().get();
        click(recruit.findViewById(R.id.btnTv));
        // The entry screen this starts shows "开始赚钱" and no aobIv, unlike the training variant that
        // entryFromHome opens with a type and staff_id.
        Intent entry = shadowOf(recruit).getNextStartedActivity();
        assertEquals(GuideEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(recruit.isFinishing());

        List<MediaPlayer> players = new ArrayList<>();
        // Records each player as it is created, so the test can reach the entry music, the first
        // player made after this point, which the activity keeps to itself.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<GuideEntryActivity> screen = Robolectric.buildActivity(GuideEntryActivity.class, entry).setup();
        GuideEntryActivity activity = screen.get();
        MediaPlayer music = players.get(0);
        assertTrue(music.isPlaying()); // the entry music: paused while the screen is away, released with it
        // Pausing and resuming the controller drives the activity's lifecycle, which the music is
        // expected to follow.
        screen.pause();
        assertFalse(music.isPlaying());
        screen.resume();
        assertTrue(music.isPlaying());
        assertEquals("开始赚钱", text(activity.getWindow().getDecorView(), R.id.btnTv));
        assertEquals(View.GONE, activity.findViewById(R.id.aobIv).getVisibility());
        click(activity.findViewById(R.id.btnLinear));
        assertEquals(MainActivity.class.getName(), Screens.next(activity));
        screen.pause().stop().destroy();
        // END is the state a player reaches once it is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void trainingFromHomeRewardsAndOffersTheWithdrawal() {
        // Type 1 with no earlier withdrawal: the dialog shows a profit of 50 and offers "提现".
        GuideEntryActivity activity = entryFromHome(1);
        RewardAdDialog dialog = train(activity);
        View root = dialog.getWindow().getDecorView();
        assertEquals("利润+50", text(root, R.id.profit_numTv));
        assertEquals("提现", text(root, R.id.btnTV));
        click(root.findViewById(R.id.btnTV));
        assertEquals(WithdrawalActivity.class.getName(), awaitNext(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterAWithdrawalTrainingGoesBackToEarning() {
        // Sets up a user who has already trained and withdrawn: the first staff member is hired
        // and trained at price 0, then withdrawal wid=1 is requested and confirmed, all posted
        // straight to the backend.
        JsonObject first = JsonParser.parseString(AppTests.post("staff/staffInfo", "type=1")).getAsJsonObject().getAsJsonObject("data");
        AppTests.post("staff/cultivate", "adid=&price=0&staff_id=" + first.get("staff_id").getAsInt());
        AppTests.post("finance/withdrawal", "wid=1");
        AppTests.post("withdraws/confirm", "wid=1&adid=");

        // A second staff member, of type 2, whose training pays 80; after the withdrawal the
        // button reads "去赚钱".
        GuideEntryActivity activity = entryFromHome(2);
        View root = train(activity).getWindow().getDecorView();
        assertEquals("利润+80", text(root, R.id.profit_numTv));
        assertEquals("去赚钱", text(root, R.id.btnTV));
        // Drops the events from setup and training, so only the button tap can satisfy the check
        // below.
        events.clear();
        click(root.findViewById(R.id.btnTV));
        assertTrue(events.contains("去赚钱"));
        assertTrue(activity.isFinishing());
    }
}
