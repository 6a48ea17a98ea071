// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The stand-in's feed ads are express ads. */
public class MediationNativeManager {
    public boolean isExpress() {
        return true;
    }
}
