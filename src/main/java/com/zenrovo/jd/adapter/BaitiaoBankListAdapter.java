/*
 * Binds bank rows into the shared area row layout, showing only the bank name.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.baitiao.QueryBankInfoResponse;

import java.util.List;

public class BaitiaoBankListAdapter extends BaseQuickAdapter<QueryBankInfoResponse, BaseViewHolder> {


    public BaitiaoBankListAdapter(@Nullable List<QueryBankInfoResponse> data) {
        super(R.layout.item_area_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBankInfoResponse item) {
        if (item != null) {
            // Unlike the other adapters on this layout, tv_choosed is never touched here, so its
            // visibility stays as the layout defines it.
            helper.setText(R.id.tv_name, item.getBankName());
        }
    }
}
