/*
 * Shows a three-column grid of creation templates loaded through CreateViewModel, and opens the
 * editor for the one the user picks. observeViewModels gets the view model and subscribes to its
 * JSON result, which is parsed and pushed into the adapter. onContentReady builds the adapter and
 * grid, then asks the view model to load. Tapping an item forwards its six values as string extras
 * to CreateEditActivity.
 */
package com.melvonor.xingqiu.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenviro.xingqiu.create.model.CreateViewModel;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.project.adapter.CreateAdapter;
import com.melvonor.xingqiu.project.bean.CreateListBean;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 创作页面
 *
 */
@AndroidEntryPoint
public class CreateActivity extends Hilt_CreateActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CreateAdapter createAdapter;
    private CreateViewModel createViewModel;

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        createAdapter = new CreateAdapter(CreateActivity.this);
        // Each value is prefixed with an empty string, so a null argument arrives in the editor as
        // the text null rather than as a missing extra.
        createAdapter.setOnClick((title, title1, word_count, title2, beginning, type) -> startActivity(new Intent(CreateActivity.this, CreateEditActivity.class).
                putExtra("title", "" + title).
                putExtra("title1", "" + title1)
                .putExtra("word_count", "" + word_count).
                        putExtra("title2", "" + title2)
                .putExtra("beginning", "" + beginning).
                        putExtra("type", type + "")));
        // Vertical scrolling is turned off for this grid, so it never scrolls its own items.
        GridLayoutManager layoutManager = new GridLayoutManager(CreateActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createAdapter);
        // createViewModel is assigned only in observeViewModels, so that method must have run
        // before this line or the call throws a NullPointerException.
        createViewModel.creation();
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (createViewModel == null) {
            createViewModel = new ViewModelProvider(CreateActivity.this).get(CreateViewModel.class);
        }
        createViewModel.getCreationDataSource().observe(CreateActivity.this, result -> {
            // Gson returns null for a null or empty result, and malformed JSON throws out of this
            // observer.
            CreateListBean createListBean = new Gson().fromJson(result, CreateListBean.class);
            // An empty or missing list leaves the adapter's current data as it is rather than
            // clearing it.
            if (createListBean != null && createListBean.getData() != null && createListBean.getData().getList() != null && createListBean.getData().getList().size() > 0) {
                List<CreateListBean.DataBean.ListBean> lists = createListBean.getData().getList();
                createAdapter.setData(lists);
            }
        });
    }

    @OnClick({R.id.blackIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blackIv://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_create;
    }
}
