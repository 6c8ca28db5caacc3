/*
 * Robolectric tests of the search screen against the test server, with a user signed in before
 * each test. start builds the activity, optionally with a search text in its intent, and keeps the
 * expandable results list. The other helpers type and submit a search, build one adapter row as a
 * laid-out view, find an alert row by title, drag a row left, and read the history list. The
 * expected groups, counts, titles and ids all come from the data the test server holds for
 * CAR20200001.
 */
package com.ralvevo.merchantphone.view;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.bean.SearchContentAlertBean;
import com.ralvevo.merchantphone.database.service.SearchHistoryService;
import com.ralvevo.merchantphone.view.home.activity.ContrailInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.MessageDetailActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Both fields are set by start and describe the activity of the current test only.
     */
    private SearchActivity mActivity;
    private ExpandableListView mResults;

    @Before
    public void setUp() {
        // The history check at the end of the first test reads the stored rows for the signed-in
        // phone, so signing in is needed before any search.
        TestSupport.server();
        TestSupport.signIn();
    }

    private void start(String content) {
        Intent intent = new Intent();
        // With null the page opens empty, showing only the search box and history.
        if (content != null) {
            intent.putExtra("keySearchContent", content);
        }
        mActivity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        mResults = mActivity.findViewById(R.id.elv_search_content);
        // A page given text searches at once, so the results list must be visible before rows are
        // read; an empty page has nothing to wait for.
        if (content != null) {
            TestSupport.waitFor(() -> mResults.getVisibility() == View.VISIBLE);
        }
    }

    /** Each search from the box is kept in the user's history, listed on the page and cleared there. */
    @Test
    public void searchGroupsAndHistory() {
        start(null);
        // Submitting an empty box only shows a toast and stores nothing in the history.
        mActivity.findViewById(R.id.tv_search_submit).performClick();
        assertEquals(mActivity.getString(R.string.search_content_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, history().size());
        search("CAR20200001");
        TestSupport.waitFor(() -> mResults.getVisibility() == View.VISIBLE);
        ExpandableListAdapter adapter = mResults.getExpandableListAdapter();
        assertEquals(Arrays.asList("告警消息", "维修工单", "设备"), Arrays.asList(adapter.getGroup(0), adapter.getGroup(1), adapter.getGroup(2)));
        // Two alerts, one repair order and one device match CAR20200001 in the seeded data, in the
        // group order checked above.
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(adapter.getChildrenCount(0), adapter.getChildrenCount(1), adapter.getChildrenCount(2)));
        // This seeded alert is already read, so its unread badge is hidden.
        assertEquals(View.GONE, alertRow("超速提醒").findViewById(R.id.tv_item_message_unread).getVisibility());
        assertEquals(mActivity.getString(R.string.cmpt), text(row(1, 0), R.id.tv_device_info_item_status));
        assertEquals("设备编号：CAR20200001", text(row(2, 0), R.id.tv_device_item_status_device_code));
        // While results are shown, the history panel is hidden.
        assertEquals(View.GONE, mActivity.findViewById(R.id.ll_search_history_layout).getVisibility());
        // nothing found: the history shows again, newest first
        search("不存在的设备");
        TestSupport.waitFor(() -> mActivity.getString(R.string.search_no_result).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.ll_search_history_layout).getVisibility());
        // The failed search is still stored and listed first, ahead of the earlier one.
        assertEquals(Arrays.asList("不存在的设备", "CAR20200001"), history());
        mActivity.findViewById(R.id.tv_search_clear_history).performClick();
        assertEquals(0, history().size());
        // Clearing empties both the list on screen and the stored rows for the phone.
        assertEquals(0, SearchHistoryService.getInstance().querySearchHistoriesByPhone(TestSupport.SUPER_MOBILE).length);
    }

    /** Given a text the page searches at once; its rows open their screens, an alert row once marked read. */
    @Test
    public void rowsOpenTheirScreens() {
        start("CAR20200001");
        View unread = alertRow("电量偏低");
        // This seeded alert starts unread, so its badge is visible.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.tv_item_message_unread).getVisibility());
        unread.findViewById(R.id.ll_item_message_item_layout).performClick();
        // The detail screen is started only after the click's work completes, so the test waits
        // for the intent.
        TestSupport.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        assertEquals("电量偏低", TestSupport.started(MessageDetailActivity.class).getStringExtra("keyAlertTitle"));
        // The row is fetched again from the adapter, because the view clicked above does not show
        // the refreshed read state.
        assertEquals(View.GONE, alertRow("电量偏低").findViewById(R.id.tv_item_message_unread).getVisibility());
        // swiped open, an alert row is deleted
        View row = alertRow("超速提醒");
        swipeLeft(row);
        row.findViewById(R.id.tv_item_message_delete).performClick();
        // The delete completes through the server, so the test waits until group 0 shrinks from
        // two alerts to one.
        TestSupport.waitFor(() -> mResults.getExpandableListAdapter().getChildrenCount(0) == 1);

        row(1, 0).findViewById(R.id.ll_device_info_item_layout).performClick();
        // The repair row opens the order's progress detail, passing the order's id.
        assertEquals("ord-004", TestSupport.started(RepairProgressDetailActivity.class).getStringExtra("keyRepairProgressUUID"));
        View device = row(2, 0);
        device.findViewById(R.id.tv_item_device_status_contrail_info).performClick();
        assertEquals("CAR20200001", TestSupport.started(ContrailInfoActivity.class).getStringExtra("keyVehicleSerial"));
        device.findViewById(R.id.tv_device_item_status_monitor_info).performClick();
        assertEquals("pi-car-001", TestSupport.started(VehicleMonitorActivity.class).getStringExtra("keyVehicleMonitorUuid"));
        device.findViewById(R.id.tv_device_item_status_device_info).performClick();
        assertEquals("CAR", TestSupport.started(DeviceInfoActivity.class).getStringExtra("keyDeviceInfoCatalog"));
        // After these screens have been opened, the search page is finishing.
        assertTrue(mActivity.isFinishing());
    }

    /** Two alerts deleted one right after the other both go. */
    @Test
    public void quickDeletesRemoveTheirOwnAlerts() {
        start("CAR20200001");
        // Both rows are built before either delete, so the second click comes from a view bound
        // while the first alert was still in the list; reaching zero shows each click removed its
        // own alert.
        View first = row(0, 0);
        View second = row(0, 1);
        swipeLeft(first);
        first.findViewById(R.id.tv_item_message_delete).performClick();
        swipeLeft(second);
        second.findViewById(R.id.tv_item_message_delete).performClick();
        TestSupport.waitFor(() -> mResults.getExpandableListAdapter().getChildrenCount(0) == 0);
    }

    private void search(String text) {
        ((EditText) mActivity.findViewById(R.id.et_search_content)).setText(text);
        mActivity.findViewById(R.id.tv_search_submit).performClick();
    }

    /** The adapter's row, laid out in a parent as the list would. */
    private View row(int group, int child) {
        // With no view to reuse, getChildView inflates and binds a fresh row, which is not part of
        // the list on screen.
        View row = mResults.getExpandableListAdapter().getChildView(group, child, false, null, mResults);
        FrameLayout parent = new FrameLayout(mActivity);
        parent.addView(row);
        // A fixed 480 px width and an unspecified height give the row a real size, so swipeLeft
        // can take half its height and clicks hit laid-out children.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());
        return row;
    }

    /**
     * Only group 0, the alerts, is searched; a missing title fails the test with an
     * AssertionError.
     */
    private View alertRow(String title) {
        ExpandableListAdapter adapter = mResults.getExpandableListAdapter();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            if (title.equals(((SearchContentAlertBean) adapter.getChild(0, i)).getTitle())) {
                return row(0, i);
            }
        }
        throw new AssertionError("no alert " + title);
    }

    private static void swipeLeft(View row) {
        long now = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // The drag goes from x 400 to 100, 300 px to the left, at half the row's height; the
        // repeated 100 lets the finger rest before lifting at the same spot.
        float[] xs = {400, 300, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // Events are spaced 10 ms apart: down at 0, moves at 10 and 20, up at 30, each with no
            // meta keys.
            MotionEvent event = MotionEvent.obtain(now, now + i * 10, actions[i], xs[i], y, 0);
            row.dispatchTouchEvent(event);
            event.recycle();
        }
        // Running the main looper lets callbacks posted by the swipe finish before the delete
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> history() {
        // Items are read in adapter order, which is the order shown on screen.
        ListView list = mActivity.findViewById(R.id.lv_search_history);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }
}
