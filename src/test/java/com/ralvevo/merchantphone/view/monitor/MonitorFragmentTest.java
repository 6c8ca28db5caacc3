package com.ralvevo.merchantphone.view.monitor;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorFragmentTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        TestSupport.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MonitorFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MonitorFragment) fragment = (MonitorFragment) f;
        }
        System.out.println("FRAGMENT " + fragment);
        Field f = MonitorFragment.class.getDeclaredField("mAMap");
        f.setAccessible(true);
        AMap map = (AMap) f.get(fragment);
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        List<Marker> markers = map.getMapScreenMarkers();
        System.out.println("MARKERS " + markers);
        Field d = AMap.class.getDeclaredField("mapDelegate");
        d.setAccessible(true);
        Object del = d.get(map);
        System.out.println("DELEGATE " + del.getClass());
        find(del, 0, new IdentityHashMap<>(), "");
    }

    static void find(Object o, int depth, IdentityHashMap<Object, Boolean> seen, String path) throws Exception {
        if (o == null || depth > 4 || seen.containsKey(o)) return;
        seen.put(o, true);
        if (o instanceof AMap.OnMarkerClickListener) System.out.println("FOUND " + path + " " + o.getClass());
        if (o instanceof java.util.Collection) {
            int i = 0;
            for (Object x : (java.util.Collection<?>) o) find(x, depth + 1, seen, path + "[" + i++ + "]");
            return;
        }
        if (o.getClass().getName().startsWith("java") || o.getClass().getName().startsWith("android")) return;
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                find(f.get(o), depth + 1, seen, path + "." + f.getName());
            }
        }
    }
}
