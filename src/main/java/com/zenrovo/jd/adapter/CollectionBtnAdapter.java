/*
 * Feeds a grid of text buttons from a list of button entries, showing each entry's content text.
 * Views are recycled through a ViewHolder stored as the view's tag. The click listener is attached
 * once per inflated view and reads its position from a tag that each getView call rewrites. Taps
 * go to an optional OnItemClickListener, which CollectionBlockAdapter uses to pass them up
 * together with the block's position.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.QueryInsNewResponse;

import java.util.List;

public class CollectionBtnAdapter extends BaseAdapter {
    private Context mContext;
    private List<QueryInsNewResponse.BtnItem> btnList;
    /**
     * Scratch field that holds only the entry of the latest getView call. It is overwritten on
     * every bind.
     */
    private QueryInsNewResponse.BtnItem item;

    public CollectionBtnAdapter(Context context, List<QueryInsNewResponse.BtnItem> btnList){
        this.mContext = context;
        this.btnList = btnList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return btnList == null ? 0 : btnList.size();
    }

    @Override
    public QueryInsNewResponse.BtnItem getItem(final int i) {
        // An index outside the list throws from List.get, so callers pass indexes below getCount.
        return btnList == null ? null : btnList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        item = getItem(i);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_collection_btn, null);
            holder = new ViewHolder();
            holder.tv_content = convertView.findViewById(R.id.tv_content);

            // The listener is looked up when a tap happens. A listener set after the views were
            // made still gets taps, and with none set a tap does nothing.
            holder.tv_content.setOnClickListener(v -> {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(CollectionBtnAdapter.this, v, (int) v.getTag(R.id.tv_content));
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position this view now shows, read by the click listener at tap time.
        holder.tv_content.setTag(R.id.tv_content, i);
        // A null entry skips the text update.
        if (item != null) {
            holder.tv_content.setText(item.getContent());
        }
        return convertView;
    }

    /**
     * Caches tv_content so recycled views skip findViewById.
     */
    public final class ViewHolder {
        public TextView tv_content;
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
        void onItemClick(CollectionBtnAdapter adapter, View view, int position);
    }
}
