/*
 * Shows a full-screen dialog with a title, a profit increment, an action button, a single feed ad
 * and an optional pulsing hand hint. Ad loading starts in the constructor and flows through
 * onFeedAdLoad and showFeedAd into mFeedContainer, and the dismissed flag destroys an ad that
 * arrives after closing. setData needs the views to be bound; it sets the texts, starts a sound
 * and, for one fixed title, shows the hint while a stored flag allows it. dismiss stops
 * everything, notifies the dismiss listener and clears that flag. The action button passes the
 * type given to setData back to the DialogOnClick callback.
 */
package com.melvonor.xingqiu.project.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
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

import pl.droidsonroids.gif.GifImageView;

public class RewardAdDialog extends BaseDialog {


    /**
     * Receives the stored type when the action button is pressed. If it is null, that button only
     * dismisses the dialog.
     */
    public DialogOnClick onClick;
    @BindView(R.id.fl_content)
    FrameLayout mFeedContainer;

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public OnDismiss onDismiss;

    private TTFeedAd mTTFeedAd;
    private TTAdNative.FeedAdListener mFeedAdListener;
    private MediationExpressRenderListener mExpressAdInteractionListener;
    private TTNativeAd.AdInteractionListener mAdInteractionListener;
    private Activity activity;
    /**
     * Read by loadFeedAd during construction, so changing it after the constructor returns has no
     * effect on the request.
     */
    public String mMediaId = "YOUR_FEED_AD_CODE_ID";

    private MediaPlayer mediaPlayer;
    /**
     * Kept so that dismiss can cancel the endlessly repeating hint animation. It is set only when
     * the hint is shown.
     */
    private ValueAnimator handAnimator;
    /**
     * Set by dismiss and checked in onFeedAdLoad, so an ad that loads after closing is destroyed
     * instead of attached.
     */
    private boolean dismissed;

    private void playMusic() {
        // 播放音乐
        mediaPlayer.start();
    }

    private void pauseMusic() {
        // 暂停音乐
        mediaPlayer.pause();
    }

    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.profit_numTv)
    AppCompatTextView profitNumTv;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.handIv)
    AppCompatImageView handIv;
    @BindView(R.id.closeIv)
    AppCompatImageView closeIv;
    @BindView(R.id.relate)
    RelativeLayout relate;
    @BindView(R.id.gifIv)
    GifImageView gifIv;
    @BindView(R.id.btnTV)
    AppCompatTextView btnTV;
    /**
     * Stored by setData and handed to onClick.dialogClick. It is null until setData runs.
     */
    private String type;
    @BindView(R.id.view)
    View view;

    public void setData(String title, String profitNum, String type) {
        EventBusUtils.postEvent("暂停背景音乐");
        this.type = type;
        // Only this exact title shows or hides the hand. For any other title, handIv keeps
        // whatever visibility it already had.
        if ("完成入职培训".equals(title)) {
            // The stored flag defaults to true, so the hint appears until dismiss first writes
            // false under the same key.
            boolean bootStatus = SPUtils.getInstance().getBoolean("bootStatus_" + (3), true);
            if (bootStatus) {
                handIv.setVisibility(View.VISIBLE);
                // The scale pulses between 1.0 and 1.10: 400 ms up, then 400 ms back because of
                // REVERSE. One full pulse takes 800 ms and repeats until dismiss cancels it.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.10f);
                valueAnimator.setDuration(400);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setRepeatMode(ValueAnimator.REVERSE);

                valueAnimator.setInterpolator(new LinearInterpolator());

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        handIv.setScaleX(animatedValue);
                        handIv.setScaleY(animatedValue);
                    }
                });
                valueAnimator.start();
                handAnimator = valueAnimator;

            } else {
                handIv.setVisibility(View.GONE);
            }
        }
        // Releases a player left by an earlier setData call, so only one player exists at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(activity, R.raw.reward_music);
        playMusic();
        // Appending an empty string turns a null title into the text "null" rather than failing.
        titleTv.setText(title + "");
        profitNumTv.setText("利润+" + profitNum);
        // type must not be null here, because equals is called on it. The value "1" selects the
        // first label, and any other value selects the second.
        if (type.equals("1")) {
            btnTV.setText("提现");
        } else {
            btnTV.setText("去赚钱");
        }

    }

    public RewardAdDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The ad request starts here, before setData or show are called.
        loadFeedAd();
    }

    /**
     * Requests one feed ad for mMediaId, with an accepted image width of 216 dp in pixels and a
     * height of 0.
     */
    private void loadFeedAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(UIUtils.dp2px(this.activity, 216), 0)
                .setAdCount(1)
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(this.activity);
        // The listeners must exist before the request, because mFeedAdListener is passed to
        // loadFeedAd.
        initListeners();
        adNativeLoader.loadFeedAd(adSlot, mFeedAdListener);
    }

    /**
     * An express ad is rendered by the SDK and attached in onRenderSuccess. A self-rendered ad is
     * built by FeedAdUtils and attached here. If the mediation manager is null, nothing is shown.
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
                    // Detaching first avoids addView throwing for a view that already has a
                    // parent. Clearing the container keeps only one ad in it.
                    UIUtils.removeFromParent(feedView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(feedView);
                }
            }
        }
    }

    private void initListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告日志", "feed load fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Takes the first ad only; an empty result leaves the container untouched, and one
                // that comes after the dismiss is destroyed.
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
                // Uses the ad's own view rather than the callback argument, with the same
                // detach-and-replace steps.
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
        return R.layout.dialog_rewardad;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // setData relies on every @BindView field, so they must be set here before setData is
        // called.
        ButterKnife.bind(this);
        getDimension(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.closeIv, R.id.btnTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeIv:
                dismiss();
                break;
            case R.id.btnTV:
                // The callback runs before dismiss, while the dialog's fields are still set. It
                // receives whatever type setData stored.
                if (onClick != null) {
                    onClick.dialogClick(type);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // An outside touch cancels the dialog, which ends in dismiss and its full cleanup,
        // including the onDismiss call.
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
     * The order is: close the dialog, stop the hint and release the player, clear and destroy the
     * ad, notify the dismiss listener, turn off the hint for later shows, then resume background
     * music.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Checked by onFeedAdLoad, so an ad that loads after this point is destroyed.
        dismissed = true;
        if (handAnimator != null) {
            handAnimator.cancel();
        }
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
        // Runs on every dismiss path, which includes the close icon, the action button and an
        // outside touch.
        if (onDismiss != null) {
            onDismiss.onDismiss();
        }
        // Written on every dismiss, so the hand hint shows only until this dialog first closes.
        // Later setData calls with the fixed title then hide it.
        SPUtils.getInstance().put("bootStatus_" + 3, false);
        EventBusUtils.postEvent("播放背景音乐");
    }

    public interface DialogOnClick {
        void dialogClick(String type);
    }

    public void setOnClick(DialogOnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnDismiss {
        void onDismiss();
    }
}
