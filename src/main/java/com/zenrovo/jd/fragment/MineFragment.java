/*
 * Builds the mine page. initPage sets up a list adapter over modelList and then posts to
 * API.MY_PAGE. On success the merchant name and number fill the header, the server's rows replace
 * modelList in place, and the adapter is notified. A row tap looks up the item by position, and
 * onRowClick maps its type to an activity or to logout.
 */
package com.zenrovo.jd.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.BaitiaoSignRecordActivity;
import com.zenrovo.jd.activity.ForgetPasswordActivity;
import com.zenrovo.jd.activity.MerchantInfoActivity;
import com.zenrovo.jd.activity.MyInfoActivity;
import com.zenrovo.jd.activity.ProductListActivity;
import com.zenrovo.jd.activity.RebateListActivity;
import com.zenrovo.jd.activity.SignActivity;
import com.zenrovo.jd.activity.StoreListActivity;
import com.zenrovo.jd.adapter.MineListAdapter;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.MineResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：商户名称、商户号和服务端下发的功能行，点行按 type 进入对应页面。
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_merchant_no)
    TextView tvMerchantNo;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MineListAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned; a new
     * list would not be seen by the adapter.
     */
    private List<MineResponse.Model> modelList = new ArrayList<>();
    /**
     * Set from the page response and null until it arrives, so a type 0 tap before then passes a
     * null extra.
     */
    private String merchantNo;

    @Override
    protected int initFragment() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPage() {
        adapter = new MineListAdapter(modelList);
        rvList.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        rvList.setAdapter(adapter);
        // The position indexes modelList directly; this holds because the adapter shows that same
        // list.
        adapter.setOnItemClickListener((adapter1, view, position) -> onRowClick(modelList.get(position)));
        getMyPage();
    }

    private void getMyPage() {
        // Tagged with this fragment, so OkGo can cancel the request by that tag.
        OkGo.<BaseResponse<MineResponse>>post(API.MY_PAGE)
                .tag(this)
                .execute(new JsonCallback<BaseResponse<MineResponse>>(mActivity, false) {
                    @Override
                    protected void success(BaseResponse<MineResponse> response) {
                        MineResponse mine = response.getData();
                        // With no data, the previous header text and rows stay as they were.
                        if (mine == null) {
                            return;
                        }
                        merchantNo = mine.getMerchantNo();
                        tvMerchantName.setText(mine.getMerchantName());
                        // An empty or null number clears the label instead of showing the bare
                        // prefix.
                        tvMerchantNo.setText(TextUtils.isEmpty(merchantNo) ? "" : "商户号：" + merchantNo);
                        // Clearing first means that a null list from the server leaves the page
                        // with no rows.
                        modelList.clear();
                        if (mine.getModelList() != null) {
                            modelList.addAll(mine.getModelList());
                        }
                        // Needed because the adapter reads the list only when notified or rebound.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void onRowClick(MineResponse.Model item) {
        // getType is boxed, and switching on a null Integer would throw while unboxing, so untyped
        // rows are skipped.
        if (item == null || item.getType() == null) return;
        // Types outside 0 to 9 match no case and do nothing.
        switch (item.getType()) {
            case 0:
                startActivity(new Intent(mActivity, MyInfoActivity.class).putExtra("merchantNo", merchantNo));
                break;
            case 1:
                startActivity(new Intent(mActivity, MerchantInfoActivity.class));
                break;
            case 2:
                startActivity(new Intent(mActivity, RebateListActivity.class));
                break;
            case 3:
                startActivity(new Intent(mActivity, StoreListActivity.class));
                break;
            case 4:
                startActivity(new Intent(mActivity, ProductListActivity.class));
                break;
            case 5:
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                break;
            case 6:
                startActivity(new Intent(mActivity, BaitiaoSignRecordActivity.class));
                break;
            case 7:
                // Types 7 and 8 open the same screen and are told apart by the type extra, 1 or 2.
                startActivity(new Intent(mActivity, SignActivity.class).putExtra("type", 1));
                break;
            case 8:
                startActivity(new Intent(mActivity, SignActivity.class).putExtra("type", 2));
                break;
            case 9:
                // Type 9 starts no screen; it calls logout on the application instance.
                JdHomeApplication.getInstance().logout();
                break;
        }
    }
}
