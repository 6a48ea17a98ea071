/*
 * Runs the onboarding training screen, choosing a header image from the "type" extra and, from the
 * "state" extra, whether the button starts the training or goes to MainActivity. While the screen
 * lives it spins a light image and plays music, tied to resume, pause and destroy. Pressing the
 * button before training loads a reward video ad; closing the ad shows a progress dialog and sends
 * a training request through ProjectViewModel. The observed reply is parsed into a CultivateBean
 * and shown in a RewardAdDialog, after which the screen finishes either by opening withdrawal or
 * by posting an event.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ad.TTRewardVideoAdManager;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.project.bean.CultivateBean;
import com.melvonor.xingqiu.project.dialog.RewardAdDialog;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import dagger.hilt.android.AndroidEntryPoint;

//入职培训
@AndroidEntryPoint(BaseActivity.class)
public class GuideEntryActivity extends Hilt_GuideEntryActivity {

    @BindView(R.id.lightIv)
    AppCompatImageView lightIv;
    @BindView(R.id.imageView)
    AppCompatImageView imageView;
    @BindView(R.id.aobIv)
    AppCompatImageView aobIv;
    @BindView(R.id.btnTv)
    AppCompatTextView btnTv;
    @BindView(R.id.btnLinear)
    LinearLayout btnLinear;

    private MediaPlayer mediaPlayer;


    private void playMusic() {
        mediaPlayer.start();
    }

    private void pauseMusic() {
        mediaPlayer.pause();
    }

    /**
     * Overwritten from the intent in onContentReady, so this initial value is replaced before it
     * is read.
     */
    private String type = "0";
    /**
     * Read from the "state" extra with default 0; only the value 1 counts as training done, both
     * in onContentReady and in onClick.
     */
    private int state = 0;

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Music starts as soon as content is ready, pauses while the screen is away and is released
        // with it.
        mediaPlayer = MediaPlayer.create(this, R.raw.entry_music);
        playMusic();
        type = getIntent().getStringExtra("type");
        state = getIntent().getIntExtra("state", 0);
        staff_id = getIntent().getStringExtra("staff_id");
        // Types "0" to "3" each pick one of four header images; any other value loads nothing and
        // leaves the image view as the layout set it.
        switch (type) {
            case "0":
                Glide.with(this).load(R.mipmap.operate_top_img).into(imageView);
                break;
            case "1":
                Glide.with(this).load(R.mipmap.design_top_img).into(imageView);
                break;
            case "2":
                Glide.with(this).load(R.mipmap.develop_top_img).into(imageView);
                break;
            case "3":
                Glide.with(this).load(R.mipmap.business_top_img).into(imageView);
                break;
        }
        // Rotating from 0 to 360 degrees means the loop ends where it started, and the linear
        // interpolator keeps the speed constant, so repeats show no visible jump or easing: one
        // full turn every 5000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(lightIv, "rotation", 0f, 360f);
        animator.setDuration(5000); //旋转时间
        animator.setInterpolator(new LinearInterpolator());
        // The light keeps spinning for the activity's life.
        animator.setRepeatCount(ValueAnimator.INFINITE); //设置动画重复次数
        animator.start();
        // State 1 hides aobIv and labels the button "开始赚钱"; any other value shows aobIv with
        // "入职培训", matching the branch taken on click.
        if (state == 1) {
            aobIv.setVisibility(View.GONE);
            btnTv.setText("开始赚钱");
        } else {
            aobIv.setVisibility(View.VISIBLE);
            btnTv.setText("入职培训");
        }
    }

    /**
     * Replaced with a new manager each time initAD runs, that is on every click before training is
     * done.
     */
    private TTRewardVideoAdManager ttRewardVideoAdManager;

    /**
     * Both listeners are registered before the load is requested, so a load failure or ad close
     * reported by the manager reaches them.
     */
    private void initAD() {
        ttRewardVideoAdManager = new TTRewardVideoAdManager(this);
        ttRewardVideoAdManager.setRewardVideoListenerCallback(new TTRewardVideoAdManager.RewardVideoListenerCallback() {
            @Override
            public void onAdLoadFail(int code, String message) {
                Toast.makeText(GuideEntryActivity.this, "广告加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        ttRewardVideoAdManager.setRewardVideoAdInteractionListenerCallback(new TTRewardVideoAdManager.RewardVideoAdInteractionListenerCallback() {

            @Override
            public void onAdClose(String verify, String staff_id) {
                // The progress dialog stays up until the cultivate result arrives in the observer
                // set up in observeViewModels, which dismisses it.
                showProgressDialog();
                // The callback parameter staff_id shadows the field, so the intent's id is reached
                // through GuideEntryActivity.this and the ad's id is the third argument;
                // concatenating with "" turns a null verify or id into the text "null".
                projectViewModel.cultivate("" + verify, GuideEntryActivity.this.staff_id, "" + staff_id);
            }

        });
        ttRewardVideoAdManager.loadRewardVideoAd();
    }

    @OnClick({R.id.btnLinear})
    public void onClick(View view) {
        if (view.getId() == R.id.btnLinear) {
            // Same flag as onContentReady: state 1 opens MainActivity directly, anything else
            // starts the reward ad whose close triggers the training request.
            if (state == 1) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                initAD();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the player created in onContentReady, so that method must have run before the first
        // resume reaches here.
        playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be started again, so this must stay the last use of it.
        mediaPlayer.release();
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_guide_entry;
    }

    /**
     * Created lazily in observeViewModels; the ad close callback calls it, so observeViewModels
     * must have run before any ad closes.
     */
    private ProjectViewModel projectViewModel;
    /**
     * Taken from the "staff_id" extra and is null when the extra is absent; sent as the second
     * argument of cultivate.
     */
    private String staff_id;

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // The null check keeps one view model across repeated calls, so observers and requests
        // share the same instance.
        if (projectViewModel == null) {
            projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        }
        projectViewModel.getCultivateSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                // A null reply or a reply without data skips the dialog, so the progress dialog is
                // gone but the user stays on this screen.
                CultivateBean cultivateBean = new Gson().fromJson(s, CultivateBean.class);
                if (cultivateBean != null && cultivateBean.getData() != null) {
                    int num = cultivateBean.getData().getProfit_num();
                    RewardAdDialog rewardAdDialog = new RewardAdDialog(GuideEntryActivity.this);
                    // Numbers become strings by concatenation, for example a profit_num of 50 is
                    // passed as "50".
                    rewardAdDialog.setData("完成入职培训", "" + num, "" + cultivateBean.getData().getIs_withdraw());
                    rewardAdDialog.setOnClick(new RewardAdDialog.DialogOnClick() {
                        @Override
                        public void dialogClick(String type) {
                            // Only "1" opens WithdrawalActivity; any other value posts the "去赚钱"
                            // event instead, and both paths finish this screen.
                            if (type.equals("1")) {
                                startActivity(new Intent(GuideEntryActivity.this, WithdrawalActivity.class));
                            } else {
                                EventBusUtils.postEvent("去赚钱");
                            }
                            finish();
                        }
                    });
                    rewardAdDialog.setOnDismiss(new RewardAdDialog.OnDismiss() {
                        @Override
                        public void onDismiss() {
                            // Dismissing the dialog also finishes the screen, so the training
                            // screen does not remain once a reward has been shown.
                            finish();
                        }
                    });
                    rewardAdDialog.show();
                }
            }
        });
    }
}
