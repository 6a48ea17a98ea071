/*
 * Drives the project home screen: it fetches home data whenever the fragment resumes or its
 * visibility flips, then fills in the nickname, avatar, profit, a fire progress bar and four staff
 * portraits from the JSON that ProjectViewModel posts. Each LiveData observer parses its string
 * with Gson and closes the progress dialog. It then updates views, opens an activity, shows a
 * dialog or toasts the server message. Reward-video ads load through TTRewardVideoAdManager, and
 * on close their request and sid ids go back to the view model, whose reply raises the reward or
 * fire dialog. A delayed setup call caches server configuration in SPUtils, and an EventBus
 * message plays the sign-in sound while pausing background music.
 */
package com.melvonor.xingqiu.project.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenviro.xingqiu.create.model.CreateViewModel;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ad.TTRewardVideoAdManager;
import com.melvonor.xingqiu.finance.activity.ProfitDetailsActivity;
import com.melvonor.xingqiu.lounge.dialog.ShowVideoDialog;
import com.melvonor.xingqiu.main.ui.activity.GuideEntryActivity;
import com.melvonor.xingqiu.main.utils.EventBusUtils;
import com.melvonor.xingqiu.project.activity.SetUpActivity;
import com.melvonor.xingqiu.project.activity.SignActivity;
import com.melvonor.xingqiu.project.activity.StaffActivity;
import com.melvonor.xingqiu.project.activity.TaskActivity;
import com.melvonor.xingqiu.project.bean.AddFireBean;
import com.melvonor.xingqiu.project.bean.AdvertReportBean;
import com.melvonor.xingqiu.project.bean.HomeBean;
import com.melvonor.xingqiu.project.bean.SetUpBean;
import com.melvonor.xingqiu.project.bean.StaffInfoBean;
import com.melvonor.xingqiu.project.dialog.IncentiveAdDialog;
import com.melvonor.xingqiu.project.dialog.PowerfulDialog;
import com.melvonor.xingqiu.project.dialog.RewardAdDialog;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟开发的fragment
 */
@AndroidEntryPoint
public class ProjectFragment extends Hilt_ProjectFragment {

    @BindView(R.id.nameTv)
    AppCompatTextView nameTv;
    @BindView(R.id.profitTv)
    AppCompatTextView profitTv;
    @BindView(R.id.headIv)
    AppCompatImageView headIv;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fire_numTv)
    AppCompatTextView fire_numTv;
    @BindView(R.id.operateIv)
    AppCompatImageView operateIv;
    @BindView(R.id.designIv)
    AppCompatImageView designIv;

    @BindView(R.id.developIv)
    AppCompatImageView developIv;
    @BindView(R.id.businessIv)
    AppCompatImageView businessIv;

    @BindView(R.id.btnIv)
    AppCompatImageView btnIv;
    @BindView(R.id.signIv)
    AppCompatImageView signIv;

    @BindView(R.id.handIv)
    AppCompatImageView handIv;
    @BindView(R.id.handIv_btn)
    AppCompatImageView handIv_btn;


    private ProjectViewModel projectViewModel;
    private CreateViewModel createViewModel;
    private boolean isVisibleToUserInFrag;
    /**
     * Filled by initStaff from staff indices 0 to 3 (operate, design, develop, business) and read
     * by onClick; each stays null until home data with at least four staff entries has arrived.
     */
    private HomeBean.DataBean.StaffBean operateBean, designBean, developBean, businessBean;

    private TTRewardVideoAdManager ttRewardVideoAdManager;
    /**
     * Last fire_num from home data, cached for the btnIv click; it is 0 until the first home
     * reply, so a tap before loading takes the ad branch.
     */
    private int fire_num;

    //音频播放器
    private MediaPlayer mediaPlayer;

    /**
     * 开始播放音乐
     */
    private void playMusic() {
        // Only onMessageEvent starts the sound; nothing in this class calls pauseMusic.
        mediaPlayer.start();
    }

    /**
     * 暂停播放音乐
     */
    private void pauseMusic() {
        mediaPlayer.pause();
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Needed for onMessageEvent to receive posts; paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        // Closed by whichever observer replies first, since every observer calls
        // dismissProgressDialog.
        showProgressDialog();
        //音效
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.sign_music);
        //执行设置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the current thread's looper half a second after content is ready. It
                // dereferences createViewModel, which is assigned in observeViewModels, so that
                // must have run by then; the reply arrives in the getSetupDataSource observer.
                createViewModel.setup();
            }
        }, 500);
    }

    private void initHomeData() {
        // Guard needed because setUserVisibleHint and onResume can call this before
        // observeViewModels has created the view model.
        if (projectViewModel != null) {
            projectViewModel.getHome();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on each flip, in both directions. With the field starting false, a hint of true
        // loads and stores true; a repeated true does nothing; a later false loads again and
        // stores false.
        if (this.isVisibleToUserInFrag != isVisibleToUser) {
            initHomeData();
            this.isVisibleToUserInFrag = isVisibleToUser;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means returning from any activity launched here redraws
        // profit, fire and staff.
        initHomeData();
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.fragment_project;
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // Both view models are created once and scoped to this fragment, so repeated
        // observeViewModels calls reuse the same instances.
        if (projectViewModel == null) {
            projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        }
        if (createViewModel == null) {
            createViewModel = new ViewModelProvider(this).get(CreateViewModel.class);
        }
        projectViewModel.getHomeDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                try {
                    HomeBean homeBean = new Gson().fromJson(s, HomeBean.class);
                    if (homeBean != null && homeBean.getData() != null) {
                        HomeBean.DataBean dataBean = homeBean.getData();
                        // String concatenation turns a null nickname or avatar into the text
                        // "null", which is what gets stored and shown.
                        SPUtils.getInstance().put("nickname", "" + dataBean.getNickname());
                        SPUtils.getInstance().put("avatar", "" + dataBean.getAvatar());

                        nameTv.setText("" + dataBean.getNickname());
                        profitTv.setText("" + dataBean.getProfit());//收益

                        Glide.with(getContext()).load("" + dataBean.getAvatar()).into(headIv);

                        //进度条
                        fire_numTv.setText(dataBean.getFire_num() + "%");
                        progressBar.setProgress(dataBean.getFire_num());
                        progressBar.setMax(dataBean.getFire_max_num());
                        // Cached after the views are set, so the btnIv click sees the latest
                        // value.
                        fire_num = dataBean.getFire_num();

                        //员工
                        if (dataBean.getStaff() != null && dataBean.getStaff().size() >= 4) {
                            // With fewer than four entries the portraits and staff beans from the
                            // previous reply stay as they were.
                            initStaff(dataBean.getStaff());
                        }

                        //招聘通知
                        if (dataBean.getStaff_event() != null) {
                            HomeBean.DataBean.StaffEventBean staffEventBean = dataBean.getStaff_event();
                            // A new dialog is built each time a home reply carries staff_event, so
                            // every refresh (resume or visibility flip) can show it again.
                            ShowVideoDialog showVideoDialog = new ShowVideoDialog(getActivity());
                            showVideoDialog.setData(staffEventBean.getType(), "" + staffEventBean.getOccupation(), "" + staffEventBean.getContent(), "" + staffEventBean.getButton());
                            showVideoDialog.setOnClick(new ShowVideoDialog.DialogOnClick() {
                                @Override
                                public void dialogClick() {
                                    // Type 1 routes the closed ad to advertReport, whose reply
                                    // shows RewardAdDialog.
                                    initAD(1);
                                }
                            });
                            showVideoDialog.show();
                        }
                    }
                } catch (Exception e) {
                    // An exception midway leaves the views partly updated; the fields set before
                    // it keep their new values.
                    e.printStackTrace();
                }
            }
        });


        //GetStaffInfo
        projectViewModel.getStaffInfoSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                try {
                    StaffInfoBean staffInfoBean = new Gson().fromJson(s, StaffInfoBean.class);
                    if (staffInfoBean != null && staffInfoBean.getCode() == 200 && staffInfoBean.getData() != null) {
                        StaffInfoBean.DataBean dataBean = staffInfoBean.getData();

                        Intent intent = new Intent(getContext(), GuideEntryActivity.class);
                        intent.putExtra("type", "" + dataBean.getType());
                        intent.putExtra("staff_id", "" + dataBean.getStaff_id());
                        startActivity(intent);


                    } else {
                        // Reached for a non-200 code or missing data, showing the server's message
                        // text.
                        Toast.makeText(getContext(), "" + staffInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //配置信息
        createViewModel.getSetupDataSource().observe(this, new Observer<String>() {
            // Caches server configuration in SPUtils for other screens to read; nothing here reads
            // it back.
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                try {
                    SetUpBean setUpBean = new Gson().fromJson(s, SetUpBean.class);
                    if (setUpBean != null && setUpBean.getData() != null) {
                        SetUpBean.DataBean dataBean = setUpBean.getData();
                        if (dataBean != null) {
                            SPUtils.getInstance().put("official_email", "" + dataBean.getOfficial_email());
                            //聊天服务ip、端口
                            SPUtils.getInstance().put("server_ip", dataBean.getChat_socket().getServer_ip());
                            SPUtils.getInstance().put("port", dataBean.getChat_socket().getPort());
                            //创作服务端口
                            SPUtils.getInstance().put("creation_port", dataBean.getCreation_socket().getPort());
                            //复制用户邀请码的地址
                            SPUtils.getInstance().put("copy_url", dataBean.getUser().getInvite_link());
                            SPUtils.getInstance().put("vip_page_type", dataBean.getVip_page_type());
                            //是否付费
                            SPUtils.getInstance().put("is_payment", dataBean.getUser().getIs_payment());

                            SPUtils.getInstance().put("video_call", dataBean.getAi().getVideo_call());
                            SPUtils.getInstance().put("video_normal", dataBean.getAi().getVideo_normal());
                            SPUtils.getInstance().put("video_avatar", dataBean.getAi().getVideo_avatar());

                            //声音通话socket
                            SPUtils.getInstance().put("voice_port", "" + dataBean.getVoice_socket().getPort());

                            //阿里云密钥key
                            if (dataBean.getAliyun_oss() != null) {
                                // Only this key group is null-checked; when absent, the previously
                                // stored key_id, secret, domain, bucket and endpoint remain.
                                SetUpBean.DataBean.AliyunOssBean aliyunOssBean = dataBean.getAliyun_oss();
                                SPUtils.getInstance().put("key_id", "" + aliyunOssBean.getKey_id());
                                SPUtils.getInstance().put("secret", "" + aliyunOssBean.getSecret());
                                SPUtils.getInstance().put("domain", "" + aliyunOssBean.getDomain());
                                SPUtils.getInstance().put("bucket", "" + aliyunOssBean.getBucket());
                                SPUtils.getInstance().put("endpoint", "" + aliyunOssBean.getEndpoint());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //派发 激励广告上报
        projectViewModel.getAdvertReportSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                // Malformed JSON is logged like the observers above do, and leaves the bean null.
                AdvertReportBean advertReportBean = null;
                try {
                    advertReportBean = new Gson().fromJson(s, AdvertReportBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (advertReportBean != null && advertReportBean.getCode() == 200 && advertReportBean.getData() != null) {
                    // Shows the granted num under the fixed title, with an empty third field.
                    RewardAdDialog rewardAdDialog = new RewardAdDialog(getActivity());
                    rewardAdDialog.setData("奖励", "" + advertReportBean.getData().getNum(), "");
                    rewardAdDialog.show();


                } else if (advertReportBean != null) {
                    // A null bean shows nothing. This bean exposes getMsg while the others use
                    // getMessage.
                    Toast.makeText(getContext(), "" + advertReportBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

        });

        //激励广告加火力上报
        projectViewModel.getAddFireSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                dismissProgressDialog();
                // Parsed as above; a null bean shows nothing.
                AddFireBean addFireBean = null;
                try {
                    addFireBean = new Gson().fromJson(s, AddFireBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (addFireBean != null && addFireBean.getCode() == 200 && addFireBean.getData() != null) {
                    // Shows the profit_num and fire_num returned for the ad; the home progress bar
                    // itself only updates on the next home reload.
                    PowerfulDialog powerfulDialog = new PowerfulDialog(getActivity());
                    powerfulDialog.setData("" + addFireBean.getData().getProfit_num(), "" + addFireBean.getData().getFire_num());
                    powerfulDialog.show();
                } else if (addFireBean != null) {
                    // Unlike the advert report reply, this bean's text comes from getMessage.
                    Toast.makeText(getContext(), "" + addFireBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    //员工控制
    private void initStaff(List<HomeBean.DataBean.StaffBean> staff) {
        //运营
        operateBean = staff.get(0);
        // Status -1 loads the _0 portrait, 0 and 1 share the _1 portrait, and 2 loads _2. Any
        // other value leaves the current image. The three blocks below follow the same mapping.
        if (operateBean != null) {
            switch (operateBean.getStatus()) {
                case -1:
                    Glide.with(getContext()).load(R.mipmap.operate_0).into(operateIv);
                    break;
                case 0:
                case 1:
                    Glide.with(getContext()).load(R.mipmap.operate_1).into(operateIv);
                    break;
                case 2:
                    Glide.with(getContext()).load(R.mipmap.operate_2).into(operateIv);
                    break;
            }
        }

        //设计
        designBean = staff.get(1);
        if (designBean != null) {
            switch (designBean.getStatus()) {
                case -1:
                    Glide.with(getContext()).load(R.mipmap.design_0).into(designIv);
                    break;
                case 0:
                case 1:
                    Glide.with(getContext()).load(R.mipmap.design_1).into(designIv);
                    break;
                case 2:
                    Glide.with(getContext()).load(R.mipmap.design_2).into(designIv);
                    break;
            }
        }


        //开发
        developBean = staff.get(2);
        if (developBean != null) {
            switch (developBean.getStatus()) {
                case -1:
                    Glide.with(getContext()).load(R.mipmap.develop_0).into(developIv);
                    break;
                case 0:
                case 1:
                    Glide.with(getContext()).load(R.mipmap.develop_1).into(developIv);
                    break;
                case 2:
                    Glide.with(getContext()).load(R.mipmap.develop_2).into(developIv);
                    break;
            }
        }

        //商务
        businessBean = staff.get(3);
        if (businessBean != null) {
            switch (businessBean.getStatus()) {
                case -1:
                    Glide.with(getContext()).load(R.mipmap.business_0).into(businessIv);
                    break;
                case 0:
                case 1:
                    Glide.with(getContext()).load(R.mipmap.business_1).into(businessIv);
                    break;
                case 2:
                    Glide.with(getContext()).load(R.mipmap.business_2).into(businessIv);
                    break;
            }
        }


        //手指
        initHand(SPUtils.getInstance().getBoolean("bootStatus_1", true), false, handIv);
        // With default flags the first hand shows (bootStatus_1 true, btn false), and the second
        // hides because bootStatus_4 and bootStatus_3 both default to true. It shows only once
        // bootStatus_3 is stored false while bootStatus_4 stays true.
        initHand(SPUtils.getInstance().getBoolean("bootStatus_4", true), SPUtils.getInstance().getBoolean("bootStatus_3", true), handIv_btn);


    }

    //手指动画
    private void initHand(boolean left, boolean btn, AppCompatImageView handIv) {
        // Each visible call starts a new infinite animator, kept in the view's tag; the one before
        // it on the same view is cancelled first, and the last at onDestroy.
        if (handIv.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) handIv.getTag()).cancel();
        }
        // Visible only when left is true and btn is false; for example left=true, btn=true hides
        // the hand.
        if (left && btn == false) {
            handIv.setVisibility(View.VISIBLE);

            // Scales the hand between 1.0 and 1.1 linearly, 400 ms each way, reversing forever
            // until cancelled.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.1f);
            animator.setDuration(400);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    handIv.setScaleX(animatedValue);
                    handIv.setScaleY(animatedValue);
                }
            });
            animator.start();
            // Kept in the tag so the next initHand call and onDestroy can find and cancel this
            // animator.
            handIv.setTag(animator);

        } else {
            // The animator, if any, was already cancelled above, so a hidden hand keeps nothing
            // running.
            handIv.setVisibility(View.GONE);
        }
    }

    /**
     * Profile views open SetUpActivity, the four portraits go through openStaff, and btnIv
     * branches on fire_num. Profit and sign-in open their activities.
     */
    @OnClick({R.id.headRelate, R.id.nameTv, R.id.tv, R.id.operateIv, R.id.designIv, R.id.developIv, R.id.businessIv, R.id.btnIv, R.id.profitLinear, R.id.signIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headRelate:
            case R.id.nameTv:
            case R.id.tv:
                //个人资料
                startActivity(new Intent(getContext(), SetUpActivity.class));
                break;
            case R.id.operateIv:
                //运营
                openStaff(operateBean);

                break;
            case R.id.designIv:
                //设计
                openStaff(designBean);
                break;
            case R.id.developIv:
                //开发
                openStaff(developBean);
                break;
            case R.id.businessIv:
                //商务
                openStaff(businessBean);
                break;
            case R.id.btnIv:
                //式神 进度条
                if (fire_num == 0) {
                    // Taken whenever fire_num is 0, including before the first home reply.
                    IncentiveAdDialog incentiveAdDialog = new IncentiveAdDialog(getActivity());
                    incentiveAdDialog.setOnClick(new IncentiveAdDialog.DialogOnClick() {
                        @Override
                        public void dialogClick() {
                            // Type 2 routes the closed ad to addFire, whose reply shows
                            // PowerfulDialog.
                            initAD(2);
                        }
                    });
                    incentiveAdDialog.show();
                } else {
                    startActivity(new Intent(getContext(), TaskActivity.class));

                }
                break;
            case R.id.profitLinear:
                //收益
                startActivity(new Intent(getContext(), ProfitDetailsActivity.class));
                break;
            case R.id.signIv:
                //签到
                startActivity(new Intent(getContext(), SignActivity.class));
                break;

        }
    }

    /**
     * 员工点击
     */
    private void openStaff(HomeBean.DataBean.StaffBean staffBean) {
        // Nothing to open before the home data has brought the staff.
        if (staffBean == null) {
            return;
        }
        // Status -1, the same status that shows the _0 portrait, asks the server for staff info by
        // type instead of opening StaffActivity.
        if (staffBean.getStatus() == -1) {
            //获取员工信息
            showProgressDialog();
            projectViewModel.staffInfo("" + staffBean.getType());
        } else {
            Intent intent = new Intent(getContext(), StaffActivity.class);
            intent.putExtra("staff_id", "" + staffBean.getStaff_id());
            startActivity(intent);
        }
    }

    /**
     * 广告派发请求
     */
    private void initAD(int type) {
        // Each call builds a fresh manager and replaces the field, so only the latest ad's
        // callbacks are held here.
        ttRewardVideoAdManager = new TTRewardVideoAdManager(getActivity());
        ttRewardVideoAdManager.setRewardVideoListenerCallback(new TTRewardVideoAdManager.RewardVideoListenerCallback() {
            @Override
            public void onAdLoadFail(int code, String msg) {
                Toast.makeText(getActivity(), "广告加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        ttRewardVideoAdManager.setRewardVideoAdInteractionListenerCallback(new TTRewardVideoAdManager.RewardVideoAdInteractionListenerCallback() {
            @Override
            public void onAdClose(String requestId, String sid) {
                // Closed by the advertReport or addFire observer once the server replies.
                showProgressDialog();
                if (type == 1) {
                    //请求员工 广告
                    projectViewModel.advertReport(requestId, sid);
                } else if (type == 2) {
                    //请求式神 广告
                    projectViewModel.addFire(requestId, sid);
                }

            }
        });
        ttRewardVideoAdManager.loadRewardVideoAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Null checks cover views that were never bound; cancelling here stops the infinite scale
        // animations.
        for (View hand : new View[]{handIv, handIv_btn}) {
            if (hand != null && hand.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) hand.getTag()).cancel();
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Only this exact message is handled; any other string posted on the bus is ignored.
        if (message.equals("签到音乐")) {
            EventBusUtils.postEvent("暂停背景音乐");
            // Replaces any earlier listener each time; when the sign-in sound finishes, background
            // music is asked to resume.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    EventBusUtils.postEvent("播放背景音乐");

                }
            });
            playMusic();
        }
    }


}
