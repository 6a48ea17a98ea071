/*
 * Loads and plays a rewarded video ad through TTAdSdk and reports the outcome to two optional
 * callbacks. loadRewardVideoAd shows a blocking loading dialog, posts a pause event on the event
 * bus and requests the ad with the load listener built in the constructor. When the SDK reports
 * the video cached, that listener stores the ad and calls showRewardVideoAd, which attaches the
 * interaction listener and plays it. The interaction listener sets isVideoComplete when a valid
 * reward arrives, and on close reports the shown slot id and eCPM only if that flag is set. A load
 * failure and a close each post a resume event and unregister the manager from the event bus.
 */
package com.melvonor.xingqiu.common.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.utils.LoadingDialog;
import com.melvonor.xingqiu.main.MessageEvent;
import com.melvonor.xingqiu.main.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TTRewardVideoAdManager {

    private Activity activity;
    /**
     * Holds only the latest dialog: showProgressDialog dismisses the old one before replacing it,
     * and each load outcome dismisses it.
     */
    private LoadingDialog progressDialog;
    /**
     * Sent as the code id of the AdSlot in loadRewardVideoAd; there is no setter, so every load
     * from this class uses this value.
     */
    private String mMediaId = "102510011";
    /**
     * 视频是否播放完
     */
    private boolean isVideoComplete = false;
    /**
     * 视频激励广告
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Built once in initListeners and passed to each load request; its cached-with-ad callback is
     * what starts playback.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * 视频激励广告 交互监听
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;


    /**
     * 激励视频监听结果回调
     */
    public interface RewardVideoListenerCallback {
        /**
         * Called with the SDK error when loading fails, and also with code 0 and a fixed message
         * when playback errors, so it is not limited to load errors.
         */
        void onAdLoadFail(int code, String message);
    }

    /**
     * May stay null; each call site checks it before invoking.
     */
    private RewardVideoListenerCallback mRewardVideoListenerCallback;

    /**
     * 激励视频监听 交互结果回调
     */
    public interface RewardVideoAdInteractionListenerCallback {
        /**
         * Fires only when the ad closes after a valid reward; slotId and ecpm are the strings the
         * mediation manager reports for the shown ad.
         */
        void onAdClose(String slotId, String ecpm);
    }

    private RewardVideoAdInteractionListenerCallback mRewardVideoAdInteractionListenerCallback;

    /**
     * Set both callbacks before loadRewardVideoAd; events that arrive while a callback is null are
     * only logged, not reported.
     */
    public void setRewardVideoListenerCallback(RewardVideoListenerCallback rewardVideoListenerCallback) {
        mRewardVideoListenerCallback = rewardVideoListenerCallback;
    }

    public void setRewardVideoAdInteractionListenerCallback(RewardVideoAdInteractionListenerCallback rewardVideoAdInteractionListenerCallback) {
        mRewardVideoAdInteractionListenerCallback = rewardVideoAdInteractionListenerCallback;
    }

    /**
     * Registers with the event bus as soon as the manager is built, until its ad closes or fails to
     * load. The empty subscriber below gives the class the subscribe method that registration needs.
     */
    public TTRewardVideoAdManager(Activity activity) {
        this.activity = activity;
        EventBusUtils.register(this);
        // The listeners must exist before loadRewardVideoAd hands mRewardVideoListener to the SDK,
        // so they are built here rather than lazily.
        initListeners();
    }


    /**
     * Dismisses any dialog still held, then builds a new non-cancelable one so the user cannot
     * back out while the ad loads; only the show call is posted to the activity's UI thread.
     */
    public void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = new LoadingDialog(activity, R.style.LoadingDialog);
        progressDialog.setCancelable(false);
        if (progressDialog == null || progressDialog.isShowing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });

    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * 加载广告
     */
    public void loadRewardVideoAd() {
        // Cleared so a reward from an earlier round cannot make this round's close report a
        // result.
        isVideoComplete = false;
        showProgressDialog();

        //使背景音乐暂停
        EventBusUtils.postEvent("暂停背景音乐");

        // Only the code id and orientation are set; the load result arrives later in
        // mRewardVideoListener.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .build();

        // A new TTAdNative is created from the activity on each call.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * 展示广告
     */
    public void showRewardVideoAd() {
        // Does nothing until a load has delivered an ad; the interaction listener is attached
        // before showing so the reward and close callbacks are in place when playback starts.
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);

            mTTRewardVideoAd.showRewardVideoAd(activity);
        }
    }


    private void initListeners() {

        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Dismissing first keeps the blocking dialog from outliving a failed load; after
                // reporting, music resumes and the registration made in the constructor ends.
                dismissProgressDialog();
                Log.i("广告日志", "reward load fail: errCode: " + code + ", errMsg: " + message);
                if (null != mRewardVideoListenerCallback) {
                    mRewardVideoListenerCallback.onAdLoadFail(code, message);
                }
                EventBusUtils.postEvent("播放背景音乐");
                EventBusUtils.unregister(TTRewardVideoAdManager.this);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                dismissProgressDialog();
                Log.i("广告日志", "reward load success");
                // Stores the ad without playing it; playback waits for the cached callback below.
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                // This variant has no ad argument, so it only logs; the overload below is the one
                // that plays.
                Log.i("广告日志", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("广告日志", "reward cached success 2");
                dismissProgressDialog();
                mTTRewardVideoAd = ad;
                // Playback starts here, once the video is cached, using the ad passed with this
                // callback.
                showRewardVideoAd();
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i("广告日志", "reward show");

            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("广告日志", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("广告日志", "reward close");
                // Unregisters whether or not a reward was earned.
                EventBusUtils.unregister(TTRewardVideoAdManager.this);
                // Example: onRewardArrived(true) sets the flag during playback, so on close
                // getShowEcpm supplies slotId and ecpm, onAdClose receives both and the flag is
                // cleared; in every case the music event is posted afterwards.
                if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
                    // Only a valid reward sets this flag. Closing without one reports nothing.
                    if (isVideoComplete) {
                        //获取展示广告的slotId与ecpm
                        MediationAdEcpmInfo mediationAdEcpmInfo = mTTRewardVideoAd.getMediationManager().getShowEcpm();
                        String slotId = mediationAdEcpmInfo.getSlotId();
                        String price = mediationAdEcpmInfo.getEcpm();
                        if (null != mRewardVideoAdInteractionListenerCallback) {
                            mRewardVideoAdInteractionListenerCallback.onAdClose(slotId, price);
                        }
                        // Reset so a second close on the same ad cannot report twice.
                        isVideoComplete = false;
                    }
                }
                //开始播放背景音乐
                EventBusUtils.postEvent("播放背景音乐");
            }

            @Override
            public void onVideoComplete() {
                Log.i("广告日志", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("广告日志", "reward onVideoError");
                // Playback errors reuse the load-failure callback with code 0; unlike onError this
                // path neither dismisses the dialog nor unregisters from the event bus.
                if (null != mRewardVideoListenerCallback) {
                    mRewardVideoListenerCallback.onAdLoadFail(0, "reward onVideoError");
                }
                EventBusUtils.postEvent("播放背景音乐");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("广告日志", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // A false value leaves the flag as it was; it never clears it.
                if (isRewardValid) {
                    isVideoComplete = true;
                }
                Log.i("广告日志", "reward onRewardArrived：" + isRewardValid);
            }

            @Override
            public void onSkippedVideo() {
                Log.i("广告日志", "reward onSkippedVideo");
            }
        };

    }


    /**
     * Delivered on the main thread; the body ignores every MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

}
