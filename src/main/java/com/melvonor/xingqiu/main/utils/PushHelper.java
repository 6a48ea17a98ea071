package com.melvonor.xingqiu.main.utils;

import android.content.Context;
import android.util.Log;

import com.melvonor.xingqiu.App;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Umeng set-up and push registration, run once the user has agreed to the protocol. The code
 * carries no Umeng app key or message secret, so empty ones are passed; the channel is the one
 * SplashActivity read into App.channelid.
 */
public class PushHelper {
    private static final String TAG = "PushHelper";
    private static final int DEVICE_TYPE_PHONE = 1;

    /**
     * This only pre-initialises; the full set-up and the push registration happen in init.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, "", App.Companion.getChannelid());
    }

    public static void init(Context context) {
        UMConfigure.init(context, "", App.Companion.getChannelid(), DEVICE_TYPE_PHONE, "");
        // Registration is asynchronous and both callbacks only log the outcome; the device token
        // is not kept anywhere here.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "register success, deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "register failure, code: " + errCode + ", desc: " + errDesc);
            }
        });
    }
}
