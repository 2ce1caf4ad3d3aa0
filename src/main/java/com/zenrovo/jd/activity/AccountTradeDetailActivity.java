/*
 * Shows the details of one account trade and lets the user refund it. initView reads the trade id
 * from the intent and requests the detail, which is stored in tradeDetail; showDetail then fills
 * in the icon, amount, type text, key/value rows, refund button and barcode. A refund takes three
 * steps: tapping tv_refund opens a confirmation dialog, its OK button opens a RefundDialog, and
 * that dialog's OK button calls refund with the amount and password entered. A successful refund
 * either reloads the detail under a new id or finishes with RESULT_OK. The refunded flag decides
 * which result code the caller gets when the user leaves.
 */
package com.zenrovo.jd.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.vondear.rxfeature.tool.RxBarCode;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.AccountDetailValueAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.AccountTradeDetailResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.utils.DisplayUtil;
import com.zenrovo.jd.view.FullyLinearLayoutManager;
import com.zenrovo.jd.view.custom.RoundImageView;
import com.zenrovo.jd.view.dialog.CommonDialog;
import com.zenrovo.jd.view.dialog.RefundDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 账目详情
 */
public class AccountTradeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type_desc)
    TextView tvTypeDesc;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bar_code)
    LinearLayout llBarCode;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    /**
     * Backed by valueList, so new rows reach the screen only by changing that list in place and
     * then calling notifyDataSetChanged.
     */
    private AccountDetailValueAdapter adapter;
    private String id;
    /**
     * The adapter holds this same instance, so it must be cleared and refilled rather than
     * replaced.
     */
    private List<AccountTradeDetailResponse.KeyValue> valueList = new ArrayList<>();
    private AccountTradeDetailResponse tradeDetail;
    private CommonDialog refundConfirmDialog;
    private RefundDialog refundDialog;
    /**
     * Set after a successful refund response. Back press and the title's left button read it to
     * return RESULT_OK instead of RESULT_CANCELED.
     */
    private boolean refunded = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_trade_detail);
        setWhiteTitleBar("账目详情");
        showTitleUnderline();
        adapter = new AccountDetailValueAdapter(valueList);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
        // This is null if the extra is missing; getAccountTradeDetail then shows the failure toast
        // and sends no request.
        id = getIntent().getStringExtra("id");
        getAccountTradeDetail();
    }

    /**
     * 获取账目详情
     */
    private void getAccountTradeDetail() {
        // A null or empty id hides the top block and shows an error without calling the server.
        if (TextUtils.isEmpty(id)) {
            showMessageToast("账目详情获取失败");
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            // The request is tagged with this activity, so OkGo can cancel it by that tag.
            OkGo.<BaseResponse<AccountTradeDetailResponse>>post("https://203.0.113.10/api/api/app/account/detail")
                    .tag(this)
                    .params("id", id)
                    .execute(new JsonCallback<BaseResponse<AccountTradeDetailResponse>>(this) {

                        @Override
                        protected void success(BaseResponse<AccountTradeDetailResponse> response) {
                            // A null response leaves the screen as it was; null data inside a
                            // response is handled by showDetail.
                            if (response != null) {
                                tradeDetail = response.getData();
                                showDetail();
                            }
                        }

                    });
        }
    }

    private void showDetail() {
        if (tradeDetail == null) {
            showMessageToast("账目详情获取失败");
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            // The image is loaded only when a URL is present; otherwise ivIcon keeps its current
            // content.
            if (!TextUtils.isEmpty(tradeDetail.getImage())) {
                Picasso.get().load(tradeDetail.getImage()).fit().into(ivIcon);
            }
            tvMoney.setText(tradeDetail.getAmount());
            tvTypeDesc.setText(tradeDetail.getTypeDesc());
            // Clearing first stops a reload from duplicating rows; a null value list from the
            // server leaves the list empty.
            valueList.clear();
            if (tradeDetail.getValueList() != null) {
                valueList.addAll(tradeDetail.getValueList());
            }
            adapter.notifyDataSetChanged();
            // The null check must come before unboxing. For example, refundBtn 1 shows the button,
            // while 0 or null hides it.
            if (tradeDetail.getRefundBtn() != null && tradeDetail.getRefundBtn() == 1) {
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                tvRefund.setVisibility(View.GONE);
            }


            // The barcode is drawn only for a non-empty third-party number, at 300 by 60 dp
            // converted to pixels for this screen.
            if (!TextUtils.isEmpty(tradeDetail.getThirdNo())) {
                llBarCode.setVisibility(View.VISIBLE);
                tvBarCode.setText(tradeDetail.getThirdNo());
                // 生成条形码
                Bitmap barCode = RxBarCode.createBarCode(tradeDetail.getThirdNo(), DisplayUtil.dp2px(this, 300), DisplayUtil.dp2px(this, 60), Color.WHITE, Color.BLACK);
                ivBarCode.setImageBitmap(barCode);
            } else {
                llBarCode.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Blocks overlapping refund requests. It is set just before the post and cleared in onFinish.
     */
    boolean refunding = false;

    // 退款
    private void refund(String refundMoney, String refundPassword) {
        // Taps made while a refund is in flight are ignored silently.
        if (refunding) return;
        // Amount is checked before password, so only one prompt is shown at a time.
        if (TextUtils.isEmpty(refundMoney)) {
            showMessageToast("请输入退款金额");
        } else if (TextUtils.isEmpty(refundPassword)) {
            showMessageToast("请输入退款密码");
        } else {
            refunding = true;
            OkGo.<BaseResponse<Long>>post("https://203.0.113.10/api/api/app/account/refund")
                    .tag(this)
                    .params("id", id)
                    .params("amount", refundMoney)
                    .params("pwd", refundPassword)
                    .execute(new JsonCallback<BaseResponse<Long>>(this) {

                        @Override
                        protected void success(BaseResponse<Long> response) {
                            if (response != null) {
                                // A non-null id points at a new record, for example 1024 becomes
                                // id "1024" and its detail is reloaded; null means finish with
                                // RESULT_OK.
                                Long newId = response.getData();
                                showMessageToast("退款成功");
                                if (newId != null) {
                                    id = String.valueOf(newId);
                                    getAccountTradeDetail();
                                } else {
                                    setResult(Activity.RESULT_OK);
                                    finishThis();
                                }
                                // The flag is set after either branch, so leaving later still
                                // reports RESULT_OK.
                                refunded = true;
                                // The dialog is dismissed only if it was created, the activity is
                                // not finishing, and it is still showing.
                                if (refundDialog != null && !isFinishing() && refundDialog.isShowing()) {
                                    refundDialog.dismiss();
                                }
                                getAccountTradeDetail();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // OkGo calls onFinish after both success and error, so the guard is
                            // always released.
                            refunding = false;
                            super.onFinish();
                        }
                    });
        }
    }

    // 显示退款对话框
    private void showRefundDialog() {
        // The dialog is created lazily and reused; its listeners and refundable amount are set
        // again on every show.
        if (refundDialog == null) {
            refundDialog = new RefundDialog(this);
        }
        // The refundable amount is updated only when the detail supplies one; otherwise the dialog
        // keeps its previous value.
        if (tradeDetail != null && !TextUtils.isEmpty(tradeDetail.getCanRefundAmount())) {
            refundDialog.setCanRefundMoney(tradeDetail.getCanRefundAmount());
        }
        // The dialog stays open while refund validates and sends the request; it is dismissed only
        // on success.
        refundDialog.setOnOkButtonClickListener(v -> refund(refundDialog.getMoney(), refundDialog.getPassword()))
                .setOnCancelButtonClickListener(v -> {
                    if (!isFinishing() && refundDialog.isShowing()) {
                        refundDialog.dismiss();
                    }
                });
        if (!isFinishing()) {
            refundDialog.show();
        }
    }

    @Override
    protected void initListener() {
        // Behaves the same as onBackPressed: the result code depends on whether a refund
        // succeeded.
        setTitleLeftClickListener(v -> {
            if (refunded) {
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finishThis();
        });
    }

    /**
     * A confirmation step comes before the refund dialog; declining just closes this dialog.
     */
    @OnClick(R.id.tv_refund)
    public void onViewClicked() {
        if (refundConfirmDialog == null) {
            refundConfirmDialog = new CommonDialog(this);
        }
        refundConfirmDialog.setOk("确定").setCancel("取消")
                .showOkBtn(true).showCancelBtn(true)
                .setTitle("是否确定对此订单进行退款操作")
                .setOkTextColor(R.color.text_red)
                .setOnOkButtonClickListener(v -> {
                    if (refundConfirmDialog.isShowing()) {
                        refundConfirmDialog.dismiss();
                    }
                    showRefundDialog();
                }).setOnCancelButtonClickListener(v -> {
            if (refundConfirmDialog.isShowing()) {
                refundConfirmDialog.dismiss();
            }
        });
        if (!isFinishing()) {
            refundConfirmDialog.show();
        }
    }

    /**
     * Hides the top block and redraws the barcode at the same 300 by 60 dp size, leaving only the
     * barcode section visible.
     */
    @OnClick(R.id.ll_bar_code)
    public void showFullBarCode() {
        if (!TextUtils.isEmpty(tradeDetail.getThirdNo())) {
            llTop.setVisibility(View.GONE);
            tvBarCode.setText(tradeDetail.getThirdNo());
            // 生成条形码
            Bitmap barCode = RxBarCode.createBarCode(tradeDetail.getThirdNo(), DisplayUtil.dp2px(this, 300), DisplayUtil.dp2px(this, 60), Color.WHITE, Color.BLACK);
            ivBarCode.setImageBitmap(barCode);
        } else {
            llBarCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The refund dialog is dismissed before the activity is torn down so its window does not
        // outlive the activity.
        if (refundDialog != null && refundDialog.isShowing()) {
            refundDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (refunded) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finishThis();
    }
}
