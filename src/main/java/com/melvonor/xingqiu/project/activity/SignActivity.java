/*
 * Runs a daily sign-in screen. On start it requests the sign-in summary, and the summary observer
 * fills a horizontal list and switches the views between the signed and unsigned states by
 * is_signed. When the user has not signed in, the button loads a reward video ad. Closing that ad
 * requests the reward, and the reward observer shows the signed state, sets signed and isSign, and
 * requests the summary again. projectViewModel is assigned only in observeViewModels, so that
 * method must run before onContentReady calls signinIndex.
 */
package com.melvonor.xingqiu.project.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ad.TTRewardVideoAdManager;
import com.melvonor.xingqiu.main.MessageEvent;
import com.melvonor.xingqiu.main.bean.RewardBean;
import com.melvonor.xingqiu.main.utils.ClickUtil;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.project.adapter.SignAdapter;
import com.melvonor.xingqiu.project.bean.IndexBean;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignActivity extends Hilt_SignActivity {
    private ProjectViewModel projectViewModel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SignAdapter signAdapter;
    @BindView(R.id.textTv)
    AppCompatTextView textTv;
    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.levelTv)
    AppCompatTextView levelTv;
    @BindView(R.id.total_daysTv)
    AppCompatTextView totalDaysTv;
    @BindView(R.id.linearSign)
    LinearLayout linearSign;
    @BindView(R.id.rvLinear)
    LinearLayout rvLinear;
    /**
     * Becomes true only when a reward succeeds while this activity is open. It decides whether
     * closing the screen posts the sign-in event, so opening an already-signed screen never posts
     * it.
     */
    private boolean isSign =false;
    @BindView(R.id.rewardTv)
    AppCompatTextView rewardTv;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.btnTV)
    AppCompatTextView btnTV;
    @BindView(R.id.bottomTv)
    AppCompatTextView bottomTv;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearView)
    LinearLayout linearView;
    /**
     * Holds the server's is_signed value, where 1 means signed, and is set to 1 after a reward.
     * onClick starts the ad only for 0, while the summary observer shows the signed views only for
     * 1. Any other value shows the unsigned views but makes the button close the screen.
     */
    private int signed;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_sign;
    }

    @Override
    public void onContentReady(@Nullable Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        EventBusUtils.register(this);
        // The ARGB alpha E6 makes a mostly opaque black background behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6000000")));
        signAdapter = new SignAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(signAdapter);
        // Only the two observers dismiss this dialog, so it stays up until a summary or reward
        // response is delivered.
        showProgressDialog();
        projectViewModel.signinIndex();
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // The null check keeps a repeated call from fetching the model again. ViewModelProvider
        // would return the same activity-scoped instance anyway.
        if (projectViewModel == null) {
            projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        }
        projectViewModel.getSigninIndexSource().observe(this, data -> {
            dismissProgressDialog();
            // Gson returns null for null input, which the check below skips.
            IndexBean indexBean = new Gson().fromJson(data, IndexBean.class);
            if (indexBean != null) {
                // A code other than 200, or null data, leaves the views unchanged, but the dialog
                // has already been dismissed.
                if (indexBean.getCode() == 200) {
                    if (indexBean.getData()!=null){
                        IndexBean.DataBean dataBean = indexBean.getData();
                        // A null or empty list keeps whatever the adapter already shows.
                        if (dataBean.getSignin_info() != null && dataBean.getSignin_info().size() > 0) {
                            List<IndexBean.DataBean.SigninInfoBean> signInfoBeans = dataBean.getSignin_info();
                            signAdapter.setData(signInfoBeans);
                        }
                        signed = dataBean.getIs_signed();
                        //1已签到
                        if (dataBean.getIs_signed() == 1) {
                            btnTV.setText("去赚钱");
                            // Appending "" makes a String. setText(int) would treat the level as a
                            // string resource id.
                            levelTv.setText(dataBean.getLevel() + "");
                            bottomTv.setVisibility(View.GONE);
                            linear.setVisibility(View.VISIBLE);
                            linearSign.setVisibility(View.VISIBLE);
                            textTv.setVisibility(View.GONE);
                            rewardTv.setText("利润+ " + dataBean.getReward());
                        } else {
                            bottomTv.setVisibility(View.VISIBLE);
                            btnTV.setText("立即签到");
                            textTv.setVisibility(View.VISIBLE);
                            linear.setVisibility(View.GONE);
                            linearSign.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        projectViewModel.getGetRewardSource().observe(this, data -> {
            // Dismisses the dialog that onAdClose showed before requesting the reward.
            dismissProgressDialog();
            RewardBean rewardBean = new Gson().fromJson(data, RewardBean.class);
            if (rewardBean != null) {
                if (rewardBean.getCode() == 200){
                    if (rewardBean.getData()!=null){
                        RewardBean.DataBean dataBean = rewardBean.getData();
                        // These updates match the signed branch of the summary observer, so the
                        // screen changes at once, before the summary arrives again.
                        linearSign.setVisibility(View.VISIBLE);
                        linear.setVisibility(View.VISIBLE);
                        textTv.setVisibility(View.GONE);
                        rewardTv.setText("利润+" + dataBean.getReward());
                        levelTv.setText(dataBean.getLevel() + "");
                        btnTV.setText("去赚钱");
                        bottomTv.setVisibility(View.GONE);
                        // With signed set to 1, the next button press closes the screen instead of
                        // loading another ad. isSign then marks that the sign-in happened in this
                        // session.
                        signed = 1;
                        isSign = true;
                        //调用签到汇总
                        projectViewModel.signinIndex();
                    }
                }
            }
        });
    }

    @OnClick({R.id.linearView, R.id.btnTV})
    public void onClick(View view) {
        // Handling goes on only when ClickUtil.isFastClick() returns true. Otherwise the click is
        // ignored.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnTV:
                // Only 0 starts the ad flow. For example, a value of 1 from the summary, or one
                // set after a reward, closes the screen.
                if (signed == 0) {
                    initAD();
                } else {
                    if(isSign){
                        // The event is posted before finish(), so subscribers receive it whether
                        // or not this activity is still shown.
                        EventBusUtils.postEvent("签到音乐");
                    }
                    finish();
                }
                break;
            case R.id.linearView:
                finish();
                break;
        }
    }

    /**
     * Each call creates a new ad manager and attaches both callbacks before loading. Repeated
     * presses while signed is 0 each start their own load.
     */
    private void initAD() {
        //封装的广告请求
        TTRewardVideoAdManager ttRewardVideoAdManager = new TTRewardVideoAdManager(this);
        //广告加载失败
        ttRewardVideoAdManager.setRewardVideoListenerCallback(new TTRewardVideoAdManager.RewardVideoListenerCallback() {
            @Override
            public void onAdLoadFail(int reason, String message) {
                // No reward is requested here and signed stays 0, so the user can press the button
                // again to retry.
                Toast.makeText(SignActivity.this, "广告加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        //广告关闭回调
        ttRewardVideoAdManager.setRewardVideoAdInteractionListenerCallback(new TTRewardVideoAdManager.RewardVideoAdInteractionListenerCallback() {
            @Override
            public void onAdClose(String slotId, String ecpm) {
                // Any close of the ad, whatever its slot and eCPM, requests the reward.
                showProgressDialog();
                //领取奖励
                projectViewModel.getReward();

            }
        });
        // Loading starts only after both listeners are set, so no callback is missed.
        ttRewardVideoAdManager.loadRewardVideoAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onContentReady so the bus drops its reference to this
        // activity.
        EventBusUtils.unregister(this);
    }

}
