/*
 * Lists the merchant's stores and routes each tap: a store in state -1 opens AddShopActivity for
 * editing, and any other store opens StoreInfoActivity. storeList is the one list shared with
 * StoreListAdapter, so a refresh clears and refills it in place and then notifies the adapter. The
 * add button opens AddShopActivity in add mode. Returning from either request code reloads the
 * list.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.StoreListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.StoreListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */
public class StoreListActivity extends BaseActivity {
    @BindView(R.id.rv_shop_list)
    RecyclerView rvShopList;
    @BindView(R.id.ll_add_shop)
    LinearLayout llAddShop;

    private StoreListAdapter adapter;
    /**
     * This same instance is handed to the adapter. Replacing it instead of changing it in place
     * would leave the adapter showing old rows.
     */
    private List<StoreListResponse> storeList = new ArrayList<>();

    /**
     * Both request codes lead to the same reload in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_SHOP = 100;
    private static final int REQUEST_CODE_EDIT_SHOP = 101;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_store_list);
        setWhiteTitleBar("门店资料");
        adapter = new StoreListAdapter(storeList);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(true);
        rvShopList.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a position that no longer fits the list, for example a tap that arrives
            // after a refresh made the list shorter.
            if (storeList == null || position < 0 || position >= storeList.size()) {
                return;
            }
            StoreListResponse store = storeList.get(position);
            if (store == null || TextUtils.isEmpty(store.getId())) {
                return;
            }
            // getState can be null, so it is checked before the comparison unboxes it. addType 3
            // here opens the edit flow, while the add button uses 2.
            if (store.getState() != null && store.getState() == -1) {
                // 状态为 -1 的门店进入编辑页
                startActivityForResult(new Intent(this, AddShopActivity.class)
                        .putExtra("id", store.getId())
                        .putExtra("addType", 3), REQUEST_CODE_EDIT_SHOP);
            } else {
                startActivity(new Intent(this, StoreInfoActivity.class).putExtra("id", store.getId()));
            }

        });
        rvShopList.setAdapter(adapter);
        getStoreList();
    }

    private void getStoreList() {
        OkGo.<BaseResponse<List<StoreListResponse>>>post("https://203.0.113.10/api/api/app/white/merchant/storeList")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<List<StoreListResponse>>>(this) {
                    @Override
                    protected void success(BaseResponse<List<StoreListResponse>> response) {
                        if (response != null) {
                            // Clearing before adding keeps a reload from duplicating rows.
                            storeList.clear();
                            storeList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.ll_add_shop)
    public void onViewClicked() {
        startActivityForResult(new Intent(StoreListActivity.this, AddShopActivity.class).putExtra("addType", 2), REQUEST_CODE_ADD_SHOP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so even backing out of the add or edit screen triggers a
        // reload.
        if (requestCode == REQUEST_CODE_ADD_SHOP || requestCode == REQUEST_CODE_EDIT_SHOP) {
            getStoreList();
        }
    }
}
