// Stand-in for Android-PickerView's TimePickerBuilder (year/month/day).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean outSideCancelable = true;
    private int subCalSize = 17;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** The platform date picker keeps its own text size. */
    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        subCalSize = size;
        return this;
    }

    /**
     * Unlike the library's wheel picker, this builds a platform date dialog.
     */
    public TimePickerView build() {
        return new TimePickerView(context, listener, outSideCancelable, subCalSize);
    }
}
