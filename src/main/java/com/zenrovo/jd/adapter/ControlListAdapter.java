/*
 * Lists share entries one per row in item_control_list, showing only each holder's name. A null
 * entry leaves its row as it was last bound.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.request.baitiao.SharesInfo;

import java.util.List;

public class ControlListAdapter extends BaseQuickAdapter<SharesInfo, BaseViewHolder> {

    public ControlListAdapter(@Nullable List<SharesInfo> data) {
        super(R.layout.item_control_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SharesInfo item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.getHoldName());
    }
}
