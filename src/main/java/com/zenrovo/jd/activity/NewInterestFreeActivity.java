/*
 * Runs the form for applying for interest-free instalments: type 1 is the merchant variant and
 * type 2 the new-store variant, chosen by the "type" intent extra. On start it fetches the
 * instalment options into a grid. Tapping an option toggles it and rebuilds the comma-separated
 * `phase` string. The start and end pickers fill `startTime`/`endTime`. Submit checks all three,
 * posts them with the type, broadcasts a refresh action and closes the screen. Choosing a new
 * start clears the end, so the end must always be picked after the start.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.InterestFreeFqAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.InsListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.MyGridView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewInterestFreeActivity extends BaseActivity {

    @BindView(R.id.gv_fq)
    MyGridView gvFq;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private int type = 1;// 申请类型（1：商户免息、2：新店免息）
    private List<InsListResponse> list = new ArrayList<>();
    private InterestFreeFqAdapter adapter;
    private String startTime, endTime;
    /**
     * `pickerStart` and `pickerEnd` bound the days each picker offers. `defaultDate` is the day
     * the picker opens on.
     */
    private Calendar pickerStart = Calendar.getInstance(), pickerEnd = Calendar.getInstance(), defaultDate = Calendar.getInstance();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The chosen days, with their times set to start of day and end of day, so the order and span
     * checks compare whole days.
     */
    private Calendar startDate = Calendar.getInstance(), endDate = Calendar.getInstance();
    private TimePickerView pvCustomTime;
    private TimePickerBuilder timePickerBuilder;
    private String phase = "";// 期数，中间使用逗号隔开

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_interest_free);

        type = getIntent().getIntExtra("type", 1);
        // Any type other than 2 falls through to the merchant variant, so an unknown extra behaves
        // like type 1.
        if (type == 2) {
            setWhiteTitleBar("新店免息申请");
            tvDesc.setText("针对京东之家专卖店，新店提供三日免息政策，至少提前2周申请，息费部分无需商户承担。");
        } else {
            setWhiteTitleBar("商户免息申请");
            tvDesc.setText("审核通过后商户结算款=商品金额-分期所产生的息费，息费由商户承担，至少提前两周申请。");
        }

        // The earliest selectable day is today plus 14, which matches the two-week notice in the
        // description text.
        pickerStart.add(Calendar.DAY_OF_MONTH, 14);
        // The last selectable day is 31 December 2099.
        pickerEnd.set(2099, Calendar.DECEMBER, 31);

        getInsList();
    }

    @Override
    protected void initListener() {
        // The adapter wraps the same `list` instance that `getInsList` later clears and refills,
        // so a notify call is enough to show new data.
        adapter = new InterestFreeFqAdapter(NewInterestFreeActivity.this, list);
        gvFq.setAdapter(adapter);

        // Only the tapped option flips its own selected flag. Several options can be selected at
        // once, and tapping again deselects.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (list != null && position >= 0 && position < list.size()) {
                for (int j = 0; j < list.size(); j++) {
                    if (position == j) {
                        list.get(position).setSelected(!list.get(position).isSelected());
                    }
                }
                adapter.notifyDataSetChanged();

                // `phase` is rebuilt from the whole list after every toggle, so it always matches
                // the current selection.
                getPhase();
            }
        });
    }

    /**
     * 获取已选中的期数
     */
    private void getPhase() {
        // Selected items are joined with a leading comma, which is then cut off. For example,
        // selected nums 3 and 6 give ",3,6", then "3,6". With nothing selected, `phase` stays
        // empty and `apply` refuses to submit.
        phase = "";
        if (list != null && list.size() > 0) {
            for (InsListResponse item : list) {
                if (item != null && item.isSelected() && item.getNum() != null) {
                    phase += "," + item.getNum();
                }
            }
        }
        if (!TextUtils.isEmpty(phase)) {
            phase = phase.substring(1);
        }
    }

    /**
     * 获取分期列表
     */
    private void getInsList() {
        OkGo.<BaseResponse<List<InsListResponse>>>post("https://203.0.113.10/api/api/app/free/activity/getInsList")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<List<InsListResponse>>>(this) {
                    @Override
                    protected void success(BaseResponse<List<InsListResponse>> response) {
                        // A null response or null data leaves the current list unchanged.
                        if (response != null && response.getData() != null) {
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 申请免息
     */
    private void apply() {
        // The checks run in order and stop at the first missing value, so only one toast appears
        // per tap.
        if (TextUtils.isEmpty(phase)) {
            showMessageToast("请选择期数");
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            showMessageToast("请选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            showMessageToast("请选择结束时间");
            return;
        }

        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/free/activity/toApply")
                .tag(this)
                .params("phase", phase)// 期数，中间使用逗号隔开
                .params("startTime", startTime)// 开始日期
                .params("endTime", endTime)// 结束日期
                .params("type", type)// 申请类型（1：商户免息、2：新店免息）
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    protected void success(BaseResponse<Object> response) {
                        // On any non-null response the data string, or a default success text, is
                        // shown. The "refreshInterestFreeList" broadcast then lets listeners
                        // reload before this screen finishes.
                        if (response != null) {
                            Object resp = response.getData();
                            if (resp != null && resp instanceof String) {
                                showMessageToast((String) resp);
                            } else {
                                showMessageToast("申请成功");
                            }

                            Intent intent = new Intent();
                            intent.setAction("refreshInterestFreeList");
                            sendBroadcast(intent);

                            finishThis();
                        }
                    }
                });
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                showTimePicker(1);
                break;
            case R.id.rl_end_time:
                // The end picker is blocked until a start exists, because the span checks need
                // `startDate`.
                if (TextUtils.isEmpty(startTime)) {
                    showMessageToast("请先选择开始时间");
                    return;
                }
                showTimePicker(2);
                break;
            case R.id.tv_submit:
                apply();
                break;
        }
    }

    /**
     * 时间选择弹窗显示
     *
     * @param pickType 1：选择开始时间、2：选择结束时间
     */
    private void showTimePicker(final int pickType) {
        // The picker opens on today unless a previously chosen value parses. A parse failure is
        // swallowed and today is kept.
        defaultDate = Calendar.getInstance();
        try {
            if (pickType == 1) {
                if (!TextUtils.isEmpty(startTime))
                    defaultDate.setTime(sdf.parse(startTime));
            } else if (pickType == 2) {
                if (!TextUtils.isEmpty(endTime))
                    defaultDate.setTime(sdf.parse(endTime));
            }
        } catch (Exception ignored) {

        }

        timePickerBuilder = new TimePickerBuilder(NewInterestFreeActivity.this, (date, v) -> {
            if (pickType == 1) {
                // The start is normalised to 00:00:00 and the end to 23:59:59. This makes a
                // same-day start and end valid, because start is then not after end.
                startDate.setTime(date);
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                startDate.set(Calendar.SECOND, 0);
                startTime = sdf.format(date);
                tvStartTime.setText(startTime);

                // A new start discards the old end, which could now be earlier than the start or
                // too far from it.
                endTime = "";
                tvEndTime.setText("请选择");
            } else if (pickType == 2) {
                endDate.setTime(date);
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);

                // On either rejection `endTime` is left as it was, which is empty right after a
                // new start was picked.
                if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                    showMessageToast("结束时间不能早于开始时间");
                    return;
                }

                // The span in days is rounded to two decimals and must not exceed 3. For example,
                // start on the 1st and end on the 3rd gives 259,199,000 ms, which is 2.99998 and
                // rounds to 3.00, so it is allowed. An end on the 4th gives 4.00 and is rejected.
                // In effect, at most three calendar days are allowed for type 2.
                if (type == 2 && new BigDecimal(endDate.getTimeInMillis() - startDate.getTimeInMillis()).divide(new BigDecimal(24 * 60 * 60 * 1000), 2, BigDecimal.ROUND_HALF_UP).floatValue() > 3) {
                    showMessageToast("开始时间和结束时间不能大于3天");
                    return;
                }

                endTime = sdf.format(date);
                tvEndTime.setText(endTime);
            }
        });
        // A custom layout replaces the picker's own buttons. Confirm calls `returnData`, which
        // fires the selection callback above before hiding. Cancel hides without returning a date.
        timePickerBuilder.setLayoutRes(R.layout.date_picker_view, v -> {
            TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);
            TextView submit = (TextView) v.findViewById(R.id.tv_finish);

            cancel.setOnClickListener(view -> hideDatePicker());
            submit.setOnClickListener(view -> {
                pvCustomTime.returnData();
                hideDatePicker();
            });
        });
        timePickerBuilder.setTitleSize(14);
        timePickerBuilder.setOutSideCancelable(true);
        // The range runs from 14 days ahead up to the last day of 2099.
        timePickerBuilder.setRangDate(pickerStart, pickerEnd);
        timePickerBuilder.setTitleText("选择日期");
        timePickerBuilder.setDate(defaultDate);
        // Only the year, month and day columns are shown. Hour, minute and second are off.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setLabel("年", "月", "日", "", "", "");
        timePickerBuilder.setBackgroundId(getResources().getColor(R.color.bg_dialog));

        pvCustomTime = timePickerBuilder.build();
        pvCustomTime.show(false);
    }

    /**
     * 隐藏时间选择器
     */
    private void hideDatePicker() {
        // `pvCustomTime` is assigned in `showTimePicker` before the picker's buttons can be
        // tapped, so it is set whenever this runs.
        if (pvCustomTime.isShowing()) {
            pvCustomTime.dismiss();
        }
    }
}
