/*
 * Screen that collects six commission details (name, bank account number, bank name, branch name,
 * ID number and bank-reserved mobile) and posts them to the server. initView loads the layout and
 * fetches saved values; that callback fills both the inputs and the matching String fields. While
 * the user types, one shared TextWatcher realigns the changed input and copies the focused input's
 * trimmed text into its String field. Validation and submission read those fields, not the
 * EditTexts. Tapping submit checks the fields in order and shows a confirmation dialog, whose OK
 * button sends the request; the screen closes on any non-null response.
 */
package com.zenrovo.jd.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.QuerySupplementInfoResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.dialog.RebaseInfoDialog;

public class CompleteRebaseInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;               // 姓名
    @BindView(R.id.et_bank_no)
    EditText etBankNo;             // 银行账号
    @BindView(R.id.et_id_no)
    EditText etIdNo;               // 身份证号
    @BindView(R.id.et_mobile)
    EditText etMobile;             // 银行预留手机号
    @BindView(R.id.tv_tip)
    TextView tvTip;                // 提示语
    @BindView(R.id.tv_submit)
    TextView tvSubmit;             // 提交按钮
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;          // 姓名标题
    @BindView(R.id.tv_bank_no_title)
    TextView tvBankNoTitle;        // 银行账号标题
    @BindView(R.id.tv_id_no_title)
    TextView tvIdNoTitle;          // 身份证号标题
    @BindView(R.id.tv_mobile_title)
    TextView tvMobileTitle;        // 银行预留手机号标题
    @BindView(R.id.ll_form)
    LinearLayout llForm;           // 表单布局
    @BindView(R.id.et_bank_name)
    EditText etBankName;           // 银行名称
    @BindView(R.id.et_branch_bank_name)
    EditText etBranchBankName;     // 银行分行名称
    @BindView(R.id.tv_bank_name_title)
    TextView tvBankNameTitle;      // 银行名称标题
    @BindView(R.id.tv_branch_bank_name_title)
    TextView tvBranchBankNameTitle;// 银行分行名称标题

    /**
     * Values that validation and submit read; each stays null until the server prefill or typing
     * in the focused input sets it.
     */
    private String name;            // 姓名
    private String bankNo;          // 银行账号
    private String bankName;        // 银行名称
    private String branchBankName;  // 银行分行名称
    private String idNo;            // 身份证号
    private String mobile;          // 银行预留手机号
    /**
     * Created on the first tap that passes validation and reused on later taps; dismissed in
     * onDestroy if still visible.
     */
    private RebaseInfoDialog rebaseInfoDialog;
    /**
     * Last prefill payload from querySupplementInfo; its values are copied into the String fields
     * below.
     */
    private QuerySupplementInfoResponse supplementInfoResponse;
    private String tip;            // 提示语

    @Override
    protected void initView() {
        setContentView(R.layout.activity_complete_rebase_info);
        setWhiteTitleBar("返佣信息录入");

        // The prefill request starts as soon as the layout is set, so its callback can arrive
        // after typing has begun and overwrites any input for which the server has a non-empty
        // value.
        querySupplementInfo();
    }

    @Override
    protected void initListener() {
        // A single watcher instance serves all six inputs, so afterTextChanged must work out for
        // itself which input changed.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 对齐方式跟随内容被改变的输入框（接口回填时焦点可能在别的输入框上）
                for (EditText editText : new EditText[]{etName, etBankNo, etBankName, etBranchBankName, etIdNo, etMobile}) {
                    // Identity comparison against each input's Editable picks out the input that
                    // fired, since the shared watcher receives no reference to its EditText.
                    if (editText.getText() == s) {
                        // Empty text gets start gravity with right-to-left direction and non-empty
                        // text gets end gravity with left-to-right direction, the same state set
                        // below for the initially empty inputs.
                        if (TextUtils.isEmpty(s.toString())) {
                            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            editText.setTextDirection(View.TEXT_DIRECTION_RTL);
                        } else {
                            editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            editText.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                    }
                }
                // Only the focused input's text is stored, so text set on an unfocused input, as
                // the prefill does, is not captured here; querySupplementInfo assigns those fields
                // itself.
                View view = getCurrentFocus();
                if (view != null) {
                    int viewId = view.getId();

                    switch (viewId) {
                        case R.id.et_name:
                            // Trimming means typing " abc " stores "abc" while the input still
                            // shows the spaces.
                            name = etName.getText().toString().trim();
                            break;
                        case R.id.et_bank_no:
                            bankNo = etBankNo.getText().toString().trim();
                            break;
                        case R.id.et_bank_name:
                            bankName = etBankName.getText().toString().trim();
                            break;
                        case R.id.et_branch_bank_name:
                            branchBankName = etBranchBankName.getText().toString().trim();
                            break;
                        case R.id.et_id_no:
                            idNo = etIdNo.getText().toString().trim();
                            break;
                        case R.id.et_mobile:
                            mobile = etMobile.getText().toString().trim();
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        // 初始化光标位置
        etName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBankNo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBankNo.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBankName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBankName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etBranchBankName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etBranchBankName.setTextDirection(View.TEXT_DIRECTION_RTL);
        etIdNo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etIdNo.setTextDirection(View.TEXT_DIRECTION_RTL);
        etMobile.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etMobile.setTextDirection(View.TEXT_DIRECTION_RTL);

        // 设置监听
        etName.addTextChangedListener(textWatcher);
        etBankNo.addTextChangedListener(textWatcher);
        etBankName.addTextChangedListener(textWatcher);
        etBranchBankName.addTextChangedListener(textWatcher);
        etIdNo.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);

        // On the touch that gives this input focus, the listener shows the keyboard and rewrites
        // the text trimmed. Focus is requested before setText, so the watcher then finds this
        // input focused and stores the trimmed value.
        etName.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);

            if (!etName.isFocused()) {
                etName.requestFocus();

                if (!TextUtils.isEmpty(etName.getText())) {
                    etName.setText(etName.getText().toString().trim());
                }
            }
            // Returning false leaves the event to the EditText's own touch handling, so cursor
            // placement and selection still work.
            return false;
        });
        // Same pattern as etName: keyboard, focus, then a trimmed rewrite on the touch that gives
        // the input focus.
        etBankNo.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etBankNo, InputMethodManager.SHOW_IMPLICIT);

            if (!etBankNo.isFocused()) {
                etBankNo.requestFocus();

                if (!TextUtils.isEmpty(etBankNo.getText())) {
                    etBankNo.setText(etBankNo.getText().toString().trim());
                }
            }
            return false;
        });
        etBankName.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etBankName, InputMethodManager.SHOW_IMPLICIT);

            if (!etBankName.isFocused()) {
                etBankName.requestFocus();

                if (!TextUtils.isEmpty(etBankName.getText())) {
                    etBankName.setText(etBankName.getText().toString().trim());
                }
            }
            return false;
        });
        etBranchBankName.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etBranchBankName, InputMethodManager.SHOW_IMPLICIT);

            if (!etBranchBankName.isFocused()) {
                etBranchBankName.requestFocus();

                if (!TextUtils.isEmpty(etBranchBankName.getText())) {
                    etBranchBankName.setText(etBranchBankName.getText().toString().trim());
                }
            }
            return false;
        });
        // Same focus-then-trim sequence for the ID number input.
        etIdNo.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etIdNo, InputMethodManager.SHOW_IMPLICIT);

            if (!etIdNo.isFocused()) {
                etIdNo.requestFocus();

                if (!TextUtils.isEmpty(etIdNo.getText())) {
                    etIdNo.setText(etIdNo.getText().toString().trim());
                }
            }
            return false;
        });
        etMobile.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etMobile, InputMethodManager.SHOW_IMPLICIT);

            if (!etMobile.isFocused()) {
                etMobile.requestFocus();

                if (!TextUtils.isEmpty(etMobile.getText())) {
                    etMobile.setText(etMobile.getText().toString().trim());
                }
            }
            return false;
        });
    }

    /**
     * 获取返佣信息
     */
    private void querySupplementInfo() {
        // The request is tagged with this activity; the callback reads data only when both the
        // response and its payload are non-null.
        OkGo.<BaseResponse<QuerySupplementInfoResponse>>post("https://203.0.113.10/api/api/app/commission/information/querySupplementInfo")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<QuerySupplementInfoResponse>>(CompleteRebaseInfoActivity.this, true, "提交中") {
                    @Override
                    protected void success(BaseResponse<QuerySupplementInfoResponse> response) {
                        if (response != null) {
                            supplementInfoResponse = response.getData();

                            if (supplementInfoResponse != null) {
                                // Each server value fills its input and its String field only when
                                // non-empty, so blank values leave whatever the user already
                                // typed. The field is set directly because the watcher ignores
                                // unfocused inputs.
                                if (!TextUtils.isEmpty(supplementInfoResponse.getName())) {
                                    etName.setText(supplementInfoResponse.getName());
                                    name = supplementInfoResponse.getName();
                                }
                                if (!TextUtils.isEmpty(supplementInfoResponse.getBankNo())) {
                                    etBankNo.setText(supplementInfoResponse.getBankNo());
                                    bankNo = supplementInfoResponse.getBankNo();
                                }
                                if (!TextUtils.isEmpty(supplementInfoResponse.getBankName())) {
                                    etBankName.setText(supplementInfoResponse.getBankName());
                                    bankName = supplementInfoResponse.getBankName();
                                }
                                if (!TextUtils.isEmpty(supplementInfoResponse.getBranchBankName())) {
                                    etBranchBankName.setText(supplementInfoResponse.getBranchBankName());
                                    branchBankName = supplementInfoResponse.getBranchBankName();
                                }
                                // The server's cardNo fills the ID number input, and bankMobile
                                // fills the mobile input.
                                if (!TextUtils.isEmpty(supplementInfoResponse.getCardNo())) {
                                    etIdNo.setText(supplementInfoResponse.getCardNo());
                                    idNo = supplementInfoResponse.getCardNo();
                                }
                                if (!TextUtils.isEmpty(supplementInfoResponse.getBankMobile())) {
                                    etMobile.setText(supplementInfoResponse.getBankMobile());
                                    mobile = supplementInfoResponse.getBankMobile();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 提交返佣信息
     */
    private void submit() {
        // Values go out as form params, with null replaced by an empty string. The dialog that
        // leads here only appears after all six fields passed the non-empty check.
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/commission/information/addSupplementInfo")
                .tag(this)
                .params("name", TextUtils.isEmpty(name) ? "" : name)
                .params("bankNo", TextUtils.isEmpty(bankNo) ? "" : bankNo)
                .params("bankName", TextUtils.isEmpty(bankName) ? "" : bankName)
                .params("branchBankName", TextUtils.isEmpty(branchBankName) ? "" : branchBankName)
                .params("cardNo", TextUtils.isEmpty(idNo) ? "" : idNo)
                .params("bankMobile", TextUtils.isEmpty(mobile) ? "" : mobile)
                .execute(new JsonCallback<BaseResponse<Object>>(CompleteRebaseInfoActivity.this, true, "提交中") {
                    @Override
                    protected void success(BaseResponse<Object> response) {
                        if (response != null) {
                            Object data = response.getData();

                            // If data is a String it is shown as the server's message; any other
                            // payload, or none, falls back to the generic success text. Either way
                            // the screen then closes.
                            if (data != null && data instanceof String) {
                                showMessageToast((String) data);
                            } else {
                                showMessageToast("提交成功");
                            }
                            finishThis();
                        } else {
                            // A null response leaves the screen open with its values intact, so
                            // the user can tap submit again.
                            showMessageToast("提交失败");
                        }
                    }
                });
    }

    /**
     * Fields are checked in the order name, bank account, bank name, branch, ID, mobile, and only
     * the first empty one produces a toast. For example, with every field filled except the branch
     * name, the toast is 请填写 followed by tvBranchBankNameTitle's text.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(name)) {
            showMessageToast("请填写" + tvNameTitle.getText().toString());
        } else if (TextUtils.isEmpty(bankNo)) {
            showMessageToast("请填写" + tvBankNoTitle.getText().toString());
        } else if (TextUtils.isEmpty(bankName)) {
            showMessageToast("请填写" + tvBankNameTitle.getText().toString());
        } else if (TextUtils.isEmpty(branchBankName)) {
            showMessageToast("请填写" + tvBranchBankNameTitle.getText().toString());
        } else if (TextUtils.isEmpty(idNo)) {
            showMessageToast("请填写" + tvIdNoTitle.getText().toString());
        } else if (TextUtils.isEmpty(mobile)) {
            showMessageToast("请填写" + tvMobileTitle.getText().toString());
        } else {
            // Built once and reused on later taps.
            if (rebaseInfoDialog == null) {
                rebaseInfoDialog = new RebaseInfoDialog(this);
            }

            // The dialog is refilled on every tap so it shows the current values, and a full-width
            // colon is appended to each title.
            rebaseInfoDialog.setNameTitle(tvNameTitle.getText().toString() + "：")
                    .setBankNoTitle(tvBankNoTitle.getText().toString() + "：")
                    .setBankNameTitle(tvBankNameTitle.getText().toString() + "：")
                    .setBranchBankNameTitle(tvBranchBankNameTitle.getText().toString() + "：")
                    .setIdNoTitle(tvIdNoTitle.getText().toString() + "：")
                    .setMobileTitle(tvMobileTitle.getText().toString() + "：")
                    .setName(name)
                    .setBankNo(bankNo)
                    .setBankName(bankName)
                    .setBranchBankName(branchBankName)
                    .setIdNo(idNo)
                    .setMobile(mobile)
                    .setOnOkButtonClickListener(v -> {
                        // submit is asynchronous, so the dialog closes while the request is still
                        // in flight; the screen finishes later, in submit's callback.
                        submit();

                        // The isFinishing checks keep the code from dismissing or showing the
                        // dialog once the activity is going away.
                        if (!isFinishing() && rebaseInfoDialog.isShowing()) {
                            rebaseInfoDialog.dismiss();
                        }
                    })
                    .setOnCancelButtonClickListener(v -> {
                        if (!isFinishing() && rebaseInfoDialog.isShowing()) {
                            rebaseInfoDialog.dismiss();
                        }
                    });

            // Showing is skipped when the dialog is already visible, so a repeated tap does not
            // show it twice.
            if (!isFinishing() && !rebaseInfoDialog.isShowing()) {
                rebaseInfoDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so a visible dialog is not left attached
        // to the destroyed activity's window.
        if (rebaseInfoDialog != null && rebaseInfoDialog.isShowing()) {
            rebaseInfoDialog.dismiss();
        }
        super.onDestroy();
    }
}
