/*
 * Shows one staff member's page. On each resume it asks ProjectViewModel for the record named by
 * the staff_id extra. The staff-page observer fills the labels, plays the intro video or a type
 * picture, and sets the main button from the status. A tap then acts on that cached status: 0 and
 * 2 load a reward video ad whose close callback reports to the view model, and 1 opens one of four
 * tool screens. Two more observers turn the ad results into a RewardAdDialog that finishes the
 * screen. A preference flag keeps a pulsing hand hint visible until the button is first pressed.
 */
package com.melvonor.xingqiu.project.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ad.TTRewardVideoAdManager;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.project.bean.CultivateBean;
import com.melvonor.xingqiu.project.bean.DoLoafJobBean;
import com.melvonor.xingqiu.project.bean.StaffPageBean;
import com.melvonor.xingqiu.project.dialog.EntryVideoAdDialog;
import com.melvonor.xingqiu.project.dialog.RewardAdDialog;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class StaffActivity extends Hilt_StaffActivity {

    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.playerView)
    StyledPlayerView playerView;
    @BindView(R.id.nameTv)
    AppCompatTextView nameTv;
    @BindView(R.id.postTv)
    AppCompatTextView postTv;
    @BindView(R.id.idTv)
    AppCompatTextView idTv;
    @BindView(R.id.btnTv)
    AppCompatTextView btnTv;
    @BindView(R.id.aobIv)
    AppCompatImageView aobIv;
    @BindView(R.id.handIv)
    AppCompatImageView handIv;
    private ExoPlayer mExoPlayer;
    /**
     * Last status from the staff record; 0, 1 and 2 each pick a button label, a click action and
     * an ad-close call. It stays 0 until the first response arrives, so an early tap takes the
     * status-0 path.
     */
    private int status;
    /**
     * Copy of the bootStatus_2 preference taken on each resume. onClick clears the preference but
     * reads this copy, so the first tap after the hint shows is still treated as a first-time tap.
     */
    private boolean bootStatus;
    /**
     * Latest staff record; null until the first staff-page response, and read again by the
     * status-1 click branch.
     */
    private StaffPageBean.DataBean data;
    private ProjectViewModel projectViewModel;
    /**
     * Sent to the view model as "" + staff_id, so a missing extra goes out as the text null.
     */
    private String staff_id;
    /**
     * True until the intro video has been started once; after that, every staff-page response
     * shows the type picture instead.
     */
    private boolean isVideo = true;
    @BindView(R.id.moYuRelate)
    RelativeLayout moYuRelate;
    @BindView(R.id.imageView)
    AppCompatImageView imageView;
    private TTRewardVideoAdManager ttRewardVideoAdManager;
    /**
     * Reward amount from the staff record, handed to EntryVideoAdDialog on a first-time status-0
     * tap.
     */
    private int guide_reward;
    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_staff;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        staff_id = getIntent().getStringExtra("staff_id");
        // Clears bootStatus_1 every time this screen opens; nothing in this class reads that key
        // back.
        SPUtils.getInstance().put("bootStatus_1",false);
    }

    /**
     * Most recent hint animator, kept so onPause can cancel it; stays null while the hint has
     * never been shown.
     */
    private ValueAnimator handAnimator;

    /**
     * Pulses the hand hint between scale 1.0 and 1.1 every 400 ms until the flag is cleared. Each
     * resume with the flag still set builds a new infinite animator; onPause cancels it.
     */
    private void initHand() {
        // Defaults to true, so the hint shows on first visits until onClick stores false.
        bootStatus = SPUtils.getInstance().getBoolean("bootStatus_2", true);
        if (bootStatus) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.1f);
            animator.setDuration(400);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    handIv.setScaleX(animatedValue);
                    handIv.setScaleY(animatedValue);
                }
            });
            handIv.setVisibility(View.VISIBLE);
            animator.start();
            handAnimator = animator;
        } else {
            handIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The page is fetched on every resume, so coming back from a tool screen refreshes the
        // counts and status. Nothing is requested until observeViewModels has created
        // projectViewModel.
        super.onResume();
        initHand();
        if (projectViewModel != null) {
            showProgressDialog();
            projectViewModel.staffPage("" + staff_id);
        }
    }

    private void initVideo(String path) {
        // Runs at most once per activity, because the observer clears isVideo right after calling
        // this, so this player is the one onDestroy releases.
        mExoPlayer = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(mExoPlayer);
        playerView.setControllerAutoShow(false);
        playerView.hideController();
        // Consumes every touch and hides the controller, so playback controls never appear and
        // taps cannot pause the video.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                playerView.hideController();
                return true;
            }
        });

        // A newly built player starts with playWhenReady false, so this branch runs and plays the
        // given URI immediately.
        if (!mExoPlayer.getPlayWhenReady()) {
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(path));
            mExoPlayer.setMediaItem(mediaItem);
            mExoPlayer.prepare();
            mExoPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the hint pulse while hidden; onResume builds a fresh animator if the flag is still
        // set.
        if (handAnimator != null) {
            handAnimator.cancel();
        }
        if (mExoPlayer != null) {
            mExoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop then release frees the player's decoders when the screen goes away.
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            mExoPlayer.release();
        }
    }

    /**
     * Builds a new ad manager and starts a load on each call; results arrive only through the two
     * callbacks set here.
     */
    private void initAD() {
        ttRewardVideoAdManager = new TTRewardVideoAdManager(this);
        ttRewardVideoAdManager.setRewardVideoListenerCallback(new TTRewardVideoAdManager.RewardVideoListenerCallback() {

            @Override
            public void onAdLoadFail(int code, String aMessage) {
                // A failed load only shows a toast; no view-model request is made, so the status
                // does not change.
                Toast.makeText(StaffActivity.this, "广告加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        ttRewardVideoAdManager.setRewardVideoAdInteractionListenerCallback(new TTRewardVideoAdManager.RewardVideoAdInteractionListenerCallback() {
            @Override
            public void onAdClose(String tid, String page) {
                showProgressDialog();
                // Branches on status as it stands when the ad closes. 0 hides the hint and reports
                // training via cultivate, and 2 reports via doLoafJob. The ad's tid and page are
                // passed through as strings.
                switch (status) {
                    case 0:
                        handIv.setVisibility(View.GONE);
                        projectViewModel.cultivate("" + tid, staff_id, "" + page);
                        break;
                    case 2:
                        projectViewModel.doLoafJob("" + tid,staff_id,""+page);
                        break;
                }
            }
        });
        ttRewardVideoAdManager.loadRewardVideoAd();
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // Creates the view model only once; onResume depends on this field being set before it
        // fetches.
        if (projectViewModel == null) {
            projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        }
        projectViewModel.getCultivateSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                // Parses the reply with Gson. If the body or its data is null, no dialog is shown,
                // but the page is still refetched below.
                CultivateBean cultivateBean = new Gson().fromJson(s, CultivateBean.class);
                if (cultivateBean != null && cultivateBean.getData() != null) {
                    int profit_num = cultivateBean.getData().getProfit_num();
                    RewardAdDialog rewardAdDialog = new RewardAdDialog(StaffActivity.this);
                    // Passes the profit number and the is_withdraw value to the dialog as text.
                    rewardAdDialog.setData("完成入职培训", "" + profit_num,""+cultivateBean.getData().getIs_withdraw());
                    rewardAdDialog.setOnClick(new RewardAdDialog.DialogOnClick() {
                        @Override
                        public void dialogClick(String type) {
                            // Type "1" opens WithdrawalActivity and any other type posts an event
                            // through EventBusUtils; both paths then finish this screen.
                            if (type.equals("1")) {
                                startActivity(new Intent(StaffActivity.this, WithdrawalActivity.class));
                            }else{
                                EventBusUtils.postEvent("去赚钱");
                            }
                            finish();
                        }
                    });
                    rewardAdDialog.show();
                }
                // Refetches at once, so labels and buttons follow the server's new status even
                // before the dialog is tapped.
                projectViewModel.staffPage("" + staff_id);
            }
        });
        projectViewModel.getDoLoafJobSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                // Same flow as the cultivate observer, but it shows the num field, passes an empty
                // third value and does not refetch the page.
                DoLoafJobBean doLoafJobBean = new Gson().fromJson(s, DoLoafJobBean.class);
                if (doLoafJobBean != null && doLoafJobBean.getData() != null) {
                    int num = doLoafJobBean.getData().getNum();
                    RewardAdDialog rewardAdDialog = new RewardAdDialog(StaffActivity.this);
                    rewardAdDialog.setData("全身充满力量", "" + num,"");
                    rewardAdDialog.setOnClick(new RewardAdDialog.DialogOnClick() {
                        @Override
                        public void dialogClick(String type) {
                            if (type.equals("1")) {
                                startActivity(new Intent(StaffActivity.this, WithdrawalActivity.class));
                            }else{
                                EventBusUtils.postEvent("去赚钱");
                            }
                            finish();
                        }
                    });
                    rewardAdDialog.show();
                }
            }
        });
        projectViewModel.getStaffPageSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                StaffPageBean staffPageBean = new Gson().fromJson(s, StaffPageBean.class);
                if (staffPageBean != null && staffPageBean.getData() != null) {
                    // Stores the record and status for onClick and the ad-close callback to read
                    // later.
                    data = staffPageBean.getData();
                    status = data.getStatus();
                    if (data != null) {
                        nameTv.setText("" + data.getName());
                        postTv.setText("" + data.getOccupation());
                        idTv.setText("ID：" + data.getJob_number());
                        nameTv.setText("" + data.getName());
                        guide_reward = data.getGuide_reward();

                        // Example: the first response with status 0 plays data.getVideo() and
                        // clears isVideo, and a later response with status 1 loads the type
                        // picture. A first response with status 2 shows the picture and leaves
                        // isVideo true.
                        if (isVideo && status != 2) {
                            initVideo("" + data.getVideo());
                            isVideo = false;
                        } else {
                            // Types 0 to 3 each load a fixed picture; any other type leaves
                            // imageView unchanged.
                            switch (data.getType()) {
                                case 0:
                                    Glide.with(StaffActivity.this).load(R.mipmap.staff_operate_imig).into(imageView);
                                    break;
                                case 1:
                                    Glide.with(StaffActivity.this).load(R.mipmap.staff_design_imig).into(imageView);
                                    break;
                                case 2:
                                    Glide.with(StaffActivity.this).load(R.mipmap.staff_develop_imig).into(imageView);
                                    break;
                                case 3:
                                    Glide.with(StaffActivity.this).load(R.mipmap.staff_business_imig).into(imageView);
                                    break;
                            }
                        }

                        // Status 0 shows the training label and status 1 a tool label with a usage
                        // count. Status 2 shows the label plus moYuRelate and aobIv, which the
                        // other two statuses hide.
                        switch (status) {
                            case 0:
                                btnTv.setText("入职培训");
                                moYuRelate.setVisibility(View.GONE);
                                aobIv.setVisibility(View.GONE);
                                break;
                            case 1:
                                moYuRelate.setVisibility(View.GONE);
                                aobIv.setVisibility(View.GONE);
                                switch (data.getType()) {
                                    case 0:
                                        // The count reads used/max; for example, 3 and 5 give
                                        // (3/5). onClick refuses the tap once used reaches max.
                                        btnTv.setText("帮我写文案(" + data.getAi_draw_num() + "/" + data.getAi_draw_max_num() + ")");
                                        break;
                                    case 1:
                                        btnTv.setText("帮我画图(" + data.getAi_draw_num() + "/" + data.getAi_draw_max_num() + ")");
                                        break;
                                    case 2:
                                        btnTv.setText("帮我写代码(" + data.getAi_draw_num() + "/" + data.getAi_draw_max_num() + ")");
                                        break;
                                    case 3:
                                        btnTv.setText("帮我翻译文本(" + data.getAi_draw_num() + "/" + data.getAi_draw_max_num() + ")");
                                        break;
                                }
                                switch (data.getType()) {
                                    case 0:

                                        break;
                                    case 1:

                                        break;
                                    case 2:

                                        break;
                                    case 3:

                                        break;
                                }
                                break;
                            case 2:
                                btnTv.setText("提醒一下");
                                moYuRelate.setVisibility(View.VISIBLE);
                                aobIv.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.backIv, R.id.btnLinear})
    public void onClick(View view) {
        // backIv just closes the screen; btnLinear dispatches on the cached status and data.
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.btnLinear:
                // Clears the hint preference before branching, so from the next resume on the hint
                // stays hidden, whatever the status.
                SPUtils.getInstance().put("bootStatus_2", false);
                switch (status) {
                    case 0:
                        // The bootStatus copy still holds its resume-time value here. On a first
                        // visit, the entry dialog is shown first and the ad loads only when it is
                        // dismissed; otherwise the ad loads at once.
                        if (bootStatus) {
                            EntryVideoAdDialog entryVideoAdDialog = new EntryVideoAdDialog(StaffActivity.this, guide_reward);
                            entryVideoAdDialog.setOnDismiss(new EntryVideoAdDialog.OnDismiss() {
                                @Override
                                public void onDismiss() {
                                    initAD();
                                }
                            });
                            entryVideoAdDialog.show();
                        } else {
                            initAD();
                        }
                        break;
                    case 2:
                        initAD();
                        break;
                    case 1:
                        // Example: 5 uses of 5 shows a toast and returns without opening any
                        // screen.
                        if(data.getAi_draw_num()>=data.getAi_draw_max_num()){
                            Toast.makeText(StaffActivity.this,"今日次数已用尽",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        switch (data.getType()) {
                            case 0:
                                startActivity(new Intent(StaffActivity.this, CreateActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(StaffActivity.this, CreateImgActivity.class));
                                break;
                            case 2:
                                // Types 2 and 3 open ChatActivity with a preset problem and
                                // answer, a title, and the type both as the use_type string and as
                                // the chatType int.
                                startActivity(new Intent(StaffActivity.this, ChatActivity.class).
                                        putExtra("use_type", "2").
                                        putExtra("answer", "def calculator(): operation = input(\"请选择运算 (+, -, *, /): \") a = float(input(\"请输入第一个数字: \")) b = float(input(\"请输入第二个数字: \")) if operation == '+': print(a + b) elif operation == '-': print(a - b) elif operation == '*': print(a * b) elif operation == '/': print(a / b) else: print(\"请输入正确的运算符号\") calculator() 代码要点： *operation 提示用户选择运算符。 *a 和 b 要求用户输入两个数字，使用 float() 函数将用户输入的字符串转换为浮点数类型。 *使用 if/elif/else 来确定要执行的运算。 *最后，调用函数以检索结果。").
                                        putExtra("problem", "用python编写代码，实现一个计算器功能").
                                        putExtra("title","编程大牛").
                                        putExtra("chatType",2));
                                break;
                            case 3:
                                startActivity(new Intent(StaffActivity.this, ChatActivity.class).
                                        putExtra("use_type", "3").
                                        putExtra("answer", "有志者事竟成\"英文翻译是： can be translated to English as If one has the will, one can achieve anything.").
                                        putExtra("problem", "有志者事竟成的英文翻译和发音是什么？").
                                        putExtra("title","翻译官").
                                        putExtra("chatType",3));
                                break;
                        }
                        break;
                }
                break;
        }
    }
}
