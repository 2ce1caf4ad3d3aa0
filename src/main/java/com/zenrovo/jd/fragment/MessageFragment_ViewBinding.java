/*
 * Connects MessageFragment's two tab TextViews and their click handler. The constructor finds each
 * view, casts it into its field, keeps it, and routes its clicks to onViewClicked. unbind undoes
 * each of these steps.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields are nulled.
   */
  private View tvTabNoticeView;
  private View tvTabApplyView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails and uses the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.tv_tab_notice, "field 'tvTabNotice' and method 'onViewClicked'");
    target.tvTabNotice = Utils.castView(view, R.id.tv_tab_notice, "field 'tvTabNotice'", TextView.class);
    tvTabNoticeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not switch
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_apply, "field 'tvTabApply' and method 'onViewClicked'");
    target.tvTabApply = Utils.castView(view, R.id.tv_tab_apply, "field 'tvTabApply'", TextView.class);
    tvTabApplyView = view;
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
    MessageFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabNotice = null;
    target.tvTabApply = null;

    // Removing the listeners stops clicks from reaching a fragment whose views are gone.
    tvTabNoticeView.setOnClickListener(null);
    tvTabNoticeView = null;
    tvTabApplyView.setOnClickListener(null);
    tvTabApplyView = null;
  }
}
