/*
 * Connects LoginActivity's view fields to its layout and routes clicks on seven of those views to
 * onViewClicked. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it into the activity. For clickable views it also keeps the view and attaches a
 * debouncing listener. unbind reverses this: it clears the activity's fields and detaches every
 * listener, and it may run only once.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, and that is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can detach it
   * later. This one holds the tv_login view.
   */
  private View view2131297091;

  private View view2131296559;

  private View view2131296394;

  private View view2131297129;

  private View view2131297040;

  private View view2131297116;

  private View view2131297117;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only an activity, the binding searches the window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297091 = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view to
    // onViewClicked, which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept in a field
    // here.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'ivClearMobile' and method 'onViewClicked'");
    target.ivClearMobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox_see_password, "field 'checkboxSeePassword' and method 'onViewClicked'");
    target.checkboxSeePassword = Utils.castView(view, R.id.checkbox_see_password, "field 'checkboxSeePassword'", CheckBox.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login_type, "field 'tvChangeLoginType' and method 'onViewClicked'");
    target.tvChangeLoginType = Utils.castView(view, R.id.tv_change_login_type, "field 'tvChangeLoginType'", TextView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_1, "field 'tvPrivacy1' and method 'onViewClicked'");
    target.tvPrivacy1 = Utils.castView(view, R.id.tv_privacy_1, "field 'tvPrivacy1'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_2, "field 'tvPrivacy2' and method 'onViewClicked'");
    target.tvPrivacy2 = Utils.castView(view, R.id.tv_privacy_2, "field 'tvPrivacy2'", TextView.class);
    view2131297117 = view;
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
    LoginActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.etMobile = null;
    target.ivClearMobile = null;
    target.etPassword = null;
    target.checkboxSeePassword = null;
    target.tvSendSms = null;
    target.tvChangeLoginType = null;
    target.llTop = null;
    target.cbPrivacy = null;
    target.tvPrivacy1 = null;
    target.tvPrivacy2 = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
  }
}
