package com.melvonor.xingqiu.finance.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.finance.adapter.ProfitDetailsAdapter;
import com.melvonor.xingqiu.finance.bean.CoinListBean;
import com.melvonor.xingqiu.finance.model.WithdrawViewModel;
import com.melvonor.xingqiu.main.ui.view.EndlessRecyclerOnScrollListener;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 利润明细: the profit records of finance/logList, twenty a page, the next page loaded when the
 * list is scrolled to its end.
 */
@AndroidEntryPoint(BaseActivity.class)
public class ProfitDetailsActivity extends Hilt_ProfitDetailsActivity {
    private RecyclerView recyclerView;
    private View noDataTv;
    private ProfitDetailsAdapter profitDetailsAdapter;
    private WithdrawViewModel withdrawViewModel;
    /**
     * Page last requested; the observer treats 1 as a first page that replaces the rows, and any
     * higher one as a page to append.
     */
    private int page = 1;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_profit_details;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        noDataTv = findViewById(R.id.noDataTv);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profitDetailsAdapter = new ProfitDetailsAdapter(this);
        recyclerView.setAdapter(profitDetailsAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so the reply for it is appended rather than replacing
                // the list.
                page++;
                withdrawViewModel.logList(page + "");
            }
        });
        showProgressDialog();
        // The first request; its reply dismisses the dialog shown above.
        withdrawViewModel.logList(page + "");
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // onContentReady calls withdrawViewModel without creating it, so it relies on this having
        // run first.
        if (withdrawViewModel == null) {
            withdrawViewModel = new ViewModelProvider(this).get(WithdrawViewModel.class);
        }
        withdrawViewModel.getLogListData().observe(this, s -> {
            dismissProgressDialog();
            CoinListBean coinListBean = new Gson().fromJson(s, CoinListBean.class);
            // A reply without data leaves the rows as they were; the dialog is already gone.
            if (coinListBean == null || coinListBean.getData() == null) {
                return;
            }
            List<CoinListBean.DataBean.ListBean> list = coinListBean.getData().getList();
            // Page 1 replaces the rows (an empty one shows the no-data text); later pages append.
            if (page <= 1) {
                boolean empty = list == null || list.isEmpty();
                noDataTv.setVisibility(empty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                profitDetailsAdapter.setData(list);
            } else {
                profitDetailsAdapter.addData(list);
            }
        });
    }
}
