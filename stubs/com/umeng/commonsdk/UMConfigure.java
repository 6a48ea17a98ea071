// Stand-in for the Umeng common SDK (com.umeng.commonsdk): set-up calls are accepted and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /** No Umeng service issues a device id here, so there is none to give. */
    public static String getUmengZID(Context context) {
        return "";
    }
}
