/*
 * ButterKnife binding for BaitiaoSignControlListActivity. It looks up the list and submit views in
 * the window's decor view. Clicks on the submit and add buttons go through debouncing listeners to
 * onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoSignControlListActivity_ViewBinding implements Unbinder {
  private BaitiaoSignControlListActivity target;

  private View tvSubmitView;

  private View tvAddControlView;

  @UiThread
  public BaitiaoSignControlListActivity_ViewBinding(BaitiaoSignControlListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignControlListActivity_ViewBinding(final BaitiaoSignControlListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvControlList = Utils.findRequiredViewAsType(source, R.id.rv_control_list, "field 'rvControlList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add button has no field in the activity, only a click handler, so its view is kept here
    // solely for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_add_control, "method 'onViewClicked'");
    tvAddControlView = view;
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
    BaitiaoSignControlListActivity target = this.target;
    // Throws on a repeated unbind, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvControlList = null;
    target.tvSubmit = null;

    // Removing the listeners stops the views from calling into the released activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAddControlView.setOnClickListener(null);
    tvAddControlView = null;
  }
}
