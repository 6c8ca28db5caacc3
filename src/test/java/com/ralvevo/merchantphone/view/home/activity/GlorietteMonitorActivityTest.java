/*
 * Checks the station monitor screen, opened with the uuid and serial of GAR20200001. The first
 * test reads the header labels, the status text and the four bucket cells of the grid. It then
 * taps the status panel and checks the history screen's extras. The second test edits the seeded
 * device JSON through reflection before opening: it removes the status and adds a fifth bucket. It
 * then checks which picture each cell shows.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlorietteMonitorActivityTest {
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
    }

    /**
     * Reads text within any view, a grid cell or the window root, whereas HomeTestSupport.text
     * searches a whole activity.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStationAndItsBucketsAndOpensTheHistory() {
        GlorietteMonitorActivity activity = open(GlorietteMonitorActivity.class,
                "keyGlorietteMonitorUuid", "pi-gar-001", "keyGlorietteMonitorSerial", "GAR20200001");
        // Header fields are looked up from the window's decor view.
        View root = activity.getWindow().getDecorView();
        // The name arrives with the device's data, so seeing G1 means the whole header has loaded.
        TestSupport.waitFor(() -> text(root, R.id.tv_gloriette_monitor_device_name).contains("G1"));
        assertEquals("设备名称：智能垃圾亭G1", text(root, R.id.tv_gloriette_monitor_device_name));
        assertEquals("客户名称：阳光花园物业", text(root, R.id.tv_gloriette_monitor_customer_name));
        assertEquals("位置：阳光花园东门", text(root, R.id.tv_gloriette_monitor_location_name));
        assertEquals("在线", text(root, R.id.tv_gloriette_monitor_status_text));

        // one cell a bucket: name, state, today's and all-time counts (seed: bucket 2 is full)
        GridView grid = activity.findViewById(R.id.gv_gloriette_monitor_bucket_layout);
        // One cell for each bucket, built by the grid's adapter.
        List<View> buckets = rows(grid, R.id.tv_item_gloriette_monitor_bucket_name);
        assertEquals(4, buckets.size());
        View second = buckets.get(1);
        // The order is name, state, today's emptied and opened counts, then the all-time emptied
        // and opened counts.
        assertEquals(Arrays.asList("二号桶", "已满", "2", "20", "5", "42"), Arrays.asList(
                text(second, R.id.tv_item_gloriette_monitor_bucket_name), text(second, R.id.tv_item_gloriette_monitor_bucket_status),
                text(second, R.id.tv_item_gloriette_monitor_bucket_today_topple_over_count),
                text(second, R.id.tv_item_gloriette_monitor_bucket_today_switch_count),
                text(second, R.id.tv_item_gloriette_monitor_bucket_all_topple_over_count),
                text(second, R.id.tv_item_gloriette_monitor_bucket_all_switch_count)));

        // the status panel opens the history of this station's buckets
        click(activity.findViewById(R.id.ll_gloriette_monitor_status_layout));
        Intent history = TestSupport.started(GlorietteHistoryInfoActivity.class);
        // The history screen gets the station's bucket count and instance id, the same values its
        // own test opens it with.
        assertEquals("4", history.getStringExtra("keyGlorietteHistoryInfoNum"));
        assertEquals("1001", history.getStringExtra("keyGlorietteHistoryInfoInstanceId"));
    }

    @Test
    public void aStationWithoutStatusShowsEachBucketsOwnPictureInARecycledCell() {
        // The seeded devices are edited in place. This happens before the screen opens, because
        // the screen reads the device when it loads.
        List<JsonObject> devices = ReflectionHelpers.getField(mServer, "mDevices");
        JsonObject station = devices.stream().filter(d -> "pi-gar-001".equals(d.get("uuid").getAsString())).findFirst().get();
        // Without instanceStatus the status text must be empty.
        station.remove("instanceStatus");
        // normal, always open and moved at 100, normal below 0; the full bucket 2 stays as it is
        JsonArray buckets = station.getAsJsonArray("buckets");
        buckets.get(0).getAsJsonObject().addProperty("capacity", 100);
        buckets.get(2).getAsJsonObject().addProperty("errorCode", "02");
        buckets.get(2).getAsJsonObject().addProperty("capacity", 100);
        buckets.get(3).getAsJsonObject().addProperty("capacity", 100);
        buckets.add(JsonParser.parseString("{\"name\": \"五号桶\", \"capacity\": -1, \"errorCode\": \"00\", \"stateName\": \"正常\"}"));
        GlorietteMonitorActivity activity = open(GlorietteMonitorActivity.class,
                "keyGlorietteMonitorUuid", "pi-gar-001", "keyGlorietteMonitorSerial", "GAR20200001");
        View root = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> text(root, R.id.tv_gloriette_monitor_device_name).contains("G1"));
        assertEquals("", text(root, R.id.tv_gloriette_monitor_status_text));

        GridView grid = activity.findViewById(R.id.gv_gloriette_monitor_bucket_layout);
        ListAdapter adapter = grid.getAdapter();
        // pictures[i] is the expected picture of bucket i: the three edited buckets, the full
        // bucket at index 1, and the added fifth bucket with capacity -1.
        int[] pictures = {R.drawable.bucket_normal_90_image, R.drawable.bucket_full_image, R.drawable.bucket_open_90_image,
                R.drawable.bucket_move_90_image, R.drawable.bucket_normal_0_image};
        // Five cells: the four seeded buckets plus the added one.
        assertEquals(pictures.length, adapter.getCount());
        for (int i = 0; i < pictures.length; i++) {
            // each bucket bound into the full bucket's cell, as the grid recycles it
            View cell = adapter.getView(i, adapter.getView(1, null, grid), grid);
            ImageView picture = cell.findViewById(R.id.iv_item_gloriette_monitor_bucket_status_image);
            // Compares the resource the drawable was created from, not just whether a picture is
            // present.
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
