// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): it acts as a phone with a carrier number.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Pre-login always succeeds, and a token request answers code 600000 with a fresh "onetap-" token,
 * which the backend stand-in takes as a one-tap login. Answers arrive on the main thread, as
 * posted messages.
 */
public class UMVerifyHelper {
    private static final String VENDOR = "CMCC";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UMTokenResultListener tokenResultListener;

    private UMVerifyHelper(UMTokenResultListener tokenResultListener) {
        this.tokenResultListener = tokenResultListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    /** No login page of the SDK's own is shown, so none of its controls is ever clicked. */
    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void accelerateLoginPage(int overdueTime, UMPreLoginResultListener listener) {
        mainHandler.post(() -> listener.onTokenSuccess(VENDOR));
    }

    public void getLoginToken(Context context, int overdueTime) {
        String ret;
        try {
            ret = new JSONObject()
                    .put("code", "600000")
                    .put("msg", "token ready")
                    .put("token", "onetap-" + UUID.randomUUID())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> tokenResultListener.onTokenSuccess(ret));
    }

    public void quitLoginPage() {
    }
}
