// Stand-in for Android-PickerView's TimePickerView: a date dialog opening on today; confirming reports the
// chosen day (at 00:00) to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;
    private final int subCalSize;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean outSideCancelable, int subCalSize) {
        Calendar today = Calendar.getInstance();
        // The platform DatePickerDialog does the picking here instead of the library's wheel
        // columns.
        dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            listener.onTimeSelect(c.getTime(), null);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        this.subCalSize = subCalSize;
    }

    public void show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, subCalSize);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, subCalSize);
    }
}
