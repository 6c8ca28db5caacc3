/*
 * Checks the device info screen against the BackendServer from TestSupport, one device per test.
 * Each test opens the screen with serial, catalog and uuid extras and waits for the device number
 * to show. It then checks the tab count and selects a tab, then works that tab's pull-to-refresh
 * list. A CAR device shows four tabs and hides the total-volume row, while a GARBAGE device or a
 * null catalog shows three. Tests cover marking an alert read, deleting one, replacing charge rows
 * for a new date range, retrying a charge page after a bad load-more, and opening repair progress.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.bean.home.params.DeviceInfoChargeRecordParam;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.view.customview.SlideLayout;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    /**
     * Set by open, which every test calls before touching any view.
     */
    private DeviceInfoActivity mActivity;
    private BackendServer mServer;

    @Before
    public void setUp() {
        // Kept so a test can make an endpoint fail and heal again.
        mServer = TestSupport.server();
        // Runs before each test, so every screen opened below starts signed in.
        TestSupport.signIn();
    }

    /**
     * The device number fills in asynchronously, so open waits until it ends with the serial. The
     * tab count is asserted right after, so a catalog that picks the wrong layout fails here
     * rather than in a later tab lookup.
     */
    private void open(String serial, String catalog, String uuid, int tabs) {
        mActivity = HomeTestSupport.open(DeviceInfoActivity.class,
                "keyDeviceInfoSerial", serial, "keyDeviceInfoCatalog", catalog, "keyDeviceInfoUuid", uuid);
        TestSupport.waitFor(() -> text(mActivity, R.id.tv_device_info_device_no).endsWith(serial));
        assertEquals(tabs, ((TabLayout) mActivity.findViewById(R.id.tl_device_info_title)).getTabCount());
    }

    /** Selects a tab and returns its list once the first page is in. */
    private ListView tab(int index, int list) {
        ((TabLayout) mActivity.findViewById(R.id.tl_device_info_title)).getTabAt(index).select();
        // Runs the work that selecting a tab posts, before the list is looked up and waited on.
        shadowOf(Looper.getMainLooper()).idle();
        ListView view = ((PullToRefreshListView) mActivity.findViewById(list)).getRefreshableView();
        // The pull-to-refresh ListView wraps its adapter in a HeaderViewListAdapter, so the
        // wrapped adapter's count is the number of data rows. A count above zero means the first
        // page has arrived.
        TestSupport.waitFor(() -> ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount() > 0);
        return view;
    }

    /**
     * Row 0 is built fresh from the adapter with no view to reuse, so the unread mark reflects the
     * current data rather than a view bound earlier.
     */
    private static boolean firstUnread(ListView list) {
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return adapter.getView(0, null, list).findViewById(R.id.tv_item_message_unread).getVisibility() == View.VISIBLE;
    }

    @Test
    public void vehicleShowsBasicInfoAndAlertsMarkedReadAndDeleted() {
        open("CAR20200001", "CAR", "pi-car-001", 4);
        assertEquals("浦东环卫所 2020-05-01", text(mActivity, R.id.tv_device_info_customer_name) + " "
                + text(mActivity, R.id.tv_device_info_delivery_date));
        // A vehicle has no total volume, so that row must be hidden.
        assertEquals(View.GONE, mActivity.findViewById(R.id.ll_device_info_total_volume).getVisibility());

        ListView alerts = tab(1, R.id.ptrlv_device_info_warn_message_list);
        assertEquals(Arrays.asList("电量偏低", "超速提醒"), texts(alerts, R.id.tv_item_message_title));
        assertTrue(firstUnread(alerts));
        // tap the first (read), swipe the second open and delete it
        ListAdapter adapter = ((HeaderViewListAdapter) alerts.getAdapter()).getWrappedAdapter();
        // Tapping the item layout marks the alert read; the wait below polls until the first row's
        // unread mark is no longer visible.
        adapter.getView(0, null, alerts).findViewById(R.id.ll_item_message_item_layout).performClick();
        TestSupport.waitFor(() -> !firstUnread(alerts));
        // The delete button sits in the slide menu, so the menu is opened on this freshly built
        // row before the delete is tapped.
        View second = adapter.getView(1, null, alerts);
        ((SlideLayout) second.findViewById(R.id.sl_item_message_slide_layout)).openMenu();
        second.findViewById(R.id.tv_item_message_delete).performClick();
        // The local list drops the deleted row as soon as the reply comes in.
        TestSupport.waitFor(() -> adapter.getCount() == 1);
        // the stand-in kept both: a reload shows the read alert alone
        pull(mActivity.findViewById(R.id.ptrlv_device_info_warn_message_list), false);
        // The wait checks both the read mark and the first title. Without both checks it could
        // pass on the list from before the reload.
        TestSupport.waitFor(() -> !firstUnread(alerts)
                && "电量偏低".equals(texts(alerts, R.id.tv_item_message_title).get(0)));
        // After the reload only the read alert remains, so the count stays at one.
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void newChargeDateRangeReplacesTheRows() {
        open("CAR20200001", "CAR", "pi-car-001", 4);
        // Tab 3 holds the charge records; their first page has two rows.
        ListView records = tab(3, R.id.ptrlv_device_info_charge_record_list);
        assertEquals(Arrays.asList("4.2", "18.5"), texts(records, R.id.tv_device_info_charge_record_item_charge_power));
        // The first page already held every record, so a pull-up is answered with the no-more-data
        // toast instead of new rows.
        pull(mActivity.findViewById(R.id.ptrlv_device_info_charge_record_list), true);
        TestSupport.waitFor(() -> string(R.string.no_more_data).equals(toast()));

        pickDate(mActivity.findViewById(R.id.tv_device_info_charge_record_start_date), -1);
        int power = R.id.tv_device_info_charge_record_item_charge_power;
        // Waits for any change from two rows, so the assert below reports the actual rows if the
        // range gave a different set.
        TestSupport.waitFor(() -> texts(records, power).size() != 2);
        assertEquals(Arrays.asList("4.2", "18.5", "9.8"), texts(records, power));
    }

    @Test
    public void aFailedOrRefusedLoadMoreOfChargesAsksForTheSamePageAgain() {
        open("CAR20200001", "CAR", "pi-car-001", 4);
        ListView records = tab(3, R.id.ptrlv_device_info_charge_record_list);
        // pages of one record
        ((DeviceInfoChargeRecordParam) ReflectionHelpers.getField(mActivity, "mDeviceInfoChargeRecordParam")).setSize(1);
        PullToRefreshListView list = mActivity.findViewById(R.id.ptrlv_device_info_charge_record_list);
        int power = R.id.tv_device_info_charge_record_item_charge_power;
        pull(list, false);
        TestSupport.waitFor(() -> texts(records, power).size() == 1);
        // Each pull asserts its indicator started and waits for it to end, whether the call fails
        // or is refused. Neither outcome may move the page on: after healing, the third pull-up
        // must still bring page two, the record 18.5. It must not skip past it.
        mServer.fail("/api/product/instance/charge/list", true);
        pull(list, true);
        mServer.fail("/api/product/instance/charge/list", false);
        pull(list, true);
        mServer.heal("/api/product/instance/charge/list");
        pull(list, true);
        TestSupport.waitFor(() -> texts(records, power).size() == 2);
        assertEquals(Arrays.asList("4.2", "18.5"), texts(records, power));
    }

    @Test
    public void aDeviceOpenedWithoutCatalogMarksAnAlertRead() {
        // With no catalog the screen shows three tabs, yet an alert can still be marked read.
        open("CAR20200001", null, "pi-car-001", 3);
        ListView alerts = tab(1, R.id.ptrlv_device_info_warn_message_list);
        assertTrue(firstUnread(alerts));
        ListAdapter adapter = ((HeaderViewListAdapter) alerts.getAdapter()).getWrappedAdapter();
        adapter.getView(0, null, alerts).findViewById(R.id.ll_item_message_item_layout).performClick();
        TestSupport.waitFor(() -> !firstUnread(alerts));
    }

    @Test
    public void glorietteShowsItsPartsAndARepairRowOpensItsProgress() {
        open("GAR20200001", "GARBAGE", "pi-gar-001", 3);
        // A GARBAGE device shows total volume, bucket count and size in place of the vehicle
        // fields.
        assertEquals("4.8立方米 4个 240*300*220", text(mActivity, R.id.tv_device_info_total_volume) + " "
                + text(mActivity, R.id.tv_device_info_bucket_count) + " " + text(mActivity, R.id.tv_device_info_size));

        // The repair row at list position 1 must hand its order uuid, ord-005, to the repair
        // progress screen.
        tab(2, R.id.ptrlv_device_info_repair_message_list).performItemClick(null, 1, 0);
        // TestSupport.started gives the intent that started the named activity, so its extras can
        // be checked.
        Intent next = TestSupport.started(RepairProgressDetailActivity.class);
        assertEquals("ord-005", next.getStringExtra("keyRepairProgressUUID"));
    }
}
