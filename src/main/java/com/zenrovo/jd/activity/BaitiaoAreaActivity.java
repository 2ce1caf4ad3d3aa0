/*
 * Lets the user pick a province, then a city, then a district, opening one copy of this screen per
 * level. Each copy reads its level and any earlier picks from the launching Intent. It then posts
 * a region query with that level and the parent's code, marks the row whose name matches the
 * earlier pick, and shows the list. A tap at level 1 or 2 starts the next level for a result. At
 * level 3 the three picks become the result and the screen closes, and each earlier level passes
 * that same Intent back unchanged, so the first caller gets all three picks together.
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
import com.zenrovo.jd.adapter.BaitiaoAreaListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.baitiao.QueryAreaInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoAreaActivity extends BaseActivity {

    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    private BaitiaoAreaListAdapter adapter;
    private List<QueryAreaInfoResponse> areaList = new ArrayList<>();
    /**
     * Current depth: 1 for province, 2 for city, 3 for district; it comes from the Intent and
     * defaults to 1.
     */
    private int level = 1;
    /**
     * Earlier picks carried in by the caller: province is the parent at level 2 and city at level
     * 3, while district is only used to pre-mark a row.
     */
    private QueryAreaInfoResponse province;
    private QueryAreaInfoResponse city;
    private QueryAreaInfoResponse district;
    /**
     * Row tapped on this screen, passed on as the next level's province or city, or returned as
     * the district at level 3.
     */
    private QueryAreaInfoResponse selectedItem;
    /**
     * Both codes are handled the same way in onActivityResult; they only record which level was
     * launched.
     */
    private static final int REQUEST_CODE_SELECT_CITY = 100;
    private static final int REQUEST_CODE_SELECT_DISTRICT = 101;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choose_area);
        setWhiteTitleBar("");
        level = getIntent().getIntExtra("level", 1);
        // Each pick is read only if present, so a fresh start at level 1 leaves all three null and
        // no row is pre-marked.
        if (getIntent().hasExtra("province")) {
            province = (QueryAreaInfoResponse) getIntent().getSerializableExtra("province");
        }
        if (getIntent().hasExtra("city")) {
            city = (QueryAreaInfoResponse) getIntent().getSerializableExtra("city");
        }
        if (getIntent().hasExtra("district")) {
            district = (QueryAreaInfoResponse) getIntent().getSerializableExtra("district");
        }
        // The adapter shares areaList, so the response handler refills that list in place and
        // notifies the adapter instead of replacing the list.
        adapter = new BaitiaoAreaListAdapter(areaList);
        rvArea.setLayoutManager(new FullyLinearLayoutManager(this));
        rvArea.setAdapter(adapter);
        getAreaList();
    }

    private void getAreaList() {
        HttpParams params = new HttpParams();
        // nextType is the level itself; parentCode is added only at levels 2 and 3, and only when
        // the parent has a non-empty code, so a province without a code sends a level-2 query with
        // no parent.
        params.put("nextType", level);
        if (level == 2) {
            if (province != null && !TextUtils.isEmpty(province.getCode())) {
                params.put("parentCode", province.getCode());
            }
        } else if (level == 3) {
            if (city != null && !TextUtils.isEmpty(city.getCode())) {
                params.put("parentCode", city.getCode());
            }
        }
        OkGo.<BaseResponse<List<QueryAreaInfoResponse>>>post("https://203.0.113.10/api/api/app/white/merchant/queryAreaInfo")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<QueryAreaInfoResponse>>>(this) {
                    @Override
                    public void success(BaseResponse<List<QueryAreaInfoResponse>> response) {
                        // Clear then addAll keeps the adapter's list object the same.
                        areaList.clear();
                        areaList.addAll(response.getData());
                        // Preselection compares names, not codes: a row is marked only when both
                        // names are non-empty and equal, so a carried province named X marks the
                        // row named X and unmarks every other row.
                        if (level == 1) {//选择省
                            for (QueryAreaInfoResponse item : areaList) {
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
                            for (QueryAreaInfoResponse item : areaList) {
                                item.setSelected(false);
                                if (!TextUtils.isEmpty(item.getName())) {
                                    if (city != null && !TextUtils.isEmpty(city.getName())) {
                                        if (item.getName().equals(city.getName())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            // Falls back to a fixed prompt when no province was carried in,
                            // otherwise shows the province's name.
                            setTitleText(province == null ? "选择市" : province.getName());
                        } else if (level == 3) {//选择区县
                            for (QueryAreaInfoResponse item : areaList) {
                                item.setSelected(false);
                                if (!TextUtils.isEmpty(item.getName())) {
                                    if (district != null && !TextUtils.isEmpty(district.getName())) {
                                        if (item.getName().equals(district.getName())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            setTitleText(city == null ? "选择地区" : city.getName());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
        // Clears every flag before marking the tapped row, so at most one row is selected after a
        // tap.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (QueryAreaInfoResponse item : areaList) {
                item.setSelected(false);
            }
            selectedItem = areaList.get(position);
            if (selectedItem != null) {
                selectedItem.setSelected(true);
            }
            adapter.notifyDataSetChanged();
            if (level == 1) {
                // The level-2 copy gets the tapped province plus any carried city and district, so
                // it can pre-mark the city and pass the district on.
                startActivityForResult(new Intent(this, BaitiaoAreaActivity.class)
                        .putExtra("province", selectedItem)
                        .putExtra("city", city)
                        .putExtra("district", district)
                        .putExtra("level", 2), REQUEST_CODE_SELECT_CITY);
            } else if (level == 2) {
                startActivityForResult(new Intent(this, BaitiaoAreaActivity.class)
                        .putExtra("province", province)
                        .putExtra("city", selectedItem)
                        .putExtra("district", district)
                        .putExtra("level", 3), REQUEST_CODE_SELECT_DISTRICT);
            } else if (level == 3) {
                // The last level builds a fresh Intent carrying all three picks.
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", selectedItem);
                setResult(RESULT_OK, intent);
                finishThis();
            }
        });
        // Back in the title bar reports RESULT_CANCELED; the previous level ignores results that
        // are not OK and stays open for another choice.
        setTitleLeftClickListener(view -> {
            setResult(RESULT_CANCELED);
            finishThis();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_DISTRICT) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finishThis();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_CITY) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finishThis();
            }
        }
    }
}
