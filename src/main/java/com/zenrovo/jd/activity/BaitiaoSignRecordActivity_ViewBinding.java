/*
 * Attaches click listeners to the sign-info and real-name rows, and both call the activity's
 * single onViewClicked(View). No view fields are bound. unbind removes both listeners and throws
 * if it is called a second time.
 */
package com.zenrovo.jd.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoSignRecordActivity_ViewBinding implements Unbinder {
  private BaitiaoSignRecordActivity target;

  /**
   * The two row views are kept only so unbind can clear their listeners.
   */
  private View view2131296823;

  private View view2131296815;

  @UiThread
  public BaitiaoSignRecordActivity_ViewBinding(BaitiaoSignRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignRecordActivity_ViewBinding(final BaitiaoSignRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_sign_info, "method 'onViewClicked'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name_auth, "method 'onViewClicked'");
    view2131296815 = view;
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
    // Clearing target makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
  }
}
