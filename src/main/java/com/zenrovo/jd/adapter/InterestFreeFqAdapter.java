/*
 * Feeds a grid of selectable option cells from a list of InsListResponse entries, each showing a
 * name. The selected entry gets the blue rounded background with white text, and the others get
 * the light rounded background with grey text. Views are recycled through a ViewHolder kept in the
 * view's tag. Taps on rl_fq are forwarded, with the position read from a tag that each getView
 * call rewrites, to an optional OnItemClickListener.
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

import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.InsListResponse;

import java.util.List;

/**
 * 免息分期
 */
public class InterestFreeFqAdapter extends BaseAdapter {
    private Context mContext;
    private List<InsListResponse> buttonList;
    /**
     * Scratch field holding the entry of the latest getView call, overwritten on each bind.
     */
    private InsListResponse item;

    public InterestFreeFqAdapter(Context context, List<InsListResponse> buttonList){
        this.mContext = context;
        this.buttonList = buttonList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return buttonList == null ? 0 : buttonList.size();
    }

    @Override
    public InsListResponse getItem(final int i) {
        // An out-of-range index throws from List.get.
        return buttonList == null ? null : buttonList.get(i);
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
            convertView = View.inflate(mContext, R.layout.item_interest_free_fq, null);
            holder = new ViewHolder();
            holder.rl_fq = convertView.findViewById(R.id.rl_fq);
            holder.tv_fq = convertView.findViewById(R.id.tv_fq);

            // The listener is looked up when a tap happens, so it may be set after the grid is
            // shown. A tap does nothing while it is null.
            holder.rl_fq.setOnClickListener(v -> {
                if(getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(InterestFreeFqAdapter.this, v, (int) v.getTag(R.id.rl_fq));
                }
            });
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The position this view now shows, read by the click listener at tap time.
        holder.rl_fq.setTag(R.id.rl_fq, i);
        // A null entry leaves the recycled cell's name and style unchanged.
        if (item != null) {
            holder.tv_fq.setText(item.getName());
            // Both branches set the background and the text color, so a recycled cell always takes
            // the look of its current entry. Which entry is selected comes from the data, so a
            // change shows only after the grid redraws.
            if (item.isSelected()) {
                holder.rl_fq.setBackgroundResource(R.drawable.shape_round_blue_3);
                holder.tv_fq.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                holder.rl_fq.setBackgroundResource(R.drawable.shape_round_white_f8_3);
                holder.tv_fq.setTextColor(ContextCompat.getColor(mContext, R.color.text_666));
            }
        }
        return convertView;
    }

    public final class ViewHolder {
        public RelativeLayout rl_fq;
        public TextView tv_fq;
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
        void onItemClick(InterestFreeFqAdapter adapter, View view, int position);
    }
}
