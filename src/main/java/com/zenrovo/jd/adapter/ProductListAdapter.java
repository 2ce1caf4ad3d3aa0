/*
 * Lists products as numbered rows with a delete control, whose taps go through the base adapter's
 * child-click registration.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.ProductDirectoryResponse;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductDirectoryResponse, BaseViewHolder> {

    public ProductListAdapter(@Nullable List<ProductDirectoryResponse> data) {
        super(R.layout.item_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDirectoryResponse item) {
        if (item != null) {

            helper.setText(R.id.tv_name, item.getProductName());
            // Numbers start at one and follow the layout position: position 0 shows "1" and
            // position 9 shows "10".
            helper.setText(R.id.tv_number, String.valueOf((helper.getLayoutPosition() + 1)));
            helper.addOnClickListener(R.id.tv_del);
        }
    }
}
