/*
 * Robolectric tests of the monitor screen for one vehicle, opened with its uuid and serial. The
 * tests wait for the speed text as the sign that the detail has loaded, then check battery, type,
 * cleaning times and the three line charts, whose x labels are read from each chart's data by
 * reflection. Picking another date reloads the detail and every chart. One test deletes
 * instanceStatus from the server's stored record before opening. The last one sends the push-open
 * broadcast to check that a notification routes to the monitor for its type, and that back from a
 * monitor opened this way goes to StartupActivity.
 */
package com.ralvevo.merchantphone.view.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.view.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.List;

import static com.ralvevo.merchantphone.view.home.activity.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleMonitorActivityTest {
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
    }

    /**
     * The chart's LineData is read from its mData field by reflection; getXVals gives one label
     * per data point.
     */
    private static List<String> xLabels(VehicleMonitorActivity activity, int chart) {
        return ((LineData) ReflectionHelpers.getField(activity.findViewById(chart), "mData")).getXVals();
    }

    @Test
    public void showsDetailAndChartsOfPickedDateAndOpensHistory() {
        VehicleMonitorActivity activity = open(VehicleMonitorActivity.class,
                "keyVehicleMonitorUuid", "pi-car-001", "keyVehicleMonitorSerial", "CAR20200001");
        // The speed text is the last sign of the loaded detail that the test waits on; the other
        // fields are asserted only after it appears.
        TestSupport.waitFor(() -> "12.50".equals(text(activity, R.id.tv_vehicle_monitor_speed)));
        assertEquals("86% 智能清扫车S1", text(activity, R.id.tv_vehicle_monitor_battery_capacity_text) + " "
                + text(activity, R.id.tv_vehicle_monitor_device_type_name));
        // today 7384 s, all days 46014 s
        assertEquals("2 3 12 46", text(activity, R.id.tv_vehicle_monitor_today_clean_hours) + " "
                + text(activity, R.id.tv_vehicle_monitor_today_clean_minutes) + " "
                + text(activity, R.id.tv_vehicle_monitor_all_clean_hours) + " "
                + text(activity, R.id.tv_vehicle_monitor_all_clean_minutes));
        assertEquals(5, xLabels(activity, R.id.lc_vehicle_monitor_power_chart).size());

        // The date picked one day back gives 3 cleaning hours, which is waited for before the
        // charts are read, since they reload from the same request.
        pickDate(activity.findViewById(R.id.tv_vehicle_monitor_select_date), -1);
        TestSupport.waitFor(() -> "3".equals(text(activity, R.id.tv_vehicle_monitor_today_clean_hours)));
        for (int chart : new int[]{R.id.lc_vehicle_monitor_voltage_chart, R.id.lc_vehicle_monitor_electric_chart,
                R.id.lc_vehicle_monitor_power_chart}) {
            // All three charts share one time axis for the picked day.
            assertEquals(Arrays.asList("07:30", "09:00", "13:00", "15:00"), xLabels(activity, chart));
        }

        // Tapping the status area opens the history screen for the same serial.
        click(activity.findViewById(R.id.ll_vehicle_monitor_status_layout));
        Intent next = TestSupport.started(VehicleHistoryInfoActivity.class);
        assertEquals("CAR20200001", next.getStringExtra("keyDeviceInfoSerial"));
    }

    @Test
    public void aDetailWithoutStatusShowsTheRest() {
        // getField returns the server's own list, so removing instanceStatus here changes the
        // record before the screen requests it.
        List<JsonObject> devices = ReflectionHelpers.getField(mServer, "mDevices");
        devices.stream().filter(d -> "pi-car-001".equals(d.get("uuid").getAsString())).findFirst().get().remove("instanceStatus");
        VehicleMonitorActivity activity = open(VehicleMonitorActivity.class,
                "keyVehicleMonitorUuid", "pi-car-001", "keyVehicleMonitorSerial", "CAR20200001");
        TestSupport.waitFor(() -> "12.50".equals(text(activity, R.id.tv_vehicle_monitor_speed)));
        assertEquals("86%", text(activity, R.id.tv_vehicle_monitor_battery_capacity_text));
        // Without the status object the status text stays empty, while speed and battery still
        // fill in.
        assertEquals("", text(activity, R.id.tv_vehicle_monitor_status_text));
    }

    /** Opens a notification as the push service does (a broadcast to JPushCustomReceiver). */
    private static Intent openNotification(String type, String uuid) {
        // The package is set on the broadcast so it is delivered to the app's own receiver. The
        // extra is the JSON the receiver reads: type, productInstanceUuid and serial.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage("com.ralvevo.merchantphone").putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"type\":\"" + type + "\",\"productInstanceUuid\":\"" + uuid + "\",\"serial\":\"S\"}"));
        // Running the main looper delivers the broadcast; the receiver's started activity is then
        // taken from the application, not from an activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushOpensTheMonitorWhoseBackGoesToStartup() {
        // Type GARBAGE routes to the gloriette monitor with the uuid under its own key; type CAR
        // routes to the vehicle monitor.
        Intent gloriette = openNotification("GARBAGE", "pi-gar-001");
        assertEquals(GlorietteMonitorActivity.class.getName(), gloriette.getComponent().getClassName());
        assertEquals("pi-gar-001", gloriette.getStringExtra("keyGlorietteMonitorUuid"));
        Intent intent = openNotification("CAR", "pi-car-003");
        assertEquals(VehicleMonitorActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the receiver's intent, so it carries exactly the extras the
        // notification produced.
        VehicleMonitorActivity activity = Robolectric.buildActivity(VehicleMonitorActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "5.00".equals(text(activity, R.id.tv_vehicle_monitor_speed)));
        // Back is consumed (true is returned): it starts StartupActivity and finishes the monitor.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TestSupport.started(StartupActivity.class);
        assertTrue(activity.isFinishing());
    }
}
