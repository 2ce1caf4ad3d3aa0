/*
 * Resets a forgotten password. The user enters a mobile number, requests an SMS code, types the
 * code and a new password, then submits. An SMS broadcast receiver registered in initView fills in
 * the code automatically and is unregistered in onDestroy. After each successful send, a 60-second
 * countdown makes the send button unclickable and shows the seconds left. A successful submit
 * opens a single-button dialog whose OK logs the user out through the application object.
 */
package com.zenrovo.jd.activity;

import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.receiver.SmsBroadcastReceiver;
import com.zenrovo.jd.view.dialog.CommonDialog;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.checkbox_see_new_password)
    CheckBox checkboxSeeNewPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Registered in initSmsReader and unregistered in onDestroy; the null check there covers the
     * case where it was never created.
     */
    private SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * Created lazily on the first successful send and reused for later sends.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created lazily on the first successful submit and reused afterwards.
     */
    CommonDialog logoutDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_password);
        setWhiteTitleBar("");
        hideTitleUnderline();
        initSmsReader();
    }

    @Override
    protected void initListener() {

    }

    private void initSmsReader() {
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        final IntentFilter intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The highest possible priority puts this receiver first among ordered receivers of
        // incoming SMS broadcasts.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSmsBroadcastReceiver, intentFilter);
        // The receiver passes the extracted code here; the cursor is then moved to the end of the
        // filled text.
        mSmsBroadcastReceiver.setOnReceivedMessageListener(code -> {
            // 自动填写验证码
            etCode.setText(code);
            etCode.setSelection(etCode.getText().length());
        });
    }

    @OnClick(R.id.tv_send_sms)
    public void sendSms() {
        // Only emptiness is checked before sending.
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            showMessageToast("请输入手机号");
            return;
        }
        OkGo.<BaseResponse<String>>post("https://203.0.113.10/api/api/open/sms/sendForgetPasswordSms").tag(this).params("mobile", etMobile.getText().toString()).execute(new JsonCallback<BaseResponse<String>>(this) {
            @Override
            public void success(BaseResponse<String> response) {
                // The server's text is shown when present, otherwise a default success message;
                // the countdown starts in both cases.
                if (!TextUtils.isEmpty(response.getData())) {
                    showMessageToast(response.getData());
                } else {
                    showMessageToast("验证码发送成功");
                }
                startTimer();
            }
        });
    }

    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Once the activity is finishing, the timer stops instead of touching views.
                    if (isFinishing()) {
                        countDownTimer.cancel();
                    } else {
                        // Integer division drops the remainder, e.g. 59500 ms left shows 59 with
                        // the resend suffix.
                        tvSendSms.setText(millisUntilFinished / 1000 + "s后重发");
                    }
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) {
                        countDownTimer.cancel();
                    } else {
                        // Clickability is restored only here, at the end of the full countdown.
                        tvSendSms.setClickable(true);
                        tvSendSms.setText("获取验证码");
                    }
                }
            };
        }
        // Each successful send calls start() again on the same timer.
        countDownTimer.start();
        // Repeated taps are blocked until onFinish.
        tvSendSms.setClickable(false);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Mobile, code and password are checked in that order; only the first empty one is
        // reported.
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            showMessageToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            showMessageToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
            showMessageToast("请输入密码");
            return;
        }
        OkGo.<BaseResponse<String>>post("https://203.0.113.10/api/changeForgetPassword")
                .tag(this)
                .params("mobile", etMobile.getText().toString())
                .params("code", etCode.getText().toString())
                .params("newPassword", etNewPassword.getText().toString())
                .execute(new JsonCallback<BaseResponse<String>>(this) {
                    @Override
                    public void success(BaseResponse<String> response) {
                        if (response != null) {
                            Object data = response.getData();
                            // The default message is kept unless the server returns String data.
                            String message = "设置成功，请使用新密码登录";
                            if (data != null && data instanceof String) {
                                message = (String) data;
                            }
                            if (logoutDialog == null) {
                                logoutDialog = new CommonDialog(ForgetPasswordActivity.this);
                            }
                            // Only an OK button is shown. Pressing it closes the dialog and then
                            // logs out, so the user signs in again with the new password.
                            logoutDialog.setOk("确定").showOkBtn(true).showCancelBtn(false).setTitle(message).setOnOkButtonClickListener(view -> {
                                if (!isFinishing() && logoutDialog.isShowing()) {
                                    logoutDialog.dismiss();
                                }
                                JdHomeApplication.getInstance().logout();
                            });
                            if (!isFinishing() && !logoutDialog.isShowing()) {
                                logoutDialog.show();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.checkbox_see_new_password)
    public void onViewClicked() {
        if (checkboxSeeNewPassword.isChecked()) {
            // The checkbox toggles between a visible and a masked password input type.
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type change.
        etNewPassword.setSelection(etNewPassword.getText().length());
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the superclass teardown.
        if (mSmsBroadcastReceiver != null) {
            unregisterReceiver(mSmsBroadcastReceiver);
        }
        super.onDestroy();
    }
}
