/*
 * Two-level picker for bank regions, first a province and then a city, with one copy of this
 * screen per level. Each copy reads its level and earlier picks from the Intent, loads its list
 * from a bank-region query and pre-marks the row whose name matches. A level-1 tap opens level 2
 * for a result. A level-2 tap returns province and city, and level 1 then passes that Intent on
 * unchanged and closes.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.BaitiaoBankAreaListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.baitiao.QueryBankAreaInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoBankAreaActivity extends BaseActivity {

    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    private BaitiaoBankAreaListAdapter adapter;
    private List<QueryBankAreaInfoResponse> areaList = new ArrayList<>();
    /**
     * Only 1 and 2 have behaviour: any other value loads a list with no province filter, sets no
     * title and ignores taps.
     */
    private int level = 1;
    private QueryBankAreaInfoResponse province;
    private QueryBankAreaInfoResponse city;
    /**
     * Tapped row, sent on as the province at level 1 or returned as the city at level 2.
     */
    private QueryBankAreaInfoResponse selectedItem;
    private static final int REQUEST_CODE_SELECT_CITY = 100;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choose_area);
        setWhiteTitleBar("");
        level = getIntent().getIntExtra("level", 1);
        if (getIntent().hasExtra("province")) {
            province = (QueryBankAreaInfoResponse) getIntent().getSerializableExtra("province");
        }
        if (getIntent().hasExtra("city")) {
            city = (QueryBankAreaInfoResponse) getIntent().getSerializableExtra("city");
        }
        // The adapter shares areaList, so the list is refilled in place rather than replaced.
        adapter = new BaitiaoBankAreaListAdapter(areaList);
        rvArea.setLayoutManager(new FullyLinearLayoutManager(this));
        rvArea.setAdapter(adapter);
        getAreaList();
    }

    private void getAreaList() {
        HttpParams params = new HttpParams();
        // No level value is sent: the request differs only by provinceId, which is present at
        // level 2 when the province has a non-empty code, so level 1 posts an empty parameter set.
        if (level == 2) {
            if (province != null && !TextUtils.isEmpty(province.getCode())) {
                params.put("provinceId", province.getCode());
            }
        }
        OkGo.<BaseResponse<List<QueryBankAreaInfoResponse>>>post("https://203.0.113.10/api/api/app/white/merchant/queryBankAreaInfo")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<QueryBankAreaInfoResponse>>>(this) {
                    @Override
                    public void success(BaseResponse<List<QueryBankAreaInfoResponse>> response) {
                        areaList.clear();
                        // A null data field leaves the list empty instead of failing, so a
                        // province with no cities shows an empty list.
                        if (response.getData() != null) {//没有下级地区时不返回列表
                            areaList.addAll(response.getData());
                        }
                        // A row is marked only when its name and the carried pick's name are both
                        // non-empty and equal; every other row is unmarked.
                        if (level == 1) {//选择省
                            for (QueryBankAreaInfoResponse item : areaList) {
                                item.setSelected(false);
                                if (!TextUtils.isEmpty(item.getName())) {
                                    if (province != null && !TextUtils.isEmpty(province.getName())) {
                                        if (item.getName().equals(province.getName())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            setTitleText("选择省");
                        } else if (level == 2) {//选择市
                            for (QueryBankAreaInfoResponse item : areaList) {
                                item.setSelected(false);
                                if (!TextUtils.isEmpty(item.getName())) {
                                    if (city != null && !TextUtils.isEmpty(city.getName())) {
                                        if (item.getName().equals(city.getName())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            // Shows the province's name as the title, or a fixed prompt when none
                            // was carried in.
                            setTitleText(province == null ? "选择市" : province.getName());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
        // Unflags every row, then flags the tapped one.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (QueryBankAreaInfoResponse item : areaList) {
                item.setSelected(false);
            }
            selectedItem = areaList.get(position);
            if (selectedItem != null) {
                selectedItem.setSelected(true);
            }
            adapter.notifyDataSetChanged();
            if (level == 1) {
                // Passing the carried city along lets level 2 pre-mark it.
                startActivityForResult(new Intent(this, BaitiaoBankAreaActivity.class)
                        .putExtra("province", selectedItem)
                        .putExtra("city", city)
                        .putExtra("level", 2), REQUEST_CODE_SELECT_CITY);
            } else if (level == 2) {
                // Level 2 is the last level, so it returns both picks in a fresh Intent.
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", selectedItem);
                setResult(RESULT_OK, intent);
                finishThis();
            }
        });
        // Back reports RESULT_CANCELED, which the previous level ignores, so it stays open.
        setTitleLeftClickListener(view -> {
            setResult(RESULT_CANCELED);
            finishThis();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CITY) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finishThis();
            }
        }
    }
}
