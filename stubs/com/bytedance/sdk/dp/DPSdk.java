// Stand-in for the Bytedance drama content SDK (com.bytedance.sdk.dp): it serves no real content.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/** Start succeeds once init has run; the drama home is a plain empty Fragment. */
public final class DPSdk {
    private static boolean inited;
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        inited = true;
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            started = inited;
            listener.onStartComplete(started, started ? null : "DPSdk.init was not called");
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return params -> {
            Fragment fragment = new Fragment();
            return () -> fragment;
        };
    }
}
