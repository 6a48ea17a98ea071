// Stand-in for the Bytedance drama content SDK (com.bytedance.sdk.dp): it serves no real content.
package com.bytedance.sdk.dp;

public class DPDramaDetailConfig {

    /**
     * The mode and every setting below are dropped; the SDK's config keeps them.
     */
    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig();
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        return this;
    }

    public DPDramaDetailConfig showCellularToast(boolean show) {
        return this;
    }

    public DPDramaDetailConfig freeSet(int count) {
        return this;
    }

    public DPDramaDetailConfig lockSet(int count) {
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        return this;
    }
}
