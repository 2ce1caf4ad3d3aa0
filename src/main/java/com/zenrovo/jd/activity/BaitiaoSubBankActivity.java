/*
 * Lets the user pick a branch bank from a list the server returns for the cityId and bankCode
 * passed in the launching intent. initView sets up the adapter over the shared subBankList and
 * starts the query. The response refills that same list, marks the entry whose branch name matches
 * the earlier choice, and refreshes the adapter. Tapping a row returns that row as the subBank
 * extra with RESULT_OK.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.BaitiaoSubBankListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.baitiao.QueryBranchBankInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开户支行：按开户行（bankCode）和开户城市（cityId）查询，选中的支行以 subBank 返回。
 */
public class BaitiaoSubBankActivity extends BaseActivity {

    @BindView(R.id.rv_sub_bank)
    RecyclerView rvSubBank;

    private BaitiaoSubBankListAdapter adapter;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced, and notifyDataSetChanged then shows the new rows.
     */
    private List<QueryBranchBankInfoResponse> subBankList = new ArrayList<>();
    private QueryBranchBankInfoResponse subBank;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_baitiao_sub_bank);
        setTitleText("选择开户支行");
        // The earlier choice may be null; it is only used to mark the matching row as selected.
        subBank = (QueryBranchBankInfoResponse) getIntent().getSerializableExtra("subBank");

        adapter = new BaitiaoSubBankListAdapter(subBankList);
        rvSubBank.setLayoutManager(new FullyLinearLayoutManager(this));
        rvSubBank.setAdapter(adapter);
        getSubBankList();
    }

    private void getSubBankList() {
        HttpParams params = new HttpParams();
        params.put("cityId", getIntent().getStringExtra("cityId"));
        params.put("bankCode", getIntent().getStringExtra("bankCode"));
        OkGo.<BaseResponse<List<QueryBranchBankInfoResponse>>>post(API.QUERY_BRANCH_BANK_INFO)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<QueryBranchBankInfoResponse>>>(this) {
                    @Override
                    protected void success(BaseResponse<List<QueryBranchBankInfoResponse>> response) {
                        subBankList.clear();
                        subBankList.addAll(response.getData());
                        for (QueryBranchBankInfoResponse item : subBankList) {
                            // Rows match by branch name only: a row is selected when its name is
                            // non-empty and equal to the earlier choice's name, so with no earlier
                            // choice nothing is marked.
                            item.setSelected(subBank != null && !TextUtils.isEmpty(item.getBranchBankName())
                                    && item.getBranchBankName().equals(subBank.getBranchBankName()));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The row object itself is sent back, so the caller gets the whole response item and
            // not just its name.
            setResult(RESULT_OK, new Intent().putExtra("subBank", subBankList.get(position)));
            finishThis();
        });
    }
}
