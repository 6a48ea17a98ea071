// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): it acts as a phone with a carrier number.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
