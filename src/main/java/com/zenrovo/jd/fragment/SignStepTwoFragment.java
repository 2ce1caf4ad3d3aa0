/*
 * Runs the second step of a merchant sign-up flow: it loads a draft business record cached under
 * the current username, lists its shops and validates the whole record before posting it. initPage
 * rebuilds the shop list from that cache each time the page opens and again after any
 * AddShopActivity result. getFirstShopInfo copies the first shop onto the record's top-level
 * fields and serialises the remaining shops into its shops string. checkForm either passes, shows
 * a toast, or opens a dialog whose delete button can clear fields and submit. Navigation back and
 * forward goes through SignActivity's preStep and nextStep.
 */
package com.zenrovo.jd.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.AddShopActivity;
import com.zenrovo.jd.activity.SignActivity;
import com.zenrovo.jd.adapter.ShopListAdapter;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.request.SignBusinessInfo;
import com.zenrovo.jd.model.request.SignBusinessShopInfo;
import com.zenrovo.jd.model.response.RegisterResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignStepTwoFragment extends BaseFragment {

    /**
     * The add button and item clicks both use this one request code, so onActivityResult cannot
     * tell them apart and reloads the page for either.
     */
    private static final int REQUEST_CODE_ADD_SHOP = 100;
    @BindView(R.id.rv_shop_list)
    RecyclerView rvShopList;
    @BindView(R.id.ll_add_shop)
    LinearLayout llAddShop;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * The record being edited; it is never null once initPage has run, because an empty instance
     * replaces a missing or unparseable cache entry.
     */
    private SignBusinessInfo signBusinessInfo;
    /**
     * The same list object is handed to every adapter that initPage creates, and getFirstShopInfo
     * briefly removes element 0 from it and puts it back.
     */
    private List<SignBusinessShopInfo> shopList = new ArrayList<>();
    private ShopListAdapter adapter;
    private CommonDialog msgDialog;

    @Override
    protected int initFragment() {
        return R.layout.fragment_sign_step_two;
    }

    @Override
    protected void initPage() {
        // The key joins a fixed prefix with the stored username, so each account keeps its own
        // draft; submit clears the same key on success.
        String signBusinessInfoJson = RxSPTool.readJSONCache(mActivity, "signBusinessInfo_" + RxSPTool.getString(mActivity, "username"));
        if (!TextUtils.isEmpty(signBusinessInfoJson))
            signBusinessInfo = JSONObject.parseObject(signBusinessInfoJson, SignBusinessInfo.class);
        if (signBusinessInfo == null)
            signBusinessInfo = new SignBusinessInfo();
        // The list is cleared before refilling because initPage runs again on every return from
        // AddShopActivity; without the clear, shops would be listed twice.
        if (signBusinessInfo.getShopsList() != null) {
            shopList.clear();
            shopList.addAll(signBusinessInfo.getShopsList());
        }

        // A fresh adapter and layout manager are built on every call, each bound to the shared
        // shopList.
        adapter = new ShopListAdapter(shopList);
        rvShopList.setAdapter(adapter);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mActivity);
        manager.setScrollEnabled(true);
        rvShopList.setLayoutManager(manager);
        // Tapping a row passes its position as shopIndex so AddShopActivity can edit that shop;
        // the add button sends no index.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, AddShopActivity.class);
            intent.putExtra("shopIndex", position);
            SignStepTwoFragment.this.startActivityForResult(intent, REQUEST_CODE_ADD_SHOP);
        });
        // Runs after the adapter is set, because getFirstShopInfo calls notifyDataSetChanged on
        // it.
        getFirstShopInfo();
    }

    @OnClick({R.id.ll_add_shop, R.id.tv_pre, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_shop:
                startActivityForResult(new Intent(mActivity, AddShopActivity.class), REQUEST_CODE_ADD_SHOP);
                break;
            case R.id.tv_pre:
                // Going back only works when the host is SignActivity; in any other activity the
                // tap does nothing.
                if (mActivity instanceof SignActivity)
                    ((SignActivity) mActivity).preStep();
                break;
            case R.id.tv_submit:
                // When checkForm returns false it has already shown a toast or a dialog, so
                // nothing more is needed here.
                if (checkForm())
                    submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so a cancelled AddShopActivity also rereads the cache and
        // rebuilds the list.
        if (requestCode == REQUEST_CODE_ADD_SHOP)
            initPage();
    }

    /**
     * 设置第一个门店中的Signbean信息
     */
    private void getFirstShopInfo() {
        // The first shop goes into the record's own fields, and every other shop goes into shops
        // as a JSON array.
        if (signBusinessInfo != null) {
            SignBusinessShopInfo shopInfo = null;
            String shops = "[]";
            // For shops [A, B, C], A is removed, shops becomes the JSON of [B, C], and A is put
            // back at index 0, so the list still holds all three. With one shop, shops becomes an
            // empty array.
            if (shopList != null && shopList.size() > 0) {
                shopInfo = shopList.get(0);
                shopList.remove(0);
                shops = JSON.toJSONString(shopList);
                shopList.add(0,shopInfo);
            }
            adapter.notifyDataSetChanged();
            signBusinessInfo.setShops(shops);

            // With no shops, shopInfo stays null and each copied field below is set to null,
            // clearing values left by a previous first shop.
            signBusinessInfo.setShopName(shopInfo == null ? null : shopInfo.getShopName());

            // belongsRegion is written as "province-city-country" only when all three codes and
            // all three names are present; otherwise it keeps its previous value, even when the
            // list is empty.
            if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getProvinceCode())
                    && !TextUtils.isEmpty(shopInfo.getCityCode()) && !TextUtils.isEmpty(shopInfo.getCountryCode())
                    && !TextUtils.isEmpty(shopInfo.getProvince()) && !TextUtils.isEmpty(shopInfo.getCity())
                    && !TextUtils.isEmpty(shopInfo.getCountry())) {

                signBusinessInfo.setBelongsRegion(shopInfo.getProvince() + "-" + shopInfo.getCity() + "-" + shopInfo.getCountry());
            }
            signBusinessInfo.setDescAddress(shopInfo == null ? null : shopInfo.getDescAddress());
            signBusinessInfo.setContact(shopInfo == null ? null : shopInfo.getContact());
            signBusinessInfo.setContactMobile(shopInfo == null ? null : shopInfo.getContactMobile());
            signBusinessInfo.setContactEMail(shopInfo == null ? null : shopInfo.getContactEMail());
            signBusinessInfo.setShopImage(shopInfo == null ? null : shopInfo.getShopImage());
            signBusinessInfo.setCheckstandImage(shopInfo == null ? null : shopInfo.getCheckstandImage());
            signBusinessInfo.setShopInternalImage(shopInfo == null ? null : shopInfo.getShopInternalImage());
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false. Company
     * type "0" requires the private bank group and "1" the corporate one; any other type skips
     * both. The images and the shop count are then required for every type. The opposite bank
     * group is optional, but it must be either fully empty or fully filled.
     */
    private boolean checkForm() {
        if (signBusinessInfo == null || signBusinessInfo.getCompanyType() == null) {
            showMessageToast("请选择商户类型");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getAgentNo())) {
            showMessageToast("请选择所属项目");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getUserName())) {
            showMessageToast("请输入联系人姓名");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getUserMobile())) {
            showMessageToast("请输入联系人手机号");
            return false;
        } else if (signBusinessInfo.getUserMobile().length() != 11) {
            showMessageToast("联系人手机号必须为11位");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getUserEMail())) {
            showMessageToast("请输入联系人邮箱");
            return false;
        } else if (!RxRegTool.isEmail(signBusinessInfo.getUserEMail())) {
            showMessageToast("联系人邮箱格式错误");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getUserAddress())) {
            showMessageToast("请输入联系人地址");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getBusinessName())) {
            showMessageToast("请输入商户主体全称");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getBusinessRegion())) {
            showMessageToast("请选择商户所属区域");
            return false;
        } else if ("0".equals(signBusinessInfo.getCompanyType())) { //个体的对私信息必填
            if (TextUtils.isEmpty(signBusinessInfo.getPrivateBankCode())) {
                showMessageToast("请输入对私银行卡号");
                return false;
            } else if (TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBank())) {
                showMessageToast("请输入对私开户银行");
                return false;
            } else if (TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBarnchBank())) {
                showMessageToast("请输入对私开户支行");
                return false;
            } else if (TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile())) {
                showMessageToast("请输入对私银行预留手机号");
                return false;
            } else if (signBusinessInfo.getPrivateBankReserveMobile().length() != 11) {
                showMessageToast("对私银行预留手机号必须为11位");
                return false;
            }
        } else if ("1".equals(signBusinessInfo.getCompanyType())) { //企业的对公信息必填
            if (TextUtils.isEmpty(signBusinessInfo.getBankCode())) {
                showMessageToast("请输入对公银行卡号");
                return false;
            } else if (TextUtils.isEmpty(signBusinessInfo.getOpenAccBank())) {
                showMessageToast("请输入对公开户银行");
                return false;
            } else if (TextUtils.isEmpty(signBusinessInfo.getOpenAccBarnchBank())) {
                showMessageToast("请输入对公开户支行");
                return false;
            } else if (TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile())) {
                showMessageToast("请输入对公银行预留手机号");
                return false;
            } else if (signBusinessInfo.getBankReserveMobile().length() != 11) {
                showMessageToast("对公银行预留手机号必须为11位");
                return false;
            }
        }

        // Image checks apply to every company type; only the wording of the ID-card and bank-card
        // messages changes for type "0".
        if (TextUtils.isEmpty(signBusinessInfo.getBusinessLicenseImage())) {
            showMessageToast("请上传营业执照扫描件");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getOpenAccountImage())) {
            showMessageToast("请上传开户许可证照片");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getLegalOersonIDCardAImage())) {
            if ("0".equals(signBusinessInfo.getCompanyType()))
                showMessageToast("请上传经营者身份证正面照");
            else
                showMessageToast("请上传法人身份证正面照");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getLegalOersonIDCardBImage())) {
            if ("0".equals(signBusinessInfo.getCompanyType()))
                showMessageToast("请上传经营者身份证反面照");
            else
                showMessageToast("请上传法人身份证反面照");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getLegalBankCardUrl())) {
            if ("0".equals(signBusinessInfo.getCompanyType()))
                showMessageToast("请上传经营者银行卡照片");
            else
                showMessageToast("请上传法人银行卡照片");
            return false;
        } else if (TextUtils.isEmpty(signBusinessInfo.getHoldingLegalIDCardUrl())) {
            if ("0".equals(signBusinessInfo.getCompanyType()))
                showMessageToast("请上传经营者手持身份证照片");
            else
                showMessageToast("请上传法人手持身份证照片");
            return false;
        }

        //若信息填写了部分，必须全部填写
        if ("0".equals(signBusinessInfo.getCompanyType())) {
            // For type "0" the corporate group is optional, but a corporate mobile that has been
            // entered must still be 11 characters long.
            if (!TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile())
                    && signBusinessInfo.getBankReserveMobile().length() != 11) {
                showMessageToast("对公银行预留手机号必须为11位");
                return false;
            }
            //对公
            boolean allEmpty = TextUtils.isEmpty(signBusinessInfo.getBankCode())
                    && TextUtils.isEmpty(signBusinessInfo.getOpenAccBank()) && TextUtils.isEmpty(signBusinessInfo.getOpenAccBarnchBank())
                    && TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile());
            boolean noEmpty = !TextUtils.isEmpty(signBusinessInfo.getBankCode())
                    && !TextUtils.isEmpty(signBusinessInfo.getOpenAccBank()) && !TextUtils.isEmpty(signBusinessInfo.getOpenAccBarnchBank())
                    && !TextUtils.isEmpty(signBusinessInfo.getBankReserveMobile()) && signBusinessInfo.getBankReserveMobile().length() == 11;
            // For example, a bank code with the other three fields empty makes both flags false,
            // so the dialog appears. A partial group blocks submission even though none of its
            // fields is required.
            if (!(allEmpty || noEmpty)) {
                // The dialog is created once and reused, and its listeners are set again each time
                // it is shown, so they always act on the group that failed.
                if (msgDialog == null)
                    msgDialog = new CommonDialog(mActivity);
                msgDialog.setTitle("由于对公选填信息存在已填写部分，您可以选择补全对公选填信息或删除已填对公选填信息再提交")
                        .setOk("补充").setCancel("删除")
                        .showOkBtn(true).showCancelBtn(true)
                        .setOnOkButtonClickListener(v -> {
                            // The "补充" (supplement) button goes back to the previous step, where
                            // the group can be completed.
                            if (msgDialog.isShowing())
                                msgDialog.dismiss();
                            if (mActivity instanceof SignActivity)
                                ((SignActivity) mActivity).preStep();
                        })
                        .setOnCancelButtonClickListener(v -> {
                            // Setting all four fields to empty strings makes allEmpty true, so the
                            // checkForm call below can pass this check and reach submit.
                            signBusinessInfo.setBankCode("");
                            signBusinessInfo.setOpenAccBank("");
                            signBusinessInfo.setOpenAccBarnchBank("");
                            signBusinessInfo.setBankReserveMobile("");

                            if (msgDialog.isShowing())
                                msgDialog.dismiss();
                            if (mActivity instanceof SignActivity && checkForm())
                                submit();
                        });
                if (!msgDialog.isShowing())
                    msgDialog.show();
                // Returns false whether or not the dialog was already showing; after this,
                // submission continues only through the dialog's delete button.
                return false;
            }
        }

        // This mirrors the type "0" block, with the private bank group treated as optional for
        // type "1".
        if ("1".equals(signBusinessInfo.getCompanyType())) {
            if (!TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile())
                    && signBusinessInfo.getPrivateBankReserveMobile().length() != 11) {
                showMessageToast("对私银行预留手机号必须为11位");
                return false;
            }
            //对私
            boolean allEmpty = TextUtils.isEmpty(signBusinessInfo.getPrivateBankCode())
                    && TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBank()) && TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBarnchBank())
                    && TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile());
            boolean noEmpty = !TextUtils.isEmpty(signBusinessInfo.getPrivateBankCode())
                    && !TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBank()) && !TextUtils.isEmpty(signBusinessInfo.getPrivateOpenAccBarnchBank())
                    && !TextUtils.isEmpty(signBusinessInfo.getPrivateBankReserveMobile()) && signBusinessInfo.getPrivateBankReserveMobile().length() == 11;
            if (!(allEmpty || noEmpty)) {
                if (msgDialog == null)
                    msgDialog = new CommonDialog(mActivity);
                msgDialog.setTitle("由于对私选填信息存在已填写部分，您可以选择补全对私选填信息或删除已填对私选填信息再提交")
                        .setOk("补充").setCancel("删除")
                        .showOkBtn(true).showCancelBtn(true)
                        .setOnOkButtonClickListener(v -> {
                            if (msgDialog.isShowing())
                                msgDialog.dismiss();
                            if (mActivity instanceof SignActivity)
                                ((SignActivity) mActivity).preStep();
                        })
                        .setOnCancelButtonClickListener(v -> {
                            signBusinessInfo.setPrivateBankCode("");
                            signBusinessInfo.setPrivateOpenAccBank("");
                            signBusinessInfo.setPrivateOpenAccBarnchBank("");
                            signBusinessInfo.setPrivateBankReserveMobile("");

                            if (msgDialog.isShowing())
                                msgDialog.dismiss();
                            if (mActivity instanceof SignActivity && checkForm())
                                submit();
                        });
                if (!msgDialog.isShowing())
                    msgDialog.show();
                return false;
            }
        }

        // This reads the record's own shopsList, as loaded from the cache, not the adapter's
        // shopList.
        if (signBusinessInfo.getShopsList() == null || signBusinessInfo.getShopsList().size() == 0) {
            showMessageToast("请至少添加一个门店");
            return false;
        }

        return true;
    }

    /**
     * 提交商户注册信息到服务器
     */
    private void submit() {
        // A JSON round trip turns the bean into a map of its properties. shopsList is dropped
        // because the shops are already sent through shops and the first shop's top-level fields.
        Map<String, Object> params = JSONObject.parseObject(JSONObject.toJSONString(signBusinessInfo), Map.class);
        params.remove("shopsList");
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.<BaseResponse<RegisterResponse>>post("https://203.0.113.10/api/api/app/merchant/register").tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<RegisterResponse>>(mActivity) {
                    @Override
                    protected void success(BaseResponse<RegisterResponse> body) {
                        // Writing an empty string under the draft key makes the next initPage
                        // start from a fresh record. The response data is cached under
                        // signSuccessData before SignActivity moves to the next step.
                        if (body != null) {
                            RxSPTool.putJSONCache(mActivity, "signBusinessInfo_" + RxSPTool.getString(mActivity, "username"), "");
                            RxSPTool.putJSONCache(mActivity, "signSuccessData", JSON.toJSONString(body.getData()));
                            if (mActivity instanceof SignActivity)
                                ((SignActivity) mActivity).nextStep();
                        }
                    }
                });
    }
}
