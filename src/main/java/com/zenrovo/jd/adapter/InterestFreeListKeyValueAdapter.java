/*
 * Draws one key-value pair per row in item_interest_free_key_value. InterestFreeListAdapter
 * creates one of these for each outer row's pairs. A null pair returns early, leaving its row as
 * it was bound.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.InterestFreeListResponse;

import java.util.List;

public class InterestFreeListKeyValueAdapter extends BaseQuickAdapter<InterestFreeListResponse.KeyValue, BaseViewHolder> {
    public InterestFreeListKeyValueAdapter( @Nullable List<InterestFreeListResponse.KeyValue> data) {
        super(R.layout.item_interest_free_key_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InterestFreeListResponse.KeyValue item) {
        if (item == null) {
            return;
        }
        // The key and value go into separate text views with no formatting.
        helper.setText(R.id.tv_key, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
