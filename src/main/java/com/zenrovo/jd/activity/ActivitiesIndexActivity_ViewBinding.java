/*
 * Connects ActivitiesIndexActivity's two image fields to its layout. Both images get a debounced
 * click listener that calls the same onViewClicked method and passes the clicked view, so that
 * method can tell which one was tapped by its id. unbind clears the target, both fields and both
 * listeners, and throws if called a second time. Each view is looked up as required, so a layout
 * without either id fails when binding.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class ActivitiesIndexActivity_ViewBinding implements Unbinder {
  private ActivitiesIndexActivity target;

  private View ivNewShopView;

  private View ivBusinessView;

  @UiThread
  public ActivitiesIndexActivity_ViewBinding(ActivitiesIndexActivity target) {
    // The decor view is the search root for the single-argument form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesIndexActivity_ViewBinding(final ActivitiesIndexActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_new_shop, "field 'ivNewShop' and method 'onViewClicked'");
    target.ivNewShop = Utils.castView(view, R.id.iv_new_shop, "field 'ivNewShop'", ImageView.class);
    ivNewShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's switch can tell the two images apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business, "field 'ivBusiness' and method 'onViewClicked'");
    target.ivBusiness = Utils.castView(view, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    ivBusinessView = view;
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
    ActivitiesIndexActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewShop = null;
    target.ivBusiness = null;

    ivNewShopView.setOnClickListener(null);
    ivNewShopView = null;
    ivBusinessView.setOnClickListener(null);
    ivBusinessView = null;
  }
}
