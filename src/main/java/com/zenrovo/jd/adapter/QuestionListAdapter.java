/*
 * Shows questions as numbered rows, taking the number from each row's layout position.
 */
package com.zenrovo.jd.adapter;

import androidx.annotation.Nullable;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.base.adapter.BaseViewHolder;
import com.zenrovo.jd.model.response.QuestionResponse;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionResponse, BaseViewHolder> {

    public QuestionListAdapter(@Nullable List<QuestionResponse> data) {
        super(R.layout.item_question_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionResponse item) {
        if (item != null) {
            int number = helper.getLayoutPosition() + 1;
            // Numbers below 10 get a leading zero: position 0 shows "01、", position 8 shows "09、"
            // and position 9 shows "10、".
            if(number<10){
                helper.setText(R.id.tv_number,"0"+number+"、");
            }else{
                helper.setText(R.id.tv_number,number+"、");
            }
            helper.setText(R.id.tv_title, item.getQuestion());
        }

    }
}
