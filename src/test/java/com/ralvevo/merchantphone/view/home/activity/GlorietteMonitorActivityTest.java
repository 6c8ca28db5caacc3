package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GlorietteMonitorActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStationAndItsBucketsAndOpensTheHistory() {
        GlorietteMonitorActivity activity = open(GlorietteMonitorActivity.class,
                "keyGlorietteMonitorUuid", "pi-gar-001", "keyGlorietteMonitorSerial", "GAR20200001");
        View root = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> text(root, R.id.tv_gloriette_monitor_device_name).contains("G1"));
        assertEquals("设备名称：智能垃圾亭G1", text(root, R.id.tv_gloriette_monitor_device_name));
        assertEquals("客户名称：阳光花园物业", text(root, R.id.tv_gloriette_monitor_customer_name));
        assertEquals("位置：阳光花园东门", text(root, R.id.tv_gloriette_monitor_location_name));
        assertEquals("在线", text(root, R.id.tv_gloriette_monitor_status_text));

        // one cell a bucket: name, state, today's and all-time counts (seed: bucket 2 is full)
        GridView grid = activity.findViewById(R.id.gv_gloriette_monitor_bucket_layout);
        List<View> buckets = rows(grid, R.id.tv_item_gloriette_monitor_bucket_name);
        assertEquals(4, buckets.size());
        View second = buckets.get(1);
        assertEquals(Arrays.asList("二号桶", "已满", "2", "20", "5", "42"), Arrays.asList(
                text(second, R.id.tv_item_gloriette_monitor_bucket_name), text(second, R.id.tv_item_gloriette_monitor_bucket_status),
                text(second, R.id.tv_item_gloriette_monitor_bucket_today_topple_over_count),
                text(second, R.id.tv_item_gloriette_monitor_bucket_today_switch_count),
                text(second, R.id.tv_item_gloriette_monitor_bucket_all_topple_over_count),
                text(second, R.id.tv_item_gloriette_monitor_bucket_all_switch_count)));

        // the status panel opens the history of this station's buckets
        click(activity.findViewById(R.id.ll_gloriette_monitor_status_layout));
        Intent history = TestSupport.started(GlorietteHistoryInfoActivity.class);
        assertEquals("4", history.getStringExtra("keyGlorietteHistoryInfoNum"));
        assertEquals("1001", history.getStringExtra("keyGlorietteHistoryInfoInstanceId"));
    }
}
