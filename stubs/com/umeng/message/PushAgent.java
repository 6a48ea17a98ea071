// Stand-in for the Umeng push SDK (com.umeng.message): registering succeeds with a device token; no push arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        // The callback runs synchronously here, unlike the asynchronous SDK.
        callback.onSuccess(deviceToken);
    }
}
