/*
 * ButterKnife binding for BaitiaoSignControlActivity. The constructor looks up every @BindView
 * field in the given root view and fails on a missing or wrongly typed view. It also attaches
 * click listeners for the three @OnClick ids, all of which forward to onViewClicked. unbind clears
 * the fields and the listeners, and may be called only once.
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

public class BaitiaoSignControlActivity_ViewBinding implements Unbinder {
  private BaitiaoSignControlActivity target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View rlCompanyTypeView;

  private View tvExpireDateView;

  private View tvAddView;

  @UiThread
  public BaitiaoSignControlActivity_ViewBinding(BaitiaoSignControlActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignControlActivity_ViewBinding(final BaitiaoSignControlActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_company_type, "field 'rlCompanyType' and method 'onViewClicked'");
    target.rlCompanyType = Utils.castView(view, R.id.rl_company_type, "field 'rlCompanyType'", RelativeLayout.class);
    rlCompanyTypeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOrgCode = Utils.findRequiredViewAsType(source, R.id.et_org_code, "field 'etOrgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_expire_date, "field 'tvExpireDate' and method 'onViewClicked'");
    target.tvExpireDate = Utils.castView(view, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    tvExpireDateView = view;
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
    // Bound as a field only; it gets no click handler here.
    target.ivDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'ivDistrict'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaitiaoSignControlActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.tvType = null;
    target.rlCompanyType = null;
    target.etOrgCode = null;
    target.tvExpireDate = null;
    target.llForm = null;
    target.tvAdd = null;
    target.ivDistrict = null;

    // Listeners are removed so the views stop calling into the released activity.
    rlCompanyTypeView.setOnClickListener(null);
    rlCompanyTypeView = null;
    tvExpireDateView.setOnClickListener(null);
    tvExpireDateView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
