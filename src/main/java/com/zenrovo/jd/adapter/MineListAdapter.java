/*
 * Fills rows with a Picasso-loaded icon, a left text, an optional coloured right text and a
 * divider line that is hidden under the last row. The adapter keeps the same list object it hands
 * to the base adapter, and convert compares each row's layout position with that list's size to
 * find the last row.
 */
package com.zenrovo.jd.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.MineResponse;

import java.util.List;

public class MineListAdapter extends BaseQuickAdapter<MineResponse.Model, BaseViewHolder> {

    /**
     * Reference to the constructor's list, read only to tell which row is last.
     */
    private List<MineResponse.Model> mData;

    public MineListAdapter(@Nullable List<MineResponse.Model> data) {
        super(R.layout.item_mine_list, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineResponse.Model item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                ImageView image = helper.getView(R.id.iv_image);
                // fit() scales the image to the view's measured bounds, so Picasso waits until the
                // view has been laid out before loading.
                if (image != null) {
                    //加载图片
                    Picasso.get()
                            .load(item.getIcon())
                            .fit()
                            .into(image);
                }
            }
            if (!TextUtils.isEmpty(item.getLeftText())) {
                helper.setText(R.id.tv_left, item.getLeftText());
            }
            TextView tv_right = helper.getView(R.id.tv_right);
            if (tv_right != null) {
                if (!TextUtils.isEmpty(item.getRightText())) {
                    tv_right.setText(item.getRightText());
                    tv_right.setVisibility(View.VISIBLE);
                    // Only a seven-character string starting with # is passed to Color.parseColor,
                    // e.g. "#FF8800"; anything else, such as "FF8800" or "#F80", falls back to the
                    // main text colour.
                    if (!TextUtils.isEmpty(item.getColorCode()) && item.getColorCode().length() == 7 && item.getColorCode().startsWith("#")) {
                        tv_right.setTextColor(Color.parseColor(item.getColorCode()));
                    } else {
                        tv_right.setTextColor(ContextCompat.getColor(mContext,R.color.text_main));
                    }
                } else {
                    // GONE rather than INVISIBLE removes the right text from the layout when there
                    // is none.
                    tv_right.setVisibility(View.GONE);
                }
            }
            // With five rows, position 4 hides iv_line and positions 0 to 3 show it; a null or
            // empty list always shows the line.
            if(mData!=null&&mData.size()>0){
                if(helper.getLayoutPosition()==mData.size()-1){
                    helper.setVisible(R.id.iv_line,false);
                }else{
                    helper.setVisible(R.id.iv_line,true);
                }
            }else{
                helper.setVisible(R.id.iv_line, true);
            }
        }
    }
}
