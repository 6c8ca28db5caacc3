package com.ralvevo.merchantphone.view.home.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the vehicle, gloriette and message screens' tests do as a user would: open, tap, pick a date, pull, read rows. */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /**
     * Extras come in key-value pairs, all as strings. An odd count throws on the missing value.
     * setup() takes the activity through create, start and resume.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap past the app's 1.5 s double-tap guard, and what it posts. */
    static void click(View view) {
        TestSupport.click(view);
        // Runs what the tap posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field and picks today + offset days in the picker it shows. */
    static void pickDate(View field, int offset) {
        click(field);
        Calendar day = Calendar.getInstance();
        // add rolls the month and year over, so -1 on the first of a month gives the last day of
        // the month before.
        day.add(Calendar.DAY_OF_MONTH, offset);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and DatePicker both count months from zero, so the month passes unchanged.
        dialog.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        // This is the format the tests compare the screens' date labels against.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Scrolls the list to its end (up: load more) or start (down: refresh), drags it on as a finger
     * would, and waits for the refresh this starts to end.
     */
    static void pull(PullToRefreshListView list, boolean up) {
        ListView rows = list.getRefreshableView();
        // At most 50 steps of 200 px. A pull starts only from the list's edge.
        for (int i = 0; i < 50 && rows.canScrollList(up ? 1 : -1); i++) {
            rows.scrollListBy(up ? 200 : -200);
        }
        // The drag starts 10 px inside the edge and moves 30 steps of 10 px, 300 px in all, toward
        // the other edge.
        float x = list.getWidth() / 2f, from = up ? list.getHeight() - 10 : 10, step = up ? -10 : 10;
        // Up to five drags, stopping once a refresh has started.
        for (int drag = 0; drag < 5 && !list.isRefreshing(); drag++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 30; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, from + 30 * step, 0));
        }
        // Fails here instead of waiting on a refresh that never began.
        assertTrue("the pull did not start", list.isRefreshing());
        TestSupport.waitFor(() -> !list.isRefreshing());
    }

    /** The rows of a list as its adapter makes them (header and footer views left out). */
    static List<View> rows(AbsListView list, int rowViewId) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // A null adapter gives no rows. Each row is built with no view to reuse, and rows without
        // the id, such as header or footer views, are dropped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(rowViewId) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The text of view id in each row of the list. */
    static List<String> texts(AbsListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, id)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        // Null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
