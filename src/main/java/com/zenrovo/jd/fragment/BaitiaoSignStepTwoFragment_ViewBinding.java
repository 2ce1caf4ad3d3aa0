/*
 * Binds twenty-five views of the fragment onto its fields and attaches a debouncing click listener
 * to ten views, each forwarding to the single onViewClicked handler. Nine of the clickable views
 * are rows also stored as fields; the add button is clickable only and never stored on the
 * fragment. All lookups happen in the constructor, so a missing id or wrong type fails when
 * binding rather than on a first tap. The binder keeps its own reference to every clickable view
 * so unbind can still detach listeners after the fragment's fields are nulled, and unbind may run
 * only once.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class BaitiaoSignStepTwoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings. It is nulled by unbind and checked there to reject a second
     * call.
     */
    private BaitiaoSignStepTwoFragment target;

    /**
     * Ten references that mirror the click bindings, needed by unbind once the fragment's fields
     * are gone. For the add button, tvAddView is the only handle, since the fragment has no field
     * for it.
     */
    private View rlAgentView;
    private View rlContactView;
    private View rlIndustryView;
    private View rlShopView;
    private View rlControlView;
    private View rlBankcardView;
    private View rlIndustryImage1View;
    private View rlIndustryImage2View;
    private View rlIndustryImage3View;
    private View tvAddView;

    /**
     * Must run on the main thread because it reads and changes views; source is the root searched
     * for every id. A missing id makes the lookup throw IllegalStateException naming the quoted
     * field or method.
     */
    @UiThread
    public BaitiaoSignStepTwoFragment_ViewBinding(final BaitiaoSignStepTwoFragment target, View source) {
        this.target = target;

        View view;
        // Rows with both a field and a click handler are looked up once, cast to RelativeLayout
        // for the field, and the same object receives the listener.
        view = Utils.findRequiredView(source, R.id.rl_agent, "field 'rlAgent' and method 'onViewClicked'");
        target.rlAgent = Utils.castView(view, R.id.rl_agent, "field 'rlAgent'", RelativeLayout.class);
        rlAgentView = view;
        // Every one of the ten listeners calls the same method, so onViewClicked has to branch on
        // the tapped view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display fields use findRequiredViewAsType, which finds the view and checks its
        // type in a single call.
        target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
        target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
        rlContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry' and method 'onViewClicked'");
        target.rlIndustry = Utils.castView(view, R.id.rl_industry, "field 'rlIndustry'", RelativeLayout.class);
        rlIndustryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
        target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
        rlShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_control, "field 'rlControl' and method 'onViewClicked'");
        target.rlControl = Utils.castView(view, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
        rlControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'onViewClicked'");
        target.rlBankcard = Utils.castView(view, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
        rlBankcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
        target.tvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankcard'", TextView.class);
        // The two text inputs and the rows that hold them are bound as fields only; unlike the
        // other rows, these rows get no click listener.
        target.etMerAcc = Utils.findRequiredViewAsType(source, R.id.et_mer_acc, "field 'etMerAcc'", EditText.class);
        target.rlMerAcc = Utils.findRequiredViewAsType(source, R.id.rl_mer_acc, "field 'rlMerAcc'", RelativeLayout.class);
        target.etMerNo = Utils.findRequiredViewAsType(source, R.id.et_mer_no, "field 'etMerNo'", EditText.class);
        target.rlMerNo = Utils.findRequiredViewAsType(source, R.id.rl_mer_no, "field 'rlMerNo'", RelativeLayout.class);
        target.tvIndustryImageTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_title_1, "field 'tvIndustryImageTitle1'", TextView.class);
        target.tvIndustryImage1 = Utils.findRequiredViewAsType(source, R.id.tv_industry_image_1, "field 'tvIndustryImage1'", TextView.class);
        // The three image rows each repeat the same set: a title text, a value text and a
        // clickable row.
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
        // The description names only the method because no field is bound, yet the view is still
        // required, so the layout must contain tv_add.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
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
        BaitiaoSignStepTwoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields drops the fragment's hold on the view tree; the binder's own view
        // references stay until the listeners below are detached.
        target.rlAgent = null;
        target.tvAgent = null;
        target.rlContact = null;
        target.rlIndustry = null;
        target.rlShop = null;
        target.rlControl = null;
        target.rlBankcard = null;
        target.tvContact = null;
        target.tvIndustry = null;
        target.tvShop = null;
        target.tvControl = null;
        target.tvBankcard = null;
        target.etMerAcc = null;
        target.rlMerAcc = null;
        target.etMerNo = null;
        target.rlMerNo = null;
        target.tvIndustryImageTitle1 = null;
        target.tvIndustryImage1 = null;
        target.rlIndustryImage1 = null;
        target.tvIndustryImageTitle2 = null;
        target.tvIndustryImage2 = null;
        target.rlIndustryImage2 = null;
        target.tvIndustryImageTitle3 = null;
        target.tvIndustryImage3 = null;
        target.rlIndustryImage3 = null;

        // Each anonymous listener captured the fragment as target, so removing it lets the view
        // stop referencing the fragment; the binder's reference is then dropped too.
        rlAgentView.setOnClickListener(null);
        rlAgentView = null;
        rlContactView.setOnClickListener(null);
        rlContactView = null;
        rlIndustryView.setOnClickListener(null);
        rlIndustryView = null;
        rlShopView.setOnClickListener(null);
        rlShopView = null;
        rlControlView.setOnClickListener(null);
        rlControlView = null;
        rlBankcardView.setOnClickListener(null);
        rlBankcardView = null;
        rlIndustryImage1View.setOnClickListener(null);
        rlIndustryImage1View = null;
        rlIndustryImage2View.setOnClickListener(null);
        rlIndustryImage2View = null;
        rlIndustryImage3View.setOnClickListener(null);
        rlIndustryImage3View = null;
        // The add button is cleared only here, since it never had a fragment field to null above.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
