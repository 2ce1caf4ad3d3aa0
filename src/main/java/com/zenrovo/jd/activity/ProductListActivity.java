/*
 * Lists the user's added products, with pull-up paging and a delete action on each row. Paging
 * uses a cursor: `nextIndex` holds the id of the last loaded item. The first load has no cursor
 * and replaces the list, and each later page is appended. An empty-state view swaps with the list
 * whenever it becomes empty or non-empty. Deleting posts the row's id and removes the row locally
 * only after the server answers.
 */
package com.zenrovo.jd.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.ProductListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.ProductDirectoryResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理列表(我的已添加商品)
 */
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    PullableRecyclerView rvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    private ProductListAdapter adapter;
    private List<ProductDirectoryResponse> productList = new ArrayList<>();//商品列表
    /**
     * The paging cursor. It is null until the first pull-up. Once set it is never reset, so every
     * later successful load appends.
     */
    private String nextIndex;
    /**
     * The row most recently picked for deletion. It is shared between taps, which is why
     * `deleteProduct` copies it into a local.
     */
    private ProductDirectoryResponse item;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_product_list);
        setWhiteTitleBar("已添加商品管理");

        adapter = new ProductListAdapter(productList);
        rvList.setLayoutManager(new FullyLinearLayoutManager(ProductListActivity.this));
        rvList.setAdapter(adapter);

        getProductList();
    }

    @Override
    protected void initListener() {
        // Only pull-up is enabled, so `onRefresh` is never needed and the list is reloaded from
        // scratch only in `initView`.
        refreshView.setPullUpEnable(true);
        refreshView.setPullDownEnable(false);
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Paging starts 300 ms after the pull. No request is sent if the list is empty or
                // the last item has no id; the load-more indicator then ends at once.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (productList != null && productList.size() > 0) {
                            ProductDirectoryResponse item = productList.get(productList.size() - 1);
                            if (item != null && !TextUtils.isEmpty(item.getId())) {
                                // The last item's id becomes the cursor. With a list of ten
                                // products, the tenth product's id is sent and the server's next
                                // page is appended.
                                nextIndex = item.getId();

                                getProductList();
                                return;
                            }
                        }
                        // This path sends no request, so the indicator must be closed here or it
                        // stays spinning.
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_del) {//删除
                deleteProduct(position);
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getProductList() {
        HttpParams params = new HttpParams();
        // Without a cursor the request carries no `nextIndex`, which makes it a first-page load.
        if (!TextUtils.isEmpty(nextIndex)) {
            params.put("nextIndex", nextIndex);
        }

        OkGo.<BaseResponse<List<ProductDirectoryResponse>>>post("https://203.0.113.10/api/api/app/Homeproduct/list")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<ProductDirectoryResponse>>>(this) {
                    @Override
                    public void success(BaseResponse<List<ProductDirectoryResponse>> response) {
                        if (response != null) {
                            // Only the first load clears the list. Paged loads keep existing rows
                            // and add the new ones after them.
                            if (TextUtils.isEmpty(nextIndex)) {
                                productList.clear();
                            }
                            if (response.getData() != null) {
                                productList.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();

                            // The empty view replaces the whole pull layout, so an empty result
                            // also hides the pull-up gesture.
                            if (productList == null || productList.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            } else {
                                tvEmpty.setVisibility(View.GONE);
                                refreshView.setVisibility(View.VISIBLE);
                            }

                            // Only paged loads started a load-more indicator, so only they end it.
                            // The first load skips this.
                            if (!TextUtils.isEmpty(nextIndex)) {
                                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    }
                });
    }

    private void deleteProduct(int position) {
        String id = null;
        // A position outside the list, or a row without an id, leaves `id` empty and nothing is
        // sent.
        if (productList != null && position >= 0 && position < productList.size()) {
            item = productList.get(position);
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                id = item.getId();
            }
        }
        if (TextUtils.isEmpty(id))
            return;

        // The local copy keeps this response tied to the row that was tapped, even if another
        // delete tap overwrites `item` before it returns.
        final ProductDirectoryResponse deleted = item;
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/Homeproduct/delete")
                .tag(this)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response != null) {
                            Object data = response.getData();
                            if (data != null && data instanceof String)
                                showMessageToast((String) data);
                            else
                                showMessageToast("删除成功");

                            // The row is removed locally only after the server responds, from where it
                            // is by then; the rows below are rebound so that their numbers follow.
                            int at = productList.indexOf(deleted);
                            if (at >= 0) {
                                productList.remove(at);
                                adapter.notifyItemRemoved(at);
                                // After removing index 2 from five rows, the size is 4, so rows 2
                                // and 3 are rebound (count 4 − 2 = 2).
                                adapter.notifyItemRangeChanged(at, productList.size() - at);
                            }
                            // Removing the last row switches to the empty view. The reverse switch
                            // happens only in `getProductList`.
                            if (productList.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
