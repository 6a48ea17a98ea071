/*
 * Drives SplashActivity under Robolectric in three areas. On a first run, a dialog holds two
 * clickable title spans, and each one starts WebViewActivity with a title and url extra. On later
 * runs, the screen routes according to preference flags that are set before the activity is built.
 * The third test covers the numeric version comparison. Each test starts from cleared preferences
 * with isOneOpenPrivacy false, so a test that wants a later run must set its flags before
 * buildActivity.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.awaitNext;
import static com.melvonor.xingqiu.main.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.common.core.cache.sp.SimpleLocalCache;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.WebViewActivity;
import com.melvonor.xingqiu.main.ui.activity.LoginActivity;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.AppTestRunner;

/** The splash screen: the protocol's links, where the app goes on later runs, and the version order. */
@RunWith(AppTestRunner.class)
public class SplashTest {

    @Before
    public void firstRun() {
        // Clearing before each test keeps flags from one test out of the next; the first two tests
        // then expect the protocol dialog at fragment index 0.
        SPUtils.getInstance().clear();
        SimpleLocalCache.instance().getDefaultCache().putBoolean("isOneOpenPrivacy", false);
    }

    @Test
    public void protocolLinksOpenTheirPages() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted on the main looper, so the dialog fragment is attached before
        // fragment 0 is read.
        ShadowLooper.idleMainLooper();
        TextView content = ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .getDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The loop pairs links[i] with titles[i], so the spans must come back in the order their
        // titles appear in the text.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            // Each span covers its title together with the surrounding brackets, e.g. link 0 must
            // span exactly 《 + titles[0] + 》.
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            // Builds the started WebViewActivity from that same intent, so the title extra must
            // reach its title bar and the url extra must be what its web view loaded.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(titles[i], text(web.getWindow().getDecorView(), R.id.tv_titlebar_title));
            assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void laterRunsGoToLoginAndOnceLoggedInToTheMainScreen() {
        SimpleLocalCache.instance().getDefaultCache().putBoolean("isOneOpenPrivacy", true);
        // With the privacy flag true and isVideoSplash false, no dialog fragment may be added and
        // the splash must route to LoginActivity.
        SPUtils.getInstance().put("isVideoSplash", false);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(LoginActivity.class.getName(), awaitNext(activity));

        // Setting isLoign true before a fresh splash is built switches the expected target from
        // LoginActivity to MainActivity.
        SPUtils.getInstance().put("isLoign", true);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitNext(activity));
    }

    @Test
    public void compareVersionOrdersNumerically() {
        // Only built, not set up, so onCreate never runs and compareVersion is called with no
        // dialog or routing under way.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).get();
        assertEquals(0, activity.compareVersion("1.0.2", "1.0.2"));
        // Parts compare as numbers, not text: 10 > 9 even though "10" sorts before "9" as a
        // string.
        assertEquals(1, activity.compareVersion("1.2.10", "1.2.9"));
        assertEquals(-1, activity.compareVersion("1.2.9", "1.2.10"));
        assertEquals(1, activity.compareVersion("1.0.2.1", "1.0.2"));
        assertEquals(0, activity.compareVersion("1.0.2.0", "1.0.2"));
        assertEquals(-1, activity.compareVersion("1.0", "1.0.2"));
        // The first part decides whenever it differs, whatever the lengths: 2 beats 1.9.9.
        assertEquals(1, activity.compareVersion("2", "1.9.9"));
    }
}
