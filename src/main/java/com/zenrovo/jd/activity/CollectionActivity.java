/*
 * Builds a collection order from three inputs: an amount typed on an on-screen keypad, a product
 * picked on another screen, and a plan chosen from grouped server results. Every change to
 * etMoney, from the keypad or the clear button, fires queryIns, whose result replaces blockList
 * and redraws the grouped adapter; results for an outdated amount are dropped. Inside a group, a
 * tap either moves single selection between installment rows or, for any other child view, calls
 * createOrder. That method checks amount, product and selection, posts the order, and opens the QR
 * code screen with the returned order number.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.CollectionBlockAdapter;
import com.zenrovo.jd.adapter.CollectionInsAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.QueryInsNewResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款：键盘输入金额，按金额查询分期方案（分组显示），选择商品后点分组里的按钮下单，再去收款码页面。
 */
public class CollectionActivity extends BaseActivity {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_0)
    TextView tv0;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.fl_del)
    FrameLayout flDel;
    @BindView(R.id.rv_ins)
    RecyclerView rvIns;

    /**
     * Request code for the product picker; its result fills productName and productNo.
     */
    private static final int REQUEST_CODE_SELECT_PRODUCT = 100;
    /**
     * 金额整数部分最多位数
     */
    private static final int MAX_INTEGER_LENGTH = 6;

    private TextView tvProduct;
    private CollectionBlockAdapter adapter;
    /**
     * The adapter holds this list by reference; each accepted query result clears and refills it
     * in place.
     */
    private List<QueryInsNewResponse> blockList = new ArrayList<>();
    /**
     * Both are set only from the product picker's result. productName must be non-empty before an
     * order can be placed; productNo is optional.
     */
    private String productName;
    private String productNo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collection);
        setWhiteTitleBar("收款");
        tvProduct = findViewById(R.id.tv_product);

        adapter = new CollectionBlockAdapter(blockList);
        rvIns.setLayoutManager(new FullyLinearLayoutManager(this));
        rvIns.setAdapter(adapter);
        queryIns();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_product).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectProductActivity.class), REQUEST_CODE_SELECT_PRODUCT));
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new query, so each keypad press makes one request; the stale
                // check in queryIns keeps only the answer for the current amount.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                queryIns();
            }
        });
        // 分组名称：展开/收起
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            QueryInsNewResponse block = blockList.get(position);
            // Flips the group's open state on its model and redraws only that row.
            block.setOpen(!block.isOpen());
            adapter.notifyItemChanged(position);
        });
        // 分期：组内单选；按钮：下单
        adapter.setOnChildItemClickListener((childAdapter, view, groupPosition, childPosition) -> {
            QueryInsNewResponse block = blockList.get(groupPosition);
            // The child adapter's type tells an installment row from the order button. Installment
            // taps keep exactly one row selected in the group; any other tap places the order for
            // that group.
            if (childAdapter instanceof CollectionInsAdapter) {
                for (int i = 0; i < block.getInsList().size(); i++) {
                    block.getInsList().get(i).setSelected(i == childPosition);
                }
                childAdapter.notifyDataSetChanged();
            } else {
                createOrder(block);
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6,
            R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_dot, R.id.fl_del})
    public void onViewClicked(View view) {
        // Edits a copy of the current text and writes it back at the end only if it changed.
        String money = etMoney.getText().toString();
        switch (view.getId()) {
            case R.id.iv_clear:
                money = "";
                break;
            case R.id.fl_del:
                if (money.length() > 0) {
                    money = money.substring(0, money.length() - 1);
                }
                break;
            case R.id.tv_dot:
                if (money.contains(".")) {
                    return;
                }
                // A dot on an empty field gives "0.", and a second dot is ignored.
                money = money.isEmpty() ? "0." : money + ".";
                break;
            default:
                String digit = ((TextView) view).getText().toString();
                int dot = money.indexOf('.');
                // 最多两位小数；整数部分限长
                if (dot >= 0 ? money.length() - dot > 2 : money.length() >= MAX_INTEGER_LENGTH) {
                    return;
                }
                // 不允许前导零
                money = "0".equals(money) ? digit : money + digit;
                break;
        }
        // Skipping unchanged text avoids firing the watcher and sending a duplicate query, for
        // example on delete or clear in an empty field, or 0 pressed on "0".
        if (!money.equals(etMoney.getText().toString())) {
            etMoney.setText(money);
        }
    }

    /**
     * 输入的金额，去掉末尾的小数点
     */
    private String getMoney() {
        String money = etMoney.getText().toString();
        // A trailing dot is dropped, so "12." is sent as "12"; an empty field gives an empty
        // string.
        return money.endsWith(".") ? money.substring(0, money.length() - 1) : money;
    }

    /**
     * 按金额查询分期方案
     */
    private void queryIns() {
        // The amount is captured here so the answer can be checked against the field when it
        // arrives.
        final String money = getMoney();
        OkGo.<BaseResponse<List<QueryInsNewResponse>>>post(API.QUERY_INS)
                .tag(this)
                .params("money", money)
                .execute(new JsonCallback<BaseResponse<List<QueryInsNewResponse>>>(this, false) {
                    @Override
                    protected void success(BaseResponse<List<QueryInsNewResponse>> response) {
                        // 金额已变，等最新一次的结果
                        if (!money.equals(getMoney()) || response.getData() == null) {
                            return;
                        }
                        blockList.clear();
                        blockList.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 下单：有分期的分组是白条收款（paymentType 1，须选分期），否则普通收款（paymentType 2）
     */
    private void createOrder(QueryInsNewResponse block) {
        String money = getMoney();
        // Empty input, or an amount such as 0 or 0.00 that parses to zero, stops here before any
        // request is sent.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) <= 0) {
            showMessageToast("请输入收款金额");
            return;
        }
        if (TextUtils.isEmpty(productName)) {
            showMessageToast("请选择商品");
            return;
        }
        QueryInsNewResponse.InsItem ins = null;
        boolean hasIns = block.getInsList() != null && block.getInsList().size() > 0;
        if (hasIns) {
            // If several rows were marked, the last one wins; the single-select handler normally
            // leaves at most one marked.
            for (QueryInsNewResponse.InsItem item : block.getInsList()) {
                if (item.isSelected()) {
                    ins = item;
                }
            }
            if (ins == null) {
                showMessageToast("请选择分期");
                return;
            }
        }
        // Declared final so the callback can pass it on to the QR code screen.
        final int paymentType = hasIns ? 1 : 2;
        HttpParams params = new HttpParams();
        params.put("money", money);
        params.put("productName", productName);
        if (!TextUtils.isEmpty(productNo)) {
            params.put("productNo", productNo);
        }
        params.put("paymentType", paymentType);
        // The installment count is sent only when a plan was picked and that plan has a number.
        if (ins != null && ins.getNum() != null) {
            params.put("num", ins.getNum());
        }
        OkGo.<BaseResponse<String>>post(API.CREATE_ORDER)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<String>>(this) {
                    @Override
                    protected void success(BaseResponse<String> response) {
                        // The data is the order number; if it is empty, the user stays on this
                        // screen.
                        if (!TextUtils.isEmpty(response.getData())) {
                            startActivity(new Intent(CollectionActivity.this, CollectionQrCodeActivity.class)
                                    .putExtra("orderNo", response.getData())
                                    .putExtra("paymentType", paymentType));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent keeps the previous product.
        if (requestCode == REQUEST_CODE_SELECT_PRODUCT && resultCode == RESULT_OK && data != null) {
            productName = data.getStringExtra("productName");
            productNo = data.getStringExtra("productNo");
            tvProduct.setText(productName);
        }
    }
}
