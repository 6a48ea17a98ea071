// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): it acts as a phone with a carrier number.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String msg);
}
