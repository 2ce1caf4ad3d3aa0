/*
 * Shows a payment QR code for one order and checks whether it has been paid. initView reads
 * orderNo and paymentType from the intent and calls getOrderDetail(true). That response fills the
 * description, QR image, amount, ad image and a wrapped row of payment-method views, and only the
 * first response starts getPayState. Follow-up calls go through mHandler: REFRESH_QR fetches the
 * detail again after refreshInterval when the server asks for a refresh, and GET_PAY_STATE polls
 * again while the state is unset or 0. A non-zero state opens CollectionSuccessActivity, and its
 * return closes this screen.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.vondear.rxfeature.tool.RxQRCode;
import com.vondear.rxtool.RxImageTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.PayDetailResponse;
import com.zenrovo.jd.model.response.PayStateResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.plugins.picasso.CircleCornerForm;
import com.zenrovo.jd.utils.DisplayUtil;
import com.zenrovo.jd.view.custom.PayMethodView;

public class CollectionQrCodeActivity extends BaseActivity {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Order id from the intent, sent with both requests; when it is empty, neither request is
     * made.
     */
    private String orderNo;
    private Integer paymentType;
    private PayDetailResponse payDetailResponse;
    private PayStateResponse payStateResponse;
    /**
     * Delay in ms before the detail is fetched again. It starts at 3000 and is replaced only by a
     * server value above 3000, for example 5000. A later response of 2000 keeps 5000, so refreshes
     * never come faster than every 3 seconds.
     */
    int refreshInterval = 3000;
    private static final int REQUEST_CODE_SUCCESS = 100;
    private static final int GET_PAY_STATE = 1;
    private static final int REFRESH_QR = 2;
    @BindView(R.id.rl_pay_method)
    RelativeLayout rlPayMethod;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collection_qrcode);
        setBlueTitleBar("白条收款码");
        hideTitleUnderline();

        // If the extra is missing, orderNo is null, both requests return at once, and the screen
        // stays unfilled.
        orderNo = getIntent().getStringExtra("orderNo");
        // Falls back to 1 when the extra is missing. 1 and 2 choose different titles; any other
        // value keeps the title set above.
        paymentType = getIntent().getIntExtra("paymentType", 1);
        if (paymentType != null) {
            if (paymentType == 1) {
                setTitleText("白条收款码");
            } else if (paymentType == 2) {
                setTitleText("收款码");
            }
        }

        tvMoney.setTypeface(JdHomeApplication.getInstance().getCFDinFont());

        // true marks the first load, which is the only load that starts pay-state polling.
        getOrderDetail(true);


    }


    /**
     * Sends orderNo to the pay-detail endpoint and applies the reply to the views. Later refreshes
     * pass false, so a refresh never starts a second polling chain beside the one already running.
     */
    private void getOrderDetail(boolean isFirst) {
        if (TextUtils.isEmpty(orderNo))
            return;

        HttpParams httpParams = new HttpParams();
        httpParams.put("orderNo", orderNo);
        // The request is tagged with this activity, so OkGo can cancel it through that tag.
        OkGo.<BaseResponse<PayDetailResponse>>post("https://203.0.113.10/api/api/appHome/order/payDetail")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<BaseResponse<PayDetailResponse>>(this, isFirst) {
                    @Override
                    protected void success(BaseResponse<PayDetailResponse> data) {
                        if (data == null)
                            return;

                        payDetailResponse = data.getData();
                        if (payDetailResponse == null)
                            return;

                        if (!TextUtils.isEmpty(payDetailResponse.getDesc()))
                            tvDesc.setText(payDetailResponse.getDesc());

                        if (!TextUtils.isEmpty(payDetailResponse.getQrCodeUrl())) {
                            // Turns the URL into a 400×400 QR bitmap shown in ivQrCode.
                            RxQRCode.createQRCode(payDetailResponse.getQrCodeUrl(), 400, 400, ivQrCode);
                        }

                        // A refresh is scheduled only when isRefreshQr is true and an interval is
                        // given. Each refresh response schedules the next one, so refreshing goes
                        // on until a reply stops asking for it or the activity is finishing.
                        if (payDetailResponse != null && payDetailResponse.isRefreshQr() != null && payDetailResponse.isRefreshQr() && payDetailResponse.getRefreshInterval() != null) {
                            if (payDetailResponse.getRefreshInterval() > 3000)
                                refreshInterval = payDetailResponse.getRefreshInterval();
                            mHandler.sendEmptyMessageDelayed(REFRESH_QR, refreshInterval);
                        }

                        // The amount row is shown only when a price string is present.
                        if (!TextUtils.isEmpty(payDetailResponse.getProductPrice())) {
                            llMoney.setVisibility(View.VISIBLE);
                            tvMoney.setText(payDetailResponse.getProductPrice());
                        } else {
                            llMoney.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(payDetailResponse.getImage())) {
                            ivAd.setVisibility(View.VISIBLE);
                            // The ad image is loaded with 3dp rounded corners, scaled to fit ivAd
                            // and center-cropped.
                            Picasso.get()
                                    .load(payDetailResponse.getImage())
                                    .transform(new CircleCornerForm(RxImageTool.dp2px(3)))
                                    .fit()
                                    .centerCrop()
                                    .into(ivAd);
                        } else {
                            ivAd.setVisibility(View.GONE);
                        }
                        // The payment-method row is rebuilt from each response, including
                        // refreshes.
                        initPayMethods();
                        if (isFirst)
                            getPayState();
                    }
                });

    }

    /**
     * Sends orderNo to the pay-state endpoint; the state in the reply decides between another poll
     * and the success screen.
     */
    private void getPayState() {
        if (TextUtils.isEmpty(orderNo))
            return;

        HttpParams httpParams = new HttpParams();
        httpParams.put("orderNo", orderNo);
        OkGo.<BaseResponse<PayStateResponse>>post("https://203.0.113.10/api/api/appHome/order/payState")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<BaseResponse<PayStateResponse>>(this, false) {
                    @Override
                    protected void success(BaseResponse<PayStateResponse> data) {
                        if (data == null)
                            return;

                        payStateResponse = data.getData();
                        if (payStateResponse != null) {
                            if (payStateResponse.getState() == null || payStateResponse.getState() == 0) {
                                //未付款或者未返回结果，2s查询一次
                                if (!isFinishing())
                                    mHandler.sendEmptyMessageDelayed(GET_PAY_STATE, 2000);
                            } else {
                                // Any non-zero state counts as done, and no further poll is
                                // scheduled. The success screen is opened for a result so that
                                // onActivityResult can close this activity.
                                startActivityForResult(new Intent(CollectionQrCodeActivity.this, CollectionSuccessActivity.class)
                                        .putExtra("orderNo", orderNo), REQUEST_CODE_SUCCESS);
                            }

                        }
                    }
                });

    }

    /**
     * Runs the delayed follow-ups on the thread that created the activity. Each case checks
     * isFinishing again, so a message that fires after the user leaves does not start a new
     * request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_PAY_STATE:
                    if (!isFinishing())
                        getPayState();
                    break;
                case REFRESH_QR:
                    if (!isFinishing())
                        getOrderDetail(false);
                    break;
            }
        }
    };

    /**
     * Places one PayMethodView per PayDesc using margins, wrapping to a new row when the next view
     * would go past the available width. That width is 315dp − 60dp − the width of the support
     * label. Example with 200px available and views 80px wide: the first goes at left 0, the
     * second at left 80, and the third (240 > 200) starts a row at left 0 with top = height +
     * 10dp. A view wider than 200px wraps even when it comes first.
     */
    private void initPayMethods() {
        rlPayMethod.removeAllViews();// 刷新时先清掉上次的支付方式
        if (payDetailResponse == null || payDetailResponse.getPayDesc() == null || payDetailResponse.getPayDesc().size() == 0)
            return;

        // The label's text width is measured from its paint, because this runs before layout, when
        // getWidth would not yet be set.
        String supportText = tvSupport.getText().toString();
        Rect bounds = new Rect();
        TextPaint paint = tvSupport.getPaint();
        paint.getTextBounds(supportText, 0, supportText.length(), bounds);
        int textW = bounds.width();
        int cumulativeW = 0;
        int cumulativeH = 0;
        for (PayDetailResponse.PayDesc payDesc : payDetailResponse.getPayDesc()) {
            PayMethodView payMethodView = new PayMethodView(this, payDesc);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            payMethodView.setLayoutParams(layoutParams);

            if ((cumulativeW + payMethodView.getViewWidth()) > (DisplayUtil.dp2px(this, 315) - DisplayUtil.dp2px(this, 60) - textW)) {
                layoutParams.leftMargin = 0;
                cumulativeW = (int) (0 + payMethodView.getViewWidth());//换行，直接设置当前的宽度
                cumulativeH = (int) (cumulativeH + (payMethodView.getViewHeight() + DisplayUtil.dp2px(this, 10)));//累加多一行的高度(行间距为10)，达到换行效果
                layoutParams.topMargin = cumulativeH;
            } else {
                layoutParams.leftMargin = cumulativeW;
                layoutParams.topMargin = cumulativeH;
                cumulativeW = (int) (cumulativeW + payMethodView.getViewWidth());//累加

            }

            rlPayMethod.addView(payMethodView);

        }
    }

    /**
     * Any return from the success screen, whatever its result code, closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SUCCESS)
            finishThis();
    }

    @Override
    protected void initListener() {
        // Both ways out, this button and back, report RESULT_OK before closing.
        setTitleLeftClickListener(v -> {
            setResult(RESULT_OK);
            finishThis();
        });
    }

    /**
     * Does not call super, so back always goes through the same RESULT_OK close as the title
     * button.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finishThis();
    }
}
