/*
 * Drives the monitor tab inside MainActivity on the real AMap classes, using the recording map
 * shadow declared at the end to see and tap the markers the fragment places. setUp opens
 * MainActivity with the extra for this tab and finds the fragment among those added. It then
 * extracts the shadow of the fragment's map and waits for the first load of eight markers. Tests
 * pass the fragment a location fix directly, switch the device-type filters, tap markers to fill
 * the info panel, and follow the intents started by the panel entries, the scanner and the search
 * box. Positions are compared as strings of latitude and longitude read back from each marker.
 */
package com.ralvevo.merchantphone.view.monitor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.zxing.client.android.Intents;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.ScannerActivity;
import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.home.activity.ContrailInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.DeviceInfoActivity;
import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.ralvevo.merchantphone.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The monitor tab on the real AMap jars. The map draws nothing here, so a recording shadow of AMap
 * (calling through to the real map) keeps the markers the fragment adds and its marker listener,
 * through which a test taps a marker as the map would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MonitorFragmentTest.ShadowAMap.class, instrumentedPackages = "com.amap.api.maps")
public class MonitorFragmentTest {
    /**
     * Kept to drive the lifecycle: pause, resume, stop and destroy.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private MonitorFragment mFragment;
    /**
     * Shadow of the fragment's own map; its marker list is what the waits and positions() read.
     */
    private ShadowAMap mMap;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("keySetMainTag", "1");
        // The intent's extra selects the tab; the loop below picks the MonitorFragment out of the
        // manager's fragments, and mFragment stays null if none is found.
        mController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mActivity = mController.get();
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MonitorFragment) {
                mFragment = (MonitorFragment) fragment;
            }
        }
        // Shadow.extract returns the ShadowAMap attached to the exact map instance the fragment
        // draws on.
        mMap = Shadow.extract(((MapView) view(R.id.mv_monitor_map)).getMap());
        // the first load (no fix yet) lists every device
        TestSupport.waitFor(() -> mMap.mMarkers.size() == 8);
    }

    @Test
    public void markersShowTheDevicesOfTheChosenTypeNearestFirst() {
        // A fix placed exactly on one gloriette, so that device sorts first.
        handLocation(31.2320, 121.4760);
        click(R.id.tv_monitor_gloriette_type);
        TestSupport.waitFor(() -> mMap.mMarkers.size() == 4);
        // The order is checked exactly, nearest first. Measured from the fix, 31.225,121.45 is off
        // by 0.007 in latitude and 0.026 in longitude. The next two are off by 0.042 and 0.036,
        // and by 0.017 and 0.069, so the distances grow down the list.
        assertEquals(Arrays.asList("31.232,121.476", "31.225,121.45", "31.19,121.44", "31.215,121.545"), positions());

        click(R.id.tv_monitor_vehicle_type);
        TestSupport.waitFor(() -> mMap.mMarkers.size() == 4);
        // Vehicles are compared as a set: only which markers appear is checked, not their order.
        assertEquals(new HashSet<>(Arrays.asList("31.2304,121.4737", "31.188,121.437", "31.229,121.448", "31.24,121.5")),
                new HashSet<>(positions()));

        click(R.id.tv_monitor_all_type);
        TestSupport.waitFor(() -> mMap.mMarkers.size() == 8);
        // With all types shown, the gloriette at the fix still comes first.
        assertEquals("31.232,121.476", positions().get(0));
    }

    /** The first fix and each return reload the markers in place of the old ones; the location client ends with the page. */
    @Test
    public void firstFixAndResumeReloadInPlaceAndDestroyEndsLocation() {
        // Handing over the first fix makes the fragment reload its markers, sorted from that fix.
        handLocation(31.2320, 121.4760);
        TestSupport.waitFor(() -> "31.232,121.476".equals(positions().get(0)));
        // A reload clears the map before adding, and the shadow's clear empties the record. Eight
        // markers therefore remain, not sixteen.
        assertEquals(8, mMap.mMarkers.size());
        mController.pause().resume();
        // The resume reload is taken as finished once the latest dialog is no longer showing.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(8, mMap.mMarkers.size());
        mController.pause().stop().destroy();
        // the location library ends its client on its own thread
        TestSupport.waitFor(() -> !mFragment.mLocationClient.isStarted());
    }

    @Test
    public void markerTapShowsThePanelWhoseEntriesOpenTheDeviceScreens() {
        assertEquals(View.GONE, view(R.id.ll_monitor_device_info_layout).getVisibility());
        // Tapping goes through the listener the fragment registered, just as the map would call
        // it.
        tap("31.2304,121.4737");
        assertEquals(View.VISIBLE, view(R.id.ll_monitor_device_info_layout).getVisibility());
        assertEquals("智能清扫车S1", text(R.id.tv_monitor_device_name));
        assertEquals("在线", text(R.id.tv_monitor_device_status));
        assertEquals("设备编号：CAR20200001", text(R.id.tv_monitor_device_no));
        assertEquals("客户名称：浦东环卫所", text(R.id.tv_monitor_device_owner));

        // The panel's entries pass the tapped device's serial; the monitor and info entries also
        // pass its uuid, and the info entry its catalog.
        Intent next = open(R.id.tv_monitor_device_contrail_info, ContrailInfoActivity.class);
        assertEquals("CAR20200001", next.getStringExtra("keyVehicleSerial"));
        next = open(R.id.tv_monitor_device_monitor_info, VehicleMonitorActivity.class);
        assertEquals("CAR20200001", next.getStringExtra("keyVehicleMonitorSerial"));
        assertEquals("pi-car-001", next.getStringExtra("keyVehicleMonitorUuid"));
        next = open(R.id.tv_monitor_device_info, DeviceInfoActivity.class);
        assertEquals("CAR20200001", next.getStringExtra("keyDeviceInfoSerial"));
        assertEquals("CAR", next.getStringExtra("keyDeviceInfoCatalog"));
        assertEquals("pi-car-001", next.getStringExtra("keyDeviceInfoUuid"));

        // a gloriette has no trip and opens the gloriette monitor
        tap("31.19,121.44");
        // The panel is refilled for the newly tapped device, replacing the vehicle's fields.
        assertEquals("设备编号：GAR20200002", text(R.id.tv_monitor_device_no));
        assertEquals("维修中", text(R.id.tv_monitor_device_status));
        assertEquals(View.GONE, view(R.id.tv_monitor_device_contrail_info).getVisibility());
        next = open(R.id.tv_monitor_device_monitor_info, GlorietteMonitorActivity.class);
        assertEquals("pi-gar-002", next.getStringExtra("keyGlorietteMonitorUuid"));
    }

    @Test
    public void scanResultAndSearchBoxOpenSearch() {
        // Opening the scanner returns the intent it started. That intent is then answered as the
        // scanner would answer it, with the scanned text under the ZXing result key.
        Intent scan = open(R.id.iv_monitor_scanner, ScannerActivity.class);
        shadowOf(mActivity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "GAR20200003"));
        assertEquals("GAR20200003", started(SearchActivity.class).getStringExtra("keySearchContent"));

        // a cancelled scan opens nothing
        scan = open(R.id.iv_monitor_scanner, ScannerActivity.class);
        shadowOf(mActivity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        // Opened from the search box, search gets no content extra.
        assertNull(open(R.id.tv_monitor_search_content, SearchActivity.class).getStringExtra("keySearchContent"));
    }

    private void handLocation(double latitude, double longitude) {
        // Builds a fix by hand and calls the fragment's location callback directly, bypassing the
        // location client; error code 0 is the library's success code.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        mFragment.onLocationChanged(location);
    }

    private void tap(String position) {
        // Every marker at the given position is clicked, so markers sharing a position would each
        // be tapped.
        for (Marker marker : mMap.mMarkers) {
            if (position(marker).equals(position)) {
                mMap.mMarkerListener.onMarkerClick(marker);
            }
        }
    }

    private List<String> positions() {
        List<String> positions = new ArrayList<>();
        for (Marker marker : mMap.mMarkers) {
            positions.add(position(marker));
        }
        return positions;
    }

    private static String position(Marker marker) {
        LatLng latLng = marker.getPosition();
        // Uses Java's double-to-string form: a fix given as 31.2320 shows as 31.232 and 121.45
        // stays 121.45, so the expected strings are written that way.
        return latLng.latitude + "," + latLng.longitude;
    }

    /**
     * Clicks the view, then hands the expected screen class to TestSupport.started and returns the
     * intent it yields.
     */
    private Intent open(int id, Class<?> screen) {
        click(id);
        return started(screen);
    }

    private void click(int id) {
        TestSupport.click(view(id));
    }

    private View view(int id) {
        // Looks views up in the fragment's own view, which mFragment must already hold.
        return mFragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Implements(value = AMap.class, isInAndroidSdk = false)
    public static class ShadowAMap {
        @RealObject
        private AMap mReal;
        /**
         * Markers added since the last clear, in the order they were added.
         */
        final List<Marker> mMarkers = new ArrayList<>();
        /**
         * The last marker listener registered; it stays null until the fragment sets one.
         */
        AMap.OnMarkerClickListener mMarkerListener;

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            // The @Direct reflector calls AMap's real method; calling addMarker on mReal itself
            // would route back into this shadow and recurse.
            Marker marker = reflector(AMapReflector.class, mReal).addMarker(options);
            mMarkers.add(marker);
            return marker;
        }

        @Implementation
        protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
            mMarkerListener = listener;
            reflector(AMapReflector.class, mReal).setOnMarkerClickListener(listener);
        }

        @Implementation
        protected void clear(boolean keepMyLocation) {
            // Any clear empties the record, whichever keepMyLocation value is passed.
            mMarkers.clear();
            reflector(AMapReflector.class, mReal).clear(keepMyLocation);
        }
    }

    @ForType(AMap.class)
    interface AMapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        void setOnMarkerClickListener(AMap.OnMarkerClickListener listener);

        @Direct
        void clear(boolean keepMyLocation);
    }
}
