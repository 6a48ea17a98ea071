/*
 * Tests the invite tab: its totals, its three company tabs, and paging in the first list. Invite
 * links are made directly in the backend, and the tab is opened through MainTabs. Each list
 * fragment is found among the tab's child fragments by class, and company names are predicted from
 * the invited phone with company.
 */
package com.melvonor.xingqiu.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.adapter.InviteListAdapter;
import com.melvonor.xingqiu.invite.fragment.InviteFragment;
import com.melvonor.xingqiu.invite.fragment.InviteListFragment;
import com.melvonor.xingqiu.invite.fragment.InviteListFragmentThree;
import com.melvonor.xingqiu.invite.fragment.InviteListFragmentTwo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import standin.AppTestRunner;

/** The invite tab of the main screen: the index and the three company lists. */
@RunWith(AppTestRunner.class)
public class InviteTabTest {
    /** The company name the stand-in gives the user with this phone. */
    static String company(String phone) {
        // MainTabs.phone numbers have 11 digits, so substring(7) keeps the last four: 13500012345
        // gives 老板2345的公司.
        return "老板" + phone.substring(7) + "的公司";
    }

    @Before
    public void freshHost() throws Exception {
        MainTabs.freshHost();
    }

    static InviteFragment openInviteTab() {
        return MainTabs.open(R.id.relategame, InviteFragment.class);
    }

    /**
     * Throws AssertionError naming the class when no child fragment matches, for instance before
     * that list is added.
     */
    private static <T extends Fragment> T list(InviteFragment invite, Class<T> type) {
        for (Fragment f : invite.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no list " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static InviteListAdapter rows(Fragment list) {
        return (InviteListAdapter) ((RecyclerView) list.requireView().findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void inviteTabShowsTheIndexAndTheThreeLists() {
        String me = MainTabs.phone(), first = MainTabs.phone(), second = MainTabs.phone();
        String showId = AppTests.signIn(me).get("show_id").getAsString();
        // me invites first and first invites second, so first is a first-level company, second a
        // second-level one, and the tab titles count 1, 1 and 0.
        AppTestRunner.BACKEND.linkInvite(me, first);
        AppTestRunner.BACKEND.linkInvite(first, second);

        InviteFragment invite = openInviteTab();
        View root = invite.requireView();
        assertEquals("100", text(root, R.id.accumulateTv));
        assertEquals("邀请奖励", text(root, R.id.rewardTv_1));
        assertEquals("+100利润", text(root, R.id.rewardTv_2));
        assertEquals("10%/5%/2%", text(root, R.id.divideinto_2));
        assertTrue(text(root, R.id.invite_describeTv).startsWith("每邀请一家子公司奖励100利润"));
        assertTrue(SPUtils.getInstance().getString("invite_link").endsWith("/page/invite.html?code=" + showId));
        TabLayout tabs = root.findViewById(R.id.tableLayout);
        String[] titles = {"一级子公司（1）", "二级子公司（1）", "孵化工作室（0）"};
        for (int i = 0; i < 3; i++) assertEquals(titles[i], text(tabs.getTabAt(i).getCustomView(), R.id.tv_name));

        assertEquals(company(first), rows(list(invite, InviteListFragment.class)).getmList().get(0).getCompany());
        assertEquals(company(second), rows(list(invite, InviteListFragmentTwo.class)).getmList().get(0).getCompany());
        // The third list is loaded after its tab is selected and the work is settled; with no
        // studios it shows noDataRelate and hides the RecyclerView.
        tabs.getTabAt(2).select();
        AppTests.settle();
        View studios = list(invite, InviteListFragmentThree.class).requireView();
        assertEquals(View.VISIBLE, studios.findViewById(R.id.noDataRelate).getVisibility());
        assertEquals(View.GONE, studios.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aListLoadsItsNextPageAtTheEndAndStartsAgainOnReturnAndOnPull() {
        String me = MainTabs.phone();
        AppTests.signIn(me);
        // 23 direct invites fill one page of 20 and leave 3 for a second page.
        for (int i = 0; i < 23; i++) AppTestRunner.BACKEND.linkInvite(me, MainTabs.phone());
        InviteFragment invite = openInviteTab();
        InviteListFragment first = list(invite, InviteListFragment.class);
        assertEquals(20, rows(first).getItemCount());

        NestedScrollView scroll = invite.requireView().findViewById(R.id.scrollView);
        // The largest scroll offset is content height minus viewport height; reaching it loads the
        // second page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        AppTests.settle();
        assertEquals(23, rows(first).getItemCount());
        // Coming back reloads from page one, so the count drops back to 20.
        MainTabs.leaveAndComeBack();
        assertEquals(20, rows(first).getItemCount());

        String newest = MainTabs.phone();
        AppTestRunner.BACKEND.linkInvite(me, newest);
        SmartRefreshLayout refresh = first.requireView().findViewById(R.id.refreshLayout);
        // autoRefresh returns true when it starts. One second of idling runs the pull into
        // loading, settling answers the request, and two more seconds finish the animation so the
        // state is None again. The newest invite sits at row 0 of a fresh 20-row page.
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTests.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(20, rows(first).getItemCount());
        assertEquals(company(newest), rows(first).getmList().get(0).getCompany());
        assertEquals(RefreshState.None, refresh.getState());
    }
}
