/*
 * Runs the withdrawal page: at start it asks the view model for the amount list and page 1 of the
 * records, and each reply comes back through the LiveData observers set in observeViewModels. A
 * tap on the withdraw button sends the chosen wid. Only a reply with code 200 loads the reward
 * video, and closing that video sends the confirm request. A confirm reply with code 200 opens the
 * success page and reloads the records from page 1. The fields wid and page carry state between
 * these callbacks, and onContentReady needs withdrawViewModel, which only observeViewModels
 * assigns, so that method must have run first.
 */
package com.melvonor.xingqiu.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.core.utils.Toast1;
import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ad.TTRewardVideoAdManager;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.finance.adapter.WithdrawalAdapter;
import com.melvonor.xingqiu.finance.adapter.WithdrawalListAdapter;
import com.melvonor.xingqiu.finance.bean.WithdrawLogBean;
import com.melvonor.xingqiu.finance.bean.WithdrawaPageBean;
import com.melvonor.xingqiu.finance.model.WithdrawViewModel;
import com.melvonor.xingqiu.main.ui.view.EndlessRecyclerOnScrollListener;
import com.melvonor.xingqiu.main.utils.ClickUtil;

import org.json.JSONObject;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 提现: the amounts of finance/withdrawaPage (the first one chosen), a withdrawal that the server
 * accepts and a reward video then confirms, and the withdrawal records of finance/withdrawLog.
 */
@AndroidEntryPoint(BaseActivity.class)
public class WithdrawalActivity extends Hilt_WithdrawalActivity {
    /**
     * The page offers no choice of payout channel, so every withdrawal is sent with source 1.
     */
    private static final String SOURCE = "1";

    private RecyclerView logRecyclerView;
    /**
     * Shown instead of logRecyclerView when page 1 of the records is empty.
     */
    private View noDataTv;
    private WithdrawalAdapter withdrawalAdapter;
    private WithdrawalListAdapter withdrawalListAdapter;
    /**
     * Assigned only in observeViewModels; every request and observer in this page goes through it.
     */
    private WithdrawViewModel withdrawViewModel;
    /**
     * The chosen amount's wid; empty until the page has loaded.
     */
    private String wid = "";
    /**
     * Page of the withdrawal records.
     */
    private int page = 1;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        findViewById(R.id.withdrawalTv).setOnClickListener(v -> {
            // The tap goes on only when ClickUtil.isFastClick returns true; a false result drops
            // it without feedback.
            if (!ClickUtil.isFastClick()) {
                return;
            }
            // Catches taps made before the amount list arrives, or after it came back empty, since
            // wid then still holds its initial empty string.
            if (TextUtils.isEmpty(wid)) {
                Toast.makeText(this, "请选择提现金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Left open until the withdrawal observer dismisses it, whatever the reply.
            showProgressDialog();
            withdrawViewModel.withdrawal(wid, SOURCE);
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three amounts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        withdrawalAdapter = new WithdrawalAdapter(this);
        // A tap replaces the default first amount, so the next withdrawal, the confirm request and
        // moneyOf all use the tapped wid.
        withdrawalAdapter.setOnClick(selectedWid -> wid = selectedWid);
        recyclerView.setAdapter(withdrawalAdapter);

        noDataTv = findViewById(R.id.noDataTv);
        logRecyclerView = findViewById(R.id.logRecyclerView);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        withdrawalListAdapter = new WithdrawalListAdapter(this);
        logRecyclerView.setAdapter(withdrawalListAdapter);
        logRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so the record observer, seeing page above 1,
                // appends; the first load-more asks for page "2".
                page++;
                withdrawViewModel.withdrawLog(page + "");
            }
        });

        // Only the amount observer dismisses this dialog; the record request runs alongside it and
        // never closes it.
        showProgressDialog();
        withdrawViewModel.withdrawaPage();
        withdrawViewModel.withdrawLog(page + "");
    }

    /**
     * The reward video that confirms an accepted withdrawal; its slot id goes to withdraws/confirm.
     */
    private void initAD() {
        // A fresh manager and its listeners are built for each accepted withdrawal.
        TTRewardVideoAdManager ttRewardVideoAdManager = new TTRewardVideoAdManager(this);
        ttRewardVideoAdManager.setRewardVideoListenerCallback(new TTRewardVideoAdManager.RewardVideoListenerCallback() {
            @Override
            public void onAdLoadFail(int code, String message) {
                Toast.makeText(WithdrawalActivity.this, "广告加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        ttRewardVideoAdManager.setRewardVideoAdInteractionListenerCallback(new TTRewardVideoAdManager.RewardVideoAdInteractionListenerCallback() {
            @Override
            public void onAdClose(String slotId, String ecpm) {
                // Closed by the confirm observer; wid here is whatever amount is chosen at the
                // moment the video closes.
                showProgressDialog();
                withdrawViewModel.confirm(wid, slotId);
            }
        });
        ttRewardVideoAdManager.loadRewardVideoAd();
    }

    /**
     * The name of the amount with this wid, as the list shows it.
     */
    private String moneyOf(String wid) {
        // Linear search over the adapter's amounts, comparing as strings; returns "" when the list
        // is null or has no match. For example, wid "3" over [{wid "1", name "0.3"}, {wid "3",
        // name "1"}] gives "1".
        List<WithdrawaPageBean.DataBean.PriceListBean> priceList = withdrawalAdapter.getData();
        if (priceList != null) {
            for (WithdrawaPageBean.DataBean.PriceListBean priceListBean : priceList) {
                if (wid.equals("" + priceListBean.getWid())) {
                    return "" + priceListBean.getName();
                }
            }
        }
        return "";
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // The guard keeps an existing view model; ViewModelProvider on this activity returns the
        // same instance across configuration changes anyway.
        if (withdrawViewModel == null) {
            withdrawViewModel = new ViewModelProvider(this).get(WithdrawViewModel.class);
        }
        withdrawViewModel.getWithdrawaPageData().observe(this, s -> {
            // Dismissed before parsing, so the dialog closes even when the reply has no usable
            // list.
            dismissProgressDialog();
            WithdrawaPageBean withdrawaPageBean = new Gson().fromJson(s, WithdrawaPageBean.class);
            if (withdrawaPageBean != null && withdrawaPageBean.getData() != null) {
                List<WithdrawaPageBean.DataBean.PriceListBean> priceList = withdrawaPageBean.getData().getPrice_list();
                // A missing or empty list leaves the adapter and wid untouched, so wid stays ""
                // and the withdraw tap shows the pick-amount toast.
                if (priceList != null && priceList.size() > 0) {
                    // The adapter highlights the first amount, so it is the chosen one until a tap.
                    withdrawalAdapter.setData(priceList);
                    wid = "" + priceList.get(0).getWid();
                }
            }
        });
        withdrawViewModel.getWithdrawLogData().observe(this, s -> {
            WithdrawLogBean withdrawLogBean = new Gson().fromJson(s, WithdrawLogBean.class);
            // Replies without data are dropped; page keeps its value, so a later load-more still
            // asks for the next number.
            if (withdrawLogBean == null || withdrawLogBean.getData() == null) {
                return;
            }
            List<WithdrawLogBean.DataBean.ListBean> list = withdrawLogBean.getData().getList();
            // Page 1 replaces the records (an empty one shows the no-data text); later pages append.
            if (page <= 1) {
                // A null list counts as empty.
                boolean empty = list == null || list.isEmpty();
                noDataTv.setVisibility(empty ? View.VISIBLE : View.GONE);
                // Exactly one of the no-data text and the list is visible after page 1.
                logRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                withdrawalListAdapter.setData(list);
            } else {
                withdrawalListAdapter.addData(list);
            }
        });
        // The server accepts the withdrawal first, so no video is shown for one it refuses.
        withdrawViewModel.getWithdrawalData().observe(this, s -> {
            dismissProgressDialog();
            try {
                JSONObject reply = new JSONObject(s);
                // optInt yields 0 when code is absent, so such a reply takes the toast branch, as
                // does any other non-200 code; optString gives "" for a missing msg.
                if (reply.optInt("code") == 200) {
                    initAD();
                } else {
                    Toast1.show("" + reply.optString("msg"));
                }
            } catch (Exception e) {
                // Unparsable JSON is only logged; the dialog is already dismissed, so the page
                // stays usable and the tap can be repeated.
                e.printStackTrace();
            }
        });
        withdrawViewModel.getConfirmData().observe(this, s -> {
            dismissProgressDialog();
            try {
                JSONObject reply = new JSONObject(s);
                if (reply.optInt("code") == 200) {
                    // The success page gets the chosen amount's name through moneyOf, or "" if the
                    // list no longer holds wid.
                    startActivity(new Intent(this, WithdrawSucceedActivity.class).putExtra("money", moneyOf(wid)));
                    // The new withdrawal heads the records.
                    page = 1;
                    // With page reset first, the record observer replaces the list instead of
                    // appending to it.
                    withdrawViewModel.withdrawLog(page + "");
                } else {
                    Toast1.show("" + reply.optString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
