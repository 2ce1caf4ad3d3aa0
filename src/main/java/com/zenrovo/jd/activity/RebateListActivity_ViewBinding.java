/*
 * Connects RebateListActivity's six annotated view fields to views found by id and routes clicks
 * on the back and time icons to onViewClicked. Each click listener is a DebouncingOnClickListener,
 * which drops a click that follows another too quickly. The two clickable views are kept in their
 * own fields so unbind can detach their listeners after clearing the activity's fields. unbind
 * throws if called a second time.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.zenrovo.jd.R;

public class RebateListActivity_ViewBinding implements Unbinder {
  private RebateListActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View ivBackView;

  private View ivTimeView;

  @UiThread
  public RebateListActivity_ViewBinding(RebateListActivity target) {
    // Looks views up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateListActivity_ViewBinding(final RebateListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTime, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = Utils.castView(view, R.id.ivTime, "field 'ivTime'", ImageView.class);
    ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullableRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateListActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivTime = null;
    target.refreshView = null;
    target.rvList = null;
    target.tvEmpty = null;

    // Detaching the listeners drops their hold on the activity through target, and nulling the
    // fields releases the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTimeView.setOnClickListener(null);
    ivTimeView = null;
  }
}
