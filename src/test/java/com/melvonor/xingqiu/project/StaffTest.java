/*
 * Tests the staff member screen against the backend. Each test prepares a member through backend
 * posts, opens StaffActivity with the member's staff_id, and waits until the button text starts
 * with the label for that member's state. Taps then go through the countdown and reward dialogs or
 * start a job screen, and the status in the home data confirms what the server recorded. Events
 * records each String posted on the default EventBus while registered; SignTest reuses it.
 */
package com.melvonor.xingqiu.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity;
import com.melvonor.xingqiu.project.activity.ChatActivity;
import com.melvonor.xingqiu.project.activity.CreateActivity;
import com.melvonor.xingqiu.project.activity.StaffActivity;
import com.melvonor.xingqiu.project.dialog.EntryVideoAdDialog;
import com.melvonor.xingqiu.project.dialog.RewardAdDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/** StaffActivity: training, rest and the AI job of a staff member, by status. */
@RunWith(AppTestRunner.class)
public class StaffTest {
    /** What the screens post on the app's event bus. */
    public static class Events {
        /**
         * Keeps order and duplicates, so tests can check for one event or count how often it came.
         */
        public final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            seen.add(event);
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() {
        Screens.allowMedia();
        SPUtils.getInstance().clear();
        AppTests.signIn(Screens.phone());
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private static StaffActivity open(String staffId, String button) {
        StaffActivity staff = Robolectric.buildActivity(StaffActivity.class, new Intent().putExtra("staff_id", staffId)).setup().get();
        // startsWith, because some labels end in a counter such as (0/5).
        Screens.await(() -> Screens.text(staff.getWindow().getDecorView(), R.id.btnTv).startsWith(button));
        return staff;
    }

    /**
     * Trains a member through backend posts alone, without the screen: staffInfo for the type,
     * then cultivate with that type's staff id, ad id 1 and price 0.
     */
    private static void train(int type) {
        AppTests.post("staff/staffInfo", "type=" + type);
        AppTests.post("staff/cultivate", "staff_id=" + Screens.staffId(type) + "&adid=1&price=0");
    }

    /**
     * Reads the status from the home data's staff array at the type's index, the same index
     * staffId uses.
     */
    private static int status(int type) {
        return Screens.data("index/home", "").getAsJsonArray("staff").get(type).getAsJsonObject().get("status").getAsInt();
    }

    @Test
    public void trainingCountsDownOnTheFirstVisitOnlyThenPaysAfterTheAd() {
        String id = Screens.staffId(0);
        JsonObject page = Screens.data("staff/staffPage", "staff_id=" + id);
        StaffActivity staff = open(id, "入职培训");
        View root = staff.getWindow().getDecorView();
        assertEquals(page.get("name").getAsString(), Screens.text(root, R.id.nameTv));
        assertEquals(page.get("occupation").getAsString(), Screens.text(root, R.id.postTv));
        assertEquals("ID：" + page.get("job_number").getAsString(), Screens.text(root, R.id.idTv));

        // The first visit shows a countdown dialog whose reward equals the page's guide_reward.
        Screens.tap(root.findViewById(R.id.btnLinear));
        EntryVideoAdDialog countdown = Screens.shown(EntryVideoAdDialog.class);
        assertEquals("+" + page.get("guide_reward").getAsInt(), Screens.text(countdown, R.id.goldTv));
        // Advancing the main looper's clock runs the countdown at once instead of waiting five
        // real seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // 3s, 2s, 1s, 0s: then the ad
        Screens.await(() -> Screens.shown(RewardAdDialog.class) != null);
        RewardAdDialog reward = Screens.shown(RewardAdDialog.class);
        assertEquals("完成入职培训", Screens.text(reward, R.id.titleTv));
        assertEquals("利润+" + page.get("guide_reward").getAsInt(), Screens.text(reward, R.id.profit_numTv));
        assertEquals("提现", Screens.text(reward, R.id.btnTV)); // is_withdraw: the profit reaches the minimum
        // The server records the member as trained.
        assertEquals(1, status(0));
        Screens.tap(reward.findViewById(R.id.btnTV));
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(staff).getNextStartedActivity().getComponent().getClassName());
        // Tapping withdraw opens the withdrawal screen and closes this one.
        assertTrue(staff.isFinishing());

        AppTests.post("staff/staffInfo", "type=1"); // the next hire trains without the countdown
        staff = open(Screens.staffId(1), "入职培训");
        Screens.tap(staff.findViewById(R.id.btnLinear));
        // No countdown dialog this time; the reward dialog comes directly.
        assertNull(Screens.shown(EntryVideoAdDialog.class));
        Screens.await(() -> Screens.shown(RewardAdDialog.class) != null);
        assertEquals(1, status(1));
    }

    @Test
    public void aSlackerIsRemindedAfterTheAd() {
        train(0);
        // After these two creations the worker slacks, so the screen opens on the remind button
        // and shows the slacking view.
        AppTests.post("chat/aicreation", "words=100&prompt=开头&creation_id=1");
        AppTests.post("chat/aicreation", "words=100&prompt=开头&creation_id=1");
        int before = Screens.data("members/userinfo", "").get("profit").getAsInt();
        StaffActivity staff = open(Screens.staffId(0), "提醒一下");
        assertEquals(View.VISIBLE, staff.findViewById(R.id.moYuRelate).getVisibility());

        Screens.tap(staff.findViewById(R.id.btnLinear));
        Screens.await(() -> Screens.shown(RewardAdDialog.class) != null);
        RewardAdDialog reward = Screens.shown(RewardAdDialog.class);
        int after = Screens.data("members/userinfo", "").get("profit").getAsInt();
        assertEquals("全身充满力量", Screens.text(reward, R.id.titleTv));
        // The shown reward must equal the profit the server added for the reminder.
        assertEquals("利润+" + (after - before), Screens.text(reward, R.id.profit_numTv));
        assertEquals(1, status(0));
        Screens.tap(reward.findViewById(R.id.btnTV)); // "去赚钱": back to the home tab
        // This button posts a string event for the home tab instead of starting a screen.
        assertTrue(events.seen.contains("去赚钱"));
        assertTrue(staff.isFinishing());
    }

    @Test
    public void aWorkerDoesTheAiJobOfItsType() {
        train(0);
        // (0/5): none of today's five jobs used yet.
        StaffActivity staff = open(Screens.staffId(0), "帮我写文案(0/5)");
        Screens.tap(staff.findViewById(R.id.btnLinear));
        assertEquals(CreateActivity.class.getName(), shadowOf(staff).getNextStartedActivity().getComponent().getClassName());

        // A development worker, type 2, opens the chat screen with type-specific extras instead of
        // the writing screen.
        train(2);
        staff = open(Screens.staffId(2), "帮我写代码(0/5)");
        Screens.tap(staff.findViewById(R.id.btnLinear));
        Intent chat = shadowOf(staff).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("use_type"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("编程大牛", chat.getStringExtra("title"));
        // The chat screen receives a non-empty opening question.
        assertTrue(chat.getStringExtra("problem").length() > 0);
    }

    @Test
    public void theDaysLimitStopsTheAiJob() {
        train(0);
        String id = Screens.staffId(0);
        for (int job = 1; job <= 5; job++) { // every second job the worker slacks and is reminded
            AppTests.post("chat/aicreation", "words=100&prompt=开头&creation_id=1");
            AppTests.post("index/doLoafJob", "staff_id=" + id + "&adid=1&price=0");
        }
        // Five jobs used today: the label shows 5/5.
        StaffActivity staff = open(id, "帮我写文案(5/5)");
        Screens.tap(staff.findViewById(R.id.btnLinear));
        assertEquals("今日次数已用尽", ShadowToast.getTextOfLatestToast());
        // Null means the tap started no screen after the limit toast.
        assertNull(shadowOf(staff).getNextStartedActivity());
    }
}
