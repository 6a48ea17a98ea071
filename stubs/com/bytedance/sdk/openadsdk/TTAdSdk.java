// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    /**
     * This always succeeds here; the SDK can call fail.
     */
    public static void start(Callback callback) {
        post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The real SDK answers asynchronously; the stand-in answers on the main thread's next turn. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
