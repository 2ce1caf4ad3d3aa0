/*
 * Lists the shareholding entries cached in the per-user RegisterInfo. A tapped row opens the edit
 * screen for that entry, and the add button opens a blank one for a new entry. The list is rebuilt
 * from the cache on every onResume, so entries saved by the edit screen appear on return. Submit
 * requires at least one entry, writes the list back into RegisterInfo, caches it and finishes with
 * RESULT_OK.
 */
package com.zenrovo.jd.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.ControlListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;
import com.zenrovo.jd.model.request.baitiao.SharesInfo;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoSignControlListActivity extends BaseActivity {
    @BindView(R.id.rv_control_list)
    RecyclerView rvControlList;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Cleared and refilled on each load; the adapter created in initPage wraps this same list.
     */
    private List<SharesInfo> controlList = new ArrayList<>();
    private ControlListAdapter adapter;

    private RegisterInfo registerInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_baitiao_sign_control_list);
        setWhiteTitleBar("控股信息");
    }

    /**
     * Runs on every resume rather than once, recreating the adapter and layout manager from the
     * latest cache each time.
     */
    protected void initPage() {
        String registerInfoStr = RxSPTool.readJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"));
        if (!TextUtils.isEmpty(registerInfoStr)) {
            registerInfo = JSONObject.parseObject(registerInfoStr, RegisterInfo.class);
        }

        if (registerInfo == null) {
            registerInfo = new RegisterInfo();
        }

        // With no cached list the previous contents stay; otherwise they are replaced by the
        // cached entries.
        if (registerInfo.getSharesInfo() != null) {
            controlList.clear();
            controlList.addAll(registerInfo.getSharesInfo());
        }

        adapter = new ControlListAdapter(controlList);
        rvControlList.setAdapter(adapter);

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setScrollEnabled(true);
        rvControlList.setLayoutManager(fullyLinearLayoutManager);

        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Passes the row position as index, so the edit screen replaces that entry instead of
            // appending.
            startActivityForResult(new Intent(this, BaitiaoSignControlActivity.class).putExtra("index", position), 100);
        });
    }

    private void cacheInfo() {
        RxSPTool.putJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"), JSONObject.toJSONString(registerInfo));
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_add_control, R.id.tv_submit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_add_control:
                intent = new Intent(this, BaitiaoSignControlActivity.class);
                // Opens without an index, so the edit screen treats this as a new entry that is
                // appended on save.
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // An empty list blocks submission with a toast.
                if (controlList == null || controlList.size() == 0) {
                    showMessageToast("请添加控股信息");
                    return;
                }
                if (registerInfo == null) {
                    registerInfo = new RegisterInfo();
                }
                // Writes the shown list back into RegisterInfo before caching, so the cache
                // matches what is displayed.
                registerInfo.setSharesInfo(controlList);
                cacheInfo();
                setResult(Activity.RESULT_OK);
                finishThis();
                break;
        }
    }

    //每次进根据情况刷新
    @Override
    protected void onResume() {
        // Reloading before super.onResume means the list reflects any save made by the edit
        // screen.
        initPage();
        super.onResume();
    }
}
