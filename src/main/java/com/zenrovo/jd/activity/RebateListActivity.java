/*
 * Shows rebate income grouped by month, paged by pull-up and optionally filtered to one month
 * chosen in a year-month picker. Server pages arrive as per-month groups in list, and getShowList
 * flattens them into itemList, a month header row followed by that month's detail rows, which the
 * adapter renders. nextIndex holds the id of the last flattened row, and incomeTime holds the
 * chosen month. Clearing nextIndex makes the next getRebateList a first-page load that replaces
 * all data. When a page starts with the month the previous page ended on, its details join that
 * month instead of adding a second header.
 */
package com.zenrovo.jd.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.RebateListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.RebateListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RebateListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.rv_list)
    PullableRecyclerView rvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private TimePickerView pvCustomTime;
    private RebateListAdapter adapter;
    /**
     * Month groups as received from the server, merged across pages.
     */
    private List<RebateListResponse> list = new ArrayList<>();
    /**
     * Flattened rows shown by the adapter; getShowList refills this same instance, so the
     * adapter's reference stays valid.
     */
    private List<RebateListResponse.RebateItem> itemList = new ArrayList<>();
    /**
     * incomeTime is the month filter in yyyy-MM form, null or empty for none; nextIndex is the
     * paging cursor, null or empty for the first page.
     */
    private String incomeTime, nextIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rebate_list);
        hideTitle();
        adapter = new RebateListAdapter(itemList);
        rvList.setLayoutManager(new FullyLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        getRebateList();
    }

    @Override
    protected void initListener() {
        refreshView.setPullDownEnable(false);
        refreshView.setPullUpEnable(true);
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // With no rows there is no cursor, so the spinner is finished without a
                        // request.
                        if (itemList == null || itemList.size() <= 0) {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            return;
                        }
                        // The last flattened row may be a month header or a detail; either way its
                        // id becomes the cursor, and an empty id ends paging without a request.
                        RebateListResponse.RebateItem last = itemList.get(itemList.size() - 1);
                        if (last == null || TextUtils.isEmpty(last.getId())) {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            return;
                        }
                        nextIndex = last.getId();
                        getRebateList();
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    /**
     * Rebuilds itemList from list. Each month adds a header built from its month and total, then
     * each of its details with type set to 1. Example: two months with 2 and 0 details give four
     * rows: header, detail, detail, header.
     */
    private void getShowList() {
        if (list != null) {
            itemList.clear();
            for (RebateListResponse result : list) {
                //*********************添加月份头**************************
                itemList.add(new RebateListResponse.RebateItem(result.getMonth(), result.getTotalAmount()));

                if (result.getDetailList() != null) {
                    for (RebateListResponse.RebateItem data : result.getDetailList()) {
                        data.setType(1);
                        itemList.add(data);
                    }
                }
            }
        }
    }

    private void getRebateList() {
        HttpParams params = new HttpParams();
        // Cursor and month filter are each sent only when non-empty, so a cleared filter gives an
        // unfiltered request.
        if (!TextUtils.isEmpty(nextIndex)) {
            params.put("nextIndex", nextIndex);
        }
        if (!TextUtils.isEmpty(incomeTime)) {
            params.put("incomeTime", incomeTime);
        }
        PostRequest<BaseResponse<List<RebateListResponse>>> api = OkGo.<BaseResponse<List<RebateListResponse>>>post("https://203.0.113.10/api/api/app/income/list").tag(this).params(params);
        api.execute(new JsonCallback<BaseResponse<List<RebateListResponse>>>(this) {
            @Override
            public void success(BaseResponse<List<RebateListResponse>> response) {
                if (response != null) {
                    // A first-page response replaces the month groups; a paged response is merged
                    // in below.
                    if (TextUtils.isEmpty(nextIndex)) {
                        list.clear();
                    }
                    // Example: list ends with month M holding 3 details and the page brings M with
                    // 2 details, then N; M ends with 5 details and only N is appended, so M keeps
                    // a single header.
                    boolean continueLastBill = false;
                    if (list.size() > 0 && response.getData() != null && response.getData().size() > 0) {
                        String lastBill = list.get(list.size() - 1).getMonth();
                        String newBill = response.getData().get(0).getMonth();
                        continueLastBill = (!TextUtils.isEmpty(lastBill) && !TextUtils.isEmpty(newBill) && lastBill.equals(newBill));
                    }
                    if (continueLastBill) {
                        RebateListResponse last = list.get(list.size() - 1);
                        List<RebateListResponse.RebateItem> more = response.getData().get(0).getDetailList();
                        // If the kept month had no detail list, it takes the new one as it is.
                        if (last.getDetailList() == null) last.setDetailList(more);
                        else if (more != null) last.getDetailList().addAll(more);
                        // Skips the first group of the page, whose details were just merged into
                        // the last kept month.
                        list.addAll(response.getData().subList(1, response.getData().size()));
                    } else if (response.getData() != null) {
                        list.addAll(response.getData());
                    }

                    // The flattened rows must be rebuilt before notifying the adapter, because it
                    // renders itemList, not list.
                    getShowList();
                    adapter.notifyDataSetChanged();

                    if (list == null || list.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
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

    private void showTimePicker() {
        // Limits the selectable range passed to setRangDate below.
        pickerStart.set(2019, Calendar.JANUARY, 1);
        pickerEnd.set(2099, Calendar.DECEMBER, 31);

        // Defaults to now; a set filter is parsed back with sdf, and a parse failure leaves the
        // current date in place.
        defaultDate = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(incomeTime))
                defaultDate.setTime(sdf.parse(incomeTime));
        } catch (Exception ignored) {
        }

        timePickerBuilder = new TimePickerBuilder(RebateListActivity.this,
                (date, v) -> { //选中事件回调
                    // Picking a month sets the filter and clears the cursor, so the reload is a
                    // first page and success replaces the rows.
                    incomeTime = sdf.format(date);
                    nextIndex = null;
                    getRebateList();
                });
        timePickerBuilder.setLayoutRes(R.layout.date_picker_view_with_clear, v -> {
            final TextView tvCancel = v.findViewById(R.id.iv_cancel);
            final TextView tvFinish = v.findViewById(R.id.tv_finish);
            final TextView tvCalendar = v.findViewById(R.id.tv_text);
            final TextView tvClear = v.findViewById(R.id.clear);
            // The custom header shows the current filter, or a prompt when none is set.
            if (!TextUtils.isEmpty(incomeTime)) tvCalendar.setText(incomeTime);
            else tvCalendar.setText("选择月份");

            tvCancel.setOnClickListener(view -> hideDatePicker());
            tvFinish.setOnClickListener(view -> {
                // returnData passes the wheels' current value to the selection callback above,
                // which reloads; the picker is closed afterwards.
                pvCustomTime.returnData();
                hideDatePicker();
            });
            tvClear.setOnClickListener(view -> {
                // An empty filter is left out of the request, so this reloads the first page
                // unfiltered.
                incomeTime = "";
                nextIndex = null;
                getRebateList();
                hideDatePicker();
            });
        });
        timePickerBuilder.setTitleSize(14);
        timePickerBuilder.setOutSideCancelable(true);
        timePickerBuilder.setRangDate(pickerStart, pickerEnd);
        timePickerBuilder.setTitleText("选择日期");
        timePickerBuilder.setDate(defaultDate);
        // Only the year and month wheels are shown, matching the yyyy-MM format of incomeTime.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        timePickerBuilder.setLabel("年", "月", "", "", "", "");
        timePickerBuilder.setBackgroundId(getResources().getColor(R.color.bg_dialog));

        // A new picker is built on each open, so it always reflects the current filter and default
        // date.
        pvCustomTime = timePickerBuilder.build();
        pvCustomTime.show(false);
    }

    /**
     * Called only from buttons inside the picker, so pvCustomTime has been built by showTimePicker
     * by then.
     */
    private void hideDatePicker() {
        if (pvCustomTime.isShowing())
            pvCustomTime.dismiss();
    }

    @OnClick({R.id.ivBack, R.id.ivTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finishThis();
                break;
            case R.id.ivTime:
                showTimePicker();
                break;
        }
    }

    private TimePickerBuilder timePickerBuilder;
    private Calendar pickerStart = Calendar.getInstance();
    private Calendar pickerEnd = Calendar.getInstance();
    private Calendar defaultDate = Calendar.getInstance();
    /**
     * One format serves both the incomeTime value sent to the server and parsing it back as the
     * picker's default.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
}
