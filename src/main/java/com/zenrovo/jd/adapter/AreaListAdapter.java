/*
 * Binds area rows, showing each area's name, a chosen mark when the area is selected, and an arrow
 * button that depends on the area's level.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.AreaListResponse;

import java.util.List;

public class AreaListAdapter extends BaseQuickAdapter<AreaListResponse, BaseViewHolder> {

    public AreaListAdapter(@Nullable List<AreaListResponse> data) {
        super(R.layout.item_area_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaListResponse item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getName());
            // The chosen mark is shown only while isSelected is true.
            helper.setVisible(R.id.tv_choosed,item.isSelected());
            // The arrow shows only for a non-null level below 3; for example, level 2 shows it,
            // while level 3 or null hides it.
            helper.setVisible(R.id.iv_btn,item.getLevel()!=null&&item.getLevel()<3);
        }

    }
}
