/*
 * Checks WebActivity through the shadow of the platform WebView inside its ProgressWebView. The
 * url and title given to WebActivity.Companion.open must reach the title bar and the last loaded
 * url, and the page must get a JsCallAndroid registered as clienthandle. An empty url must toast
 * and finish. The WebViewClient loads pages of the test backend in place and hands other schemes
 * and hosts to the system. The last test drives TTRewardVideoAdManager directly and watches what
 * it posts on the default EventBus.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ad.TTRewardVideoAdManager;
import com.melvonor.xingqiu.common.ui.activity.WebActivity;
import com.melvonor.xingqiu.common.ui.view.ProgressWebView;
import com.melvonor.xingqiu.common.utils.JsCallAndroid;
import com.melvonor.xingqiu.project.StaffTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.AppTestRunner;

/** WebActivity: the page with its title and the clienthandle bridge, other schemes, back through the history. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    /**
     * Lets open build its intent from a plain host activity, then starts WebActivity from that
     * exact intent, so the extras arrive as open put them.
     */
    private static WebActivity open(String link, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.Companion.open(host, link, title);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The platform web view under the X5 one (the X5 core is not installed here, so X5 runs on the system's). */
    private static WebView page(WebActivity activity) {
        // The ProgressWebView's getView result is cast to the platform WebView, whose shadow
        // records loads, history and script calls.
        return (WebView) ((ProgressWebView) activity.findViewById(R.id.pwv_chrome)).getView();
    }

    @Test
    public void aLinkShowsItsTitleAndPageWithTheBridge() {
        String link = AppTestRunner.BACKEND.baseUrl() + "page/rules.html";
        WebActivity activity = open(link, "活动规则");
        assertEquals("活动规则", text(activity.getWindow().getDecorView(), R.id.tv_title_bar_title));
        ShadowWebView page = shadowOf(page(activity));
        assertEquals(link, page.getLastLoadedUrl());

        // The bridge is the object registered as the clienthandle JavaScript interface; calling
        // its methods directly acts as the page's script would.
        JsCallAndroid bridge = (JsCallAndroid) page.getJavascriptInterface("clienthandle");
        bridge.showLoading();
        // showLoading shows its dialog only once the looper runs, while hideLoading takes effect
        // at once, as the assertion right after it shows.
        ShadowLooper.idleMainLooper();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        bridge.hideLoading();
        assertFalse(loading.isShowing());

        // The page asks for a video ad: once it has played and closed, the page's function is called.
        bridge.showVideoAd("onAdWatched");
        ShadowLooper.idleMainLooper();
        // The callback name becomes a call with no arguments, e.g. onAdWatched turns into
        // javascript:onAdWatched().
        assertEquals("javascript:onAdWatched()", page.getLastEvaluatedJavascript());
    }

    @Test
    public void anEmptyLinkToastsAndCloses() {
        // Built straight from an intent rather than through open, so the empty url reaches the
        // activity unchanged.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "").putExtra("title", "空")).setup().get();
        assertEquals("empty link!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherSchemeGoesToTheSystemAndBackGoesBackInThePage() {
        String first = AppTestRunner.BACKEND.baseUrl() + "page/a.html", second = AppTestRunner.BACKEND.baseUrl() + "page/b.html";
        WebActivity activity = open(first, "");
        WebView web = page(activity);
        // Robolectric's web view loads nothing: the history gets each page as a loaded page would add it.
        shadowOf(web).pushEntryToHistory(first);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the web view itself does not load the url; a scheme other than http
        // goes out as ACTION_VIEW with the same uri.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("weixin://dl/business"), view.getData());

        assertTrue(client.shouldOverrideUrlLoading(web, second)); // loaded here once, by the page's client
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        // Another site has no bridge: the system opens it.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/x.html"));
        assertEquals(Uri.parse("https://elsewhere.example/x.html"), shadowOf(activity).getNextStartedActivity().getData());
        // The other site was not loaded in place: the last loaded url is still the second page.
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(second);
        // With two history entries, the back press goes back in the page and the activity stays
        // open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The second back press must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementsOpenOverHttps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.Companion.openUserProtocol(host);
        WebActivity.Companion.openPrivacyPolicy(host);
        for (int i = 0; i < 2; i++) {
            // Both intents are queued in order, so two reads cover the user protocol and the
            // privacy policy.
            assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
        }
    }

    @Test
    public void aClosedVideoResumesTheMusicAndItsManagerLeavesTheBus() {
        WebActivity activity = open(AppTestRunner.BACKEND.baseUrl() + "page/a.html", "");
        // Registered before the manager runs, so the event posted when the video closes is caught
        // in seen.
        StaffTest.Events events = new StaffTest.Events();
        EventBus.getDefault().register(events);
        try {
            TTRewardVideoAdManager manager = new TTRewardVideoAdManager(activity);
            int[] rewards = {0};
            manager.setRewardVideoAdInteractionListenerCallback((slot, ecpm) -> rewards[0]++);
            // Once the looper has run, a full ad cycle must be complete: one reward callback, the
            // music event last on the bus, and the manager off the bus.
            manager.loadRewardVideoAd();
            ShadowLooper.idleMainLooper();
            assertEquals(1, rewards[0]);
            assertEquals("播放背景音乐", events.seen.get(events.seen.size() - 1));
            assertFalse(EventBus.getDefault().isRegistered(manager));

            // The user skips the video before its reward: nothing is reported, and the music comes back.
            events.seen.clear();
            // The listener field is read through reflection to replay a showing by hand in the
            // order show, skip, close.
            TTRewardVideoAd.RewardAdInteractionListener player = ReflectionHelpers.getField(manager, "mRewardVideoAdInteractionListener");
            player.onAdShow();
            player.onSkippedVideo();
            player.onAdClose();
            // No reward is added for the skipped showing, and the music event posted on close is
            // the only one.
            assertEquals(1, rewards[0]);
            assertEquals(List.of("播放背景音乐"), events.seen);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
