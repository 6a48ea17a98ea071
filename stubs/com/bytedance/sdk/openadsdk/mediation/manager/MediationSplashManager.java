// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationSplashManager {
    public void destroy() {
    }
}
