/*
 * Lets the user pick a product from a three-level directory loaded from the server, or search for
 * one by name, and returns the chosen product's name and number as the activity result.
 * getProductList posts the current directory id and puts the reply where the level captured at
 * send time says: level 1 fills the first column, level 2 the second, and level 3 the product
 * grid. On first entry, each directory reply selects its first entry and requests the next level,
 * so the screen walks down to a product list without taps. A trailing "add" entry opens a dialog
 * that posts a new product under the chosen second-level entry and then reloads. Searching
 * switches the grid to a full-width view, and back or the title arrow leaves search mode before
 * they finish the activity.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.ProductAdapter;
import com.zenrovo.jd.adapter.ProductDirectoryAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.ProductDirectoryResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;
import com.zenrovo.jd.view.MyGridView;
import com.zenrovo.jd.view.custom.SearchEditText;
import com.zenrovo.jd.view.dialog.AddProductDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectProductActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_level_one)
    RecyclerView rvLevelOne;
    @BindView(R.id.rv_level_two)
    RecyclerView rvLevelTwo;
    @BindView(R.id.gv_product)
    MyGridView gvProduct;
    @BindView(R.id.split)
    View split;
    /**
     * Depth of the next getProductList request: 1 for top-level entries, 2 for children of
     * itemOne, 3 for products under itemTwo. Clicks and the first-entry chain set it, and it is
     * not reset when search ends.
     */
    private int level = 1;
    private ProductDirectoryAdapter adapterOne;
    private ProductDirectoryAdapter adapterTwo;
    private ProductAdapter adapterProduct;
    private List<ProductDirectoryResponse> listOne = new ArrayList<>();
    private List<ProductDirectoryResponse> listTwo = new ArrayList<>();
    private List<ProductDirectoryResponse> listProduct = new ArrayList<>();
    /**
     * Directory id sent with level 2 and level 3 requests; the last value is reused by later
     * reloads.
     */
    private String id;
    private ProductDirectoryResponse itemOne;
    private ProductDirectoryResponse itemProduct;
    private ProductDirectoryResponse itemTwo;
    private String searchName = "";
    /**
     * True from a non-empty search submit until back or the title arrow returns to browsing.
     */
    private boolean isSearch = false;
    /**
     * Entry appended to the product grid. Its selected flag is what selectProduct checks, so any
     * product item with that flag set opens the add dialog instead of being returned.
     */
    private ProductDirectoryResponse addBtn;
    private AddProductDialog addProductDialog;
    /**
     * Stays true while the first-entry chain runs. It turns false when a level comes back empty,
     * when its first entry has a null id, or when any level-3 reply arrives.
     */
    private boolean isFirstIn = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_product);
        setWhiteTitleBar("选择购买商品");
        llTop.requestFocus();
        rvLevelOne.setLayoutManager(new FullyLinearLayoutManager(this));
        adapterOne = new ProductDirectoryAdapter(listOne);
        rvLevelOne.setAdapter(adapterOne);
        rvLevelTwo.setLayoutManager(new FullyLinearLayoutManager(this));
        adapterTwo = new ProductDirectoryAdapter(listTwo);
        rvLevelTwo.setAdapter(adapterTwo);
        adapterProduct = new ProductAdapter(this,listProduct);
        gvProduct.setAdapter(adapterProduct);
        // Built once and re-added each time the product list is refilled.
        addBtn = new ProductDirectoryResponse();
        addBtn.setSelected(true);
        addBtn.setProductName("添加");
        // Starts at level 1 with no id, which begins the first-entry chain.
        getProductList();
    }


    /**
     * 切换展示状态
     */
    private void changeSearchState() {
        // Search results use the full width in four columns; browsing shows both directory columns
        // and a two-column grid.
        if (isSearch) {
            rvLevelOne.setVisibility(View.GONE);
            rvLevelTwo.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
            gvProduct.setNumColumns(4);
        } else {
            rvLevelOne.setVisibility(View.VISIBLE);
            rvLevelTwo.setVisibility(View.VISIBLE);
            split.setVisibility(View.VISIBLE);
            gvProduct.setNumColumns(2);
        }
    }

    @Override
    protected void initListener() {
        // Same steps as onBackPressed.
        setTitleLeftClickListener(v -> {
            if (isSearch) {
                isSearch = false;
                changeSearchState();
                getProductList();
            } else {
                setResult(RESULT_CANCELED);
                finishThis();
            }
        });
        // Marks the tapped entry and clears all the others. Level 2 is requested only if the entry
        // has a non-empty id. The product grid, add entry included, is emptied at once. The second
        // column keeps its old entries until the level-2 reply replaces them.
        adapterOne.setOnItemClickListener((adapter, view, position) -> {
            if (listOne == null) {
                return;
            }
            for (int i = 0; i < listOne.size(); i++) {
                if (i == position) {
                    listOne.get(position).setSelected(true);
                    itemOne = listOne.get(position);
                } else {
                    listOne.get(i).setSelected(false);
                }
            }
            if (itemOne != null && !TextUtils.isEmpty(itemOne.getId())) {
                level = 2;
                id = itemOne.getId();
                getProductList();
            }
            adapterOne.notifyDataSetChanged();
            listProduct.clear();
            adapterProduct.notifyDataSetChanged();
        });
        // Selects a second-level entry and asks for its products at level 3. The grid keeps its
        // items until that reply arrives.
        adapterTwo.setOnItemClickListener((adapter, view, position) -> {
            if (listTwo == null) {
                return;
            }
            for (int i = 0; i < listTwo.size(); i++) {
                if (i == position) {
                    listTwo.get(position).setSelected(true);
                    itemTwo = listTwo.get(position);
                } else {
                    listTwo.get(i).setSelected(false);
                }
            }
            if (itemTwo != null && !TextUtils.isEmpty(itemTwo.getId())) {
                level = 3;
                id = itemTwo.getId();
                getProductList();
            }
            adapterTwo.notifyDataSetChanged();
        });
        adapterProduct.setOnItemClickListener((adapter, view, position) -> {
            // Drops positions outside the list, for example a tap that lands after the list has
            // been emptied.
            if (listProduct == null || position < 0 || position >= listProduct.size()) {
                return;
            }
            itemProduct = listProduct.get(position);
            selectProduct();
        });
        etSearch.setOnSearchClickListener(v -> searchProduct());
    }

    private void getProductList() {
        HttpParams params = new HttpParams();
        // At level 1 the id is never sent, even if one is set, so the top-level request is always
        // unfiltered.
        if (level != 1 && !TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        final int requested = level;// 按发请求时的层级放置应答，用户期间再点别的层级也不会放错
        PostRequest request = OkGo.post("https://203.0.113.10/api/api/app/Homeproduct/productDirectory")
                .tag(this);
        request.params(params);
        request.execute(new JsonCallback<BaseResponse<List<ProductDirectoryResponse>>>(this, false) {
            @Override
            public void success(BaseResponse<List<ProductDirectoryResponse>> response) {
                if (response == null) {
                    return;
                }
                // Example of first entry: the level-1 reply [A, B] selects A, sets level 2 and id
                // A and requests again. The level-2 reply [C] selects C, sets level 3 and requests
                // products. The level-3 reply fills the grid and ends the chain.
                if (requested == 1) {
                    listOne.clear();
                    if (response.getData() != null) {
                        listOne.addAll(response.getData());
                    }
                    adapterOne.notifyDataSetChanged();
                    if (isFirstIn) {
                        // Only a null id stops the chain here; an empty id still continues it,
                        // while the click handlers also reject empty ids.
                        if (listOne == null || listOne.size() <= 0 || listOne.get(0) == null || listOne.get(0).getId() == null) {
                            isFirstIn = false;
                        } else {
                            listOne.get(0).setSelected(true);
                            adapterOne.notifyDataSetChanged();
                            level = 2;
                            itemOne = listOne.get(0);
                            id = itemOne.getId();
                            getProductList();
                        }
                    }
                } else if (requested == 2) {
                    listTwo.clear();
                    if (response.getData() != null) {
                        listTwo.addAll(response.getData());
                    }
                    adapterTwo.notifyDataSetChanged();
                    if (isFirstIn) {
                        if (listTwo == null || listTwo.size() <= 0 || listTwo.get(0) == null || listTwo.get(0).getId() == null ) {
                            isFirstIn = false;
                        } else {
                            listTwo.get(0).setSelected(true);
                            adapterTwo.notifyDataSetChanged();
                            level = 3;
                            itemTwo = listTwo.get(0);
                            id = itemTwo.getId();
                            getProductList();
                        }
                    }
                } else if (requested == 3) {
                    // Any product reply ends the first-entry chain, even one that arrives later
                    // from a click.
                    isFirstIn = false;
                    listProduct.clear();
                    if (response.getData() != null) {
                        listProduct.addAll(response.getData());
                    }
                    // The add entry goes last, even when the server returns no products, so adding
                    // is always offered in browse mode.
                    listProduct.add(addBtn);
                    adapterProduct.notifyDataSetChanged();
                }
            }
        });
    }

    private void addProduct() {
        // New products are filed under the selected second-level entry, so one must be chosen.
        if (itemTwo == null || TextUtils.isEmpty(itemTwo.getId())) {
            showMessageToast("请先选择二级菜单");
            return;
        }
        // The dialog exists here, because addProduct is reached only from the dialog's OK button.
        if (TextUtils.isEmpty(addProductDialog.getProductName())) {
            showMessageToast("请输入商品名称");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", itemTwo.getId());
        params.put("productName", addProductDialog.getProductName());
        PostRequest request = OkGo.post("https://203.0.113.10/api/api/app/Homeproduct/addProduct")
                .tag(this);
        request.params(params);
        request.execute(new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void success(BaseResponse<Object> response) {
                if (response != null) {
                    Object data = response.getData();
                    // A string payload is shown as the server's message; any other payload gets
                    // the default success text.
                    if (data != null && data instanceof String) {
                        showMessageToast((String) data);
                    } else {
                        showMessageToast("添加成功");
                    }
                    addProductDialog.clearProductName();
                    if (!isFinishing() && addProductDialog.isShowing()) {
                        addProductDialog.dismiss();
                    }
                    // Reloads with the current level and id, which after a product view refreshes
                    // the grid with the new item.
                    getProductList();
                }
            }
        });
    }

    private void searchProduct() {
        searchName = etSearch.getText().toString();
        if (TextUtils.isEmpty(searchName)) {
            showMessageToast("请输入商品名称");
            etSearch.requestFocus();
            return;
        }
        // Set before the reply arrives, so a back press while waiting already counts as leaving
        // search.
        isSearch = true;
        PostRequest request = OkGo.post("https://203.0.113.10/api/api/app/Homeproduct/queryProduct")
                .tag(this);
        request.params("productName", searchName);
        request.execute(new JsonCallback<BaseResponse<List<ProductDirectoryResponse>>>(this) {
            @Override
            public void success(BaseResponse<List<ProductDirectoryResponse>> response) {
                if (response != null) {
                    // Search results replace the grid with no add entry appended.
                    listProduct.clear();
                    if (response.getData() != null) {
                        listProduct.addAll(response.getData());
                    }
                    // The layout switches only once a reply has arrived.
                    changeSearchState();
                    adapterProduct.notifyDataSetChanged();
                    if (response.getData() == null || response.getData().size() == 0) {
                        showMessageToast("暂无相关商品");
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked() {
        searchProduct();
    }

    private void selectProduct() {
        if (itemProduct == null) {
            return;
        }
        // Only the add entry is expected to carry the selected flag; real products go back to the
        // caller.
        if (itemProduct.isSelected()) {
            if (addProductDialog == null) {
                addProductDialog = new AddProductDialog(this);
            }
            // Listeners are set again on each opening. The dialog instance is reused, so a typed
            // name stays until a successful add clears it.
            addProductDialog.setOnOkButtonClickListener(v -> addProduct())
                    .setOnCancelButtonClickListener(v -> {
                        if (!isFinishing() && addProductDialog.isShowing()) {
                            addProductDialog.dismiss();
                        }
                    });
            if (!isFinishing() && !addProductDialog.isShowing()) {
                addProductDialog.show();
            }
        } else {
            // The caller reads the choice from these two extras.
            Intent intent = new Intent();
            intent.putExtra("productName", itemProduct.getProductName());
            intent.putExtra("productNo", itemProduct.getProductNo());
            setResult(RESULT_OK, intent);
            finishThis();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves search mode and reloads the last browsed level.
        if (isSearch) {
            isSearch = false;
            changeSearchState();
            getProductList();
        } else {
            setResult(RESULT_CANCELED);
            finishThis();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes an open dialog before the activity goes, so its window does not outlive the
        // activity.
        if (addProductDialog != null && addProductDialog.isShowing()) {
            addProductDialog.dismiss();
        }
        super.onDestroy();
    }
}
