/*
 * Robolectric tests for phone-number login: the number screen's checks and SMS request, then the
 * code screen's login and resend countdown. Each test clears the preferences and picks a new
 * number beginning with 137 from the clock, so the backend sees a first login. Codes are requested
 * through the screen or by posting sms/index directly, and read back with BACKEND.smsCode.
 * codeScreen opens LoginCodeActivity with the phone as an extra, and type fills the code boxes one
 * digit each. With a correct code, a first login goes to the guide and a later login to the main
 * screen.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.awaitNext;
import static com.melvonor.xingqiu.main.Screens.click;
import static com.melvonor.xingqiu.main.Screens.text;
import static com.melvonor.xingqiu.main.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.activity.GuideRecruitActivity;
import com.melvonor.xingqiu.main.ui.activity.LoginCodeActivity;
import com.melvonor.xingqiu.main.ui.activity.LoginPhoneActivity;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;
import com.melvonor.xingqiu.main.ui.view.VerificationCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.AppTestRunner;

/** Phone login: the number's checks and the SMS code, then the code screen's login and resend. */
@RunWith(AppTestRunner.class)
public class PhoneLoginTest {
    private String phone;

    @Before
    public void freshPhone() {
        SPUtils.getInstance().clear();
        // %08d pads the remainder to eight digits, so the number is always 11 digits; a remainder
        // of 123 gives 13700000123.
        phone = String.format("137%08d", System.nanoTime() % 100_000_000L);
    }

    private static LoginCodeActivity codeScreen(String phone) {
        // The phone extra is the only input the code screen is given here.
        return Robolectric.buildActivity(LoginCodeActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
    }

    private static void type(LoginCodeActivity activity, String code) {
        // Clears every box first so an earlier entry cannot mix with this one, then puts one
        // character per box from the left; the code must not be longer than the number of boxes.
        // No button is tapped, so the code is submitted by filling the boxes alone.
        VerificationCodeView view = activity.findViewById(R.id.codeView);
        for (int i = 0; i < view.getChildCount(); i++) {
            ((EditText) view.getChildAt(i)).setText("");
        }
        for (int i = 0; i < code.length(); i++) {
            ((EditText) view.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void theNumberIsCheckedThenTheCodeIsSent() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText number = activity.findViewById(R.id.phoneEt);
        // Empty field, then ten digits, then eleven digits with the agreement unticked: each step
        // is stopped with its own toast.
        click(activity.findViewById(R.id.btnIv));
        assertEquals("手机号不能为空，请输入手机号后重试", ShadowToast.getTextOfLatestToast());
        // The first ten digits of the phone give a number one digit short.
        number.setText(phone.substring(0, 10));
        click(activity.findViewById(R.id.btnIv));
        assertEquals("手机号格式有误，请重试", ShadowToast.getTextOfLatestToast());
        number.setText(phone);
        click(activity.findViewById(R.id.btnIv));
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.linearCheck));
        click(activity.findViewById(R.id.btnIv));
        // The code request answers asynchronously; peekNextStartedActivity watches for the intent
        // without taking it, so getNextStartedActivity below can still read it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phone"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The backend keeps the code it sent for this phone.
        assertNotNull(AppTestRunner.BACKEND.smsCode(phone));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCodeLogsInAndAWrongOneGetsTheServersMessage() {
        AppTests.post("sms/index", "phone=" + phone);
        String code = AppTestRunner.BACKEND.smsCode(phone);
        LoginCodeActivity activity = codeScreen(phone);
        // The real code plus one, wrapped to six digits and zero-padded, is always a different
        // code; for example, 004120 becomes 004121 and 999999 becomes 000000.
        type(activity, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A wrong code must leave the user signed out.
        assertFalse(SPUtils.getInstance().getBoolean("isLoign"));

        type(activity, code);
        assertEquals(GuideRecruitActivity.class.getName(), awaitNext(activity));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getInstance().getBoolean("isLoign"));
        assertEquals(phone, SPUtils.getInstance().getString("phone"));
        assertEquals("1", SPUtils.getInstance().getString("login_type"));

        // A later login of the same phone goes to the main screen.
        AppTests.post("sms/index", "phone=" + phone);
        activity = codeScreen(phone);
        type(activity, AppTestRunner.BACKEND.smsCode(phone));
        assertEquals(MainActivity.class.getName(), awaitNext(activity));
        assertEquals("0", SPUtils.getInstance().getString("login_type"));
    }

    @Test
    public void theCodeIsResentAfterTheCountdown() {
        AppTests.post("sms/index", "phone=" + phone);
        String first = AppTestRunner.BACKEND.smsCode(phone);
        LoginCodeActivity activity = codeScreen(phone);
        // The countdown starts as soon as the screen opens and shows 59 seconds left.
        assertEquals("59秒", text(activity.getWindow().getDecorView(), R.id.sendCode));
        // A finger's tap while it counts sends nothing and starts no second count.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        String counting = text(activity.getWindow().getDecorView(), R.id.sendCode);
        View send = activity.findViewById(R.id.sendCode);
        // A raw down and up pair, rather than Screens.click, sends the tap through touch handling;
        // ten seconds of looper time before it put the tap mid-count.
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(counting, text(activity.getWindow().getDecorView(), R.id.sendCode));
        // Another 50 seconds makes 60 in all, past the end of the count, so the button now offers
        // a resend.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertEquals("重新发送", text(activity.getWindow().getDecorView(), R.id.sendCode));
        click(activity.findViewById(R.id.sendCode));
        ShadowLooper.idleMainLooper();
        // The resend restarts the count at 59 seconds.
        assertEquals("59秒", text(activity.getWindow().getDecorView(), R.id.sendCode));
        // The new code is stored asynchronously, so the test waits until it differs from the first
        // one.
        until(() -> !first.equals(AppTestRunner.BACKEND.smsCode(phone)));
        assertNotEquals(first, AppTestRunner.BACKEND.smsCode(phone));
    }
}
