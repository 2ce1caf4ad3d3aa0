/*
 * Binds message records into rows of one list layout, filling each row in convert as the base
 * adapter asks for it. Every visibility is set in both branches, so a recycled row never keeps the
 * time, unread marker, button or top view of an earlier message.
 */
package com.zenrovo.jd.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.MessageListResponse;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListResponse, BaseViewHolder> {

    public MessageListAdapter(@Nullable List<MessageListResponse> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListResponse item) {
        if (item != null) {
            // An empty or null creation time hides the time view rather than showing a blank line.
            if (TextUtils.isEmpty(item.getCreateTime())) {
                helper.setVisible(R.id.tv_time, false);
            } else {
                helper.setVisible(R.id.tv_time, true);
                helper.setText(R.id.tv_time, item.getCreateTime());
            }
            helper.setText(R.id.tv_title, item.getTitle());
            if (!TextUtils.isEmpty(item.getContent())) {
                // Content is parsed as HTML in legacy mode, so markup renders as styled text;
                // empty content sets an empty string so a recycled row loses the old text.
                helper.setText(R.id.tv_content, HtmlCompat.fromHtml(item.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                helper.setText(R.id.tv_content, "");
            }
            // A null state counts as read; only the value 0 shows the unread marker.
            if (item.getState() != null && item.getState() == 0) {
                //未读
                helper.setVisible(R.id.iv_unread,true);
            } else {
                helper.setVisible(R.id.iv_unread,false);
            }
            // The button and its divider show or hide together, depending on whether there is a
            // button label.
            if (!TextUtils.isEmpty(item.getBtnStr())) {
                helper.setVisible(R.id.tv_btn, true);
                helper.setVisible(R.id.split, true);
                helper.setText(R.id.tv_btn, item.getBtnStr());
            } else {
                helper.setVisible(R.id.tv_btn, false);
                helper.setVisible(R.id.split, false);
            }
            // Registers the button as a clickable child of the row, so taps on it reach the
            // adapter's child-click handling rather than the row click.
            helper.addOnClickListener(R.id.tv_btn);
            // Only the row at layout position 0 shows the view with id top; every other row hides
            // it.
            if(helper.getLayoutPosition()==0){
                helper.setVisible(R.id.top,true);
            }else{
                helper.setVisible(R.id.top,false);
            }
        }
    }
}
