/*
 * Presents product names to an AdapterView as buttons whose look depends on each item's selected
 * flag, and hands taps on the button area to a caller-supplied listener. getView builds the row,
 * ties the click to that row's position and styles it from the item. A change to the selection
 * shows only after the views are rebuilt, for example after notifyDataSetChanged.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.ProductDirectoryResponse;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductDirectoryResponse> list;
    /**
     * Overwritten by each getView call with the item being bound.
     */
    private ProductDirectoryResponse item;
    public ProductAdapter(Context mContext, List<ProductDirectoryResponse> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view never asks for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public ProductDirectoryResponse getItem(int position) {
        // A null or empty list gives null; otherwise the position is read straight from the list,
        // and the item id is simply the position.
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        item = getItem(position);
        // Each call inflates a new row from item_product, so every row gets its own holder and
        // click listener.
        convertView = View.inflate(mContext, R.layout.item_product, null);
        holder = new ViewHolder();
        holder.fl_top = convertView.findViewById(R.id.fl_top);
        holder.tv_name = convertView.findViewById(R.id.tv_name);
        // The lambda captures this call's position, and the listener is looked up at click time,
        // so a listener set after the rows were built still receives the clicks.
        holder.fl_top.setOnClickListener((v) -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(ProductAdapter.this, v, position);
            }
        });
        convertView.setTag(holder);
        if (item != null) {
            // A selected item gets a filled blue background with white text; any other item gets a
            // blue border with blue text.
            if (item.isSelected()) {
                holder.fl_top.setBackgroundResource(R.drawable.bg_button_blue);
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            } else {
                holder.fl_top.setBackgroundResource(R.drawable.bg_button_blue_border);
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.text_blue));
            }
            holder.tv_name.setText(item.getProductName());
        }
        return convertView;
    }

    public final class ViewHolder {
        public FrameLayout fl_top;
        public TextView tv_name;
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ProductAdapter adapter, View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; while it is null, clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
}
