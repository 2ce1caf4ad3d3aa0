/*
 * Lists a merchant's account entries, fetched with the "merchantNo" intent extra, and copies an
 * entry's value to the clipboard when it is tapped. The adapter wraps accountList itself. The
 * request callback refreshes the screen by clearing and refilling that same list and then calling
 * notifyDataSetChanged.
 */
package com.zenrovo.jd.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxClipboardTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.MerchantAccountAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.MerchantAccountResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private String merchantNo;

    private MerchantAccountAdapter adapter;
    /**
     * Shared with the adapter by reference; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<MerchantAccountResponse> accountList = new ArrayList<>();
    private MerchantAccountResponse item;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_info);
        setWhiteTitleBar("我的信息");

        merchantNo = getIntent().getStringExtra("merchantNo");

        adapter = new MerchantAccountAdapter(accountList);
        rvList.setLayoutManager(new FullyLinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // The lambda's adapter parameter hides the field; the body reads entries from accountList
        // directly.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the list; for example, position 3 with three entries does
            // nothing.
            if (position >= 0 && position < accountList.size()) {
                item = accountList.get(position);
                if (item != null && !TextUtils.isEmpty(item.getValue())) {
                    RxClipboardTool.copyText(this, item.getValue());
                    // The toast appends the entry's key, or nothing when the key is empty.
                    showMessageToast("已复制" + (TextUtils.isEmpty(item.getKey()) ? "" : item.getKey()));
                }
            }
        });

        getMyInfo();
    }

    private void getMyInfo(){
        // Without a merchant number no request is made, and the list stays empty.
        if (TextUtils.isEmpty(merchantNo)) return;

        OkGo.<BaseResponse<List<MerchantAccountResponse>>>post("https://203.0.113.10/api/api/app/index/getMerchantAccount")
                .tag(this)
                .params("merchantNo", merchantNo)
                .execute(new JsonCallback<BaseResponse<List<MerchantAccountResponse>>>(this){
                    @Override
                    protected void success(BaseResponse<List<MerchantAccountResponse>> response) {
                        if (response != null) {
                            // The list is cleared whenever a response arrives, so a response with
                            // null data empties the list instead of keeping the old rows.
                            accountList.clear();
                            if (response.getData() != null) {
                                accountList.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }
}
