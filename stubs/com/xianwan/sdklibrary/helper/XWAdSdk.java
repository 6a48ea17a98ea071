// Stand-in for the Xianwan ad SDK (com.xianwan.sdklibrary): set-up is accepted and no ad is served.
package com.xianwan.sdklibrary.helper;

import android.app.Application;

public class XWAdSdk {
    public static void init(Application application, String appId, String appSecret) {
    }

    public static void showLOG(boolean show) {
    }
}
