/*
 * Binds the interest-free screen's tab headers, pager and title bar to an InterestFreeActivity and
 * sends clicks on five views to its onViewClicked(View). The constructor finds each view under a
 * root view and assigns it to the activity. For the clickable views it also keeps the view here,
 * so unbind can detach the listener. The title-bar back area has no activity field and is held
 * only here. unbind may run once and leaves the activity's bound fields null.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;
import com.zenrovo.jd.view.NoPreloadViewPager;

public class InterestFreeActivity_ViewBinding implements Unbinder {
  private InterestFreeActivity target;

  private View rlWaitingView;

  private View rlPassedView;

  private View rlRejectedView;

  private View tvTitleRightView;

  private View llTitleLeftView;

  @UiThread
  public InterestFreeActivity_ViewBinding(InterestFreeActivity target) {
    // Searches from the decor view, so the activity's layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestFreeActivity_ViewBinding(final InterestFreeActivity target, View source) {
    this.target = target;

    View view;
    target.tvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tvWaiting'", TextView.class);
    target.ivWaiting = Utils.findRequiredViewAsType(source, R.id.iv_waiting, "field 'ivWaiting'", ImageView.class);
    // Throws if the id is missing; the message names both the field and the handler, showing which
    // binding needs the view.
    view = Utils.findRequiredView(source, R.id.rl_waiting, "field 'rlWaiting' and method 'onViewClicked'");
    target.rlWaiting = Utils.castView(view, R.id.rl_waiting, "field 'rlWaiting'", RelativeLayout.class);
    rlWaitingView = view;
    // Passes the clicked view through so that onViewClicked can tell the views apart by id;
    // debouncing drops a repeat tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassed = Utils.findRequiredViewAsType(source, R.id.tv_passed, "field 'tvPassed'", TextView.class);
    target.ivPassed = Utils.findRequiredViewAsType(source, R.id.iv_passed, "field 'ivPassed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_passed, "field 'rlPassed' and method 'onViewClicked'");
    target.rlPassed = Utils.castView(view, R.id.rl_passed, "field 'rlPassed'", RelativeLayout.class);
    rlPassedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRejected = Utils.findRequiredViewAsType(source, R.id.tv_rejected, "field 'tvRejected'", TextView.class);
    target.ivRejected = Utils.findRequiredViewAsType(source, R.id.iv_rejected, "field 'ivRejected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_rejected, "field 'rlRejected' and method 'onViewClicked'");
    target.rlRejected = Utils.castView(view, R.id.rl_rejected, "field 'rlRejected'", RelativeLayout.class);
    rlRejectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain lookup with no listener, because the activity drives the pager itself.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound only for its click, so nothing is written into the activity for this id.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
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
    InterestFreeActivity target = this.target;
    // Also guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWaiting = null;
    target.ivWaiting = null;
    target.rlWaiting = null;
    target.tvPassed = null;
    target.ivPassed = null;
    target.rlPassed = null;
    target.tvRejected = null;
    target.ivRejected = null;
    target.rlRejected = null;
    target.viewPager = null;
    target.tvTitleRight = null;
    target.tvTitle = null;

    // Detaching each listener removes the view's reference back to the activity.
    rlWaitingView.setOnClickListener(null);
    rlWaitingView = null;
    rlPassedView.setOnClickListener(null);
    rlPassedView = null;
    rlRejectedView.setOnClickListener(null);
    rlRejectedView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
