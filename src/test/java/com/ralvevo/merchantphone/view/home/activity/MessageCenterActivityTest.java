/*
 * Checks the message center's vehicle tab (0) and gloriette tab (1); each has its own
 * pull-to-refresh list from the alert list endpoint. The keyMessage extra picks the starting tab,
 * yet the checks below expect both lists to fill. Tests read an alert, which marks it and opens
 * its detail, then delete one alert and clear a tab. They also check that load-more calls which
 * fail or are refused leave each list's page where it was. failLoadMore sets a list's page size to
 * one through reflection, so each page holds one alert.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.view.customview.SlideLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    /**
     * The vehicle alerts in the order the lists show them.
     */
    private static final List<String> CAR_TITLES = Arrays.asList("电量偏低", "超速提醒", "电池故障", "离线提醒");
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
    }

    /**
     * The inner ListView of the pull-to-refresh list with the given id.
     */
    private static ListView list(MessageCenterActivity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static List<String> titles(ListView list) {
        return texts(list, R.id.tv_item_message_title);
    }

    @Test
    public void opensOnTheGlorietteTabAndReadsAMessage() {
        MessageCenterActivity activity = open(MessageCenterActivity.class, "keyMessage", "gloriette");
        // keyMessage gloriette opens on tab 1.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tl_message_center_title_layout)).getSelectedTabPosition());
        ListView gloriettes = list(activity, R.id.ptrlv_gloriette_message_content);
        ListView vehicles = list(activity, R.id.ptrlv_vehicle_message_content);
        // Both tabs fill, not just the selected one.
        TestSupport.waitFor(() -> !titles(gloriettes).isEmpty() && !titles(vehicles).isEmpty());
        assertEquals(CAR_TITLES, titles(vehicles));

        // the unread alert 5 of GAR20200001: marked read, then its detail
        int row = titles(gloriettes).indexOf("桶满提醒");
        View item = rows(gloriettes, R.id.tv_item_message_title).get(row);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_item_message_unread).getVisibility());
        click(item.findViewById(R.id.ll_item_message_item_layout));
        // The detail screen is started after the alert is marked read, so this waits for it to be
        // started.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // each alert once, however the replies came
        assertEquals(3, titles(gloriettes).size());
        // Checked as a set, since only uniqueness and membership are promised, not order.
        assertTrue(titles(gloriettes).containsAll(Arrays.asList("桶满提醒", "桶缺失", "桶长开")));
        item = rows(gloriettes, R.id.tv_item_message_title).get(row);
        // The read mark is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, item.findViewById(R.id.tv_item_message_unread).getVisibility());

        // load more: the next page is empty
        pull(activity.findViewById(R.id.ptrlv_gloriette_message_content), true);
        // The next page is empty, so a toast says so and the three rows stay.
        assertEquals("没有更多数据了", toast());
        assertEquals(3, titles(gloriettes).size());

        // Builds the detail screen from the captured intent; its time must match the row it came
        // from.
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("桶满提醒", ((TextView) shown.findViewById(R.id.tv_message_detail_title)).getText().toString());
        assertEquals(((TextView) item.findViewById(R.id.tv_item_message_time)).getText().toString(),
                ((TextView) shown.findViewById(R.id.tv_message_detail_time)).getText().toString());
        assertEquals("垃圾亭GAR20200001二号桶已满", ((TextView) shown.findViewById(R.id.tv_message_detail_content)).getText().toString());
    }

    @Test
    public void deletesOneAndClearsTheTab() {
        MessageCenterActivity activity = open(MessageCenterActivity.class, "keyMessage", "vehicle");
        ListView vehicles = list(activity, R.id.ptrlv_vehicle_message_content);
        TestSupport.waitFor(() -> !titles(vehicles).isEmpty());
        assertEquals(CAR_TITLES, titles(vehicles));

        // swipe a row open and tap its delete
        View item = rows(vehicles, R.id.tv_item_message_title).get(1);
        ((SlideLayout) item.findViewById(R.id.sl_item_message_slide_layout)).openMenu();
        // Tapping delete removes the second alert; the other three keep their order.
        click(item.findViewById(R.id.tv_item_message_delete));
        TestSupport.waitFor(() -> titles(vehicles).size() == 3);
        assertEquals(Arrays.asList("电量偏低", "电池故障", "离线提醒"), titles(vehicles));

        // to and fro between the tabs before the reply: the gloriettes load once
        TabLayout tabs = activity.findViewById(R.id.tl_message_center_title_layout);
        // Switching away and back before the gloriette reply arrives must not load that list
        // twice; the check below expects exactly three rows.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        ListView gloriettes = list(activity, R.id.ptrlv_gloriette_message_content);
        TestSupport.waitFor(() -> titles(gloriettes).size() == 3);
        // clear all empties this tab only, here and on the server
        click(activity.findViewById(R.id.tv_title_bar_right));
        // Clear all empties only the vehicle tab; the gloriette list keeps its three rows.
        TestSupport.waitFor(() -> titles(vehicles).isEmpty());
        assertEquals(3, titles(gloriettes).size());
        click(activity.findViewById(R.id.tv_title_bar_right));
        // Clearing a tab that is already empty only shows a toast.
        assertEquals("没有可以清空的消息", toast());

        // A new screen asks the server again. The empty-vehicle toast and the three gloriette rows
        // show that the clear reached the server and covered one tab only.
        MessageCenterActivity again = open(MessageCenterActivity.class, "keyMessage", "vehicle");
        TestSupport.waitFor(() -> "暂无车辆消息".equals(toast()));
        ((TabLayout) again.findViewById(R.id.tl_message_center_title_layout)).getTabAt(1).select();
        TestSupport.waitFor(() -> titles(list(again, R.id.ptrlv_gloriette_message_content)).size() == 3);
        assertTrue(titles(list(again, R.id.ptrlv_vehicle_message_content)).isEmpty());
    }

    /** With pages of one: the first page again, then a load-more refused and one that fails. */
    private void failLoadMore(MessageCenterActivity activity, int id, String param) {
        // Sets the size field of the named param object to 1. The pull-down then reloads page one,
        // leaving one row.
        ReflectionHelpers.setField(ReflectionHelpers.getField(activity, param), "size", 1);
        pull(activity.findViewById(id), false);
        TestSupport.waitFor(() -> titles(list(activity, id)).size() == 1);
        // One pull-up is refused and one fails. Each must still end its indicator, because pull
        // asserts this.
        mServer.fail("/api/alert/app_list", false);
        pull(activity.findViewById(id), true);
        mServer.fail("/api/alert/app_list", true);
        pull(activity.findViewById(id), true);
        // Heals the endpoint, leaving the list at one row with its page number unchanged.
        mServer.heal("/api/alert/app_list");
    }

    @Test
    public void aFailedOrRefusedLoadMoreAsksForTheSamePageAgain() {
        MessageCenterActivity activity = open(MessageCenterActivity.class, "keyMessage", "gloriette");
        ListView gloriettes = list(activity, R.id.ptrlv_gloriette_message_content);
        ListView vehicles = list(activity, R.id.ptrlv_vehicle_message_content);
        // Both lists must be fully loaded before failLoadMore shrinks them.
        TestSupport.waitFor(() -> titles(gloriettes).size() == 3 && titles(vehicles).size() == 4);
        // Kept so the next page can be matched against the original order.
        List<String> glorietteTitles = titles(gloriettes);
        failLoadMore(activity, R.id.ptrlv_gloriette_message_content, "mGlorietteMessageParam");
        failLoadMore(activity, R.id.ptrlv_vehicle_message_content, "mVehicleMessageParam");
        // to and fro between the tabs: neither list is loaded again
        TabLayout tabs = activity.findViewById(R.id.tl_message_center_title_layout);
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        // With one-row pages, each pull-up must bring page two: the second alert of each tab. A
        // page moved on by the bad calls would bring a later alert or none.
        pull(activity.findViewById(R.id.ptrlv_gloriette_message_content), true);
        pull(activity.findViewById(R.id.ptrlv_vehicle_message_content), true);
        TestSupport.waitFor(() -> titles(gloriettes).size() == 2 && titles(vehicles).size() == 2);
        assertEquals(glorietteTitles.subList(0, 2), titles(gloriettes));
        assertEquals(CAR_TITLES.subList(0, 2), titles(vehicles));
    }
}
