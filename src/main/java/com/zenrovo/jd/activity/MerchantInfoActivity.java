/*
 * Loads one merchant's registration record from the server and shows it as a read-only form, with
 * links to view the uploaded document images. initView sets the layout and title, then starts a
 * POST request. Its success callback stores the response data in merchantInfo and calls
 * showMerchantInfo, which fills every text row from that field. The click handler reads the same
 * field, so a tap before the response arrives opens the image screen with null URLs instead of
 * crashing.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.SignBusinessInfo;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

public class MerchantInfoActivity extends BaseActivity {

    /**
     * Holds the last successful response's data. It stays null until a response arrives, and it is
     * set back to null if a response carries no data.
     */
    private SignBusinessInfo merchantInfo;

    /**
     * Each view below is bound by ButterKnife to the matching resource id. showMerchantInfo writes
     * the text rows, and the rl_*_image rows are the click targets handled in onViewClicked.
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R.id.tv_contact_email)
    TextView tvContactEmail;
    @BindView(R.id.tv_contact_address)
    TextView tvContactAddress;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_business_district)
    TextView tvBusinessDistrict;
    @BindView(R.id.tv_business_unicode)
    TextView tvBusinessUnicode;
    @BindView(R.id.tv_business_scope)
    TextView tvBusinessScope;
    @BindView(R.id.tv_business_address)
    TextView tvBusinessAddress;
    @BindView(R.id.tv_business_expire_type)
    TextView tvBusinessExpireType;
    @BindView(R.id.tv_business_expire_time)
    TextView tvBusinessExpireTime;
    @BindView(R.id.tv_boss_name)
    TextView tvBossName;
    @BindView(R.id.tv_boss_idcard_no)
    TextView tvBossIdcardNo;
    @BindView(R.id.tv_boss_idcard_starttime)
    TextView tvBossIdcardStarttime;
    @BindView(R.id.tv_boss_idcard_endtime)
    TextView tvBossIdcardEndtime;
    @BindView(R.id.tv_boss_bankcard_no_private)
    TextView tvBossBankcardNoPrivate;
    @BindView(R.id.tv_boss_bankcard_bank_name_private)
    TextView tvBossBankcardBankNamePrivate;
    @BindView(R.id.tv_boss_bankcard_bank_detail_private)
    TextView tvBossBankcardBankDetailPrivate;
    @BindView(R.id.tv_boss_bankcard_mobile_private)
    TextView tvBossBankcardMobilePrivate;
    @BindView(R.id.tv_boss_bankcard_no_public)
    TextView tvBossBankcardNoPublic;
    @BindView(R.id.tv_boss_bankcard_bank_name_public)
    TextView tvBossBankcardBankNamePublic;
    @BindView(R.id.tv_boss_bankcard_bank_detail_public)
    TextView tvBossBankcardBankDetailPublic;
    @BindView(R.id.tv_boss_bankcard_mobile_public)
    TextView tvBossBankcardMobilePublic;
    @BindView(R.id.tv_licence_image)
    TextView tvLicenceImage;
    @BindView(R.id.tv_account_licence_image)
    TextView tvAccountLicenceImage;
    @BindView(R.id.tv_boss_idcard_image)
    TextView tvBossIdcardImage;
    @BindView(R.id.tv_boss_bankcard_image)
    TextView tvBossBankcardImage;
    @BindView(R.id.tv_boss_with_idcard_image)
    TextView tvBossWithIdcardImage;
    @BindView(R.id.tv_other_payment)
    TextView tvOtherPayment;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_boss_idcard_image_title)
    TextView tvBossIdcardImageTitle;
    @BindView(R.id.tv_boss_bankcard_public_title)
    TextView tvBossBankcardPublicTitle;
    @BindView(R.id.ll_boss_bankcard_private)
    LinearLayout llBossBankcardPrivate;
    @BindView(R.id.tv_boss_bankcard_image_title)
    TextView tvBossBankcardImageTitle;
    @BindView(R.id.tv_boss_with_idcard_image_title)
    TextView tvBossWithIdcardImageTitle;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.ll_boss_bankcard_private_title)
    TextView llBossBankcardPrivateTitle;
    @BindView(R.id.ll_boss_bankcard_public)
    LinearLayout llBossBankcardPublic;
    @BindView(R.id.rl_business_expire_time)
    RelativeLayout rlBusinessExpireTime;
    @BindView(R.id.rl_business_expire_type)
    RelativeLayout rlBusinessExpireType;
    @BindView(R.id.rl_business_district)
    RelativeLayout rlBusinessDistrict;
    @BindView(R.id.rl_licence_image)
    RelativeLayout rlLicenceImage;
    @BindView(R.id.iv_licence_image)
    ImageView ivLicenceImage;
    @BindView(R.id.rl_account_licence_image)
    RelativeLayout rlAccountLicenceImage;
    @BindView(R.id.iv_account_licence_image)
    ImageView ivAccountLicenceImage;
    @BindView(R.id.rl_boss_idcard_image)
    RelativeLayout rlBossIdcardImage;
    @BindView(R.id.iv_boss_idcard_image)
    ImageView ivBossIdcardImage;
    @BindView(R.id.rl_boss_bankcard_image)
    RelativeLayout rlBossBankcardImage;
    @BindView(R.id.iv_boss_bankcard_image)
    ImageView ivBossBankcardImage;
    @BindView(R.id.rl_boss_with_idcard_image)
    RelativeLayout rlBossWithIdcardImage;
    @BindView(R.id.iv_boss_with_idcard_image)
    ImageView ivBossWithIdcardImage;
    @BindView(R.id.rl_boss_idcard_starttime)
    RelativeLayout rlBossIdcardStarttime;
    @BindView(R.id.rl_boss_idcard_endtime)
    RelativeLayout rlBossIdcardEndtime;

    /**
     * The layout and title are set before the request starts, so the bound views exist by the time
     * the callback fills them.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_merchant_info);
        setWhiteTitleBar("商户资料");

        getMerchantInfo();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sends a POST with no parameters and tags it with this activity, so OkGo can cancel it by
     * tag. The response body is parsed as a BaseResponse wrapping a SignBusinessInfo.
     */
    private void getMerchantInfo() {
        OkGo.<BaseResponse<SignBusinessInfo>>post("https://203.0.113.10/api/api/app/merchant/queryMerchantInfo")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<SignBusinessInfo>>(this) {
                    @Override
                    protected void success(BaseResponse<SignBusinessInfo> response) {
                        // A null response is ignored and the form keeps whatever it showed before.
                        // A non-null response always overwrites merchantInfo, even when its data
                        // is null; in that case showMerchantInfo draws nothing.
                        if (response != null) {
                            merchantInfo = response.getData();
                            showMerchantInfo();
                        }
                    }
                });
    }

    private void showMerchantInfo() {
        // Nothing is drawn without data, so an empty response leaves the layout defaults in place.
        if (this.merchantInfo != null) {
            // An empty or null company type skips the whole block, so the type row and the five
            // section titles keep their layout text.
            if (!TextUtils.isEmpty(merchantInfo.getCompanyType())) {
                // Only the exact string "0" gets the individual-business wording, which uses
                // "operator" in the titles. Any other non-empty value gets the enterprise wording,
                // which uses "legal representative". For example, "1" and "2" both show the
                // enterprise labels.
                if("0".equals(merchantInfo.getCompanyType())){
                    tvType.setText("个体商户");
                    tvBossIdcardImageTitle.setText("经营者身份证照片");
                    llBossBankcardPrivateTitle.setText("对私经营者银行卡信息");
                    tvBossBankcardPublicTitle.setText("对公经营者银行卡信息");
                    tvBossBankcardImageTitle.setText("经营者银行卡照片");
                    tvBossWithIdcardImageTitle.setText("经营者手持身份证照片");
                }else{
                    tvType.setText("企业商户");
                    tvBossIdcardImageTitle.setText("法人身份证照片");
                    llBossBankcardPrivateTitle.setText("对私法人银行卡信息");
                    tvBossBankcardPublicTitle.setText("对公法人银行卡信息");
                    tvBossBankcardImageTitle.setText("法人银行卡照片");
                    tvBossWithIdcardImageTitle.setText("法人手持身份证照片");
                }
            }
            // Each plain field is copied straight into its row. A null getter result is passed to
            // setText, and a TextView shows null as empty text.
            tvAgent.setText(merchantInfo.getAgentName());
            tvContactName.setText(merchantInfo.getUserName());
            tvContactMobile.setText(merchantInfo.getUserMobile());
            tvContactEmail.setText(merchantInfo.getUserEMail());
            tvContactAddress.setText(merchantInfo.getUserAddress());
            tvBusinessName.setText(merchantInfo.getBusinessName());
            tvBusinessDistrict.setText(merchantInfo.getBusinessRegion());
            tvBusinessUnicode.setText(merchantInfo.getCrediCode());
            tvBusinessScope.setText(merchantInfo.getScopeBusiness());
            tvBusinessAddress.setText(merchantInfo.getBusinessAddress());
            tvBossName.setText(merchantInfo.getLegalPersonName());
            tvBossIdcardNo.setText(merchantInfo.getLegalPersonUserCode());
            // The start and end dates are shown exactly as the server sends them, with no parsing
            // or formatting.
            tvBossIdcardStarttime.setText(merchantInfo.getUserCodeValiditystartDate());
            tvBossIdcardEndtime.setText(merchantInfo.getUserCodeValidityEndDate());
            // The four Private-prefixed getters fill the personal-account rows. The unprefixed
            // getters in the next four lines fill the corporate-account rows.
            tvBossBankcardNoPrivate.setText(merchantInfo.getPrivateBankCode());
            tvBossBankcardBankNamePrivate.setText(merchantInfo.getPrivateOpenAccBank());
            tvBossBankcardBankDetailPrivate.setText(merchantInfo.getPrivateOpenAccBarnchBank());
            tvBossBankcardMobilePrivate.setText(merchantInfo.getPrivateBankReserveMobile());
            tvBossBankcardNoPublic.setText(merchantInfo.getBankCode());
            tvBossBankcardBankNamePublic.setText(merchantInfo.getOpenAccBank());
            tvBossBankcardBankDetailPublic.setText(merchantInfo.getOpenAccBarnchBank());
            tvBossBankcardMobilePublic.setText(merchantInfo.getBankReserveMobile());
            // The document rows never show the image itself. They only show a marker ("已上传",
            // uploaded) when the URL is non-empty, and blank text when it is null or "".
            if(TextUtils.isEmpty(merchantInfo.getBusinessLicenseImage())){
                tvLicenceImage.setText("");
            }else{
                tvLicenceImage.setText("已上传");
            }
            if(TextUtils.isEmpty(merchantInfo.getOpenAccountImage())){
                tvAccountLicenceImage.setText("");
            }else{
                tvAccountLicenceImage.setText("已上传");
            }
            // The ID card row counts as uploaded only when both sides are present. For example,
            // side A set with side B empty gives a blank row.
            if(TextUtils.isEmpty(merchantInfo.getLegalOersonIDCardAImage())||TextUtils.isEmpty(merchantInfo.getLegalOersonIDCardBImage())){
                tvBossIdcardImage.setText("");
            }else{
                tvBossIdcardImage.setText("已上传");
            }
            if(TextUtils.isEmpty(merchantInfo.getLegalBankCardUrl())){
                tvBossBankcardImage.setText("");
            }else{
                tvBossBankcardImage.setText("已上传");
            }
            if(TextUtils.isEmpty(merchantInfo.getHoldingLegalIDCardUrl())){
                tvBossWithIdcardImage.setText("");
            }else{
                tvBossWithIdcardImage.setText("已上传");
            }
        }

    }

    /**
     * Every image row opens MerchantImgActivity with an integer "type" extra and the image URL in
     * "url_1". The type values used here are 1, 2, 3, 7 and 8, and the receiving screen decides
     * what each one means.
     */
    @OnClick({R.id.rl_licence_image, R.id.rl_account_licence_image, R.id.rl_boss_idcard_image, R.id.rl_boss_bankcard_image, R.id.rl_boss_with_idcard_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each case checks merchantInfo for null inline. A tap before the request finishes
            // passes a null URL rather than throwing.
            case R.id.rl_licence_image:
                startActivity(new Intent(this, MerchantImgActivity.class).putExtra("type", 1).putExtra("url_1", merchantInfo != null ? merchantInfo.getBusinessLicenseImage() : null));
                break;
            case R.id.rl_account_licence_image:
                startActivity(new Intent(this, MerchantImgActivity.class).putExtra("type", 2).putExtra("url_1", merchantInfo != null ? merchantInfo.getOpenAccountImage() : null));
                break;
            case R.id.rl_boss_idcard_image:
                // The ID card is the only case that sends two URLs: side A as url_1 and side B as
                // url_2. Its title is read from the label's current text, so it carries the
                // operator or legal-representative wording only after showMerchantInfo has set it.
                startActivity(new Intent(this, MerchantImgActivity.class).putExtra("type", 3).putExtra("url_1", merchantInfo == null ? null : merchantInfo.getLegalOersonIDCardAImage()).putExtra("url_2", merchantInfo != null ? merchantInfo.getLegalOersonIDCardBImage() : null).putExtra("title", tvBossIdcardImageTitle.getText()));
                break;
            case R.id.rl_boss_bankcard_image:
                // The title comes from the on-screen label for the same reason as the ID card
                // case. The licence rows in cases 1 and 2 send no title at all.
                startActivity(new Intent(this, MerchantImgActivity.class).putExtra("type", 7).putExtra("url_1", merchantInfo != null ? merchantInfo.getLegalBankCardUrl() : null).putExtra("title", tvBossBankcardImageTitle.getText()));
                break;
            case R.id.rl_boss_with_idcard_image:
                startActivity(new Intent(this, MerchantImgActivity.class).putExtra("type", 8).putExtra("url_1", merchantInfo != null ? merchantInfo.getHoldingLegalIDCardUrl() : null).putExtra("title", tvBossWithIdcardImageTitle.getText()));
                break;
        }
    }
}
