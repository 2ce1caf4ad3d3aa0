/*
 * Shows the last step of a sign-up flow from a registration result cached as JSON under the key
 * "signSuccessData", and lets the user open a dialog of shop accounts. initPage parses the cache
 * into a RegisterResponse, attaches the pay-type adapter to the grid, then calls showPageData to
 * fill the header texts and pay types. Tapping the shop-account text runs getShopAccountList,
 * which asks the server only while shopAccountList is empty and otherwise reuses it. Both paths
 * end in showShopAccountDialog, which reuses one dialog instance.
 */
package com.zenrovo.jd.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.ShopAccountDialogAdapter;
import com.zenrovo.jd.adapter.SignSuccessPayTypeAdapter;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.response.RegisterResponse;
import com.zenrovo.jd.model.response.ShopAccountResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.MyGridView;
import com.zenrovo.jd.view.dialog.ShopAccountListDialog;

import java.util.ArrayList;
import java.util.List;

public class SignStepThreeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.ll_sub_title)
    LinearLayout llSubTitle;
    @BindView(R.id.gv_pay_type)
    MyGridView gvPayType;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_show_shop_account)
    TextView tvShowShopAccount;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    private SignSuccessPayTypeAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<RegisterResponse.PayType> payTypeList = new ArrayList<>();
    /**
     * Stays null when nothing is cached; showPageData then hides the top area.
     */
    private RegisterResponse response;

    private ShopAccountListDialog shopAccountListDialog;
    /**
     * Replaced by the server's data on success, which may leave it null; showShopAccountDialog
     * checks for that case.
     */
    private List<ShopAccountResponse> shopAccountList = new ArrayList<>();

    @Override
    protected void initPage() {

        String signSuccessData = RxSPTool.readJSONCache(mActivity, "signSuccessData");
        if (!TextUtils.isEmpty(signSuccessData)) {
            response = JSONObject.parseObject(signSuccessData, RegisterResponse.class);
        }

        // The adapter must exist before showPageData runs, because that method notifies it after
        // copying the pay types.
        adapter = new SignSuccessPayTypeAdapter(mActivity, payTypeList);
        gvPayType.setAdapter(adapter);

        showPageData();
    }

    private void showPageData() {
        // With no cached result, the whole top area is hidden and none of the fields below are
        // touched.
        if (response == null) {
            rlTop.setVisibility(View.GONE);
            return;
        } else {
            rlTop.setVisibility(View.VISIBLE);
        }

        // An empty title or content leaves the layout's own text in place, while an empty subtitle
        // hides its whole row.
        if (!TextUtils.isEmpty(response.getTitle()))
            tvTitle.setText(response.getTitle());
        if (!TextUtils.isEmpty(response.getContent()))
            tvContent.setText(response.getContent());
        if (!TextUtils.isEmpty(response.getSubTitle())) {
            tvSubTitle.setText(response.getSubTitle());
            llSubTitle.setVisibility(View.VISIBLE);
        } else {
            llSubTitle.setVisibility(View.GONE);
        }

        // Clearing first keeps a repeated call from appending the same pay types twice.
        payTypeList.clear();
        if (response.getModelList() != null) {
            payTypeList.addAll(response.getModelList());
            adapter.notifyDataSetChanged();
        }

    }

    private void getShopAccountList() {
        // Reuse the already loaded list; fetch from the server only when it is empty
        if (shopAccountList != null && shopAccountList.size() > 0) {
            showShopAccountDialog();
        } else {
            // The tag groups this request under the fragment, so OkGo can cancel it by that tag.
            OkGo.<BaseResponse<List<ShopAccountResponse>>>post("https://203.0.113.10/api/api/app/merchant/storesView")
                    .tag(this)
                    .execute(new JsonCallback<BaseResponse<List<ShopAccountResponse>>>(mActivity) {
                        @Override
                        protected void success(BaseResponse<List<ShopAccountResponse>> response) {
                            if (response != null) {
                                // The list is kept for later taps; if the response carries no
                                // data, the null list leads to the toast path.
                                shopAccountList = response.getData();

                                showShopAccountDialog();
                            }
                        }
                    });
        }
    }

    private void showShopAccountDialog() {
        if (shopAccountList == null) {
            showMessageToast("暂无门店账号");
            return;
        }

        // The dialog is built once and reused. A new adapter is set on each call so the dialog
        // always shows the current list.
        if (shopAccountListDialog == null) {
            shopAccountListDialog = new ShopAccountListDialog(mActivity);
        }
        ShopAccountDialogAdapter adapter = new ShopAccountDialogAdapter(shopAccountList);
        shopAccountListDialog.setAdapter(adapter);
        // isAdded keeps the dialog from being dismissed or shown after the fragment has left its
        // activity.
        shopAccountListDialog.setOnCancelButtonClickListener((v) -> {
            if (isAdded() && shopAccountListDialog.isShowing()) {
                shopAccountListDialog.dismiss();
            }
        });
        // Skips show when the dialog is already visible, so repeated taps do not stack calls.
        if (isAdded() && !shopAccountListDialog.isShowing()) {
            shopAccountListDialog.show();
        }
    }

    @OnClick(R.id.tv_show_shop_account)
    public void onViewClicked() {
        getShopAccountList();

    }

    @Override
    protected int initFragment() {
        return R.layout.fragment_sign_step_three;
    }
}
