/*
 * Binds stores into item_shop_list rows, showing the name and a state label whose colour follows
 * the numeric state.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.StoreListResponse;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreListResponse, BaseViewHolder> {

    public StoreListAdapter(@Nullable List<StoreListResponse> data) {
        super(R.layout.item_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListResponse store) {
        if (store != null) {
            helper.setText(R.id.tv_name, store.getStoreName());
        }
        // A null state leaves the label untouched. State 1 is blue, 0 is yellow and -1 is red; any
        // other value keeps whatever colour the view already had.
        if (store != null && store.getState() != null) {
            helper.setText(R.id.tv_state, store.getStateDesc());
            // Comparing getState() with int literals unboxes it, and the null check above prevents
            // that from throwing.
            if (store.getState() == 1) {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_blue));
            } else if (store.getState() == 0) {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_yellow));
            } else if (store.getState() == -1) {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_red));
            }
        }
    }
}
