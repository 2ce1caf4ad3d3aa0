/*
 * Walks the user through a three-level category pick by stacking instances of itself, one per
 * level. Each instance reads its level and any earlier choices from the intent. It asks the
 * category endpoint for that level's items, filtered by the parent's id below level one, and marks
 * the item whose name matches the earlier pick. Tapping an item at levels one and two starts the
 * next level with the choice added, and at level three all three choices are returned. Each parent
 * forwards an OK result upward and finishes, so the whole stack closes back to the original
 * caller.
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
import com.zenrovo.jd.adapter.BaitiaoCategoryListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.baitiao.QueryCategoryInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoCategoryActivity extends BaseActivity {

    /**
     * The request codes tell onActivityResult which child level answered; both are handled the
     * same way.
     */
    private static final int REQUEST_CODE_SELECT_SECOND_LEVEL = 100;
    private static final int REQUEST_CODE_SELECT_THIRD_LEVEL = 101;

    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    /**
     * Choices made so far, carried between instances as intent extras; each stays null until it is
     * chosen or passed in.
     */
    private QueryCategoryInfoResponse categoryOne;
    private QueryCategoryInfoResponse categoryTwo;
    private QueryCategoryInfoResponse categoryThree;

    private BaitiaoCategoryListAdapter adapter;
    private List<QueryCategoryInfoResponse> categoryList = new ArrayList<>();
    /**
     * Current depth, from 1 to 3. Any other value from the intent matches none of the level
     * branches, so taps start nothing and no row is preselected.
     */
    private int level = 1;
    private QueryCategoryInfoResponse selectedItem;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choose_area);
        setWhiteTitleBar("");

        // A missing extra defaults to level 1, the root of the tree.
        level = getIntent().getIntExtra("level", 1);
        if (getIntent().hasExtra("categoryOne")) {
            categoryOne = (QueryCategoryInfoResponse) getIntent().getSerializableExtra("categoryOne");
        }
        if (getIntent().hasExtra("categoryTwo")) {
            categoryTwo = (QueryCategoryInfoResponse) getIntent().getSerializableExtra("categoryTwo");
        }
        if (getIntent().hasExtra("categoryThree")) {
            categoryThree = (QueryCategoryInfoResponse) getIntent().getSerializableExtra("categoryThree");
        }

        adapter = new BaitiaoCategoryListAdapter(categoryList);
        rvArea.setLayoutManager(new FullyLinearLayoutManager(this));
        rvArea.setAdapter(adapter);

        getCategoryList();
    }

    private void getCategoryList() {
        HttpParams params = new HttpParams();
        // Level 1 sends neither nextType nor pid. Level 3, for example, sends nextType=3 and pid
        // set to categoryTwo's id. When the parent id is empty, pid is simply left out.
        if (level > 1) {
            params.put("nextType", level);
        }
        if (level == 2) {
            if (categoryOne != null && !TextUtils.isEmpty(categoryOne.getId())) {
                params.put("pid", categoryOne.getId());
            }
        } else if (level == 3) {
            if (categoryTwo != null && !TextUtils.isEmpty(categoryTwo.getId())) {
                params.put("pid", categoryTwo.getId());
            }
        }
        OkGo
                .<BaseResponse<List<QueryCategoryInfoResponse>>>post("https://203.0.113.10/api/api/app/white/merchant/queryCategoryInfo")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<QueryCategoryInfoResponse>>>(this) {
                    @Override
                    public void success(final BaseResponse<List<QueryCategoryInfoResponse>> response) {
                        categoryList.clear();
                        categoryList.addAll(response.getData());
                        // Preselection compares names, not ids, against the earlier choice for
                        // this same level, so a caller that reopens the picker with its previous
                        // choices sees them highlighted.
                        if (level == 1) {
                            for (QueryCategoryInfoResponse item : categoryList) {
                                item.setSelected(false);
                                if (!TextUtils.isEmpty(item.getName())) {
                                    if (categoryOne != null && !TextUtils.isEmpty(categoryOne.getName()) && item.getName().equals(categoryOne.getName())) {
                                        item.setSelected(true);
                                    }
                                }
                            }
                            setTitleText("请选择");
                        } else if (level == 2) {
                            for (QueryCategoryInfoResponse item : categoryList) {
                                item.setSelected(false);
                                if (!TextUtils.isEmpty(item.getName())) {
                                    if (categoryTwo != null && !TextUtils.isEmpty(categoryTwo.getName()) && item.getName().equals(categoryTwo.getName())) {
                                        item.setSelected(true);
                                    }
                                }
                            }
                            // The title shows the parent's name and falls back to the generic
                            // prompt when no parent was passed.
                            setTitleText(categoryOne == null ? "请选择" : categoryOne.getName());
                        } else if (level == 3) {
                            for (QueryCategoryInfoResponse item : categoryList) {
                                item.setSelected(false);
                                if (!TextUtils.isEmpty(item.getName())) {
                                    if (categoryThree != null && !TextUtils.isEmpty(categoryThree.getName()) && item.getName().equals(categoryThree.getName())) {
                                        item.setSelected(true);
                                    }
                                }
                            }
                            setTitleText(categoryTwo == null ? "请选择" : categoryTwo.getName());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only one row is marked at a time: every flag is cleared before the tapped one is
            // set.
            for (QueryCategoryInfoResponse item : categoryList) {
                item.setSelected(false);
            }
            selectedItem = categoryList.get(position);
            if (selectedItem != null) {
                selectedItem.setSelected(true);
            }
            adapter.notifyDataSetChanged();
            if (level == 1) {
                // The current categoryTwo and categoryThree are passed along unchanged so the
                // deeper level can preselect them.
                startActivityForResult(new Intent(this, BaitiaoCategoryActivity.class)
                        .putExtra("categoryOne", selectedItem)
                        .putExtra("categoryTwo", categoryTwo)
                        .putExtra("categoryThree", categoryThree)
                        .putExtra("level", 2), REQUEST_CODE_SELECT_SECOND_LEVEL);
            } else if (level == 2) {
                startActivityForResult(new Intent(this, BaitiaoCategoryActivity.class)
                        .putExtra("categoryOne", categoryOne)
                        .putExtra("categoryTwo", selectedItem)
                        .putExtra("categoryThree", categoryThree)
                        .putExtra("level", 3), REQUEST_CODE_SELECT_THIRD_LEVEL);
            } else if (level == 3) {
                // At the last level the result carries all three picks, with the tapped item as
                // categoryThree.
                Intent intent = new Intent();
                intent.putExtra("categoryOne", categoryOne);
                intent.putExtra("categoryTwo", categoryTwo);
                intent.putExtra("categoryThree", selectedItem);
                setResult(RESULT_OK, intent);
                finishThis();
            }
        });

        // Back from the title returns CANCELED. The parent acts only on OK, so it stays open at
        // its own level and the user can pick again.
        setTitleLeftClickListener(view -> {
            setResult(RESULT_CANCELED);
            finishThis();
        });
    }

    /**
     * Example: A at level 1 starts B at level 2, which starts C at level 3. C returns OK to B
     * under the third-level code, so B forwards the same data and finishes. A then receives it
     * under the second-level code and does the same.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the deeper level's selection back up the chain
        if (requestCode == REQUEST_CODE_SELECT_THIRD_LEVEL) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finishThis();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_SECOND_LEVEL) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finishThis();
            }
        }
    }
}
