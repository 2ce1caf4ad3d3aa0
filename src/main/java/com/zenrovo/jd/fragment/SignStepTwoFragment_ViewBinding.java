/*
 * Binds SignStepTwoFragment's views: the constructor finds each required view in source by id,
 * stores it in the fragment's field, and routes clicks on the add, previous and submit views to
 * onViewClicked. unbind nulls those fields and removes the listeners; it must be called only once.
 */
package com.zenrovo.jd.fragment;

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

public class SignStepTwoFragment_ViewBinding implements Unbinder {
    /**
     * target is nulled by unbind, and a null target marks the bindings as already cleared.
     */
    private SignStepTwoFragment target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners after the
     * fragment's fields have been nulled.
     */
    private View llAddShopView;
    private View tvPreView;
    private View tvSubmitView;

    @UiThread
    public SignStepTwoFragment_ViewBinding(final SignStepTwoFragment target, View source) {
        this.target = target;

        // If the id is missing from the layout, findRequiredView throws, and the message names the
        // field that needed it.
        target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_add_shop, "field 'llAddShop' and method 'onViewClicked'");
        target.llAddShop = Utils.castView(view, R.id.ll_add_shop, "field 'llAddShop'", LinearLayout.class);
        llAddShopView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive within a short window, so a
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
        target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
        tvPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SignStepTwoFragment target = this.target;
        // A second call fails here instead of dereferencing views that have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvShopList = null;
        target.llAddShop = null;
        target.tvTip = null;
        target.tvPre = null;
        target.tvSubmit = null;

        llAddShopView.setOnClickListener(null);
        llAddShopView = null;
        tvPreView.setOnClickListener(null);
        tvPreView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
