/*
 * Connects BaitiaoSignIndustryActivity to its layout. The constructor finds each annotated view by
 * id and stores it in the activity's field. It then attaches a listener to each of the five
 * clickable views that forwards to onViewClicked. Those five views are also kept here so that
 * unbind can detach their listeners. unbind nulls every field and listener and can be called only
 * once; a second call throws.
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

public class BaitiaoSignIndustryActivity_ViewBinding implements Unbinder {
  private BaitiaoSignIndustryActivity target;

  private View rlCategoryView;

  private View rlIndustryImage1View;

  private View rlIndustryImage2View;

  private View rlIndustryImage3View;

  private View tvAddView;

  @UiThread
  public BaitiaoSignIndustryActivity_ViewBinding(BaitiaoSignIndustryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaitiaoSignIndustryActivity_ViewBinding(final BaitiaoSignIndustryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the description string, when the id is
    // missing from source or the view has the wrong type. A layout missing any of these ids
    // therefore stops binding at that lookup.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onViewClicked'");
    target.rlCategory = Utils.castView(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    rlCategoryView = view;
    // DebouncingOnClickListener drops clicks that come before it re-enables itself on the next
    // main-thread post. Its enabled flag is shared by all such listeners, so a quick tap on a
    // second row straight after the first is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustryImageTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_title_1, "field 'tvIndustryImageTitle1'", TextView.class);
    target.tvIndustryImage1 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_1, "field 'tvIndustryImage1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_industry_image_1, "field 'rlIndustryImage1' and method 'onViewClicked'");
    target.rlIndustryImage1 = Utils.castView(view, R.id.rl_industry_image_1, "field 'rlIndustryImage1'", RelativeLayout.class);
    rlIndustryImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustryImageTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_title_2, "field 'tvIndustryImageTitle2'", TextView.class);
    target.tvIndustryImage2 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_2, "field 'tvIndustryImage2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_industry_image_2, "field 'rlIndustryImage2' and method 'onViewClicked'");
    target.rlIndustryImage2 = Utils.castView(view, R.id.rl_industry_image_2, "field 'rlIndustryImage2'", RelativeLayout.class);
    rlIndustryImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustryImageTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_title_3, "field 'tvIndustryImageTitle3'", TextView.class);
    target.tvIndustryImage3 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_3, "field 'tvIndustryImage3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_industry_image_3, "field 'rlIndustryImage3' and method 'onViewClicked'");
    target.rlIndustryImage3 = Utils.castView(view, R.id.rl_industry_image_3, "field 'rlIndustryImage3'", RelativeLayout.class);
    rlIndustryImage3View = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BaitiaoSignIndustryActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it can touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.rlCategory = null;
    target.tvIndustryImageTitle1 = null;
    target.tvIndustryImage1 = null;
    target.rlIndustryImage1 = null;
    target.tvIndustryImageTitle2 = null;
    target.tvIndustryImage2 = null;
    target.rlIndustryImage2 = null;
    target.tvIndustryImageTitle3 = null;
    target.tvIndustryImage3 = null;
    target.rlIndustryImage3 = null;
    target.llForm = null;
    target.tvAdd = null;

    // Listeners are removed through the views kept by this class, because the activity's fields
    // were nulled above.
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    rlIndustryImage1View.setOnClickListener(null);
    rlIndustryImage1View = null;
    rlIndustryImage2View.setOnClickListener(null);
    rlIndustryImage2View = null;
    rlIndustryImage3View.setOnClickListener(null);
    rlIndustryImage3View = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
