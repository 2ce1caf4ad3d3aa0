/*
 * Edits one shareholding entry inside the registration info cached for the current user. It loads
 * the cached RegisterInfo, takes the entry at the intent's index or starts a new one, and fills
 * the form from it. A shared text watcher copies typed text into the entry according to which
 * field has focus. The type dialog and the date picker write their choices straight into the entry
 * and then re-render the form through showCacheInfo. Submitting checks all four fields, replaces
 * or appends the entry, writes the whole RegisterInfo back under the same cache key and closes the
 * screen.
 */
package com.zenrovo.jd.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;
import com.zenrovo.jd.model.request.baitiao.SharesInfo;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BaitiaoSignControlActivity extends BaseActivity {
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_company_type)
    RelativeLayout rlCompanyType;
    @BindView(R.id.et_org_code)
    EditText etOrgCode;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_district)
    ImageView ivDistrict;

    /**
     * The entry being edited: the list element itself when editing, or a fresh object that joins
     * the list only on submit. The text watcher, the type dialog and the date picker all write
     * into it.
     */
    private SharesInfo sharesInfo;
    //列表中已经添加的控股信息的index，如果>=0且在列表范围内,则是修改之前的信息，否则是添加新的信息
    private int index = 0;

    /**
     * Fixed bounds of the date picker, set in initPage.
     */
    private Calendar pickerStart = Calendar.getInstance();
    private Calendar pickerEnd = Calendar.getInstance();
    /**
     * Replaced on each showTimePicker call.
     */
    private Calendar defaultDate = Calendar.getInstance();  //默认选择的日期
    /**
     * Used both to store the expiry date string and to parse it back for the picker's initial
     * selection.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Built by showTimePicker. hideDatePicker and the finish button rely on it, so they assume a
     * picker has already been built.
     */
    private TimePickerView pvCustomTime;
    private TimePickerBuilder timePickerBuilder;  //时间选择器
    private RegisterInfo registerInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_baitiao_sign_control);
        setWhiteTitleBar("添加控股信息");
        // A missing extra gives -1, which initPage treats as adding a new entry. The list screen
        // passes the tapped row position here.
        index = getIntent().getIntExtra("index", -1);
        initPage();
        showCacheInfo();
    }

    private void initPage() {
        // Parks focus on the form container so neither input field starts focused.
        llForm.requestFocus();
        // The cache key is the prefix plus the stored username, so each user keeps a separate
        // RegisterInfo. The list screen reads and writes the same key.
        String registerInfoStr = RxSPTool.readJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"));
        if (!TextUtils.isEmpty(registerInfoStr)) {
            registerInfo = JSONObject.parseObject(registerInfoStr, RegisterInfo.class);
        }

        // A missing cache or a null list falls back to empty objects, so the index check below can
        // safely call size().
        if (registerInfo == null) {
            registerInfo = new RegisterInfo();
        }

        if (registerInfo.getSharesInfo() == null) {
            registerInfo.setSharesInfo(new ArrayList<SharesInfo>());
        }

        // Example: with two cached entries, index 1 edits the second entry in place, while -1 or 2
        // starts a new SharesInfo.
        if (index >= 0 && index < registerInfo.getSharesInfo().size()) {
            sharesInfo = registerInfo.getSharesInfo().get(index);
        } else {
            sharesInfo = new SharesInfo();
        }

        // Calendar months are zero-based, so these bounds run from the first day of 1900 to the
        // last day of 2099.
        pickerStart.set(1900, 0, 1);
        pickerEnd.set(2099, 11, 31);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields share this watcher, so the focused view decides which field changed.
                // Text set while no view has focus is not copied into sharesInfo.
                View focusView = getCurrentFocus();
                int viewId;
                if (focusView != null) {
                    viewId = BaitiaoSignControlActivity.this.getCurrentFocus().getId();
                    if (focusView instanceof EditText) {
                        EditText et = (EditText) focusView;
                        // An empty field gets start alignment with right-to-left direction, and a
                        // filled one gets end alignment with left-to-right. initPage applies the
                        // empty-state pair before any text is set.
                        if (TextUtils.isEmpty(s.toString())) {
                            et.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            et.setTextDirection(View.TEXT_DIRECTION_RTL);
                        } else {
                            et.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            et.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                    }

                    // Only these two ids are stored; any other focused view leaves sharesInfo
                    // unchanged.
                    switch (viewId) {
                        case R.id.et_company_name:
                            sharesInfo.setHoldName(etCompanyName.getText().toString());
                            break;
                        case R.id.et_org_code:
                            sharesInfo.setHoldCertNo(etOrgCode.getText().toString());
                            break;
                    }
                }
            }
        };
        etCompanyName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etCompanyName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etOrgCode.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etOrgCode.setTextDirection(View.TEXT_DIRECTION_RTL);
        etCompanyName.addTextChangedListener(textWatcher);
        etOrgCode.addTextChangedListener(textWatcher);

        // Fills the form after the watcher is attached, so restored text also updates alignment.
        showCacheInfo();
    }

    /**
     * Serialises the whole RegisterInfo, not just this entry, and overwrites the per-user cache.
     */
    private void cacheInfo() {
        RxSPTool.putJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"), JSONObject.toJSONString(registerInfo));
    }

    /**
     * Re-renders every form field from sharesInfo. It runs at start-up and again after each dialog
     * or picker change.
     */
    private void showCacheInfo() {
        if (sharesInfo == null) {
            return;
        }

        // Each EditText takes focus before its text is set, so the shared watcher recognises it
        // and updates its alignment and sharesInfo. Without this, the gravity would not follow the
        // restored text.
        etCompanyName.requestFocus();
        if (!TextUtils.isEmpty(sharesInfo.getHoldName())) {
            etCompanyName.setText(sharesInfo.getHoldName());
        } else {
            etCompanyName.setText("");
        }

        etOrgCode.requestFocus();
        if (!TextUtils.isEmpty(sharesInfo.getHoldCertNo())) {
            etOrgCode.setText(sharesInfo.getHoldCertNo());
        } else {
            etOrgCode.setText("");
        }

        if (!TextUtils.isEmpty(sharesInfo.getHoldCertExpireDate())) {
            tvExpireDate.setText(sharesInfo.getHoldCertExpireDate());
        } else {
            tvExpireDate.setText("");
        }

        // Only type "1" has a label; any other or missing value shows a blank label.
        if (!TextUtils.isEmpty(sharesInfo.getHoldCertType()) && "1".equals(sharesInfo.getHoldCertType())) {
            tvType.setText("营业执照");
        } else {
            tvType.setText("");
        }

        // Focus returns to the container so neither field stays focused after the refresh.
        llForm.requestFocus();

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.rl_company_type, R.id.tv_add, R.id.tv_expire_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_expire_date:
                // Takes focus off the text fields before the picker opens.
                llForm.requestFocus();
                showTimePicker();
                break;
            case R.id.rl_company_type:
                showDialog();
                break;
            case R.id.tv_add:
                Log.v("okgogo", "sharesInfo submit");
                // The checks run in form order and stop at the first missing value, showing its
                // toast. Nothing is saved until all four values are present.
                if (sharesInfo == null || TextUtils.isEmpty(sharesInfo.getHoldName())) {
                    showMessageToast("请填写名称");
                    return;
                }
                if (TextUtils.isEmpty(sharesInfo.getHoldCertType())) {
                    showMessageToast("请选择证件类型");
                    return;
                }
                if (TextUtils.isEmpty(sharesInfo.getHoldCertNo())) {
                    showMessageToast("请填写证件号码");
                    return;
                }
                if (TextUtils.isEmpty(sharesInfo.getHoldCertExpireDate())) {
                    showMessageToast("请选择证件有效期");
                    return;
                }

                // Same fallback as in initPage, so the replace-or-append step below always has a
                // list.
                if (registerInfo == null) {
                    registerInfo = new RegisterInfo();
                }
                if (registerInfo.getSharesInfo() == null) {
                    registerInfo.setSharesInfo(new ArrayList<SharesInfo>());
                }

                // An in-range index replaces that slot; otherwise the entry is appended at the end
                // of the list.
                if (index >= 0 && index < registerInfo.getSharesInfo().size()) {
                    registerInfo.getSharesInfo().set(index, sharesInfo);
                } else {
                    registerInfo.getSharesInfo().add(sharesInfo);
                }

                // Saves before finishing, so the list screen's onResume reloads the updated
                // entries.
                cacheInfo();
                finishThis();
                break;
        }
    }

    /**
     * Created once on first use and reused after that; its listeners are re-attached on every
     * open.
     */
    private CommonDialog dialogTwoItems;

    private void showDialog() {
        if (dialogTwoItems == null) {
            dialogTwoItems = new CommonDialog(this, R.layout.dialog_two_items);
        }

        dialogTwoItems
                .setOk("营业执照")
                .setCancel("取消")
                .showOkBtn(true)
                .showCancelBtn(true)
                .setOnOkButtonClickListener((View view) -> {
                    // The ok option stores type "1" and refreshes the form so the type label
                    // appears. Cancel and the mask view only dismiss the dialog.
                    sharesInfo.setHoldCertType("1");
                    if (dialogTwoItems.isShowing()) {
                        dialogTwoItems.dismiss();
                    }
                    showCacheInfo();
                }).setOnCancelButtonClickListener((View view) -> {
            if (dialogTwoItems.isShowing()) {
                dialogTwoItems.dismiss();
            }
        }).setOnButtonClickListener(view -> {
            if (dialogTwoItems.isShowing()) {
                dialogTwoItems.dismiss();
            }
        }, R.id.iv_mask);

        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            dialogTwoItems.show();
        }
    }

    private void showTimePicker() {
        // Resets to the current day on each open. A missing or unparsable stored date leaves today
        // preselected and keeps the generic prompt as the title. A valid stored date preselects
        // that day and becomes the title.
        defaultDate = Calendar.getInstance();
        String text = "选择日期";
        try {
            defaultDate.setTime(sdf.parse(sharesInfo.getHoldCertExpireDate()));
            text = sharesInfo.getHoldCertExpireDate();
        } catch (Exception e) {
        }
        // The copy is needed because the listener below can only capture an effectively final
        // value.
        final String finalText = text;
        //时间选择器
        timePickerBuilder = new TimePickerBuilder(BaitiaoSignControlActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the chosen day in the same yyyy-MM-dd form that is parsed above, then
                // re-renders to show it.
                sharesInfo.setHoldCertExpireDate(sdf.format(date));
                showCacheInfo();
            }
        })
                .setLayoutRes(R.layout.date_picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.iv_cancel);
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvText = v.findViewById(R.id.tv_text);
                        if (tvText != null) {
                            tvText.setText(finalText);
                        }
                        tvCancel.setOnClickListener((View view) -> hideDatePicker());

                        tvFinish.setOnClickListener((View view) -> {
                            // returnData makes the picker deliver its current selection to
                            // onTimeSelect before the view is dismissed.
                            pvCustomTime.returnData();
                            hideDatePicker();
                        });
                    }
                })
                .setTitleSize(14)
                .setOutSideCancelable(true)
                .setRangDate(pickerStart, pickerEnd)
                .setTitleText("选择日期")
                .setDate(defaultDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setBackgroundId(getResources().getColor(R.color.bg_dialog));

        // The builder limits choices to the fixed range and shows only year, month and day
        // columns. A new picker is built on every open, so its title and initial date reflect the
        // current entry.
        pvCustomTime = timePickerBuilder.build();
        pvCustomTime.show(false);
    }

    /**
     * Dismisses only when the picker is showing, so both the cancel and finish buttons can call
     * it.
     */
    private void hideDatePicker() {
        if (pvCustomTime.isShowing()) {
            pvCustomTime.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-open type dialog so its window does not outlive the activity.
        if (dialogTwoItems != null && dialogTwoItems.isShowing()) {
            dialogTwoItems.dismiss();
        }
        super.onDestroy();
    }
}
