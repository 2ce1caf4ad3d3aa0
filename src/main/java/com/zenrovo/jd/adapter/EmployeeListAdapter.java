/*
 * Shows employees one per row with phone, name and a running number, and exposes delete and edit
 * buttons. These buttons work through the base adapter's child click mechanism.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.EmployeeListResponse;

import java.util.List;

public class EmployeeListAdapter extends BaseQuickAdapter<EmployeeListResponse, BaseViewHolder> {
    public EmployeeListAdapter(@Nullable List<EmployeeListResponse> data) {
        super(R.layout.item_employee_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EmployeeListResponse item) {
        // A null entry returns before any field is set.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_mobile, item.getPhone());
        helper.setText(R.id.tv_name, item.getName());
        // The number is the layout position plus one, so the first row shows 1 and the tenth shows
        // 10. It follows the row's position, not any field of the entry.
        helper.setText(R.id.tv_number, String.valueOf(helper.getLayoutPosition() + 1));
        // Both buttons report to the same child click listener, so the receiver tells them apart
        // by view id.
        helper.addOnClickListener(R.id.tv_del).addOnClickListener(R.id.tv_edit);
    }
}
