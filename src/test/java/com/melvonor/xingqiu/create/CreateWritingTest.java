/*
 * Follows one writing job from CreateActivity's template list through CreateEditActivity to
 * CreateResultActivity, building each screen from the intent the previous one started. A fresh
 * user is signed in first, and settle() lets the templates and the written text arrive before they
 * are read. On the edit screen, each empty required field gives its own toast, and the result
 * intent is read only after both are filled.
 */
package com.melvonor.xingqiu.create;

import static com.melvonor.xingqiu.create.AiJobs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.activity.CreateActivity;
import com.melvonor.xingqiu.project.activity.CreateEditActivity;
import com.melvonor.xingqiu.project.activity.CreateResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.AppTestRunner;

@RunWith(AppTestRunner.class)
public class CreateWritingTest {

    /** The templates, one opened with its extras, both fields checked, and the text written for them. */
    @Test
    public void writingFromTemplateToResult() {
        AppTests.signIn("136" + String.format("%08d", System.nanoTime() % 100_000_000));
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        // The template list is filled by a request, so it is settled before layout.
        AppTests.settle();
        RecyclerView list = create.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Laying out at 1080 by 1920 creates view holders, so position 1 can be clicked.
        list.layout(0, 0, 1080, 1920);
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent edit = shadowOf(create).getNextStartedActivity();
        assertEquals(CreateEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("玄幻小说", edit.getStringExtra("title"));
        assertEquals("1000", edit.getStringExtra("word_count"));

        CreateEditActivity editing = Robolectric.buildActivity(CreateEditActivity.class, edit).setup().get();
        assertEquals("小说字数", ((TextView) editing.findViewById(R.id.title1)).getText().toString());
        click(editing.findViewById(R.id.startLinear));
        // With both fields empty, the word count is asked for first.
        assertEquals("请输入小说字数", ShadowToast.getTextOfLatestToast());
        ((EditText) editing.findViewById(R.id.editNumberTv)).setText(" 300 ");
        click(editing.findViewById(R.id.startLinear));
        assertEquals("请输入小说开头内容", ShadowToast.getTextOfLatestToast());
        ((EditText) editing.findViewById(R.id.editTv)).setText("雨夜里，一封信敲开了侦探的门");
        click(editing.findViewById(R.id.startLinear));
        Intent result = shadowOf(editing).getNextStartedActivity();
        // Starting the result screen finishes the edit screen.
        assertTrue(editing.isFinishing());
        assertEquals("300", result.getStringExtra("number"));

        CreateResultActivity shown = Robolectric.buildActivity(CreateResultActivity.class, result).setup().get();
        AppTests.settle();
        assertEquals("玄幻小说", ((TextView) shown.findViewById(R.id.titleTv)).getText().toString());
        String text = ((TextView) shown.findViewById(R.id.contentTv)).getText().toString();
        // The text must begin with the opening plus a full stop, quote the opening's first phrase
        // in corner brackets, and be at least the 300 characters requested.
        assertTrue(text, text.startsWith("雨夜里，一封信敲开了侦探的门。") && text.contains("「雨夜里」") && text.length() >= 300);
        assertTrue(text, text.contains("这篇小说")); // the genre of the template's type, not of creation_id 0
    }
}
