/*
 * Binds StoreListActivity's list and add-shop views by resource id and sends add-shop clicks to
 * the no-argument onViewClicked. unbind clears both fields and detaches the listener, and it can
 * run only once because it clears target and throws if target is already null.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class StoreListActivity_ViewBinding implements Unbinder {
  private StoreListActivity target;

  private View llAddShopView;

  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    // With no root view given, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_shop, "field 'llAddShop' and method 'onViewClicked'");
    target.llAddShop = Utils.castView(view, R.id.ll_add_shop, "field 'llAddShop'", LinearLayout.class);
    llAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopList = null;
    target.llAddShop = null;

    // The view was kept here so its listener, which references the activity, can be removed after
    // the activity's field is nulled.
    llAddShopView.setOnClickListener(null);
    llAddShopView = null;
  }
}
