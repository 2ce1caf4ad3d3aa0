/*
 * Shows a money-entry dialog. The constructor sets up the window like the other dialogs here,
 * inflates the complete-money layout and makes the close icon dismiss the dialog. Callers attach
 * an ok listener and optional text watchers, then read the typed amount with getMoney. The amount
 * comes back as raw text, so parsing and validation are left to the caller.
 */
package com.zenrovo.jd.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;

public class CompleteMoneyDialog extends RxDialog {

    private View dialogView;
    /**
     * Both fields are looked up once in initViews; either may be null if the layout lacks the id,
     * and every accessor checks for that.
     */
    ImageView iv_cancel;
    EditText et_money;

    public CompleteMoneyDialog(Context context) {
        super(context, R.layout.dialog_complete_money);
        initViews(R.layout.dialog_complete_money);
    }

    private void initViews(@LayoutRes int layout) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        Window window = getWindow();
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = 1.0f;
        window.setAttributes(mLayoutParams);
        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//这是高度设置
            mLayoutParams.gravity = Gravity.CENTER;
        }
        dialogView = LayoutInflater.from(getContext()).inflate(layout, null);
        iv_cancel = dialogView.findViewById(R.id.iv_cancel);
        et_money = dialogView.findViewById(R.id.et_money);
        if (iv_cancel != null) {
            // The isShowing check keeps a click that arrives after the dialog has closed from
            // calling dismiss again.
            iv_cancel.setOnClickListener(view -> {
                if (isShowing()) {
                    dismiss();
                }
            });
        }
        setContentView(dialogView);
        setTranslucentStatus();
    }

    public View getView() {
        return dialogView;
    }

    //使状态栏透明
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The ok button is looked up on every call instead of being cached, and closing the dialog is
     * up to the listener.
     */
    public CompleteMoneyDialog setOnOkButtonClickListener(View.OnClickListener onClickListener) {
        View view = dialogView.findViewById(R.id.tv_ok);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }

    public CompleteMoneyDialog addTextWatcher(TextWatcher textWatcher) {
        if (et_money != null) {
            et_money.addTextChangedListener(textWatcher);
        }
        return this;
    }

    /**
     * Returns an empty string, never null, when the field is missing, so a missing field and an
     * empty entry look the same to callers.
     */
    public String getMoney() {
        if (et_money != null) {
            return et_money.getText().toString();
        }
        return "";
    }

    /**
     * May return null when the layout has no et_money view.
     */
    public EditText getMoneyEditText() {
        return et_money;
    }
}
