/*
 * Runs MainActivity against the test backend and reads ProjectFragment's view. Each test first
 * puts state on the server through AppTests.post. The home tab must then show that state, such as
 * the nickname, profit, energy percentage and one staff image per department, and taps must open
 * the matching screens or dialogs. NATIVE graphics mode gives the bitmaps real pixels, so the
 * staff images can be compared. Several tests check that an action the server refuses toasts its
 * message instead of opening a dialog, and the last checks that a staff tap before the home data
 * arrives starts nothing.
 */
package com.melvonor.xingqiu.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.finance.activity.ProfitDetailsActivity;
import com.melvonor.xingqiu.lounge.dialog.ShowVideoDialog;
import com.melvonor.xingqiu.main.ui.activity.GuideEntryActivity;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;
import com.melvonor.xingqiu.project.activity.SetUpActivity;
import com.melvonor.xingqiu.project.activity.SignActivity;
import com.melvonor.xingqiu.project.activity.StaffActivity;
import com.melvonor.xingqiu.project.activity.TaskActivity;
import com.melvonor.xingqiu.project.dialog.IncentiveAdDialog;
import com.melvonor.xingqiu.project.dialog.PowerfulDialog;
import com.melvonor.xingqiu.project.dialog.RewardAdDialog;
import com.melvonor.xingqiu.project.fragment.ProjectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/** The home tab (ProjectFragment inside MainActivity): profile, staff, staff events and energy. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    /**
     * Set by home() or by the last test's own build; next() reads from it, so next() is valid only
     * after one of those.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Screens.allowMedia();
        SPUtils.getInstance().clear(); // SPUtils keeps one instance for every test of the class
        AppTests.signIn(Screens.phone());
    }

    private View home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = Screens.fragment(main, ProjectFragment.class).getView();
        // The name view filling is taken as the sign that the home data has been applied; callers
        // read the view only after that.
        Screens.await(() -> Screens.text(root, R.id.nameTv).length() > 0);
        return root;
    }

    /**
     * Only the center pixel of the shown bitmap and of the decoded resource is compared, so two
     * images that share a center colour would both pass.
     */
    private static boolean shows(View root, int imageId, int artId) {
        ImageView image = root.findViewById(imageId);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap art = BitmapFactory.decodeResource(image.getResources(), artId);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheCompanyAndKeepsTheSetup() {
        // Cultivating a staff member and the two creation posts below put departments into the
        // states whose images are checked later, e.g. operations at 2.
        AppTests.post("staff/cultivate", "staff_id=" + Screens.staffId(0) + "&adid=1&price=0");
        AppTests.post("chat/aicreation", "words=100&prompt=开头&creation_id=1");
        AppTests.post("chat/aicreation", "words=100&prompt=开头&creation_id=1"); // operations now slacks (2)
        AppTests.post("staff/staffInfo", "type=2"); // development hired, waiting for training (0)
        // The expected nickname and profit are read from index/home directly, so the test does not
        // rely on fixed account data.
        JsonObject user = Screens.data("index/home", "");
        View root = home();
        Screens.await(() -> !SPUtils.getInstance().getString("endpoint").isEmpty()); // members/setup runs 0.5 s later

        assertEquals(user.get("nickname").getAsString(), Screens.text(root, R.id.nameTv));
        assertEquals(user.get("profit").getAsString(), Screens.text(root, R.id.profitTv));
        // No tasks have used energy yet, so it reads 100% and the progress bar stands at 100 of
        // 100.
        assertEquals("100%", Screens.text(root, R.id.fire_numTv));
        ProgressBar bar = root.findViewById(R.id.progressBar);
        assertEquals(100, bar.getProgress());
        assertEquals(100, bar.getMax());
        // Each image's resource name ends in its department's status: operate_2, design_0,
        // develop_1 and business_0 follow the posts above.
        assertTrue(shows(root, R.id.operateIv, R.mipmap.operate_2));
        assertTrue(shows(root, R.id.designIv, R.mipmap.design_0));
        assertTrue(shows(root, R.id.developIv, R.mipmap.develop_1));
        assertTrue(shows(root, R.id.businessIv, R.mipmap.business_0));

        // The chat socket, storage and user fields of members/setup must be copied into
        // preferences; invite_link is stored under copy_url.
        JsonObject setup = Screens.data("members/setup", "");
        SPUtils sp = SPUtils.getInstance();
        assertEquals(setup.getAsJsonObject("chat_socket").get("server_ip").getAsString(), sp.getString("server_ip"));
        assertEquals(setup.getAsJsonObject("chat_socket").get("port").getAsString(), sp.getString("port"));
        for (String key : new String[]{"key_id", "secret", "domain", "bucket", "endpoint"}) {
            assertEquals(setup.getAsJsonObject("aliyun_oss").get(key).getAsString(), sp.getString(key));
        }
        assertEquals(setup.getAsJsonObject("user").get("invite_link").getAsString(), sp.getString("copy_url"));
        assertEquals(setup.get("official_email").getAsString(), sp.getString("official_email"));

        Screens.tap(root.findViewById(R.id.nameTv));
        assertEquals(SetUpActivity.class.getName(), next().getComponent().getClassName());
        Screens.tap(root.findViewById(R.id.profitLinear));
        assertEquals(ProfitDetailsActivity.class.getName(), next().getComponent().getClassName());
        Screens.tap(root.findViewById(R.id.signIv));
        assertEquals(SignActivity.class.getName(), next().getComponent().getClassName());
        Screens.tap(root.findViewById(R.id.btnIv)); // energy left: the tasks
        assertEquals(TaskActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void staffOpenTheirScreenOrAreHiredFirst() {
        View root = home();
        Screens.tap(root.findViewById(R.id.operateIv)); // status 0
        Intent staff = next();
        assertEquals(StaffActivity.class.getName(), staff.getComponent().getClassName());
        assertEquals(Screens.staffId(0), staff.getStringExtra("staff_id"));

        Screens.tap(root.findViewById(R.id.designIv)); // status -1: staff/staffInfo hires first
        // Hiring takes a request first, so the guide screen starts only later and is awaited
        // before it is read.
        Screens.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent guide = next();
        assertEquals(GuideEntryActivity.class.getName(), guide.getComponent().getClassName());
        // type arrives as the string "1", not a number.
        assertEquals("1", guide.getStringExtra("type"));
        assertEquals(Screens.staffId(1), guide.getStringExtra("staff_id"));
    }

    @Test
    public void aStaffEventPaysItsRewardAfterTheAd() {
        AppTests.post("staff/cultivate", "staff_id=" + Screens.staffId(0) + "&adid=1&price=0");
        int before = Screens.data("members/userinfo", "").get("profit").getAsInt(); // index/home would take the event
        home();
        // With a staff member cultivated, opening home must raise an event dialog titled with that
        // department.
        Screens.await(() -> Screens.shown(ShowVideoDialog.class) != null);
        ShowVideoDialog event = Screens.shown(ShowVideoDialog.class);
        assertEquals("运营专员", Screens.text(event, R.id.titleTv));
        assertEquals("领取奖励", Screens.text(event, R.id.btnTv));

        List<MediaPlayer> players = new ArrayList<>();
        // Replaces the listener from setUp for this test, so every player created from here on is
        // collected; the last one is the reward's sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Screens.tap(event.findViewById(R.id.btnLinear));
        Screens.await(() -> Screens.shown(RewardAdDialog.class) != null);
        RewardAdDialog reward = Screens.shown(RewardAdDialog.class);
        // The amount shown must equal the profit gained on the server, e.g. 100 before and 130
        // after must read 利润+30.
        int after = Screens.data("members/userinfo", "").get("profit").getAsInt();
        assertEquals("奖励", Screens.text(reward, R.id.titleTv));
        assertEquals("利润+" + (after - before), Screens.text(reward, R.id.profit_numTv));
        assertTrue(after > before);
        MediaPlayer sound = players.get(players.size() - 1); // the reward's sound, released when the dialog closes
        assertTrue(sound.isPlaying());
        Screens.tap(reward.findViewById(R.id.closeIv));
        // Closing the reward dialog must release the sound player, which its shadow reports as
        // END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void aStaffEventClaimedMeanwhileToastsTheServersMessage() {
        AppTests.post("staff/cultivate", "staff_id=" + Screens.staffId(0) + "&adid=1&price=0");
        home();
        Screens.await(() -> Screens.shown(ShowVideoDialog.class) != null);
        ShowVideoDialog event = Screens.shown(ShowVideoDialog.class);
        // Reporting the ad directly claims the event before the tap, so the tap's own claim is
        // refused.
        AppTests.post("finance/advertReport", "adid=1&price=0");

        Screens.tap(event.findViewById(R.id.btnLinear));
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今日暂无可领取的奖励", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.shown(RewardAdDialog.class));
    }

    @Test
    public void noEnergyLeftRefillsAfterTheAd() {
        for (int task = 1; task <= 5; task++) {
            AppTests.post("task/word", "project_id=" + task);
        }
        // After five word tasks the tab must show 0% energy, so tapping btnIv offers the ad dialog
        // instead of opening the tasks.
        View root = home();
        assertEquals("0%", Screens.text(root, R.id.fire_numTv));
        Screens.tap(root.findViewById(R.id.btnIv));
        IncentiveAdDialog incentive = Screens.shown(IncentiveAdDialog.class);
        Screens.tap(incentive.findViewById(R.id.btnTv));
        Screens.await(() -> Screens.shown(PowerfulDialog.class) != null);
        PowerfulDialog powerful = Screens.shown(PowerfulDialog.class);
        // The profit amount varies between runs, so only its form is matched.
        assertTrue(Screens.text(powerful, R.id.profit_numTv).matches("利润\\+\\d+"));
        assertEquals("员工激情+100", Screens.text(powerful, R.id.fire_numTv));
        // The server's fire_num must be back at 100 after the refill.
        assertEquals(100, Screens.data("index/home", "").get("fire_num").getAsInt());
    }

    @Test
    public void aRefillRefusedToastsTheServersMessage() {
        for (int task = 1; task <= 5; task++) {
            AppTests.post("task/word", "project_id=" + task);
        }
        View root = home();
        AppTests.post("staff/addFire", "adid=1&price=0"); // refilled elsewhere meanwhile

        Screens.tap(root.findViewById(R.id.btnIv));
        Screens.tap(Screens.shown(IncentiveAdDialog.class).findViewById(R.id.btnTv));
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("员工激情充足，暂不需要补充", ShadowToast.getTextOfLatestToast());
        // A refusal shows only the toast; no PowerfulDialog may open.
        assertNull(Screens.shown(PowerfulDialog.class));
    }

    @Test
    public void aStaffTapBeforeTheHomeDataOpensNothing() {
        // Inside this block requests cannot reach the server, so the home data never arrives and a
        // tap on a staff image must start nothing.
        AppTests.serverUnreachable(() -> { // the home data does not come
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = Screens.fragment(main, ProjectFragment.class).getView();
            Screens.tap(root.findViewById(R.id.operateIv));
            assertNull(next());
        });
    }
}
