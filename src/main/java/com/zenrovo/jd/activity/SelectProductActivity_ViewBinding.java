/*
 * ButterKnife-style binding that finds the product screen's views by id, stores them into the
 * activity's fields, and sends search-button clicks to onViewClicked through a debouncing
 * listener. The one-argument constructor binds against the window's decor view. unbind clears
 * every field and the click listener. It can run once, and a second call throws.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;
import com.zenrovo.jd.view.MyGridView;
import com.zenrovo.jd.view.custom.SearchEditText;

public class SelectProductActivity_ViewBinding implements Unbinder {
  private SelectProductActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View tvSearchClickView;

  @UiThread
  public SelectProductActivity_ViewBinding(SelectProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductActivity_ViewBinding(final SelectProductActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    // One lookup serves both the field and the click handler. Failing to find it throws, naming
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvLevelOne = Utils.findRequiredViewAsType(source, R.id.rv_level_one, "field 'rvLevelOne'", RecyclerView.class);
    target.rvLevelTwo = Utils.findRequiredViewAsType(source, R.id.rv_level_two, "field 'rvLevelTwo'", RecyclerView.class);
    target.gvProduct = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gvProduct'", MyGridView.class);
    target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvLevelOne = null;
    target.rvLevelTwo = null;
    target.gvProduct = null;
    target.split = null;

    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
