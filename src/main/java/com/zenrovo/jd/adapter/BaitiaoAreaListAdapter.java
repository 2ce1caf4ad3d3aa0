/*
 * Binds QueryAreaInfoResponse rows into the shared area row layout, showing the name and a chosen
 * mark while the item is selected.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.baitiao.QueryAreaInfoResponse;

import java.util.List;

public class BaitiaoAreaListAdapter extends BaseQuickAdapter<QueryAreaInfoResponse, BaseViewHolder> {


    public BaitiaoAreaListAdapter(@Nullable List<QueryAreaInfoResponse> data) {
        super(R.layout.item_area_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryAreaInfoResponse item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getName());
            // Visibility is set on every bind, so a recycled row drops a previous row's mark.
            helper.setVisible(R.id.tv_choosed, item.isSelected());
        }
    }
}
