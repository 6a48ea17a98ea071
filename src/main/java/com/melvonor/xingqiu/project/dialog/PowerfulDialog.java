/*
 * Shows a full-screen dialog that plays a short sound, displays profit and staff-passion
 * increments, and fills a container with one feed ad. The constructor builds the listeners and
 * starts the ad request. When a result arrives, onFeedAdLoad keeps the first ad and showFeedAd
 * either has the SDK render it, with onRenderSuccess attaching the view, or builds a self-rendered
 * view at once. setData needs the views to be bound first. dismiss releases the player and the ad,
 * and the dismissed flag makes an ad that arrives later get destroyed instead of shown. Background
 * music is paused and resumed through EventBusUtils string events.
 */
package com.melvonor.xingqiu.project.dialog;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;
import com.melvonor.xingqiu.common.utils.FeedAdUtils;
import com.melvonor.xingqiu.common.utils.UIUtils;
import com.melvonor.xingqiu.main.utils.EventBusUtils;

import java.util.List;

public class PowerfulDialog extends BaseDialog {


    public DialogOnClick onClick;
    @BindView(R.id.fl_content)
    FrameLayout mFeedContainer;

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public OnDismiss onDismiss;

    /**
     * The loaded ad. It is set only in onFeedAdLoad and read by showFeedAd, the render callback
     * and dismiss.
     */
    private TTFeedAd mTTFeedAd;
    private TTAdNative.FeedAdListener mFeedAdListener;
    private MediationExpressRenderListener mExpressAdInteractionListener;
    private TTNativeAd.AdInteractionListener mAdInteractionListener;
    private Activity activity;
    /**
     * Set by dismiss and checked in onFeedAdLoad, so an ad that finishes loading after the dialog
     * has closed is destroyed rather than attached.
     */
    private boolean dismissed;
    /**
     * Read by loadFeedAd during construction, so assigning a new value after the constructor
     * returns does not change the request already sent.
     */
    public String mMediaId = "YOUR_FEED_AD_CODE_ID";

    /**
     * Created fresh by each setData call and released, then nulled, in dismiss. It stays null
     * until the first setData.
     */
    private MediaPlayer mediaPlayer;

    private void playMusic() {
        // 播放音乐
        mediaPlayer.start();
    }

    private void pauseMusic() {
        // 暂停音乐
        mediaPlayer.pause();
    }

    /**
     * Must be called after the view is bound, since it writes to profitNumTv and fireNumTv. It
     * pauses background music first and creates a new MediaPlayer each call, releasing the
     * previous one.
     */
    public void setData(String profitNum, String fireNum) {
        EventBusUtils.postEvent("暂停背景音乐");
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(activity, R.raw.entry_music);
        playMusic();
        // The values are shown exactly as given, with no formatting; for example, profitNum "50"
        // displays as 利润+50.
        profitNumTv.setText("利润+" + profitNum);
        fireNumTv.setText("员工激情+" + fireNum);
    }

    @BindView(R.id.profit_numTv)
    AppCompatTextView profitNumTv;
    @BindView(R.id.fire_numTv)
    AppCompatTextView fireNumTv;

    /**
     * Both the action button and the close icon only dismiss the dialog, and the binding class
     * routes both clicks to this method.
     */
    @OnClick({R.id.btnTV, R.id.closeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTV:
                dismiss();
                break;
            case R.id.closeIv:
                dismiss();
                break;
        }
    }
    public PowerfulDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Ad loading starts here, before setData or show, so the request runs while the caller
        // prepares the dialog. A result that lands after closing is handled through the dismissed
        // flag.
        loadFeedAd();
    }

    /**
     * Requests exactly one feed ad for mMediaId. The accepted image width is 216 dp converted to
     * pixels by UIUtils.dp2px, and the height is 0.
     */
    private void loadFeedAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(UIUtils.dp2px(this.activity, 216), 0)
                .setAdCount(1)
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(this.activity);
        // initListeners must run before the request, because mFeedAdListener is passed here and
        // would otherwise still be null.
        initListeners();
        adNativeLoader.loadFeedAd(adSlot, mFeedAdListener);
    }

    /**
     * Branches on the mediation manager. An express ad is rendered by the SDK and attached later
     * in onRenderSuccess, while a self-rendered ad is built by FeedAdUtils and attached at once.
     * If the manager is null, nothing is attached.
     */
    private void showFeedAd() {
        if (mTTFeedAd == null) {
            Log.i("广告日志", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
        if (mediationManager != null) {
            if (mediationManager.isExpress()) {
                mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                mTTFeedAd.render();
            } else {
                //自渲染
                View feedView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, activity, null, mAdInteractionListener);
                if (feedView != null) {
                    // The view is detached from any old parent first because addView throws for a
                    // view that already has one. removeAllViews then keeps the container to a
                    // single ad.
                    UIUtils.removeFromParent(feedView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(feedView);
                }
            }
        }
    }

    /**
     * Builds the three listeners. The load listener drives showFeedAd, and the others only log,
     * except onRenderSuccess, which attaches the express view.
     */
    private void initListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告日志", "feed load fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the first ad is used, matching setAdCount(1); an empty or null list leaves
                // mTTFeedAd unchanged, and one that comes after the dismiss is destroyed.
                if (list != null && list.size() > 0 && dismissed) {
                    list.get(0).destroy();
                } else if (list != null && list.size() > 0) {
                    Log.d("广告日志", "feed load success");
                    mTTFeedAd = list.get(0);
                    showFeedAd();
                } else {
                    Log.d("广告日志", "feed load success, but list is null");
                }
            }
        };
        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.d("广告日志", "feed express render fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onAdClick() {
                Log.d("广告日志", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("广告日志", "feed express show");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean b) {
                Log.d("广告日志", "feed express render success");
                // Takes the view from mTTFeedAd rather than from the callback's view argument,
                // then repeats the detach-and-replace steps of the self-rendered branch.
                if (mTTFeedAd != null) {
                    View feedView = mTTFeedAd.getAdView();
                    UIUtils.removeFromParent(feedView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(feedView);
                }
            }
        };
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("广告日志", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("广告日志", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("广告日志", "feed show");
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_powerful;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields and click handlers. mFeedContainer, profitNumTv and fireNumTv
        // stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // An outside touch cancels the dialog, and Dialog.cancel ends in dismiss, so the same
        // cleanup runs.
        return true;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The dialog closes first, then the player is released, the ad views are removed and the ad is
     * destroyed before background music resumes. mTTFeedAd stays set after destroy.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The null check lets dismiss run even before initView has bound the container.
        if (mFeedContainer != null) {
            mFeedContainer.removeAllViews();
        }
        if (mTTFeedAd != null) {
            mTTFeedAd.destroy();
        }
        // Posted last, so background music resumes only after this dialog's player has been
        // released.
        EventBusUtils.postEvent("播放背景音乐");
    }

    public interface DialogOnClick {
        void dialogClick();
    }

    public void setOnClick(DialogOnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnDismiss {
        void onDismiss();
    }
}
