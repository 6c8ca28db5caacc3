/*
 * Robolectric tests of one vehicle's history screen, which lists its working days for a date
 * range, with summed time, mileage and area above the list. setUp opens it for CAR20200001 against
 * a fresh server and blocks until the six seeded day rows are shown, so every test starts from the
 * loaded list. totals joins the three summary texts into one string for comparison. The tests
 * cover the rows and totals, the refusals of the two date pickers and reloading a valid range, and
 * paging with a failed and a refused load-more.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class VehicleHistoryInfoActivityTest {
    private VehicleHistoryInfoActivity mActivity;
    private ListView mList;
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
        mActivity = open(VehicleHistoryInfoActivity.class, "keyDeviceInfoSerial", "CAR20200001");
        mList = ((PullToRefreshListView) mActivity.findViewById(R.id.ptrlv_vehicle_history_info_content))
                .getRefreshableView();
        // The default range yields six day rows; waiting here means no test reads a half-loaded
        // list.
        TestSupport.waitFor(() -> texts(mList, R.id.tv_item_vehicle_history_info_date).size() == 6);
    }

    private String totals() {
        return text(mActivity, R.id.tv_vehicle_history_info_all_clean_hours_minutes) + " "
                + text(mActivity, R.id.tv_vehicle_history_info_all_clean_mileage) + " "
                + text(mActivity, R.id.tv_vehicle_history_info_all_clean_area);
    }

    @Test
    public void showsTheMonthsDaysWithTotals() {
        // day(n) is n days from today; the seeded days leave gaps (none on -4 or -6 to -11), which
        // get no rows.
        assertEquals(Arrays.asList(day(0), day(-1), day(-2), day(-3), day(-5), day(-12)),
                texts(mList, R.id.tv_item_vehicle_history_info_date));
        // Row 4 is day(-5): 5430 s is 1 h plus 1830 s, and 30.5 minutes is shown as 31.
        assertEquals("1 31", texts(mList, R.id.tv_item_vehicle_history_info_hour).get(4) + " "
                + texts(mList, R.id.tv_item_vehicle_history_info_minute).get(4));
        // 46014 s in all: whole hours, as the rows show them
        assertEquals("12 h 47 m 50.4km 16600.5㎡", totals());

        // The whole range fits in one page, so a pull-up only shows the no_more_data toast and the
        // list keeps its six rows.
        pull(mActivity.findViewById(R.id.ptrlv_vehicle_history_info_content), true);
        TestSupport.waitFor(() -> string(R.string.no_more_data).equals(toast()));
        assertEquals(6, texts(mList, R.id.tv_item_vehicle_history_info_date).size());
    }

    @Test
    public void refusesFutureAndReversedDatesAndReloadsThePickedRange() {
        // An end date one day ahead is refused as a future date; a start one day ahead is refused
        // for lying after the end; an end 40 days back is refused for lying before the start. The
        // end date text stays on today throughout.
        pickDate(mActivity.findViewById(R.id.tv_vehicle_history_info_end_date), 1);
        assertEquals(string(R.string.should_not_be_future_date), toast());
        pickDate(mActivity.findViewById(R.id.tv_vehicle_history_info_start_date), 1);
        assertEquals(string(R.string.start_date_should_not_be_logger_than_end_date), toast());
        pickDate(mActivity.findViewById(R.id.tv_vehicle_history_info_end_date), -40);
        assertEquals(string(R.string.start_date_should_not_be_logger_than_end_date), toast());
        assertEquals(day(0), text(mActivity, R.id.tv_vehicle_history_info_end_date));

        // Start five days back and end four days back give a range holding only day(-5), so the
        // list reloads to that single row.
        pickDate(mActivity.findViewById(R.id.tv_vehicle_history_info_start_date), -5);
        pickDate(mActivity.findViewById(R.id.tv_vehicle_history_info_end_date), -4);
        TestSupport.waitFor(() -> texts(mList, R.id.tv_item_vehicle_history_info_date).size() == 1);
        assertEquals(day(-5), texts(mList, R.id.tv_item_vehicle_history_info_date).get(0));
        // 5430 s
        assertEquals("1 h 31 m 6.6km 2100.0㎡", totals());
    }

    @Test
    public void aFailedOrRefusedLoadMoreAsksForTheSamePageAgain() {
        // pages of two days
        ReflectionHelpers.setField(mActivity, "mSize", 2);
        PullToRefreshListView list = mActivity.findViewById(R.id.ptrlv_vehicle_history_info_content);
        pull(list, false);
        TestSupport.waitFor(() -> texts(mList, R.id.tv_item_vehicle_history_info_date).size() == 2);
        // Load-more fails, then is refused; neither adds rows.
        mServer.fail("/api/mobile/app/productDetail", true);
        pull(list, true);
        mServer.fail("/api/mobile/app/productDetail", false);
        pull(list, true);
        mServer.heal("/api/mobile/app/productDetail");
        pull(list, true);
        // Waiting for more than two rows and then comparing the exact list proves one page of two
        // days, -2 and -3, was appended: the page that failed, not the one after it.
        TestSupport.waitFor(() -> texts(mList, R.id.tv_item_vehicle_history_info_date).size() > 2);
        assertEquals(Arrays.asList(day(0), day(-1), day(-2), day(-3)), texts(mList, R.id.tv_item_vehicle_history_info_date));
    }
}
