/*
 * Binds three views of the fragment onto its fields and routes taps on the next button to its
 * onViewClicked. unbind clears those fields, detaches the listener, and may run only once.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoSignStepOneFragment_ViewBinding implements Unbinder {
    private BaitiaoSignStepOneFragment target;

    /**
     * Kept so unbind can detach the listener after target.tvNext has been nulled.
     */
    private View tvNextView;

    @UiThread
    public BaitiaoSignStepOneFragment_ViewBinding(final BaitiaoSignStepOneFragment target, View source) {
        this.target = target;

        View view;
        // tvNext needs both a field and a click handler, so the view is found once, cast for the
        // field, and given the listener as the same object.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    /**
     * Nulls target, the three fields and the listener in that order; a second call throws because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaitiaoSignStepOneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvNext = null;
        target.tvContent = null;
        target.llTop = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
