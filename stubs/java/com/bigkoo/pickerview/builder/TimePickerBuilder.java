// Stand-in for Android-PickerView's com.bigkoo.pickerview.builder.TimePickerBuilder (the library is not served): collects a date picker's options.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private int backgroundColor = 0x80000000;
    private boolean outSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The picker shows this layout and puts its wheels into its LinearLayout with id "timepicker". */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** The title belongs to the library's own layout; with a custom layout it is not shown. */
    public TimePickerBuilder setTitleSize(int titleSize) {
        return this;
    }

    /** The title belongs to the library's own layout; with a custom layout it is not shown. */
    public TimePickerBuilder setTitleText(String titleText) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** The colour of the dimmed area around the picker. */
    public TimePickerBuilder setBackgroundId(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, layoutRes, customListener, startDate, endDate, date, type, labels,
                backgroundColor, outSideCancelable);
    }
}
