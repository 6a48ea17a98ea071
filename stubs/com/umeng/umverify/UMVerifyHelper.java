// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): it acts as a phone with (or without) a carrier number.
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
 * Pre-login succeeds while the phone has a carrier number. A token request opens the SDK's own auth
 * page, which this stand-in keeps as state only: the token (code 600000, an "onetap-" token made from
 * the carrier number, so that the backend stand-in logs the same user in for the same number) comes
 * when that page's login button is tapped, its switch button reports click code 700001, and back closes it
 * when closeAuthPageReturnBack allows. The taps and the number are the static methods below. Answers
 * arrive on the main thread, as posted messages.
 */
public class UMVerifyHelper {
    private static final String VENDOR = "CMCC";

    private static String carrierNumber = "13800000000";
    private static UMVerifyHelper shownAuthPage;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UMTokenResultListener tokenResultListener;
    private UMAuthUIControlClickListener uiClickListener;
    private Context authPageContext;
    private boolean returnBack;

    private UMVerifyHelper(UMTokenResultListener tokenResultListener) {
        this.tokenResultListener = tokenResultListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /**
     * The secret is ignored here, while the SDK needs it before pre-login or a token request can
     * succeed.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
        this.returnBack = returnBack;
    }

    /**
     * The config is dropped, while the SDK styles its own auth page with it.
     */
    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /**
     * overdueTime is ignored here; in the SDK it limits how long pre-login may take.
     */
    public void accelerateLoginPage(int overdueTime, UMPreLoginResultListener listener) {
        if (carrierNumber == null) {
            mainHandler.post(() -> listener.onTokenFailed(VENDOR, "no carrier number"));
        } else {
            mainHandler.post(() -> listener.onTokenSuccess(VENDOR));
        }
    }

    /** Opens the auth page; the token waits for a tap on its login button. */
    public void getLoginToken(Context context, int overdueTime) {
        authPageContext = context;
        shownAuthPage = this;
    }

    public void quitLoginPage() {
        if (shownAuthPage == this) {
            shownAuthPage = null;
        }
    }

    /** Whether the auth page is on screen. */
    public static boolean isAuthPageShown() {
        return shownAuthPage != null;
    }

    /** The user taps the auth page's login button: the token goes to the token listener. */
    public static void tapAuthPageLogin() {
        UMVerifyHelper helper = shownAuthPage;
        String ret;
        try {
            ret = new JSONObject()
                    .put("code", "600000")
                    .put("msg", "token ready")
                    .put("token", "onetap-" + UUID.nameUUIDFromBytes(carrierNumber.getBytes()))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        helper.mainHandler.post(() -> helper.tokenResultListener.onTokenSuccess(ret));
    }

    /** The user taps the auth page's "其他手机号登录". */
    public static void tapAuthPageSwitch() {
        UMVerifyHelper helper = shownAuthPage;
        if (helper.uiClickListener != null) {
            helper.uiClickListener.onClick("700001", helper.authPageContext, "{}");
        }
    }

    /** The user presses back on the auth page. */
    public static void pressAuthPageBack() {
        if (shownAuthPage != null && shownAuthPage.returnBack) {
            shownAuthPage = null;
        }
    }

    /** The phone's carrier number from now on; null: none, so pre-login fails. */
    public static void setCarrierNumber(String number) {
        carrierNumber = number;
    }
}
