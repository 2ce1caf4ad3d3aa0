/*
 * Asks for a new password twice, with checkboxes that show or hide each field, and posts it to the
 * server. A successful reply opens the main screen and closes this one. The title bar has no left
 * button and the back key is ignored, so a successful submit is the only way off the screen.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.checkbox_see_password)
    CheckBox checkboxSeePassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.checkbox_see_confirm_password)
    CheckBox checkboxSeeConfirmPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_password);
        setWhiteTitleBar("");
        hideTitleUnderline();
        hideTitleLeft();
    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves all three views and branches on the id of the clicked view.
     */
    @OnClick({R.id.checkbox_see_password, R.id.checkbox_see_confirm_password, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox_see_password:
                if (checkboxSeePassword.isChecked()) {
                    // Checked shows the text as plain; unchecked masks it again.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so this puts it back after the last
                // character.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.checkbox_see_confirm_password:
                if (checkboxSeeConfirmPassword.isChecked()) {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in order: empty password, empty confirmation, then an exact string match with
        // no trimming.
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            showMessageToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            showMessageToast("请输入确认密码");
            return;
        }
        if (!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())) {
            showMessageToast("两次输入的密码不一致");
            return;
        }
        PostRequest request = OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/user/setPassword")
                .tag(this);
        // Only the first field is sent; the confirmation is checked only on the device.
        request.params("password", etPassword.getText().toString());
        request.execute(new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void success(BaseResponse<Object> response) {
                String message = "设置成功";
                // A string payload becomes the message, and an empty one falls back to the default
                // text.
                if (response.getData() != null && response.getData() instanceof String) {
                    message = (String) response.getData();
                }

                if (!TextUtils.isEmpty(message)) {
                    showMessageToast(message);
                } else {
                    showMessageToast("设置成功");
                }
                // The main screen starts first and this one then finishes, so back from the main
                // screen does not return here.
                startActivity(new Intent(SetPasswordActivity.this, MainActivity.class));
                finishThis();
            }
        });
    }

    /**
     * The empty body swallows the back key and leaves the screen open.
     */
    @Override
    public void onBackPressed() {

    }
}
