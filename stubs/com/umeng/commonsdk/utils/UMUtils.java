// Stand-in for the Umeng common SDK's utilities (com.umeng.commonsdk.utils).
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public class UMUtils {
    /** True in the process named after the package, the app's main process. */
    public static boolean isMainProgress(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
