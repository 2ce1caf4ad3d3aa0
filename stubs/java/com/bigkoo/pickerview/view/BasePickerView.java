// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (the library is not served): shows a picker's content over the screen.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The content appears at once: show ignores withAnim and plays no slide-in animation, unlike the
 * library, which plays one when withAnim is true.
 */
public class BasePickerView {

    protected final Context context;
    private final Dialog dialog;

    /** The picker shows content at the bottom of a full-screen dialog whose rest is backgroundColor. */
    protected BasePickerView(Context context, View content, int backgroundColor, boolean outSideCancelable) {
        this.context = context;
        FrameLayout outside = new FrameLayout(context);
        outside.setBackgroundColor(backgroundColor);
        if (outSideCancelable) {
            outside.setOnClickListener(v -> dismiss());
        }
        content.setClickable(true);
        outside.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(outside);
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void show(boolean withAnim) {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
