/*
 * Connects MainFragment's view fields to views found by id under a given root, wires the close
 * icon's click to onViewClicked, and in unbind clears those fields and the listener; unbind may
 * run only once.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zenrovo.jd.R;
import com.zenrovo.jd.view.MyGridView;
import com.zenrovo.jd.view.custom.MarqueTextView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivCloseNoticeView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.gvBtns = Utils.findRequiredViewAsType(source, R.id.gv_btns, "field 'gvBtns'", MyGridView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_notice, "field 'ivCloseNotice' and method 'onViewClicked'");
    target.ivCloseNotice = Utils.castView(view, R.id.iv_close_notice, "field 'ivCloseNotice'", ImageView.class);
    ivCloseNoticeView = view;
    // Debouncing listener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.gvBtns = null;
    target.tvNotice = null;
    target.ivCloseNotice = null;
    target.rlNotice = null;

    ivCloseNoticeView.setOnClickListener(null);
    ivCloseNoticeView = null;
  }
}
