package com.ralvevo.merchantphone.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open BaseActivity so the whole stack can be closed at once.
 */
public class ActivityController {
    /**
     * Static, so a tracked activity stays referenced until removeActivity or removeAllActivity
     * drops it.
     */
    private static List<Activity> sActivityList = new ArrayList<>();

    private ActivityController() {
    }

    public static void addActivity(Activity activity) {
        sActivityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivityList.remove(activity);
    }

    /**
     * Finishes every tracked activity; each one removes itself again in onDestroy.
     */
    public static void removeAllActivity() {
        // Loops over a copy, so removeActivity calls during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(sActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once, because the onDestroy calls that remove each activity come only later.
        sActivityList.clear();
    }

    public static void exitApplication() {
        removeAllActivity();
        // Kills the process right after asking activities to finish, so their onDestroy may not
        // run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
