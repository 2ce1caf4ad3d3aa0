/*
 * Lets the user edit the address and contact part of a registration record that is cached as JSON
 * in shared preferences, keyed by the logged-in username. initPage loads the record and makes sure
 * it has a ContactInfo. It then installs one TextWatcher that copies every edit into that
 * ContactInfo. Picking an area round-trips through BaitiaoAreaActivity, and onActivityResult
 * writes the chosen province, city and district back into the record. The add button checks every
 * field in a fixed order and, only if all pass, writes the whole record back under the same key
 * and closes the page.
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
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.baitiao.ContactInfo;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;
import com.zenrovo.jd.model.response.baitiao.QueryAreaInfoResponse;

/**
 * 放置 白条租赁 地址-联系人 页面
 */
public class BaitiaoSignContactActivity extends BaseActivity {

    @BindView(R.id.rl_district)
    RelativeLayout rlDistrict;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.iv_district)
    ImageView ivDistrict;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_mobile)
    EditText etContactMobile;
    @BindView(R.id.et_contact_email)
    EditText etContactEmail;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * After initPage this is never null and always has a ContactInfo; the watcher, the click
     * handler and onActivityResult all read and write this one shared object.
     */
    private RegisterInfo registerInfo;

    /**
     * Reusable holders for the area selection: onViewClicked fills them from the record to
     * pre-select the picker, and onActivityResult replaces them with whatever the picker returns.
     */
    private QueryAreaInfoResponse province = new QueryAreaInfoResponse();
    private QueryAreaInfoResponse city = new QueryAreaInfoResponse();
    private QueryAreaInfoResponse district = new QueryAreaInfoResponse();

    /**
     * Matched in onActivityResult so that only results from the area picker are applied.
     */
    private static final int REQUEST_CODE_CHOOSE_AREA = 1001;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_baitiao_sign_contact);

        setWhiteTitleBar("地址/联系人");

        initPage();

        // showCacheInfo only rewrites the views from registerInfo, so running it again after
        // initPage leaves the same values on screen.
        showCacheInfo();
    }

    private void initPage() {

        // Puts focus on the form container rather than on an input, so that no EditText is focused
        // when the page opens.
        llForm.requestFocus();

        // The key is "registerInfo_" plus the stored username, the same key cacheInfo writes to,
        // so each user sees only their own draft.
        String registerInfoJson = RxSPTool.readJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"));
        if (!TextUtils.isEmpty(registerInfoJson)) {
            registerInfo = JSONObject.parseObject(registerInfoJson, RegisterInfo.class);
        }

        // This covers both an empty cache and JSON that parses to null, so later code can call
        // getContactInfo() without null checks.
        if (registerInfo == null) {
            registerInfo = new RegisterInfo();
        }

        if (registerInfo.getContactInfo() == null) {
            registerInfo.setContactInfo(new ContactInfo());
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is shared by all four fields and cannot tell which one fired, so it
                // uses the currently focused view to decide which ContactInfo setter gets the
                // text.
                View view = getCurrentFocus();
                if (view != null) {
                    int id = getCurrentFocus().getId();
                    if (view instanceof EditText) {
                        EditText editView = (EditText) view;
                        if (!TextUtils.isEmpty(s.toString())) {
                            // Non-empty text is aligned to the end and laid out LTR; empty text
                            // goes back to start alignment with RTL direction, matching the
                            // initial state set below.
                            editView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            editView.setTextDirection(View.TEXT_DIRECTION_LTR);
                        } else {
                            editView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            editView.setTextDirection(View.TEXT_DIRECTION_RTL);
                        }
                    }
                    // Any focused view whose id is not one of the four inputs is ignored, so
                    // nothing is stored for it.
                    switch (id) {
                        case R.id.et_address:
                            registerInfo.getContactInfo().setAddress(etAddress.getText().toString());
                            break;
                        case R.id.et_contact_name:
                            registerInfo.getContactInfo().setContact(etContactName.getText().toString());
                            break;
                        case R.id.et_contact_mobile:
                            registerInfo.getContactInfo().setContactPhone(etContactMobile.getText().toString());
                            break;
                        case R.id.et_contact_email:
                            registerInfo.getContactInfo().setContactEmail(etContactEmail.getText().toString());
                            break;
                    }
                }
            }
        };

        // Each field starts in the same empty-text layout that the watcher applies when text is
        // cleared.
        etAddress.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etAddress.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactMobile.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactMobile.setTextDirection(View.TEXT_DIRECTION_RTL);
        etContactEmail.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etContactEmail.setTextDirection(View.TEXT_DIRECTION_RTL);

        // The listeners are attached after the record is loaded, so the first showCacheInfo run
        // already routes text into a non-null ContactInfo.
        etAddress.addTextChangedListener(textWatcher);
        etContactName.addTextChangedListener(textWatcher);
        etContactMobile.addTextChangedListener(textWatcher);
        etContactEmail.addTextChangedListener(textWatcher);

        showCacheInfo();
    }

    private void cacheInfo() {
        // The whole RegisterInfo is serialized, not just the contact part, so any other sections
        // read in initPage are written back unchanged.
        RxSPTool.putJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"), JSONObject.toJSONString(registerInfo));
    }

    private void showCacheInfo() {
        if (registerInfo == null || registerInfo.getContactInfo() == null) {
            return;
        }
        // The area label appears only when all six codes and names are present, e.g.
        // "ProvinceA-CityB-DistrictC"; if any part is missing the label is cleared.
        if (!TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceCode()) &&
                !TextUtils.isEmpty(registerInfo.getContactInfo().getCityCode()) &&
                !TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictCode()) &&
                !TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceName()) &&
                !TextUtils.isEmpty(registerInfo.getContactInfo().getCityName()) &&
                !TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictName())) {
            tvDistrict.setText(registerInfo.getContactInfo().getProvinceName() + "-"
                    + registerInfo.getContactInfo().getCityName() + "-"
                    + registerInfo.getContactInfo().getDistrictName());
        } else {
            tvDistrict.setText("");
        }

        // Focus is moved to each field before setText because the watcher picks its target by
        // focus; without this the text would be stored under whichever field happened to be
        // focused.
        etAddress.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getContactInfo().getAddress())) {
            etAddress.setText(registerInfo.getContactInfo().getAddress());
        } else {
            // Setting "" still fires the watcher, which stores "" and resets the field to start
            // alignment.
            etAddress.setText("");
        }

        etContactName.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getContactInfo().getContact())) {
            etContactName.setText(registerInfo.getContactInfo().getContact());
        } else {
            etContactName.setText("");
        }

        etContactMobile.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getContactInfo().getContactPhone())) {
            etContactMobile.setText(registerInfo.getContactInfo().getContactPhone());
        } else {
            etContactMobile.setText("");
        }

        etContactEmail.requestFocus();
        if (!TextUtils.isEmpty(registerInfo.getContactInfo().getContactEmail())) {
            etContactEmail.setText(registerInfo.getContactInfo().getContactEmail());
        } else {
            etContactEmail.setText("");
        }

        // Focus goes back to the container after filling, leaving no input focused.
        llForm.requestFocus();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.rl_district, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_district:
                Intent intent = new Intent(this, BaitiaoAreaActivity.class);
                // Extras are nested: the city is sent only with a province, and the district only
                // with a city, so the picker never gets a partial lower level on its own.
                if (registerInfo != null && registerInfo.getContactInfo() != null) {
                    if (!TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceCode())) {
                        province.setCode(registerInfo.getContactInfo().getProvinceCode());
                        province.setName(registerInfo.getContactInfo().getProvinceName());
                        intent.putExtra("province", province);
                        if (!TextUtils.isEmpty(registerInfo.getContactInfo().getCityCode())) {
                            city.setCode(registerInfo.getContactInfo().getCityCode());
                            city.setName(registerInfo.getContactInfo().getCityName());
                            intent.putExtra("city", city);
                            if (!TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictCode())) {
                                district.setCode(registerInfo.getContactInfo().getDistrictCode());
                                district.setName(registerInfo.getContactInfo().getDistrictName());
                                intent.putExtra("district", district);
                            }
                        }
                    }

                }
                // The chosen area comes back through onActivityResult under
                // REQUEST_CODE_CHOOSE_AREA.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_AREA);
                break;
            case R.id.tv_add:
                // Checks run in order and the first failure shows its toast and returns: area (all
                // six values), address, name, phone, phone length, email, email format.
                if (registerInfo == null || registerInfo.getContactInfo() == null) {//省市区
                    showMessageToast("请选择区域");
                    return;
                } else if (TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceCode()) ||
                        TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceName()) ||
                        TextUtils.isEmpty(registerInfo.getContactInfo().getCityCode()) ||
                        TextUtils.isEmpty(registerInfo.getContactInfo().getCityName()) ||
                        TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictCode()) ||
                        TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictName())) {
                    showMessageToast("请选择区域");
                    return;
                } else if (TextUtils.isEmpty(registerInfo.getContactInfo().getAddress())) {
                    showMessageToast("请输入详细地址");
                    return;
                } else if (TextUtils.isEmpty(registerInfo.getContactInfo().getContact())) {
                    showMessageToast("请输入联系人姓名");
                    return;
                } else if (TextUtils.isEmpty(registerInfo.getContactInfo().getContactPhone())) {
                    showMessageToast("请输入联系电话");
                    return;
                } else if (registerInfo.getContactInfo().getContactPhone().length() != 11) {//11位
                    showMessageToast("联系电话必须为11位");
                    return;
                } else if (TextUtils.isEmpty(registerInfo.getContactInfo().getContactEmail())) {
                    showMessageToast("请输入联系邮箱");
                    return;
                } else if (!RxRegTool.isEmail(registerInfo.getContactInfo().getContactEmail())) {//邮箱
                    showMessageToast("联系人邮箱格式错误");
                    return;
                }

                // The record is persisted only after every check has passed; leaving early through
                // a failed check saves nothing.
                cacheInfo();

                finishThis();

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a null intent changes nothing. If a province comes back without a
        // city, the stored city and district fields keep their earlier values.
        if (requestCode == REQUEST_CODE_CHOOSE_AREA && data != null && resultCode == RESULT_OK) {
            if (data.hasExtra("province")) {
                province = (QueryAreaInfoResponse) data.getSerializableExtra("province");
                if (province != null) {
                    registerInfo.getContactInfo().setProvinceCode(province.getCode());
                    registerInfo.getContactInfo().setProvinceName(province.getName());
                }
                if (data.hasExtra("city")) {
                    city = (QueryAreaInfoResponse) data.getSerializableExtra("city");
                    if (city != null) {
                        registerInfo.getContactInfo().setCityCode(city.getCode());
                        registerInfo.getContactInfo().setCityName(city.getName());
                    }
                    if (data.hasExtra("district")) {
                        district = (QueryAreaInfoResponse) data.getSerializableExtra("district");
                        if (district != null) {
                            registerInfo.getContactInfo().setDistrictCode(district.getCode());
                            registerInfo.getContactInfo().setDistrictName(district.getName());
                        }
                    }
                }
            }

            // The label and fields are redrawn from the updated record.
            showCacheInfo();
        }
    }

}
