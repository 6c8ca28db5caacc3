// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date picker shown as a platform
// android.app.DatePickerDialog opened on the builder's date; its positive button calls
// OnTimeSelectListener.onTimeSelect with the chosen day (00:00) and the DatePicker.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView {

    private final DatePickerDialog mDialog;
    private final boolean mIsDialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar date,
                          boolean isDialog) {
        mIsDialog = isDialog;
        mDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // This gives the picked day at 00:00 local time. Unlike the library's wheel
                // picker, no hour or minute can be chosen.
                listener.onTimeSelect(new GregorianCalendar(year, month, dayOfMonth).getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /** The dialog in dialog mode (isDialog(true)), else null. */
    public Dialog getDialog() {
        return mIsDialog ? mDialog : null;
    }

    /** The view holding the picker inside the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return mDialog.getDatePicker();
    }

    public void show() {
        mDialog.show();
    }
}
