// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** An express feed ad whose view is a plain empty View; render() reports success. */
public class TTFeedAd implements TTNativeAd {
    private final View adView;
    private final AdSlot slot;
    private final MediationNativeManager mediationManager = new MediationNativeManager();
    private MediationExpressRenderListener renderListener;

    TTFeedAd(View adView, AdSlot slot) {
        this.adView = adView;
        this.slot = slot;
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    /**
     * Rendering always succeeds here, unlike the SDK, which can report a render failure.
     */
    public void render() {
        TTAdSdk.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(adView, slot.imgAcceptedWidth, slot.imgAcceptedHeight, true);
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
    }
}
