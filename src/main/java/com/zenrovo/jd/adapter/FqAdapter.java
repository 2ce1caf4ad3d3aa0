/*
 * Feeds a grid of option cells from a list of FqItem entries, each showing a name and an optional
 * slanted tag. Views are recycled through a ViewHolder kept in the view's tag. The one click
 * listener on rl_fq reads the cell position from a tag that every getView call rewrites. Unlike
 * CollectionInsAdapter, it applies no selected styling, so any look that marks a chosen cell comes
 * from elsewhere.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.haozhang.lib.SlantedTextView;
import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.QueryInsResponse;

import java.util.List;

public class FqAdapter extends BaseAdapter {
    private Context mContext;
    private List<QueryInsResponse.FqItem> buttonList;
    /**
     * Scratch field holding the entry of the latest getView call only.
     */
    private QueryInsResponse.FqItem item;

    public FqAdapter(Context context, List<QueryInsResponse.FqItem> buttonList){
        this.mContext = context;
        this.buttonList = buttonList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return buttonList == null ? 0 : buttonList.size();
    }

    @Override
    public QueryInsResponse.FqItem getItem(final int i) {
        // An index past the list's end throws from List.get.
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
            convertView = View.inflate(mContext, R.layout.item_fq, null);
            holder = new ViewHolder();
            holder.rl_fq = convertView.findViewById(R.id.rl_fq);
            holder.tv_fq = convertView.findViewById(R.id.tv_fq);
            holder.tv_tag = convertView.findViewById(R.id.tv_tag);

            // Attached once per inflated view. The listener is fetched when a tap happens, and a
            // tap does nothing while none is set.
            holder.rl_fq.setOnClickListener(v -> {
                if(getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(FqAdapter.this, v, (int) v.getTag(R.id.rl_fq));
                }
            });
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The position this view now shows, read by the click listener at tap time.
        holder.rl_fq.setTag(R.id.rl_fq, i);
        // A null entry leaves the recycled name and tag as they were.
        if (item != null) {
            holder.tv_fq.setText(item.getName());
            holder.tv_tag.setText(item.getTagName());
            // The tag shows only when isShowTag is true. Otherwise it is GONE and takes no space.
            holder.tv_tag.setVisibility(item.isShowTag() ? View.VISIBLE : View.GONE);

        }
        return convertView;
    }

    public final class ViewHolder {
        public RelativeLayout rl_fq;
        public TextView tv_fq;
        public SlantedTextView tv_tag;
    }

    private OnItemClickListener mOnItemClickListener; //声明接口变量

    /**
     * Passing null clears the listener.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(FqAdapter adapter, View view, int position);
    }
}
