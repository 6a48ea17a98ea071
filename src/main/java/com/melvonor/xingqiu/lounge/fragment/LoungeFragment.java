/*
 * Shows a list of welfare entries and two buttons that open the drama screen. onContentReady sets
 * up the list, shows a progress dialog and asks the view model for data. observeViewModels creates
 * that view model and, for each JSON string it emits, closes the dialog, parses it with Gson and
 * passes any non-empty list to the adapter. initHomeData does nothing until observeViewModels has
 * set loungeViewModel. Either button posts a pause-music event and sets a flag, and the next
 * onResume posts a play-music event once.
 */
package com.melvonor.xingqiu.lounge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvonor.xingqiu.App;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.WebActivity;
import com.melvonor.xingqiu.lounge.MediaInitHelper;
import com.melvonor.xingqiu.lounge.activity.DramaHomeActivity;
import com.melvonor.xingqiu.lounge.adapter.WalkItemAdapter;
import com.melvonor.xingqiu.lounge.bean.WelfareBean;
import com.melvonor.xingqiu.lounge.model.LoungeViewModel;
import com.melvonor.xingqiu.main.MessageEvent;
import com.melvonor.xingqiu.main.utils.EventBusUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//小剧场
@AndroidEntryPoint
public class LoungeFragment extends Hilt_LoungeFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    WalkItemAdapter walkAdapter;

    /**
     * Last visibility passed to setUserVisibleHint; it starts false, so the first visible hint
     * triggers a load.
     */
    private boolean isVisibleToUserInFrag;
    /**
     * Set when leaving for DramaHomeActivity, so the resume on return restarts background music
     * exactly once.
     */
    private boolean resumeMusicPending = false;

    private LoungeViewModel loungeViewModel;

    @Override
    protected int getMLayoutRes() {
        return R.layout.fragment_lounge;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        EventBusUtils.register(this);
        MediaInitHelper.init(App.Companion.getApplication());

        //Drama Walk
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        walkAdapter = new WalkItemAdapter(getContext());
        walkAdapter.setOnClick(new WalkItemAdapter.OnClick() {
            @Override
            public void onClick(String type, String url, String title) {
                // Appending an empty string turns a null url or title into the text "null" rather
                // than passing null (null + "" gives "null").
                WebActivity.Companion.open(getContext(), url + "", title + "");
            }
        });
        recyclerView.setAdapter(walkAdapter);

        // The dialog is closed only inside the welfare observer, so it stays up until the LiveData
        // emits a value.
        showProgressDialog();
        initHomeData();
    }

    private void initHomeData() {
        // Guard for calls made before observeViewModels has created the view model; such calls
        // request nothing.
        if(loungeViewModel != null) {
            loungeViewModel.welfare();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load is requested on every change of visibility, to shown or to hidden; a hint that
        // repeats the current value (true, then true again) loads only once.
        if (this.isVisibleToUserInFrag != isVisibleToUser) {
            initHomeData();
            this.isVisibleToUserInFrag = isVisibleToUser;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before posting, so later resumes without a new button click do not
        // post the play event again.
        if (resumeMusicPending) {
            resumeMusicPending = false;
            EventBusUtils.postEvent("播放背景音乐");
        }
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if(loungeViewModel == null) {
            // The provider is scoped to this fragment, so the same LoungeViewModel is returned for
            // as long as this fragment's store keeps it.
            loungeViewModel = new ViewModelProvider(this).get(LoungeViewModel.class);
        }
        loungeViewModel.getWelfareDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                WelfareBean resultBean = new Gson().fromJson(s, WelfareBean.class);
                // A null result, missing data or an empty list leaves the adapter's current rows
                // unchanged, although the dialog has already been closed.
                if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0) {
                    List<WelfareBean.DataBean> list = resultBean.getData();
                    walkAdapter.setData(list);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onContentReady so the bus no longer holds this fragment.
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.btnTV,R.id.btnMall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTV:
            // Both buttons fall through to the same action.
            case R.id.btnMall: {
                EventBusUtils.postEvent("暂停背景音乐");
                resumeMusicPending = true;
                startActivity(new Intent(getContext(), DramaHomeActivity.class));
            }
            break;
            default:
                break;
        }
    }
}
