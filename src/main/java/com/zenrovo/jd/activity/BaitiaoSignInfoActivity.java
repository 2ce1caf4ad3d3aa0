/*
 * Shows a merchant's signing details on a read-only screen. Setup posts a query, stores the
 * response data in merchantInfo and fills the text views from it. The agreement row appears only
 * when that data carries a contract URL, and tapping the agreement text opens the URL in
 * WebViewTwoActivity. merchantInfo stays null until the success callback delivers a response, so
 * the display step and the click handler both check it first.
 */
package com.zenrovo.jd.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.baitiao.QueryMerchantInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

public class BaitiaoSignInfoActivity extends BaseActivity {

	@BindView(R.id.tv_business_name) TextView    tvBusinessName;
	@BindView(R.id.tv_business_code) TextView    tvBusinessCode;
	@BindView(R.id.tv_end_time) TextView    tvEndTime;
	@BindView(R.id.rl_agreement) RelativeLayout    rlAgreement;
	@BindView(R.id.tv_agreement) TextView          tvAgreement;
	@BindView(R.id.tv_company_address) TextView    tvCompanyAddress;
	@BindView(R.id.tv_company_contact_name) TextView    tvCompanyContactName;
	@BindView(R.id.tv_company_contact_mobile) TextView    tvCompanyContactMobile;
	@BindView(R.id.tv_company_contact_email) TextView    tvCompanyContactEmail;
	@BindView(R.id.tv_shop_address) TextView    tvShopAddress;
	@BindView(R.id.tv_shop_name) TextView    tvShopName;
	@BindView(R.id.tv_shop_contact_mobile) TextView tvShopContactMobile;
	@BindView(R.id.tv_shop_contact_email) TextView    tvShopContactEmail;
	@BindView(R.id.ll_form) LinearLayout              llForm;

	/**
	 * Holds the last merchant data delivered by the query. It is null until then, and both
	 * showMerchantInfo and onViewClicked read it.
	 */
	private QueryMerchantInfoResponse merchantInfo;
	@Override protected void initView() {
		setContentView(R.layout.activity_baitiao_sign_info);
		setWhiteTitleBar("京东白条申请");

		// The request completes asynchronously, so the views show their layout defaults until the
		// callback fills them.
		getMerchantInfo();
	}

	@Override protected void initListener() {

	}

	private void getMerchantInfo() {

		// The tag ties the request to this activity within OkGo.
		PostRequest<BaseResponse<QueryMerchantInfoResponse>> request = OkGo.<BaseResponse<QueryMerchantInfoResponse>>post("https://203.0.113.10/api/api/app/white/merchant/queryMerchantInfo").tag(this);
		JsonCallback<BaseResponse<QueryMerchantInfoResponse>> callback = new JsonCallback<BaseResponse<QueryMerchantInfoResponse>>(BaitiaoSignInfoActivity.this) {

			@Override protected void success(BaseResponse<QueryMerchantInfoResponse> response) {
				if (response != null) {
					// getData may be null, and then showMerchantInfo returns early and the views
					// keep whatever they showed before.
					merchantInfo = response.getData();
					showMerchantInfo();
				}
			}
		};
		request.execute(callback);
	}

	private void showMerchantInfo() {
		if(merchantInfo == null) {
			return;
		}
		tvBusinessName.setText(merchantInfo.getCompanyName());
		tvBusinessCode.setText(merchantInfo.getMerchantNo());
		tvEndTime.setText(merchantInfo.getContractDate());

		// A contract URL that is null or "" gives GONE, which removes the row from the layout. Any
		// non-empty URL gives VISIBLE.
		if(!TextUtils.isEmpty(merchantInfo.getContractUrl())) {
			rlAgreement.setVisibility(View.VISIBLE);
		} else {
			rlAgreement.setVisibility(View.GONE);
		}

		tvCompanyAddress.setText(merchantInfo.getCompanyAddress());
		tvCompanyContactName.setText(merchantInfo.getCompanyContactName());
		tvCompanyContactMobile.setText(merchantInfo.getCompanyContactPhone());
		tvCompanyContactEmail.setText(merchantInfo.getCompanyContactEmail());

		tvShopAddress.setText(merchantInfo.getStoreAddress());
		tvShopName.setText(merchantInfo.getStoreContactName());
		tvShopContactMobile.setText(merchantInfo.getStoreContactPhone());
		tvShopContactEmail.setText(merchantInfo.getStoreContactEmail());
	}

	/**
	 * A tap before the response arrives, or with no contract URL, does nothing. The check matters
	 * because the text exists even while its row is hidden.
	 */
	@OnClick(R.id.tv_agreement) public void onViewClicked() {
		if(merchantInfo != null  && !TextUtils.isEmpty(merchantInfo.getContractUrl())) {
			WebViewTwoActivity.start(this, new WebViewTwoActivity.WebViewData(merchantInfo.getContractUrl()));
		}
	}
}
