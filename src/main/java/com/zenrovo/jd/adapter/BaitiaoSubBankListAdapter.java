/*
 * Binds branch bank rows into the shared area row layout, showing the branch bank name and a
 * chosen mark while the item is selected.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.baitiao.QueryBranchBankInfoResponse;

import java.util.List;

public class BaitiaoSubBankListAdapter extends BaseQuickAdapter<QueryBranchBankInfoResponse, BaseViewHolder> {


    public BaitiaoSubBankListAdapter(@Nullable List<QueryBranchBankInfoResponse> data) {
        super(R.layout.item_area_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBranchBankInfoResponse item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getBranchBankName());
            // Visibility is set on each bind, so recycled rows show only their own selection
            // state.
            helper.setVisible(R.id.tv_choosed, item.isSelected());
        }
    }
}
