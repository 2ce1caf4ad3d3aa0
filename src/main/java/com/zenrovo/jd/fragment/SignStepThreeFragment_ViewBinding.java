/*
 * Connects SignStepThreeFragment's annotated view fields to views in its layout and sends taps on
 * the shop-account text to onViewClicked. The constructor finds each required view in source by id
 * and casts it to the field's type. A lookup fails if a view is missing or has another type.
 * unbind clears the fields and the click listener and may run only once.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;
import com.zenrovo.jd.view.MyGridView;

public class SignStepThreeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the bindings as released.
   */
  private SignStepThreeFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View tvShowShopAccountView;

  @UiThread
  public SignStepThreeFragment_ViewBinding(final SignStepThreeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    target.gvPayType = Utils.findRequiredViewAsType(source, R.id.gv_pay_type, "field 'gvPayType'", MyGridView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // This view is fetched untyped because it is used twice: it is cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_show_shop_account, "field 'tvShowShopAccount' and method 'onViewClicked'");
    target.tvShowShopAccount = Utils.castView(view, R.id.tv_show_shop_account, "field 'tvShowShopAccount'", TextView.class);
    tvShowShopAccountView = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignStepThreeFragment target = this.target;
    // A second call to unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubTitle = null;
    target.llSubTitle = null;
    target.gvPayType = null;
    target.tvTip = null;
    target.tvShowShopAccount = null;
    target.rlTop = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    tvShowShopAccountView.setOnClickListener(null);
    tvShowShopAccountView = null;
  }
}
