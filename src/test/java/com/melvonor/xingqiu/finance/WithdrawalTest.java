/*
 * Tests withdrawing profit and the list of profit records, after a sign-in with a fresh phone kept
 * in me. Profit is earned through FinanceTabTest.earnByTraining or invite links. The activities
 * are built directly with Robolectric. The profit helper reads the balance back from the backend,
 * so a test can check what a withdrawal took.
 */
package com.melvonor.xingqiu.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.finance.activity.ProfitDetailsActivity;
import com.melvonor.xingqiu.finance.activity.WithdrawSucceedActivity;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity;
import com.melvonor.xingqiu.finance.adapter.ProfitDetailsAdapter;
import com.melvonor.xingqiu.invite.MainTabs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AppTestRunner;

/** Withdrawing (WithdrawalActivity, WithdrawSucceedActivity) and the profit records (ProfitDetailsActivity). */
@RunWith(AppTestRunner.class)
public class WithdrawalTest {
    private String me;

    @Before
    public void signedIn() throws Exception {
        MainTabs.freshHost();
        me = MainTabs.phone();
        AppTests.signIn(me);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only rows that are laid out have a view holder; for a row off screen this throws
     * NullPointerException.
     */
    private static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Posts to members/userinfo and returns data.profit as an int.
     */
    private static int profit() {
        return JsonParser.parseString(AppTests.post("members/userinfo", "")).getAsJsonObject()
                .getAsJsonObject("data").get("profit").getAsInt();
    }

    @Test
    public void aWithdrawalIsPaidOutAfterTheVideoAndShowsInTheRecords() {
        FinanceTabTest.earnByTraining(2);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        AppTests.settle();
        String[] amounts = {"0.3元", "1元", "5元", "10元"};
        for (int i = 0; i < 4; i++) assertEquals(amounts[i], text(row(withdrawal, R.id.recyclerView, i), R.id.numberTv));
        // No withdrawal has been made yet, so the record list is empty and noDataTv shows.
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.noDataTv).getVisibility());

        // With no amount tapped, 0.3元 is withdrawn: profit goes from 80 to 50, so it costs 30, and
        // the record list gains its first row.
        withdrawal.findViewById(R.id.withdrawalTv).performClick();
        AppTests.settle();
        Intent done = MainTabs.nextStarted();
        assertEquals(WithdrawSucceedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(50, profit());
        assertEquals(View.GONE, withdrawal.findViewById(R.id.noDataTv).getVisibility());
        View record = row(withdrawal, R.id.logRecyclerView, 0);
        assertEquals("0.3元", text(record, R.id.moneyTv));
        assertEquals("提现成功", text(record, R.id.stateTv));
        assertTrue(text(record, R.id.numbersTv).startsWith("提现流水号：XQ"));

        // Built from the intent the withdrawal started, the success screen shows the same amount,
        // and finishTv closes it.
        WithdrawSucceedActivity succeed = Robolectric.buildActivity(WithdrawSucceedActivity.class, done).setup().get();
        assertEquals("0.3元", text(succeed.getWindow().getDecorView(), R.id.moneyTv));
        succeed.findViewById(R.id.finishTv).performClick();
        assertTrue(succeed.isFinishing());
    }

    @Test
    public void aWithdrawalAboveTheProfitIsRefused() {
        FinanceTabTest.earnByTraining(2);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        AppTests.settle();
        // Against the 80 earned, the refusal starts nothing and leaves the balance untouched.
        row(withdrawal, R.id.recyclerView, 1).performClick(); // 1元 is 100 profit
        withdrawal.findViewById(R.id.withdrawalTv).performClick();
        AppTests.settle();
        assertEquals("利润不足，暂不能提现该金额", ShadowToast.getTextOfLatestToast());
        assertNull(MainTabs.nextStarted());
        assertEquals(80, profit());
    }

    @Test
    public void profitDetailsListTheRecordsNewestFirstAndPageAtTheEnd() {
        // 22 invite rewards plus one training reward give 23 records; training comes last, so
        // newest-first puts its +30 at row 0 and an invite reward at index 22.
        for (int i = 0; i < 22; i++) AppTestRunner.BACKEND.linkInvite(me, MainTabs.phone());
        FinanceTabTest.earnByTraining(1);
        ProfitDetailsActivity details = Robolectric.buildActivity(ProfitDetailsActivity.class).setup().get();
        AppTests.settle();
        RecyclerView records = details.findViewById(R.id.recyclerView);
        // The first page holds 20 records.
        assertEquals(20, records.getAdapter().getItemCount());
        assertEquals("运营专员入职培训奖励", text(row(details, R.id.recyclerView, 0), R.id.moneyTv));
        assertEquals("+30", text(row(details, R.id.recyclerView, 0), R.id.stateTv));

        // Idling two seconds lets the smooth scroll reach the last loaded row and ask for the next
        // page; settling answers it with the remaining 3, giving 23.
        records.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTests.settle();
        assertEquals(23, records.getAdapter().getItemCount());
        assertEquals("邀请子公司奖励", ((ProfitDetailsAdapter) records.getAdapter()).getData().get(22).getTitle());
    }
}
