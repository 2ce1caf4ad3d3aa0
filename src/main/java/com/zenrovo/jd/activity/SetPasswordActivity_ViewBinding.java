/*
 * ButterKnife-style binding for the password screen. It finds both password fields, both
 * visibility checkboxes and the submit button, and gives the checkboxes and the button debouncing
 * listeners. Each listener passes the clicked view to the one onViewClicked handler. The
 * one-argument constructor binds against the window's decor view. unbind nulls every field,
 * detaches all three listeners and throws if called a second time.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View seePasswordClickView;

  private View seeConfirmPasswordClickView;

  private View submitClickView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox_see_password, "field 'checkboxSeePassword' and method 'onViewClicked'");
    target.checkboxSeePassword = Utils.castView(view, R.id.checkbox_see_password, "field 'checkboxSeePassword'", CheckBox.class);
    seePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because onViewClicked picks its action from the view's id.
        target.onViewClicked(p0);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox_see_confirm_password, "field 'checkboxSeeConfirmPassword' and method 'onViewClicked'");
    target.checkboxSeeConfirmPassword = Utils.castView(view, R.id.checkbox_see_confirm_password, "field 'checkboxSeeConfirmPassword'", CheckBox.class);
    seeConfirmPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.checkboxSeePassword = null;
    target.etConfirmPassword = null;
    target.checkboxSeeConfirmPassword = null;
    target.tvSubmit = null;

    seePasswordClickView.setOnClickListener(null);
    seePasswordClickView = null;
    seeConfirmPasswordClickView.setOnClickListener(null);
    seeConfirmPasswordClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
