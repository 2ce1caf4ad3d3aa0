/*
 * Connects `NewInterestFreeActivity` to its layout. It looks up four views under a root view,
 * stores them in the activity's fields, and sends clicks on the start-time row, end-time row and
 * submit button to `onViewClicked` through debouncing listeners. `unbind` clears the fields and
 * listeners, and a second call throws.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;
import com.zenrovo.jd.view.MyGridView;

public class NewInterestFreeActivity_ViewBinding implements Unbinder {
  private NewInterestFreeActivity target;

  private View rlStartTimeView;
  private View rlEndTimeView;
  private View tvSubmitView;

  @UiThread
  public NewInterestFreeActivity_ViewBinding(NewInterestFreeActivity target) {
    // This overload uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInterestFreeActivity_ViewBinding(final NewInterestFreeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires its id to exist under `source` with the stated type. The string names
    // the field or method in the failure message.
    target.gvFq = Utils.findRequiredViewAsType(source, R.id.gv_fq, "field 'gvFq'", MyGridView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // All three click targets share `onViewClicked`, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    NewInterestFreeActivity target = this.target;
    // `target` is nulled first, so a repeated `unbind` is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvFq = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDesc = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
