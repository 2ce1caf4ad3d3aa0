/*
 * Displays a confirmation dialog that lists labelled rows for the name, bank number, bank name,
 * branch bank name, id number and mobile fields, plus ok and cancel buttons. Each row is a pair of
 * TextViews, one for the title and one for the value. initViews sets up the window, inflates the
 * layout and caches all fifteen views once, so the setters work on those cached references and
 * never search the view tree again. Each setter skips null or empty strings, which leaves the
 * layout's text in place, and returns this so calls can be chained.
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
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;

public class RebaseInfoDialog extends RxDialog {

    private View dialogView;
    /**
     * Each view ending in _title holds a label and its partner holds the value; any of them may be
     * null if the layout lacks the id, and every setter checks for that.
     */
    TextView tv_title, tv_name_title, tv_name, tv_bank_no_title, tv_bank_no, tv_bank_name_title, tv_bank_name
            , tv_branch_bank_name_title, tv_branch_bank_name, tv_id_no_title, tv_id_no
            , tv_mobile_title, tv_mobile, tv_cancel, tv_ok;

    public RebaseInfoDialog(Context context) {
        super(context, R.layout.dialog_rebase_info);
        initViews(R.layout.dialog_rebase_info);
    }

    private void initViews(@LayoutRes int layout) {
        // Must come before setContentView below, because window features cannot be requested once
        // content is set.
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
        // All fifteen lookups below run once against this freshly inflated root, so the setters
        // rely on these cached fields and not on later searches.
        dialogView = LayoutInflater.from(getContext()).inflate(layout, null);
        tv_title = dialogView.findViewById(R.id.tv_title);
        tv_name_title = dialogView.findViewById(R.id.tv_name_title);
        tv_name = dialogView.findViewById(R.id.tv_name);
        tv_bank_no_title = dialogView.findViewById(R.id.tv_bank_no_title);
        tv_bank_no = dialogView.findViewById(R.id.tv_bank_no);
        tv_bank_name_title = dialogView.findViewById(R.id.tv_bank_name_title);
        tv_bank_name = dialogView.findViewById(R.id.tv_bank_name);
        tv_branch_bank_name_title = dialogView.findViewById(R.id.tv_branch_bank_name_title);
        tv_branch_bank_name = dialogView.findViewById(R.id.tv_branch_bank_name);
        tv_id_no_title = dialogView.findViewById(R.id.tv_id_no_title);
        tv_id_no = dialogView.findViewById(R.id.tv_id_no);
        tv_mobile_title = dialogView.findViewById(R.id.tv_mobile_title);
        tv_mobile = dialogView.findViewById(R.id.tv_mobile);
        tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_ok = dialogView.findViewById(R.id.tv_ok);
        setContentView(dialogView);
        setTranslucentStatus();
    }

    public View getView() {
        return dialogView;
    }

    //使状态栏透明
    private void setTranslucentStatus() {
        // Same status-bar handling as the other dialogs: a clear bar with the content laid out
        // under it from API 21, and the translucent flag below that.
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
     * A null or empty title is ignored rather than clearing the text; for example, setTitle("")
     * keeps the layout's default title.
     */
    public RebaseInfoDialog setTitle(String title) {
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * The label setters all follow one rule: only non-empty text replaces a label, so callers can
     * override just the labels they need.
     */
    public RebaseInfoDialog setNameTitle(String title) {
        if (tv_name_title != null && !TextUtils.isEmpty(title)) {
            tv_name_title.setText(title);
        }
        return this;
    }

    public RebaseInfoDialog setBankNoTitle(String title) {
        if (tv_bank_no_title != null && !TextUtils.isEmpty(title)) {
            tv_bank_no_title.setText(title);
        }
        return this;
    }

    public RebaseInfoDialog setBankNameTitle(String title) {
        if (tv_bank_name_title != null && !TextUtils.isEmpty(title)) {
            tv_bank_name_title.setText(title);
        }
        return this;
    }

    public RebaseInfoDialog setBranchBankNameTitle(String title) {
        if (tv_branch_bank_name_title != null && !TextUtils.isEmpty(title)) {
            tv_branch_bank_name_title.setText(title);
        }
        return this;
    }

    public RebaseInfoDialog setIdNoTitle(String title) {
        if (tv_id_no_title != null && !TextUtils.isEmpty(title)) {
            tv_id_no_title.setText(title);
        }
        return this;
    }

    public RebaseInfoDialog setMobileTitle(String title) {
        if (tv_mobile_title != null && !TextUtils.isEmpty(title)) {
            tv_mobile_title.setText(title);
        }
        return this;
    }

    /**
     * The value setters share that rule, so an empty value cannot blank a row; to show an empty
     * value, the view has to be changed through getView.
     */
    public RebaseInfoDialog setName(String content) {
        if (tv_name != null && !TextUtils.isEmpty(content)) {
            tv_name.setText(content);
        }
        return this;
    }

    /**
     * The number is shown exactly as given; any masking or grouping has to be applied before
     * calling.
     */
    public RebaseInfoDialog setBankNo(String content) {
        if (tv_bank_no != null && !TextUtils.isEmpty(content)) {
            tv_bank_no.setText(content);
        }
        return this;
    }

    public RebaseInfoDialog setBankName(String content) {
        if (tv_bank_name != null && !TextUtils.isEmpty(content)) {
            tv_bank_name.setText(content);
        }
        return this;
    }

    public RebaseInfoDialog setBranchBankName(String content) {
        if (tv_branch_bank_name != null && !TextUtils.isEmpty(content)) {
            tv_branch_bank_name.setText(content);
        }
        return this;
    }

    /**
     * As with the bank number, the text is displayed unchanged, so any formatting belongs to the
     * caller.
     */
    public RebaseInfoDialog setIdNo(String content) {
        if (tv_id_no != null && !TextUtils.isEmpty(content)) {
            tv_id_no.setText(content);
        }
        return this;
    }

    public RebaseInfoDialog setMobile(String content) {
        if (tv_mobile != null && !TextUtils.isEmpty(content)) {
            tv_mobile.setText(content);
        }
        return this;
    }

    /**
     * The ok listener replaces any earlier one; the dialog does not dismiss itself, so closing it
     * is up to the listener.
     */
    public RebaseInfoDialog setOnOkButtonClickListener(View.OnClickListener onClickListener) {
        if (tv_ok != null) {
            tv_ok.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * initViews attaches no handler to tv_cancel, so the cancel button does nothing until a
     * listener is set here.
     */
    public RebaseInfoDialog setOnCancelButtonClickListener(View.OnClickListener onClickListener) {
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(onClickListener);
        }
        return this;
    }
}
