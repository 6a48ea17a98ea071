/*
 * Robolectric tests for one-tap and phone-number login, driven through the UMVerifyHelper auth
 * page. Before each test the preferences are cleared and a carrier number beginning with 139 is
 * made from the clock, so every test logs in as a new phone. After each test the number is set
 * back to a fixed value. The tests tick the agreement box, tap the login buttons with
 * Screens.click, drive the auth page with tapAuthPageLogin, tapAuthPageSwitch and
 * pressAuthPageBack, and read the screen that follows with Screens.next or awaitNext. They check
 * the toasts, the preference keys written on success, and that a first login leads to the guide
 * while a repeat login leads to the main screen.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.awaitNext;
import static com.melvonor.xingqiu.main.Screens.click;
import static com.melvonor.xingqiu.main.Screens.next;
import static com.melvonor.xingqiu.main.Screens.text;
import static com.melvonor.xingqiu.main.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.model.MainViewModel;
import com.melvonor.xingqiu.main.ui.activity.GuideRecruitActivity;
import com.melvonor.xingqiu.main.ui.activity.LoginActivity;
import com.melvonor.xingqiu.main.ui.activity.LoginPhoneActivity;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.AppTestRunner;

/** One-tap login: the agreement gate, the token through the SDK's auth page to members/login, and the phone login's doors. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void freshPhone() {
        SPUtils.getInstance().clear();
        // The remainder has at most eight digits and %08d pads it with zeros, so the number is
        // always 11 digits; for example, a remainder of 4521 gives 13900004521.
        UMVerifyHelper.setCarrierNumber(String.format("139%08d", System.nanoTime() % 100_000_000L));
        // Closes any auth page an earlier test left open, so isAuthPageShown starts out false.
        UMVerifyHelper.pressAuthPageBack();
    }

    @After
    public void carrierBack() {
        // Puts back a valid number after any test that changed it, including the null set in the
        // no-carrier test.
        UMVerifyHelper.setCarrierNumber("13800000000");
    }

    private static LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the work the activity posted while starting, such as opening the auth page, before
        // the test looks at anything.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Closes the auth page that pre-login opened, ticks the agreement and asks for the token again. */
    private static LoginActivity tickedLogin() {
        // start opens the auth page at once, so it has to be closed before the agreement box
        // behind it can be ticked.
        LoginActivity activity = start();
        UMVerifyHelper.pressAuthPageBack();
        click(activity.findViewById(R.id.linearCheck));
        click(activity.findViewById(R.id.loginBtn));
        // With the box ticked, the login button brings the auth page back; the tap below answers
        // it with a token.
        assertTrue(UMVerifyHelper.isAuthPageShown());
        UMVerifyHelper.tapAuthPageLogin();
        return activity;
    }

    @Test
    public void oneTapLoginNeedsTheAgreementThenSendsTheTokenAndOpensTheGuide() {
        LoginActivity activity = start();
        assertTrue(UMVerifyHelper.isAuthPageShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginBtn).getVisibility());
        assertEquals("其他手机号登录", text(activity.getWindow().getDecorView(), R.id.orLoginBtn));
        UMVerifyHelper.pressAuthPageBack();
        // The first tap comes with the agreement unticked: only a toast appears, and no auth page.
        click(activity.findViewById(R.id.loginBtn));
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
        assertFalse(UMVerifyHelper.isAuthPageShown());

        click(activity.findViewById(R.id.linearCheck));
        click(activity.findViewById(R.id.loginBtn));
        UMVerifyHelper.tapAuthPageLogin();
        // A new phone's first login goes to the guide screen and stores login_type "1".
        assertEquals(GuideRecruitActivity.class.getName(), awaitNext(activity));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UMVerifyHelper.isAuthPageShown());
        SPUtils sp = SPUtils.getInstance();
        assertTrue(sp.getBoolean("isLoign"));
        assertTrue(sp.getBoolean("bootStatus_1"));
        assertEquals("1", sp.getString("login_type"));
        // The stored phone must be 19 followed by nine digits.
        assertTrue(sp.getString("phone").matches("19\\d{9}"));
        assertFalse(sp.getString("access_token").isEmpty());
        assertFalse(sp.getString("uid").isEmpty());
        assertTrue(activity.isFinishing());

        // The same phone again: not a first login, so the main screen.
        activity = tickedLogin();
        assertEquals(MainActivity.class.getName(), awaitNext(activity));
        assertEquals("0", SPUtils.getInstance().getString("login_type"));
    }

    @Test
    public void aFailedLoginToastsTheServersMessageAndStays() {
        LoginActivity activity = start();
        // Calls the view model directly with empty fields, type "1" and the token "expired", which
        // the backend refuses; the answer arrives asynchronously, so the test waits for the toast.
        new ViewModelProvider(activity).get(MainViewModel.class).login("", "", "1", "expired");
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("一键登录失败，请使用其他手机号登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("isLoign"));
        // A null from next means no activity was started.
        assertNull(next(activity));
    }

    @Test
    public void otherPhoneLoginOpensThePhoneLoginScreen() {
        LoginActivity activity = start();
        // The switch on the auth page opens phone login without the agreement on LoginActivity
        // having been ticked.
        UMVerifyHelper.tapAuthPageSwitch();
        assertEquals(LoginPhoneActivity.class.getName(), next(activity));
        UMVerifyHelper.pressAuthPageBack();
        // Once the auth page is closed, the other-phone button on the screen does check the
        // agreement.
        click(activity.findViewById(R.id.orLoginBtn));
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        click(activity.findViewById(R.id.linearCheck));
        click(activity.findViewById(R.id.orLoginBtn));
        assertEquals(LoginPhoneActivity.class.getName(), next(activity));
    }

    @Test
    public void withoutACarrierNumberOnlyPhoneLoginIsOffered() {
        // With no carrier number, no auth page opens and only the phone-login button is left, with
        // the caption "手机号登录" instead of "其他手机号登录".
        UMVerifyHelper.setCarrierNumber(null);
        LoginActivity activity = start();
        assertFalse(UMVerifyHelper.isAuthPageShown());
        assertEquals(View.GONE, activity.findViewById(R.id.loginBtn).getVisibility());
        assertEquals("手机号登录", text(activity.getWindow().getDecorView(), R.id.orLoginBtn));
        click(activity.findViewById(R.id.orLoginBtn));
        assertEquals(LoginPhoneActivity.class.getName(), next(activity));
    }
}
