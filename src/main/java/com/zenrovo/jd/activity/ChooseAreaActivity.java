/*
 * Walks the user through province, city and district, with one instance of this activity per
 * level. Each instance queries the area list for its level, sending the parent's name from the
 * intent at levels 2 and 3, and marks any earlier choice. A tap either starts the next level for a
 * result or, at level 3, returns province, city and the tapped district. A child's RESULT_OK data
 * is passed straight up, so the whole chain of screens closes and the first caller receives all
 * three picks.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.AreaListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.AreaListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省/市/区：每级一个页面（extra level 1-3），上级按名称查询；选到区后把 province、city、district 一并返回。
 */
public class ChooseAreaActivity extends BaseActivity {

    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    /**
     * Every level uses the same request code, and each instance only reacts to the result of the
     * level it started itself.
     */
    private static final int REQUEST_CODE_NEXT_LEVEL = 100;
    private AreaListAdapter adapter;
    private List<AreaListResponse> areaList = new ArrayList<>();
    /**
     * 1 is province, 2 is city and 3 is district; it defaults to 1 when the extra is absent.
     */
    private int level;
    private AreaListResponse province;
    private AreaListResponse city;
    private AreaListResponse district;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choose_area);
        level = getIntent().getIntExtra("level", 1);
        province = (AreaListResponse) getIntent().getSerializableExtra("province");
        city = (AreaListResponse) getIntent().getSerializableExtra("city");
        district = (AreaListResponse) getIntent().getSerializableExtra("district");
        // At levels 2 and 3 the title is the parent's name; for example, at level 3 it shows the
        // chosen city.
        setTitleText(level == 1 ? "选择省" : level == 2 ? province.getName() : city.getName());

        adapter = new AreaListAdapter(areaList);
        rvArea.setLayoutManager(new FullyLinearLayoutManager(this));
        rvArea.setAdapter(adapter);
        getAreaList();
    }

    private void getAreaList() {
        HttpParams params = new HttpParams();
        params.put("level", level);
        if (level > 1) {
            // The parent is identified by name, not by id: level 2 sends the province name and
            // level 3 sends the city name.
            params.put("parentName", (level == 2 ? province : city).getName());
        }
        OkGo.<BaseResponse<List<AreaListResponse>>>post(API.AREA_LIST)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<AreaListResponse>>>(this) {
                    @Override
                    protected void success(BaseResponse<List<AreaListResponse>> response) {
                        // 标出之前选过的那一项
                        AreaListResponse chosen = level == 1 ? province : level == 2 ? city : district;
                        areaList.clear();
                        areaList.addAll(response.getData());
                        for (AreaListResponse item : areaList) {
                            // Rows match by name; when nothing was chosen yet, or an item has no
                            // name, the row stays unselected.
                            item.setSelected(chosen != null && item.getName() != null && item.getName().equals(chosen.getName()));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AreaListResponse selectedItem = areaList.get(position);
            for (AreaListResponse item : areaList) {
                // Comparing by reference leaves exactly the tapped object selected.
                item.setSelected(item == selectedItem);
            }
            adapter.notifyDataSetChanged();
            if (level < 3) {
                // The chosen district is carried down unchanged, so level 3 can still mark it.
                // Province or city is replaced by the tapped item only at its own level.
                startActivityForResult(new Intent(this, ChooseAreaActivity.class)
                        .putExtra("level", level + 1)
                        .putExtra("province", level == 1 ? selectedItem : province)
                        .putExtra("city", level == 2 ? selectedItem : city)
                        .putExtra("district", district), REQUEST_CODE_NEXT_LEVEL);
            } else {
                setResult(RESULT_OK, new Intent()
                        .putExtra("province", province)
                        .putExtra("city", city)
                        .putExtra("district", selectedItem));
                finishThis();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded; if the user backs out of the next level, this level stays
        // open for another pick.
        if (requestCode == REQUEST_CODE_NEXT_LEVEL && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finishThis();
        }
    }
}
