/*
 * Connects StoreInfoActivity's view fields to views found in its window and sends clicks on the
 * three image rows to onViewClicked; unbind undoes both steps. Each lookup goes by resource id,
 * and the helper throws with the quoted field description if the view is missing or has another
 * type. The three clickable views are also held here, because unbind nulls the activity's fields
 * before it detaches their listeners. unbind works once: it clears target first, and a second call
 * throws.
 */
package com.zenrovo.jd.activity;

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

public class StoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private StoreInfoActivity target;

  /**
   * Kept apart from the activity's rlShopImage field so the listener can still be removed after
   * that field is nulled; the same holds for the next two fields.
   */
  private View rlShopImageView;

  private View rlPayImageView;

  private View rlInsideImageView;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // With no root view given, the activity's whole window decor view is searched, so ids anywhere
    // in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopDistrict = Utils.findRequiredViewAsType(source, R.id.tv_shop_district, "field 'tvShopDistrict'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'tvContactEmail'", TextView.class);
    target.tvShopImage = Utils.findRequiredViewAsType(source, R.id.tv_shop_image, "field 'tvShopImage'", TextView.class);
    // One lookup serves both the field and the click listener. The description names both uses, so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.rl_shop_image, "field 'rlShopImage' and method 'onViewClicked'");
    target.rlShopImage = Utils.castView(view, R.id.rl_shop_image, "field 'rlShopImage'", RelativeLayout.class);
    rlShopImageView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap opens the image screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can pick the row by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvPayImage = Utils.findRequiredViewAsType(source, R.id.tv_pay_image, "field 'tvPayImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_image, "field 'rlPayImage' and method 'onViewClicked'");
    target.rlPayImage = Utils.castView(view, R.id.rl_pay_image, "field 'rlPayImage'", RelativeLayout.class);
    rlPayImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInsideImage = Utils.findRequiredViewAsType(source, R.id.tv_inside_image, "field 'tvInsideImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_inside_image, "field 'rlInsideImage' and method 'onViewClicked'");
    target.rlInsideImage = Utils.castView(view, R.id.rl_inside_image, "field 'rlInsideImage'", RelativeLayout.class);
    rlInsideImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The form container and the username and password rows are bound without listeners;
    // StoreInfoActivity only changes their visibility and text.
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInfoActivity target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvShopDistrict = null;
    target.tvDetailAddress = null;
    target.tvContactName = null;
    target.tvContactMobile = null;
    target.tvContactEmail = null;
    target.tvShopImage = null;
    target.rlShopImage = null;
    target.tvPayImage = null;
    target.rlPayImage = null;
    target.tvInsideImage = null;
    target.rlInsideImage = null;
    target.llForm = null;
    target.tvUsername = null;
    target.rlUsername = null;
    target.tvPassword = null;
    target.rlPassword = null;

    // Removing the listeners drops the inner classes that reference the activity, so the views no
    // longer keep it reachable.
    rlShopImageView.setOnClickListener(null);
    rlShopImageView = null;
    rlPayImageView.setOnClickListener(null);
    rlPayImageView = null;
    rlInsideImageView.setOnClickListener(null);
    rlInsideImageView = null;
  }
}
