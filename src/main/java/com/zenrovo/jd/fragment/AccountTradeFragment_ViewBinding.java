/*
 * Binds fourteen views from the fragment's inflated layout onto its fields, and makes three row
 * containers forward taps to its onViewClicked. The constructor does every lookup up front, so a
 * missing or wrongly typed view fails when binding rather than on first use. The binder keeps its
 * own references to the three clickable views because unbind still needs them to detach listeners
 * after the fragment's fields are cleared. unbind undoes this work once and refuses a second call.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.zenrovo.jd.R;

public class AccountTradeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, so it also serves as the flag
     * that bindings were cleared.
     */
    private AccountTradeFragment target;

    /**
     * Held apart from target.llTime so the listener can still be removed after the fragment's
     * field has been nulled.
     */
    private View llTimeView;
    private View llTradeTypeView;
    private View llPayTypeView;

    /**
     * Must run on the main thread because it touches views; source is the root view searched for
     * every id. Each required lookup throws IllegalStateException, with the quoted field
     * description in the message, if the id is absent.
     */
    @UiThread
    public AccountTradeFragment_ViewBinding(final AccountTradeFragment target, View source) {
        this.target = target;

        View view;
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvYuar = Utils.findRequiredViewAsType(source, R.id.tv_yuar, "field 'tvYuar'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        // tvTime is bound as an ImageView whatever its prefix suggests, so the fragment's field
        // must be declared with a compatible type or the type check fails.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", ImageView.class);
        // Views that need both a field and a click listener are found once, then cast for the
        // field, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        // All three rows call the same onViewClicked, so the fragment has to tell them apart by
        // view id; the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTradeType = Utils.findRequiredViewAsType(source, R.id.iv_trade_type, "field 'ivTradeType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_trade_type, "field 'llTradeType' and method 'onViewClicked'");
        target.llTradeType = Utils.castView(view, R.id.ll_trade_type, "field 'llTradeType'", LinearLayout.class);
        llTradeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType' and method 'onViewClicked'");
        target.llPayType = Utils.castView(view, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
        llPayTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullableRecyclerView.class);
        target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        // searchLine is taken as a plain View, so no cast or type check is made.
        target.searchLine = Utils.findRequiredView(source, R.id.search_line, "field 'searchLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountTradeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvEmpty = null;
        target.tvYuar = null;
        target.tvMonth = null;
        target.tvTime = null;
        target.llTime = null;
        target.ivTradeType = null;
        target.llTradeType = null;
        target.ivPayType = null;
        target.llPayType = null;
        target.refreshView = null;
        target.rvList = null;
        target.tvTradeType = null;
        target.tvPayType = null;
        target.searchLine = null;

        // Each anonymous listener captured the fragment, so detaching them lets the views stop
        // referencing it.
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        llTradeTypeView.setOnClickListener(null);
        llTradeTypeView = null;
        llPayTypeView.setOnClickListener(null);
        llPayTypeView = null;
    }
}
