// Stand-in for the Bytedance AppLog attribution SDK (com.bytedance.applog): it sends and receives nothing.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

/** No device id is ever loaded, so observers and listeners are never called. */
public final class AppLog {

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void setALinkListener(IALinkListener listener) {
    }

    public static void addDataObserver(IDataObserver observer) {
    }

    public static String getDid() {
        return "";
    }

    public static void init(Context context, InitConfig config, Activity activity) {
    }

    public static void setHeaderInfo(String key, Object value) {
    }
}
