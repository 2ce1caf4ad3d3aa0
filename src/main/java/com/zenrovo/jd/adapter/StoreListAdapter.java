package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.StoreListResposne;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreListResposne, BaseViewHolder> {

    public StoreListAdapter(@Nullable List<StoreListResposne> data) {
        super(R.layout.item_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListResposne resposne) {
        if (resposne != null) {
            helper.setText(R.id.tv_name, resposne.getStoreName());
        }
        if (resposne != null && resposne.getState() != null) {
            helper.setText(R.id.tv_state, resposne.getStateDesc());
            // State colours: 1 is blue, 0 yellow, -1 red. Any other value keeps the view's current
            // colour.
            if (resposne.getState() == 1) {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_blue));
            } else if (resposne.getState() == 0) {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_yellow));
            } else if (resposne.getState() == -1) {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_red));
            }
        }
    }
}
