/*
 * Supplies pay-type rows, each an image and a name, to an AdapterView using the holder pattern.
 * getView inflates a row only when no recycled view is passed, stores the holder as the view's tag
 * and reads it back on reuse. Images load through Picasso, and for every non-null item both fields
 * are rewritten on each bind.
 */
package com.zenrovo.jd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.RegisterResponse;

import java.util.List;

public class SignSuccessPayTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<RegisterResponse.PayType> payTypeList;
    /**
     * Overwritten by each getView call with the item being bound.
     */
    private RegisterResponse.PayType item;

    public SignSuccessPayTypeAdapter(Context mContext, List<RegisterResponse.PayType> payTypeList) {
        this.mContext = mContext;
        this.payTypeList = payTypeList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return payTypeList == null ? 0 : payTypeList.size();
    }

    @Override
    public RegisterResponse.PayType getItem(int position) {
        // A null list gives null; otherwise the position is read straight from the list.
        return payTypeList == null ? null : payTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        item = getItem(position);
        // A null convertView means a new row plus holder; a non-null one is a row built here
        // earlier, so its tag is the ViewHolder set below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sign_success_pay_type, null);
            holder = new ViewHolder();
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            // An empty image URL clears the image view and its pending load, and an empty name
            // clears the name view, so a recycled row shows nothing of the earlier pay type.
            if (!TextUtils.isEmpty(item.getImage())) {
                // fit() waits until the view has its size, then scales the image to its bounds.
                Picasso.get()
                        .load(item.getImage())
                        .fit()
                        .into(holder.iv_image);
            } else {
                Picasso.get().cancelRequest(holder.iv_image);
                holder.iv_image.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                holder.tv_name.setText(item.getName());
            } else {
                holder.tv_name.setText("");
            }
        }
        return convertView;
    }

    public final class ViewHolder {
        public ImageView iv_image;
        public TextView tv_name;
    }
}
