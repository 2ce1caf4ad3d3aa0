/*
 * Shows the result of a payment for the orderNo passed in the intent, and closes with RESULT_OK
 * however the user leaves. The result query runs once, in initView. The back arrow is hidden, so
 * both the right-hand button and the system back key go through onBackPressed.
 */
package com.zenrovo.jd.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.JDPayResultResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

/**
 * 收款结果。离开时返回 RESULT_OK，收款码页面随之关闭。
 */
public class CollectionSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collection_success);
        setWhiteTitleBar("收款结果");
        hideTitleLeft();
        setTitleRightText("完成");
        setTitleRightTextColor(ContextCompat.getColor(this, R.color.blue));
        tvMoney.setTypeface(JdHomeApplication.getInstance().getCFDinFont());

        String orderNo = getIntent().getStringExtra("orderNo");
        // Without an order number nothing is queried, and the views keep their layout texts.
        if (TextUtils.isEmpty(orderNo)) return;
        OkGo.<BaseResponse<JDPayResultResponse>>post(API.PAY_RESULT)
                .tag(this)
                .params("orderNo", orderNo)
                .execute(new JsonCallback<BaseResponse<JDPayResultResponse>>(this) {
                    @Override
                    protected void success(BaseResponse<JDPayResultResponse> response) {
                        // Any success response shows the success text. The amount is filled in
                        // only when the response has a non-empty num, with a yuan sign in front.
                        tvResult.setText("收款成功");
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getNum())) {
                            tvMoney.setText("¥" + response.getData().getNum());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        setTitleRightClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Both ways out report RESULT_OK, so the calling screen can close itself when it sees it.
        setResult(RESULT_OK);
        finishThis();
    }
}
