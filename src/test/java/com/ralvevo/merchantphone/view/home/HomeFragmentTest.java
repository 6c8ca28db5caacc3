/*
 * Robolectric tests of the home page inside MainActivity with a signed-in user and the test
 * server. setUp waits until the home counts have loaded and the update dialog shows its positive
 * button, so each test starts from a fully answered page. The tests check the status cells and the
 * screens they open, the message and search entries, and the update download. count reads a cell's
 * number; open clicks a view, runs the looper and takes the intent it started.
 */
package com.ralvevo.merchantphone.view.home;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteActivity;
import com.ralvevo.merchantphone.view.home.activity.MessageCenterActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Cells in order all, online, offline, warning, repair; each cell's index in this array is the
     * index it passes to its overview.
     */
    private static final int[] VEHICLE_CELLS = {R.id.ll_home_vehicle_all, R.id.ll_home_vehicle_online,
            R.id.ll_home_vehicle_offline, R.id.ll_home_vehicle_warn, R.id.ll_home_vehicle_repair};
    private static final int[] GLORIETTE_CELLS = {R.id.ll_home_gloriette_all, R.id.ll_home_gloriette_online,
            R.id.ll_home_gloriette_offline, R.id.ll_home_gloriette_warn, R.id.ll_home_gloriette_repair};

    private BackendServer mServer;
    private MainActivity mActivity;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home data and the update check both answered
        TestSupport.waitFor(() -> !"".equals(count(R.id.ll_home_gloriette_repair)) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_merchant_phone_dialog_positive).isShown());
    }

    /** The seeded merchant has one vehicle and one gloriette in each status. */
    @Test
    public void countsByStatusOpenTheirOverview() {
        for (int[] cells : new int[][]{VEHICLE_CELLS, GLORIETTE_CELLS}) {
            // Index 3 is the warning cell in both rows.
            assertEquals(mActivity.getString(R.string.warning), ((TextView) mActivity.findViewById(cells[3])
                    .findViewById(R.id.tv_home_status_label)).getText().toString());
            for (int i = 0; i < cells.length; i++) {
                // Four in the all cell and one in each of the other four statuses.
                assertEquals(i == 0 ? "4" : "1", count(cells[i]));
                Intent overview = open(mActivity.findViewById(cells[i]));
                // The arrays are compared by reference to tell which row is under test.
                boolean vehicle = cells == VEHICLE_CELLS;
                assertEquals((vehicle ? VehicleActivity.class : GlorietteActivity.class).getName(), overview.getComponent().getClassName());
                // The cell's index travels as a string extra, so cell 2 passes "2".
                assertEquals(String.valueOf(i), overview.getStringExtra(vehicle ? "keyVehicleIndex" : "keyGlorietteIndex"));
            }
        }
    }

    @Test
    public void messagesAndSearchEntries() {
        Intent messages = open(mActivity.findViewById(R.id.tv_home_vehicle_message));
        assertEquals(MessageCenterActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("vehicle", messages.getStringExtra("keyMessage"));
        assertEquals("gloriette", open(mActivity.findViewById(R.id.tv_home_gloriette_message)).getStringExtra("keyMessage"));
        Intent search = open(mActivity.findViewById(R.id.tv_home_search));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertFalse(search.hasExtra("keySearchContent"));
        ((EditText) mActivity.findViewById(R.id.et_home_search_content)).setText(" GAR20200001 ");
        assertEquals("GAR20200001", open(mActivity.findViewById(R.id.tv_home_search)).getStringExtra("keySearchContent"));
    }

    /** A newer version on the server: the dialog offers it, and its download replaces an old APK. */
    @Test
    public void updateDialogDownloadsNewApk() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0.0",
                ((TextView) dialog.findViewById(R.id.tv_merchant_phone_dialog_title)).getText().toString());
        // A file already waiting at the download target; createNewFile returns false if it exists,
        // so the assertion accepts either case.
        File old = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MerchantPhone_2.0.0.apk");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile() || old.exists());
        dialog.findViewById(R.id.btn_merchant_phone_dialog_positive).performClick();
        // The old file is gone by the time the click returns.
        assertFalse(old.exists());
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The shadow keeps the id of the last queued request in this static counter.
        long id = ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter");
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals(mServer.baseUrl() + "/files/apk-200", shadowOf(request).getUri().toString());
        // The download targets the very path of the old file it replaced.
        assertEquals(old.getPath(), shadowOf(request).getDestination().getPath());
    }

    private String count(int cell) {
        return ((TextView) mActivity.findViewById(cell).findViewById(R.id.tv_home_status_count)).getText().toString();
    }

    private Intent open(View view) {
        TestSupport.click(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the intent off the queue means the next open sees only what its own click
        // started.
        return shadowOf(mActivity).getNextStartedActivity();
    }
}
