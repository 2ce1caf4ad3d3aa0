/*
 * Binds the views of the BaitiaoSignActivity layout to that activity's fields and sends clicks on
 * the left title area to its onViewClicked; unbind undoes all of it. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. Each lookup
 * throws if its id is missing or the view has another type, so the layout must hold all five ids.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;
import com.zenrovo.jd.view.NoPreloadViewPager;
import com.zenrovo.jd.view.stepview.StepView;

public class BaitiaoSignActivity_ViewBinding implements Unbinder {
  private BaitiaoSignActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View llTitleLeftView;

  @UiThread
  public BaitiaoSignActivity_ViewBinding(BaitiaoSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignActivity_ViewBinding(final BaitiaoSignActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The handler calls the no-argument onViewClicked, so the activity is not told which view was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaitiaoSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so a second unbind hits the exception above instead of
    // the nulled view below.
    this.target = null;

    target.viewPager = null;
    target.stepView = null;
    target.llTitleLeft = null;
    target.tvTitle = null;
    target.tvReject = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
