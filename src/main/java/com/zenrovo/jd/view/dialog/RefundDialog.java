/*
 * Collects a refund amount and a password in a dialog. initViews sets up the window, inflates the
 * refund layout, clears both input fields, caches the close icon and the ok button, and makes the
 * close icon dismiss the dialog. setCanRefundMoney puts the refundable amount into the amount
 * field's hint, and callers read both entries as raw strings with getMoney and getPassword when
 * the ok listener fires. Checking the amount against the refundable value is left to the caller.
 */
package com.zenrovo.jd.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;

public class RefundDialog extends RxDialog {

    private View dialogView;
    ImageView iv_cancel;
    /**
     * Both fields are cleared right after lookup, so each new dialog starts with empty inputs even
     * if the layout has preset text.
     */
    EditText et_money, et_password;
    TextView tv_ok;

    public RefundDialog(Context context) {
        super(context, R.layout.dialog_refund);
        initViews(R.layout.dialog_refund);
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
        et_money.setText("");
        et_password = dialogView.findViewById(R.id.et_password);
        et_password.setText("");
        tv_ok = dialogView.findViewById(R.id.tv_ok);
        if (iv_cancel != null) {
            // Default close behavior; setOnCancelButtonClickListener later replaces this listener,
            // because a view keeps only one click listener.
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
        // From API 21 the content is drawn under a transparent status bar; earlier versions fall
        // back to the translucent-status flag.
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
     * Only the hint changes, never the typed text: "12.50" gives the hint 可退款金额：12.50, while an
     * empty or null value falls back to the generic prompt.
     */
    public RefundDialog setCanRefundMoney(String refundMoney) {
        if (et_money != null) {
            if (TextUtils.isEmpty(refundMoney)) {
                et_money.setHint("请输入退款金额");
            } else {
                et_money.setHint("可退款金额：" + refundMoney);
            }
        }
        return this;
    }

    public RefundDialog setOnOkButtonClickListener(View.OnClickListener onClickListener) {
        if (tv_ok != null) {
            tv_ok.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Targets the close icon, not a text button, and replaces the dismiss listener set in
     * initViews, so whether the dialog still closes depends on the new listener.
     */
    public RefundDialog setOnCancelButtonClickListener(View.OnClickListener onClickListener) {
        if (iv_cancel != null) {
            iv_cancel.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Only the amount field gets the watcher; the password field has none.
     */
    public RefundDialog addTextWatcher(TextWatcher textWatcher) {
        if (et_money != null) {
            et_money.addTextChangedListener(textWatcher);
        }
        return this;
    }

    /**
     * Returns the text as typed, or an empty string when the field is missing; an empty result
     * does not say which case occurred.
     */
    public String getMoney() {
        if (et_money != null) {
            return et_money.getText().toString();
        }
        return "";
    }

    /**
     * The password comes back as plain text from the field; an empty string means either nothing
     * was typed or the layout has no such field.
     */
    public String getPassword() {
        if (et_password != null) {
            return et_password.getText().toString();
        }
        return "";
    }
}
