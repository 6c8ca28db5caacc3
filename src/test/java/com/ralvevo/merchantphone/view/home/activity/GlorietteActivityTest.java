/*
 * Checks the station list screen's five tabs, each with its own pull-to-refresh list, against the
 * BackendServer. LISTS maps a tab position to its list id, and serials reads a list's device codes
 * with the label prefix removed. Tests open the screen on the tab given by keyGlorietteIndex, walk
 * the tabs and pull to page. They also tap row actions and search, and make the list endpoint fail
 * or refuse, to check that loading ends and the page number holds.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlorietteActivityTest {
    /**
     * Entry i is the list of tab i, so the order must follow the tabs.
     */
    private static final int[] LISTS = {R.id.ptrlv_gloriette_all_content, R.id.ptrlv_gloriette_online_content,
            R.id.ptrlv_gloriette_offline_content, R.id.ptrlv_gloriette_warn_content, R.id.ptrlv_gloriette_repair_content};
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
    }

    private static List<String> serials(PullToRefreshListView list) {
        List<String> texts = texts(list.getRefreshableView(), R.id.tv_device_item_status_device_code);
        // Removes the label prefix, so rows compare against bare serials.
        texts.replaceAll(text -> text.replace("设备编号：", ""));
        return texts;
    }

    @Test
    public void aTabShownAgainAfterTwoOthersListsItsRows() {
        // Opens on tab 3, then passes through tab 4 to tab 2. The offline tab must still load its
        // rows when it is shown.
        GlorietteActivity activity = open(GlorietteActivity.class, "keyGlorietteIndex", "3");
        TabLayout tabs = activity.findViewById(R.id.tl_gloriette_title_content);
        tabs.getTabAt(4).select();
        tabs.getTabAt(2).select();
        PullToRefreshListView offline = activity.findViewById(LISTS[2]);
        TestSupport.waitFor(() -> !serials(offline).isEmpty());
        assertEquals(Arrays.asList("GAR20200004"), serials(offline));
    }

    @Test
    public void eachTabListsItsStationsAndPagesWithoutRepeats() {
        GlorietteActivity activity = open(GlorietteActivity.class, "keyGlorietteIndex", "4");
        TabLayout tabs = activity.findViewById(R.id.tl_gloriette_title_content);
        assertEquals(4, tabs.getSelectedTabPosition());
        String[][] expected = {{"GAR20200001", "GAR20200002", "GAR20200003", "GAR20200004"},
                {"GAR20200001"}, {"GAR20200004"}, {"GAR20200003"}, {"GAR20200002"}};
        // Walks back from tab 4, so every tab is selected in turn; expected[i] holds the serials
        // of tab i.
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).select();
            PullToRefreshListView list = activity.findViewById(LISTS[i]);
            TestSupport.waitFor(() -> !serials(list).isEmpty());
            assertEquals(Arrays.asList(expected[i]), serials(list));
        }

        // a pull-up asks for the next page, which is empty: the rows stay as they were
        PullToRefreshListView all = activity.findViewById(LISTS[0]);
        // All four stations fit on the first page, so the pull-up gets an empty page and the rows
        // stay the same.
        pull(all, true);
        assertEquals(Arrays.asList(expected[0]), serials(all));

        // a station's row opens its monitor or its device info; it has no trip record
        View row = rows(all.getRefreshableView(), R.id.tv_device_item_status_device_code).get(0);
        // Station rows hide the trip record action.
        assertEquals(View.GONE, row.findViewById(R.id.tv_item_device_status_contrail_info).getVisibility());
        click(row.findViewById(R.id.tv_device_item_status_monitor_info));
        Intent monitor = TestSupport.started(GlorietteMonitorActivity.class);
        assertEquals("GAR20200001", monitor.getStringExtra("keyGlorietteMonitorSerial"));
        assertEquals("pi-gar-001", monitor.getStringExtra("keyGlorietteMonitorUuid"));
        click(row.findViewById(R.id.tv_device_item_status_device_info));
        Intent info = TestSupport.started(DeviceInfoActivity.class);
        assertEquals("GAR20200001", info.getStringExtra("keyDeviceInfoSerial"));

        // a failed pull-up ends its indicator too
        mServer.expireToken(SpUtil.getString("keyLoginToken"));
        pull(all, true);
        assertEquals(4, serials(all).size());

        // the search action opens search in place of this screen
        click(activity.findViewById(R.id.iv_title_bar_right));
        TestSupport.started(SearchActivity.class);
        // Opening search finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedOrRefusedPullEndsAndPullUpAsksForTheSamePageAgain() {
        // Adds 11 copies of GAR20200001 to the four seeded stations, making 15 rows. The first
        // page holds 10: the four seeds and copies 1 to 6. Page two then holds copies 7 to 11.
        mServer.copyDevice("GAR20200001", 11);
        GlorietteActivity activity = open(GlorietteActivity.class, "keyGlorietteIndex", "0");
        PullToRefreshListView all = activity.findViewById(LISTS[0]);
        TestSupport.waitFor(() -> serials(all).size() == 10);
        // a refused pull-down, then a failed and a refused pull-up, each end their indicator
        mServer.fail("/api/product/instance/list", false);
        pull(all, false);
        mServer.fail("/api/product/instance/list", true);
        pull(all, true);
        mServer.fail("/api/product/instance/list", false);
        pull(all, true);
        // None of the three pulls changed the ten rows already shown.
        assertEquals(10, serials(all).size());
        // the next pull-up asks again for the page that failed
        mServer.heal("/api/product/instance/list");
        // Had a failed or refused pull-up moved the page on, this pull would ask for a later,
        // empty page. The five rows of page two checked below would then be missing.
        pull(all, true);
        List<String> rows = serials(all);
        assertEquals(Arrays.asList("GAR20200001-7", "GAR20200001-8", "GAR20200001-9", "GAR20200001-10", "GAR20200001-11"),
                rows.subList(10, rows.size()));
    }
}
