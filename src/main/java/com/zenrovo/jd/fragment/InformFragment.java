/*
 * Shows one tab of messages inside a parent MessageFragment and lets the user pull down to prepend
 * newer messages. initPage takes the tab type from the parent, wires the adapter to messageList
 * and starts the first load with nextId empty, which replaces the list. Later pulls set nextId to
 * the first row's id, so the response is inserted at the top. A row tap opens the message detail,
 * and a row's button opens a web page on tab 0 or the interest-free screen on tab 1. The pull
 * listener, the click handlers and the network callback all share nextId and messageList.
 */
package com.zenrovo.jd.fragment;

import android.content.Intent;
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
import com.zenrovo.jd.activity.MessageDetailActivity;
import com.zenrovo.jd.activity.WebViewTwoActivity;
import com.zenrovo.jd.adapter.MessageListAdapter;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.model.response.MessageListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InformFragment extends BaseFragment {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_list)
    PullableRecyclerView rvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    private MessageListAdapter adapter;
    /**
     * Tab index, left at 0 when the parent is not a MessageFragment; it is sent as the request
     * "type" and, plus one, as the detail screen's type.
     */
    private int type = 0;
    /**
     * Backing list of the adapter, changed only in place, so clear and addAll are seen after
     * notifyDataSetChanged and click positions index it directly.
     */
    private List<MessageListResponse> messageList = new ArrayList<>();
    /**
     * Empty means a full reload; otherwise it holds the id of the newest shown message and is sent
     * as nextIndex.
     */
    private String nextId;

    @Override
    protected int initFragment() {
        return R.layout.fragment_inform;
    }

    @Override
    protected void initPage() {
        if (getParentFragment() instanceof MessageFragment) {
            // Read before the first request so the request and the click branches use this tab's
            // type; selectTab keeps the parent's tab highlight in step.
            type = ((MessageFragment) getParentFragment()).getType();
            ((MessageFragment) getParentFragment()).selectTab(type);
        }
        // Reset so the first load of a newly built page replaces the list instead of prepending to
        // it.
        nextId = null;
        rvList.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        adapter = new MessageListAdapter(messageList);
        rvList.setAdapter(adapter);

        // Only pull-down is used; onLoadMore below does nothing.
        refreshView.setPullUpEnable(false);
        refreshView.setPullDownEnable(true);
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull down loads messages newer than the first one shown
                if (messageList != null && messageList.size() > 0) {
                    MessageListResponse response = messageList.get(0);
                    // With no usable first id there is nothing to anchor on, so the indicator is
                    // closed without a request; the same holds for an empty list below.
                    if (response != null && !TextUtils.isEmpty(response.getId())) {
                        nextId = response.getId();
                        getMessageList();
                    } else {
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // A row opens its message: tab 0 is detail type 1 (通知公告), tab 1 is type 2 (申请通知)
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MessageListResponse response = messageList.get(position);
            if (response != null && !TextUtils.isEmpty(response.getId())) {
                startActivity(new Intent(mActivity, MessageDetailActivity.class).putExtra("type", type + 1).putExtra("id", response.getId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.tv_btn:
                            // Example: on tab 0 a row with a url opens it in WebViewTwoActivity,
                            // and a row without one does nothing; on tab 1 InterestFreeActivity
                            // always opens.
                            MessageListResponse response = messageList.get(position);
                            if (type == 0) {
                                if (response != null && !TextUtils.isEmpty(response.getUrl())) {
                                    WebViewTwoActivity.start(mActivity, new WebViewTwoActivity.WebViewData(response.getUrl()));
                                }
                            } else if (type == 1) {
                                Intent intent = new Intent(mActivity, InterestFreeActivity.class);
                                if (response != null && response.getCategory() != null) {
                                    // Category 3 or 4 passes type 1 and 5 or 6 passes type 2; any
                                    // other or null category opens the screen with no type extra.
                                    if (response.getCategory() == 3 || response.getCategory() == 4) {
                                        intent.putExtra("type", 1);
                                    } else if (response.getCategory() == 5 || response.getCategory() == 6) {
                                        intent.putExtra("type", 2);
                                    }
                                }
                                startActivity(intent);
                            }
                            break;
                    }
                }
            }
        });
        getMessageList();
    }

    /**
     * 消息列表
     */
    private void getMessageList() {
        HttpParams params = new HttpParams();
        params.put("type", type);
        // Without nextIndex the server gets only the type, which the success path treats as a full
        // list.
        if (!TextUtils.isEmpty(nextId)) params.put("nextIndex", nextId);
        // tag(this) groups the request under this fragment for OkGo's tag-based cancelling.
        OkGo.<BaseResponse<List<MessageListResponse>>>post("https://203.0.113.10/api/api/app/message/list")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<MessageListResponse>>>(mActivity) {
                    @Override
                    protected void success(BaseResponse<List<MessageListResponse>> response) {
                        if (response != null) {
                            // First load clears and refills; a refresh inserts at index 0.
                            // Example: [A, B] refreshed with nextId A and data [X, Y] becomes [X,
                            // Y, A, B]. Only a refresh closes the pull indicator, since the first
                            // load was not started by a pull.
                            if (TextUtils.isEmpty(nextId)) {
                                messageList.clear();
                                if (response.getData() != null) messageList.addAll(response.getData());
                            } else {
                                if (response.getData() != null) messageList.addAll(0, response.getData());
                                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                            adapter.notifyDataSetChanged();
                            // Shows the list or the empty text, whichever matches the list's size
                            // after the update.
                            if (messageList != null && messageList.size() > 0) {
                                refreshView.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                            } else {
                                refreshView.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void error(BaseResponse<List<MessageListResponse>> response) {
                        // A failed refresh still closes the pull indicator; a failed first load
                        // leaves the views as they are.
                        if (!TextUtils.isEmpty(nextId)) {
                            refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                });
    }

}
