// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (the library is not served): year/month/day/time wheels in the caller's layout.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    /** Calendar fields of the six wheels, in setType order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels;
    private final String[] labels;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          Calendar startDate, Calendar endDate, Calendar date, boolean[] type, String[] labels,
                          int backgroundColor, boolean outSideCancelable) {
        this(context, listener, layoutRes == 0 ? new LinearLayout(context)
                        : LayoutInflater.from(context).inflate(layoutRes, null, false), customListener,
                startDate, endDate, date, type, labels, backgroundColor, outSideCancelable);
    }

    private TimePickerView(Context context, OnTimeSelectListener listener, View content, CustomListener customListener,
                           Calendar startDate, Calendar endDate, Calendar date, boolean[] type, String[] labels,
                           int backgroundColor, boolean outSideCancelable) {
        super(context, content, backgroundColor, outSideCancelable);
        this.listener = listener;
        this.labels = labels;
        start = startDate != null ? startDate : yearStart(1900);
        end = endDate != null ? endDate : yearStart(2100);
        Calendar initial = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        clamp(initial);

        // The wheels go into the layout's "timepicker" LinearLayout, or below its content when it has none.
        int containerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = containerId != 0 ? content.findViewById(containerId) : null;
        ViewGroup container;
        if (found instanceof ViewGroup) {
            container = (ViewGroup) found;
            container.removeAllViews();
        } else {
            container = new LinearLayout(context);
            ((ViewGroup) content).addView(container);
        }
        wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // NumberPicker wheels stand in for the library's own WheelView widgets, so the wheels
            // look and scroll differently from the library's.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        for (int i = 0; i < FIELDS.length; i++) {
            setRange(wheels[i], initial.getActualMinimum(FIELDS[i]), initial.getActualMaximum(FIELDS[i]));
            wheels[i].setValue(initial.get(FIELDS[i]));
        }
        updateRanges();
        if (customListener != null) {
            customListener.customLayout(content);
        }
    }

    /** Hands the wheels' date to the OnTimeSelectListener. */
    public void returnData() {
        if (listener != null) {
            // The view argument is always null here because show takes no view; the library passes
            // the view that was given to show.
            listener.onTimeSelect(selected().getTime(), null);
        }
    }

    /** Limits each wheel to the range for the wheels before it, e.g. the months of the start year. */
    private void updateRanges() {
        Calendar c = yearStart(wheels[0].getValue());
        setRange(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            if (i > 0) {
                int min = atStart ? start.get(field) : c.getActualMinimum(field);
                int max = atEnd ? Math.min(end.get(field), c.getActualMaximum(field)) : c.getActualMaximum(field);
                setRange(wheels[i], min, max);
            }
            label(i);
            int value = wheels[i].getValue();
            c.set(field, value);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    /** Shows the wheel's values with their label as displayed values, which NumberPicker's input filter leaves whole. */
    private void label(int i) {
        String[] shown = new String[wheels[i].getMaxValue() - wheels[i].getMinValue() + 1];
        for (int k = 0; k < shown.length; k++) {
            int value = wheels[i].getMinValue() + k;
            shown[k] = (FIELDS[i] == Calendar.MONTH ? value + 1 : value) + (labels[i] == null ? "" : labels[i]);
        }
        wheels[i].setDisplayedValues(shown);
    }

    /** Sets a wheel's range in the order that never leaves its minimum above its maximum. */
    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setDisplayedValues(null);
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    private Calendar selected() {
        Calendar c = yearStart(wheels[0].getValue());
        for (int i = 1; i < FIELDS.length; i++) {
            c.set(FIELDS[i], wheels[i].getValue());
        }
        clamp(c);
        return c;
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }
}
