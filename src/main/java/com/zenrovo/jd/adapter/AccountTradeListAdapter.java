/*
 * Binds each trade record into a row with title, accounting time and amount, and loads its icon
 * from the item's image URL through Picasso.
 */
package com.zenrovo.jd.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.AccountTradeListResponse;

import java.util.List;

public class AccountTradeListAdapter extends BaseQuickAdapter<AccountTradeListResponse, BaseViewHolder> {

    private List<AccountTradeListResponse> list;

    public AccountTradeListAdapter(@Nullable List<AccountTradeListResponse> data) {
        super(R.layout.item_account_trade_list, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountTradeListResponse item) {
        // A null item leaves the recycled row's previous text and icon in place.
        if (item != null) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getAccountTime())
                    .setText(R.id.tv_money, item.getAmount());
            // The icon is loaded only for a non-empty URL. Otherwise the recycled ImageView drops
            // its earlier image and any pending load.
            if (!TextUtils.isEmpty(item.getImage())) {
                ImageView imageView = helper.getView(R.id.iv_icon);
                if (imageView != null) {
                    // fit() scales the image to the ImageView's measured size.
                    Picasso.get().load(item.getImage()).fit().into(imageView);
                }
            } else {
                ImageView imageView = helper.getView(R.id.iv_icon);
                Picasso.get().cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }
        }
    }
}
