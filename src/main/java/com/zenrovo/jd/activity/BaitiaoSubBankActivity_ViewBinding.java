/*
 * Binds the rv_sub_bank RecyclerView into BaitiaoSubBankActivity.rvSubBank and sets that field
 * back to null on unbind.
 */
package com.zenrovo.jd.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoSubBankActivity_ViewBinding implements Unbinder {
  private BaitiaoSubBankActivity target;

  @UiThread
  public BaitiaoSubBankActivity_ViewBinding(BaitiaoSubBankActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSubBankActivity_ViewBinding(BaitiaoSubBankActivity target, View source) {
    this.target = target;

    target.rvSubBank = Utils.findRequiredViewAsType(source, R.id.rv_sub_bank, "field 'rvSubBank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaitiaoSubBankActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubBank = null;
  }
}
