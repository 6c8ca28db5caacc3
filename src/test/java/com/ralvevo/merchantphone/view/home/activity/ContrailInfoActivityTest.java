/*
 * Robolectric tests of a vehicle's trip list and of one trip drawn on the map, with the test
 * server and a signed-in user. row binds one adapter position to a fresh view holder and rows
 * reads each row's day or status, so the list can be compared as plain text. recordCamera wraps
 * the map's delegate in a proxy that records camera animations while passing every call on. The
 * first test walks the list, its date filters and loading more; the second checks the camera
 * bounds, play and reset, and a trip with no points.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A vehicle's trips (ContrailInfoActivity) and one trip on the map (ViewContrailActivity). */
@RunWith(RobolectricTestRunner.class)
public class ContrailInfoActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    /** The row the list shows at position, bound by its adapter. */
    private static View row(RecyclerView list, int position) {
        // A new holder is made for each call, so the view returned is not attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Each row's day (date rows) or status (trip rows). */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Date rows hold a date text and trip rows do not, so a null lookup means a trip row
            // and its status is read instead.
            TextView text = row(list, i).findViewById(R.id.tv_item_contrail_info_date_text);
            if (text == null) {
                text = row(list, i).findViewById(R.id.tv_item_contrail_info_contrail_status);
            }
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void listsTripsByDayWithDatePickAndOpensACompletedOne() {
        ContrailInfoActivity activity = open(ContrailInfoActivity.class, "keyVehicleSerial", "CAR20200001");
        RecyclerView list = activity.findViewById(R.id.rv_contrail_info_content);
        // Seven items: three date headers and four trips.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Today has one running trip, the day before has two completed ones and three days back
        // has one.
        assertEquals(Arrays.asList(day(0), "进行中", day(-1), "已完成", "已完成", day(-3), "已完成"), rows(list));

        row(list, 1).findViewById(R.id.rl_item_contrail_info_contrail_contrail_layout).performClick();
        // A trip still running cannot be replayed, so its click only shows a toast.
        assertEquals(string(R.string.vehicle_executing_cannot_watch_contrail), toast());
        row(list, 3).findViewById(R.id.rl_item_contrail_info_contrail_contrail_layout).performClick();
        Intent next = TestSupport.started(ViewContrailActivity.class);
        // Position 3 is the first completed trip of the day before.
        assertEquals("trip-002", next.getStringExtra("keyTripUuid"));

        pickDate(activity.findViewById(R.id.tv_contrail_info_end_date), 1);
        // An end date of tomorrow is refused with a toast.
        assertEquals(string(R.string.should_not_be_future_date), toast());
        pickDate(activity.findViewById(R.id.tv_contrail_info_start_date), -2);
        // Starting two days back drops the oldest day: today's header and trip plus the header and
        // two trips of the day before make five.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);

        ((SmartRefreshLayout) activity.findViewById(R.id.srl_contrail_info_layout)).autoLoadMore();
        TestSupport.waitFor(() -> {
            // Each poll moves the looper 500 ms ahead so the load-more request can complete.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return string(R.string.no_more_data).equals(toast());
        });
        // Loading more adds nothing: the list still holds five items.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** Records the camera moves asked of the map, passing every call on to it. */
    private static List<CameraUpdate> recordCamera(AMap map) {
        // The map's real delegate is kept and the field is replaced by a proxy around it.
        IAMap real = ReflectionHelpers.getField(map, "mapDelegate");
        List<CameraUpdate> updates = new ArrayList<>();
        ReflectionHelpers.setField(map, "mapDelegate", Proxy.newProxyInstance(IAMap.class.getClassLoader(), new Class[]{IAMap.class},
                (proxy, method, args) -> {
                    if (method.getName().startsWith("animateCamera")) {
                        // Every animateCamera overload is recorded by its first argument, the
                        // camera update.
                        updates.add((CameraUpdate) args[0]);
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        // The cause is rethrown so callers see the delegate's own exception rather
                        // than the reflection wrapper.
                        throw e.getCause();
                    }
                }));
        return updates;
    }

    @Test
    public void showsTheTripBoundedByAllItsPointsAndReplaysIt() {
        ViewContrailActivity activity = open(ViewContrailActivity.class, "keyTripUuid", "trip-002");
        List<CameraUpdate> updates = recordCamera(ReflectionHelpers.getField(activity, "mAMap"));
        // The recorder is installed first, so the camera moves that follow this call are caught.
        activity.onMapLoaded();
        View options = activity.findViewById(R.id.ll_view_contrail_play_option);
        TestSupport.waitFor(() -> options.getVisibility() == View.VISIBLE);
        // the track goes north past its last point
        LatLngBounds bounds = updates.get(updates.size() - 1).getCameraUpdateFactoryDelegate().bounds;
        // The bounds cover every point of the track, not only its two ends.
        assertEquals("31.228 121.465 31.234 121.4745", bounds.southwest.latitude + " " + bounds.southwest.longitude
                + " " + bounds.northeast.latitude + " " + bounds.northeast.longitude);

        click(activity.findViewById(R.id.iv_view_contrail_play));
        // Playing gives the play button a background and reset clears it again.
        assertNotNull(activity.findViewById(R.id.iv_view_contrail_play).getBackground());
        click(activity.findViewById(R.id.iv_view_contrail_reset));
        assertNull(activity.findViewById(R.id.iv_view_contrail_play).getBackground());

        ViewContrailActivity empty = open(ViewContrailActivity.class, "keyTripUuid", "trip-004");
        empty.onMapLoaded();
        TestSupport.waitFor(() -> string(R.string.no_contrail_due_to_vehicle_no_signal).equals(toast()));
        // A trip with no points shows the no-signal toast and the play controls stay hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.ll_view_contrail_play_option).getVisibility());
    }
}
