/*
 * Connects SignUploadImgActivity's annotated fields to the views of its layout, and routes clicks
 * on the two image views and the submit view to onViewClicked. The constructor does every lookup
 * at once, and unbind undoes it by clearing the fields and the three click listeners.
 */
package com.zenrovo.jd.activity;

import android.view.View;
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

public class SignUploadImgActivity_ViewBinding implements Unbinder {
  private SignUploadImgActivity target;

  private View viewIvImg1;

  private View viewIvImg2;

  private View viewTvSubmit;

  @UiThread
  public SignUploadImgActivity_ViewBinding(SignUploadImgActivity target) {
    // Binding from the activity alone uses its window's decor view as the search root, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUploadImgActivity_ViewBinding(final SignUploadImgActivity target, View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tv_img_1, "field 'tvImg1'", TextView.class);
    // Views that are both bound and clickable are found once, cast, and kept in their own fields
    // so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_img_1, "field 'ivImg1' and method 'onViewClicked'");
    target.ivImg1 = Utils.castView(view, R.id.iv_img_1, "field 'ivImg1'", ImageView.class);
    viewIvImg1 = view;
    // The debouncing listener ignores a repeat click that comes right after one is handled, so a
    // fast double tap does not open the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImg1 = Utils.findRequiredViewAsType(source, R.id.ll_img_1, "field 'llImg1'", LinearLayout.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tv_img_2, "field 'tvImg2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img_2, "field 'ivImg2' and method 'onViewClicked'");
    target.ivImg2 = Utils.castView(view, R.id.iv_img_2, "field 'ivImg2'", ImageView.class);
    viewIvImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImg2 = Utils.findRequiredViewAsType(source, R.id.ll_img_2, "field 'llImg2'", LinearLayout.class);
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
    SignUploadImgActivity target = this.target;
    // A second call to unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.tvTips = null;
    target.tvImg1 = null;
    target.ivImg1 = null;
    target.llImg1 = null;
    target.tvImg2 = null;
    target.ivImg2 = null;
    target.llImg2 = null;
    target.tvSubmit = null;

    // Detaching the listeners keeps later clicks from reaching onViewClicked after the view fields
    // have been nulled.
    viewIvImg1.setOnClickListener(null);
    viewIvImg1 = null;
    viewIvImg2.setOnClickListener(null);
    viewIvImg2 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
