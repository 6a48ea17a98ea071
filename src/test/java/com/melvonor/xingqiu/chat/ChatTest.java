/*
 * Opens ChatActivity with the extras of the translator chat and advances app time with AiJobs'
 * helpers. The tests check the seeded problem and answer, a refused blocked word, a streamed reply
 * that is saved to the chat database, and an empty question. They also check paging of older
 * history through a pull-down gesture. setUp signs in a fresh user whose setup has been saved,
 * then initialises the database helper before any ChatDbManager is made. open waits until seeding
 * has finished or history has loaded. pull sends a drag to the PullToRefreshLayout, while row,
 * texts and types build and read ChatMessageBean rows.
 */
package com.melvonor.xingqiu.chat;

import static com.melvonor.xingqiu.create.AiJobs.click;
import static com.melvonor.xingqiu.create.AiJobs.run;
import static com.melvonor.xingqiu.create.AiJobs.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.create.AiJobs;
import com.melvonor.xingqiu.db.ChatDbManager;
import com.melvonor.xingqiu.db.ChatMessageBean;
import com.melvonor.xingqiu.db.base.BaseManager;
import com.melvonor.xingqiu.project.activity.ChatActivity;
import com.melvonor.xingqiu.project.view.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ChatTest {
    /**
     * The seed question and answer are passed as extras; the first two list entries and saved rows
     * must equal them, in this order.
     */
    private static final String PROBLEM = "有志者事竟成的英文翻译和发音是什么？";
    private static final String ANSWER = "有志者事竟成\"英文翻译是： can be translated to English as If one has the will, one can achieve anything.";

    @Before
    public void setUp() {
        AiJobs.userWithSetup();
        // The helper is opened on the application before any ChatDbManager in the tests reads or
        // writes rows.
        BaseManager.initOpenHelper(RuntimeEnvironment.getApplication());
    }

    /** The translator's chat as StaffActivity opens it: seeded, a message sent and its streamed reply typed and saved. */
    @Test
    public void chatSeedsThenStreamsTheReply() {
        ChatActivity chat = open(true);
        assertEquals("翻译官", ((TextView) chat.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(List.of(PROBLEM, ANSWER), texts(chat.tblist));
        EditText input = chat.findViewById(R.id.mess_et);

        // A send with an empty input adds nothing; the blocked word below is refused with a toast,
        // so the list stays at two.
        click(chat.findViewById(R.id.sendTv));
        input.setText("这是赌博吗");
        click(chat.findViewById(R.id.sendTv));
        assertEquals("输入内容包含敏感词，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat.tblist.size());

        input.setText("早上好");
        click(chat.findViewById(R.id.sendTv));
        // While a reply is on its way the input is disabled, and the user's text is already
        // appended at index 2.
        assertFalse(input.isEnabled());
        assertEquals("早上好", chat.tblist.get(2).getUserContent());
        assertTrue(runUntil(input::isEnabled, 30000)); // the last chunk came: the reply is saved

        // loadAll(3) reads the rows of chat type 3, the value row() stores as userId; here they
        // are the problem, answer, question and reply.
        List<ChatMessageBean> saved = new ChatDbManager().loadAll(3);
        // Types alternate: 1 for each question and 0 for each answer.
        assertEquals(List.of(1, 0, 1, 0), types(saved));
        String reply = saved.get(3).getUserContent();
        assertEquals(List.of(PROBLEM, ANSWER, "早上好", reply), texts(saved));
        // The reply quotes the input and counts its characters: 早上好 has three, hence 共3个字.
        assertTrue(reply, reply.startsWith("原文：「早上好」（共3个字）\n参考译文："));
        // The row is saved when the last chunk arrives, but the bubble may still be typing;
        // waiting until it equals the saved text shows it is typed in full.
        assertTrue(runUntil(() -> reply.equals(chat.tblist.get(3).getUserContent()), 30000)); // typed out in full
        assertEquals(4, chat.tblist.size());

        input.setText("  "); // the server refuses an empty question: its message is typed, the input comes back
        click(chat.findViewById(R.id.sendTv));
        assertFalse(input.isEnabled());
        // Index 4 holds the blank question itself; the server's refusal is typed into the next
        // bubble, at index 5.
        assertTrue(runUntil(() -> input.isEnabled() && "问题不能为空".equals(chat.tblist.get(5).getUserContent()), 30000));
    }

    /** History opens on its last page of this chat's own rows; pulling down shows the page before, then no more. */
    @Test
    public void pullingDownLoadsThePreviousPage() {
        ChatDbManager db = new ChatDbManager();
        // Sixty rows for chat type 3, types alternating by i % 2, so 译60 is the newest of this
        // chat.
        for (int i = 1; i <= 60; i++) {
            db.insert(row(3, i % 2, "译" + i));
        }
        for (int i = 1; i <= 50; i++) { // another chat's history
            db.insert(row(2, i % 2, "码" + i));
        }
        ChatActivity chat = open(false);
        // The opening page is the last ten rows of type 3, 译51 to 译60; the type 2 rows inserted
        // after them are not shown.
        assertEquals(10, chat.tblist.size());
        assertEquals("译51", chat.tblist.get(0).getUserContent());

        pull(chat);
        // The pulled page is waited for up to 3 s of app time; afterwards the list starts at 译1,
        // and position 49 holds 译50.
        assertTrue(runUntil(() -> chat.tblist.size() == 50, 3000));
        assertEquals("译1", chat.tblist.get(0).getUserContent());
        assertEquals("译50", chat.tblist.get(49).getUserContent());

        pull(chat);
        // A second pull finds nothing older: after a second of app time the first row is still 译1.
        run(1000);
        assertEquals("译1", chat.tblist.get(0).getUserContent());
    }

    /** The translator's chat with StaffActivity's extras, once the first index/home answer has seeded it or loaded its history. */
    private static ChatActivity open(boolean seeded) {
        // use_type is passed as the string "3" and chatType as the int 3, the same value row()
        // stores for this chat's history.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("use_type", "3").putExtra("answer", ANSWER).putExtra("problem", PROBLEM)
                .putExtra("title", "翻译官").putExtra("chatType", 3);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        EditText input = chat.findViewById(R.id.mess_et);
        if (seeded) { // the answer is typed into the AI bubble, then the input opens again
            // Seeding is done when there are two entries, the second with an empty itemId, and the
            // input is enabled again after typing; this waits up to 30 s of app time.
            assertTrue(runUntil(() -> chat.tblist.size() == 2 && chat.tblist.get(1).getItemId().isEmpty() && input.isEnabled(), 30000));
        } else {
            // The wait's result is not asserted here; the caller checks the list itself.
            runUntil(() -> !chat.tblist.isEmpty(), 3000);
        }
        return chat;
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pull(ChatActivity chat) {
        PullToRefreshLayout layout = chat.findViewById(R.id.content_lv);
        RecyclerView list = (RecyclerView) layout.getSlideView();
        // The list is scrolled to position 0 and given 300 ms first, so the drag starts from the
        // top.
        list.scrollToPosition(0);
        run(300);
        long t = SystemClock.uptimeMillis();
        float y = 100;
        // Down at y 100, moves to 140 and then 700, and up at 700: a 600 px drag downward, all at
        // x 100.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + 40},
                {MotionEvent.ACTION_MOVE, y + 600}, {MotionEvent.ACTION_UP, y + 600}}) {
            // step[0] holds the action as a float and is cast back to int; every event uses the
            // same down time and event time.
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static ChatMessageBean row(int chatType, int type, String text) {
        ChatMessageBean bean = new ChatMessageBean();
        bean.setUserId(String.valueOf(chatType));
        bean.setType(type);
        bean.setUserContent(text);
        // The item id is left empty, as a seeded answer's is in open().
        bean.setItemId("");
        return bean;
    }

    private static List<String> texts(List<ChatMessageBean> beans) {
        List<String> out = new ArrayList<>();
        for (ChatMessageBean bean : beans) {
            out.add(bean.getUserContent());
        }
        return out;
    }

    private static List<Integer> types(List<ChatMessageBean> beans) {
        List<Integer> out = new ArrayList<>();
        for (ChatMessageBean bean : beans) {
            out.add(bean.getType());
        }
        return out;
    }
}
