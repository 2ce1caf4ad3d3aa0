/*
 * Backs a ListView or GridView of text-only trade-type tiles whose highlight follows each item's
 * isChoose value. getView inflates or recycles a tile and stores its current position on the tile.
 * The single click listener per tile forwards this adapter and that position to the registered
 * OnItemClickListener. Selection is changed outside this adapter by updating items and refreshing
 * the list.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.AccountTradeTypeResponse;

import java.util.List;

public class AccountTradeTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<AccountTradeTypeResponse.AccountTradeType> tradeTypeList;
    /**
     * Overwritten at the start of every getView call and used only while that row is built.
     */
    private AccountTradeTypeResponse.AccountTradeType item;
    private OnItemClickListener mOnItemClickListener;

    public AccountTradeTypeAdapter(Context context, List<AccountTradeTypeResponse.AccountTradeType> list) {
        this.mContext = context;
        this.tradeTypeList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(AccountTradeTypeAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(@Nullable final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Nullable
    public final OnItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return tradeTypeList == null ? 0 : tradeTypeList.size();
    }

    @Override
    public AccountTradeTypeResponse.AccountTradeType getItem(int position) {
        // Positions must be in range for a non-null list; List.get throws otherwise.
        return tradeTypeList == null ? null : tradeTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View mView, ViewGroup parent) {
        item = getItem(position);
        ViewHolder mHolder;
        // Only a newly inflated view gets a holder and click listener; recycled views reuse both
        // through the view tag.
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.item_acount_trade_type, null);
            mHolder = new ViewHolder();
            mHolder.ll_top = (LinearLayout) mView.findViewById(R.id.ll_top);
            mHolder.tv_text = (TextView) mView.findViewById(R.id.tv_text);
            mHolder.ll_top.setOnClickListener((v) -> {
                if (getOnItemClickListener() != null) {
                    // The listener is fetched at tap time, so it may be set or replaced after
                    // tiles exist.
                    getOnItemClickListener().onItemClick(this, v, (int) v.getTag(R.id.ll_top));
                }
            });
            mView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) mView.getTag();
        }
        // The position this view now shows, read by the click listener at tap time.
        mHolder.ll_top.setTag(R.id.ll_top, position);
        if (item != null) {
            mHolder.tv_text.setText(item.getValue());
            // A null isChoose counts as unselected; each branch resets the background and text
            // color so recycled tiles do not keep an old highlight.
            if (item.isChoose() != null && item.isChoose()) {
                mHolder.ll_top.setBackgroundResource(R.drawable.bg_button_blue_selected);
                mHolder.tv_text.setTextColor(0xffffffff);
            } else {
                mHolder.ll_top.setBackgroundResource(R.drawable.bg_button_blue_unselected);
                mHolder.tv_text.setTextColor(ContextCompat.getColor(mContext,R.color.text_main));
            }
        }
        return mView;
    }

    public final class ViewHolder {
        public LinearLayout ll_top;
        public TextView tv_text;
    }
}
