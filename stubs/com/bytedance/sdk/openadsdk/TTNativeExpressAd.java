// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** An express (banner) ad whose view is a plain empty View; it reports render success to its listener. */
public class TTNativeExpressAd {
    private final View adView;
    private final AdSlot slot;

    TTNativeExpressAd(View adView, AdSlot slot) {
        this.adView = adView;
        this.slot = slot;
    }

    /**
     * Setting the listener reports render success here; the SDK waits for render().
     */
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        TTAdSdk.post(() -> listener.onRenderSuccess(adView, slot.imgAcceptedWidth, slot.imgAcceptedHeight));
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getExpressAdView() {
        return adView;
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
