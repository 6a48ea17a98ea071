/*
 * Shows a full-screen reward dialog with an animated button and a banner ad from the TTAdSdk ad
 * library placed in a FrameLayout. The constructor starts the ad load at once: loadBannerAd builds
 * the slot, creates the listeners and requests the ad, and the load callback stores the first ad
 * and calls showBannerAd to put its view in the container. Dismissing sets the dismissed flag and
 * destroys any held ad, and the load callback destroys an ad that arrives after that. Tapping the
 * button, if ClickUtil allows it, calls the registered DialogOnClick and then dismisses.
 */
package com.melvonor.xingqiu.lounge.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;
import com.melvonor.xingqiu.common.utils.UIUtils;
import com.melvonor.xingqiu.main.utils.ClickUtil;

import java.util.List;

/**
 * 领取红包弹框
 */
public class ObtainRedenvelopesDialog extends BaseDialog {

    @BindView(R.id.btnIv)
    AppCompatImageView btnIv;




    /**
     * Dialog消失监听
     */

    public interface OnDismiss {

        void onDismiss();
    }





    public OnDismiss onDismiss;

    public void setOnDismiss(OnDismiss onDismiss) {

        this.onDismiss = onDismiss;
    }


    /**
     * 确定取消按钮监听
     */
    public interface DialogOnClick {

        void dialogClick();

    }


    public DialogOnClick onClick;

    public void setOnClick(DialogOnClick onClick) {

        this.onClick = onClick;
    }

    /**
     * Kept from the constructor and used three ways: as the context for the dp-to-pixel
     * conversion, for creating the ad loader, and as the host passed with the dislike callback.
     */
    private Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_obtainredenvelopes;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {


        // btnIv is only set once ButterKnife.bind has run in initView, and it must be non-null
        // here.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.muyutranslate);
        btnIv.startAnimation(animation);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    /**
     * MATCH_PARENT for both width and height.
     */
    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }



    /**
     * 穿山甲banner广告
     */

    @BindView(R.id.frameLayout)
    FrameLayout mBannerContainer;
    /**
     * Holds the ad picked in the load callback; showBannerAd reads it and dismiss destroys it. It
     * stays null until a load succeeds.
     */
    private TTNativeExpressAd mBannerAd;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    /**
     * Set only in dismiss and never reset; once it is true, any ad delivered later is destroyed
     * instead of shown.
     */
    private boolean dismissed;

    /**
     * Code id handed to the ad slot. It is read once, by loadBannerAd from the constructor, so
     * assigning it after construction does not change that request.
     */
    public String mMediaId = "102510207";


    /**
     * The load begins here, before the dialog is shown or its views are bound, so the result can
     * arrive at any later point, including after dismissal.
     */
    public ObtainRedenvelopesDialog(Activity context) {
        super(context);

        this.activity = context;

        loadBannerAd();
    }


    private void loadBannerAd() {
        // Requested size is 272 by 43 dp, each converted with UIUtils.dp2px against the activity.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(UIUtils.dp2px(activity,272.0F), UIUtils.dp2px(activity,43.0F))
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Must come before the request below: mBannerListener is null until this runs, and it is
        // the callback passed to loadBannerExpressAd.
        initListeners();

        //普通banner
        adNative.loadBannerExpressAd(adSlot, mBannerListener);
    }

    /**
     * 展示banner广告
     */
    private void showBannerAd() {
        if (mBannerAd != null){
            //设置广告互动监听回调
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            //设置dislike回调
            mBannerAd.setDislikeCallback(activity, mDislikeCallback);
            //获取广告view
            View bannerView = mBannerAd.getExpressAdView();
            // If the container is not bound yet, the ad view is not added and nothing here tries
            // again; removeAllViews before adding keeps a single banner when a later load replaces
            // the view.
            if (bannerView != null && mBannerContainer != null){
                //把Banner View 添加到banner容器中
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
            }
        }else {
            Log.d("广告日志", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }


    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告日志", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used; one that comes after the dismiss is destroyed.
                if (ads != null && ads.size() > 0 && dismissed) {
                    ads.get(0).destroy();
                } else if (ads != null && ads.size() > 0){
                    Log.d("广告日志", "banner load success");
                    mBannerAd = ads.get(0);
                    showBannerAd();
                }else {
                    // Also reached for an empty list; in that case no ad is stored and nothing is
                    // shown.
                    Log.d("广告日志","banner load success, but list is null");
                }
            }
        };
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("广告日志", "banner clicked");
            }
            @Override
            public void onAdShow(View view, int type) {
                Log.d("广告日志", "banner showed");
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("广告日志", "banner renderFail, errCode" + code + ", errMsg: " + msg);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("广告日志", "banner render success");
            }
        };
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("广告日志", "banner closed");
            }
            @Override
            public void onCancel() { }
            @Override
            public void onShow() { }
        };

    }

    /**
     * The ad is destroyed after the dialog is dismissed, and so is one whose load finishes
     * afterwards.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
        if (mBannerAd != null){
            //释放广告资源
            mBannerAd.destroy();
        }
    }


    @OnClick({R.id.btnIv})
    public void onClick(View view) {
        // Taps go ahead only when ClickUtil.isFastClick() returns true; on false the callback is
        // not called and the dialog stays open.
        if (!ClickUtil.isFastClick()) {

            return;
        }

        switch (view.getId()) {

            case R.id.btnIv:
                if (onClick != null) {
                    onClick.dialogClick();
                }

                // This calls the overriding dismiss, so a tap also sets dismissed and destroys any
                // loaded ad.
                dismiss();
                break;

        }
    }


}
