/*
 * Runs the store-information step of a signing flow: it loads a per-user RegisterInfo draft from a
 * JSON cache, shows its StoreInfo in the form, and keeps it updated while the user edits. One
 * TextWatcher is shared by the five text fields, and it routes each change to the right StoreInfo
 * setter by the id of the focused view. The area row and the three photo rows open other screens,
 * and onActivityResult writes what they return into StoreInfo and then redraws with showCacheInfo.
 * The confirm button checks the fields in a fixed order, writes the draft back to the cache only
 * when every check passes, and closes the screen.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;
import com.zenrovo.jd.model.request.baitiao.StoreInfo;
import com.zenrovo.jd.model.response.baitiao.QueryAreaInfoResponse;

/**
 * 京东白条签约-门店信息
 */
public class BaitiaoSignShopActivity extends BaseActivity {
    @BindView(R.id.tv_district)
    TextView tvDistrict;// 所属市区文本
    @BindView(R.id.rl_district)
    RelativeLayout rlDistrict;
    @BindView(R.id.et_address)
    EditText etAddress;// 详细地址
    @BindView(R.id.et_shop_name)
    EditText etShopName;// 门店名称
    @BindView(R.id.et_contact_name)
    EditText etContactName;// 联系人姓名
    @BindView(R.id.et_contact_mobile)
    EditText etContactMobile;// 联系人手机
    @BindView(R.id.et_contact_email)
    EditText etContactEmail;// 联系人邮箱
    @BindView(R.id.rl_shop_main_image)
    RelativeLayout rlShopMainImage;// 门头照片
    @BindView(R.id.rl_shop_entry_image)
    RelativeLayout rlShopEntryImage;// 场所照片
    @BindView(R.id.rl_shop_inside_image)
    RelativeLayout rlShopInsideImage;// 经营照片
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_shop_main_image)
    TextView tvShopMainImage;// 门头照片已添加提示
    @BindView(R.id.tv_shop_entry_image)
    TextView tvShopEntryImage;// 场所照片已添加提示
    @BindView(R.id.tv_shop_inside_image)
    TextView tvShopInsideImage;// 经营照片已添加提示


    /**
     * 本地页面信息缓存
     */
    private RegisterInfo registerInfo;
    /**
     * Request codes tell onActivityResult which launched screen is returning, so each one must be
     * unique within this activity.
     */
    private static final int REQUEST_CODE_CHOOSE_AREA = 1001;
    private static final int REQUEST_CODE_UPLOAD_MAIN = 1002;
    private static final int REQUEST_CODE_UPLOAD_ENTRY = 1003;
    private static final int REQUEST_CODE_UPLOAD_INSIDE = 1004;
    /**
     * These only carry a code and name to and from the area picker. They are filled from StoreInfo
     * before launch and replaced by the objects the picker returns, while StoreInfo stays the
     * stored copy.
     */
    private QueryAreaInfoResponse province = new QueryAreaInfoResponse();
    private QueryAreaInfoResponse city = new QueryAreaInfoResponse();
    private QueryAreaInfoResponse district = new QueryAreaInfoResponse();

    /**
     * initPage loads or creates registerInfo first, because showCacheInfo returns early while it
     * is null.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_baitiao_sign_shop);
        setWhiteTitleBar("门店信息");
        initPage();

        showCacheInfo();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 页面初始化设置软键盘键盘
     */
    private void initPage() {
        // Keeps focus on the container rather than on an EditText, since the watcher writes into
        // whichever field currently has focus.
        llForm.requestFocus();
        /**
         * 获取签约信息
         */
        String registerInfoJson = RxSPTool.readJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"));
        if (!TextUtils.isEmpty(registerInfoJson)) {
            registerInfo = JSONObject.parseObject(registerInfoJson, RegisterInfo.class);
        }
        // After these two checks registerInfo and its StoreInfo are both non-null, and the watcher
        // and the click handlers rely on that without checking again.
        if (registerInfo == null) {
            registerInfo = new RegisterInfo();
        }
        if (registerInfo.getStoreInfo() == null) {
            registerInfo.setStoreInfo(new StoreInfo());
        }
        // The field is identified by the currently focused view, not by the Editable. A change in
        // a field that does not have focus is therefore not written into StoreInfo, and the
        // callback does nothing when nothing is focused.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                View view = getCurrentFocus();
                if (view != null) {
                    int viewId = getCurrentFocus().getId();
                    if (view instanceof EditText) {
                        EditText editText = (EditText) view;
                        // An empty field gets START gravity with RTL text direction, and a
                        // non-empty one gets END gravity with LTR. For example, typing the first
                        // character flips the field to end-aligned, and deleting the last one
                        // flips it back.
                        if (TextUtils.isEmpty(s.toString())) {
                            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            editText.setTextDirection(View.TEXT_DIRECTION_RTL);
                        } else {
                            editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            editText.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                    }
                    // Each field id maps to one StoreInfo setter, and the whole current text is
                    // stored each time. A focused view with any other id is ignored.
                    switch (viewId) {
                        case R.id.et_address:
                            registerInfo.getStoreInfo().setAddress(etAddress.getText().toString());
                            break;
                        case R.id.et_shop_name:
                            registerInfo.getStoreInfo().setStoreName(etShopName.getText().toString());
                            break;
                        case R.id.et_contact_name:
                            registerInfo.getStoreInfo().setContact(etContactName.getText().toString());
                            break;
                        case R.id.et_contact_mobile:
                            registerInfo.getStoreInfo().setContactPhone(etContactMobile.getText().toString());
                            break;
                        case R.id.et_contact_email:
                            registerInfo.getStoreInfo().setContactEmail(etContactEmail.getText().toString());
                            break;
                    }
                }

            }
        };
        // Starts every field in the empty-state alignment, because the watcher only adjusts
        // alignment after a text change.
        etAddress.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etAddress.setTextDirection(View.TEXT_DIRECTION_RTL);
        etShopName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etShopName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactMobile.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactMobile.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactEmail.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactEmail.setTextDirection(View.TEXT_DIRECTION_RTL);
        // The listeners are attached only after registerInfo and StoreInfo exist, so every
        // callback has an object to write into.
        etAddress.addTextChangedListener(textWatcher);
        etShopName.addTextChangedListener(textWatcher);
        etContactName.addTextChangedListener(textWatcher);
        etContactMobile.addTextChangedListener(textWatcher);
        etContactEmail.addTextChangedListener(textWatcher);
        showCacheInfo();
    }

    /**
     * Serializes the whole RegisterInfo, including area codes and photo URLs, to JSON under the
     * per-user key that initPage reads. It is only called after the confirm checks pass.
     */
    private void cacheInfo() {
        RxSPTool.putJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"), JSONObject.toJSONString(registerInfo));
    }

    /**
     * 加载缓存信息
     */
    private void showCacheInfo() {
        if (registerInfo == null || registerInfo.getStoreInfo() == null) {
            return;
        }
        // The district text is shown only when all three codes and all three names are non-empty.
        // For example, names "A", "B" and "C" display as "A-B-C", and if any one is missing the
        // text is cleared.
        if (TextUtils.isEmpty(registerInfo.getStoreInfo().getProvinceCode()) || TextUtils.isEmpty(registerInfo.getStoreInfo().getCityCode()) || TextUtils.isEmpty(registerInfo.getStoreInfo().getDistrictCode())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getProvinceName()) || TextUtils.isEmpty(registerInfo.getStoreInfo().getCityName()) || TextUtils.isEmpty(registerInfo.getStoreInfo().getDistrictName())) {
            tvDistrict.setText("");
        } else {
            tvDistrict.setText(registerInfo.getStoreInfo().getProvinceName() + "-" + registerInfo.getStoreInfo().getCityName() + "-" + registerInfo.getStoreInfo().getDistrictName());
        }
        // Each field is focused before setText because setText fires the watcher, which then
        // treats this field as the focused view. The watcher writes the same value back into
        // StoreInfo and applies the empty or filled alignment.
        etAddress.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getAddress())) {
            etAddress.setText(registerInfo.getStoreInfo().getAddress());
        } else {
            etAddress.setText("");
        }
        etShopName.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getStoreName())) {
            etShopName.setText(registerInfo.getStoreInfo().getStoreName());
        } else {
            etShopName.setText("");
        }
        etContactName.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getContact())) {
            etContactName.setText(registerInfo.getStoreInfo().getContact());
        } else {
            etContactName.setText("");
        }

        etContactMobile.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getContactPhone())) {
            etContactMobile.setText(registerInfo.getStoreInfo().getContactPhone());
        } else {
            etContactMobile.setText("");
        }

        etContactEmail.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getContactEmail())) {
            etContactEmail.setText(registerInfo.getStoreInfo().getContactEmail());
        } else {
            etContactEmail.setText("");
        }

        // A photo row shows "已上传" when its URL is non-empty and stays blank otherwise; the image
        // itself is not shown on this screen.
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getDoorImage())) {
            tvShopMainImage.setText("已上传");
        } else {
            tvShopMainImage.setText("");
        }
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getAisleImage())) {
            tvShopEntryImage.setText("已上传");
        } else {
            tvShopEntryImage.setText("");
        }
        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getInnerImage())) {
            tvShopInsideImage.setText("已上传");
        } else {
            tvShopInsideImage.setText("");
        }
        // Moves focus back to the container so that a later text change is not attributed to the
        // last field filled.
        llForm.requestFocus();
    }

    /**
     * One handler serves the area row, the three photo rows and the confirm button, and it chooses
     * the action by view id.
     */
    @OnClick({R.id.rl_district, R.id.rl_shop_main_image, R.id.rl_shop_entry_image, R.id.rl_shop_inside_image, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_district:
                // 所属省市区
                Intent areaIntent = new Intent(this, BaitiaoAreaActivity.class);
                // The current selection is passed down level by level: city is sent only along
                // with province, and district only along with city. For example, a stored province
                // with an empty city code sends only "province".
                if (registerInfo != null && registerInfo.getStoreInfo() != null && !TextUtils.isEmpty(registerInfo.getStoreInfo().getProvinceCode())) {
                    province.setCode(registerInfo.getStoreInfo().getProvinceCode());
                    province.setName(registerInfo.getStoreInfo().getProvinceName());
                    areaIntent.putExtra("province", province);
                    if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getCityCode())) {
                        city.setCode(registerInfo.getStoreInfo().getCityCode());
                        city.setName(registerInfo.getStoreInfo().getCityName());
                        areaIntent.putExtra("city", city);
                        if (!TextUtils.isEmpty(registerInfo.getStoreInfo().getDistrictCode())) {
                            district.setCode(registerInfo.getStoreInfo().getDistrictCode());
                            district.setName(registerInfo.getStoreInfo().getDistrictName());
                            areaIntent.putExtra("district", district);
                        }
                    }
                }
                startActivityForResult(areaIntent, REQUEST_CODE_CHOOSE_AREA);
                break;
            // All three photo rows open the same upload screen, each with its own "type" and
            // title, and pass the current URL as "url_1". The result comes back under that row's
            // request code.
            case R.id.rl_shop_main_image:
                // 门头
                Intent mainIntent = new Intent(this, SignUploadImgActivity.class)
                        .putExtra("type", 4)
                        .putExtra("title", "门头照片")
                        .putExtra("url_1", registerInfo.getStoreInfo() != null ? registerInfo.getStoreInfo().getDoorImage() : "");
                startActivityForResult(mainIntent, REQUEST_CODE_UPLOAD_MAIN);
                break;
            case R.id.rl_shop_entry_image:
                // 场所
                Intent entryIntent = new Intent(this, SignUploadImgActivity.class)
                        .putExtra("type", 9)
                        .putExtra("title", "出入口照片")
                        .putExtra("url_1", registerInfo.getStoreInfo() != null ? registerInfo.getStoreInfo().getAisleImage() : "");
                startActivityForResult(entryIntent, REQUEST_CODE_UPLOAD_ENTRY);
                break;
            case R.id.rl_shop_inside_image:
                // 经营内照片
                Intent insideIntent = new Intent(this, SignUploadImgActivity.class)
                        .putExtra("type", 6)
                        .putExtra("title", "店内照片")
                        .putExtra("url_1", registerInfo.getStoreInfo() != null ? registerInfo.getStoreInfo().getInnerImage() : "");
                startActivityForResult(insideIntent, REQUEST_CODE_UPLOAD_INSIDE);
                break;
            // Checks run against StoreInfo, which the watcher keeps in sync, rather than against
            // the views. They run in a fixed order, and the first one that fails shows a toast and
            // returns without saving.
            case R.id.tv_add:
                // 确定
                if (registerInfo == null || registerInfo.getStoreInfo() == null
                        || TextUtils.isEmpty(registerInfo.getStoreInfo().getProvinceCode())
                        || TextUtils.isEmpty(registerInfo.getStoreInfo().getCityCode())
                        || TextUtils.isEmpty(registerInfo.getStoreInfo().getDistrictCode())) {
                    showMessageToast("请选择所属省市区");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getAddress())) {
                    showMessageToast("请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getStoreName())) {
                    showMessageToast("请填写门店名称");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getContact())) {
                    showMessageToast("请填写联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getContactPhone())) {
                    showMessageToast("请填写联系人手机");
                    return;
                }
                // Only the length is checked here, and it must be exactly 11 characters, so a
                // 10-character entry is rejected.
                if (registerInfo.getStoreInfo().getContactPhone().length() != 11) {
                    showMessageToast("联系人手机必须为11位");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getContactEmail())) {
                    showMessageToast("请填写联系人邮箱");
                    return;
                }
                if (!RxRegTool.isEmail(registerInfo.getStoreInfo().getContactEmail())) {
                    showMessageToast("联系人邮箱格式错误");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getDoorImage())) {
                    showMessageToast("请上传门头照片");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getAisleImage())) {
                    showMessageToast("请上传出入口照片");
                    return;
                }
                if (TextUtils.isEmpty(registerInfo.getStoreInfo().getInnerImage())) {
                    showMessageToast("请上传店内照片");
                    return;
                }
                // Saving happens only on this path; leaving the screen any other way does not
                // write this screen's edits to the cache.
                cacheInfo();
                finishThis();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_AREA:
                // 所属省市区
                if (data != null && resultCode == RESULT_OK) {
                    if (data.hasExtra("province")) {
                        province = (QueryAreaInfoResponse) data.getSerializableExtra("province");
                        if (province != null) {
                            registerInfo.getStoreInfo().setProvinceCode(province.getCode());
                            registerInfo.getStoreInfo().setProvinceName(province.getName());
                        }
                        if (data.hasExtra("city")) {
                            city = (QueryAreaInfoResponse) data.getSerializableExtra("city");
                            if (city != null) {
                                registerInfo.getStoreInfo().setCityCode(city.getCode());
                                registerInfo.getStoreInfo().setCityName(city.getName());
                            }
                            if (data.hasExtra("district")) {
                                district = (QueryAreaInfoResponse) data.getSerializableExtra("district");
                                if (district != null) {
                                    registerInfo.getStoreInfo().setDistrictCode(district.getCode());
                                    registerInfo.getStoreInfo().setDistrictName(district.getName());
                                }
                            }
                        }
                    }
                    // Redraws the form so the district text reflects the new selection.
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_MAIN:
                // 门头照片
                if (data != null && data.hasExtra("url_1")) {
                    String image = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(image)) {
                        // Recreates any missing container so the setter below always has a
                        // StoreInfo to write into.
                        if (registerInfo == null) {
                            registerInfo = new RegisterInfo();
                        }
                        if (registerInfo.getStoreInfo() == null) {
                            registerInfo.setStoreInfo(new StoreInfo());
                        }
                        registerInfo.getStoreInfo().setDoorImage(image);
                    }
                    // Redraws so the "已上传" hint for this photo row updates.
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_ENTRY:
                // 场所照片
                if (data != null && data.hasExtra("url_1")) {
                    String image = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(image)) {
                        if (registerInfo == null) {
                            registerInfo = new RegisterInfo();
                        }
                        if (registerInfo.getStoreInfo() == null) {
                            registerInfo.setStoreInfo(new StoreInfo());
                        }
                        registerInfo.getStoreInfo().setAisleImage(image);
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_INSIDE:
                // 店内照片
                if (data != null && data.hasExtra("url_1")) {
                    String image = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(image)) {
                        if (registerInfo == null) {
                            registerInfo = new RegisterInfo();
                        }
                        if (registerInfo.getStoreInfo() == null) {
                            registerInfo.setStoreInfo(new StoreInfo());
                        }
                        registerInfo.getStoreInfo().setInnerImage(image);
                    }
                    showCacheInfo();
                }
                break;
        }
    }
}
