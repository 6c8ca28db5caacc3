/*
 * Exercises MainActivity under Robolectric against the local BackendServer, reset to its seed
 * before each test. Each test signs in so that the activity starts with a saved token. The cases
 * cover tab switching with the status bar icon colour, routing a scan result to the tab on show,
 * the double back press that exits, and the return to login when the server has expired the token.
 */
package com.ralvevo.merchantphone.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.client.android.Intents;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] TABS = {R.id.atv_main_home, R.id.atv_main_monitor, R.id.atv_main_repair, R.id.atv_main_mine};

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private MainActivity start() {
        // Signing in before the build means the activity's first requests already carry the token.
        TestSupport.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tab tap shows its page with its status icon colour; a swipe selects the tab. */
    @Test
    public void tabsSwitchPages() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.vp_main_page_content);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.atv_main_home).isSelected());
        // Expected light-status-bar flag per tab index: only monitor and mine ask for dark icons.
        boolean[] darkIcons = {false, true, false, true};
        // Visits 1, 2, 3 and then 0, so every tab is entered from another one, with home last.
        for (int tab : new int[]{1, 2, 3, 0}) {
            activity.findViewById(TABS[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(activity.findViewById(TABS[tab]).isSelected());
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            assertEquals(darkIcons[tab], (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        }
        // Moving the pager directly, as a swipe would, must still move the tab selection.
        pager.setCurrentItem(2);
        assertTrue(activity.findViewById(R.id.atv_main_repair).isSelected());
        assertFalse(activity.findViewById(R.id.atv_main_home).isSelected());
    }

    /** The scan result goes to the tab showing: home, monitor and repair open search with it, mine drops it. */
    @Test
    public void scanResultRoutedToShownTab() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // The scanner icon sits behind the double-tap guard, hence TestSupport.click.
        TestSupport.click(activity.findViewById(R.id.iv_home_scanner));
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // receiveResult delivers the reply to the activity with the request code of that scan.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "CAR20200001"));
        assertSearchFor("CAR20200001");
        for (int tab : new int[]{1, 2}) {
            activity.findViewById(TABS[tab]).performClick();
            // Reuses the first scan's request code, so tab 1 must search GAR20200001 and tab 2
            // GAR20200002.
            activity.onActivityResult(scan.requestCode, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "GAR2020000" + tab));
            assertSearchFor("GAR2020000" + tab);
        }
        // a cancelled scan, and a scan on the mine tab, open nothing
        activity.onActivityResult(scan.requestCode, Activity.RESULT_CANCELED, new Intent());
        activity.findViewById(TABS[3]).performClick();
        activity.onActivityResult(scan.requestCode, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "GAR20200003"));
        shadowOf(Looper.getMainLooper()).idle();
        // Earlier searches were already taken off the queue, so nothing left may be a
        // SearchActivity.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && SearchActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    private static void assertSearchFor(String text) {
        assertEquals(text, TestSupport.started(SearchActivity.class).getStringExtra("keySearchContent"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = start();
        // First back: returns false, shows the exit hint toast and does not finish.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.double_click_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Sent right away, well inside the two-second window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // ShadowProcess records the killProcess call instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The home tab's first call with an ended session takes the user back to login. */
    @Test
    public void expiredTokenReturnsToLogin() {
        // Signs in, then tells the server to treat that token as expired, all before the activity
        // exists.
        TestSupport.server().expireToken(TestSupport.signIn().getData().getToken());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failing reply comes on another thread, so the looper is pumped until the activity
        // finishes.
        TestSupport.waitFor(activity::isFinishing);
        boolean login = false;
        // Any started intent for LoginActivity counts, since other screens may be started first.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            login |= next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
    }
}
