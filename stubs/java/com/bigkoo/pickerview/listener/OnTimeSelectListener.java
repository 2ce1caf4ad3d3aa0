// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (the library is not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called by TimePickerView.returnData() with the chosen date; v is the view that showed the picker, or null. */
    void onTimeSelect(Date date, View v);
}
