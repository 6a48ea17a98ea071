// Stand-in for the Bytedance AppLog attribution SDK (com.bytedance.applog): it sends and receives nothing.
package com.bytedance.applog;

public class InitConfig {
    private boolean logEnable;
    private boolean autoStart;
    private boolean autoTrackEnabled;

    /**
     * The app id and channel are dropped, whereas AppLog's config keeps them.
     */
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public boolean getLogEnable() {
        return logEnable;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void enableDeferredALink() {
    }
}
