/*
 * Runs the first step of a merchant signing form: it loads a draft SignBusinessInfo, shows it in
 * the bound views, and writes every edit back to the draft and to a per-user JSON cache. initPage
 * picks where the draft comes from (a server query or the cache), attaches one shared TextWatcher
 * to the edit texts and fills the form through showCacheInfo. The agent list, the two-choice
 * dialogs, the date picker and the area and image screens each change one field, then call
 * cacheBusinessInfo and showCacheInfo so the cache and the views follow the draft. The Next click
 * runs checkForm and moves the host SignActivity on only when every check passes, or after the
 * user deletes a half-filled optional bank block.
 */
package com.zenrovo.jd.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.ChooseAreaActivity;
import com.zenrovo.jd.activity.SignActivity;
import com.zenrovo.jd.activity.SignUploadImgActivity;
import com.zenrovo.jd.adapter.ChooseAgentAdapter;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.request.SignBusinessInfo;
import com.zenrovo.jd.model.response.AgentListResponse;
import com.zenrovo.jd.model.response.AreaListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.dialog.ChooseListDialog;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lifecycle order matters: initFragment supplies the layout, and initPage runs once the views are
 * bound. After that, click handlers, dialog callbacks, picker callbacks and onActivityResult all
 * change the same signBusinessInfo instance, so any new input path should end with
 * cacheBusinessInfo followed by showCacheInfo, as the existing ones do.
 */
public class SignStepOneFragment extends BaseFragment {


    /**
     * ButterKnife fills these fields from the ids in fragment_sign_step_one. They stay null until
     * binding has run, so nothing in this class touches them before initPage.
     */
    @BindView(R.id.rl_agent)
    RelativeLayout rlAgent;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.iv_other_payment)
    ImageView ivOtherPayment;
    @BindView(R.id.iv_type_skip)
    ImageView ivTypeSkip;
    @BindView(R.id.iv_business_district)
    ImageView ivBusinessDistrict;
    @BindView(R.id.iv_business_expire_type)
    ImageView ivBusinessExpireType;
    @BindView(R.id.iv_business_expire_time)
    ImageView ivBusinessExpireTime;
    @BindView(R.id.rl_other_payment)
    RelativeLayout rlOtherPayment;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_mobile)
    EditText etContactMobile;
    @BindView(R.id.et_contact_email)
    EditText etContactEmail;
    @BindView(R.id.et_contact_address)
    EditText etContactAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_other_payment)
    TextView tvOtherPayment;
    @BindView(R.id.tv_business_district)
    TextView tvBusinessDistrict;
    @BindView(R.id.tv_business_expire_time)
    TextView tvBusinessExpireTime;
    @BindView(R.id.et_business_name)
    EditText etBusinessName;
    @BindView(R.id.et_business_unicode)
    EditText etBusinessUnicode;
    @BindView(R.id.et_business_scope)
    EditText etBusinessScope;
    @BindView(R.id.et_business_address)
    EditText etBusinessAddress;
    @BindView(R.id.tv_business_expire_type)
    TextView tvBusinessExpireType;
    @BindView(R.id.rl_business_expire_time)
    RelativeLayout rlBusinessExpireTime;
    @BindView(R.id.rl_business_district)
    RelativeLayout rlBusinessDistrict;
    @BindView(R.id.tv_open_bankcard)
    TextView tvOpenBankcard;
    @BindView(R.id.checkbox_open_bankcard)
    CheckBox checkboxOpenBankcard;
    @BindView(R.id.ll_open_bankcard)
    LinearLayout llOpenBankcard;
    @BindView(R.id.rl_business_expire_type)
    RelativeLayout rlBusinessExpireType;
    @BindView(R.id.et_boss_name)
    EditText etBossName;
    @BindView(R.id.et_boss_idcard_no)
    EditText etBossIdcardNo;
    /**
     * Despite its prefix this is a TextView. Only the date picker fills it, through showCacheInfo,
     * and it has no text watcher, so its value reaches the draft only through the picker callback.
     */
    @BindView(R.id.et_boss_idcard_starttime)
    TextView etBossIdcardStarttime;
    @BindView(R.id.rl_boss_idcard_starttime)
    RelativeLayout rlBossIdcardStarttime;
    @BindView(R.id.iv_boss_idcard_starttime)
    ImageView ivBossIdcardStarttime;
    @BindView(R.id.et_boss_idcard_endtime)
    TextView etBossIdcardEndtime;
    @BindView(R.id.rl_boss_idcard_endtime)
    RelativeLayout rlBossIdcardEndtime;
    @BindView(R.id.iv_boss_idcard_endtime)
    ImageView ivBossIdcardEndtime;
    /**
     * The four private-account edit texts pair one-to-one with the private bank fields of the
     * draft. For company type "0" checkForm requires all four; for type "1" they must be either
     * all empty or all filled.
     */
    @BindView(R.id.et_boss_bankcard_no_private)
    EditText etBossBankcardNoPrivate;
    @BindView(R.id.et_boss_bankcard_bank_name_private)
    EditText etBossBankcardBankNamePrivate;
    @BindView(R.id.et_boss_bankcard_bank_detail_private)
    EditText etBossBankcardBankDetailPrivate;
    @BindView(R.id.et_boss_bankcard_mobile_private)
    EditText etBossBankcardMobilePrivate;
    @BindView(R.id.tv_licence_image)
    TextView tvLicenceImage;
    @BindView(R.id.rl_licence_image)
    RelativeLayout rlLicenceImage;
    @BindView(R.id.tv_account_licence_image)
    TextView tvAccountLicenceImage;
    @BindView(R.id.rl_account_licence_image)
    RelativeLayout rlAccountLicenceImage;
    @BindView(R.id.tv_boss_idcard_image)
    TextView tvBossIdcardImage;
    @BindView(R.id.rl_boss_idcard_image)
    RelativeLayout rlBossIdcardImage;
    @BindView(R.id.tv_boss_bankcard_image)
    TextView tvBossBankcardImage;
    @BindView(R.id.rl_boss_bankcard_image)
    RelativeLayout rlBossBankcardImage;
    @BindView(R.id.tv_boss_with_idcard_image)
    TextView tvBossWithIdcardImage;
    @BindView(R.id.rl_boss_with_idcard_image)
    RelativeLayout rlBossWithIdcardImage;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_licence_image)
    ImageView ivLicenceImage;
    @BindView(R.id.iv_account_licence_image)
    ImageView ivAccountLicenceImage;
    @BindView(R.id.iv_boss_idcard_image)
    ImageView ivBossIdcardImage;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    /**
     * Wraps the public-account inputs; this class never changes its visibility, unlike the private
     * block below.
     */
    @BindView(R.id.ll_boss_bankcard_public)
    LinearLayout llBossBankcardPublic;
    /**
     * The settlement chooser in onViewClicked hides this private bank block for the public option
     * ("0") and shows it for the private option ("1").
     */
    @BindView(R.id.ll_boss_bankcard_private)
    LinearLayout llBossBankcardPrivate;
    @BindView(R.id.et_boss_bankcard_no_public)
    EditText etBossBankcardNoPublic;
    @BindView(R.id.et_boss_bankcard_bank_name_public)
    EditText etBossBankcardBankNamePublic;
    @BindView(R.id.et_boss_bankcard_bank_detail_public)
    EditText etBossBankcardBankDetailPublic;
    @BindView(R.id.et_boss_bankcard_mobile_public)
    EditText etBossBankcardMobilePublic;
    @BindView(R.id.tv_boss_bankcard_public_title)
    TextView tvBossBankcardPublicTitle;
    /**
     * A TextView despite its ll prefix. showCacheInfo swaps its text between the individual and
     * enterprise wording, which marks the private block as required or optional.
     */
    @BindView(R.id.ll_boss_bankcard_private_title)
    TextView llBossBankcardPrivateTitle;
    @BindView(R.id.tv_boss_idcard_image_title)
    TextView tvBossIdcardImageTitle;
    @BindView(R.id.tv_boss_bankcard_image_title)
    TextView tvBossBankcardImageTitle;
    @BindView(R.id.tv_boss_with_idcard_image_title)
    TextView tvBossWithIdcardImageTitle;
    @BindView(R.id.tv_boss_name_title)
    TextView tvBossNameTitle;
    @BindView(R.id.tv_boss_idcard_no_title)
    TextView tvBossIdcardNoTitle;

    /**
     * initPage moves these two to the picker bounds before any picker can open, and every
     * showTimePicker call passes them to setRangDate.
     */
    private Calendar pickerStart = Calendar.getInstance();
    private Calendar pickerEnd = Calendar.getInstance();
    /**
     * showTimePicker replaces this with a fresh instance on each open, so a date left over from an
     * earlier open never carries into the next one.
     */
    private Calendar defaultDate = Calendar.getInstance();//默认设置为当前日期
    /**
     * The same pattern both parses stored dates and formats picked ones, so a value the picker
     * saved always parses back when the picker reopens. A value that does not parse (such as the
     * long-term marker) falls back to today.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * showTimePicker rebuilds the builder and the view each time. pvCustomTime must hold the
     * current view, because hideDatePicker and the finish button read it when clicked.
     */
    private TimePickerBuilder timePickerBuilder;
    private TimePickerView pvCustomTime;

    /**
     * Reusable carriers for the area prefill. onViewClicked only sets their names, so a level
     * missing from the stored region keeps whatever name an earlier open left on it, but that
     * object is not attached to the intent.
     */
    private AreaListResponse province = new AreaListResponse();
    private AreaListResponse city = new AreaListResponse();
    private AreaListResponse district = new AreaListResponse();

    /**
     * The single draft shared by the watcher, the dialogs, the picker and onActivityResult.
     * getMerchantInfo and initPage may replace it, so code here reads the field each time rather
     * than keeping a reference.
     */
    SignBusinessInfo signBusinessInfo = new SignBusinessInfo();
    /**
     * Created on the first agent-list response and reused afterwards; its adapter and listeners
     * are replaced on every fetch.
     */
    ChooseListDialog agentDialog;
    ChooseAgentAdapter chooseAgentAdapter;
    /**
     * Created lazily by checkForm and reused for both the public and the private partial-fill
     * warnings, with new text and listeners set each time.
     */
    private CommonDialog msgDialog;

    /**
     * 从服务端查询到的项目列表
     */
    List<AgentListResponse> agentList = new ArrayList<>();

    /**
     * Each request code routes an onActivityResult branch to one draft field. The upload codes
     * travel alongside the matching "type" extra given to SignUploadImgActivity.
     */
    private static final int REQUEST_CODE_CHOOSE_AREA = 100;
    private static final int REQUEST_CODE_UPLOAD_LICENCE = 101;
    private static final int REQUEST_CODE_UPLOAD_ACCOUNT_LICENCE = 102;
    private static final int REQUEST_CODE_UPLOAD_ID_CARD = 103;
    private static final int REQUEST_CODE_UPLOAD_BANKCARD = 107;
    private static final int REQUEST_CODE_UPLOAD_WITH_ID_CARD = 108;
    /**
     * One dialog instance serves the settlement, merchant type and licence validity choosers. Each
     * opening resets its labels and listeners, so only the handlers from the latest opening are
     * active.
     */
    private CommonDialog dialogTwoItems;
    /**
     * Read from SignActivity in initPage. With value 2, and only while isFirstIn is true, the
     * draft is fetched from the server instead of the cache.
     */
    private Integer type = 0;


    /**
     * Copied from SignActivity in initPage. The Next paths set it to false on the activity before
     * calling nextStep.
     */
    private boolean isFirstIn = true;

    /**
     * Returns the layout resource the base class inflates for this fragment.
     */
    @Override
    protected int initFragment() {
        return R.layout.fragment_sign_step_one;
    }

    /**
     * Order matters: the draft source is chosen first, then the picker bounds are set and the
     * watcher is attached, and only then does showCacheInfo fill the fields. That final fill goes
     * through the watcher, which re-caches each field as it is set.
     */
    @Override
    protected void initPage() {
        // If the host is not a SignActivity, type stays 0 and isFirstIn stays true, so the cache
        // branch below is taken.
        if (mActivity instanceof SignActivity) {
            type = ((SignActivity) mActivity).getType();
            isFirstIn = ((SignActivity) mActivity).isFirstIn();
        }

        // The server branch leaves the empty draft in place for now; showCacheInfo at the end
        // shows blanks, and getMerchantInfo's callback replaces the draft and fills the views
        // again when the response arrives.
        if (type != null && type == 2 && isFirstIn) {
            getMerchantInfo();
        } else {
            // The cache key combines a fixed prefix with the stored username, so each user on the
            // device keeps a separate draft; cacheBusinessInfo writes to the same key.
            String infoJson = RxSPTool.readJSONCache(mActivity, "signBusinessInfo_" + RxSPTool.getString(mActivity, "username"));
            if (!TextUtils.isEmpty(infoJson)) {
                signBusinessInfo = JSONObject.parseObject(infoJson, SignBusinessInfo.class);
            }
            // Covers parseObject returning null, so the rest of the fragment can assume a non-null
            // draft after initPage.
            if (signBusinessInfo == null) {
                signBusinessInfo = new SignBusinessInfo();
            }
        }


        // Moves focus to the form container so that no edit text holds focus while the watcher and
        // the views are being set up.
        llForm.requestFocus();

        //设置可以选择的时间范围


        pickerStart.set(1900, 0, 1);
        // Calendar months are zero-based, so month 0 is January and month 11 is December; the
        // picker range runs from the first day of 1900 to the last day of 2099.
        pickerEnd.set(2099, 11, 31);


        // One watcher serves all eighteen edit texts. It cannot see which field changed, so it
        // routes by the id of the view that currently has focus; this is why showCacheInfo
        // requests focus on each field before setting its text.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When nothing has focus the change is ignored entirely: no alignment switch, no
                // draft update and no cache write.
                View currentFocus = mActivity.getCurrentFocus();
                if (currentFocus != null) {
                    int id = mActivity.getCurrentFocus().getId();
                    if (currentFocus instanceof EditText) {
                        EditText currentEditText = (EditText) currentFocus;
                        // Empty fields keep start gravity with RTL direction and filled fields
                        // switch to end gravity with LTR, so the look flips when the first
                        // character is typed or the last one is removed.
                        if (TextUtils.isEmpty(s.toString())) {
                            //为空
                            currentEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            currentEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
                        } else {
                            //不为空
                            currentEditText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            currentEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                    }

                    // Each case copies the trimmed text of its field into the matching draft
                    // property, so leading or trailing spaces never reach the draft. An id not
                    // listed here still causes the cache write below.
                    switch (id) {
                        case R.id.et_contact_name:
                            //联系人
                            signBusinessInfo.setUserName(etContactName.getText().toString().trim());
                            break;
                        case R.id.et_contact_mobile:
                            //联系人手机号
                            signBusinessInfo.setUserMobile(etContactMobile.getText().toString().trim());
                            break;
                        case R.id.et_contact_email:
                            //联系人邮箱
                            signBusinessInfo.setUserEMail(etContactEmail.getText().toString().trim());
                            break;
                        case R.id.et_contact_address:
                            //联系人地址
                            signBusinessInfo.setUserAddress(etContactAddress.getText().toString().trim());
                            break;
                        case R.id.et_business_name:
                            //商户名称
                            signBusinessInfo.setBusinessName(etBusinessName.getText().toString().trim());
                            break;
                        case R.id.et_business_unicode:
                            //统一信用代码
                            signBusinessInfo.setCrediCode(etBusinessUnicode.getText().toString().trim());
                            break;
                        case R.id.et_business_scope:
                            //营业执照经营范围
                            signBusinessInfo.setScopeBusiness(etBusinessScope.getText().toString().trim());
                            break;
                        case R.id.et_business_address:
                            //营业执照地址
                            signBusinessInfo.setBusinessAddress(etBusinessAddress.getText().toString().trim());
                            break;
                        case R.id.et_boss_name:
                            //法人姓名
                            signBusinessInfo.setLegalPersonName(etBossName.getText().toString().trim());
                            break;
                        case R.id.et_boss_idcard_no:
                            //法人身份证号
                            signBusinessInfo.setLegalPersonUserCode(etBossIdcardNo.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_no_private:
                            //银行卡号
                            signBusinessInfo.setPrivateBankCode(etBossBankcardNoPrivate.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_bank_name_private:
                            //开户银行
                            signBusinessInfo.setPrivateOpenAccBank(etBossBankcardBankNamePrivate.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_bank_detail_private:
                            //开户支行
                            signBusinessInfo.setPrivateOpenAccBarnchBank(etBossBankcardBankDetailPrivate.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_mobile_private:
                            //预留手机号
                            signBusinessInfo.setPrivateBankReserveMobile(etBossBankcardMobilePrivate.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_no_public:
                            //银行卡号(对公)
                            signBusinessInfo.setBankCode(etBossBankcardNoPublic.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_bank_name_public:
                            //开户银行(对公)
                            signBusinessInfo.setOpenAccBank(etBossBankcardBankNamePublic.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_bank_detail_public:
                            //开户支行(对公)
                            signBusinessInfo.setOpenAccBarnchBank(etBossBankcardBankDetailPublic.getText().toString().trim());
                            break;
                        case R.id.et_boss_bankcard_mobile_public:
                            //预留手机号(对公)
                            signBusinessInfo.setBankReserveMobile(etBossBankcardMobilePublic.getText().toString().trim());
                            break;
                    }
                    // Runs on every change to a focused field, including each setText made by
                    // showCacheInfo, so the cache is rewritten many times during one refill.
                    cacheBusinessInfo();
                }
            }
        };
        // Starts each edit text in the empty-field look, matching what the watcher applies once a
        // field is cleared. Fields that showCacheInfo fills switch to the filled look when their
        // text is set.
        etContactName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactMobile.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactMobile.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactEmail.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactEmail.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactAddress.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactAddress.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBusinessName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBusinessName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBusinessUnicode.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBusinessUnicode.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBusinessScope.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBusinessScope.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBusinessAddress.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBusinessAddress.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossIdcardNo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossIdcardNo.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossBankcardNoPrivate.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardNoPrivate.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossBankcardBankNamePrivate.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardBankNamePrivate.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossBankcardBankDetailPrivate.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardBankDetailPrivate.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossBankcardMobilePrivate.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardMobilePrivate.setTextDirection(View.TEXT_DIRECTION_RTL);

        etBossBankcardNoPublic.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardNoPublic.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossBankcardBankNamePublic.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardBankNamePublic.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossBankcardBankDetailPublic.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardBankDetailPublic.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBossBankcardMobilePublic.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBossBankcardMobilePublic.setTextDirection(View.TEXT_DIRECTION_RTL);

        // The watcher must be attached before showCacheInfo runs below, otherwise the first fill
        // would not switch the alignment of the filled fields.
        etContactName.addTextChangedListener(textWatcher);
        etContactMobile.addTextChangedListener(textWatcher);
        etContactEmail.addTextChangedListener(textWatcher);
        etContactAddress.addTextChangedListener(textWatcher);
        etBusinessName.addTextChangedListener(textWatcher);
        etBusinessUnicode.addTextChangedListener(textWatcher);
        etBusinessScope.addTextChangedListener(textWatcher);
        etBusinessAddress.addTextChangedListener(textWatcher);
        etBossName.addTextChangedListener(textWatcher);
        etBossIdcardNo.addTextChangedListener(textWatcher);
        etBossBankcardNoPrivate.addTextChangedListener(textWatcher);
        etBossBankcardBankNamePrivate.addTextChangedListener(textWatcher);
        etBossBankcardBankDetailPrivate.addTextChangedListener(textWatcher);
        etBossBankcardMobilePrivate.addTextChangedListener(textWatcher);
        etBossBankcardNoPublic.addTextChangedListener(textWatcher);
        etBossBankcardBankNamePublic.addTextChangedListener(textWatcher);
        etBossBankcardBankDetailPublic.addTextChangedListener(textWatcher);
        etBossBankcardMobilePublic.addTextChangedListener(textWatcher);


        // Fills every view from whichever draft was chosen above.
        showCacheInfo();


    }


    /**
     * 获取项目列表
     */
    private void getAgentList() {
        // Fetches the agent list on every tap of the agent row and shows the choice dialog only
        // after the response arrives. The tag ties the request to this fragment, so it can be
        // cancelled by that tag.
        OkGo.<BaseResponse<List<AgentListResponse>>>post("https://203.0.113.10/api/api/app/agent/agentList")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<List<AgentListResponse>>>(mActivity) {

                    protected void success(BaseResponse<List<AgentListResponse>> response) {
                        if (response != null) {
                            // A null data list becomes an empty list, so the adapter and the loop
                            // below never see null.
                            agentList = response.getData() != null ? response.getData() : new ArrayList<>();

                            // A new adapter is built from each fresh list, so positions in the
                            // click listener always index the same agentList the adapter shows.
                            chooseAgentAdapter = new ChooseAgentAdapter(agentList);

                            if (agentDialog == null) {
                                agentDialog = new ChooseListDialog(mActivity);
                            }
                            // Choice flags are only touched when the draft already holds an agent
                            // number; otherwise the flags come through from the response as they
                            // are.
                            if (signBusinessInfo != null && !TextUtils.isEmpty(signBusinessInfo.getAgentNo())) {
                                for (AgentListResponse agent : agentList) {
                                    if (agent == null) {
                                        continue;
                                    }
                                    // Clearing every flag first leaves at most one marked agent
                                    // per distinct number; for example, with a saved number "A2"
                                    // and agents A1, A2, A3, only A2 ends up chosen.
                                    agent.setChoose(false);
                                    if (agent != null && !TextUtils.isEmpty(agent.getAgentNo())) {
                                        if (agent.getAgentNo().equals(signBusinessInfo.getAgentNo())) {
                                            agent.setChoose(true);
                                        }
                                    }
                                }
                            }

                            // The isAdded check keeps a cancel tap from acting once the fragment
                            // has been detached from its activity.
                            agentDialog.setOnCancelButtonClickListener(v -> {
                                if (isAdded() && agentDialog.isShowing()) {
                                    agentDialog.dismiss();
                                }
                            });

                            // Listeners are set again on each fetch so they capture the current
                            // adapter and list.
                            agentDialog.setAdapter(chooseAgentAdapter, (adapter, view, position) -> {

                                // position comes from the adapter built on this same agentList, so
                                // the lookup matches the row the user tapped.
                                AgentListResponse agent = agentList.get(position);
                                if (agent != null && !TextUtils.isEmpty(agent.getAgentNo())) {
                                    if (signBusinessInfo == null) {
                                        signBusinessInfo = new SignBusinessInfo();
                                    }
                                    signBusinessInfo.setAgentName(agent.getName());
                                    signBusinessInfo.setAgentNo(agent.getAgentNo());

                                    // There is no direct cacheBusinessInfo call here; the agent
                                    // name is written to the label, and the draft reaches the
                                    // cache through the watcher while showCacheInfo refills the
                                    // edit texts.
                                    showCacheInfo();
                                }

                                // The dialog closes after any row tap, even when the tapped agent
                                // has no number and nothing was stored.
                                if (agentDialog.isShowing()) {
                                    agentDialog.dismiss();
                                }
                            });
                            // show is skipped if the fragment has been detached or the dialog is
                            // already up, such as after a second tap on the row.
                            if (isAdded() && !agentDialog.isShowing()) {
                                agentDialog.show();
                            }
                        }
                    }

                });
    }


    /**
     * 查询商户信息
     */
    private void getMerchantInfo() {
        // Used only on the server branch of initPage. The response replaces the whole draft, so
        // edits made before it arrives are overwritten.
        OkGo.<BaseResponse<SignBusinessInfo>>post("https://203.0.113.10/api/api/app/merchant/queryMerchantInfo")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<SignBusinessInfo>>(mActivity) {

                    protected void success(BaseResponse<SignBusinessInfo> response) {
                        if (response != null && response.getData() != null) {
                            // From here on the server copy is the draft, and it is written to the
                            // per-user cache below.
                            signBusinessInfo = response.getData();
                            // A non-empty reason makes the host show its reason button with that
                            // text; otherwise the button is hidden.
                            if (!TextUtils.isEmpty(signBusinessInfo.getReason()) && mActivity instanceof SignActivity) {
                                ((SignActivity) mActivity).showRejectReasonBtn(true, signBusinessInfo.getReason());
                            } else {
                                ((SignActivity) mActivity).showRejectReasonBtn(false, null);
                            }
                            // Caching before showCacheInfo means the cache holds the server copy
                            // even though the refill triggers more writes.
                            cacheBusinessInfo();
                            showCacheInfo();
                        }
                    }

                });
    }


    /**
     * Serializes the whole draft with fastjson under the per-user key that initPage reads,
     * replacing the previous entry.
     */
    private void cacheBusinessInfo() {
        RxSPTool.putJSONCache(mActivity, "signBusinessInfo_" + RxSPTool.getString(mActivity, "username"), JSONObject.toJSONString(signBusinessInfo));
    }

    /**
     * Pushes every draft field into its view. The focus request before each edit text makes the
     * watcher route that setText back to the same property, re-caching it and applying the filled
     * or empty look.
     */
    final void showCacheInfo() {
        if (signBusinessInfo != null) {

            // Company type "0" gets the individual-merchant labels (private bank block required,
            // public optional). Any other non-empty value gets the enterprise labels, and an empty
            // type leaves the labels as they are.
            if (!TextUtils.isEmpty(signBusinessInfo.getCompanyType())) {
                if ("0".equals(signBusinessInfo.getCompanyType())) {
                    tvType.setText("个体商户");
                    tvBossIdcardImageTitle.setText("经营者身份证照片");
                    llBossBankcardPrivateTitle.setText("对私经营者银行卡信息（必填）");
                    tvBossBankcardPublicTitle.setText("对公银行账户信息（选填）");
                    tvBossBankcardImageTitle.setText("经营者银行卡照片");
                    tvBossWithIdcardImageTitle.setText("经营者手持身份证照片");
                } else {
                    tvType.setText("企业商户");
                    tvBossIdcardImageTitle.setText("法人身份证照片");
                    llBossBankcardPrivateTitle.setText("对私法人银行卡信息（选填）");
                    tvBossBankcardPublicTitle.setText("对公银行账户信息（必填）");
                    tvBossBankcardImageTitle.setText("法人银行卡照片");
                    tvBossWithIdcardImageTitle.setText("法人手持身份证照片");
                }
            }
            // The agent label changes only when both number and name are present, so a draft
            // without an agent leaves the row's current text untouched.
            if (!TextUtils.isEmpty(signBusinessInfo.getAgentNo()) && !TextUtils.isEmpty(signBusinessInfo.getAgentName())) {
                tvAgent.setText(signBusinessInfo.getAgentName());
            }

            etContactName.requestFocus();
            etContactName.setText(signBusinessInfo.getUserName());

            etContactMobile.requestFocus();
            etContactMobile.setText(signBusinessInfo.getUserMobile());

            etContactEmail.requestFocus();
            etContactEmail.setText(signBusinessInfo.getUserEMail());

            etContactAddress.requestFocus();
            etContactAddress.setText(signBusinessInfo.getUserAddress());


            etBusinessName.requestFocus();
            etBusinessName.setText(signBusinessInfo.getBusinessName());

            // The region, licence validity and validity date are plain text views with no watcher,
            // so they need no focus change before setText.
            tvBusinessDistrict.setText(signBusinessInfo.getBusinessRegion());
            // The stored flag strings map to labels: "true" gives the long-term label, "false" the
            // short-term one, and anything else (including null) gives a blank.
            tvBusinessExpireType.setText("true".equals(signBusinessInfo.getBusinessCertEffectiveFlag()) ? "长期"
                    : "false".equals(signBusinessInfo.getBusinessCertEffectiveFlag()) ? "短期" : "");
            tvBusinessExpireTime.setText(signBusinessInfo.getValidityDate());

            etBusinessUnicode.requestFocus();
            etBusinessUnicode.setText(signBusinessInfo.getCrediCode());

            etBusinessScope.requestFocus();
            etBusinessScope.setText(signBusinessInfo.getScopeBusiness());

            etBusinessAddress.requestFocus();
            etBusinessAddress.setText(signBusinessInfo.getBusinessAddress());

            etBossName.requestFocus();
            etBossName.setText(signBusinessInfo.getLegalPersonName());

            etBossIdcardNo.requestFocus();
            etBossIdcardNo.setText(signBusinessInfo.getLegalPersonUserCode());

            // The two ID validity views are TextViews set only by the picker; the end date may
            // hold the long-term marker instead of a formatted date.
            etBossIdcardStarttime.requestFocus();
            etBossIdcardStarttime.setText(signBusinessInfo.getUserCodeValiditystartDate());

            etBossIdcardEndtime.requestFocus();
            etBossIdcardEndtime.setText(signBusinessInfo.getUserCodeValidityEndDate());

            etBossBankcardNoPrivate.requestFocus();
            etBossBankcardNoPrivate.setText(signBusinessInfo.getPrivateBankCode());


            etBossBankcardBankNamePrivate.requestFocus();
            etBossBankcardBankNamePrivate.setText(signBusinessInfo.getPrivateOpenAccBank());

            etBossBankcardBankDetailPrivate.requestFocus();
            etBossBankcardBankDetailPrivate.setText(signBusinessInfo.getPrivateOpenAccBarnchBank());

            etBossBankcardMobilePrivate.requestFocus();
            etBossBankcardMobilePrivate.setText(signBusinessInfo.getPrivateBankReserveMobile());

            etBossBankcardNoPublic.requestFocus();
            etBossBankcardNoPublic.setText(signBusinessInfo.getBankCode());


            etBossBankcardBankNamePublic.requestFocus();
            etBossBankcardBankNamePublic.setText(signBusinessInfo.getOpenAccBank());

            etBossBankcardBankDetailPublic.requestFocus();
            etBossBankcardBankDetailPublic.setText(signBusinessInfo.getOpenAccBarnchBank());

            etBossBankcardMobilePublic.requestFocus();
            etBossBankcardMobilePublic.setText(signBusinessInfo.getBankReserveMobile());


            // Each upload row shows the uploaded label when its URL is non-empty and a blank
            // otherwise; the text is only a status label, never the URL itself.
            if (TextUtils.isEmpty(signBusinessInfo.getBusinessLicenseImage())) {
                tvLicenceImage.setText("");
            } else {
                tvLicenceImage.setText("已上传");
            }


            if (TextUtils.isEmpty(signBusinessInfo.getOpenAccountImage())) {
                tvAccountLicenceImage.setText("");
            } else {
                tvAccountLicenceImage.setText("已上传");
            }


            // The ID card row counts as uploaded only when both the front and back URLs are
            // present; one side alone still shows a blank.
            if (TextUtils.isEmpty(signBusinessInfo.getLegalOersonIDCardAImage()) || TextUtils.isEmpty(signBusinessInfo.getLegalOersonIDCardBImage())) {
                tvBossIdcardImage.setText("");
            } else {
                tvBossIdcardImage.setText("已上传");
            }

            if (TextUtils.isEmpty(signBusinessInfo.getLegalBankCardUrl())) {
                tvBossBankcardImage.setText("");
            } else {
                tvBossBankcardImage.setText("已上传");
            }

            if (TextUtils.isEmpty(signBusinessInfo.getHoldingLegalIDCardUrl())) {
                tvBossWithIdcardImage.setText("");
            } else {
                tvBossWithIdcardImage.setText("已上传");
            }


            // Only the string "1" ticks the box; null, "0" or any other value leaves it unticked.
            if (!TextUtils.isEmpty(signBusinessInfo.getOpenPos()) && "1".equals(signBusinessInfo.getOpenPos())) {
                checkboxOpenBankcard.setChecked(true);
            } else {
                checkboxOpenBankcard.setChecked(false);
            }

            // Returns focus to the container so no field stays focused after the refill, keeping
            // later programmatic changes away from the watcher.
            llForm.requestFocus();


        }
    }

    /**
     * Handles every tappable row plus Next. Rows that change the draft save it and refresh the
     * views, either directly or through the dialog, picker or activity result they start.
     */
    @OnClick({R.id.rl_agent, R.id.rl_other_payment, R.id.rl_type, R.id.rl_business_district, R.id.ll_open_bankcard, R.id.rl_business_expire_type, R.id.rl_business_expire_time, R.id.rl_boss_idcard_starttime, R.id.rl_boss_idcard_endtime, R.id.rl_licence_image, R.id.rl_account_licence_image, R.id.rl_boss_idcard_image, R.id.rl_boss_bankcard_image, R.id.rl_boss_with_idcard_image, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_agent:
                // No cached list is used; each tap re-queries the server, and the dialog opens
                // from the response callback.
                getAgentList();
                break;
            case R.id.rl_other_payment:
                llForm.requestFocus();
                // The shared two-item dialog is created on first use by whichever chooser runs
                // first.
                if (dialogTwoItems == null) {
                    dialogTwoItems = new CommonDialog(mActivity, R.layout.dialog_two_items);
                }
                // The OK side stores settle type "0" and hides the private bank block; the cancel
                // side stores "1" and shows it.
                dialogTwoItems.setOk("结算至对公账号");
                dialogTwoItems.setCancel("结算至对私账户");
                dialogTwoItems.showOkBtn(true);
                dialogTwoItems.showCancelBtn(true)
                        .setOnOkButtonClickListener(v -> {
                            signBusinessInfo.setOtherPayeeSettleType("0");
                            llBossBankcardPrivate.setVisibility(View.GONE);
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                            cacheBusinessInfo();
                            showCacheInfo();
                        })
                        .setOnCancelButtonClickListener(v -> {
                            signBusinessInfo.setOtherPayeeSettleType("1");
                            llBossBankcardPrivate.setVisibility(View.VISIBLE);
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                            cacheBusinessInfo();
                            showCacheInfo();
                        })
                        .setOnButtonClickListener(v -> {
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                        }, R.id.iv_mask);

                // The dialog is shown only while the fragment is attached, so a late click cannot
                // open it over a detached fragment.
                if (isAdded()) {
                    dialogTwoItems.show();
                }
                break;
            case R.id.rl_type:
                //商家类型
                llForm.requestFocus();
                if (dialogTwoItems == null) {
                    dialogTwoItems = new CommonDialog(mActivity, R.layout.dialog_two_items);
                }
                dialogTwoItems.setOk("个体商户");
                dialogTwoItems.setCancel("企业商户");
                dialogTwoItems.showOkBtn(true);
                dialogTwoItems.showCancelBtn(true)
                        .setOnOkButtonClickListener(v -> {
                            // "0" selects the individual wording and rules in showCacheInfo and
                            // checkForm; "1" selects the enterprise ones.
                            signBusinessInfo.setCompanyType("0");
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                            cacheBusinessInfo();
                            showCacheInfo();
                        })
                        .setOnCancelButtonClickListener(v -> {
                            signBusinessInfo.setCompanyType("1");
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                            cacheBusinessInfo();
                            showCacheInfo();
                        })
                        .setOnButtonClickListener(v -> {
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                        }, R.id.iv_mask);
                if (isAdded()) {
                    dialogTwoItems.show();
                }
                break;
            case R.id.rl_business_district:
                // The current region is split on "/" to preselect levels in the area screen. For
                // example "P/C/D" sends province P, city C and district D, while "P/C" sends only
                // province and city.
                Intent intent = new Intent(mActivity, ChooseAreaActivity.class);
                if (signBusinessInfo != null && !TextUtils.isEmpty(signBusinessInfo.getBusinessRegion())) {
                    String[] split = signBusinessInfo.getBusinessRegion().split("/");
                    if (split != null && split.length > 0) {
                        province.setName(split[0]);
                        intent.putExtra("province", province);
                        if (split.length > 1) {
                            city.setName(split[1]);
                            intent.putExtra("city", city);
                            if (split.length > 2) {
                                district.setName(split[2]);
                                intent.putExtra("district", district);
                            }
                        }
                    }
                }
                // The chosen area returns through onActivityResult under REQUEST_CODE_CHOOSE_AREA,
                // which only accepts a full three-level answer.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_AREA);
                break;
            case R.id.ll_open_bankcard:
                // Tapping anywhere on the row flips the checkbox, and the new state is stored as
                // "1" or "0", the same strings showCacheInfo reads back.
                checkboxOpenBankcard.setChecked(!checkboxOpenBankcard.isChecked());
                signBusinessInfo.setOpenPos(checkboxOpenBankcard.isChecked() ? "1" : "0");
                cacheBusinessInfo();
                break;
            case R.id.rl_business_expire_type:
                llForm.requestFocus();
                if (dialogTwoItems == null) {
                    dialogTwoItems = new CommonDialog(mActivity, R.layout.dialog_two_items);
                }
                // Mind the mapping: the OK button carries the short-term label and stores "false",
                // and the cancel button carries the long-term label and stores "true".
                dialogTwoItems.setOk("短期");
                dialogTwoItems.setCancel("长期");
                dialogTwoItems.showOkBtn(true);
                dialogTwoItems.showCancelBtn(true)
                        .setOnOkButtonClickListener(v -> {
                            signBusinessInfo.setBusinessCertEffectiveFlag("false");
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                            cacheBusinessInfo();
                            showCacheInfo();
                        })
                        .setOnCancelButtonClickListener(v -> {
                            signBusinessInfo.setBusinessCertEffectiveFlag("true");
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                            cacheBusinessInfo();
                            showCacheInfo();
                        })
                        .setOnButtonClickListener(v -> {
                            if (dialogTwoItems.isShowing()) {
                                dialogTwoItems.dismiss();
                            }
                        }, R.id.iv_mask);

                if (isAdded()) {
                    dialogTwoItems.show();
                }
                break;
            case R.id.rl_business_expire_time:
                //营业执照信息有效期
                llForm.requestFocus();
                // The picker's mode number selects which draft date it reads and writes: 1 for
                // licence validity, 2 for ID start, 3 for ID end.
                showTimePicker(1);
                break;
            case R.id.rl_boss_idcard_starttime:
                llForm.requestFocus();
                showTimePicker(2);
                break;
            case R.id.rl_boss_idcard_endtime:
                llForm.requestFocus();
                showTimePicker(3);
                break;
            case R.id.rl_licence_image:
                // Passes the current URL as url_1 so the upload screen can show it; its answer
                // comes back in onActivityResult under the matching request code.
                startActivityForResult(new Intent(mActivity, SignUploadImgActivity.class)
                        .putExtra("type", 1)
                        .putExtra("url_1", signBusinessInfo.getBusinessLicenseImage()), REQUEST_CODE_UPLOAD_LICENCE);
                break;
            case R.id.rl_account_licence_image:
                startActivityForResult(new Intent(mActivity, SignUploadImgActivity.class)
                        .putExtra("type", 2)
                        .putExtra("url_1", signBusinessInfo.getOpenAccountImage()), REQUEST_CODE_UPLOAD_ACCOUNT_LICENCE);
                break;
            case R.id.rl_boss_idcard_image:
                // The ID card screen gets both sides and the current title, which depends on the
                // company type, and may return url_1 and url_2.
                startActivityForResult(new Intent(mActivity, SignUploadImgActivity.class)
                        .putExtra("type", 3)
                        .putExtra("url_1", signBusinessInfo.getLegalOersonIDCardAImage())
                        .putExtra("url_2", signBusinessInfo.getLegalOersonIDCardBImage())
                        .putExtra("title", tvBossIdcardImageTitle.getText()), REQUEST_CODE_UPLOAD_ID_CARD);
                break;
            case R.id.rl_boss_bankcard_image:
                startActivityForResult(new Intent(mActivity, SignUploadImgActivity.class)
                        .putExtra("type", 7)
                        .putExtra("url_1", signBusinessInfo.getLegalBankCardUrl())
                        .putExtra("title", tvBossBankcardImageTitle.getText()), REQUEST_CODE_UPLOAD_BANKCARD);
                break;
            case R.id.rl_boss_with_idcard_image:
                startActivityForResult(new Intent(mActivity, SignUploadImgActivity.class)
                        .putExtra("type", 8)
                        .putExtra("url_1", signBusinessInfo.getHoldingLegalIDCardUrl())
                        .putExtra("title", tvBossWithIdcardImageTitle.getText()), REQUEST_CODE_UPLOAD_WITH_ID_CARD);
                break;
            case R.id.tv_next:
                // When the host is not a SignActivity, a passing form does nothing. On success the
                // flag is cleared on the host before moving to the next step.
                if (checkForm() && mActivity instanceof SignActivity) {
                    ((SignActivity) mActivity).setFirstIn(false);
                    ((SignActivity) mActivity).nextStep();
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false. The partial-fill branches at the end return false too but may still advance the host
     * from their dialog.
     */
    private boolean checkForm() {
        // A null type fails here, but an empty string passes, skips both type-specific blocks, and
        // gets the enterprise wording in later messages.
        if (signBusinessInfo == null || signBusinessInfo.getCompanyType() == null) {
            showMessageToast("请选择商户类型");
            return false;
        }

        // This and the next checks test the draft, not the views, so a value typed while its field
        // lacked focus counts only if the watcher stored it.
        if (TextUtils.isEmpty(signBusinessInfo.getAgentNo())) {
            showMessageToast("请选择所属项目");
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getUserName())) {
            showMessageToast("请输入联系人姓名");
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getUserMobile())) {
            showMessageToast("请输入联系人手机号");
            return false;
        }

        // Exactly eleven characters are needed after trimming; for example a ten-digit mobile
        // fails here and an eleven-digit one passes. Only the length is checked, not whether the
        // characters are digits.
        if (signBusinessInfo.getUserMobile().length() != 11) {
            showMessageToast("联系人手机号必须为11位");
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getUserEMail())) {
            showMessageToast("请输入联系人邮箱");
            return false;
        }

        // Format checking is delegated to RxRegTool.isEmail; an empty email has already been
        // caught above.
        if (!RxRegTool.isEmail(signBusinessInfo.getUserEMail())) {
            showMessageToast("联系人邮箱格式错误");
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getUserAddress())) {
            showMessageToast("请输入联系人地址");
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getBusinessName())) {
            showMessageToast("请输入商户主体全称");
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getBusinessRegion())) {
            showMessageToast("请选择商户所属区域");
            return false;
        }


        // Individual merchants must fill the whole private account block, with an eleven-character
        // reserved mobile.
        if ("0".equals(signBusinessInfo.getCompanyType())) {
            //个体工商户

            if (TextUtils.isEmpty(signBusinessInfo.getPrivateBankCode())) {
                showMessageToast("请输入对私银行卡号");
                return false;
            }

            if (TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBank())) {
                showMessageToast("请输入对私开户银行");
                return false;
            }

            if (TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBarnchBank())) {
                showMessageToast("请输入对私开户支行");
                return false;
            }

            if (TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile())) {
                showMessageToast("请输入对私银行预留手机号");
                return false;
            }
            if (signBusinessInfo.getPrivateBankReserveMobile().length() != 11) {
                showMessageToast("对私银行预留手机号必须为11位");
                return false;
            }


        }
        // Enterprise merchants must fill the whole public account block under the same
        // eleven-character rule.
        if ("1".equals(signBusinessInfo.getCompanyType())) {
            //企业商户
            if (TextUtils.isEmpty(signBusinessInfo.getBankCode())) {
                showMessageToast("请输入对公银行卡号");
                return false;
            }

            if (TextUtils.isEmpty(signBusinessInfo.getOpenAccBank())) {
                showMessageToast("请输入对公开户银行");
                return false;
            }

            if (TextUtils.isEmpty(signBusinessInfo.getOpenAccBarnchBank())) {
                showMessageToast("请输入对公开户支行");
                return false;
            }

            if (TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile())) {
                showMessageToast("请输入对公银行预留手机号");
                return false;
            }
            if (signBusinessInfo.getBankReserveMobile().length() != 11) {
                showMessageToast("对公银行预留手机号必须为11位");
                return false;
            }

        }
        // Image checks apply to every company type; only the wording of the ID and bank-card
        // messages follows the type.
        if (TextUtils.isEmpty(signBusinessInfo.getBusinessLicenseImage())) {
            showMessageToast("请上传营业执照扫描件");
            return false;
        }


        if (TextUtils.isEmpty(signBusinessInfo.getOpenAccountImage())) {
            showMessageToast("请上传开户许可证照片");
            return false;
        }


        // Here "0" gets the operator wording and any other type gets the legal-person wording,
        // mirroring the labels chosen in showCacheInfo.
        if (TextUtils.isEmpty(signBusinessInfo.getLegalOersonIDCardAImage())) {
            if ("0".equals(signBusinessInfo.getCompanyType())) {
                showMessageToast("请上传经营者身份证正面照");
            } else {
                showMessageToast("请上传法人身份证正面照");
            }
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getLegalOersonIDCardBImage())) {
            if ("0".equals(signBusinessInfo.getCompanyType())) {
                showMessageToast("请上传经营者身份证反面照");
            } else {
                showMessageToast("请上传法人身份证反面照");
            }
            return false;
        }

        if (TextUtils.isEmpty(signBusinessInfo.getLegalBankCardUrl())) {
            if ("0".equals(signBusinessInfo.getCompanyType())) {
                showMessageToast("请上传经营者银行卡照片");
            } else {
                showMessageToast("请上传法人银行卡照片");
            }
            return false;
        }
        if (TextUtils.isEmpty(signBusinessInfo.getHoldingLegalIDCardUrl())) {
            if ("0".equals(signBusinessInfo.getCompanyType())) {
                showMessageToast("请上传经营者手持身份证照片");
            } else {
                showMessageToast("请上传法人手持身份证照片");
            }
            return false;
        }


        // For individual merchants the public block is optional, but it must then be either all
        // empty or all filled.
        if (("0".equals(signBusinessInfo.getCompanyType()))) {
            // A public mobile of the wrong length gets its own toast before the partial-fill
            // dialog is considered.
            if (!TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile()) && signBusinessInfo.getBankReserveMobile().length() != 11) {
                showMessageToast("对公银行预留手机号必须为11位");
                return false;
            }

            // Worked case: with only the public bank code filled, all-empty is false and
            // all-filled is false, so the dialog below opens; with all four filled and an
            // eleven-character mobile, all-filled is true and the check passes.
            boolean publicIsAllEmpty = TextUtils.isEmpty(signBusinessInfo.getBankCode()) && TextUtils.isEmpty(signBusinessInfo.getOpenAccBank()) && TextUtils.isEmpty(signBusinessInfo.getOpenAccBarnchBank()) && TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile());
            boolean publicIsAllFilled = (!TextUtils.isEmpty(signBusinessInfo.getBankCode()) && !TextUtils.isEmpty(signBusinessInfo.getOpenAccBank()) && !TextUtils.isEmpty(signBusinessInfo.getOpenAccBarnchBank()) && !TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile()) && signBusinessInfo.getBankReserveMobile().length() == 11);
            if (!publicIsAllEmpty && !publicIsAllFilled) {
                if (msgDialog == null) {
                    msgDialog = new CommonDialog(mActivity);
                }
                msgDialog
                        .setTitle("由于对公选填信息存在已填写部分，您可以选择补全对公选填信息或删除已填对公选填信息再提交")
                        .setOk("补充")
                        .setCancel("删除")
                        .showOkBtn(true)
                        .showCancelBtn(true)
                        .setOnOkButtonClickListener(v -> {
                            if (msgDialog.isShowing()) {
                                msgDialog.dismiss();
                            }
                        })
                        .setOnCancelButtonClickListener(v -> {
                            // The delete choice clears both the draft and the views, then advances
                            // directly without running checkForm again, since every other check
                            // already passed before this branch.
                            signBusinessInfo.setBankCode("");
                            signBusinessInfo.setOpenAccBank("");
                            signBusinessInfo.setOpenAccBarnchBank("");
                            signBusinessInfo.setBankReserveMobile("");
                            etBossBankcardNoPublic.setText("");
                            etBossBankcardBankNamePublic.setText("");
                            etBossBankcardBankDetailPublic.setText("");
                            etBossBankcardMobilePublic.setText("");

                            if (msgDialog.isShowing()) {
                                msgDialog.dismiss();
                            }
                            // Advancing here mirrors the Next handler, including clearing the flag
                            // on the host.
                            if (mActivity instanceof SignActivity) {
                                ((SignActivity) mActivity).setFirstIn(false);
                                ((SignActivity) mActivity).nextStep();
                            }
                        });
                if (!msgDialog.isShowing()) {
                    msgDialog.show();
                }
                // Returning false keeps the Next handler from advancing; only the delete choice
                // moves on.
                return false;
            }
        }

        // Same rule mirrored for enterprise merchants, where the private block is the optional
        // one.
        if ("1".equals(signBusinessInfo.getCompanyType())) {
            if (!TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile()) && signBusinessInfo.getPrivateBankReserveMobile().length() != 11) {
                showMessageToast("对私银行预留手机号必须为11位");
                return false;
            }
            // Worked case: a private bank name alone makes both flags false and opens the dialog;
            // four filled fields with a ten-character mobile would already have failed the length
            // check above.
            boolean privateIsAllEmpty = TextUtils.isEmpty(signBusinessInfo.getPrivateBankCode()) && TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBank()) && TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBarnchBank()) && TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile());
            boolean privateIsAllFilled = (!TextUtils.isEmpty(signBusinessInfo.getPrivateBankCode()) && !TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBank()) && !TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBarnchBank()) && !TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile()) && signBusinessInfo.getPrivateBankReserveMobile().length() == 11);
            if (!privateIsAllEmpty && !privateIsAllFilled) {
                if (msgDialog == null) {
                    msgDialog = new CommonDialog(mActivity);
                }
                msgDialog
                        .setTitle("由于对私选填信息存在已填写部分，您可以选择补全对私选填信息或删除已填对私选填信息再提交")
                        .setOk("补充")
                        .setCancel("删除")
                        .showOkBtn(true)
                        .showCancelBtn(true)
                        .setOnOkButtonClickListener(v -> {
                            if (msgDialog.isShowing()) {
                                msgDialog.dismiss();
                            }
                        })
                        .setOnCancelButtonClickListener(v -> {
                            signBusinessInfo.setPrivateBankCode("");
                            signBusinessInfo.setPrivateOpenAccBank("");
                            signBusinessInfo.setPrivateOpenAccBarnchBank("");
                            signBusinessInfo.setPrivateBankReserveMobile("");
                            etBossBankcardNoPrivate.setText("");
                            etBossBankcardBankNamePrivate.setText("");
                            etBossBankcardBankDetailPrivate.setText("");
                            etBossBankcardMobilePrivate.setText("");

                            if (msgDialog.isShowing()) {
                                msgDialog.dismiss();
                            }
                            if (mActivity instanceof SignActivity) {
                                ((SignActivity) mActivity).setFirstIn(false);
                                ((SignActivity) mActivity).nextStep();
                            }
                        });
                if (!msgDialog.isShowing()) {
                    msgDialog.show();
                }
                return false;
            }
        }


        // Reached only when every required field is present and neither optional block is
        // half-filled.
        return true;
    }


    /**
     * type=1:营业执照有效期
     * type=2:开始时间
     * type=3:结束时间
     */
    private void showTimePicker(int type) {
        // The default date starts at now and is replaced by the stored value for this mode when
        // that value parses, so an empty or unparsable value opens the picker on today.
        defaultDate = Calendar.getInstance();
        String title = "选择日期";
        // A parse failure is swallowed on purpose; defaultDate keeps the current date and the
        // title may already show the stored text.
        try {
            if (type == 1) {
                if(!TextUtils.isEmpty(signBusinessInfo.getValidityDate())){
                    defaultDate.setTime(sdf.parse(signBusinessInfo.getValidityDate()));
                    title = signBusinessInfo.getValidityDate();
                }
            } else if (type == 2) {
                if(!TextUtils.isEmpty(signBusinessInfo.getUserCodeValiditystartDate())){
                    defaultDate.setTime(sdf.parse(signBusinessInfo.getUserCodeValiditystartDate()));
                    title = signBusinessInfo.getUserCodeValiditystartDate();
                }
            } else if (type == 3) {
                if(!TextUtils.isEmpty(signBusinessInfo.getUserCodeValidityEndDate())){
                    // The long-term marker is not a date, so the end picker opens on today while
                    // its title still shows the marker.
                    if ("长期".equals(signBusinessInfo.getUserCodeValidityEndDate())) {
                        defaultDate.setTime(new Date());
                    } else {
                        defaultDate.setTime(sdf.parse(signBusinessInfo.getUserCodeValidityEndDate()));
                    }
                    title = signBusinessInfo.getUserCodeValidityEndDate();
                }
            }
        } catch (Exception e) {

        }
        // Called through returnData with the picked date, which is formatted with the yyyy-MM-dd
        // pattern into the field for this mode, then cached and shown.
        timePickerBuilder = new TimePickerBuilder(mActivity, (date, v) -> {
            if (type == 1) {
                //营业执照有效期
                signBusinessInfo.setValidityDate(sdf.format(date));
            } else if (type == 2) {
                //身份证有效期开始时间
                signBusinessInfo.setUserCodeValiditystartDate(sdf.format(date));
            } else if (type == 3) {
                //身份证有效期结束时间
                signBusinessInfo.setUserCodeValidityEndDate(sdf.format(date));
            }
            cacheBusinessInfo();
            showCacheInfo();
        });
        // A final copy of the title, because the lambda below cannot capture the reassigned local.
        String pickerTitle = title;
        // Only the ID end mode uses the layout with the extra clear view, which is relabeled as
        // the long-term option; the other modes find no such view, and the null checks skip it.
        timePickerBuilder.setLayoutRes(type == 3 ? R.layout.date_picker_view_with_clear : R.layout.date_picker_view, layoutView -> {
                    TextView ivCancel = layoutView.findViewById(R.id.iv_cancel);
                    TextView tvFinish = layoutView.findViewById(R.id.tv_finish);
                    TextView tvText = layoutView.findViewById(R.id.tv_text);
                    TextView clear = layoutView.findViewById(R.id.clear);
                    if (tvText != null) {
                        tvText.setText(pickerTitle);
                    }
                    if (clear != null) {
                        clear.setText("长期");
                        // Choosing long-term stores the marker string as the ID end date instead
                        // of a formatted date, which is why showTimePicker checks for that marker
                        // before parsing.
                        clear.setOnClickListener(v -> {
                            tvText.setText("长期");
                            if (type == 3) {
                                signBusinessInfo.setUserCodeValidityEndDate("长期");
                                cacheBusinessInfo();
                                showCacheInfo();
                            }
                            hideDatePicker();
                        });
                    }

                    ivCancel.setOnClickListener(v -> {
                        hideDatePicker();
                    });

                    // The finish button must call returnData for the select callback to run;
                    // closing the picker by other means leaves the draft unchanged.
                    tvFinish.setOnClickListener(v -> {
                        // pvCustomTime is assigned by build() below before any click can happen,
                        // so it is set when this runs.
                        pvCustomTime.returnData();
                        hideDatePicker();
                    });
                })
                .setTitleSize(14)
                .setOutSideCancelable(true)
                .setRangDate(pickerStart, pickerEnd)
                .setTitleText("选择日期")
                .setDate(defaultDate)
                .setType((new boolean[]{true, true, true, false, false, false}))
                .setLabel("年", "月", "日", "", "", "")
                .setBackgroundId(getResources().getColor(R.color.bg_dialog));
        // The six type flags line up with the six labels, showing only year, month and day.
        pvCustomTime = timePickerBuilder.build();
        pvCustomTime.show(false);
    }

    /**
     * 隐藏日期选择Dialog
     */
    private void hideDatePicker() {
        // Reads the view saved by the latest showTimePicker call; dismiss is skipped when it is
        // already closed.
        if (pvCustomTime.isShowing()) {
            pvCustomTime.dismiss();
        }
    }


    /**
     * Each branch stores one returned value in the draft. The upload branches do not read
     * resultCode and act whenever data carries url_1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String url;
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_AREA:
                // The area result is used only with RESULT_OK and all three levels present,
                // non-null and named; anything less leaves the stored region unchanged.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("province")) {
                        AreaListResponse provinceObj = (AreaListResponse) data.getSerializableExtra("province");
                        if (data.hasExtra("city")) {
                            AreaListResponse cityObj = (AreaListResponse) data.getSerializableExtra("city");
                            if (data.hasExtra("district")) {
                                AreaListResponse districtObj = (AreaListResponse) data.getSerializableExtra("district");
                                if (provinceObj != null && cityObj != null && districtObj != null) {
                                    if (!TextUtils.isEmpty(provinceObj.getName()) && !TextUtils.isEmpty(cityObj.getName()) && !TextUtils.isEmpty(districtObj.getName())) {
                                        // The levels are joined with "/", the same separator the
                                        // district click splits on, so a stored region round-trips
                                        // into the next prefill.
                                        signBusinessInfo.setBusinessRegion(provinceObj.getName() + "/" + cityObj.getName() + "/" + districtObj.getName());
                                        cacheBusinessInfo();
                                        showCacheInfo();
                                    }
                                }
                            }
                        }
                    }

                }
                break;
            case REQUEST_CODE_UPLOAD_LICENCE:
                // An empty returned URL does not clear the stored one; the views are refreshed
                // either way.
                if (data != null && data.hasExtra("url_1")) {
                    url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url)) {
                        signBusinessInfo.setBusinessLicenseImage(url);
                        cacheBusinessInfo();
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_ACCOUNT_LICENCE:
                if (data != null && data.hasExtra("url_1")) {
                    url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url)) {
                        signBusinessInfo.setOpenAccountImage(url);
                        cacheBusinessInfo();
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_ID_CARD:
                // Both sides are stored independently, so a result carrying only url_1 updates the
                // front and keeps the previous back image.
                if (data != null && data.hasExtra("url_1")) {
                    if (data.hasExtra("url_1")) {
                        url = data.getStringExtra("url_1");
                        if (!TextUtils.isEmpty(url)) {
                            signBusinessInfo.setLegalOersonIDCardAImage(url);
                            cacheBusinessInfo();
                        }
                    }

                    // The back side is read only inside the url_1 check, so a result with url_2
                    // alone is ignored.
                    if (data.hasExtra("url_2")) {
                        url = data.getStringExtra("url_2");
                        if (!TextUtils.isEmpty(url)) {
                            signBusinessInfo.setLegalOersonIDCardBImage(url);
                            cacheBusinessInfo();
                        }
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_BANKCARD:
                if (data != null && data.hasExtra("url_1")) {
                    url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url)) {
                        signBusinessInfo.setLegalBankCardUrl(url);
                        cacheBusinessInfo();
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_WITH_ID_CARD:
                if (data != null && data.hasExtra("url_1")) {
                    url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url)) {
                        signBusinessInfo.setHoldingLegalIDCardUrl(url);
                        cacheBusinessInfo();
                    }
                    showCacheInfo();
                }
                break;
        }
    }

    /**
     * The shared two-item dialog is dismissed before the fragment goes away, so it is not left
     * showing over a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (dialogTwoItems != null && dialogTwoItems.isShowing()) {
            dialogTwoItems.dismiss();
        }

        super.onDestroy();
    }
}
