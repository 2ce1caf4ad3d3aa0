/*
 * Asks for a product name in a full-height dialog with no title, inflated from dialog_add_product.
 * Its close icon dismisses the dialog by default, and the caller supplies the action for its OK
 * button. After construction, callers chain the listener setters, read the entry with
 * getProductName and reset it with clearProductName. The EditText keeps its text after dismissal,
 * since nothing here clears it.
 */
package com.zenrovo.jd.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

public class AddProductDialog extends RxDialog {

    private View dialogView;
    ImageView iv_cancel;
    EditText et_product_name;
    TextView tv_ok;

    public AddProductDialog(Context context) {
        super(context, R.layout.dialog_add_product);
        initViews(R.layout.dialog_add_product);
    }

    private void initViews(int layoutId) {
        // Comes before setContentView, because window features cannot be requested after content
        // is set.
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
        et_product_name = dialogView.findViewById(R.id.et_product_name);
        tv_ok = dialogView.findViewById(R.id.tv_ok);
        //默认cancel事件
        if (null != iv_cancel) {
            // The isShowing check avoids dismissing a dialog that is not on screen.
            // setOnCancelButtonClickListener replaces this handler outright.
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
     * On API 21 and above, draws behind a transparent status bar. Older versions use
     * FLAG_TRANSLUCENT_STATUS instead.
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
     * The listener decides whether to dismiss, because nothing here closes the dialog on OK.
     */
    public AddProductDialog setOnOkButtonClickListener(View.OnClickListener onOkButtonClickListener) {
        if (tv_ok != null) {
            tv_ok.setOnClickListener(onOkButtonClickListener);
        }
        return this;
    }

    public AddProductDialog setOnCancelButtonClickListener(View.OnClickListener onCancelButtonClickListener) {
        if (iv_cancel != null) {
            iv_cancel.setOnClickListener(onCancelButtonClickListener);
        }
        return this;
    }

    /**
     * Returns an empty string rather than null when the field is absent. EditText text converts to
     * a non-null string.
     */
    public String getProductName() {
        return et_product_name != null ? et_product_name.getText().toString() : "";
    }

    /**
     * Resets the input for the next use of the same instance.
     */
    public void clearProductName() {
        if (et_product_name != null) {
            et_product_name.setText("");
        }
    }
}
