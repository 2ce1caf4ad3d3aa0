/*
 * Shows each shop's name in an item_shop_list row; null items bind nothing.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.request.SignBusinessShopInfo;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<SignBusinessShopInfo, BaseViewHolder> {

    public ShopListAdapter(@Nullable List<SignBusinessShopInfo> data) {
        super(R.layout.item_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBusinessShopInfo item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getShopName());
        }
    }
}
