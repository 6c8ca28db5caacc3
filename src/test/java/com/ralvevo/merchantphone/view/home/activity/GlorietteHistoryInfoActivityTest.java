/*
 * Checks the bucket history screen of station GAR20200001. setUp opens it with a bucket count of 4
 * and instance id 1001, then keeps its inner ListView. dates reads each row's date, and totals
 * reads the range totals shown above the list. One test checks the first bucket, picks the fourth
 * in the bucket dialog, and pages to an empty page. The other checks the date rules: no future
 * end, no start after the end, and only a new end date reloads.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlorietteHistoryInfoActivityTest {
    private GlorietteHistoryInfoActivity mActivity;
    private ListView mList;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
        // as the monitor of GAR20200001 (4 buckets, instance 1001) opens it
        mActivity = open(GlorietteHistoryInfoActivity.class, "keyGlorietteHistoryInfoNum", "4",
                "keyGlorietteHistoryInfoInstanceId", "1001");
        // The inner ListView of the pull-to-refresh list; dates reads its rows.
        mList = ((PullToRefreshListView) mActivity.findViewById(R.id.ptrlv_gloriette_history_info_content)).getRefreshableView();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private List<String> dates() {
        return texts(mList, R.id.tv_item_bucket_info_date);
    }

    /** Totals of the range: times emptied, times opened. */
    private List<String> totals() {
        return Arrays.asList(text(R.id.tv_gloriette_monitor_history_info_topple_over_count),
                text(R.id.tv_gloriette_monitor_history_info_switch_count));
    }

    @Test
    public void showsTheFirstBucketThenThePickedOne() {
        // The first bucket's rows load after the screen opens, so this waits for them.
        TestSupport.waitFor(() -> !dates().isEmpty());
        assertEquals("一号桶", text(R.id.tv_gloriette_monitor_history_info_bucket_no));
        // The end date starts at today, in the yyyy-MM-dd format that day uses.
        assertEquals(day(0), text(R.id.tv_gloriette_monitor_history_info_end_date));
        assertEquals(Arrays.asList(day(0), day(-1), day(-2)), dates());
        assertEquals(Arrays.asList("9", "44"), totals());
        // The first row is today's, with its own emptied and opened counts.
        assertEquals(Arrays.asList("3", "14"), Arrays.asList(texts(mList, R.id.tv_item_bucket_info_topple_over_count).get(0),
                texts(mList, R.id.tv_item_bucket_info_switch_count).get(0)));

        click(mActivity.findViewById(R.id.tv_gloriette_monitor_history_info_bucket_no));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView buckets = dialog.findViewById(R.id.rv_dialog_select_bucket_content);
        // Lets the RecyclerView in the dialog lay out its rows. Until then
        // findViewHolderForAdapterPosition has no holder to return.
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position 3 is the fourth bucket.
        TextView fourth = buckets.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_item_select_bucket_content);
        assertEquals("四号桶", fourth.getText().toString());
        click(fourth);
        TestSupport.waitFor(() -> dates().size() == 5);
        assertEquals("四号桶", text(R.id.tv_gloriette_monitor_history_info_bucket_no));
        assertEquals(Arrays.asList(day(0), day(-1), day(-2), day(-5), day(-9)), dates());
        // The times-opened total changes from 44 to 54 with the bucket, while times emptied stays
        // at 9.
        assertEquals(Arrays.asList("9", "54"), totals());

        // the next page is empty: the rows stay
        pull(mActivity.findViewById(R.id.ptrlv_gloriette_history_info_content), true);
        assertEquals(5, dates().size());
        // An empty next page shows the same no-history toast as an empty date range.
        assertEquals("暂无历史数据", toast());
    }

    @Test
    public void datesMustBeInOrderAndNotFuture() {
        TestSupport.waitFor(() -> dates().size() == 3);
        // a new start date only changes the label; a new end date reloads
        pickDate(mActivity.findViewById(R.id.tv_gloriette_monitor_history_info_start_date), -20);
        assertEquals(day(-20), text(R.id.tv_gloriette_monitor_history_info_start_date));
        pickDate(mActivity.findViewById(R.id.tv_gloriette_monitor_history_info_end_date), -3);
        // With the end 3 days back, the range runs from day -20 to day -3. The seeded rows at days
        // 0, -1 and -2 fall outside it, so the list empties and both totals read 0.
        TestSupport.waitFor(() -> dates().isEmpty());
        assertEquals(Arrays.asList("0", "0"), totals());
        assertEquals("暂无历史数据", toast());

        // Tomorrow is refused with a toast, and the end date keeps its old value of day -3.
        pickDate(mActivity.findViewById(R.id.tv_gloriette_monitor_history_info_end_date), 1);
        assertEquals("不能选择未来的日期", toast());
        assertEquals(day(-3), text(R.id.tv_gloriette_monitor_history_info_end_date));
        // A start of day -2 would fall after the end at day -3, so it is refused and the start
        // stays at day -20.
        pickDate(mActivity.findViewById(R.id.tv_gloriette_monitor_history_info_start_date), -2);
        assertEquals("开始日期不能晚于结束日期", toast());
        assertEquals(day(-20), text(R.id.tv_gloriette_monitor_history_info_start_date));

        // today may be the end date
        pickDate(mActivity.findViewById(R.id.tv_gloriette_monitor_history_info_end_date), 0);
        // With the end back at today, the range covers days -20 to 0, and the three seeded rows
        // return.
        assertEquals(day(0), text(R.id.tv_gloriette_monitor_history_info_end_date));
        TestSupport.waitFor(() -> !dates().isEmpty());
        assertEquals(Arrays.asList(day(0), day(-1), day(-2)), dates());
    }
}
