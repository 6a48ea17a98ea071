package com.melvonor.xingqiu.common.ad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up the ad SDK once the user has agreed to the protocol; every ad load goes through
 * TTAdSdk.getAdManager() afterwards.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        // The code carries no ad app id, so none is passed.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("")
                .build();
        TTAdSdk.init(context, config);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("广告日志", "ad sdk start success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("广告日志", "ad sdk start fail, errCode: " + code + ", errMsg: " + msg);
            }
        });
    }
}
