// Stand-in for the Bytedance drama content SDK (com.bytedance.sdk.dp): it serves no real content.
package com.bytedance.sdk.dp;

public class DPWidgetDramaHomeParams {

    public static DPWidgetDramaHomeParams obtain() {
        return new DPWidgetDramaHomeParams();
    }

    public DPWidgetDramaHomeParams detailConfig(DPDramaDetailConfig config) {
        return this;
    }

    public DPWidgetDramaHomeParams listener(IDPDramaHomeListener listener) {
        return this;
    }
}
