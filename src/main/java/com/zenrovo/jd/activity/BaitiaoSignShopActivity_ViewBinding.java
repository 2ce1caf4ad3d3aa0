/*
 * Connects BaitiaoSignShopActivity to its layout by looking up each view by id and assigning it to
 * the matching activity field. It gives the area row, the three photo rows and the confirm button
 * debounced click listeners that all call the activity's onViewClicked. unbind undoes this,
 * clearing the fields and detaching the listeners, and may run only once per binding.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoSignShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the binding as
   * cleared.
   */
  private BaitiaoSignShopActivity target;

  /**
   * The clickable views are kept here because unbind clears the target's fields before it detaches
   * these listeners.
   */
  private View rlDistrictView;
  private View rlShopMainImageView;
  private View rlShopEntryImageView;
  private View rlShopInsideImageView;
  private View tvAddView;

  /**
   * Uses the window's decor view as the root for all the id lookups below.
   */
  @UiThread
  public BaitiaoSignShopActivity_ViewBinding(BaitiaoSignShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignShopActivity_ViewBinding(final BaitiaoSignShopActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent or the view has a different
    // type, and the description string names the field in that message.
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    // Each clickable view is looked up once, cast to its field type, stored, and given a
    // DebouncingOnClickListener. That listener drops a repeat click that arrives before the
    // previous one has been handled, then forwards to onViewClicked, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.rl_district, "field 'rlDistrict' and method 'onViewClicked'");
    target.rlDistrict = Utils.castView(view, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
    rlDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'etContactMobile'", EditText.class);
    target.etContactEmail = Utils.findRequiredViewAsType(source, R.id.et_contact_email, "field 'etContactEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_main_image, "field 'rlShopMainImage' and method 'onViewClicked'");
    target.rlShopMainImage = Utils.castView(view, R.id.rl_shop_main_image, "field 'rlShopMainImage'", RelativeLayout.class);
    rlShopMainImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_entry_image, "field 'rlShopEntryImage' and method 'onViewClicked'");
    target.rlShopEntryImage = Utils.castView(view, R.id.rl_shop_entry_image, "field 'rlShopEntryImage'", RelativeLayout.class);
    rlShopEntryImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_inside_image, "field 'rlShopInsideImage' and method 'onViewClicked'");
    target.rlShopInsideImage = Utils.castView(view, R.id.rl_shop_inside_image, "field 'rlShopInsideImage'", RelativeLayout.class);
    rlShopInsideImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopMainImage = Utils.findRequiredViewAsType(source, R.id.tv_shop_main_image, "field 'tvShopMainImage'", TextView.class);
    target.tvShopEntryImage = Utils.findRequiredViewAsType(source, R.id.tv_shop_entry_image, "field 'tvShopEntryImage'", TextView.class);
    target.tvShopInsideImage = Utils.findRequiredViewAsType(source, R.id.tv_shop_inside_image, "field 'tvShopInsideImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaitiaoSignShopActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer references its views once unbinding
    // is done.
    target.tvDistrict = null;
    target.rlDistrict = null;
    target.etAddress = null;
    target.etShopName = null;
    target.etContactName = null;
    target.etContactMobile = null;
    target.etContactEmail = null;
    target.rlShopMainImage = null;
    target.rlShopEntryImage = null;
    target.rlShopInsideImage = null;
    target.llForm = null;
    target.tvAdd = null;
    target.tvShopMainImage = null;
    target.tvShopEntryImage = null;
    target.tvShopInsideImage = null;

    // Removing the listeners breaks the path from each view back to the target through the
    // anonymous listener classes.
    rlDistrictView.setOnClickListener(null);
    rlDistrictView = null;
    rlShopMainImageView.setOnClickListener(null);
    rlShopMainImageView = null;
    rlShopEntryImageView.setOnClickListener(null);
    rlShopEntryImageView = null;
    rlShopInsideImageView.setOnClickListener(null);
    rlShopInsideImageView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
