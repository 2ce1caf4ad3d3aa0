/*
 * Shows a paged list of account transactions that can be filtered by month, trade category and pay
 * type. Tapping a header cell opens a category popup, a pay-type popup or a month picker. Each new
 * choice resets paging (isNewSearch true, nextIndex null) and calls getAccountTradeList, which
 * posts the current filters and either replaces or extends tradeList. Paging uses a cursor: a
 * pull-up load sends the id of the last loaded record as nextIndex. Category and pay-type options
 * are fetched again each time their popup is opened, and returning RESULT_OK from the detail
 * screen reloads the first page.
 */
package com.zenrovo.jd.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.AccountTradeDetailActivity;
import com.zenrovo.jd.adapter.AccountPayTypeAdapter;
import com.zenrovo.jd.adapter.AccountTradeListAdapter;
import com.zenrovo.jd.adapter.AccountTradeTypeAdapter;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.response.AccountPayTypeResponse;
import com.zenrovo.jd.model.response.AccountTradeListResponse;
import com.zenrovo.jd.model.response.AccountTradeTypeResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;
import com.zenrovo.jd.view.MyGridView;
import com.zenrovo.jd.view.popup.AccountPayTypePopup;
import com.zenrovo.jd.view.popup.AccountTradeTypePopup;
import com.zenrovo.jd.view.popup.BasePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账户交易记录查询
 */
public class AccountTradeFragment extends BaseFragment {
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_trade_type)
    TextView tvTradeType;
    @BindView(R.id.iv_trade_type)
    ImageView ivTradeType;
    @BindView(R.id.ll_trade_type)
    LinearLayout llTradeType;
    @BindView(R.id.tv_time)
    ImageView tvTime;
    /**
     * tvYuar and tvMonth together show the chosen month; with no month filter showTime hides
     * tvYuar and puts "全部" in tvMonth.
     */
    @BindView(R.id.tv_yuar)
    TextView tvYuar;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Anchor view passed to showPopupWindow for both filter popups.
     */
    @BindView(R.id.search_line)
    View searchLine;
    /**
     * tvEmpty and refreshView are switched in opposite directions after every successful list
     * load, so one of them is shown and the other hidden.
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_list)
    PullableRecyclerView rvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private AccountTradeListAdapter accountTradeListAdapter;
    private AccountTradeTypePopup accountTradeTypePopup;
    private AccountTradeTypeAdapter accountTradeTypeAdapter;
    private AccountPayTypePopup accountPayTypePopup;
    private AccountPayTypeAdapter accountPayTypeAdapter;
    /**
     * Key of the chosen category, sent as "category"; null or empty means no category filter.
     */
    private String tradeType;
    /**
     * Chosen pay type, sent as "payType" by getAccountTradeList whenever it is non-null, so an
     * empty string is still sent there.
     */
    private String payType;
    /**
     * Id of the last record already loaded; empty means the next request fetches the first page,
     * and non-empty also makes the response close the load-more indicator.
     */
    private String nextIndex;
    /**
     * Request code for the detail screen, matched in onActivityResult to decide whether to reload.
     */
    private final static int REQUEST_CODE_ACCOUNT_DETAIL = 100;
    /**
     * 交易记录列表
     */
    private List<AccountTradeListResponse> tradeList = new ArrayList<>();
    /**
     * 是否是新搜索
     */
    private boolean isNewSearch = true;
    /**
     * 查询交易类型列表
     */
    private List<AccountTradeTypeResponse.AccountTradeType> tradeTypeList = new ArrayList<>();
    /**
     * 交易方式列表
     */
    private List<AccountPayTypeResponse.PayType> payTypeList = new ArrayList<>();
    /**
     * 时间选择控件
     */
    private TimePickerView pvCustomTime;
    /**
     * 时间选择控件构建器
     */
    private TimePickerBuilder timePickerBuilder;
    /**
     * Bounds of the month picker, set in initSearch; Calendar months are 0-based, so set(2019, 0,
     * 1) is January 1 and set(2099, 11, 31) is December 31.
     */
    private Calendar pickerStart = Calendar.getInstance();
    private Calendar pickerEnd = Calendar.getInstance();
    /**
     * Month the picker opens on; showTimePicker rebuilds it on every opening.
     */
    private Calendar defaultDate = Calendar.getInstance();
    /**
     * Captured when the fragment is created and read only by the fallback branch of showTime.
     */
    private Calendar currentDate = Calendar.getInstance();
    private MyGridView gv_trade_type, gv_pay_type;
    /**
     * Selected month as "yyyy-MM" text, sent as "currDate"; null or empty means all months.
     */
    private String yearMonth;

    @Override
    protected int initFragment() {
        return R.layout.fragment_account_trade;
    }

    @Override
    protected void initPage() {
        // Requests dark status-bar text so it stays readable over the light page header.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // initSearch must run before initRecyclerView, because initRecyclerView fires the first
        // request and that request should go out with every filter cleared.
        initSearch();
        initRecyclerView();
        initTradeTypePopup();
        initPayTypePopup();
    }

    /**
     * Shared formatter that turns picker dates into yearMonth and parses yearMonth back when the
     * picker reopens.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

    /**
     * Clears every filter and the paging cursor, then refreshes the month labels; yearMonth is
     * still null at this point, so the labels show "全部".
     */
    private void initSearch() {
        tradeType = null;
        payType = null;
        isNewSearch = true;
        nextIndex = null;
        pickerStart.set(2019, 0, 1);
        pickerEnd.set(2099, 11, 31);
        showTime();
    }

    /**
     * Renders yearMonth into the two header labels by splitting it at "-", with the year going to
     * tvYuar and the month to tvMonth.
     */
    private void showTime() {
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        if (!TextUtils.isEmpty(yearMonth)) {
            tvYuar.setVisibility(View.VISIBLE);
            String[] arr = yearMonth.split("-");
            if (arr.length > 0) {
                tvYuar.setText(arr[0]);
                if (arr.length > 1) {
                    tvMonth.setText(arr[1]);
                }
            } else {
                tvYuar.setText(String.valueOf(year));
                tvMonth.setText(month < 9 ? "0" + (month + 1) : String.valueOf(month + 1));
            }
        } else {
            tvYuar.setVisibility(View.GONE);
            tvMonth.setText("全部");
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        accountTradeListAdapter = new AccountTradeListAdapter(tradeList);
        rvList.setAdapter(accountTradeListAdapter);
        rvList.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        // Only pull-up paging is enabled, which is why onRefresh below can stay empty.
        refreshView.setPullDownEnable(false);
        refreshView.setPullUpEnable(true);
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Runs the load-more step 300 ms later on the thread that created the Handler,
                // which here is the UI thread.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Append mode, so the response is added to tradeList instead of replacing
                        // it.
                        isNewSearch = false;
                        if (tradeList != null && tradeList.size() > 0) {
                            // The cursor is the id of the last loaded record; with an empty list
                            // or a missing id no request is made and the indicator is closed at
                            // once.
                            AccountTradeListResponse entity = tradeList.get(tradeList.size() - 1);
                            if (entity != null && !TextUtils.isEmpty(entity.getId())) {
                                nextIndex = entity.getId();
                                getAccountTradeList();
                                return;
                            }
                        }
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
        // Opens the detail screen for the tapped record, using a request code so a RESULT_OK
        // return can reload the list; positions outside tradeList and records without an id are
        // ignored.
        accountTradeListAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (position < 0 || position >= tradeList.size()) {
                return;
            }
            AccountTradeListResponse entity = tradeList.get(position);
            if (entity == null || TextUtils.isEmpty(entity.getId())) {
                return;
            }
            Intent intent = new Intent(mActivity, AccountTradeDetailActivity.class)
                    .putExtra("id", entity.getId());
            startActivityForResult(intent, REQUEST_CODE_ACCOUNT_DETAIL);
        });
        getAccountTradeList();
    }

    /**
     * 获取交易记录列表
     */
    private void getAccountTradeList() {
        // Only filters that are set are sent, so an empty yearMonth, tradeType or nextIndex leaves
        // that key out of the request.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(yearMonth)) {
            params.put("currDate", yearMonth);
        }
        if (!TextUtils.isEmpty(tradeType)) {
            params.put("category", tradeType);
        }
        if (payType != null) {
            params.put("payType", payType);
        }
        if (!TextUtils.isEmpty(nextIndex)) {
            params.put("nextIndex", nextIndex);
        }
        // The request is tagged with this fragment so it can be cancelled by tag.
        OkGo.<BaseResponse<List<AccountTradeListResponse>>>post("https://203.0.113.10/api/api/app/account/list")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<AccountTradeListResponse>>>(mActivity) {
                    @Override
                    protected void success(BaseResponse<List<AccountTradeListResponse>> response) {
                        if (response != null) {
                            // The old rows are cleared only when a first-page response arrives, so
                            // they stay visible while the request is in flight.
                            if (isNewSearch) {
                                tradeList.clear();
                            }
                            // A null data field adds nothing; on a new search this still leaves an
                            // empty list, which shows tvEmpty.
                            if (response.getData() != null) {
                                tradeList.addAll(response.getData());
                            }
                            accountTradeListAdapter.notifyDataSetChanged();
                            if (tradeList != null && tradeList.size() > 0) {
                                tvEmpty.setVisibility(View.GONE);
                                refreshView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            }
                            // Only cursor requests started the load-more indicator, so only they
                            // need to close it.
                            if (!TextUtils.isEmpty(nextIndex)) {
                                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    }

                    @Override
                    public void error(BaseResponse<List<AccountTradeListResponse>> response) {
                        // On failure the list is left as it was, and only an open load-more
                        // indicator is closed.
                        if (!TextUtils.isEmpty(nextIndex)) {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                });
    }

    /**
     * Each header cell opens its own chooser; the two popups appear only after their option lists
     * load.
     */
    @OnClick({R.id.ll_pay_type, R.id.ll_trade_type, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_type:
                getPayTypeList();
                break;
            case R.id.ll_trade_type:
                getTradeTypeList();
                break;
            case R.id.ll_time:
                showTimePicker();
                break;
        }
    }

    /**
     * 初始化交易类型选择弹框
     */
    private void initTradeTypePopup() {
        // Created only once, so calling this again reuses the same popup.
        if (accountTradeTypePopup == null) {
            accountTradeTypePopup = new AccountTradeTypePopup(mActivity);
        }
        // Offsets the popup by the anchor's height so it opens below the header, and refuses to
        // show when there is no anchor.
        accountTradeTypePopup.setOnBeforeShowCallback((view, anchorView, withAnimation) -> {
            if (anchorView != null) {
                accountTradeTypePopup.setOffsetY(anchorView.getHeight());
                return true;
            }
            return false;
        });
        accountTradeTypePopup.setNeedPopupFade(false);
        // The option grid lives inside the popup's content view, not in the fragment layout.
        gv_trade_type = accountTradeTypePopup.getClickToDismissView().findViewById(R.id.gv_trade_type);
        accountTradeTypeAdapter = new AccountTradeTypeAdapter(mActivity, tradeTypeList);
        gv_trade_type.setAdapter(accountTradeTypeAdapter);
        // tradeType is cleared before the bounds check, so an out-of-range tap drops the category
        // filter without reloading.
        accountTradeTypeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            tradeType = null;
            if (position < 0 || position >= tradeTypeList.size()) {
                return;
            }
            // Marks only the tapped option as chosen and clears the mark on every other option;
            // for "全部" the header returns to its default text "筛选".
            for (int j = 0; j < tradeTypeList.size(); j++) {
                if (j == position) {
                    if (tradeTypeList.get(position) != null) {
                        tradeType = tradeTypeList.get(position).getKey();
                        if (!TextUtils.isEmpty(tradeTypeList.get(position).getValue())) {
                            if ("全部".equals(tradeTypeList.get(position).getValue())) {
                                tvTradeType.setText("筛选");
                            } else {
                                tvTradeType.setText(tradeTypeList.get(position).getValue());
                            }
                        }
                        tradeTypeList.get(position).setChoose(true);
                    }
                    continue;
                }
                if (tradeTypeList.get(j) != null) {
                    tradeTypeList.get(j).setChoose(false);
                }
            }
            accountTradeTypeAdapter.notifyDataSetChanged();
            // A new category means a new first-page search, so paging is reset before the reload.
            isNewSearch = true;
            nextIndex = null;
            accountTradeTypePopup.dismiss();
            getAccountTradeList();
        });
        // While the popup is open the header arrow and text are shown in the pressed state; the
        // dismiss listener below restores them.
        accountTradeTypePopup.setOnBeforeShowCallback((view, anchorView, withAnimation) -> {
            accountTradeTypePopup.setOffsetY(anchorView.getHeight());
            ivTradeType.setImageResource(R.mipmap.btn_down_pressed);
            tvTradeType.setTextColor(ContextCompat.getColor(mActivity, R.color.text_blue));
            return true;
        });
        accountTradeTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivTradeType.setImageResource(R.mipmap.btn_down_normat);
                tvTradeType.setTextColor(ContextCompat.getColor(mActivity, R.color.text_666));
            }
        });
    }

    /**
     * 获取查询交易类型列表
     */
    private void getTradeTypeList() {
        // Sends the current category as "type", then on success replaces the options and opens the
        // popup under searchLine, so the popup never opens before its options are fetched.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(tradeType)) {
            params.put("type", tradeType);
        }
        OkGo.<BaseResponse<AccountTradeTypeResponse>>post("https://203.0.113.10/api/api/app/account/categoryList")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<AccountTradeTypeResponse>>(mActivity) {
                    @Override
                    protected void success(BaseResponse<AccountTradeTypeResponse> response) {
                        if (response != null) {
                            tradeTypeList.clear();
                            tradeTypeList.addAll(response.getData().getValueList());
                            accountTradeTypeAdapter.notifyDataSetChanged();
                            accountTradeTypePopup.showPopupWindow(searchLine);
                        }
                    }
                });
    }


    /**
     * 初始化支付方式选择弹框
     */
    private void initPayTypePopup() {
        // Same lazy setup as the trade-type popup, applied to the pay-type chooser.
        if (accountPayTypePopup == null) {
            accountPayTypePopup = new AccountPayTypePopup(mActivity);
        }
        accountPayTypePopup.setOnBeforeShowCallback((view, anchorView, withAnimation) -> {
            if (anchorView != null) {
                accountPayTypePopup.setOffsetY(anchorView.getHeight());
                return true;
            }
            return false;
        });
        accountPayTypePopup.setNeedPopupFade(false);
        gv_pay_type = accountPayTypePopup.getClickToDismissView().findViewById(R.id.gv_pay_type);
        accountPayTypeAdapter = new AccountPayTypeAdapter(mActivity, payTypeList);
        gv_pay_type.setAdapter(accountPayTypeAdapter);
        // Same selection pattern as the category grid: payType is cleared first, one option is
        // marked as chosen, "全部" resets the header to "分类", and the list reloads from the first
        // page.
        accountPayTypeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            payType = null;
            if (position < 0 || position >= payTypeList.size()) {
                return;
            }
            for (int j = 0; j < payTypeList.size(); j++) {
                if (j == position) {
                    if (payTypeList.get(position) != null) {
                        payType = payTypeList.get(position).getPayType();
                        if (!TextUtils.isEmpty(payTypeList.get(position).getName())) {
                            if ("全部".equals(payTypeList.get(position).getName())) {
                                tvPayType.setText("分类");
                            } else {
                                tvPayType.setText(payTypeList.get(position).getName());
                            }
                        }
                        payTypeList.get(position).setChoose(true);
                    }
                    continue;
                }
                if (payTypeList.get(j) != null) {
                    payTypeList.get(j).setChoose(false);
                }
            }
            accountPayTypeAdapter.notifyDataSetChanged();
            isNewSearch = true;
            nextIndex = null;
            accountPayTypePopup.dismiss();
            getAccountTradeList();
        });
        accountPayTypePopup.setOnBeforeShowCallback((view, anchorView, withAnimation) -> {
            accountPayTypePopup.setOffsetY(anchorView.getHeight());
            ivPayType.setImageResource(R.mipmap.btn_down_pressed);
            tvPayType.setTextColor(ContextCompat.getColor(mActivity, R.color.text_blue));
            return true;
        });
        accountPayTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPayType.setImageResource(R.mipmap.btn_down_normat);
                tvPayType.setTextColor(ContextCompat.getColor(mActivity, R.color.text_666));
            }
        });
    }

    /**
     * 获取交易方式列表
     */
    private void getPayTypeList() {
        // Pay-type options are requested with the current month, category and pay type, so the
        // options offered follow the other filters.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(yearMonth)) {
            params.put("currDate", yearMonth);
        }
        if (!TextUtils.isEmpty(tradeType)) {
            params.put("category", tradeType);
        }
        // Here payType is sent only when non-empty, while getAccountTradeList sends it whenever it
        // is non-null.
        if (!TextUtils.isEmpty(payType)) {
            params.put("payType", payType);
        }
        OkGo.<BaseResponse<AccountPayTypeResponse>>post("https://203.0.113.10/api/api/app/account/categoryPayTypeList")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<AccountPayTypeResponse>>(mActivity) {
                    @Override
                    protected void success(BaseResponse<AccountPayTypeResponse> response) {
                        if (response != null) {
                            payTypeList.clear();
                            payTypeList.addAll(response.getData().getTypeList());
                            accountPayTypeAdapter.notifyDataSetChanged();
                            accountPayTypePopup.showPopupWindow(searchLine);
                        }
                    }
                });
    }

    /**
     * 显示时间选择控件
     */
    private void showTimePicker() {
        // Starts from today and moves to yearMonth when it parses; on a parse failure the
        // exception is swallowed and the picker opens on today.
        defaultDate = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(yearMonth)) {
                defaultDate.setTime(sdf.parse(yearMonth));
            }
        } catch (Exception e) {
        }
        // Runs when the picker returns a date: it stores the month as "yyyy-MM", updates the
        // labels and reloads the first page.
        timePickerBuilder = new TimePickerBuilder(mActivity, (date, v) -> {
            yearMonth = sdf.format(date);
            showTime();
            isNewSearch = true;
            nextIndex = null;
            getAccountTradeList();
        });

        // Custom layout with cancel, finish and clear buttons; finish calls returnData, which
        // fires the callback above before the picker is hidden.
        timePickerBuilder.setLayoutRes(R.layout.date_picker_view_with_clear, v -> {
            TextView cancelView = (TextView) v.findViewById(R.id.iv_cancel);
            TextView submitView = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCenter = (TextView) v.findViewById(R.id.tv_text);
            TextView clearView = (TextView) v.findViewById(R.id.clear);
            if (!TextUtils.isEmpty(yearMonth)) {
                tvCenter.setText(yearMonth);
            } else {
                tvCenter.setText("选择月份");
            }
            cancelView.setOnClickListener(v1 -> hideDatePicker());
            submitView.setOnClickListener(v12 -> {
                pvCustomTime.returnData();
                hideDatePicker();
            });
            // Clearing sets yearMonth to "", so showTime shows "全部" and the reload omits
            // "currDate".
            clearView.setOnClickListener(v13 -> {
                yearMonth = "";
                showTime();
                isNewSearch = true;
                nextIndex = null;
                getAccountTradeList();
                hideDatePicker();
            });
        });
        timePickerBuilder.setTitleSize(14);
        timePickerBuilder.setOutSideCancelable(true);
        // Limits selection to the range set in initSearch.
        timePickerBuilder.setRangDate(pickerStart, pickerEnd);
        timePickerBuilder.setTitleText("选择日期");
        timePickerBuilder.setDate(defaultDate);
        // Only the year and month wheels are shown, matching the "yyyy-MM" format.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        timePickerBuilder.setLabel("年", "月", "", "", "", "");
        timePickerBuilder.setBackgroundId(getResources().getColor(R.color.bg_dialog));
        pvCustomTime = timePickerBuilder.build();
        pvCustomTime.show(false);
    }

    /**
     * Dismisses the picker only if it is showing; pvCustomTime is set when showTimePicker builds
     * it.
     */
    private void hideDatePicker() {
        if (pvCustomTime.isShowing()) {
            pvCustomTime.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads the list, starting again from the
        // first page with the current filters.
        if (requestCode == REQUEST_CODE_ACCOUNT_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                isNewSearch = true;
                nextIndex = null;
                getAccountTradeList();
            }
        }

    }
}
