// Stand-in for the Bytedance drama content SDK (com.bytedance.sdk.dp): it serves no real content.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaHomeListener {
    public void onItemClick(DPDrama drama, Map<String, Object> extra) {
    }
}
