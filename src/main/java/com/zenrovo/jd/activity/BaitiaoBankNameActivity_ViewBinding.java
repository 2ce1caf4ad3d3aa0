/*
 * Wires the bank-name activity's list, input and empty-state views to its fields and routes clicks
 * on the search button to its search method. Unbind undoes all of it.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoBankNameActivity_ViewBinding implements Unbinder {
  private BaitiaoBankNameActivity target;

  private View tvSearchView;

  @UiThread
  public BaitiaoBankNameActivity_ViewBinding(BaitiaoBankNameActivity target) {
    // Using the window's decor view as the root searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoBankNameActivity_ViewBinding(final BaitiaoBankNameActivity target, View source) {
    this.target = target;

    View view;
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    tvSearchView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // send two bank queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaitiaoBankNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBank = null;
    target.etName = null;
    target.tvEmpty = null;

    // The search view is kept in a field only so its listener can be removed here, which drops the
    // anonymous listener's reference to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
