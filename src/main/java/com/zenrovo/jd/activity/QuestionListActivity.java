/*
 * Shows a paged list of questions fetched by POST from the server. The user can pull up to load
 * more and tap a row to open its page in a web view. initView inflates the layout, wires the list
 * and loads the first page. Each pull-up copies the last row's id into nextIndex and fetches the
 * next page, which success appends to the shared list the adapter renders. An empty nextIndex
 * means a first-page load: the rows are replaced and no load-more spinner is finished.
 */
package com.zenrovo.jd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.QuestionListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.QuestionResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class QuestionListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    PullableRecyclerView rvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private QuestionListAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place with clear and addAll so the
     * adapter keeps rendering the same instance.
     */
    private List<QuestionResponse> list = new ArrayList<>();
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the id of the last loaded
     * question and is sent as nextIndex.
     */
    private String nextIndex = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_question_list);
        setWhiteTitleBar("常见问题");
        initRecyclerView();
        getQuestionList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields (rvList, refreshView, tvEmpty) to views in this
        // activity's content.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
    }

    private void initRecyclerView() {
        adapter = new QuestionListAdapter(list);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new FullyLinearLayoutManager(this));

        // Only pull-up paging is used; pull-down refresh is disabled, which is why onRefresh does
        // nothing.
        refreshView.setPullDownEnable(false);
        refreshView.setPullUpEnable(true);
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Runs the paging step 300 ms later on a new Handler; with no rows, or a last row
                // without an id, there is no cursor, so the spinner is finished at once and
                // nothing is requested.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (list == null || list.size() <= 0) {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            return;
                        }
                        QuestionResponse last = list.get(list.size() - 1);
                        if (last == null || TextUtils.isEmpty(last.getId())) {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            return;
                        }
                        // Example: if the last loaded row has id 42, nextIndex becomes 42 and the
                        // request asks for the rows that follow it.
                        nextIndex = last.getId();
                        getQuestionList();
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
                    // Ignores positions outside the list, and rows without a url are not opened.
                    if (position < 0 || position >= list.size())
                        return;
                    QuestionResponse item = list.get(position);
                    if (item == null || TextUtils.isEmpty(item.getUrl()))
                        return;
                    WebViewTwoActivity.start(this, new WebViewTwoActivity.WebViewData(item.getUrl(), item.getQuestion()));
                }
        );
    }

    private void getQuestionList() {
        HttpParams params = new HttpParams();
        // The cursor is sent only when set, so the first request carries no paging parameter.
        if (!TextUtils.isEmpty(nextIndex)) {
            params.put("nextIndex", nextIndex);
        }
        PostRequest<BaseResponse<List<QuestionResponse>>> api = OkGo.<BaseResponse<List<QuestionResponse>>>post("https://203.0.113.10/api/api/app/question/list").tag(this).params(params);
        api.execute(new JsonCallback<BaseResponse<List<QuestionResponse>>>(this) {
            @Override
            protected void success(BaseResponse<List<QuestionResponse>> response) {
                if (response != null) {
                    // A first-page response replaces the rows, while a paged response is appended
                    // after them.
                    if (TextUtils.isEmpty(nextIndex)) {
                        list.clear();
                    }

                    list.addAll(response.getData());
                    adapter.notifyDataSetChanged();

                    // The empty-state text and the list swap visibility depending on whether any
                    // rows are loaded after this response.
                    if (list != null && list.size() > 0) {
                        tvEmpty.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                    // Only a load-more call started the pull-up spinner, so only then is it
                    // finished.
                    if (!TextUtils.isEmpty(nextIndex)) {
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            }
        });
    }
}
