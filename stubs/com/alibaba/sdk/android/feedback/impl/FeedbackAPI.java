// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback): set-up is accepted and nothing is sent.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import org.json.JSONObject;

public class FeedbackAPI {
    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setTranslucent(boolean translucent) {
    }
}
