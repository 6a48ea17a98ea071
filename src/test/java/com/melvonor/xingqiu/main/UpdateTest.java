/*
 * Exercises the update offer that follows acceptance of the protocol. AppTestRunner.BACKEND is
 * told which version to offer, whether the update is forced, and which notes to show. The splash
 * is then expected to add a DialogFragment tagged AppUpdater. The tests cover downloading to an
 * install intent through a file provider, cancelling (which moves on to VideoSplashActivity)
 * against a forced dialog that has no cancel, and an offered version older than the installed one.
 * Preferences are cleared before each test and the offer is withdrawn after each, so no test sees
 * another's offer.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.awaitNext;
import static com.melvonor.xingqiu.main.Screens.text;
import static com.melvonor.xingqiu.main.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.common.core.cache.sp.SimpleLocalCache;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.activity.VideoSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.AppTestRunner;

/** The update that the version check offers when the stand-in has a newer version. */
@RunWith(AppTestRunner.class)
public class UpdateTest {
    /**
     * The cancel button belongs to the update layout under com.common.core, hence that R class
     * rather than the app's.
     */
    private static final int CANCEL = com.common.core.R.id.core_btn_update_cancel;

    @Before
    public void firstRun() {
        SPUtils.getInstance().clear();
        SimpleLocalCache.instance().getDefaultCache().putBoolean("isOneOpenPrivacy", false);
    }

    @After
    public void noUpdate() {
        // BACKEND is a static field that other test classes use too, so a null offer after every
        // test keeps it from reaching them.
        AppTestRunner.BACKEND.offerUpdate(null, false, null);
    }

    /** Starts the app, agrees to the protocol and waits for the update dialog. */
    private static DialogFragment agreeToUpdate(SplashActivity activity) {
        // Attaches the protocol dialog before it is read as fragment 0; agreeing is what leads to
        // the version check.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .getDialog().findViewById(R.id.btn_agree).performClick();
        // The update dialog arrives asynchronously, so it is looked up only after until has seen
        // it or given up after about five seconds; the assertion then fails the test if it never
        // came.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdater") != null);
        DialogFragment updater = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdater");
        assertNotNull(updater);
        return updater;
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // The notes separate lines with <br>, which the dialog is expected to show as newline
        // characters.
        AppTestRunner.BACKEND.offerUpdate("1.0.10", false, "修复问题<br>提升速度");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View root = agreeToUpdate(activity).getView();
        // The title is the offered version followed by a fixed suffix.
        assertEquals("1.0.10版本更新", text(root, com.common.core.R.id.core_tv_update_title));
        assertEquals("修复问题\n提升速度", text(root, com.common.core.R.id.core_tv_update_content));
        assertEquals(View.VISIBLE, root.findViewById(CANCEL).getVisibility());

        root.findViewById(com.common.core.R.id.core_btn_update_download).performClick();
        // The installer is started from the application rather than the activity, so the
        // application's shadow is polled.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Progress must already read 100% when the installer starts, i.e. the download finished
        // first.
        assertEquals("100%", text(root, com.common.core.R.id.core_tv_update_progress));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.melvonor.xingqiu.DownloadApkFileProvider", install.getData().getAuthority());
        // The file is named app-<version>.apk in the external cache dir and must hold its full
        // 262144 bytes.
        assertEquals(256 * 1024, new File(activity.getExternalCacheDir(), "app-1.0.10.apk").length());
    }

    @Test
    public void cancellingAnUpdateMovesOnButAForcedOneCannotBeCancelled() {
        AppTestRunner.BACKEND.offerUpdate("1.1", false, "新功能");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View root = agreeToUpdate(activity).getView();
        assertEquals("新功能", text(root, com.common.core.R.id.core_tv_update_content));
        assertEquals(0xFF555555, ((TextView) root.findViewById(CANCEL)).getCurrentTextColor()); // not white on the white dialog
        root.findViewById(CANCEL).performClick();
        // Cancelling an offer that is not forced continues the usual first-run route, which here
        // leads to the intro video.
        assertEquals(VideoSplashActivity.class.getName(), awaitNext(activity));

        // Resetting the privacy flag makes the next splash show the protocol dialog again, which
        // agreeToUpdate needs in order to drive it.
        SimpleLocalCache.instance().getDefaultCache().putBoolean("isOneOpenPrivacy", false);
        AppTestRunner.BACKEND.offerUpdate("2.0", true, "必须更新");
        DialogFragment forced = agreeToUpdate(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertFalse(forced.isCancelable());
        // GONE rather than INVISIBLE: the button is removed from the layout, not only hidden.
        assertEquals(View.GONE, forced.getView().findViewById(CANCEL).getVisibility());
    }

    @Test
    public void aVersionOlderThanTheInstalledOneIsNotOffered() {
        // Robolectric reports the versionName set here as the installed version; 1.0.5 is newer
        // than the offered 1.0.3, so no AppUpdater fragment may appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.5";
        AppTestRunner.BACKEND.offerUpdate("1.0.3", false, "旧版本");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .getDialog().findViewById(R.id.btn_agree).performClick();
        // Waiting for the next activity first gives the version check time to answer before the
        // updater's absence is checked.
        assertEquals(VideoSplashActivity.class.getName(), awaitNext(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppUpdater"));
    }
}
