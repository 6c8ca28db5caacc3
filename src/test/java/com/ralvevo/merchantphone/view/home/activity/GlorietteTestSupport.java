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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the gloriette and message screens' tests do as a user would: open, tap, pick, pull, read rows. */
final class GlorietteTestSupport {
    private GlorietteTestSupport() {
    }

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, past the app's 1.5 s double-tap guard. */
    static void click(View view) {
        try {
            Field field = MerchantPhoneUtil.class.getDeclaredField("sLastClickTime");
            field.setAccessible(true);
            field.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field and picks the day offset days from today. */
    static void pickDate(View field, int offset) {
        click(field);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** The rows of a list as its adapter makes them (header and footer views left out). */
    static List<View> rows(AbsListView list, int rowViewId) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(rowViewId) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    static List<String> texts(AbsListView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, textViewId)) {
            texts.add(((TextView) row.findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** Drags the list up as a finger would until it has scrolled to its end and the pull-up starts. */
    static void pullUp(PullToRefreshListView list) {
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        for (int drag = 0; drag < 5 && !list.isRefreshing(); drag++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 30; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 300, 0));
        }
        assertTrue("the pull-up did not start", list.isRefreshing());
    }
}
