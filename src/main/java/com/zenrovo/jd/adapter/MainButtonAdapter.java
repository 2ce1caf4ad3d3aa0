/*
 * Feeds a grid of image buttons from a list of IndexButton entries, loading each button's image
 * URL with Picasso. Views are recycled through a ViewHolder kept in the view's tag. The click
 * listener on the image reads the cell position from a tag that each getView call rewrites, and
 * forwards taps to an optional OnItemClickListener.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.IndexPageResponse;

import java.util.List;

public class MainButtonAdapter extends BaseAdapter {
    private Context mContext;
    private List<IndexPageResponse.IndexButton> buttonList;
    /**
     * Scratch field holding the entry of the latest getView call only.
     */
    private IndexPageResponse.IndexButton item;

    public MainButtonAdapter(Context context, List<IndexPageResponse.IndexButton> buttonList){
        this.mContext = context;
        this.buttonList = buttonList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return buttonList == null ? 0 : buttonList.size();
    }

    @Override
    public IndexPageResponse.IndexButton getItem(final int i) {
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
            convertView = View.inflate(mContext, R.layout.item_main_button, null);
            holder = new ViewHolder();
            holder.iv_image = convertView.findViewById(R.id.iv_image);

            // Attached once per inflated view. The listener is looked up when a tap happens, and a
            // tap does nothing while it is null.
            holder.iv_image.setOnClickListener(v -> {
                if(getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(MainButtonAdapter.this, v, (int) v.getTag(R.id.iv_image));
                }
            });
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The position this view now shows, read by the click listener at tap time.
        holder.iv_image.setTag(R.id.iv_image, i);
        if (item != null && !TextUtils.isEmpty(item.getImage())) {
            // fit() delays loading until the ImageView has a size and scales the image to it. A
            // new into() call on the same view replaces any earlier request for it.
            Picasso.get().load(item.getImage()).fit().into(holder.iv_image);
        } else {
            // Without an image, a recycled cell drops the earlier button's image and pending load.
            Picasso.get().cancelRequest(holder.iv_image);
            holder.iv_image.setImageDrawable(null);
        }
        return convertView;
    }

    public final class ViewHolder {
        public ImageView iv_image;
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
        void onItemClick(MainButtonAdapter adapter, View view, int position);
    }
}
