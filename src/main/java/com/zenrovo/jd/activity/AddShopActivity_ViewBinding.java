/*
 * Connects an AddShopActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields. It routes clicks on nine of those views
 * to the activity's single onViewClicked handler. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. Construction must come
 * after the layout is set, since every lookup is required, and unbind may run only once, after
 * which every view field of the activity is null.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class AddShopActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private AddShopActivity target;

  /**
   * Raw views that were given a click listener, kept apart from the activity's fields so unbind
   * can clear each listener; the anonymous listeners capture the activity, so a listener left
   * attached keeps the activity reachable from its view.
   */
  private View rlShopDistrictBound;
  private View rlShopImageBound;
  private View rlPayImageBound;
  private View rlInsideImageBound;
  private View tvDeleteBound;
  private View tvSaveBound;
  private View tvAddBound;
  private View ivBackBound;
  private View ivRejectBound;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window content;
   * the window must already hold the layout, or the first required lookup fails.
   */
  @UiThread
  public AddShopActivity_ViewBinding(AddShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is absent or the view has a different type, so a
   * layout change that removes or retypes one of these views makes construction fail instead of
   * leaving a null field.
   */
  @UiThread
  public AddShopActivity_ViewBinding(final AddShopActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the uncast View so the same object can be cast
    // into the activity field and also receive the listener.
    View view;
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.tvShopDistrict = Utils.findRequiredViewAsType(source, R.id.tv_shop_district, "field 'tvShopDistrict'", TextView.class);
    target.ivShopDistrict = Utils.findRequiredViewAsType(source, R.id.iv_shop_district, "field 'ivShopDistrict'", ImageView.class);
    // Clickable views take two steps, a plain lookup then castView, because the listener goes on
    // the uncast View; the message names both the field and the handler so a failure points at
    // either one.
    view = Utils.findRequiredView(source, R.id.rl_shop_district, "field 'rlShopDistrict' and method 'onViewClicked'");
    target.rlShopDistrict = Utils.castView(view, R.id.rl_shop_district, "field 'rlShopDistrict'", RelativeLayout.class);
    // Remembered only so unbind can remove the listener.
    rlShopDistrictBound = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap runs onViewClicked once; since all nine views share that handler, it must
    // tell them apart from the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'etContactMobile'", EditText.class);
    target.etContactEmail = Utils.findRequiredViewAsType(source, R.id.et_contact_email, "field 'etContactEmail'", EditText.class);
    target.tvShopImage = Utils.findRequiredViewAsType(source, R.id.tv_shop_image, "field 'tvShopImage'", TextView.class);
    target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_image, "field 'rlShopImage' and method 'onViewClicked'");
    target.rlShopImage = Utils.castView(view, R.id.rl_shop_image, "field 'rlShopImage'", RelativeLayout.class);
    rlShopImageBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayImage = Utils.findRequiredViewAsType(source, R.id.tv_pay_image, "field 'tvPayImage'", TextView.class);
    target.ivPayImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_image, "field 'rlPayImage' and method 'onViewClicked'");
    target.rlPayImage = Utils.castView(view, R.id.rl_pay_image, "field 'rlPayImage'", RelativeLayout.class);
    rlPayImageBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInsideImage = Utils.findRequiredViewAsType(source, R.id.tv_inside_image, "field 'tvInsideImage'", TextView.class);
    target.ivInsideImage = Utils.findRequiredViewAsType(source, R.id.iv_inside_image, "field 'ivInsideImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_inside_image, "field 'rlInsideImage' and method 'onViewClicked'");
    target.rlInsideImage = Utils.castView(view, R.id.rl_inside_image, "field 'rlInsideImage'", RelativeLayout.class);
    rlInsideImageBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip text is stored but gets no listener.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The delete, save and add buttons feed the same shared handler as the image rows above.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is stored only; the back and reject icons around it are clickable.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivReject, "field 'ivReject' and method 'onViewClicked'");
    target.ivReject = Utils.castView(view, R.id.ivReject, "field 'ivReject'", ImageView.class);
    ivRejectBound = view;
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
    AddShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use its view fields, because each is null.
    target.llForm = null;
    target.etShopName = null;
    target.tvShopDistrict = null;
    target.ivShopDistrict = null;
    target.rlShopDistrict = null;
    target.etDetailAddress = null;
    target.etContactName = null;
    target.etContactMobile = null;
    target.etContactEmail = null;
    target.tvShopImage = null;
    target.ivShopImage = null;
    target.rlShopImage = null;
    target.tvPayImage = null;
    target.ivPayImage = null;
    target.rlPayImage = null;
    target.tvInsideImage = null;
    target.ivInsideImage = null;
    target.rlInsideImage = null;
    target.tvTip = null;
    target.tvDelete = null;
    target.tvSave = null;
    target.llBtns = null;
    target.tvAdd = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivReject = null;

    // Listeners are removed through the remembered raw views, because the activity's fields were
    // already nulled above; setOnClickListener(null) also stops each view from holding the
    // listener that captured the activity.
    rlShopDistrictBound.setOnClickListener(null);
    rlShopDistrictBound = null;
    rlShopImageBound.setOnClickListener(null);
    rlShopImageBound = null;
    rlPayImageBound.setOnClickListener(null);
    rlPayImageBound = null;
    rlInsideImageBound.setOnClickListener(null);
    rlInsideImageBound = null;
    tvDeleteBound.setOnClickListener(null);
    tvDeleteBound = null;
    tvSaveBound.setOnClickListener(null);
    tvSaveBound = null;
    tvAddBound.setOnClickListener(null);
    tvAddBound = null;
    ivBackBound.setOnClickListener(null);
    ivBackBound = null;
    ivRejectBound.setOnClickListener(null);
    ivRejectBound = null;
  }
}
