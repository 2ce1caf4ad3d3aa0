// Stand-in for utilcode's ToastUtils (the served 1.30.7 lacks these static members): short toasts of an inflated layout.
package com.blankj.utilcode.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

public final class ToastUtils {

    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    /** Applies to every later toast. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /** Shows the layout in a short toast and returns its root, which the caller then fills in. */
    public static View showCustomShort(@LayoutRes int layoutId) {
        View view = LayoutInflater.from(Utils.app).inflate(layoutId, null);
        Toast toast = new Toast(Utils.app);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
        return view;
    }
}
