// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        /**
         * The app id is ignored here, unlike the SDK.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
