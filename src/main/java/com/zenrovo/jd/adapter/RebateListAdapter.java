/*
 * Binds rebate records into a list that mixes two row layouts chosen by item type. Type 1 is an
 * entry with icon, name, time and amount; type 2 is a header with time and amount. The base
 * multi-item adapter maps each type to its layout, and convert switches on the row's view type.
 * The constructor's list is kept to find the last row.
 */
package com.zenrovo.jd.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseMultiItemQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.RebateListResponse;

import java.util.List;

public class RebateListAdapter extends BaseMultiItemQuickAdapter<RebateListResponse.RebateItem, BaseViewHolder> {

    private List<RebateListResponse.RebateItem> list;

    public RebateListAdapter(List<RebateListResponse.RebateItem> data) {
        super(data);
        // 绑定 item type
        addItemType(1, R.layout.item_rebate);
        // The types are registered in the constructor, so the mapping exists before any row is
        // created.
        addItemType(2, R.layout.item_rebate_header);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateListResponse.RebateItem item) {
        if(item!=null){
            // Items of any type other than 1 or 2 have no registered layout, so convert returns
            // without binding them.
            if(item.getType()!=1&&item.getType()!=2){
                return;
            }
            switch (helper.getItemViewType()) {
                case 1:
                    if(!TextUtils.isEmpty(item.getImage())){
                        ImageView image = helper.getView(R.id.iv_icon);
                        // centerCrop after fit fills the icon bounds and crops the overflow
                        // instead of letterboxing.
                        Picasso.get()
                                .load(item.getImage())
                                .fit()
                                .centerCrop()
                                .into(image);
                    }
                    helper.setText(R.id.tv_name,item.getTitle());
                    helper.setText(R.id.tv_time,item.getIncomeTime());
                    helper.setText(R.id.tv_money,item.getAmount());
                    // The divider is hidden only at the last position of the whole list: of eight
                    // items, position 7. An entry followed by a header still shows its line.
                    if(helper.getLayoutPosition()==list.size()-1){
                        helper.setVisible(R.id.split_line,false);
                    }else{
                        helper.setVisible(R.id.split_line,true);
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv_time,item.getIncomeTime());
                    helper.setText(R.id.tv_money,item.getAmount());
                    break;
            }
        }
    }
}
