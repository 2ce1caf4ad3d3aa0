/*
 * Binds the bank card form's views to BaitiaoSignBankcardActivity fields. It sends clicks on the
 * district, branch, add and bank name views to the single onViewClicked, passing the clicked view
 * so the activity can switch on its id. The one-argument constructor searches the window's decor
 * view, and a lookup throws if an id is missing or the view has the wrong type. unbind sets every
 * bound field to null, removes the four listeners and throws if it is called a second time.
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

public class BaitiaoSignBankcardActivity_ViewBinding implements Unbinder {
  private BaitiaoSignBankcardActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View rlDistrictView;
  private View rlSubBankView;
  private View tvAddView;
  private View rlBanknameView;

  @UiThread
  public BaitiaoSignBankcardActivity_ViewBinding(BaitiaoSignBankcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignBankcardActivity_ViewBinding(final BaitiaoSignBankcardActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_district, "field 'rlDistrict' and method 'onViewClicked'");
    target.rlDistrict = Utils.castView(view, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
    rlDistrictView = view;
    // The handler passes the clicked view p0 on, and onViewClicked uses its id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubBank = Utils.findRequiredViewAsType(source, R.id.tv_sub_bank, "field 'tvSubBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_bank, "field 'rlSubBank' and method 'onViewClicked'");
    target.rlSubBank = Utils.castView(view, R.id.rl_sub_bank, "field 'rlSubBank'", RelativeLayout.class);
    rlSubBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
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
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bankname, "field 'rlBankname' and method 'onViewClicked'");
    target.rlBankname = Utils.castView(view, R.id.rl_bankname, "field 'rlBankname'", RelativeLayout.class);
    rlBanknameView = view;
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
    BaitiaoSignBankcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so a repeat call hits the exception above instead of the stored
    // views, which are null by then.
    this.target = null;

    target.etName = null;
    target.etAccount = null;
    target.tvDistrict = null;
    target.rlDistrict = null;
    target.tvSubBank = null;
    target.rlSubBank = null;
    target.tvBankCode = null;
    target.llForm = null;
    target.tvAdd = null;
    target.tvBankname = null;
    target.rlBankname = null;

    // Each listener holds the activity through the captured target, so removing the listeners and
    // dropping the views lets go of it.
    rlDistrictView.setOnClickListener(null);
    rlDistrictView = null;
    rlSubBankView.setOnClickListener(null);
    rlSubBankView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rlBanknameView.setOnClickListener(null);
    rlBanknameView = null;
  }
}
