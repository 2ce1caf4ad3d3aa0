/*
 * Shows the title, time and HTML body of one message, fetched from the server using the "id" extra
 * of the launching intent. initView reads the "type" and "id" extras, sets the title bar text from
 * type and starts the request. The response callback fills the three bound TextViews, and any view
 * whose value comes back empty keeps its layout text.
 */
package com.zenrovo.jd.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.MessageDetailResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private Integer type = 1;//1 通知公告 2 申请通知
    private String id;
    private MessageDetailResponse messageDetailResponse;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_detail);

        // A missing "type" extra gives 1. Any value other than 1 or 2 leaves the title bar text
        // unset.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("id");

        if (type == 1) {
            setWhiteTitleBar("通知公告");
        } else if (type == 2) {
            setWhiteTitleBar("申请通知");
        }
        showTitleUnderline();
        // The request is sent from initView, so the views are filled in asynchronously after the
        // screen is shown.
        getMessageDetail();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 查询消息详情
     */
    private void getMessageDetail(){
        // With no id no request is made, and the screen keeps the layout's default texts.
        if (TextUtils.isEmpty(id)) return;

        HttpParams params = new HttpParams();
        params.put("id",id);

        // The request is tagged with this activity so it can be cancelled by that tag.
        OkGo.<BaseResponse<MessageDetailResponse>>post("https://203.0.113.10/api/api/app/message/detail")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<MessageDetailResponse>>(this){
                    @Override
                    protected void success(BaseResponse<MessageDetailResponse> response) {
                        if (response != null) {
                            // Kept in a field as well as shown, so the last loaded detail stays
                            // available to the activity.
                            messageDetailResponse = response.getData();
                            if (messageDetailResponse != null) {
                                if (!TextUtils.isEmpty(messageDetailResponse.getTitle()))
                                    tvMessageTitle.setText(messageDetailResponse.getTitle());

                                if (!TextUtils.isEmpty(messageDetailResponse.getCreateTime()))
                                    tvTime.setText(messageDetailResponse.getCreateTime());

                                if (!TextUtils.isEmpty(messageDetailResponse.getContent()))
                                    tvContent.setText(Html.fromHtml(messageDetailResponse.getContent()));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled here, after super.onCreate returns, and are null before
        // that.
        ButterKnife.bind(this);
    }
}
