/*
 * Robolectric tests of the vehicle list screen, which shows five pull-to-refresh lists through a
 * ViewPager, one per pager position. Each test gets a fresh BackendServer and a signed-in session
 * in setUp, then opens VehicleActivity with a tab index extra. serials reads a tab's row codes
 * only once the expected number of rows is bound. tapFirstRow turns the next started intent into
 * one string of target class and chosen extras, so one assertEquals checks both where a row button
 * goes and what it hands over. The paging tests reshape the server's data with copyDevice and
 * break or restore the list endpoint with fail and heal.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleActivityTest {
    /**
     * Indexed by pager position, so the order must follow the tabs: position 0 is expected to list
     * all four vehicles and positions 1 to 4 one vehicle each.
     */
    private static final int[] LISTS = {R.id.ptrlv_vehicle_all_content, R.id.ptrlv_vehicle_online_content,
            R.id.ptrlv_vehicle_offline_content, R.id.ptrlv_vehicle_warn_content, R.id.ptrlv_vehicle_repair_content};
    private BackendServer mServer;
    private VehicleActivity mActivity;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
    }

    /**
     * Looked up again on every call rather than cached, because a tab can get a new page view when
     * the pager returns to it.
     */
    private ListView list(int tab) {
        return ((PullToRefreshListView) mActivity.findViewById(LISTS[tab])).getRefreshableView();
    }

    /** The serials a tab's list shows once it holds count rows. */
    private List<String> serials(int tab, int count) {
        // Rows arrive from the server asynchronously, so the read waits until exactly count codes
        // are shown; callers must pass the size they expect, not an upper bound.
        TestSupport.waitFor(() -> texts(list(tab), R.id.tv_device_item_status_device_code).size() == count);
        List<String> serials = texts(list(tab), R.id.tv_device_item_status_device_code);
        // Each code text starts with the pre_device_no label, so cutting that label's length off
        // leaves the bare serial, e.g. "CAR20200003".
        serials.replaceAll(text -> text.substring(string(R.string.pre_device_no).length()));
        return serials;
    }

    /**
     * Clicks the action view in the first row that has one. The result reads like
     * ".view.home.activity.ContrailInfoActivity CAR20200003", with each extra appended after a
     * space in the order given.
     */
    private String tapFirstRow(int tab, int action, String... extras) {
        rows(list(tab), action).get(0).findViewById(action).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only the intent this tap started.
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        StringBuilder text = new StringBuilder(next.getComponent().getShortClassName());
        for (String extra : extras) {
            text.append(' ').append(next.getStringExtra(extra));
        }
        return text.toString();
    }

    @Test
    public void eachTabListsItsStatusAndRowsOpenTheirScreens() {
        // The index is passed as the string "3", and the pager is expected to open on item 3, the
        // warn list.
        mActivity = open(VehicleActivity.class, "keyVehicleIndex", "3");
        ViewPager pager = mActivity.findViewById(R.id.vp_vehicle_page_content);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(Arrays.asList("CAR20200003"), serials(3, 1));
        assertEquals(".view.home.activity.ContrailInfoActivity CAR20200003",
                tapFirstRow(3, R.id.tv_item_device_status_contrail_info, "keyVehicleSerial"));
        assertEquals(".view.home.activity.VehicleMonitorActivity pi-car-003 CAR20200003", tapFirstRow(3,
                R.id.tv_device_item_status_monitor_info, "keyVehicleMonitorUuid", "keyVehicleMonitorSerial"));
        assertEquals(".view.home.activity.DeviceInfoActivity CAR20200003 CAR pi-car-003", tapFirstRow(3,
                R.id.tv_device_item_status_device_info, "keyDeviceInfoSerial", "keyDeviceInfoCatalog", "keyDeviceInfoUuid"));

        // Tab 0 holds every vehicle; tabs 1 to 4 each hold exactly one of them.
        String[][] expected = {{"CAR20200001", "CAR20200002", "CAR20200003", "CAR20200004"}, {"CAR20200001"},
                {"CAR20200002"}, {"CAR20200003"}, {"CAR20200004"}};
        for (int tab = 0; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            // Running the main looper lets the page change and the load it starts go ahead before
            // serials begins waiting.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(expected[tab]), serials(tab, expected[tab].length));
        }
        // a tab two away from the last one gets a new page view, which lists its rows again
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(expected[2]), serials(2, 1));

        // The title bar's right button starts SearchActivity and finishes this screen.
        click(mActivity.findViewById(R.id.iv_title_bar_right));
        TestSupport.started(SearchActivity.class);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownStartsAgain() {
        // With 11 copies, tab 1 holds 12 rows in pages of 10: the first page ends with copy -9 at
        // index 9, the first pull-up adds -10 and -11, and the next one finds nothing.
        mServer.copyDevice("CAR20200001", 11);
        mActivity = open(VehicleActivity.class, "keyVehicleIndex", "1");
        assertEquals("CAR20200001-9", serials(1, 10).get(9));
        pull(mActivity.findViewById(LISTS[1]), true);
        assertEquals(Arrays.asList("CAR20200001-10", "CAR20200001-11"), serials(1, 12).subList(10, 12));
        pull(mActivity.findViewById(LISTS[1]), true);
        // An empty third page shows the no_more_data toast and leaves the 12 rows in place.
        TestSupport.waitFor(() -> string(R.string.no_more_data).equals(toast()));
        assertEquals(12, serials(1, 12).size());
        pull(mActivity.findViewById(LISTS[1]), false);
        // Pull-down replaces the list with the first page again, so the original vehicle is back
        // at index 0 and the count drops to 10.
        assertEquals("CAR20200001", serials(1, 10).get(0));
    }

    @Test
    public void aFailedOrRefusedPullEndsAndPullUpAsksForTheSamePageAgain() {
        mServer.copyDevice("CAR20200003", 11);
        mActivity = open(VehicleActivity.class, "keyVehicleIndex", "3");
        // Tab 3 (the warn list) holds the original plus 11 copies, 12 rows in pages of 10.
        PullToRefreshListView warn = mActivity.findViewById(LISTS[3]);
        assertEquals(10, serials(3, 10).size());
        // a refused pull-down, then a failed and a refused pull-up, each end their indicator
        mServer.fail("/api/product/instance/list", false);
        pull(warn, false);
        mServer.fail("/api/product/instance/list", true);
        pull(warn, true);
        mServer.fail("/api/product/instance/list", false);
        pull(warn, true);
        // The three broken pulls leave the first page of 10 rows untouched.
        assertEquals(10, serials(3, 10).size());
        // the next pull-up asks again for the page that failed
        mServer.heal("/api/product/instance/list");
        pull(warn, true);
        // Once the endpoint is healed, the pull-up brings rows 10 and 11, the second page, so the
        // failed and refused requests did not move the page counter forward.
        assertEquals(Arrays.asList("CAR20200003-10", "CAR20200003-11"), serials(3, 12).subList(10, 12));
    }
}
