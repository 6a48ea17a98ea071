// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/** A plain empty view; once the code sets its listener, the ad reports shown, then closed (countdown end). */
public class CSJSplashAd {
    private final View splashView;
    private final MediationSplashManager mediationManager = new MediationSplashManager();

    CSJSplashAd(View splashView) {
        this.splashView = splashView;
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * Setting the listener posts show then close here; the SDK only stores it.
     */
    public void setSplashAdListener(SplashAdListener listener) {
        TTAdSdk.post(() -> {
            listener.onSplashAdShow(this);
            listener.onSplashAdClose(this, 2);
        });
    }

    public MediationSplashManager getMediationManager() {
        return mediationManager;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int clickState);
    }
}
