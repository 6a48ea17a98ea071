/*
 * Drives the finance tab of MainActivity under Robolectric against the backend behind
 * AppTestRunner, signing in with a fresh phone before each test. Profit is earned by posting staff
 * training requests straight to that backend, then the tab is opened through MainTabs. Assertions
 * read TextViews by id and check which activity a tap asked to start. The settlement test moves
 * the backend's clock into the next month and moves it back in a finally block.
 */
package com.melvonor.xingqiu.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.WebActivity;
import com.melvonor.xingqiu.finance.activity.ProfitDetailsActivity;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity;
import com.melvonor.xingqiu.finance.dialog.FinanceToastDialog;
import com.melvonor.xingqiu.finance.fragment.FinanceFragment;
import com.melvonor.xingqiu.common.utils.LoadingDialog;
import com.melvonor.xingqiu.invite.MainTabs;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.AppTestRunner;

/** The finance tab of the main screen: the report, paying the salaries and going to withdraw. */
@RunWith(AppTestRunner.class)
public class FinanceTabTest {

    /**
     * freshHost must run before sign-in, so ButterKnife's click state and FileProvider's roots
     * left by an earlier test are cleared first.
     */
    @Before
    public void signedIn() throws Exception {
        MainTabs.freshHost();
        AppTests.signIn(MainTabs.phone());
    }

    /** Trains the first staff members at the stand-in, which pays 30, 50, 80 and 100 profit for them. */
    static void earnByTraining(int staff) {
        // For each type from 0 to staff - 1, fetches that type's info, takes data.staff_id from
        // the JSON reply and posts a cultivate request with it; staff = 2 trains types 0 and 1,
        // earning 30 + 50 = 80.
        for (int type = 0; type < staff; type++) {
            String info = AppTests.post("staff/staffInfo", "type=" + type);
            String id = JsonParser.parseString(info).getAsJsonObject().getAsJsonObject("data").get("staff_id").getAsString();
            AppTests.post("staff/cultivate", "staff_id=" + id);
        }
    }

    /**
     * MainTabs.open builds a new MainActivity on every call, so each call returns a fragment from
     * a different activity.
     */
    private static FinanceFragment openFinanceTab() {
        return MainTabs.open(R.id.relateMine, FinanceFragment.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view and runs the main looper once (ButterKnife takes no other tap until then). */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void financeTabShowsTheReport() {
        earnByTraining(2);
        View root = openFinanceTab().requireView();
        LocalDate today = LocalDate.now();
        assertEquals("老板好，以下是当前财务报表利润值同比上月上涨100%", text(root, R.id.titleTv));
        assertEquals(today.getMonthValue() + "月实时利润", text(root, R.id.the_monthTv));
        assertEquals(today.minusMonths(1).getMonthValue() + "月利润", text(root, R.id.last_monthTv));
        assertEquals("80", text(root, R.id.the_month_profitTv));
        assertEquals("0", text(root, R.id.last_month_profitTv));
        // The remaining days are the month's length minus today's day, so the 10th of a 30-day
        // month shows 20.
        assertEquals("财务结算（剩余" + (today.lengthOfMonth() - today.getDayOfMonth()) + "天）", text(root, R.id.diff_daysTv));
        // The salary of 8 comes out of the 80 profit, leaving a net of 72; the residue is still
        // the full 80 because nothing has been paid yet.
        assertEquals("8", text(root, R.id.the_month_salaryTv));
        assertEquals("72", text(root, R.id.net_profitTv));
        assertEquals("80", text(root, R.id.residue_profitTv));

        // nextStarted removes the intent it returns, so each tap's intent is read right after that
        // tap.
        tap(root, R.id.detailRelate);
        assertEquals(ProfitDetailsActivity.class.getName(), MainTabs.nextStarted().getComponent().getClassName());
        tap(root, R.id.promptIv);
        Intent web = MainTabs.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/finance.html"));
    }

    @Test
    public void salariesArePaidOnceTheMonthHasEnded() {
        earnByTraining(2);
        FinanceFragment finance = openFinanceTab();
        View root = finance.requireView();
        tap(root, R.id.sendTv);
        assertEquals("还未到达财务结算日期", ShadowToast.getTextOfLatestToast());

        LocalDate today = LocalDate.now();
        // The +1 lands on the first day of the next month: on the 10th of a 30-day month, 30 - 10
        // + 1 = 21 days.
        int toNextMonth = today.lengthOfMonth() - today.getDayOfMonth() + 1;
        AppTestRunner.BACKEND.advanceDays(toNextMonth);
        try {
            // Back from another tab, the report loads again.
            View bar = finance.requireActivity().getWindow().getDecorView();
            tap(bar, R.id.relateHome);
            tap(bar, R.id.relateMine);
            AppTests.settle();
            assertEquals("8", text(root, R.id.last_month_salaryTv));
            tap(root, R.id.sendTv);
            AppTests.settle();
            // Paying shows a FinanceToastDialog, the total salary becomes 8 and the residue drops
            // from 80 to 72.
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown instanceof FinanceToastDialog && shown.isShowing());
            assertEquals("8", text(root, R.id.total_salaryTv));
            assertEquals("72", text(root, R.id.residue_profitTv));

            // Clears the earlier refusal, so the check below passes only on a new toast from this
            // second tap in the same month.
            ShadowToast.reset();
            tap(root, R.id.sendTv);
            assertEquals("还未到达财务结算日期", ShadowToast.getTextOfLatestToast());
        } finally {
            // BACKEND is a static field that later tests share, so the shift is undone even when
            // an assertion fails.
            AppTestRunner.BACKEND.advanceDays(-toNextMonth);
        }
    }

    @Test
    public void withdrawingNeedsTheMinimumProfit() {
        View root = openFinanceTab().requireView();
        // With no profit yet the tap only toasts; after one training earns exactly 30, the same
        // tap opens WithdrawalActivity.
        tap(root, R.id.withdrawalTv);
        AppTests.settle();
        assertEquals("利润满30才可提现，快去赚利润吧", ShadowToast.getTextOfLatestToast());
        assertNull(MainTabs.nextStarted());

        earnByTraining(1);
        tap(root, R.id.withdrawalTv);
        AppTests.settle();
        assertEquals(WithdrawalActivity.class.getName(), MainTabs.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTapBeforeTheReportDoesNothingAndTheSpinnersGoWithTheScreen() {
        AppTests.serverUnreachable(() -> { // the report does not come
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            FinanceFragment finance = null;
            // No tab is chosen, yet FinanceFragment is looked up among the activity's fragments;
            // if it were missing, finance would stay null and the tap would throw
            // NullPointerException.
            for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof FinanceFragment) finance = (FinanceFragment) f;
            }
            // Nothing is idled after this tap, so only its direct effect is checked: no settlement
            // toast, and a LoadingDialog showing while the report is missing.
            finance.requireView().findViewById(R.id.sendTv).performClick();
            assertFalse("还未到达财务结算日期".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());

            // Tearing the activity down must dismiss every dialog Robolectric recorded as shown,
            // the LoadingDialog included.
            main.pause().stop().destroy();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        });
    }
}
