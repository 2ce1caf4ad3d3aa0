/*
 * Connects AccountTradeDetailActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id under the source view and stores it in the target's fields.
 * It sends clicks on tv_refund to onViewClicked and clicks on ll_bar_code to showFullBarCode.
 * unbind clears all fields and both listeners; a second call throws.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;
import com.zenrovo.jd.view.custom.RoundImageView;

public class AccountTradeDetailActivity_ViewBinding implements Unbinder {
  private AccountTradeDetailActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View tvRefundView;

  private View llBarCodeView;

  @UiThread
  public AccountTradeDetailActivity_ViewBinding(AccountTradeDetailActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountTradeDetailActivity_ViewBinding(final AccountTradeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails here with an error naming the
    // field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_type_desc, "field 'tvTypeDesc'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    tvRefundView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bar_code, "field 'llBarCode' and method 'showFullBarCode'");
    target.llBarCode = Utils.castView(view, R.id.ll_bar_code, "field 'llBarCode'", LinearLayout.class);
    llBarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFullBarCode();
      }
    });
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTradeDetailActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMoney = null;
    target.tvTypeDesc = null;
    target.rvList = null;
    target.tvRefund = null;
    target.llTop = null;
    target.llBarCode = null;
    target.ivBarCode = null;
    target.tvBarCode = null;

    // Detaching the listeners drops their references to the target, which the click lambdas
    // capture.
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    llBarCodeView.setOnClickListener(null);
    llBarCodeView = null;
  }
}
