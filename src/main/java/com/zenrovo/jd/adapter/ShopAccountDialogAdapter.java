package com.zenrovo.jd.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.ShopAccountResponse;

import java.util.List;

public class ShopAccountDialogAdapter extends BaseQuickAdapter<ShopAccountResponse, BaseViewHolder> {

    public ShopAccountDialogAdapter(@Nullable List<ShopAccountResponse> data) {
        super(R.layout.item_shop_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAccountResponse item) {
        // Rows without a shop name or contact mobile return early and stay empty: the text is
        // cleared first, so a recycled row shows nothing of an earlier account.
        helper.setText(R.id.tv_name, "");
        if (item == null || TextUtils.isEmpty(item.getShopName())) {
            return;
        }
        String shopName = item.getShopName();
        if (TextUtils.isEmpty(item.getContactMobile())) {
            return;
        }
        // A full-width colon joins the name and mobile: name "A" and mobile "1" give "A：1".
        helper.setText(R.id.tv_name, shopName + "：" + item.getContactMobile());
    }
}
