/*
 * Shows merchant account details as key-value rows from item_merchant_account, with the key on the
 * left and the value on the right. A null entry leaves its row as it was last bound.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.MerchantAccountResponse;

import java.util.List;

public class MerchantAccountAdapter extends BaseQuickAdapter<MerchantAccountResponse, BaseViewHolder> {
    public MerchantAccountAdapter(@Nullable List<MerchantAccountResponse> data) {
        super(R.layout.item_merchant_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MerchantAccountResponse item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tvLeft, item.getKey());
        helper.setText(R.id.tvRight, item.getValue());
    }
}
