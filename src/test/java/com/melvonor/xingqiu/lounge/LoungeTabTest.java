/*
 * Robolectric tests for the lounge tab of the main screen, run signed in on a freshly reset host.
 * Each test opens the tab through MainTabs.open and then reads the rendered views. The first test
 * checks the four welfare rows: their titles, button captions and corner labels. It also checks
 * that tapping the invite row's button starts WebActivity with the invite link that
 * members/userinfo returns. The second test taps both header buttons and checks that each one
 * opens the drama home with a fragment in its container. Started activities are read back one at a
 * time through MainTabs.nextStarted.
 */
package com.melvonor.xingqiu.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.WebActivity;
import com.melvonor.xingqiu.invite.MainTabs;
import com.melvonor.xingqiu.lounge.activity.DramaHomeActivity;
import com.melvonor.xingqiu.lounge.fragment.LoungeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.AppTestRunner;

/** The lounge tab of the main screen: the welfare rows and the drama home. */
@RunWith(AppTestRunner.class)
public class LoungeTabTest {
    @Before
    public void signedIn() throws Exception {
        // The host is reset before the sign-in, so each test starts from only the state these two
        // calls set up.
        MainTabs.freshHost();
        AppTests.signIn(MainTabs.phone());
    }

    private static LoungeFragment openLoungeTab() {
        // Opens the tab by its bottom-bar id, relateWelfare, and returns the LoungeFragment that
        // shows there.
        return MainTabs.open(R.id.relateWelfare, LoungeFragment.class);
    }

    private static String text(View row, int id) {
        // Reads the text of the view with this id inside one row; the cast fails if that id names
        // a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int label(View row) {
        ImageView label = row.findViewById(R.id.labelIv);
        // Gives the resource id the label image was built from, or 0 when the label is not
        // VISIBLE, so a row with no label matches the 0 in the expected array; INVISIBLE counts
        // the same as GONE.
        return label.getVisibility() == View.VISIBLE ? shadowOf(label.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void loungeListsTheWelfareRowsWithTheirLabelsAndOpensTheirPages() {
        LoungeFragment lounge = openLoungeTab();
        RecyclerView rows = lounge.requireView().findViewById(R.id.recyclerView);
        // The count is checked first so the loop below can rely on positions 0 to 3 existing.
        assertEquals(4, rows.getAdapter().getItemCount());
        String[][] shown = {{"每日签到", "去签到"}, {"邀请好友", "去邀请"}, {"员工任务", "去完成"}, {"提现福利", "去提现"}};
        int[] labels = {R.mipmap.hot, R.mipmap.newimg, R.mipmap.hot, 0}; // subscript_type 2, 1, 2, 0
        for (int i = 0; i < 4; i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // relies on all four rows being bound.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(shown[i][0], text(row, R.id.titleTv));
            assertEquals(shown[i][1], text(row, R.id.button_txt));
            assertEquals(labels[i], label(row));
        }

        // Position 1 is the "邀请好友" row, so the page it opens must carry that row's title.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnLinear).performClick();
        Intent web = MainTabs.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("邀请好友", web.getStringExtra("title"));
        // The expected url comes from the same backend the app uses: data.invite_link of
        // members/userinfo, posted with an empty body.
        String link = JsonParser.parseString(AppTests.post("members/userinfo", "")).getAsJsonObject()
                .getAsJsonObject("data").get("invite_link").getAsString();
        assertEquals(link, web.getStringExtra("url"));
    }

    @Test
    public void bothButtonsOpenTheDramaHome() {
        LoungeFragment lounge = openLoungeTab();
        // Each click's intent is taken by nextStarted before the next click, so the second pass
        // reads its own intent and not the first.
        for (int button : new int[]{R.id.btnTV, R.id.btnMall}) {
            lounge.requireView().findViewById(button).performClick();
            Intent drama = MainTabs.nextStarted();
            assertEquals(DramaHomeActivity.class.getName(), drama.getComponent().getClassName());
            // The captured intent builds the drama home through to resumed; a non-null fragment in
            // fl_container shows the screen set up its content.
            DramaHomeActivity home = Robolectric.buildActivity(DramaHomeActivity.class, drama).setup().get();
            assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        }
    }
}
