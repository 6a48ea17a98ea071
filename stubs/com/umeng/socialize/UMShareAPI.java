// Stand-in for the Umeng share SDK (com.umeng.socialize): no share platform is reachable here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No share flow is ever started, so no result needs finishing. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
