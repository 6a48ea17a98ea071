/*
 * Checks the sign-in screen against the backend. open waits until the button shows a given label,
 * which tells whether today is already signed. Helpers read one day cell's signed marker and the
 * reward text with spaces removed. An Events subscriber registered in setUp and removed in
 * tearDown records each string posted on the EventBus, so a test can count the sign music event.
 */
package com.melvonor.xingqiu.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.activity.SignActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Collections;

import standin.AppTestRunner;

/** SignActivity: the week's days, signing after a reward ad, and leaving once signed. */
@RunWith(AppTestRunner.class)
public class SignTest {
    /**
     * StaffTest's recorder is reused; it records each String event in order, duplicates included.
     */
    private final StaffTest.Events events = new StaffTest.Events();

    @Before
    public void setUp() {
        Screens.allowMedia();
        SPUtils.getInstance().clear();
        AppTests.signIn(Screens.phone());
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this test's recorder from receiving events posted during later
        // tests.
        EventBus.getDefault().unregister(events);
    }

    private static SignActivity open(String button) {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        Screens.await(() -> Screens.text(sign.getWindow().getDecorView(), R.id.btnTV).equals(button));
        return sign;
    }

    private static boolean signed(SignActivity sign, int position) {
        RecyclerView days = sign.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws unless the cell is on screen.
        return days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.signlinear_true).getVisibility() == View.VISIBLE;
    }

    private static String reward(SignActivity sign) {
        // Spaces are removed so the comparison does not depend on how the layout spaces the reward
        // text.
        return Screens.text(sign.findViewById(R.id.linear), R.id.rewardTv).replace(" ", "");
    }

    @Test
    public void signingPaysAfterTheAdAndThenLeavesWithTheSignMusic() throws InterruptedException {
        SignActivity sign = open("立即签到");
        // The week has seven day cells.
        assertEquals(7, ((RecyclerView) sign.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(!signed(sign, 0));
        int before = Screens.data("members/userinfo", "").get("profit").getAsInt();

        Screens.tap(sign.findViewById(R.id.btnTV));
        // The label change and the first cell's marker can update at different moments, so both
        // are awaited.
        Screens.await(() -> Screens.text(sign.getWindow().getDecorView(), R.id.btnTV).equals("去赚钱") && signed(sign, 0));
        JsonObject summary = Screens.data("signin/index", "");
        int after = Screens.data("members/userinfo", "").get("profit").getAsInt();
        // The shown reward must equal the profit the server added; for example 100 before and 130
        // after must show 利润+30.
        assertEquals("利润+" + (after - before), reward(sign));
        assertEquals(summary.get("level").getAsString(), Screens.text(sign.getWindow().getDecorView(), R.id.levelTv));
        assertTrue(!signed(sign, 1));

        // Without this pause the second tap would arrive inside ClickUtil's one-second window.
        Thread.sleep(1000); // ClickUtil lets one tap a second through (by the wall clock)
        Screens.tap(sign.findViewById(R.id.btnTV));
        assertTrue(sign.isFinishing());
        // Exactly one sign music event: this tap on the signed label finishes the screen.
        assertEquals(1, Collections.frequency(events.seen, "签到音乐"));
    }

    @Test
    public void signedBeforeItShowsTheRewardAndLeaves() {
        // Posting getReward before the screen opens leaves today signed, so open waits for the
        // signed label.
        int reward = Screens.data("signin/getReward", "").get("reward").getAsInt();
        SignActivity sign = open("去赚钱");
        assertEquals("利润+" + reward, reward(sign));
        assertTrue(signed(sign, 0));

        Screens.tap(sign.findViewById(R.id.btnTV));
        assertTrue(sign.isFinishing());
        assertEquals(0, Collections.frequency(events.seen, "签到音乐")); // signed before: no sign music
    }
}
