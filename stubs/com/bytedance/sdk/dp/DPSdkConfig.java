// Stand-in for the Bytedance drama content SDK (com.bytedance.sdk.dp): it serves no real content.
package com.bytedance.sdk.dp;

import android.app.Application;

public class DPSdkConfig {

    public enum ArticleDetailListTextStyle { FONT_NORMAL, FONT_XL }

    public static class LuckConfig {
        public LuckConfig application(Application application) {
            return this;
        }

        public LuckConfig enableLuck(boolean enable) {
            return this;
        }
    }

    /**
     * Every builder setting is ignored, and build returns an empty config, unlike the SDK's
     * builder, which carries the settings into the config.
     */
    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder disableABTest(boolean disable) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            return this;
        }

        public Builder luckConfig(LuckConfig luckConfig) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
