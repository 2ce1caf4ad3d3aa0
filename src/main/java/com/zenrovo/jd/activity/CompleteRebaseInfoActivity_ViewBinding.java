/*
 * Binds the activity's views by id into its package-visible fields and routes clicks on the submit
 * view to onViewClicked. unbind undoes both steps. Each required lookup fails if its id is missing
 * under the given root, so binding needs the content view already set. A second unbind throws.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class CompleteRebaseInfoActivity_ViewBinding implements Unbinder {
    private CompleteRebaseInfoActivity target;

    /**
     * Kept only so unbind can detach the click listener from the submit view.
     */
    private View tvSubmitView;

    @UiThread
    public CompleteRebaseInfoActivity_ViewBinding(CompleteRebaseInfoActivity target) {
        // Uses the activity window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteRebaseInfoActivity_ViewBinding(final CompleteRebaseInfoActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
        target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);

        // One lookup serves both the field cast and the click listener; the description string
        // names both for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.tvBankNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_no_title, "field 'tvBankNoTitle'", TextView.class);
        target.tvIdNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_id_no_title, "field 'tvIdNoTitle'", TextView.class);
        target.tvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tv_mobile_title, "field 'tvMobileTitle'", TextView.class);
        target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
        target.tvBankNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_title, "field 'tvBankNameTitle'", TextView.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.tvBranchBankNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank_name_title, "field 'tvBranchBankNameTitle'", TextView.class);
        target.etBranchBankName = Utils.findRequiredViewAsType(source, R.id.et_branch_bank_name, "field 'etBranchBankName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteRebaseInfoActivity target = this.target;

        // target is cleared on the first call, so this check makes a second unbind fail loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field releases the activity's references to its views.
        target.etName = null;
        target.etBankNo = null;
        target.etIdNo = null;
        target.etMobile = null;
        target.tvTip = null;
        target.tvSubmit = null;
        target.tvNameTitle = null;
        target.tvBankNoTitle = null;
        target.tvIdNoTitle = null;
        target.tvMobileTitle = null;
        target.llForm = null;
        target.tvBankNameTitle = null;
        target.etBankName = null;
        target.tvBranchBankNameTitle = null;
        target.etBranchBankName = null;

        // The listener is removed so the view no longer calls into the unbound activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
