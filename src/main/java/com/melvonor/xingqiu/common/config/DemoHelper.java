/*
 * Obtains device identifiers through the MdidSdkHelper SDK and reports the OAID to an
 * AppIdsUpdater callback. The constructor first probes the CPU ABI and loads the native library
 * only on non-x86 devices, recording the outcome in isArchSupport. getDeviceIds initializes the
 * certificate from a PEM asset once, sets a global timeout and calls InitSdk with this object as
 * listener. It then maps the returned code: failure codes trigger an immediate onSupport with an
 * empty supplier, while the async code leaves the callback to the SDK. The static start and end
 * fields hold System.nanoTime readings shared across all instances.
 */
package com.melvonor.xingqiu.common.config;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * @see MdidSdkHelper
 * <p>
 * 1、调用InitCert方法，传入证书资产
 * 2、调用InitSdk申请移动安全联盟参数
 */
public class DemoHelper implements IIdentifierListener {
    public static final String TAG = "DemoHelper";
    /**
     * Helper version, expected to match MdidSdkHelper.SDK_VERSION_CODE
     */
    public static final int HELPER_VERSION_CODE = 20230516;
    public static final String ASSET_FILE_NAME_CERT = "com.melvonor.xingqiu.cert.pem";

    private final AppIdsUpdater appIdsUpdater;

    /**
     * Set only when InitCert returns true; while it is false, each getDeviceIds call retries
     * certificate setup.
     */
    private boolean isCertInit = false;
    /**
     * False on x86 ABIs, or when the ABI probe throws before assignment; it gates both the version
     * check and reading ids from the supplier.
     */
    private boolean isArchSupport = false;
    /**
     * Both timestamps are static and come from System.nanoTime, so their difference is in
     * nanoseconds and is shared by every DemoHelper instance.
     */
    public static long startTimeMillis;
    public static long endTimeMillis;
    public boolean isSDKLogOn = true;

    public DemoHelper(AppIdsUpdater cb,String libPath) {
        // loadLibrary must run first because it is what sets isArchSupport, and the version check
        // below runs only when the ABI is supported.
        loadLibrary(libPath);
        if (isArchSupport) {
            // Helper version code should match the SDK version code
            if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
        }
        appIdsUpdater = cb;
    }

    public void getDeviceIds(Context cxt) {
        // Requests all three identifier kinds, then stamps the end once InitSdk has returned; for
        // the async code onSupport overwrites this stamp when the ids arrive.
        getDeviceIds(cxt, true, true, true);
        endTimeMillis = System.nanoTime();
    }

    public void getDeviceIds(Context context, boolean supportedOaid, boolean supportedVaid,
                             boolean supportedAaid) {
        if (!isCertInit) {
            // Only Error subclasses are caught here and around the SDK calls below; an Exception
            // thrown by the SDK propagates out of getDeviceIds.
            try {
                // The start stamp is taken only on a call that attempts cert init, so once init
                // has succeeded, later calls measure from that earlier start.
                startTimeMillis = System.nanoTime();
                // The PEM asset is read each time this branch runs; a failed read yields an empty
                // string that is still passed to InitCert.
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        try {
            // Set on every call before InitSdk, even when certificate init failed just above.
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Becomes the sdk call error code if InitSdk throws, so the callback still fires.
        int errCode = 0;
        try {
            // The loop body runs once: break always follows the InitSdk attempt, whether it
            // returned a code or threw.
            do {
                try {
                    errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, supportedOaid, supportedVaid, supportedAaid, this);
                } catch (Error e) {
                    e.printStackTrace();
                    errCode = 1008615;
                }
                break;
            } while (true);
        } finally {
            // endTimeMillis has not yet been updated by this call at this point, so the logged
            // difference uses whatever value it held before.
            Log.d(TAG, "Time Consume:" + (endTimeMillis - startTimeMillis));
        }

        // An empty supplier goes to onSupport on each failure path so the updater is still
        // notified; for example a thrown Error leaves errCode 1008615, which reaches the sdk call
        // error branch. The sync-ok and unknown codes make no call here.
        IdSupplierImpl _supplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_supplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(_supplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(_supplier);
        } else if (errCode == 1008614) {
            Log.i(TAG, "result delay (async)");
            // Result arrives later through onSupport
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_supplier);
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(_supplier);
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        // Both null checks log and return, so the updater receives no callback in those cases.
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        // Only the OAID is forwarded to the updater; the other values read below are not passed
        // on.
        String oaid = null, vaid = null, aaid = null;
        // On x86 the supplier is never queried, so the callback receives a null id.
        if (isArchSupport) {
            // get the devices' oaid
            boolean isSupported = idSupplier.isSupported();
            boolean isLimited = idSupplier.isLimited();
            oaid = idSupplier.getOAID();
            vaid = idSupplier.getVAID();
            aaid = idSupplier.getAAID();
        }
        boolean isArchSupport = this.isArchSupport;
        appIdsUpdater.onIdsValid(oaid);
        // Marks when the id was delivered, replacing any end stamp the three-flag overload already
        // set.
        endTimeMillis = System.nanoTime();
    }

    //load the assets file
    public static String loadPemFromAssetFile(Context context, String assetFileName)
    {
        try (InputStream is = context.getAssets().open(assetFileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            // Each line gets a trailing newline, so the returned text ends with one even if the
            // asset does not; InputStreamReader here uses the platform default charset.
            for (String line = null; (line = br.readLine()) != null;) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            // Callers get an empty string rather than null on a read failure.
            return "";
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    public long getTimeConsume(){
        // Difference of the two shared nanoTime stamps; the start is refreshed only on calls that
        // attempt cert init.
        return endTimeMillis - startTimeMillis;
    }

    public String loadLibrary(String path) {
        // Any Throwable is swallowed: a failed property probe leaves isArchSupport false, while a
        // failed System.loadLibrary leaves it true because it was assigned first.
        try {
            // Reads the ro.product.cpu.abi system property by reflection on
            // android.os.SystemProperties, with an empty default.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method m = cls.getMethod("get",
                    new Class<?>[]{String.class, String.class });
            Object result = m.invoke(cls, new Object[]{"ro.product.cpu.abi", ""});
            // Any ABI string containing x86, such as x86_64, skips loading; every other ABI loads
            // the library named by path.
            if (((String)result).contains("x86")) {
                isArchSupport = false;
            } else {
                isArchSupport = true;
                System.loadLibrary(path);
            }
        }
        catch (Throwable e) {}
        // The label reads Not x86 exactly when the library-loading branch was taken.
        return isArchSupport ? "Arch: Not x86" : "Arch: x86\n";
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }
}
