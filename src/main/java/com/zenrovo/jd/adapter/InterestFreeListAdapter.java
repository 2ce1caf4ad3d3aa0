/*
 * Shows a list of entries, each row carrying a slanted status tag and a nested list of key-value
 * pairs drawn by InterestFreeListKeyValueAdapter. The status is fixed when the adapter is built,
 * so every row of one adapter gets the same tag. The nested list is rebuilt on each bind with a
 * new layout manager and adapter.
 */
package com.zenrovo.jd.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.haozhang.lib.SlantedTextView;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.InterestFreeListResponse;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.List;

public class InterestFreeListAdapter extends BaseQuickAdapter<InterestFreeListResponse, BaseViewHolder> {
    /**
     * Values 1, 2 and 3 each pick their own label and background color. Any other value leaves the
     * tag as the layout or an earlier bind left it.
     */
    private  int status;
    public InterestFreeListAdapter( int status,@Nullable List<InterestFreeListResponse> data) {
        super(R.layout.item_interest_free, data);
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InterestFreeListResponse item) {
        if (item == null) {
            return;
        }
        SlantedTextView tagView= helper.getView(R.id.tv_tag);
        // A layout without tv_tag skips the status step but still binds the pairs.
        if (tagView!=null){
            if (status == 1) {
                tagView.setText("待审核");
                tagView.setSlantedBackgroundColor(Color.parseColor("#3478f6"));
                tagView.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                tagView.setText("已通过");
                tagView.setSlantedBackgroundColor(Color.parseColor("#0abb95"));
                tagView.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                tagView.setText("未通过");
                tagView.setSlantedBackgroundColor(Color.parseColor("#ea484d"));
                tagView.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        // A row without key-value pairs stops here, after its tag is set, with its inner list
        // emptied so a recycled row shows no pairs of an earlier entry.
        if (item.getKeyValueList()==null){
            if (recyclerView!=null){
                recyclerView.setAdapter(null);
            }
            return;
        }
        // A layout without recyclerView ends the bind here, leaving the pairs undrawn.
        if (recyclerView==null){
            return;
        }
        // Scrolling is turned off on the inner manager, and a new manager and child adapter are
        // made on every bind. This way a recycled row never keeps the previous entry's pairs.
        FullyLinearLayoutManager linearLayoutManager=new FullyLinearLayoutManager(mContext);
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<InterestFreeListResponse.KeyValue> keyValueList=item.getKeyValueList();
        InterestFreeListKeyValueAdapter childItemAdapter=new InterestFreeListKeyValueAdapter(keyValueList);
        recyclerView.setAdapter(childItemAdapter);
    }
}
