/*
 * Binds BaitiaoSignControlTypeActivity's annotated fields to views found under a root view and
 * routes clicks on three of them to its onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Each clickable view is also kept in its own field so unbind
 * can detach its listener after the activity's fields are cleared.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoSignControlTypeActivity_ViewBinding implements Unbinder {
  private BaitiaoSignControlTypeActivity target;

  private View viewLlPerson;

  private View viewLlCompany;

  private View viewTvSubmit;

  @UiThread
  public BaitiaoSignControlTypeActivity_ViewBinding(BaitiaoSignControlTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignControlTypeActivity_ViewBinding(final BaitiaoSignControlTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.tvPersonChoosed = Utils.findRequiredViewAsType(source, R.id.tv_person_choosed, "field 'tvPersonChoosed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'onViewClicked'");
    target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    viewLlPerson = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // split is bound as a field only and gets no listener.
    target.split = Utils.findRequiredViewAsType(source, R.id.split, "field 'split'", ImageView.class);
    target.tvCompanyChoosed = Utils.findRequiredViewAsType(source, R.id.tv_company_choosed, "field 'tvCompanyChoosed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    viewLlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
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
    BaitiaoSignControlTypeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonChoosed = null;
    target.llPerson = null;
    target.split = null;
    target.tvCompanyChoosed = null;
    target.llCompany = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous listeners that captured target, so the views stop
    // referencing the activity.
    viewLlPerson.setOnClickListener(null);
    viewLlPerson = null;
    viewLlCompany.setOnClickListener(null);
    viewLlCompany = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
