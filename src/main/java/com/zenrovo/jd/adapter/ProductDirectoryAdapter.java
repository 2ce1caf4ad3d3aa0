/*
 * Binds product directory entries into rows that show the name. The selected entry gets a white
 * background and the others a transparent one. Both branches set the background, so a recycled row
 * drops an earlier highlight.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.ProductDirectoryResponse;

import java.util.List;

public class ProductDirectoryAdapter extends BaseQuickAdapter<ProductDirectoryResponse, BaseViewHolder> {

    public ProductDirectoryAdapter(@Nullable List<ProductDirectoryResponse> data) {
        super(R.layout.item_product_directory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDirectoryResponse item) {
        if (item != null) {
            // Selection is read from the item's own flag, so a change only shows once the row is
            // bound again.
            if (item.isSelected()) {
                helper.setBackgroundColor(R.id.fl_top, ContextCompat.getColor(mContext, R.color.white));
            } else {
                helper.setBackgroundColor(R.id.fl_top, ContextCompat.getColor(mContext, R.color.transparent));
            }
            helper.setText(R.id.tv_name, item.getProductName());
        }
    }
}
