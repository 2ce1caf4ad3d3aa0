/*
 * Renders each block as a row with a name header, an arrow and two nested grids: one of entries
 * from getInsList, drawn by CollectionInsAdapter, and one of buttons from getBtnList, drawn by
 * CollectionBtnAdapter. The block's isOpen flag picks the arrow image and whether the grids show,
 * and a closed block hides both. Taps inside either grid go to a single OnChildItemClickListener,
 * with the row's layout position as the group index and the grid cell index as the child index.
 * Header taps on ll_name go through the base adapter's child click mechanism instead.
 */
package com.zenrovo.jd.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.QueryInsNewResponse;
import com.zenrovo.jd.view.MyGridView;

import java.util.List;

public class CollectionBlockAdapter extends BaseQuickAdapter<QueryInsNewResponse, BaseViewHolder> {
    /**
     * Receives taps from both nested grids. The grid handlers call it directly, so it is expected
     * to be set before an open block is tapped.
     */
    private OnChildItemClickListener onChildItemClickListener;

    public CollectionBlockAdapter(@Nullable List<QueryInsNewResponse> data) {
        // Each block is bound to the item_collection_blocks layout. The data list is marked
        // nullable.
        super(R.layout.item_collection_blocks, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryInsNewResponse item) {
        // A null block returns at once, leaving the row as it was last bound.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.getName());
        // Header taps reach the base adapter's child click listener, not the grid listener below.
        helper.addOnClickListener(R.id.ll_name);
        if (item.isOpen()) {
            helper.setImageResource(R.id.iv_arrow, R.mipmap.btn_down_normat);
            helper.setVisible(R.id.gv_ins, true);
            helper.setVisible(R.id.gv_btns, true);

            if (item.getInsList() != null && item.getInsList().size() > 0) {
                MyGridView gv_ins = helper.getView(R.id.gv_ins);
                if (gv_ins != null) {
                    // Fewer than five entries get one column each, and five or more get three. For
                    // example, 4 entries give 4 columns in one line, while 7 entries give 3
                    // columns over three lines.
                    if (item.getInsList().size() < 5) {
                        gv_ins.setNumColumns(item.getInsList().size());
                    } else {
                        gv_ins.setNumColumns(3);
                    }
                    gv_ins.setVisibility(View.VISIBLE);
                    // A fresh child adapter is built on every bind, so a recycled row always shows
                    // this block's own list.
                    CollectionInsAdapter insAdapter = new CollectionInsAdapter(mContext, item.getInsList());
                    insAdapter.setOnItemClickListener(new CollectionInsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(CollectionInsAdapter adapter, View view, int position) {
                            // helper.getLayoutPosition() is read when the tap happens, so the
                            // group index matches where the row sits at that moment rather than
                            // when it was bound.
                            onChildItemClickListener.onItemClick(adapter, view, helper.getLayoutPosition(), position);
                        }
                    });
                    gv_ins.setAdapter(insAdapter);
                } else {
                    gv_ins.setVisibility(View.GONE);
                }
            } else {
                // A missing or empty list hides the grid that setVisible showed a few lines above.
                helper.setVisible(R.id.gv_ins, false);
            }

            if (item.getBtnList() != null && item.getBtnList().size() > 0) {
                MyGridView gv_btns = helper.getView(R.id.gv_btns);
                if (gv_btns != null) {
                    // Uses the same column rule as the entry grid. For example, 2 buttons give 2
                    // columns, and 6 buttons give 3 columns over two lines.
                    if (item.getBtnList().size() < 5) {
                        gv_btns.setNumColumns(item.getBtnList().size());
                    } else {
                        gv_btns.setNumColumns(3);
                    }
                    gv_btns.setVisibility(View.VISIBLE);
                    CollectionBtnAdapter btnAdapter = new CollectionBtnAdapter(mContext, item.getBtnList());
                    btnAdapter.setOnItemClickListener(new CollectionBtnAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(CollectionBtnAdapter adapter, View view, int position) {
                            onChildItemClickListener.onItemClick(adapter, view, helper.getLayoutPosition(), position);
                        }
                    });
                    gv_btns.setAdapter(btnAdapter);
                } else {
                    gv_btns.setVisibility(View.GONE);
                }
            } else {
                helper.setVisible(R.id.gv_btns, false);
            }
        } else {
            // A closed block swaps the arrow and hides both grids without touching their adapters.
            helper.setImageResource(R.id.iv_arrow, R.mipmap.btn_up_normat);
            helper.setVisible(R.id.gv_ins, false);
            helper.setVisible(R.id.gv_btns, false);
        }
    }

    public void setOnChildItemClickListener(@Nullable OnChildItemClickListener listener){
        // Passing null clears the listener.
        this.onChildItemClickListener = listener;
    }

    public final OnChildItemClickListener getOnChildItemClickListener(){
        return onChildItemClickListener;
    }

    /**
     * The adapter argument is the CollectionInsAdapter or CollectionBtnAdapter that was tapped, so
     * the receiver can tell the two grids apart by type.
     */
    public interface OnChildItemClickListener {
        void onItemClick(BaseAdapter adapter, View view, int groupPosition, int childPosition);
    }
}
