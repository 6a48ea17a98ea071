// Stand-in for the Bytedance drama content SDK (com.bytedance.sdk.dp): it serves no real content.
package com.bytedance.sdk.dp;

public abstract class IDPDramaListener {
}
