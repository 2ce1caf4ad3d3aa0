/*
 * Connects BaitiaoSignContactActivity to its layout. The constructor finds each required view by
 * id under the source view, casts it and stores it in the activity's field. The district row and
 * the add button get click listeners that forward to onViewClicked. unbind nulls those fields,
 * detaches both listeners and may run only once per binding.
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

public class BaitiaoSignContactActivity_ViewBinding implements Unbinder {
  private BaitiaoSignContactActivity target;

  private View rlDistrictClickView;

  private View tvAddClickView;

  @UiThread
  public BaitiaoSignContactActivity_ViewBinding(BaitiaoSignContactActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignContactActivity_ViewBinding(final BaitiaoSignContactActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only labels that error.
    view = Utils.findRequiredView(source, R.id.rl_district, "field 'rlDistrict' and method 'onViewClicked'");
    target.rlDistrict = Utils.castView(view, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
    rlDistrictClickView = view;
    // Rapid repeated taps are debounced before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.ivDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'ivDistrict'", ImageView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'etContactMobile'", EditText.class);
    target.etContactEmail = Utils.findRequiredViewAsType(source, R.id.et_contact_email, "field 'etContactEmail'", EditText.class);
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaitiaoSignContactActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDistrict = null;
    target.tvDistrict = null;
    target.ivDistrict = null;
    target.etAddress = null;
    target.etContactName = null;
    target.etContactMobile = null;
    target.etContactEmail = null;
    target.llForm = null;
    target.tvAdd = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer point back to it.
    rlDistrictClickView.setOnClickListener(null);
    rlDistrictClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
