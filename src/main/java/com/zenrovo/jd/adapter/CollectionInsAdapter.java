/*
 * Feeds a grid of selectable cells from a list of InsItem entries. Each cell shows a name, an
 * optional slanted tag and a look that depends on whether the entry is selected. Views are
 * recycled through a ViewHolder kept in the view's tag. The single click listener on rl_fq reads
 * the cell position from a tag that each getView call rewrites. CollectionBlockAdapter builds one
 * of these per open block and forwards the taps with the block's position.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.haozhang.lib.SlantedTextView;
import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.QueryInsNewResponse;

import java.util.List;

public class CollectionInsAdapter extends BaseAdapter {
    private Context mContext;
    private List<QueryInsNewResponse.InsItem> insList;
    /**
     * Scratch field holding the entry of the latest getView call, overwritten on every bind.
     */
    private QueryInsNewResponse.InsItem item;

    public CollectionInsAdapter(Context context, List<QueryInsNewResponse.InsItem> insList){
        this.mContext = context;
        this.insList = insList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return insList == null ? 0 : insList.size();
    }

    @Override
    public QueryInsNewResponse.InsItem getItem(final int i) {
        // An out-of-range index throws from List.get.
        return insList == null ? null : insList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        item = getItem(i);
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_collection_ins, null);
            holder = new ViewHolder();
            holder.rl_fq = convertView.findViewById(R.id.rl_fq);
            holder.tv_fq = convertView.findViewById(R.id.tv_fq);
            holder.tv_tag = convertView.findViewById(R.id.tv_tag);

            // The listener is looked up when a tap happens, so it can be set or replaced after the
            // cells exist. With none set, a tap is ignored.
            holder.rl_fq.setOnClickListener(v -> {
                if(getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(CollectionInsAdapter.this, v, (int) v.getTag(R.id.rl_fq));
                }
            });
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The position this view now shows, read by the click listener at tap time.
        holder.rl_fq.setTag(R.id.rl_fq, i);
        // A null entry leaves the recycled cell's text, tag and style unchanged.
        if (item != null) {
            holder.tv_fq.setText(item.getName());
            holder.tv_tag.setText(item.getTagName());
            // The tag text is always set, but the tag shows only when isShowTag is true. GONE also
            // removes its space from the layout.
            holder.tv_tag.setVisibility(item.isShowTag() ? View.VISIBLE : View.GONE);
            // Both the selected state and an explicit background and text color are set. The
            // selected and unselected branches each set both values, so a recycled cell never
            // keeps the previous entry's look.
            holder.rl_fq.setSelected(item.isSelected());
            if (item.isSelected()) {
                holder.rl_fq.setBackgroundResource(R.drawable.bg_item_fq_fee_selected);
                holder.tv_fq.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.rl_fq.setBackgroundResource(R.drawable.bg_item_fq_fee_unselected);
                holder.tv_fq.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
            }
        }
        return convertView;
    }

    public final class ViewHolder {
        public RelativeLayout rl_fq;
        public TextView tv_fq;
        /**
         * A slanted label from com.haozhang.lib drawn over the cell.
         */
        public SlantedTextView tv_tag;
    }

    private OnItemClickListener mOnItemClickListener; //声明接口变量

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        // Passing null clears the listener.
        this.mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CollectionInsAdapter adapter, View view, int position);
    }
}
