/*
 * Sets BaitiaoSignInfoActivity's view fields by looking each id up under a root view, and routes
 * clicks on the agreement text to onViewClicked. unbind undoes both. Each required lookup throws
 * if the id is absent or the view has the wrong type, so the layout must contain every listed id.
 * Only the agreement view is kept in a field, because it alone has a listener to clear. unbind
 * works once, and a second call throws IllegalStateException.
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

public class BaitiaoSignInfoActivity_ViewBinding implements Unbinder {
  private BaitiaoSignInfoActivity target;

  /**
   * Keeps the agreement view so unbind can remove its click listener.
   */
  private View view2131296992;

  @UiThread
  public BaitiaoSignInfoActivity_ViewBinding(BaitiaoSignInfoActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignInfoActivity_ViewBinding(final BaitiaoSignInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessCode = Utils.findRequiredViewAsType(source, R.id.tv_business_code, "field 'tvBusinessCode'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    // A single lookup serves both the field and the listener. The description names both, for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131296992 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // open the contract page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyContactName = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_name, "field 'tvCompanyContactName'", TextView.class);
    target.tvCompanyContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_mobile, "field 'tvCompanyContactMobile'", TextView.class);
    target.tvCompanyContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_email, "field 'tvCompanyContactEmail'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_shop_contact_mobile, "field 'tvShopContactMobile'", TextView.class);
    target.tvShopContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_shop_contact_email, "field 'tvShopContactEmail'", TextView.class);
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the work, so any later call sees null and throws
    // instead of unbinding twice.
    BaitiaoSignInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound view field on the activity is null.
    target.tvBusinessName = null;
    target.tvBusinessCode = null;
    target.tvEndTime = null;
    target.rlAgreement = null;
    target.tvAgreement = null;
    target.tvCompanyAddress = null;
    target.tvCompanyContactName = null;
    target.tvCompanyContactMobile = null;
    target.tvCompanyContactEmail = null;
    target.tvShopAddress = null;
    target.tvShopName = null;
    target.tvShopContactMobile = null;
    target.tvShopContactEmail = null;
    target.llForm = null;

    // The anonymous listener captures the activity, so clearing it stops the view from keeping the
    // activity reachable.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
