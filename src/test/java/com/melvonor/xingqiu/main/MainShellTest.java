/*
 * Robolectric tests for the main screen, built signed in with a number beginning with 135 and a
 * media player that treats every sound as a minute of silence. TABS, ICONS and ART are parallel
 * arrays indexed by tab position, so entry i of each belongs to the same tab. assertTab checks the
 * pager's current item and that only that tab's icon shows its selected art. The tests tap the
 * bottom bar, post EventBus events and press back, then read the pager, the icons, the activity's
 * mediaPlayer field or the toasts.
 */
package com.melvonor.xingqiu.main;

import static com.melvonor.xingqiu.main.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.melvonor.xingqiu.AppTests;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.activity.MainActivity;
import com.melvonor.xingqiu.main.utils.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.AppTestRunner;

/** The main screen: four tabs switched by the bottom bar, the "去赚钱" event, background music, back twice to exit. */
@RunWith(AppTestRunner.class)
public class MainShellTest {
    private static final int[] TABS = {R.id.relateHome, R.id.relategame, R.id.relateWelfare, R.id.relateMine};
    private static final int[] ICONS = {R.id.homeIv, R.id.gameIv, R.id.welfareIv, R.id.myIv};
    /**
     * For each tab, index 0 is the unselected art and index 1 the selected art.
     */
    private static final int[][] ART = {{R.mipmap.homeiv_false, R.mipmap.homeiv_true}, {R.mipmap.gameiv_false, R.mipmap.gameiv_true},
            {R.mipmap.welfareiv_false, R.mipmap.welfareiv_true}, {R.mipmap.mineiv_false, R.mipmap.mineiv_true}};

    private MainActivity activity;

    @Before
    public void signedInMainScreen() {
        SPUtils.getInstance().clear();
        AppTests.signIn(String.format("135%08d", System.nanoTime() % 100_000_000L));
        // Robolectric's player decodes nothing; every sound is a minute of silence to it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the work the activity posted while starting, so each test sees the screen
        // settled.
        ShadowLooper.idleMainLooper();
    }

    private void assertTab(int tab) {
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        for (int i = 0; i < ICONS.length; i++) {
            ImageView icon = activity.findViewById(ICONS[i]);
            // For tab 2, for example, icon 2 must come from welfareiv_true and the other three
            // from their _false art.
            assertEquals(ART[i][i == tab ? 1 : 0], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** How many tabs of this id the bar shows with room to be seen and tapped. */
    private static int shown(View view, int id) {
        // Counts this view if it has the id and a width above zero, then adds the counts of all
        // its descendants; a tab laid out at zero width gives 0, and a duplicated id gives 2.
        int n = view.getId() == id && view.getWidth() > 0 ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += shown(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    @Test
    public void theBottomBarSwitchesTabsAndEarningGoesToTheFirst() {
        for (int tab : TABS) {
            assertEquals(1, shown(activity.findViewById(R.id.bottomNavigationBar), tab));
        }
        assertTab(0);
        // The order visits each tab, returns to 0, then jumps from 0 straight to 3, so each switch
        // is checked from a different previous tab.
        for (int tab : new int[]{1, 2, 3, 0, 3}) {
            click(activity.findViewById(TABS[tab]));
            assertTab(tab);
        }
        // The event has to bring the pager back to tab 0 from tab 3, where the loop left it.
        EventBusUtils.postEvent("去赚钱");
        assertTab(0);
    }

    @Test
    public void backgroundMusicFollowsItsEvents() {
        // Reads the activity's private mediaPlayer field by reflection, so the test depends on
        // that field's name.
        MediaPlayer music = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertEquals(R.raw.background_music, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying());
        // The check right after each post relies on the subscriber having acted before the post
        // returns.
        EventBusUtils.postEvent("暂停背景音乐");
        assertFalse(music.isPlaying());
        EventBusUtils.postEvent("播放背景音乐");
        assertTrue(music.isPlaying());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A real sleep rather than looper idling, so that the first press's exit window has passed
        // and the next press toasts again instead of exiting.
        Thread.sleep(2000);
        // Clearing the toasts makes the next assertion prove that a new toast was shown, not that
        // the old one is still there.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Pressed again straight away, within the window, this press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
