/*
 * Edits one shop entry of a merchant signing record in one of three modes, chosen by the "addType"
 * intent extra. In mode 1 the shop is read from, and written back to, a per-user JSON cache of
 * SignBusinessInfo. In mode 2 a new shop is posted to the server. In mode 3 an existing shop is
 * fetched by id and then re-submitted or deleted through server calls. Typing, area picking and
 * image uploads all write into the shared shopInfo object and set shopInfoChanged, while
 * showCacheInfo pushes shopInfo back into the form; checkForm must pass before any save or add.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.SignBusinessInfo;
import com.zenrovo.jd.model.request.SignBusinessShopInfo;
import com.zenrovo.jd.model.response.baitiao.QueryAreaInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.dialog.CommonDialog;
import com.zenrovo.jd.view.dialog.RejectReasonDialog;

import java.util.Map;

/**
 * initListener fills the form from shopInfo through showCacheInfo, so it depends on initView
 * having already chosen shopInfo in initAddType.
 */
public class AddShopActivity extends BaseActivity {

    /**
     * Request codes route each child screen's result to its own branch in onActivityResult, so
     * they must stay distinct.
     */
    private static final int REQUEST_CODE_CHOOSE_AREA = 100;
    /**
     * The three upload codes pair with the rows that launch SignUploadImgActivity with "type" 4, 5
     * and 6 respectively.
     */
    private static final int REQUEST_CODE_UPLOAD_SHOP_IMG = 104;
    private static final int REQUEST_CODE_UPLOAD_PAY_IMG = 105;
    private static final int REQUEST_CODE_UPLOAD_INSIDE_IMG = 106;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivReject)
    ImageView ivReject;
    @BindView(R.id.rl_shop_image)
    RelativeLayout rlShopImage;
    @BindView(R.id.rl_pay_image)
    RelativeLayout rlPayImage;
    @BindView(R.id.rl_inside_image)
    RelativeLayout rlInsideImage;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.rl_shop_district)
    RelativeLayout rlShopDistrict;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_mobile)
    EditText etContactMobile;
    @BindView(R.id.et_contact_email)
    EditText etContactEmail;
    @BindView(R.id.iv_shop_district)
    ImageView ivShopDistrict;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.iv_pay_image)
    ImageView ivPayImage;
    @BindView(R.id.iv_inside_image)
    ImageView ivInsideImage;
    @BindView(R.id.tv_shop_district)
    TextView tvShopDistrict;
    @BindView(R.id.tv_shop_image)
    TextView tvShopImage;
    @BindView(R.id.tv_pay_image)
    TextView tvPayImage;
    @BindView(R.id.tv_inside_image)
    TextView tvInsideImage;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Decides which buttons are shown and whether save and delete act on the local cache or on the
     * server; it falls back to 1 when the extra is missing.
     */
    private int addType = 1;      //页面类型   1 - 直接添加  2 - 从列表添加  3 - 明细
    /**
     * Server id of the shop, used in mode 3 to fetch its detail and to delete it.
     */
    private String id;
    /**
     * Working copy that the form edits; setting it to null before cacheBusinessInfo turns a save
     * into a removal.
     */
    private SignBusinessShopInfo shopInfo;
    /**
     * A value of -1, or one at or past the list end, makes cacheBusinessInfo append the shop
     * instead of replacing one.
     */
    private int shopIndex = -1;   //直接添加的门店的下标
    /**
     * Loaded only in mode 1, from the per-user cache, and written back whole by cacheBusinessInfo.
     */
    private SignBusinessInfo signBusinessInfo;
    /**
     * Set by any edit and cleared by showCacheInfo; onBackPressed uses it to decide whether to ask
     * before leaving.
     */
    private boolean shopInfoChanged = false;

    /**
     * The dialogs are created lazily, reused on later clicks, and dismissed in onDestroy.
     */
    private RejectReasonDialog rejectReasonDialog;
    private CommonDialog delDialog;
    private CommonDialog confirmDialog;

    /**
     * Hold the last chosen area levels: they are filled from shopInfo before the picker opens and
     * replaced by whatever the picker returns.
     */
    private QueryAreaInfoResponse province = new QueryAreaInfoResponse(), city = new QueryAreaInfoResponse(), district = new QueryAreaInfoResponse();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_shop);

        hideTitle();

        // Launch extras choose the mode, the server id for mode 3, and the cached list position
        // for mode 1.
        addType = getIntent().getIntExtra("addType", 1);
        id = getIntent().getStringExtra("id");
        shopIndex = getIntent().getIntExtra("shopIndex", -1);


        // Parks focus on the form container so no input field starts focused.
        llForm.requestFocus();

        initAddType();
    }

    /**
     * 页面初始化
     */
    private void initAddType() {
        if (addType == 1) {
            tvTitle.setText("提交门店信息");
            tvSave.setText("保存");

            // The cache key is "signBusinessInfo_" plus the stored username, so each user keeps a
            // separate draft.
            String businessString = RxSPTool.readJSONCache(AddShopActivity.this, "signBusinessInfo_" + RxSPTool.getString(AddShopActivity.this, "username"));
            if (!TextUtils.isEmpty(businessString)) {
                signBusinessInfo = JSONObject.parseObject(businessString, SignBusinessInfo.class);
            }
            if (signBusinessInfo == null) {
                signBusinessInfo = new SignBusinessInfo();
            }

            //判断是哪个门店的信息
            if (shopIndex > -1) {
                if (signBusinessInfo.getShopsList() != null && signBusinessInfo.getShopsList().size() > 0) {
                    if (shopIndex < signBusinessInfo.getShopsList().size()) {

                        // Serializing and parsing back yields a new object, so form edits leave
                        // the cached list element untouched until cacheBusinessInfo writes
                        // shopInfo back; leaving without saving discards them.
                        shopInfo = JSONObject.parseObject(JSONObject.toJSONString(signBusinessInfo.getShopsList().get(shopIndex)), SignBusinessShopInfo.class);

                    }
                }
            }

            // An index of -1, an empty list or an index past the end leaves a blank shop, which a
            // later save appends.
            if (shopInfo == null) {
                shopInfo = new SignBusinessShopInfo();
            }

            // Mode 1 shows the delete and save buttons but hides add.
            llBtns.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        } else if (addType == 2) {

            tvTitle.setText("添加门店");
            tvSave.setText("保存");
            // Mode 2 always starts from a blank shop and offers only the add button.
            shopInfo = new SignBusinessShopInfo();
            llBtns.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);

        } else if (addType == 3) {
            llBtns.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);

            tvTitle.setText("门店信息");
            tvSave.setText("重新提交");
            // Blank placeholder so the form and text watcher have a target until getShopInfo's
            // response replaces it.
            shopInfo = new SignBusinessShopInfo();
            getShopInfo();
        }
    }

    @Override
    protected void initListener() {
        setTitleLeftClickListener(view -> AddShopActivity.this.onBackPressed());


        // A single watcher serves all five input fields, so the currently focused view tells it
        // which field changed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                View currentFocus = getCurrentFocus();  //当前获取焦点的View
                if (currentFocus != null) {
                    int id = currentFocus.getId();

                    if (currentFocus instanceof EditText) {
                        EditText editText = (EditText) currentFocus;
                        // An empty field uses start gravity and RTL direction, a filled one end
                        // gravity and LTR, matching the initial state set below.
                        if (TextUtils.isEmpty(editable.toString())) {
                            editText.setGravity(Gravity.START | Gravity.CENTER);
                            editText.setTextDirection(View.TEXT_DIRECTION_RTL);
                        } else {
                            editText.setGravity(Gravity.END | Gravity.CENTER);
                            editText.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                    }

                    // Copies the trimmed text into the matching shopInfo property, so "  abc " is
                    // stored as "abc".
                    switch (id) {
                        case R.id.et_shop_name:
                            shopInfo.setShopName(etShopName.getText().toString().trim());
                            break;
                        case R.id.et_detail_address:
                            shopInfo.setDescAddress(etDetailAddress.getText().toString().trim());
                            break;
                        case R.id.et_contact_name:
                            shopInfo.setContact(etContactName.getText().toString().trim());
                            break;
                        case R.id.et_contact_mobile:
                            shopInfo.setContactMobile(etContactMobile.getText().toString().trim());
                            break;
                        case R.id.et_contact_email:
                            shopInfo.setContactEMail(etContactEmail.getText().toString().trim());
                            break;
                    }
                    // Marked for any focused view, even one outside the five fields.
                    shopInfoChanged = true;
                }
            }
        };


        // Every field starts in the empty-text layout that the watcher also applies when a field
        // is cleared.
        etShopName.setGravity(Gravity.START | Gravity.CENTER);
        etShopName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etDetailAddress.setGravity(Gravity.START | Gravity.CENTER);
        etDetailAddress.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactName.setGravity(Gravity.START | Gravity.CENTER);
        etContactName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactMobile.setGravity(Gravity.START | Gravity.CENTER);
        etContactMobile.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactEmail.setGravity(Gravity.START | Gravity.CENTER);
        etContactEmail.setTextDirection(View.TEXT_DIRECTION_RTL);
        //edittext添加文字监听
        etShopName.addTextChangedListener(textWatcher);
        etDetailAddress.addTextChangedListener(textWatcher);
        etContactName.addTextChangedListener(textWatcher);
        etContactMobile.addTextChangedListener(textWatcher);
        etContactEmail.addTextChangedListener(textWatcher);

        // Runs after the watchers are attached, so the setText calls in showCacheInfo pass through
        // the watcher as well.
        showCacheInfo();
    }

    /**
     * 显示缓存的数据
     */
    private void showCacheInfo() {
        if (shopInfo == null) {
            return;
        }
        // Each field is focused before its setText so the shared watcher routes the text to the
        // right shopInfo setter and updates that field's alignment.
        etShopName.requestFocus();
        etShopName.setText(shopInfo.getShopName());
        // The district label is shown only when all six area codes and names are non-empty, for
        // example "A-B-C" for province A, city B and district C; otherwise it is cleared.
        if (!TextUtils.isEmpty(shopInfo.getProvinceCode()) && !TextUtils.isEmpty(shopInfo.getCityCode()) && !TextUtils.isEmpty(shopInfo.getCountryCode())
                && !TextUtils.isEmpty(shopInfo.getProvince()) && !TextUtils.isEmpty(shopInfo.getCity()) && !TextUtils.isEmpty(shopInfo.getCountry())) {
            tvShopDistrict.setText(shopInfo.getProvince() + "-" + shopInfo.getCity() + "-" + shopInfo.getCountry());
        } else {
            tvShopDistrict.setText("");
        }
        etDetailAddress.requestFocus();
        etDetailAddress.setText(shopInfo.getDescAddress());
        etContactName.requestFocus();
        etContactName.setText(shopInfo.getContact());
        etContactMobile.requestFocus();
        etContactMobile.setText(shopInfo.getContactMobile());
        etContactEmail.requestFocus();
        etContactEmail.setText(shopInfo.getContactEMail());

        // Each image row shows "已上传" once its URL is set and nothing otherwise.
        tvShopImage.setText(TextUtils.isEmpty(shopInfo.getShopImage()) ? "" : "已上传");
        tvPayImage.setText(TextUtils.isEmpty(shopInfo.getCheckstandImage()) ? "" : "已上传");
        tvInsideImage.setText(TextUtils.isEmpty(shopInfo.getShopInternalImage()) ? "" : "已上传");
        // Cleared here because the setText calls above have just triggered the watcher, which set
        // it to true.
        shopInfoChanged = false;

        // The reject icon appears only when the shop carries a reason.
        if (TextUtils.isEmpty(shopInfo.getReason())) {
            ivReject.setVisibility(View.GONE);
        } else {
            ivReject.setVisibility(View.VISIBLE);
        }

        // Focus goes back to the container so later programmatic changes are not tied to the last
        // field.
        llForm.requestFocus();
    }

    /**
     * 缓存签约的信息
     */
    private void cacheBusinessInfo() {
        // A null shopInfo means delete the entry at shopIndex; an index outside the list removes
        // nothing.
        if (shopInfo == null) {
            //删除门店
            if (shopIndex > -1) {
                if (shopIndex < signBusinessInfo.getShopsList().size()) {
                    signBusinessInfo.getShopsList().remove(shopIndex);
                }
            }
        } else {
            //添加/修改门店
            if (shopIndex > -1) {
                // An index inside the list replaces that entry; otherwise the shop is appended, so
                // with 2 shops a shopIndex of 2 or -1 both add a third.
                if (shopIndex < signBusinessInfo.getShopsList().size()) {
                    signBusinessInfo.getShopsList().set(shopIndex, shopInfo);
                } else {
                    signBusinessInfo.getShopsList().add(shopInfo);
                }
            } else {
                signBusinessInfo.getShopsList().add(shopInfo);
            }
        }

        //缓存当前的信息
        String sign = JSONObject.toJSONString(signBusinessInfo);
        // The whole record is rewritten under the same per-user key that initAddType reads.
        RxSPTool.putJSONCache(AddShopActivity.this, "signBusinessInfo_" + RxSPTool.getString(AddShopActivity.this, "username"), sign);
    }

    @OnClick({R.id.ivBack, R.id.ivReject, R.id.rl_shop_image, R.id.rl_pay_image, R.id.rl_inside_image, R.id.tv_add, R.id.rl_shop_district, R.id.tv_delete, R.id.tv_save})
    public void onViewClicked(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivReject:
                // The reason dialog opens only when a rejection reason exists.
                if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getReason())) {
                    if (rejectReasonDialog == null) {
                        rejectReasonDialog = new RejectReasonDialog(AddShopActivity.this);
                    }
                    rejectReasonDialog.setContent(shopInfo.getReason());
                    // The OK listener is set again on each click, and both show and dismiss are
                    // guarded by isFinishing.
                    rejectReasonDialog.setOnOkButtonClickListener(v -> {
                        if (!isFinishing() && rejectReasonDialog.isShowing()) {
                            rejectReasonDialog.dismiss();
                        }
                    });
                    if (!isFinishing() && !rejectReasonDialog.isShowing()) {
                        rejectReasonDialog.show();
                    }
                }
                break;

            // Each image row opens the upload screen with its own "type" and the current URL as
            // "url_1"; the new URL comes back in the same extra.
            case R.id.rl_inside_image:
                startActivityForResult(new Intent(AddShopActivity.this, SignUploadImgActivity.class)
                        .putExtra("type", 6)
                        .putExtra("url_1", shopInfo != null ? shopInfo.getShopInternalImage() : null), REQUEST_CODE_UPLOAD_INSIDE_IMG);
                break;

            case R.id.rl_pay_image:

                startActivityForResult(new Intent(AddShopActivity.this, SignUploadImgActivity.class)
                        .putExtra("type", 5)
                        .putExtra("url_1", shopInfo != null ? shopInfo.getCheckstandImage() : null), REQUEST_CODE_UPLOAD_PAY_IMG);
                break;

            case R.id.rl_shop_image:
                startActivityForResult(new Intent(AddShopActivity.this, SignUploadImgActivity.class)
                        .putExtra("type", 4)
                        .putExtra("url_1", shopInfo != null ? shopInfo.getShopImage() : null), REQUEST_CODE_UPLOAD_SHOP_IMG);
                break;

            case R.id.rl_shop_district:
                it = new Intent(AddShopActivity.this, BaitiaoAreaActivity.class);
                // Prefilling goes deeper only while each level has a code: province first, then
                // city, then district; with no province code the picker starts empty.
                if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getProvinceCode())) {
                    province.setCode(shopInfo.getProvinceCode());
                    province.setName(shopInfo.getProvince());
                    it.putExtra("province", province);

                    if (!TextUtils.isEmpty(shopInfo.getCityCode())) {
                        city.setCode(shopInfo.getCityCode());
                        city.setName(shopInfo.getCity());
                        it.putExtra("city", city);

                        if (!TextUtils.isEmpty(shopInfo.getCountryCode())) {

                            district.setCode(shopInfo.getCountryCode());
                            district.setName(shopInfo.getCountry());
                            it.putExtra("district", district);
                        }
                    }
                }
                startActivityForResult(it, REQUEST_CODE_CHOOSE_AREA);
                break;


            // Adding is used in mode 2: validated, then posted to the server.
            case R.id.tv_add:

                if (checkForm()) {
                    addShop();
                }
                break;
            case R.id.tv_delete:
                if (delDialog == null) {
                    delDialog = new CommonDialog(this);
                }
                delDialog.setTitle("是否删除该门店信息？")
                        .setOk("确定").setOkTextColor(R.color.text_red)
                        .setCancel("取消").showCancelBtn(true).setCancelTextColor(R.color.text_second)
                        .setOnOkButtonClickListener(v -> {
                            // In mode 1 clearing shopInfo makes cacheBusinessInfo remove the
                            // cached entry; mode 3 deletes on the server instead.
                            if (addType == 1) {
                                //直接本地删除
                                shopInfo = null;
                                cacheBusinessInfo();
                                setResult(RESULT_OK);
                                finishThis();
                            } else if (addType == 3) {
                                //接口删除
                                deleteShop();
                            }
                        }).setOnCancelButtonClickListener(v -> delDialog.dismiss());
                if (!isFinishing()) {
                    delDialog.show();
                }
                break;
            case R.id.tv_save:
                // Validation comes first; mode 1 writes the cache and finishes at once, while mode
                // 3 finishes only after the server replies.
                if (checkForm()) {
                    if (addType == 1) {
                        //直接本地保存
                        cacheBusinessInfo();
                        setResult(RESULT_OK);
                        finishThis();
                    } else if (addType == 3) {
                        //接口保存
                        editShop();
                    }
                }
                break;
        }
    }

    /**
     * 获取门店信息
     */
    private void getShopInfo() {
        // Without an id nothing is fetched and the blank placeholder remains.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        OkGo.<BaseResponse<SignBusinessShopInfo>>post("https://203.0.113.10/api/api/app/white/merchant/storeDetail").tag(this)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse<SignBusinessShopInfo>>(this) {
                    @Override
                    protected void success(BaseResponse<SignBusinessShopInfo> response) {
                        if (response != null && response.getData() != null) {
                            // The server's object replaces the placeholder and refills the form; a
                            // response without data leaves the blank form.
                            shopInfo = response.getData();
                            showCacheInfo();
                        }

                    }
                });
    }

    /**
     * 编辑门店
     */
    private void editShop() {
        if (checkForm()) {
            // shopInfo is turned into a flat map through its JSON form, so the posted parameter
            // names are its JSON property names.
            Map<String, String> params = JSONObject.parseObject(JSONObject.toJSONString(shopInfo), Map.class);
            OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/white/merchant/editStore").tag(this)
                    .params(params)
                    .execute(new JsonCallback<BaseResponse<Object>>(this) {
                        @Override
                        protected void success(BaseResponse<Object> response) {
                            if (response != null) {
                                // A String in data is shown as the message, otherwise a fixed
                                // success text; either way the screen finishes with RESULT_OK.
                                if (response.getData() instanceof String) {
                                    showMessageToast((String) response.getData());
                                } else {
                                    showMessageToast("提交成功");
                                }
                                setResult(RESULT_OK);
                                finishThis();
                            }
                        }
                    });
        }
    }

    /**
     * 删除门店
     */
    private void deleteShop() {
        // Only the shop id is posted; on reply the screen finishes with RESULT_OK.
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/white/merchant/deleteStore").tag(this)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    protected void success(BaseResponse<Object> response) {
                        if (response != null) {
                            if (response.getData() instanceof String) {
                                showMessageToast((String) response.getData());
                            } else {
                                showMessageToast("删除成功");
                            }
                            setResult(RESULT_OK);
                            finishThis();
                        }
                    }
                });
    }

    /**
     * 添加门店
     */
    private void addShop() {
        // Same JSON-to-map conversion as editShop, posted to the add endpoint.
        Map<String, String> params = JSONObject.parseObject(JSONObject.toJSONString(shopInfo), Map.class);
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/white/merchant/addStore").tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    protected void success(BaseResponse<Object> response) {
                        if (response != null) {
                            if (response.getData() instanceof String) {
                                showMessageToast((String) response.getData());
                            } else {
                                showMessageToast("添加成功");
                            }
                            setResult(RESULT_OK);
                            finishThis();
                        }
                    }
                });
    }

    /**
     * 校验表单数据
     */
    private boolean checkForm() {

        // Checks run in form order; the first failure shows its toast and returns false, so only
        // one problem is reported at a time.
        if (shopInfo == null || TextUtils.isEmpty(shopInfo.getShopName())) {
            showMessageToast("请输入门店名称");
            return false;
        }
        // All six area parts must be present, the same condition showCacheInfo uses to display the
        // district label.
        if (TextUtils.isEmpty(shopInfo.getProvinceCode()) || TextUtils.isEmpty(shopInfo.getProvince())
                || TextUtils.isEmpty(shopInfo.getCityCode()) || TextUtils.isEmpty(shopInfo.getCity())
                || TextUtils.isEmpty(shopInfo.getCountryCode()) || TextUtils.isEmpty(shopInfo.getCountry())) {
            showMessageToast("请选择所属区域");
            return false;
        }
        if (TextUtils.isEmpty(shopInfo.getDescAddress())) {
            showMessageToast("请输入详细地址");
            return false;
        }
        if (TextUtils.isEmpty(shopInfo.getContact())) {
            showMessageToast("请输入联系人姓名");
            return false;
        }
        if (TextUtils.isEmpty(shopInfo.getContactMobile())) {
            showMessageToast("请输入联系人电话");
            return false;
        }
        // Only the length is checked: "12345" fails, while any 11-character value passes this
        // step.
        if (shopInfo.getContactMobile().length() != 11) {
            showMessageToast("联系人电话必须为11位");
            return false;
        }
        if (TextUtils.isEmpty(shopInfo.getContactEMail())) {
            showMessageToast("请输入联系人邮箱");
            return false;
        }
        if (!RxRegTool.isEmail(shopInfo.getContactEMail())) {
            showMessageToast("联系人邮箱格式错误");
            return false;
        }
        // All three images must have been uploaded before the form is accepted.
        if (TextUtils.isEmpty(shopInfo.getShopImage())) {
            showMessageToast("请上传门头照");
            return false;
        }
        if (TextUtils.isEmpty(shopInfo.getCheckstandImage())) {
            showMessageToast("请上传收银台照片");
            return false;
        }
        if (TextUtils.isEmpty(shopInfo.getShopInternalImage())) {
            showMessageToast("请上传店内照片");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_AREA:
                // A picker closed without data leaves the area unchanged.
                if (data == null) {
                    return;
                }
                // Each level is read only when its parent is present, so a result carrying a
                // province but no city updates the province and keeps the old city and district in
                // shopInfo.
                if (data.hasExtra("province")) {
                    province = (QueryAreaInfoResponse) data.getSerializableExtra("province");
                    if (province != null) {
                        shopInfo.setProvinceCode(province.getCode());
                        shopInfo.setProvince(province.getName());
                    }

                    if (data.hasExtra("city")) {
                        city = (QueryAreaInfoResponse) data.getSerializableExtra("city");
                        if (city != null) {
                            shopInfo.setCityCode(city.getCode());
                            shopInfo.setCity(city.getName());
                        }
                        if (data.hasExtra("district")) {
                            district = (QueryAreaInfoResponse) data.getSerializableExtra("district");
                            if (district != null) {
                                shopInfo.setCountryCode(district.getCode());
                                shopInfo.setCountry(district.getName());
                            }
                        }
                    }
                }
                // The form is refreshed first and the flag set afterwards, because showCacheInfo
                // clears it.
                showCacheInfo();
                shopInfoChanged = true;

                break;
            case REQUEST_CODE_UPLOAD_SHOP_IMG:
                // An empty or missing URL keeps the previous image.
                if (data != null && data.hasExtra("url_1")) {
                    String url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url)) {
                        shopInfo.setShopImage(url);
                        showCacheInfo();
                        shopInfoChanged = true;
                    }
                }
                break;
            case REQUEST_CODE_UPLOAD_PAY_IMG:
                if (data != null && data.hasExtra("url_1")) {
                    String url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url)) {
                        shopInfo.setCheckstandImage(url);
                        showCacheInfo();
                        shopInfoChanged = true;
                    }
                }

                break;
            case REQUEST_CODE_UPLOAD_INSIDE_IMG:
                if (data != null && data.hasExtra("url_1")) {
                    String url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url)) {
                        shopInfo.setShopInternalImage(url);
                        showCacheInfo();
                        shopInfoChanged = true;
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is dismissed before the window goes away.
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (rejectReasonDialog != null && rejectReasonDialog.isShowing()) {
            rejectReasonDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no unsaved edits the default back handling runs.
        if (!shopInfoChanged) {
            super.onBackPressed();
        }

        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(AddShopActivity.this);
        }

        confirmDialog.setTitle("门店信息还未保存，是否退出？").setOk("退出").setCancel("取消").showCancelBtn(true)
                .setOnOkButtonClickListener(view -> {
                    setResult(RESULT_OK);
                    finishThis();
                }).setOnCancelButtonClickListener(view -> {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        });

        // The confirmation is shown only while the activity is not already finishing.
        if (!isFinishing()) {
            confirmDialog.show();
        }
    }
}
