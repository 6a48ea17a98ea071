/*
 * Tests the task screen and the task list against the backend. setUp signs in and keeps the list
 * of tasks the server gives this user, which the screens are compared against. toastAfterTap
 * resets the recorded toast, taps, and waits for a new one, so each server answer is read on its
 * own. open waits until the task text has arrived from the server.
 */
package com.melvonor.xingqiu.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.activity.TaskActivity;
import com.melvonor.xingqiu.project.activity.TaskListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.AppTestRunner;

/** TaskActivity and TaskListActivity: the current task, its writing and sharing, and picking another. */
@RunWith(AppTestRunner.class)
public class TaskTest {
    /**
     * The task list as first fetched; index 0 is the task the screen starts on.
     */
    private JsonArray tasks;

    @Before
    public void setUp() {
        Screens.allowMedia();
        SPUtils.getInstance().clear();
        AppTests.signIn(Screens.phone());
        tasks = JsonParser.parseString(AppTests.post("task/taskList", "")).getAsJsonObject().getAsJsonArray("data");
    }

    private static String toastAfterTap(View view) {
        // Without the reset the previous toast would satisfy the wait below at once.
        ShadowToast.reset();
        Screens.tap(view);
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static TaskActivity open() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The task content loads asynchronously, so an empty text means not loaded yet.
        Screens.await(() -> Screens.text(task.getWindow().getDecorView(), R.id.contentTv).length() > 0);
        return task;
    }

    @Test
    public void theTaskIsWrittenAndSharedOnceADay() {
        TaskActivity task = open();
        JsonObject first = tasks.get(0).getAsJsonObject();
        assertEquals(first.get("nickname").getAsString(), Screens.text(task.getWindow().getDecorView(), R.id.nameTv));
        assertEquals(first.get("content").getAsString(), Screens.text(task.getWindow().getDecorView(), R.id.contentTv));
        // The user's fire count before writing the task.
        int fire = Screens.data("index/home", "").get("fire_num").getAsInt();

        assertEquals("任务完成", toastAfterTap(task.findViewById(R.id.wordTv)));
        // Writing costs the task's fire: with 10 before and a task costing 3, home must then show
        // 7.
        assertEquals(fire - first.get("fire").getAsInt(), Screens.data("index/home", "").get("fire_num").getAsInt());
        // Writing the same task twice in one day is refused; sharing follows the same rule.
        assertEquals("该任务今天已完成", toastAfterTap(task.findViewById(R.id.wordTv)));
        assertEquals("分享成功", toastAfterTap(task.findViewById(R.id.shareTv)));
        assertEquals("该任务今天已分享", toastAfterTap(task.findViewById(R.id.shareTv)));
    }

    @Test
    public void anotherTaskIsPickedFromTheList() {
        TaskActivity task = open();
        Screens.tap(task.findViewById(R.id.listTv));
        ShadowActivity.IntentForResult pick = shadowOf(task).getNextStartedActivityForResult();
        assertEquals(TaskListActivity.class.getName(), pick.intent.getComponent().getClassName());

        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both the row count and row 2 being laid out are awaited, since the tap below needs row
        // 2's view.
        Screens.await(() -> rows.getAdapter().getItemCount() == tasks.size() && rows.findViewHolderForAdapterPosition(2) != null);
        // The current task, at index 0, starts out checked.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkIv).getVisibility());
        Screens.tap(rows.findViewHolderForAdapterPosition(2).itemView);
        Screens.await(() -> rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkIv).getVisibility() == View.VISIBLE);
        // Selecting row 2 hides the first check with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkIv).getVisibility());
        Screens.tap(list.findViewById(R.id.sureTv));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();

        // The list's result is passed back to the task screen, which then shows the third task.
        shadowOf(task).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        JsonObject third = tasks.get(2).getAsJsonObject();
        assertEquals(third.get("content").getAsString(), Screens.text(task.getWindow().getDecorView(), R.id.contentTv));
        assertEquals("任务完成", toastAfterTap(task.findViewById(R.id.wordTv)));
        JsonArray now = JsonParser.parseString(AppTests.post("task/taskList", "")).getAsJsonObject().getAsJsonArray("data");
        // Only the picked task is marked written on the server; the first stays unwritten.
        assertEquals(1, now.get(2).getAsJsonObject().get("is_word").getAsInt());
        assertEquals(0, now.get(0).getAsJsonObject().get("is_word").getAsInt());
    }
}
