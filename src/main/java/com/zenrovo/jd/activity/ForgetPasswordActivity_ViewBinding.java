/*
 * Binds the password-reset screen's views to the fields of a ForgetPasswordActivity and sends
 * clicks on three of them to its methods. The constructor looks up each view under a root view and
 * stores it in the activity. For the clickable views it also keeps the view here, so that unbind
 * can later detach the listener. unbind may run only once and leaves the activity's bound fields
 * null.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgetPasswordActivity target;

  private View checkboxSeeNewPasswordView;

  private View tvSendSmsView;

  private View tvSubmitView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // Throws if the id is absent, with a message naming the field and the handler; the view is
    // cast separately so one reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.checkbox_see_new_password, "field 'checkboxSeeNewPassword' and method 'onViewClicked'");
    target.checkboxSeeNewPassword = Utils.castView(view, R.id.checkbox_see_new_password, "field 'checkboxSeeNewPassword'", CheckBox.class);
    checkboxSeeNewPasswordView = view;
    // The debouncing listener drops a tap that arrives while an earlier click is still pending, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'sendSms'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    tvSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.etNewPassword = null;
    target.checkboxSeeNewPassword = null;
    target.tvSendSms = null;
    target.tvSubmit = null;

    // Detaching the listeners leaves the views holding no reference back to the activity.
    checkboxSeeNewPasswordView.setOnClickListener(null);
    checkboxSeeNewPasswordView = null;
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
