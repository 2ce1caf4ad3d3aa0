/*
 * Binds tvResult and tvMoney into CollectionSuccessActivity and sets both back to null on unbind.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class CollectionSuccessActivity_ViewBinding implements Unbinder {
  private CollectionSuccessActivity target;

  @UiThread
  public CollectionSuccessActivity_ViewBinding(CollectionSuccessActivity target) {
    // The window's decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionSuccessActivity_ViewBinding(CollectionSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in its message.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionSuccessActivity target = this.target;
    // Unbinding twice throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvMoney = null;
  }
}
