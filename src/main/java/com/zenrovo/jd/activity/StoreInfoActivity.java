/*
 * Shows one store's details read-only. The "id" extra from the launching intent drives a single
 * POST request, the response data is kept in storeInfo, and showStoreInfo fills the bound views
 * from it. The three image rows only show whether an image exists; tapping one opens
 * MerchantImgActivity with a type code and that image's URL. The view fields are filled by
 * ButterKnife.bind in onCreate. storeInfo stays null until a request succeeds, so the click
 * handler checks it before reading URLs.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.SignBusinessShopInfo;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

/**
 * 门店信息
 */
public class StoreInfoActivity extends BaseActivity {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_district)
    TextView tvShopDistrict;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R.id.tv_contact_email)
    TextView tvContactEmail;
    @BindView(R.id.tv_shop_image)
    TextView tvShopImage;
    @BindView(R.id.rl_shop_image)
    RelativeLayout rlShopImage;
    @BindView(R.id.tv_pay_image)
    TextView tvPayImage;
    @BindView(R.id.rl_pay_image)
    RelativeLayout rlPayImage;
    @BindView(R.id.tv_inside_image)
    TextView tvInsideImage;
    @BindView(R.id.rl_inside_image)
    RelativeLayout rlInsideImage;

    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;

    /**
     * Store id taken from the "id" intent extra; when it is null or empty no request is sent at
     * all.
     */
    private String id;
    /**
     * Data from the last successful response. It is null before then, and also when the response
     * carried no data.
     */
    private SignBusinessShopInfo storeInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the annotated view fields to this activity. Until this runs, those fields are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_store_info);
        setWhiteTitleBar("门店资料");
        id = getIntent().getStringExtra("id");
        // Loading starts as soon as the view is set up, so the screen shows the layout's defaults
        // until the response arrives.
        getStoreDetail();
    }

    private void getStoreDetail() {
        // Without an id, storeInfo stays null and showStoreInfo is never reached, so the form
        // keeps the visibility the layout gives it.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The request is tagged with this activity so it can be found or cancelled by that tag.
        // JsonCallback parses the body into BaseResponse before success is called.
        OkGo.<BaseResponse<SignBusinessShopInfo>>post("https://203.0.113.10/api/api/app/white/merchant/storeDetail")
                .tag(this)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse<SignBusinessShopInfo>>(this) {
                    @Override
                    protected void success(BaseResponse<SignBusinessShopInfo> response) {
                        if (response != null) {
                            // getData may itself be null; in that case showStoreInfo returns early
                            // and the form is not revealed.
                            storeInfo = response.getData();
                            showStoreInfo();
                        }
                    }
                });
    }

    private void showStoreInfo() {
        if(storeInfo == null) {
            return;
        }
        tvShopName.setText(storeInfo.getShopName());
        // The district shows only when all six code and name fields are non-empty. For example,
        // names "A", "B" and "C" with every code present give "A-B-C". If any one piece is
        // missing, the text is blank rather than partial.
        if (TextUtils.isEmpty(storeInfo.getProvinceCode()) || TextUtils.isEmpty(storeInfo.getCityCode()) || TextUtils.isEmpty(storeInfo.getCountryCode())
                || TextUtils.isEmpty(storeInfo.getProvince()) || TextUtils.isEmpty(storeInfo.getCity()) || TextUtils.isEmpty(storeInfo.getCountry())) {
            tvShopDistrict.setText("");
        } else {
            tvShopDistrict.setText(storeInfo.getProvince() + "-" + storeInfo.getCity() + "-" + storeInfo.getCountry());
        }
        tvDetailAddress.setText(storeInfo.getDescAddress());
        tvContactName.setText(storeInfo.getContact());
        tvContactMobile.setText(storeInfo.getContactMobile());
        tvContactEmail.setText(storeInfo.getContactEMail());
        // Each image row shows a fixed marker text when a URL is present and stays blank
        // otherwise; the URL itself is used only when the row is clicked.
        tvShopImage.setText(TextUtils.isEmpty(storeInfo.getShopImage()) ? "" : "已上传");
        tvPayImage.setText(TextUtils.isEmpty(storeInfo.getCheckstandImage()) ? "" : "已上传");
        tvInsideImage.setText(TextUtils.isEmpty(storeInfo.getShopInternalImage()) ? "" : "已上传");

        // Empty username or password rows are hidden, not shown blank. A later reload with empty
        // values also hides rows that were shown before.
        if (!TextUtils.isEmpty(storeInfo.getUsername())) {
            rlUsername.setVisibility(View.VISIBLE);
            tvUsername.setText(storeInfo.getUsername());
        } else {
            rlUsername.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(storeInfo.getPassword())) {
            rlPassword.setVisibility(View.VISIBLE);
            tvPassword.setText(storeInfo.getPassword());
        } else {
            rlPassword.setVisibility(View.GONE);
        }

        // The form container is revealed only after all fields above have been filled.
        llForm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Type codes 4, 5 and 6 tell MerchantImgActivity which image is meant. url_1 carries that
     * image's URL, or null if the data has not loaded yet.
     */
    @OnClick({R.id.rl_shop_image, R.id.rl_pay_image, R.id.rl_inside_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_image:
                startActivity(new Intent(this, MerchantImgActivity.class)
                        .putExtra("type", 4)
                        .putExtra("url_1", storeInfo != null ? storeInfo.getShopImage(): null));
                break;
            case R.id.rl_pay_image:
                startActivity(new Intent(this, MerchantImgActivity.class)
                        .putExtra("type", 5)
                        .putExtra("url_1", storeInfo != null ? storeInfo.getCheckstandImage() : null));
                break;
            case R.id.rl_inside_image:
                startActivity(new Intent(this, MerchantImgActivity.class)
                        .putExtra("type", 6)
                        .putExtra("url_1", storeInfo != null ? storeInfo.getShopInternalImage() : null));
                break;
        }
    }
}
