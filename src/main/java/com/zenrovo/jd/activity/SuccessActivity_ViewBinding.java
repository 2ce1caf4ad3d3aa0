/*
 * Wires the nine view fields SuccessActivity marks with BindView by looking up each id in a root
 * view, and clears them again on unbind. Each lookup uses ButterKnife's required-view helper,
 * which throws if a view is missing or has the wrong type.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class SuccessActivity_ViewBinding implements Unbinder {
    private SuccessActivity target;

    @UiThread
    public SuccessActivity_ViewBinding(SuccessActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.llDataList = Utils.findRequiredViewAsType(source, R.id.llDataList, "field 'llDataList'", LinearLayout.class);
        target.split = Utils.findRequiredViewAsType(source, R.id.split, "field 'split'", ImageView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvDown = Utils.findRequiredViewAsType(source, R.id.tvDown, "field 'tvDown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once they are no longer
        // bound.
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.llDataList = null;
        target.split = null;
        target.iv_image = null;
        target.ivDown = null;
        target.llMoney = null;
        target.tvMoney = null;
        target.tvDown = null;
    }
}
