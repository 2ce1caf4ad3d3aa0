/*
 * Binds each key-value pair into a two-column row, with the key in tvLeft and the value in
 * tvRight.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.AccountTradeDetailResponse;

import java.util.List;

public class AccountDetailValueAdapter extends BaseQuickAdapter<AccountTradeDetailResponse.KeyValue,BaseViewHolder> {

    private List<AccountTradeDetailResponse.KeyValue> list;

    public AccountDetailValueAdapter(@Nullable List<AccountTradeDetailResponse.KeyValue> data) {
        super(R.layout.view_keyvalue, data);
        // Holds the same list reference that is passed to the base adapter.
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountTradeDetailResponse.KeyValue item) {
        // A null item leaves the row's text unchanged.
        if (item!=null){
            helper.setText(R.id.tvLeft,item.getKey());
            helper.setText(R.id.tvRight,item.getValue());
        }
    }
}
