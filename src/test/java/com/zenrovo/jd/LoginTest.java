/*
 * Drives the login, set-password and forgotten-password screens against the stub server and checks
 * screens, toasts, saved preferences and the requests the server recorded. requestCode counts the
 * SMS requests already made, taps send, waits for a new request plus the countdown text, then
 * types the code the server issued; most flow tests build on it or on loginScreen, which ticks the
 * privacy box first. The sms helper builds a GSM SMS-DELIVER broadcast to test code auto-fill.
 * State is shared through RxSPTool preferences: a login stores username and authorization, and
 * logging out empties authorization.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.activity.ForgetPasswordActivity;
import com.zenrovo.jd.activity.LoginActivity;
import com.zenrovo.jd.activity.MainActivity;
import com.zenrovo.jd.activity.SetPasswordActivity;
import com.zenrovo.jd.activity.WelcomeActivity;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Test;

/** Jobs J06-J12: the login screen (SMS code, password, code auto-fill), setting and resetting the password, logging out. */
public class LoginTest extends JobTestBase {
    /**
     * FULL and NEW are two separate accounts on the stub server; the tests below expect FULL to
     * have a password and NEW not to.
     */
    private static final String FULL = "13800138000", NEW = "13900139000";

    /** The login screen as logout starts it, with the privacy box ticked. */
    private LoginActivity loginScreen() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.cb_privacy).performClick();
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next started activity, or null when none was started.
     */
    private String nextScreen() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Asks for the code on the screen and types the one the stand-in issued. */
    private String requestCode(Activity a, String mobile, int codeField) {
        type(a, R.id.et_mobile, mobile);
        // Counts both send endpoints before the tap, since the helper serves the login and
        // forgotten-password screens and the wait below must see a request newer than this count.
        int sent = server.requests("/api/api/open/sms/sendLoginSms").size() + server.requests("/api/api/open/sms/sendForgetPasswordSms").size();
        click(a, R.id.tv_send_sms);
        // Waits for the request and the countdown label together, so the code is read only after
        // the screen has handled the answer.
        waitFor(() -> server.requests("/api/api/open/sms/sendLoginSms").size() + server.requests("/api/api/open/sms/sendForgetPasswordSms").size() > sent
                && text(a, R.id.tv_send_sms).endsWith("s后重发"));
        // The code typed is whatever the server last issued for the number, not a fixed value.
        String code = server.lastSmsCode(mobile);
        type(a, codeField, code);
        return code;
    }

    @Test
    public void smsCodeIsSentAndTheButtonCountsDown() {
        LoginActivity login = loginScreen();
        String code = requestCode(login, NEW, R.id.et_password);
        assertEquals("验证码已发送至" + NEW + "，验证码：" + code, toast());
        assertEquals(NEW, server.requests("/api/api/open/sms/sendLoginSms").get(0).get("mobile"));
        assertEquals("60s后重发", text(login, R.id.tv_send_sms));
        assertFalse(login.findViewById(R.id.tv_send_sms).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.tv_send_sms));
        assertTrue(login.findViewById(R.id.tv_send_sms).isClickable());
    }

    @Test
    public void smsLoginFromTheStartGoesToSetPasswordAndTheNextStartSkipsLogin() {
        // Starts the welcome screen with the launcher intent and idles three seconds so its
        // delayed start of the login screen has happened.
        start(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = start(LoginActivity.class, nextStarted());
        // The privacy dialog is shown on this path and must be accepted by its OK button before
        // the code can be requested.
        showing(CommonDialog.class, "隐私政策").findViewById(R.id.tv_ok).performClick();
        requestCode(login, NEW, R.id.et_password);
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(SetPasswordActivity.class.getName(), nextScreen());
        assertEquals(NEW, server.requests("/api/app/sms/login").get(0).get("username"));
        assertEquals(NEW, RxSPTool.getString(app, "username"));
        assertFalse(RxSPTool.getString(app, "authorization").isEmpty());

        // A fresh login screen prefills the mobile field from the saved username, shown by this
        // second start.
        LoginActivity again = start(LoginActivity.class);
        assertEquals(NEW, text(again, R.id.et_mobile));
    }

    @Test
    public void passwordLoginGoesToMain() {
        // A handler is attached to the OkGo logger before the login so the request log can be
        // inspected afterwards.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler okgoLog = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger("OkGo").addHandler(okgoLog);
        LoginActivity login = loginScreen();
        click(login, R.id.tv_change_login_type);
        type(login, R.id.et_mobile, FULL);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals("abc123", server.requests("/api/app/login").get(0).get("password"));
        assertFalse(RxSPTool.getString(app, "authorization").isEmpty());
        Logger.getLogger("OkGo").removeHandler(okgoLog);
        // StreamHandler buffers its output, so it must be flushed before the byte stream is read.
        okgoLog.flush();
        // The log has to mention the login URL yet never the password typed.
        assertTrue(log.toString(), log.toString().contains("/api/app/login") && !log.toString().contains("abc123"));
    }

    /** An SMS as the radio delivers it: a GSM SMS-DELIVER PDU with the text in UCS-2. */
    private static Intent sms(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);                   // no service centre address
        pdu.write(0x04);                // SMS-DELIVER
        pdu.write(from.length());
        pdu.write(0x81);
        // Semi-octet addresses need an even number of digits, so an odd-length number is padded
        // with F.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written nibble-swapped: for 1069012345 the first pair 10 becomes the
            // byte 0x01, the second 69 becomes 0x96.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0);                   // protocol
        pdu.write(0x08);                // UCS-2
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x51, 0x40, 0x00, 0x00});
        // UCS-2 is big-endian two bytes per character, which UTF-16BE gives for the characters
        // used here.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The user data length is the byte count of the body, twice the character count in UCS-2.
        pdu.write(body.length);
        pdu.writeBytes(body);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    @Test
    public void smsCodeFillsItselfIn() {
        LoginActivity login = loginScreen();
        // The code sits inside surrounding text; the check expects only the six digits in the
        // password field.
        app.sendBroadcast(sms("1069012345", "【商户通】您的验证码为482913，5分钟内有效。"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("482913", text(login, R.id.et_password));

        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        // A four-digit code in a different phrasing must fill the forgotten-password code field as
        // well.
        app.sendBroadcast(sms("1069012345", "验证码：7351，请勿泄露。"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7351", text(forget, R.id.et_code));
    }

    @Test
    public void setPasswordChecksBothFieldsAndGoesToMain() {
        signIn(NEW);
        SetPasswordActivity set = start(SetPasswordActivity.class);
        type(set, R.id.et_password, "newpass1");
        type(set, R.id.et_confirm_password, "newpass2");
        click(set, R.id.checkbox_see_password);   // shown, still text fields
        click(set, R.id.checkbox_see_confirm_password);
        for (int id : new int[]{R.id.et_password, R.id.et_confirm_password}) {
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) set.findViewById(id)).getInputType());
        }
        click(set, R.id.tv_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(set, R.id.et_confirm_password, "newpass1");
        click(set, R.id.tv_submit);
        waitFor(set::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals(MainActivity.class.getName(), nextScreen());
        // The stored account password shows the server accepted the first field's value.
        assertEquals("newpass1", server.account(NEW).getString("password"));
        // The set-password request must carry only the password key, not the confirmation.
        assertEquals(java.util.Set.of("password"), server.requests("/api/api/app/user/setPassword").get(0).keySet());
    }

    @Test
    public void forgottenPasswordIsResetThenLoggedOut() {
        // A signed-in session is needed because the reset ends in logout, checked by the emptied
        // authorization below.
        signIn(FULL);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        requestCode(forget, FULL, R.id.et_code);
        type(forget, R.id.et_new_password, "fresh789");
        click(forget, R.id.checkbox_see_new_password);   // shown, still a text field
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) forget.findViewById(R.id.et_new_password)).getInputType());
        click(forget, R.id.tv_submit);
        Dialog dialog = showing(CommonDialog.class, "密码重置成功，请使用新密码登录");
        assertEquals("密码重置成功，请使用新密码登录", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("fresh789", server.account(FULL).getString("password"));
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming the dialog clears the saved authorization and returns to the login screen.
        assertEquals("", RxSPTool.getString(app, "authorization"));
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void screensCheckTheirFieldsBeforeSending() {
        // Started without ticking the privacy box, so the first two taps must be refused with the
        // privacy toast.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_send_sms);
        assertEquals("请查看并同意隐私政策", toast());
        type(login, R.id.et_mobile, FULL);
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertEquals("请查看并同意隐私政策", toast());
        // Tapping this text is expected to tick the privacy box, since the checks after it move on
        // to the field toasts.
        click(login, R.id.tv_privacy_1);
        type(login, R.id.et_mobile, "");
        click(login, R.id.tv_send_sms);
        assertEquals("请输入手机号", toast());
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_mobile, FULL);
        type(login, R.id.et_password, "");
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", toast());
        click(login, R.id.tv_change_login_type);
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());

        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget, R.id.tv_send_sms);
        assertEquals("请输入手机号", toast());
        click(forget, R.id.tv_submit);
        assertEquals("请输入手机号", toast());
        type(forget, R.id.et_mobile, FULL);
        click(forget, R.id.tv_submit);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.et_code, "123456");
        click(forget, R.id.tv_submit);
        assertEquals("请输入密码", toast());

        SetPasswordActivity set = start(SetPasswordActivity.class);
        click(set, R.id.tv_submit);
        assertEquals("请输入密码", toast());
        type(set, R.id.et_password, "abc123");
        click(set, R.id.tv_submit);
        assertEquals("请输入确认密码", toast());
        // Lets pending answers arrive first so any request the screens did send would be counted
        // below.
        answered();
        // Zero across every endpoint shows each refusal above happened on the device without
        // reaching the server.
        assertEquals(0, server.requests("/api/api/open/sms/sendLoginSms").size() + server.requests("/api/app/login").size()
                + server.requests("/api/app/sms/login").size() + server.requests("/api/api/open/sms/sendForgetPasswordSms").size()
                + server.requests("/api/changeForgetPassword").size() + server.requests("/api/api/app/user/setPassword").size());
    }

    @Test
    public void wrongCodeOrPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_mobile, NEW);
        type(login, R.id.et_password, "000000");
        click(login, R.id.tv_login);
        // NEW has no password, so the SMS attempt fails on the code and the password attempt fails
        // with the server's no-password message.
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        click(login, R.id.tv_change_login_type);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        waitFor(() -> "该账号未设置密码，请使用验证码登录".equals(toast()));
        type(login, R.id.et_mobile, FULL);
        type(login, R.id.et_password, "abc124");
        click(login, R.id.tv_login);
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // After all three failures nothing is saved, so username and authorization stay empty.
        assertEquals("", RxSPTool.getString(app, "authorization"));
        assertEquals("", RxSPTool.getString(app, "username"));
    }

    @Test
    public void clearShowsOnlyWhileTheMobileFieldHoldsText() {
        LoginActivity login = loginScreen();
        View clear = login.findViewById(R.id.iv_clear_mobile);
        assertEquals(View.GONE, clear.getVisibility());
        type(login, R.id.et_mobile, FULL);
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(clear);
        assertEquals("", text(login, R.id.et_mobile));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void modeToggleSwitchesHintsButtonsAndTheEye() {
        LoginActivity login = loginScreen();
        EditText password = login.findViewById(R.id.et_password);
        assertEquals("请输入手机号", ((EditText) login.findViewById(R.id.et_mobile)).getHint().toString());
        assertEquals("请输入验证码", password.getHint().toString());
        assertEquals("密码登录", text(login, R.id.tv_change_login_type));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_send_sms).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.checkbox_see_password).getVisibility());

        click(login, R.id.tv_change_login_type);
        assertEquals("请输入账号", ((EditText) login.findViewById(R.id.et_mobile)).getHint().toString());
        assertEquals("请输入密码", password.getHint().toString());
        assertEquals("验证码登录", text(login, R.id.tv_change_login_type));
        assertEquals(View.GONE, login.findViewById(R.id.tv_send_sms).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.checkbox_see_password).getVisibility());
        // 129 is TYPE_CLASS_TEXT (1) with TYPE_TEXT_VARIATION_PASSWORD (128), the hidden password
        // field.
        assertEquals(129, password.getInputType());
        password.setText("abc123");
        click(login, R.id.checkbox_see_password);
        // 144 is TYPE_CLASS_TEXT (1) with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90 = 144), the
        // visible field.
        assertEquals(144, password.getInputType());
        click(login, R.id.checkbox_see_password);
        assertEquals(129, password.getInputType());
        // A third tap leaves the eye checked and text in the field, so the switch back below can
        // show it resets both.
        click(login, R.id.checkbox_see_password);

        click(login, R.id.tv_change_login_type);
        assertEquals("请输入验证码", password.getHint().toString());
        assertEquals("", password.getText().toString());
        assertFalse(((android.widget.CheckBox) login.findViewById(R.id.checkbox_see_password)).isChecked());
    }
}
