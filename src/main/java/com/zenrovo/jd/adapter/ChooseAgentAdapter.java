/*
 * Binds agent rows, showing each agent's name and a chosen mark that follows isChoose.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.AgentListResponse;

import java.util.List;

public class ChooseAgentAdapter extends BaseQuickAdapter<AgentListResponse, BaseViewHolder> {

    public ChooseAgentAdapter(@Nullable List<AgentListResponse> data) {
        super(R.layout.item_agent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentListResponse item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getName());
            // The mark's visibility is set on every bind, so recycled rows reflect only the
            // current item's isChoose.
            helper.setVisible(R.id.tv_choosed,item.isChoose());
        }
    }
}
