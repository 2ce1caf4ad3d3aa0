/*
 * Shows a paged list of interest-free activities, filtered by the status and type of the hosting
 * InterestFreeActivity. initPage reads both values, builds the adapter on the shared list, enables
 * pull-up paging, registers a refresh receiver and loads the first page. A pull-up waits 300 ms,
 * then sets nextIndex to the last item's id and appends the next page. A "refreshInterestFreeList"
 * broadcast clears nextIndex and reloads from the start. The receiver is registered in initPage
 * and unregistered in onDestroy.
 */
package com.zenrovo.jd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.InterestFreeActivity;
import com.zenrovo.jd.adapter.InterestFreeListAdapter;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.response.InterestFreeListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InterestFreeListFragment extends BaseFragment {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_list)
    PullableRecyclerView rvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private InterestFreeListAdapter adapter;
    /**
     * Defaults of 1 stay in use when the host is not an InterestFreeActivity.
     */
    private int status = 1;
    private int type = 1;
    /**
     * Paging cursor: empty asks for the first page and replaces the list; otherwise it holds the
     * last item's id.
     */
    private String nextIndex;
    private List<InterestFreeListResponse> list = new ArrayList<>();

    @Override
    protected int initFragment() {
        return R.layout.fragment_interest_free_list;
    }

    @Override
    protected void initPage() {
        if (mActivity instanceof InterestFreeActivity) {
            status = ((InterestFreeActivity) mActivity).getStatus();
            type = ((InterestFreeActivity) mActivity).getType();
        }
        // The adapter gets status once and shares the same list instance that the load callback
        // fills.
        adapter = new InterestFreeListAdapter(status, list);
        rvList.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        rvList.setAdapter(adapter);
        initListener();
        initBroadcast();
        getActivityList();
    }

    private void initListener() {
        // Only pull-up paging is used; onRefresh does nothing.
        refreshView.setPullDownEnable(false);
        refreshView.setPullUpEnable(true);
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load the next page after the last item, after a short delay
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (list != null && list.size() > 0) {
                            InterestFreeListResponse response = list.get(list.size() - 1);
                            if (response != null && !TextUtils.isEmpty(response.getId())) {
                                nextIndex = response.getId();
                                getActivityList();
                            } else {
                                // Without a last id there is no cursor, so the load-more indicator
                                // is closed without a request, as it is for an empty list.
                                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        } else {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    private void initBroadcast() {
        mRefreshDataReceiver = new RefreshDataReceiver();
        IntentFilter filter = new IntentFilter("refreshInterestFreeList");
        // The priority matters only for ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        // The receiver is registered on the activity, so it must be unregistered in onDestroy.
        mActivity.registerReceiver(mRefreshDataReceiver, filter);
    }

    /**
     * 活动列表
     */
    private void getActivityList() {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("status", status);
        // Example: status 1, type 2 and cursor "7" send type=2, status=1, nextIndex=7.
        if (!TextUtils.isEmpty(nextIndex)) params.put("nextIndex", nextIndex);
        OkGo.<BaseResponse<List<InterestFreeListResponse>>>post("https://203.0.113.10/api/api/app/free/activity/getActivityList")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<InterestFreeListResponse>>>(mActivity) {
                    @Override
                    protected void success(BaseResponse<List<InterestFreeListResponse>> response) {
                        if (response != null && response.getData() != null) {
                            // The first page replaces the list and later pages are appended.
                            // Example: 10 items plus 10 returned with the cursor set gives 20.
                            if (TextUtils.isEmpty(nextIndex)) {
                                list.clear();
                            }
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            if (list != null && list.size() > 0) {
                                tvEmpty.setVisibility(View.GONE);
                                refreshView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            }
                            // Only paging requests close the load-more indicator, since the first
                            // load and broadcast reloads do not open it.
                            if (!TextUtils.isEmpty(nextIndex))
                                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                });
    }


    private RefreshDataReceiver mRefreshDataReceiver;

    public class RefreshDataReceiver extends BroadcastReceiver {
        public RefreshDataReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the cursor makes the next success replace the whole list.
            nextIndex = null;
            getActivityList();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration done in initBroadcast.
        mActivity.unregisterReceiver(mRefreshDataReceiver);
        super.onDestroy();
    }
}
