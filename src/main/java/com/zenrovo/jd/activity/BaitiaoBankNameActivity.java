/*
 * Lets the user search banks by name and return the chosen one to the caller. A tap on search
 * checks the input and posts the name to the bank query endpoint. On success it either shows the
 * empty-state text or refills the shared bankList and refreshes the adapter. Tapping a row hands
 * that bank back as the result and closes the screen, while the title's back action reports a
 * cancellation.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.BaitiaoBankListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.baitiao.QueryBankInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoBankNameActivity extends BaseActivity {

    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private BaitiaoBankListAdapter adapter;
    private List<QueryBankInfoResponse> bankList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_baitiao_bankname);
        setWhiteTitleBar("选择银行");

        // The adapter holds this same bankList instance, so the later clear/addAll calls plus
        // notifyDataSetChanged are what update the rows; assigning a new list object to the field
        // would leave the adapter showing the old one.
        adapter = new BaitiaoBankListAdapter(bankList);
        rvBank.setLayoutManager(new FullyLinearLayoutManager(this));
        rvBank.setAdapter(adapter);
    }

    private void getBankList() {
        // An empty query is stopped here with a toast, and no request is made.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showMessageToast("请输入银行名称进行搜索");
            return;
        }

        // Tagging the request with this activity lets OkGo find or cancel it by that tag.
        OkGo.<BaseResponse<List<QueryBankInfoResponse>>>post("https://203.0.113.10/api/api/app/white/merchant/queryBankInfo")
                .tag(this)
                .params("bankName", etName.getText().toString())
                .execute(new JsonCallback<BaseResponse<List<QueryBankInfoResponse>>>(this) {
                    @Override
                    public void success(BaseResponse<List<QueryBankInfoResponse>> response) {
                        if (response.getData() == null || response.getData().size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            rvBank.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            rvBank.setVisibility(View.VISIBLE);
                            bankList.clear();
                            bankList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores any position outside the current list, for example -1 or a
            // value equal to size.
            if (position >= 0 && bankList!= null && position < bankList.size()) {
                QueryBankInfoResponse bankInfo = bankList.get(position);
                Intent intent = new Intent();
                // The bank object travels as an Intent extra under the key bankInfo, which the
                // caller reads back in its result handling.
                intent.putExtra("bankInfo", bankInfo);
                setResult(RESULT_OK, intent);
                finishThis();
            }
        });

        setTitleLeftClickListener(view -> {
            setResult(RESULT_CANCELED);
            finishThis();
        });
    }

    @OnClick(R.id.tv_search)
    public void search() {
        getBankList();
    }
}
