/*
 * Connects CollectionQrCodeActivity's seven view fields to views found by id under the given root.
 * The constructor throws IllegalStateException if a view is missing or has another class. No
 * listeners are attached, so unbind only sets the fields to null, and a second unbind throws.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class CollectionQrCodeActivity_ViewBinding implements Unbinder {
  private CollectionQrCodeActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  @UiThread
  public CollectionQrCodeActivity_ViewBinding(CollectionQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionQrCodeActivity_ViewBinding(CollectionQrCodeActivity target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlPayMethod = Utils.findRequiredViewAsType(source, R.id.rl_pay_method, "field 'rlPayMethod'", RelativeLayout.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionQrCodeActivity target = this.target;
    // The target is cleared before the fields, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.ivQrCode = null;
    target.tvMoney = null;
    target.rlPayMethod = null;
    target.tvSupport = null;
    target.llMoney = null;
    target.ivAd = null;
  }
}
