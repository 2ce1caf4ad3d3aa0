/*
 * Backs a ListView or GridView of payment types. Each tile shows a name and an optional amount,
 * and its selected or unselected look follows the item's isChoose value. getView inflates or
 * recycles a tile and records the tile's position on it. The one click listener per tile reads
 * that position at tap time and passes this adapter and the position to the registered
 * OnItemClickListener. The caller changes selection by updating items and refreshing the list.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenrovo.jd.R;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.model.response.AccountPayTypeResponse;

import java.util.List;

public class AccountPayTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<AccountPayTypeResponse.PayType> payTypeList;
    /**
     * Shared by every getView call and overwritten at the start of each call; it holds only the
     * item for the row being built.
     */
    private AccountPayTypeResponse.PayType item;
    private OnItemClickListener mOnItemClickListener;

    public AccountPayTypeAdapter(Context context, List<AccountPayTypeResponse.PayType> list) {
        this.mContext = context;
        this.payTypeList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(AccountPayTypeAdapter adapter, View view, int position);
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
        // A null list counts as empty, so no rows are requested.
        return payTypeList == null ? 0 : payTypeList.size();
    }

    @Override
    public AccountPayTypeResponse.PayType getItem(int position) {
        // With a non-null list, position must lie in range, since List.get throws otherwise.
        return payTypeList == null ? null : payTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View mView, ViewGroup parent) {
        item = getItem(position);
        ViewHolder mHolder;
        // A fresh view gets its holder, font and click listener once; a recycled view reuses them
        // from its tag, so every later step must reset all state it may carry.
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.item_account_pay_type, null);
            mHolder = new ViewHolder();
            mHolder.ll_top = (LinearLayout) mView.findViewById(R.id.ll_top);
            mHolder.tv_text = (TextView) mView.findViewById(R.id.tv_text);
            mHolder.tv_money = (TextView) mView.findViewById(R.id.tv_money);
            // The CF Din typeface is applied once per inflated view and carries over to recycled
            // views.
            mHolder.tv_money.setTypeface(JdHomeApplication.getInstance().getCFDinFont());
            mHolder.ll_top.setOnClickListener((v) -> {
                if (getOnItemClickListener() != null) {
                    // The listener is looked up at tap time, so a listener set after the views
                    // exist still receives clicks.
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
            mHolder.tv_text.setText(item.getName());
            // With an amount, the tile shows two lines and the name shrinks to 14dip; without one,
            // the amount is hidden and the name grows to 17dip.
            if (!TextUtils.isEmpty(item.getAmount())){
                mHolder.tv_money.setText(item.getAmount());
                mHolder.tv_money.setVisibility(View.VISIBLE);
                mHolder.tv_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }else {
                mHolder.tv_money.setVisibility(View.GONE);
                mHolder.tv_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            }
            // isChoose returns a Boolean that may be null, and null is treated as unselected.
            if (item.isChoose() != null && item.isChoose()) {
                mHolder.ll_top.setBackgroundResource(R.drawable.bg_button_blue_selected);
                // Both branches set the background and both text colors, so a recycled tile never
                // keeps the previous row's selection look.
                mHolder.tv_text.setTextColor(0xffffffff);
                mHolder.tv_money.setTextColor(0xffffffff);
            } else {
                mHolder.ll_top.setBackgroundResource(R.drawable.bg_button_blue_unselected);
                mHolder.tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
                mHolder.tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
            }
        }
        return mView;
    }

    public final class ViewHolder {
        public LinearLayout ll_top;
        public TextView tv_text;
        public TextView tv_money;
    }
}
