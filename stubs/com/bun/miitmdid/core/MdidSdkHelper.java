// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the device answers with an OAID derived from its Android id.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;
    /** InitSdk's code for ids handed over before it returns. */
    private static final int INIT_INFO_RESULT_OK = 1008610;

    /** The stand-in holds no key of its own to check the app's certificate against: it takes what is passed. */
    public static boolean InitCert(Context context, String cert) {
        return true;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    /**
     * Hands the listener its ids at once and returns the success code. The OAID is a random-looking
     * id fixed by the device's Android id and build, so it stays the same on one device.
     */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "/" + Build.FINGERPRINT;
        String oaid = isGetOAID ? UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString() : "";
        listener.onSupport(new IdSupplierImpl(true, oaid));
        return INIT_INFO_RESULT_OK;
    }
}
