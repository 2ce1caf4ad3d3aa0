/*
 * Collects an employee's name and mobile number in a full-height dialog inflated from
 * dialog_add_employee, with a title, an OK button and a close icon. The constructor prepares the
 * window and binds the views, and the setters and listener setters return the dialog so calls can
 * be chained. The caller reads the fields through getName and getMobile and can reset them with
 * clearName and clearMobile, since nothing here clears the text on dismissal.
 */
package com.zenrovo.jd.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;

public class AddEmployeeDialog extends RxDialog {

    private View dialogView;
    ImageView iv_cancel;
    EditText et_name;
    EditText et_mobile;
    TextView tv_ok;
    TextView tv_title;

    public AddEmployeeDialog(Context context) {
        super(context, R.layout.dialog_add_employee);
        initViews(R.layout.dialog_add_employee);
    }

    private void initViews(int layoutId) {
        // Must come before setContentView, because Android rejects feature requests once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        Window dialogWindow = getWindow();
        mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.alpha = 1;
        dialogWindow.setAttributes(mLayoutParams);

        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
        }
        dialogView = LayoutInflater.from(getContext()).inflate(layoutId, null);

        iv_cancel = dialogView.findViewById(R.id.iv_cancel);
        et_name = dialogView.findViewById(R.id.et_name);
        et_mobile = dialogView.findViewById(R.id.et_mobile);
        tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_title = dialogView.findViewById(R.id.tv_title);
        //默认cancel事件
        if (null != iv_cancel) {
            // Default close behaviour dismisses only while the dialog is showing. A view keeps a
            // single click listener, so setOnCancelButtonClickListener replaces this one, and the
            // new listener must dismiss the dialog itself if that is wanted.
            iv_cancel.setOnClickListener(view -> {
                if (this.isShowing()) {
                    this.dismiss();
                }
            });
        }

        setContentView(dialogView);
        setTranslucentStatus();
    }

    public View getView() {
        if (dialogView == null) {
            return null;
        }
        return dialogView;
    }

    /**
     * On API 21 and above, draws behind a transparent status bar. Earlier versions use the
     * translucent status flag instead.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * No OK handler is installed by default, so OK does nothing until this is called. The dialog
     * stays open unless the listener dismisses it.
     */
    public AddEmployeeDialog setOnOkButtonClickListener(View.OnClickListener onOkButtonClickListener) {
        if (tv_ok != null) {
            tv_ok.setOnClickListener(onOkButtonClickListener);
        }
        return this;
    }

    public AddEmployeeDialog setOnCancelButtonClickListener(View.OnClickListener onCancelButtonClickListener) {
        if (iv_cancel != null) {
            iv_cancel.setOnClickListener(onCancelButtonClickListener);
        }
        return this;
    }

    /**
     * A null or empty title is ignored, and the layout's text stays.
     */
    public AddEmployeeDialog setTitle(String title) {
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    public AddEmployeeDialog setName(String name) {
        if (et_name != null) {
            et_name.setText(name);
        }
        return this;
    }

    public AddEmployeeDialog setMobile(String mobile) {
        if (et_mobile != null) {
            et_mobile.setText(mobile);
        }
        return this;
    }
    /**
     * Returns the raw, untrimmed text, or an empty string when the layout lacks the field.
     */
    public String getMobile() {
        return et_mobile != null ? et_mobile.getText().toString() : "";
    }
    /**
     * Empties the field so a reused instance shows a blank input. Does nothing if the field is
     * absent.
     */
    public void clearMobile() {
        if (et_mobile != null) {
            et_mobile.setText("");
        }
    }

    /**
     * Same as getMobile: returns the untrimmed text, or an empty string when et_name is missing.
     */
    public String getName() {
        return et_name != null ? et_name.getText().toString() : "";
    }
    public void clearName() {
        if (et_name != null) {
            et_name.setText("");
        }
    }

}
