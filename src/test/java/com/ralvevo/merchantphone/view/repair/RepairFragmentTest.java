/*
 * Robolectric tests that drive the repair tab of MainActivity against the BackendServer from
 * TestSupport. setUp signs in, opens MainActivity with tag "2" and waits until the all list holds
 * six orders. Each test then changes the server's orders, through its own methods or by editing
 * its mOrders list directly. It triggers a reload with a pull, a resume or a tab switch, and reads
 * back what the adapters render. Server changes must come before the pull or resume that should
 * see them. settle() and TestSupport.waitFor bridge the gap between OkHttp's background calls and
 * the main looper.
 */
package com.ralvevo.merchantphone.view.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.ScannerActivity;
import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.repair.activity.NewRepairActivity;
import com.ralvevo.merchantphone.view.repair.activity.RepairProgressDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static com.ralvevo.merchantphone.TestSupport.click;
import static com.ralvevo.merchantphone.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairFragmentTest {
    /**
     * Id of the list under the all tab, used by default wherever a test reads or taps every order.
     */
    private static final int ALL = R.id.ptrlv_device_repair_all;
    /**
     * Path the order lists are fetched from; fail and heal match requests on it, so it must equal
     * the path the app sends.
     */
    private static final String ORDERS = "/api/mobile/app/listAppOrder";
    private BackendServer mServer;
    /**
     * Kept so tests can pause and resume the activity, reach its fragments and hand it activity
     * results.
     */
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() {
        // The server and sign-in are set up before the activity is built, so its first order load
        // is answered by this server.
        mServer = TestSupport.server();
        TestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("keySetMainTag", "2");
        // setup() runs create, start and resume, so the fragment's first load has been sent when
        // it returns.
        mController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Every test starts from a loaded all list; six is the count the first test checks in
        // full.
        TestSupport.waitFor(() -> rows(ALL).size() == 6);
    }

    @Test
    public void tabsListTheOrdersOfTheirStateAndRowsOpenByState() {
        // rows() joins serial, state text and description with single spaces, so a row reads
        // exactly like these strings.
        assertTrue(rows(ALL).contains("CAR20200004 待派单 故障描述：清扫刷不转"));
        assertTrue(rows(ALL).contains("GAR20200001 已退回 故障描述：桶盖关不上"));
        int[] lists = {ALL, R.id.ptrlv_device_repair_submit, R.id.ptrlv_device_repair_wait,
                R.id.ptrlv_device_repair_executing, R.id.ptrlv_device_repair_finished};
        String[] titles = {"全部", "待派单", "待确认", "执行中", "已完成"};
        // counts line up with lists and titles by index; 6 for all is 2+1+1+1 plus the returned
        // order GAR20200001, which no other tab lists.
        int[] counts = {6, 2, 1, 1, 1};
        TabLayout tabs = view(R.id.tl_repair_title_layout);
        assertEquals(5, tabs.getTabCount());
        // Starts at 1 because the all tab is already loaded by setUp.
        for (int i = 1; i < 5; i++) {
            int list = lists[i];
            String title = titles[i];
            assertEquals(title, tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Each tab's list loads only after it is selected, so this waits for any row before
            // checking the exact count.
            TestSupport.waitFor(() -> rows(list).size() > 0);
            assertEquals(counts[i], rows(list).size());
            // The spaces around the title tie the match to the state field, not to a word in the
            // description.
            rows(list).forEach(row -> assertTrue(row, row.contains(" " + title + " ")));
        }

        // only new and returned orders open for editing; the others say why not
        tabs.getTabAt(0).select();
        TestSupport.waitFor(() -> rows(ALL).size() == 6);
        assertEquals("ord-001", tapRow("CAR20200004").getStringExtra("keyRepairProgressUUID"));
        // ord-001 and ord-005 are the server uuids behind the two editable rows, passed to the
        // detail screen as its extra.
        assertEquals("ord-005", tapRow("GAR20200001").getStringExtra("keyRepairProgressUUID"));
        // tapRow gives null when no screen was started, and the latest toast then holds the
        // reason.
        assertNull(tapRow("CAR20200003"));
        assertEquals("工单待确认，暂不能修改", ShadowToast.getTextOfLatestToast());
        assertNull(tapRow("GAR20200002"));
        assertEquals("工单执行中，暂不能修改", ShadowToast.getTextOfLatestToast());
        assertNull(tapRow("CAR20200001"));
        assertEquals("工单已完成，不能修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsAndLoadMoreSaysThereIsNoMore() {
        // The server moves ord-001 (CAR20200004) from one state to the next; only the refresh
        // below shows it.
        mServer.advanceOrder("ord-001");
        pull(ALL, true);
        TestSupport.waitFor(() -> rows(ALL).contains("CAR20200004 待确认 故障描述：清扫刷不转"));
        // A refresh replaces the rows rather than appending, so the count stays at six.
        assertEquals(6, rows(ALL).size());
        pull(ALL, false);
        // Six orders fit on one page of ten, so loading more finds nothing and says so in a toast.
        TestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rows(ALL).size());
    }

    @Test
    public void newRepairButtonAndScanOpenTheirScreens() {
        click(view(R.id.iv_repair_new_repair));
        started(NewRepairActivity.class);
        click(view(R.id.iv_repair_scanner));
        Intent scan = started(ScannerActivity.class);
        // Delivers the scan result as ScannerActivity would return it, to the activity that
        // started the scan; the serial must reach SearchActivity's search extra.
        shadowOf(mController.get()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "CAR20200004"));
        assertEquals("CAR20200004", started(SearchActivity.class).getStringExtra("keySearchContent"));
    }

    /** The tab's order pages are its children: they come back with it after another tab was shown. */
    @Test
    public void orderPagesComeBackWithTheRepairTab() {
        click(mController.get().findViewById(R.id.atv_main_home));
        click(mController.get().findViewById(R.id.atv_main_repair));
        // The repair tab's views are rebuilt on return, so view(ALL) may be null for a moment
        // before rows() can read it.
        TestSupport.waitFor(() -> view(ALL) != null && rows(ALL).size() == 6);
    }

    /** A reload that finds no orders empties the list on screen, on resume and on refresh. */
    @Test
    public void reloadToNoOrdersEmptiesTheList() {
        TabLayout tabs = view(R.id.tl_repair_title_layout);
        // Selecting a later tab lets the wait, executing and finished lists all load, as the wait
        // below requires.
        tabs.getTabAt(3).select();
        int[] lists = {R.id.ptrlv_device_repair_wait, R.id.ptrlv_device_repair_executing, R.id.ptrlv_device_repair_finished};
        TestSupport.waitFor(() -> rows(lists[0]).size() == 1 && rows(lists[1]).size() == 1 && rows(lists[2]).size() == 1);
        for (String order : new String[]{"ord-002", "ord-003", "ord-004"}) {
            // Returning these three orders leaves no order in the wait, executing or finished
            // states.
            mServer.returnOrder(order);
        }
        // The pause and resume pair is the reload path under test; no pull is made.
        mController.pause().resume();
        TestSupport.waitFor(() -> "暂无工单".equals(ShadowToast.getTextOfLatestToast()));
        for (int list : lists) {
            // shownRows reads the ListView's own count, so this checks the list on screen was
            // emptied, not just its adapter.
            assertEquals(0, shownRows(list));
        }

        tabs.getTabAt(1).select();
        // The new orders are ord-001 and ord-006; returning both below leaves this tab nothing to
        // list.
        TestSupport.waitFor(() -> rows(R.id.ptrlv_device_repair_submit).size() == 2);
        mServer.returnOrder("ord-001");
        mServer.returnOrder("ord-006");
        // Cleared so the wait below cannot pass on the toast left by the resume above.
        ShadowToast.reset();
        pull(R.id.ptrlv_device_repair_submit, true);
        TestSupport.waitFor(() -> "暂无工单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shownRows(R.id.ptrlv_device_repair_submit));
    }

    /** A load more that fails (status false or a failed call) asks for the same page the next time. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        // ten more new, executing and finished orders: a second page on those lists
        synchronized (mServer) {
            // Each copy gets uuid "order-i", e.g. "ord-001-3", and keeps the original's state, so
            // every copied state's list gains ten rows.
            for (String order : new String[]{"ord-001", "ord-003", "ord-004"}) {
                for (int i = 1; i <= 10; i++) {
                    // deepCopy keeps the copies from sharing JSON objects with the original order.
                    JsonObject copy = order(order).deepCopy();
                    copy.addProperty("uuid", order + "-" + i);
                    ReflectionHelpers.<List<JsonObject>>getField(mServer, "mOrders").add(copy);
                }
            }
        }
        // counts are two pages of ten at most: all has 36 orders so 20; new has 2+10=12; executing
        // and finished have 1+10=11.
        int[] lists = {ALL, R.id.ptrlv_device_repair_submit, R.id.ptrlv_device_repair_executing, R.id.ptrlv_device_repair_finished};
        // Tab indices for the lists above; the wait tab is skipped as it got no copies.
        int[] tabs = {0, 1, 3, 4};
        int[] counts = {20, 12, 11, 11};
        for (int i = 0; i < lists.length; i++) {
            ((TabLayout) view(R.id.tl_repair_title_layout)).getTabAt(tabs[i]).select();
            settle();
            // A refresh first puts the list back at page one, which must hold exactly ten rows.
            pull(lists[i], true);
            settle();
            assertEquals(10, rows(lists[i]).size());
            // Two failed load-mores, one answered with status false and one failing as a call,
            // before the server is healed.
            mServer.fail(ORDERS, false);
            pull(lists[i], false);
            settle();
            mServer.fail(ORDERS, true);
            pull(lists[i], false);
            settle();
            mServer.heal(ORDERS);
            pull(lists[i], false);
            settle();
            // For the new tab, a page skipped on failure would leave 10 rows instead of 12; for
            // all, page two must give exactly 20.
            assertEquals(counts[i], rows(lists[i]).size());
        }
    }

    /** A row bound again for an order in a state the app does not know keeps no state of the order before. */
    @Test
    public void rowOfAnUnknownStateShowsNoEarlierState() {
        synchronized (mServer) {
            // A state the app shows no text or icon for; ord-004 is CAR20200001, the sixth row of
            // the all list.
            order("ord-004").addProperty("orderStatus", "CANCEL");
        }
        pull(ALL, true);
        settle();
        ListView list = ((PullToRefreshListView) view(ALL)).getRefreshableView();
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Row 0 is a new order, so binding it first fills the state text and icon that the rebind
        // must clear.
        View row = adapter.getView(0, null, list);
        assertEquals("待派单", text(row, R.id.tv_repair_progress_item_status));
        // Passing the row back as the convert view makes the adapter rebind that same View for
        // position 5.
        adapter.getView(5, row, list);
        assertEquals("设备编号：CAR20200001", text(row, R.id.tv_repair_progress_item_device_code));
        assertEquals("", text(row, R.id.tv_repair_progress_item_status));
        assertNull(((ImageView) row.findViewById(R.id.riv_repair_progress_item_status)).getDrawable());
    }

    /** The orders as the user reads them: serial, state and description of each row. */
    private List<String> rows(int listId) {
        List<String> rows = new ArrayList<>();
        ListView list = ((PullToRefreshListView) view(listId)).getRefreshableView();
        // PullToRefreshListView wraps the adapter to add its header and footer; the wrapped
        // adapter holds only the orders.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view makes each row a fresh View, so no earlier binding leaks into
            // the text read.
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.tv_repair_progress_item_device_code).replace("设备编号：", "") + " "
                    + text(row, R.id.tv_repair_progress_item_status) + " " + text(row, R.id.tv_repair_progress_item_device_desc));
        }
        return rows;
    }

    /** The order rows the ListView itself counts, without its refresh header and footer. */
    private int shownRows(int listId) {
        ListView list = ((PullToRefreshListView) view(listId)).getRefreshableView();
        // The ListView's count includes the refresh header and footer views, which are subtracted
        // here.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the all list's row of the order on this device: the detail screen it opens, or null. */
    private Intent tapRow(String serial) {
        ListView list = ((PullToRefreshListView) view(ALL)).getRefreshableView();
        // ListView positions include the header, so items are filtered by type instead of offset
        // by one.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof LoadRepairProgressBean.DataBean.ContentsBean
                    && serial.equals(((LoadRepairProgressBean.DataBean.ContentsBean) item).getProductInstanceSerial())) {
                // Clicks every row with this serial, passing the position as the item id.
                list.performItemClick(null, i, i);
            }
        }
        // peek leaves the started intent queued, so started() can still read it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? null
                : started(RepairProgressDetailActivity.class);
    }

    /** Hands the list's refresh listener a pull, as the gesture does: down refreshes, up loads more. */
    private void pull(int listId, boolean down) {
        PullToRefreshListView view = view(listId);
        // The library keeps its listener in a private field, read by reflection; renaming the
        // field breaks every pull.
        PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(view, "mOnRefreshListener2");
        if (down) {
            listener.onPullDownToRefresh(view);
        } else {
            listener.onPullUpToRefresh(view);
        }
    }

    /** The stand-in's own record of the order, to change its state or copy it (holding the stand-in). */
    private JsonObject order(String uuid) {
        for (JsonObject order : ReflectionHelpers.<List<JsonObject>>getField(mServer, "mOrders")) {
            if (uuid.equals(order.get("uuid").getAsString())) {
                return order;
            }
        }
        // A missing uuid fails the test at once rather than returning null.
        throw new AssertionError("no order " + uuid);
    }

    /** Waits until every request the app sent is answered and its answer handled. */
    private static void settle() {
        // The app's shared OkHttp client; both running and queued calls must reach zero before the
        // answers can be handled.
        OkHttpClient client = ReflectionHelpers.getStaticField(CommonApiProvider.class, "sOkHttpClient");
        TestSupport.waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // Idling the main looper runs the callbacks the finished calls posted, so the lists show
        // their answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        // Looks up the first RepairFragment among the activity's fragments and searches its view
        // for the id.
        for (Fragment fragment : mController.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RepairFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no repair tab");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
