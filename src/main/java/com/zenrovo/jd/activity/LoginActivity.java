/*
 * Runs the login screen, which signs a user in either by account and password or by mobile number
 * and SMS code. initView builds the screen, optionally starts a version check, and registers an
 * SMS receiver that fills in incoming codes. The version check leads either to an update dialog or
 * to fetching the privacy-policy URL, and that fetch then shows the privacy dialog. loginType is
 * shared by initPage, the mode toggle and login, and decides the hints, the field input type and
 * the endpoint. Both login and sendSms refuse to run until the privacy checkbox is ticked.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.IsNewVersionResponse;
import com.zenrovo.jd.model.response.LoginResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.receiver.SmsBroadcastReceiver;
import com.zenrovo.jd.utils.AppManager;
import com.zenrovo.jd.utils.DisplayUtil;
import com.zenrovo.jd.utils.VersionManager;
import com.zenrovo.jd.view.dialog.CommonDialog;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.checkbox_see_password)
    CheckBox checkboxSeePassword;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_change_login_type)
    TextView tvChangeLoginType;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    @BindView(R.id.tv_privacy_1)
    TextView tvPrivacy1;
    @BindView(R.id.tv_privacy_2)
    TextView tvPrivacy2;

    /**
     * Created and registered in initSmsReader and unregistered in onDestroy; it is null only if
     * initView has not run.
     */
    private SmsBroadcastReceiver mSmsBroadcastReceiver;

    private int loginType = 2;//1表示账号密码登录,2表示验证码登录
    /**
     * Set only when the agreement request succeeds and passed as the "url" extra to
     * PrivacyActivity, so opening the policy before then passes null.
     */
    private String privacyUrl;
    private boolean checkVersion = false;
    private CommonDialog updateDialog;//升级app弹窗
    private CommonDialog privacyDialog;//隐私政策说明弹窗
    /**
     * Kept so the update dialog's OK handler can read the download URL after the response callback
     * has returned.
     */
    private IsNewVersionResponse isNewVersionResponse;
    /**
     * Built once by startTimer and reused for every later resend, then cancelled in finishThis.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        hideTitle();

        // The version check, and through it the privacy dialog, runs only when the launching
        // intent carries checkVersion=true; otherwise the user must tick cbPrivacy by hand.
        checkVersion = getIntent().getBooleanExtra("checkVersion", false);
        if (checkVersion) {//检测升级
            getNewVersion();
        }

        llTop.setVisibility(View.VISIBLE);

        // The "username" preference is written by login after a successful response, so a
        // returning user sees the last number used and starts typing in the second field.
        String userName = RxSPTool.getString(this, "username");
        if (!TextUtils.isEmpty(userName)) {
            etMobile.setText(userName);
            etPassword.requestFocus();
        } else {
            etMobile.requestFocus();
        }
        // loginType starts at 2, so the first screen is always SMS-code login.
        initPage();
        initSmsReader();
    }

    /**
     * 获取是否有版本升级
     */
    private void getNewVersion() {
        OkGo.<BaseResponse<IsNewVersionResponse>>post("https://203.0.113.10/api/api/open/isNewVersion")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<IsNewVersionResponse>>(this) {
                    @Override
                    protected void success(BaseResponse<IsNewVersionResponse> t) {
                        if (t != null) {
                            isNewVersionResponse = t.getData();
                            // An update needs both isUpdate() true and a non-empty URL; in every
                            // other case the privacy URL is fetched instead, so the update and
                            // privacy dialogs never chain. A null response body triggers neither.
                            if (isNewVersionResponse != null && isNewVersionResponse.isUpdate() && !TextUtils.isEmpty(isNewVersionResponse.getUrl())) {//如果需要升级
                                showUpdateDialog();//显示更新弹窗
                            } else {
                                getPrivacyUrl();
                            }
                        }
                    }
                });
    }

    /**
     * 显示更新弹窗
     */
    private void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new CommonDialog(this);
        }
        // The dialog is not cancelable and OK only opens the URL through ACTION_VIEW without
        // dismissing it, so the dialog stays up until the cancel button is used.
        updateDialog.setCancelable(false);
        updateDialog.setTitle("请下载最新APP")
                .setOk("确定")
                .setOnOkButtonClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(isNewVersionResponse.getUrl()));
                    startActivity(intent);
                })
                .setOnCancelButtonClickListener(v -> {
                    updateDialog.dismiss();
                });
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * 顯示隱私政策弹窗
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new CommonDialog(this);
        }
        // The dialog can be dismissed with back; only the explicit close button exits the app.
        privacyDialog.setCancelable(true);
        privacyDialog.setTitle("系统提示")
                .setOk("同意")
                .setCancel("关闭")
                .showCancelBtn(true)
                .setMessage("欢迎使用享分期APP，我们非常重视您的个人信息和隐私保护，在您使用本服务之前，请您务必审慎阅读《隐私政策》，并充分理解条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。如您不同意我们的政策，则无法继续使用我们的服务。")
                .setOnOkButtonClickListener(v -> {
                    privacyDialog.dismiss();
                    cbPrivacy.setChecked(true);
                })
                .setOnCancelButtonClickListener(v -> {
                    privacyDialog.dismiss();
                    // Declining the policy exits the whole app through AppManager instead of just
                    // closing the dialog.
                    AppManager.getAppManager().appExit(LoginActivity.this);
                });
        // The plain message set above is replaced in tv_content by a styled copy of the same text,
        // so both literals must be kept identical.
        TextView tvContent = (TextView) privacyDialog.getView(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = "欢迎使用享分期APP，我们非常重视您的个人信息和隐私保护，在您使用本服务之前，请您务必审慎阅读《隐私政策》，并充分理解条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。如您不同意我们的政策，则无法继续使用我们的服务。";
        builder.append(content);
        // 可点击的“隐私政策”，以及带书名号的蓝色部分
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(LoginActivity.this, PrivacyActivity.class).putExtra("url", privacyUrl));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turning off the underline leaves the blue colour span as the only visual marker
                // of the link.
                ds.setUnderlineText(false);
            }
        }, 48, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These offsets are hard-coded against the content literal, so any change to the text
        // means recomputing them. The colour range 47–53 is one character wider on each side than
        // the click range 48–52.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 47, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset must not exceed the text length, or setSpan throws
        // IndexOutOfBoundsException.
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(LoginActivity.this, 13)), 0, 124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not forward taps to ClickableSpan, so the
        // policy link would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }


    /**
     * 初始化短信读取
     */
    private void initSmsReader() {
        //动态注册广播
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The highest priority asks the system to deliver SMS_RECEIVED to this receiver ahead of
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSmsBroadcastReceiver, filter);
        // The receiver hands over the extracted code, which goes into etPassword because that
        // field holds the code in SMS mode.
        mSmsBroadcastReceiver.setOnReceivedMessageListener(code -> {
            etPassword.setText(code);//设置验证码到输入框中
            // Moving the cursor to the end lets the user keep typing after the auto-filled code.
            etPassword.setSelection(etPassword.getText().length());
        });
    }

    /**
     * 初始化登陆界面
     */
    private void initPage() {
        // Mode 1 shows the visibility checkbox and hides the send-code button. Mode 2 does the
        // reverse.
        if (loginType == 1) {//账号，密码登录
            etMobile.setHint("请输入账号");
            etPassword.setHint("请输入密码");
            tvChangeLoginType.setText("验证码登录");
            checkboxSeePassword.setVisibility(View.VISIBLE);
            tvSendSms.setVisibility(View.GONE);
            // Combining the text class with the password variation masks the characters.
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            etMobile.setHint("请输入手机号");
            etPassword.setHint("请输入验证码");
            tvChangeLoginType.setText("密码登录");
            checkboxSeePassword.setVisibility(View.GONE);
            tvSendSms.setVisibility(View.VISIBLE);
            // A plain text class leaves the SMS code visible.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    protected void initListener() {
        //对清空按钮联动
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the number field has text, and the focus
                // listener below applies the same rule on focus gain.
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    ivClearMobile.setVisibility(View.GONE);
                } else {
                    ivClearMobile.setVisibility(View.VISIBLE);
                }
            }
        });
        //是否获得焦点
        etMobile.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    ivClearMobile.setVisibility(View.GONE);
                } else {
                    ivClearMobile.setVisibility(View.VISIBLE);
                }
            } else {
                // Losing focus always hides the icon, whatever the field contains.
                ivClearMobile.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.iv_clear_mobile, R.id.checkbox_see_password, R.id.tv_send_sms, R.id.tv_change_login_type, R.id.tv_privacy_1, R.id.tv_privacy_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.iv_clear_mobile:
                etMobile.setText("");
                break;
            case R.id.tv_send_sms:
                sendSms();
                break;
            case R.id.checkbox_see_password:
                if (checkboxSeePassword.isChecked()) {
                    // The visible-password variation unmasks the text. The other branch restores
                    // the masked class-plus-variation combination.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.tv_change_login_type:
                if (loginType == 1) {
                    // Toggling flips 1↔2 and redraws the page. The password field is cleared
                    // because it holds a password in one mode and a code in the other.
                    loginType = 2;
                } else {
                    loginType = 1;
                }
                initPage();
                etPassword.setText("");
                // Unchecking keeps the checkbox consistent with the masked input type that
                // initPage sets in mode 1.
                checkboxSeePassword.setChecked(false);
                break;
            case R.id.tv_privacy_1:
                // Tapping the first label toggles the checkbox, as if the box itself were tapped.
                cbPrivacy.setChecked(!cbPrivacy.isChecked());
                break;
            case R.id.tv_privacy_2:
                startActivity(new Intent(LoginActivity.this, PrivacyActivity.class).putExtra("url", privacyUrl));
                break;
        }
    }

    /**
     * 获取隐私政策地址
     */
    private void getPrivacyUrl() {
        // The current version code is appended to the path, so the server can return a policy URL
        // for that version.
        String url = "https://203.0.113.10/api/api/open/agreement/" + VersionManager.getCurrentVersionCode(this);
        OkGo.<BaseResponse<String>>get(url)
                .tag(this)
                .execute(new JsonCallback<BaseResponse<String>>(this) {
                    @Override
                    protected void success(BaseResponse<String> t) {
                        if (t != null) {
                            privacyUrl = t.getData();
                            showPrivacyDialog();
                        }
                    }
                });
    }

    //登录
    public void login() {
        // Checks run in order: consent, then number, then password or code, and each failure shows
        // one toast and returns.
        if (!cbPrivacy.isChecked()) {
            showMessageToast("请查看并同意隐私政策");
            return;
        }
        final String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showMessageToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (loginType == 1) {
                showMessageToast("请输入密码");
            } else {
                showMessageToast("请输入验证码");
            }
            return;
        }

        String url;
        if (loginType == 1) {//密码登录
            // Both endpoints receive the same "username" and "password" params. In SMS mode
            // "password" carries the code typed or filled into etPassword.
            url = "https://203.0.113.10/api/app/login";
        } else {//验证码登录
            url = "https://203.0.113.10/api/app/sms/login";
        }

        OkGo.<BaseResponse<LoginResponse>>post(url)
                .tag(this)
                .params("username", mobile)
                .params("password", password)
                .execute(new JsonCallback<BaseResponse<LoginResponse>>(this) {
                    @Override
                    protected void success(BaseResponse<LoginResponse> t) {
                        if (t != null) {
                            // The number is saved only after a successful response and pre-fills
                            // the field on the next launch.
                            RxSPTool.putString(LoginActivity.this, "username", mobile);
                            // A response whose data has an empty password sends the user to
                            // SetPasswordActivity; non-empty data, or null data, goes to
                            // MainActivity. Either way this activity finishes.
                            if (t.getData() != null && TextUtils.isEmpty(t.getData().getPassword())) {//如果没有设置密码，跳转至设置密码界面
                                startActivity(new Intent(LoginActivity.this, SetPasswordActivity.class));
                                finishThis();
                            } else {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finishThis();
                            }
                        }
                    }
                });
    }

    //发送短信验证码
    private void sendSms() {
        // Sending a code needs the same consent and non-empty number as login.
        if (!cbPrivacy.isChecked()) {
            showMessageToast("请查看并同意隐私政策");
            return;
        }
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showMessageToast("请输入手机号");
            return;
        }
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/open/sms/sendLoginSms")
                .tag(this)
                .params("mobile", mobile)
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void success(BaseResponse<Object> t) {
                        String msg = "验证码发送成功";
                        // A String payload replaces the default success text, and an empty string
                        // falls back to it. Any other payload type is ignored.
                        if (t.getData() != null && t.getData() instanceof String) {
                            msg = (String) t.getData();
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            showMessageToast(msg);
                        } else {
                            showMessageToast("验证码发送成功");
                        }

                        // The countdown starts only after the server accepts the send request, so
                        // a failed request leaves the button clickable.
                        startTimer();
                    }
                });
    }

    //倒计时
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // If the activity is finishing, the timer cancels itself instead of touching
                    // the views.
                    if (isFinishing()) {
                        countDownTimer.cancel();
                        return;
                    }
                    // Whole seconds remain in the label: millisUntilFinished 45300 shows "45s后重发".
                    tvSendSms.setText(millisUntilFinished / 1000 + "s后重发");
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) {
                        countDownTimer.cancel();
                        return;
                    }
                    // The button becomes clickable again only when the full 60 s have run out.
                    tvSendSms.setClickable(true);
                    tvSendSms.setText("获取验证码");
                }
            };
        }
        // start() on the reused timer restarts the countdown from 60 s.
        countDownTimer.start();
        // Blocks repeat sends while the countdown runs.
        tvSendSms.setClickable(false);
    }

    @Override
    public void finishThis() {
        super.finishThis();
        // Cancels the countdown so it stops ticking against this activity after the navigation in
        // login.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        if (mSmsBroadcastReceiver != null) {
            // Unregisters the receiver registered in initSmsReader before the activity is torn
            // down.
            unregisterReceiver(mSmsBroadcastReceiver);
        }
        super.onDestroy();
    }
}
