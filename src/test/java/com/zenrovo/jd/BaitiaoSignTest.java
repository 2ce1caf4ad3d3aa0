/*
 * Drives the Baitiao merchant application screens under Robolectric against the base class's test
 * server: each test signs a merchant in, starts a screen, types and taps, then checks toasts,
 * screen text, the requests the server recorded and the draft cached per mobile. FULL's stored
 * application passes the hub's checks as it stands, while NEW is the merchant most tests fill in
 * step by step. A child screen is either built for real from the intent its parent sent and later
 * handed back with back, or skipped and answered with a made-up result through answer.
 * requestCodes links each child built by open(parent, cls) to its parent's request code, so back
 * must follow that open.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.activity.BaitiaoAreaActivity;
import com.zenrovo.jd.activity.BaitiaoBankAreaActivity;
import com.zenrovo.jd.activity.BaitiaoBankNameActivity;
import com.zenrovo.jd.activity.BaitiaoCategoryActivity;
import com.zenrovo.jd.activity.BaitiaoSignActivity;
import com.zenrovo.jd.activity.BaitiaoSignBankcardActivity;
import com.zenrovo.jd.activity.BaitiaoSignContactActivity;
import com.zenrovo.jd.activity.BaitiaoSignControlActivity;
import com.zenrovo.jd.activity.BaitiaoSignControlListActivity;
import com.zenrovo.jd.activity.BaitiaoSignControlTypeActivity;
import com.zenrovo.jd.activity.BaitiaoSignIndustryActivity;
import com.zenrovo.jd.activity.BaitiaoSignInfoActivity;
import com.zenrovo.jd.activity.BaitiaoSignRecordActivity;
import com.zenrovo.jd.activity.BaitiaoSignShopActivity;
import com.zenrovo.jd.activity.BaitiaoSubBankActivity;
import com.zenrovo.jd.activity.SignUploadImgActivity;
import com.zenrovo.jd.activity.WebViewTwoActivity;
import com.zenrovo.jd.model.response.baitiao.QueryAreaInfoResponse;
import com.zenrovo.jd.model.response.baitiao.QueryBankAreaInfoResponse;
import com.zenrovo.jd.model.response.baitiao.QueryBankInfoResponse;
import com.zenrovo.jd.model.response.baitiao.QueryBranchBankInfoResponse;
import com.zenrovo.jd.model.response.baitiao.QueryCategoryInfoResponse;
import com.zenrovo.jd.view.dialog.ChooseListDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs J51-J58 and J60-J63: the Baitiao application wizard, its sub-screens and the sign records. */
public class BaitiaoSignTest extends JobTestBase {
    /**
     * API is the path prefix of the calls the server records; checks look requests up as API plus
     * the call name, for example API + "registerSubmit".
     */
    private static final String FULL = "13800138000", NEW = "13900139000", API = "/api/api/app/white/merchant/";

    // ---- helpers ----

    /** The wizard as the home prompt box starts it (topType/downType 1 or 2 give type 1 or 2). */
    private BaitiaoSignActivity wizard(String mobile, int type) {
        signIn(mobile);
        // The wizard is built from an explicit intent because the step it starts on depends on the
        // type extra.
        return start(BaitiaoSignActivity.class, new Intent(app, BaitiaoSignActivity.class).putExtra("type", type));
    }

    /** Step two with the stored application shown (it is cached right before it is shown). */
    private BaitiaoSignActivity hub(String mobile) {
        BaitiaoSignActivity a = wizard(mobile, 2);
        // Without this wait the assertions could run before the application query answers and see
        // an empty hub.
        waitFor(() -> draft(mobile) != null);
        return a;
    }

    private String draft(String mobile) {
        // Keyed by mobile, so FULL's and NEW's drafts never mix; it reads null until a screen
        // caches one, and "{}" after the wizard is left with confirmation.
        return RxSPTool.readJSONCache(app, "registerInfo_" + mobile);
    }

    /** The screen the app started last, checked and built from the app's own intent. */
    private <T extends Activity> T open(Class<T> cls) {
        Intent i = nextStarted();
        // Fails at once if the app started another screen, instead of building the wrong class
        // from the intent.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Starting from the app's own intent keeps every extra it sent, such as the shareholder
        // index.
        return start(cls, i);
    }

    /**
     * The start the parent made last for a result, with its request code. (Robolectric's receiveResult finds the code by
     * the intent's filter, which is one for all levels of a picker that starts itself.)
     */
    private IntentForResult startedForResult(Activity parent, Class<?> cls) {
        IntentForResult f = shadowOf(parent).getNextStartedActivityForResult();
        // Taking the same start off the plain list too keeps a later nextStarted from returning
        // this start again.
        nextStarted(); // the same start in the list of all starts
        // cls is null for the browser start, whose view intent carries no component to compare.
        if (cls != null) {
            assertEquals(cls.getName(), f.intent.getComponent().getClassName());
        }
        return f;
    }

    /**
     * Keyed by the child instance, not its class, because a picker can start another instance of
     * itself for the next level.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    /** The screen the parent started for a result, built from the app's own intent. */
    private <T extends Activity> T open(Activity parent, Class<T> cls) {
        IntentForResult f = startedForResult(parent, cls);
        T child = start(cls, f.intent);
        requestCodes.put(child, f.requestCode);
        return child;
    }

    /** Hands the finished child's result back to the screen that started it. */
    private void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Only a child registered in requestCodes has a code here; any other child fails with a
        // null unboxing. The result code and data are whatever the child set before finishing.
        shadowOf(parent).callOnActivityResult(requestCodes.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Answers the screen the parent just started for a result, as that screen would (null: backed out). */
    private Intent answer(Activity parent, Class<?> cls, Intent data) {
        IntentForResult f = startedForResult(parent, cls);
        // Returning the intent the parent sent lets a test check its extras, such as the upload
        // type, title and tip.
        shadowOf(parent).callOnActivityResult(f.requestCode, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return f.intent;
    }

    /** The upload screen (J48, stores issue) answering with an uploaded URL. */
    private Intent upload(Activity parent, String url) {
        // url_1 is the extra the screens read as the uploaded photo's address.
        return answer(parent, SignUploadImgActivity.class, new Intent().putExtra("url_1", url));
    }

    /** Types as the user does: the screens' watchers store the text of the focused field. */
    private static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        // Without this, the watchers see no focused field and ignore the new text.
        shadowOf(a).setCurrentFocus(e); // Robolectric's getCurrentFocus answers only what is set here
        e.setText(text);
        // Focus is reported only while this text is set, so the field counts as typed in only
        // inside this call.
        shadowOf(a).setCurrentFocus(null);
    }

    private static String text(Activity a, int id) {
        // The cast also covers EditText, which is a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String screen(Activity a) {
        // The whole window's text in order, with each label followed by "|", as in
        // "选择省|上海市|浙江省|广东省|".
        return allText(a.getWindow().getDecorView());
    }

    private static boolean shown(Activity a, int id) {
        // INVISIBLE and GONE both count as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the row of a list (in a screen or dialog) that shows the text. */
    private static void row(View root, int listId, String label) {
        RecyclerView rv = root.findViewById(listId);
        // An exact width and an unbounded height let the list create and bind a child for every
        // row; without a measure and layout pass the list has no children to search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matching the label plus "|" demands the whole label: a label that is only the start
            // of another row's label does not pick that row.
            if (allText(rv.getChildAt(i)).startsWith(label + "|")) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        // The message lists every row's text, so a failing test shows what the list held.
        fail(label + " not in " + allText(rv));
    }

    private void waitRows(Activity a, int listId) {
        // Waits until the server has answered and the adapter holds at least one row.
        waitFor(() -> ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount() > 0);
    }

    private static <T> T area(T item, String code, String name) {
        // The three response types have no shared setter type here, so each is cast; anything that
        // is neither an area nor a bank area is treated as a category and fails with a
        // ClassCastException if it is not.
        if (item instanceof QueryAreaInfoResponse) {
            ((QueryAreaInfoResponse) item).setCode(code);
            ((QueryAreaInfoResponse) item).setName(name);
        } else if (item instanceof QueryBankAreaInfoResponse) {
            ((QueryBankAreaInfoResponse) item).setCode(code);
            ((QueryBankAreaInfoResponse) item).setName(name);
        } else {
            ((QueryCategoryInfoResponse) item).setCode(code);
            ((QueryCategoryInfoResponse) item).setName(name);
        }
        // Returns the same item, so a call can sit inside putExtra.
        return item;
    }

    /** The district picker (J59, stores issue) answering with 上海市-上海市-浦东新区. */
    private void pickDistrict(Activity parent) {
        // Each level goes under its own extra, province, city and district, as an area response
        // with a code and a name.
        answer(parent, BaitiaoAreaActivity.class, new Intent()
                .putExtra("province", area(new QueryAreaInfoResponse(), "310000", "上海市"))
                .putExtra("city", area(new QueryAreaInfoResponse(), "310100", "上海市"))
                .putExtra("district", area(new QueryAreaInfoResponse(), "310115", "浦东新区")));
    }

    /** The project row: agentList in a list dialog, then a pick. */
    private static Dialog agents(Activity a, String name) {
        click(a, R.id.rl_agent);
        // The list dialog appears only after the project query answers, so the wait checks both
        // its type and that it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseListDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        row(d.getWindow().getDecorView(), R.id.recyclerView, name);
        // Returned so a test can check the dialog closed after the pick.
        return d;
    }

    /** The full merchant's stored application, as the new merchant's draft after a change, then the hub's submit. */
    private String submitDraft(BaitiaoSignActivity hub, Consumer<JSONObject> change) {
        // Round-tripping through JSON copies the stored application, so change never alters the
        // server's account data.
        JSONObject info = JSON.parseObject(server.account(FULL).getJSONObject("registerInfo").toJSONString());
        change.accept(info);
        RxSPTool.putJSONCache(app, "registerInfo_" + NEW, info.toJSONString());
        click(hub, R.id.rl_industry); // the hub reads the draft again when a section's screen returns
        // A cancelled answer is enough; only the return matters, not any industry data.
        answer(hub, BaitiaoSignIndustryActivity.class, null);
        click(hub, R.id.tv_add);
        // On a failed check this is the hub's message; after a successful submit the caller waits
        // for the hub to finish instead.
        return toastText();
    }

    /** What the application holds (card, contact, shareholder) stays out of the system log. */
    private static void notLogged(String... values) {
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            for (String v : values) {
                // Each log line is checked against every value, and the failing line is the
                // assertion message.
                assertFalse(l.msg, l.msg.contains(v));
            }
        }
    }

    private JSONObject submitted() {
        // The first registerSubmit the server recorded; its info field holds the application as a
        // JSON string.
        return JSON.parseObject(server.requests(API + "registerSubmit").get(0).get("info"));
    }

    // ---- J51, J52: the wizard and its real-name step ----

    @Test
    public void wizardShowsRejectReasonAndLeavesOnlyWhenConfirmed() {
        // A rejected state with its reason, so the hub shows the reject row; fluentPut returns the
        // object, so put can chain.
        server.account(NEW).getJSONObject("registerInfo").fluentPut("state", -1).put("reason", "门头照片不清晰");
        BaitiaoSignActivity a = hub(NEW);
        assertEquals("填写申请", text(a, R.id.tv_title));
        answered();
        // Started with type 2, the wizard goes straight to the hub without asking for the register
        // state.
        assertTrue(server.requests(API + "queryRegisterState").isEmpty());
        click(a, R.id.tv_reject);
        Dialog reason = ShadowDialog.getLatestDialog();
        // The dialog shows its title followed by the stored reason.
        assertTrue(allText(reason.getWindow().getDecorView()).contains("驳回原因|门头照片不清晰|"));
        reason.findViewById(R.id.iv_close).performClick();
        assertFalse(reason.isShowing());

        a.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(allText(confirm.getWindow().getDecorView()).startsWith("您的资料还未提交，是否确认退出？|"));
        // Cancelling keeps the screen and leaves the draft, reason included, as it was.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertFalse(a.isFinishing());
        assertTrue(draft(NEW).contains("门头照片不清晰"));
        // The title's back arrow asks the same question as the back key.
        click(a, R.id.ll_title_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(a.isFinishing());
        // Leaving with confirmation empties the draft to "{}" rather than removing it.
        assertEquals("{}", draft(NEW));
    }

    @Test
    public void realNameStepOpensTheBrowserAndGoesOnOnceThePageIsOpened() throws Exception {
        BaitiaoSignActivity a = wizard(NEW, 1);
        waitFor(() -> screen(a).contains("去实名认证"));
        assertEquals("注册实名", text(a, R.id.tv_title));
        assertEquals("开通白条收款前需先完成实名认证", text(a, R.id.tv_content));
        click(a, R.id.tv_next);
        IntentForResult browserStart = startedForResult(a, null);
        Intent browser = browserStart.intent;
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/web.html?page=realname&mobile=" + NEW));
        assertEquals(0, browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK); // in this task: its result comes when the user is back
        // The first return comes without the page having been opened.
        shadowOf(a).callOnActivityResult(browserStart.requestCode, Activity.RESULT_CANCELED, null); // back without the page
        answered();
        // The return sends another state query, and the wizard stays on the real-name step.
        assertEquals(2, server.requests(API + "queryRegisterState").size());
        assertEquals("注册实名", text(a, R.id.tv_title));

        click(a, R.id.tv_next);
        IntentForResult again = startedForResult(a, null);
        // Reading the page is what the server takes as the page having been opened.
        try (InputStream page = new URL(again.intent.getDataString()).openStream()) { // the browser opens the page
            page.readAllBytes();
        }
        // The result code is still cancelled; the wizard moves on from the state query, not from
        // the result.
        shadowOf(a).callOnActivityResult(again.requestCode, Activity.RESULT_CANCELED, null);
        waitFor(() -> draft(NEW) != null);
        assertEquals("填写申请", text(a, R.id.tv_title));
    }

    // ---- J53: the hub ----

    @Test
    public void registeredMerchantGoesOnToTheHubAndSubmitsTheApplication() {
        BaitiaoSignActivity a = wizard(FULL, 1);
        // FULL started with type 1 goes on to the hub, as the cached draft shows.
        waitFor(() -> draft(FULL) != null);
        assertEquals("填写申请", text(a, R.id.tv_title));
        assertEquals("华东服务商", text(a, R.id.tv_agent));
        assertEquals("已填写", text(a, R.id.tv_contact));
        assertEquals("已填写", text(a, R.id.tv_shop));
        assertEquals("已填写", text(a, R.id.tv_bankcard));
        // Hidden because FULL's company type is not 0; type 0 shows the holding row instead of the
        // card row.
        assertFalse(shown(a, R.id.rl_control));
        assertEquals("MA0001", text(a, R.id.et_mer_acc));
        // FULL's project shows the account field and hides the merchant number field.
        assertFalse(shown(a, R.id.rl_mer_no));
        assertTrue(screen(a).contains("营业执照|已上传|门头照|已上传|"));
        assertFalse(shown(a, R.id.rl_industry_image_3));

        click(a, R.id.tv_add);
        // Submitting goes through the server, so the hub finishes only after it answers.
        waitFor(a::isFinishing);
        assertEquals("提交成功，请等待审核|", toastText());
        JSONObject info = submitted();
        assertEquals("AG001", info.getString("agentNo"));
        assertEquals("308290003011", info.getJSONObject("bankInfo").getString("recvUnicode"));
        assertEquals("浦东旗舰店", info.getJSONObject("storeInfo").getString("storeName"));
        // The submit sets the account's application state to 0 on the server.
        assertEquals(0, server.account(FULL).getJSONObject("registerInfo").getIntValue("state"));
        // Neither the account number nor the contact email from the application appears in any log
        // line.
        notLogged("31001234567890", "chenming@example.com");
    }

    @Test
    public void hubProjectPickSetsAccountFieldsAndQualificationSlots() {
        BaitiaoSignActivity a = hub(NEW);
        click(a, R.id.tv_add);
        // The project check comes first: with no project chosen, submit stops here.
        assertEquals("请选择所属项目|", toastText());
        Dialog agents = agents(a, "华南服务商");
        assertFalse(agents.isShowing());
        assertEquals("华南服务商", text(a, R.id.tv_agent));
        assertFalse(shown(a, R.id.rl_mer_acc));
        // This project swaps the account field for the merchant number field.
        assertTrue(shown(a, R.id.rl_mer_no));
        // at most three slots: the fourth qualification is dropped
        assertEquals(Arrays.asList("营业执照", "法人手持身份证", "店内照片"), Arrays.asList(text(a, R.id.tv_industry_image_title_1),
                text(a, R.id.tv_industry_image_title_2), text(a, R.id.tv_industry_image_title_3)));
        type(a, R.id.et_mer_no, "JD8800");
        // The typed number is in the draft at once, before any submit.
        assertEquals("JD8800", JSON.parseObject(draft(NEW)).getString("merNo"));

        click(a, R.id.rl_industry_image_2);
        Intent slot = upload(a, "http://127.0.0.1/img/hold.png");
        // Qualification slots upload with type 10; the tip is the qualification's name.
        assertEquals(10, slot.getIntExtra("type", 0));
        assertEquals("上传资质照片", slot.getStringExtra("title"));
        assertEquals("法人手持身份证", slot.getStringExtra("tip"));
        assertEquals("已上传", text(a, R.id.tv_industry_image_2));
        // Only the slot that received an upload is marked; the others stay empty.
        assertEquals("", text(a, R.id.tv_industry_image_1));

        agents(a, "华东服务商");                                          // fewer qualifications: the third slot goes
        assertEquals("门头照", text(a, R.id.tv_industry_image_title_2));
        assertFalse(shown(a, R.id.rl_industry_image_3));
        server.state().getJSONArray("agents").add(0, null);              // a list with an empty entry while a project is chosen
        // Picking a project with no qualifications hides the merchant number field and every slot;
        // the empty entry does not stop the list.
        agents(a, "直营");
        assertFalse(shown(a, R.id.rl_mer_no));
        assertFalse(shown(a, R.id.rl_industry_image_1));
        server.state().put("agents", null);                              // no projects at all: an empty list
        click(a, R.id.rl_agent);
        answered();
        Dialog none = ShadowDialog.getLatestDialog();
        // A missing project list gives an empty dialog rather than none.
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        none.findViewById(R.id.iv_mask).performClick();
        click(a, R.id.tv_add);
        // A project is still chosen, so submit passes that check and stops at the contact section.
        assertEquals("请完善地址/联系人信息|", toastText());
    }

    @Test
    public void hubSubmitChecksByCompanyType() {
        BaitiaoSignActivity a = hub(NEW);
        // Each change breaks one section of an otherwise valid application, so the toast names
        // that section: here a ten-digit phone.
        assertEquals("请完善地址/联系人信息|", submitDraft(a, i -> i.getJSONObject("contactInfo").put("contactPhone", "1380013800")));
        assertEquals("请完善门店信息|", submitDraft(a, i -> i.getJSONObject("storeInfo").remove("aisleImage")));
        // company type 1: the settlement card, down to its branch number
        assertEquals("请完善结算卡信息|", submitDraft(a, i -> i.getJSONObject("bankInfo").remove("recvUnicode")));
        // An incomplete card leaves the hub's card row without its mark.
        assertEquals("", text(a, R.id.tv_bankcard));
        assertEquals("请填写万家商户账号|", submitDraft(a, i -> i.put("merAcc", "")));
        assertEquals("请填写京东聚合支付商户号|", submitDraft(a, i -> i.fluentPut("showMerNo", true).put("merNo", "")));
        // The missing photo is the second qualification's, and the toast names that qualification.
        assertEquals("请上传门头照|", submitDraft(a, i -> i.getJSONArray("quaList").getJSONObject(1).remove("url")));
        // company type 0: the holding row instead of the card
        assertEquals("请选择控股类型|", submitDraft(a, i -> i.put("companyType", 0)));
        // The two rows swap once the company type is 0.
        assertTrue(shown(a, R.id.rl_control));
        assertFalse(shown(a, R.id.rl_bankcard));
        assertEquals("请添加控股信息|", submitDraft(a, i -> i.fluentPut("companyType", 0).put("holdType", "1")));
        // holdType "1" shows as company holding.
        assertEquals("公司控股", text(a, R.id.tv_control));
        answered();
        // None of the failed checks reached the server.
        assertTrue(server.requests(API + "registerSubmit").isEmpty());
        // self-held: sent without the card and without shareholders
        submitDraft(a, i -> i.fluentPut("companyType", 0).fluentPut("holdType", "0").put("sharesInfo", JSON.parseArray("[{\"holdName\":\"甲\"}]")));
        waitFor(a::isFinishing);
        JSONObject info = submitted();
        // With holdType "0" the shareholder list is dropped from the submit, although the draft
        // holds one.
        assertNull(info.get("bankInfo"));
        assertNull(info.get("sharesInfo"));
        assertEquals("0", info.getString("holdType"));
    }

    // ---- J54, J55: store, address and contact ----

    @Test
    public void storeScreenChecksItsFieldsAndAsksForTheEntrancePhoto() {
        BaitiaoSignActivity hub = hub(NEW);
        click(hub, R.id.rl_shop);
        BaitiaoSignShopActivity s = open(hub, BaitiaoSignShopActivity.class);
        click(s, R.id.tv_add);
        // The district check comes before the text fields.
        assertEquals("请选择所属省市区|", toastText());
        click(s, R.id.rl_district);
        pickDistrict(s);
        assertEquals("上海市-上海市-浦东新区", text(s, R.id.tv_district));
        type(s, R.id.et_address, "张江路1号");
        type(s, R.id.et_shop_name, "张江店");
        type(s, R.id.et_contact_name, "李四");
        type(s, R.id.et_contact_mobile, "1390013900");
        type(s, R.id.et_contact_email, "zj@example");
        click(s, R.id.tv_add);
        // Ten digits fail the length check before the email is looked at.
        assertEquals("联系人手机必须为11位|", toastText());
        type(s, R.id.et_contact_mobile, "13900139001");
        click(s, R.id.tv_add);
        // An address without a dot after the @ fails the email check.
        assertEquals("联系人邮箱格式错误|", toastText());
        type(s, R.id.et_contact_email, "zj@example.com");
        click(s, R.id.tv_add);
        assertEquals("请上传门头照片|", toastText());
        click(s, R.id.rl_shop_main_image);
        // The door photo uploads with type 4.
        assertEquals(4, upload(s, "http://127.0.0.1/img/door.png").getIntExtra("type", 0));
        click(s, R.id.tv_add);
        assertEquals("请上传出入口照片|", toastText());
        // S2: the entrance slot asks for the entrance photo, not the cashier's
        click(s, R.id.rl_shop_entry_image);
        IntentForResult entryStart = startedForResult(s, SignUploadImgActivity.class);
        Intent entry = entryStart.intent;
        assertEquals(9, entry.getIntExtra("type", 0));
        // The upload screen built from this intent shows the entrance photo title.
        assertEquals("出入口照片", text(start(SignUploadImgActivity.class, entry), R.id.tv_title));
        // Answered by hand because the start was already taken off the lists to build the screen
        // above.
        shadowOf(s).callOnActivityResult(entryStart.requestCode, Activity.RESULT_OK, new Intent().putExtra("url_1", "http://127.0.0.1/img/aisle.png"));
        assertEquals("已上传", text(s, R.id.tv_shop_entry_image));
        click(s, R.id.rl_shop_inside_image);
        assertEquals(6, upload(s, "http://127.0.0.1/img/in.png").getIntExtra("type", 0));
        click(s, R.id.tv_add);
        back(hub, s);
        assertEquals("已填写", text(hub, R.id.tv_shop));
        JSONObject store = JSON.parseObject(draft(NEW)).getJSONObject("storeInfo");
        assertEquals("张江店", store.getString("storeName"));
        // The district code comes from the picker's district extra.
        assertEquals("310115", store.getString("districtCode"));
        assertEquals("http://127.0.0.1/img/aisle.png", store.getString("aisleImage"));
    }

    @Test
    public void contactScreenWantsAnElevenDigitPhone() {
        BaitiaoSignActivity hub = hub(NEW);
        click(hub, R.id.rl_contact);
        BaitiaoSignContactActivity c = open(hub, BaitiaoSignContactActivity.class);
        assertEquals("地址/联系人", text(c, R.id.tv_title));
        type(c, R.id.et_address, "世纪大道8号");
        click(c, R.id.tv_add);
        // With the address typed but no district picked, the region check fails first.
        assertEquals("请选择区域|", toastText());
        click(c, R.id.rl_district);
        pickDistrict(c);
        click(c, R.id.tv_add);
        assertEquals("请输入联系人姓名|", toastText());
        type(c, R.id.et_contact_name, "赵六");
        type(c, R.id.et_contact_mobile, "1390013900");
        type(c, R.id.et_contact_email, "zl@example.com");
        click(c, R.id.tv_add);
        assertEquals("联系电话必须为11位|", toastText());
        // A failed check keeps the screen open.
        assertFalse(c.isFinishing());
        type(c, R.id.et_contact_mobile, "13900139002");
        click(c, R.id.tv_add);
        back(hub, c);
        assertEquals("已填写", text(hub, R.id.tv_contact));
        JSONObject contact = JSON.parseObject(draft(NEW)).getJSONObject("contactInfo");
        assertEquals("13900139002", contact.getString("contactPhone"));
        assertEquals("浦东新区", contact.getString("districtName"));
    }

    // ---- J56, J57, J58: settlement card, bank, bank area, branch ----

    @Test
    public void settlementCardTakesBankAreaAndBranch() {
        BaitiaoSignActivity hub = hub(NEW);
        click(hub, R.id.rl_bankcard);
        BaitiaoSignBankcardActivity c = open(hub, BaitiaoSignBankcardActivity.class);
        type(c, R.id.et_name, "杭州小店");
        type(c, R.id.et_account, "6222020200112233");
        click(c, R.id.rl_sub_bank);
        // A branch cannot be picked before a bank.
        assertEquals("请选择开户行|", toastText());
        click(c, R.id.rl_bankname);
        QueryBankInfoResponse bank = new QueryBankInfoResponse();
        bank.setBankName("中国工商银行");
        bank.setBankCode("102");
        answer(c, BaitiaoBankNameActivity.class, new Intent().putExtra("bankInfo", bank));
        assertEquals("中国工商银行", text(c, R.id.tv_bankname));
        click(c, R.id.rl_sub_bank);
        // Nor before the bank's area.
        assertEquals("请选择开户地区|", toastText());
        click(c, R.id.rl_district);
        answer(c, BaitiaoBankAreaActivity.class, new Intent()
                .putExtra("province", area(new QueryBankAreaInfoResponse(), "B33", "浙江省"))
                .putExtra("city", area(new QueryBankAreaInfoResponse(), "B3301", "杭州市")));
        assertEquals("浙江省-杭州市", text(c, R.id.tv_district));
        click(c, R.id.tv_add);
        assertEquals("请选择开户支行|", toastText());

        click(c, R.id.rl_sub_bank);
        BaitiaoSubBankActivity sub = open(c, BaitiaoSubBankActivity.class);
        waitRows(sub, R.id.rv_sub_bank);
        // The branch query carries the picked city's code and the bank's code.
        assertEquals("B3301", server.requests(API + "queryBranchBankInfo").get(0).get("cityId"));
        assertEquals("102", server.requests(API + "queryBranchBankInfo").get(0).get("bankCode"));
        assertEquals("选择开户支行|中国工商银行杭州分行营业部|中国工商银行杭州中心支行|", screen(sub));
        row(sub.getWindow().getDecorView(), R.id.rv_sub_bank, "中国工商银行杭州中心支行");
        back(c, sub);
        assertEquals("中国工商银行杭州中心支行", text(c, R.id.tv_sub_bank));
        // The picked branch's number is shown as the bank code and later stored as recvUnicode.
        assertEquals("10233010002", text(c, R.id.tv_bank_code));
        click(c, R.id.tv_add);
        back(hub, c);
        assertEquals("已填写", text(hub, R.id.tv_bankcard));
        assertEquals("10233010002", JSON.parseObject(draft(NEW)).getJSONObject("bankInfo").getString("recvUnicode"));
    }

    @Test
    public void cardWithoutBranchNumberIsRefused() {
        signIn(NEW);
        JSONObject info = JSON.parseObject(server.account(FULL).getJSONObject("registerInfo").toJSONString());
        info.getJSONObject("bankInfo").put("recvUnicode", "");
        RxSPTool.putJSONCache(app, "registerInfo_" + NEW, info.toJSONString());
        BaitiaoSignBankcardActivity c = start(BaitiaoSignBankcardActivity.class);
        // The branch name is filled from the draft even though its number is empty.
        assertEquals("招商银行上海浦东支行", text(c, R.id.tv_sub_bank));
        click(c, R.id.tv_add);
        assertEquals("开户支行信息错误，无法识别联行号|", toastText());
        assertFalse(c.isFinishing());
        type(c, R.id.et_account, "");
        click(c, R.id.tv_add);
        // With the account emptied, the account check answers first, so it runs before the
        // branch-number check.
        assertEquals("请输入开户账号|", toastText());
    }

    @Test
    public void anotherBankOrCityDropsTheBranch() {
        signIn(NEW);
        RxSPTool.putJSONCache(app, "registerInfo_" + NEW, server.account(FULL).getJSONObject("registerInfo").toJSONString());
        BaitiaoSignBankcardActivity c = start(BaitiaoSignBankcardActivity.class);
        String[][] banks = {{"招商银行", "308", "308290003011"}, {"中国工商银行", "102", ""}};   // the same bank keeps the branch, another drops it
        for (String[] b : banks) {
            QueryBankInfoResponse bank = new QueryBankInfoResponse();
            bank.setBankName(b[0]);
            bank.setBankCode(b[1]);
            click(c, R.id.rl_bankname);
            answer(c, BaitiaoBankNameActivity.class, new Intent().putExtra("bankInfo", bank));
            assertEquals(b[2], text(c, R.id.tv_bank_code));
        }
        // The second, different bank cleared the branch name with its number.
        assertEquals("", text(c, R.id.tv_sub_bank));
        click(c, R.id.tv_add);
        assertEquals("请选择开户支行|", toastText());
        QueryBranchBankInfoResponse branch = new QueryBranchBankInfoResponse();
        branch.setBranchBankName("中国工商银行上海分行营业部");
        branch.setBranchBankNumber("10231010001");
        click(c, R.id.rl_sub_bank);
        answer(c, BaitiaoSubBankActivity.class, new Intent().putExtra("subBank", branch));
        assertEquals("10231010001", text(c, R.id.tv_bank_code));
        click(c, R.id.rl_district);
        answer(c, BaitiaoBankAreaActivity.class, new Intent()
                .putExtra("province", area(new QueryBankAreaInfoResponse(), "B33", "浙江省"))
                .putExtra("city", area(new QueryBankAreaInfoResponse(), "B3301", "杭州市")));
        // Picking an area also clears the branch, as a different bank does.
        assertEquals("", text(c, R.id.tv_sub_bank));
        click(c, R.id.tv_add);
        assertEquals("请选择开户支行|", toastText());
    }

    @Test
    public void bankSearchListsMatchesOrShowsEmpty() {
        signIn(NEW);
        BaitiaoBankNameActivity b = start(BaitiaoBankNameActivity.class);
        click(b, R.id.tv_search);
        assertEquals("请输入银行名称进行搜索|", toastText());
        answered();
        // An empty search sends no request.
        assertTrue(server.requests(API + "queryBankInfo").isEmpty());
        type(b, R.id.et_name, "花旗");
        click(b, R.id.tv_search);
        waitFor(() -> shown(b, R.id.tv_empty));
        // No match shows the empty view and hides the list.
        assertFalse(shown(b, R.id.rv_bank));
        type(b, R.id.et_name, "中国");
        click(b, R.id.tv_search);
        waitFor(() -> shown(b, R.id.rv_bank));
        assertFalse(shown(b, R.id.tv_empty));
        assertEquals("选择银行|中国|搜索|中国工商银行|中国农业银行|中国银行|中国建设银行|", screen(b));
        row(b.getWindow().getDecorView(), R.id.rv_bank, "中国银行");
        // Tapping a bank finishes the screen with it as the bankInfo result.
        assertTrue(b.isFinishing());
        QueryBankInfoResponse bank = (QueryBankInfoResponse) shadowOf(b).getResultIntent().getSerializableExtra("bankInfo");
        // The code comes from the server's bank data, not from the screen.
        assertEquals("104", bank.getBankCode());
    }

    @Test
    public void bankAreaPicksProvinceThenCity() {
        signIn(NEW);
        BaitiaoBankAreaActivity provinces = start(BaitiaoBankAreaActivity.class);
        waitRows(provinces, R.id.rv_area);
        assertEquals("选择省|上海市|浙江省|广东省|", screen(provinces));
        row(provinces.getWindow().getDecorView(), R.id.rv_area, "广东省");
        // Tapping a province starts the same screen again for its cities.
        BaitiaoBankAreaActivity cities = open(provinces, BaitiaoBankAreaActivity.class);
        waitRows(cities, R.id.rv_area);
        assertEquals("B44", server.requests(API + "queryBankAreaInfo").get(1).get("provinceId"));
        // The first query has no provinceId and lists provinces; the second carries the tapped
        // province's id.
        assertNull(server.requests(API + "queryBankAreaInfo").get(0).get("provinceId"));
        assertEquals("广东省|深圳市|广州市|", screen(cities));
        row(cities.getWindow().getDecorView(), R.id.rv_area, "广州市");
        back(provinces, cities);
        // The province screen finishes once the city screen returns, with both levels in its
        // result.
        assertTrue(provinces.isFinishing());
        Intent result = shadowOf(provinces).getResultIntent();
        assertEquals("广东省", ((QueryBankAreaInfoResponse) result.getSerializableExtra("province")).getName());
        assertEquals("B4401", ((QueryBankAreaInfoResponse) result.getSerializableExtra("city")).getCode());

        server.state().getJSONArray("bankAreas").getJSONObject(0).remove("children");   // a province without cities
        BaitiaoBankAreaActivity again = start(BaitiaoBankAreaActivity.class);
        waitRows(again, R.id.rv_area);
        row(again.getWindow().getDecorView(), R.id.rv_area, "上海市");
        BaitiaoBankAreaActivity none = open(again, BaitiaoBankAreaActivity.class);
        waitFor(() -> "上海市".equals(text(none, R.id.tv_title)));
        // A province without cities shows its name as the title and an empty list.
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_area)).getAdapter().getItemCount());
    }

    // ---- J60, J61: holdings ----

    @Test
    public void holdingTypeAndShareholderList() {
        // Company type 0 makes the hub show the holding row.
        server.account(NEW).getJSONObject("registerInfo").put("companyType", 0);
        BaitiaoSignActivity hub = hub(NEW);
        click(hub, R.id.rl_control);
        BaitiaoSignControlTypeActivity t = open(hub, BaitiaoSignControlTypeActivity.class);
        click(t, R.id.tv_submit);
        assertEquals("请选择控股类型|", toastText());
        click(t, R.id.ll_company);
        assertTrue(shown(t, R.id.tv_company_choosed));
        assertFalse(shown(t, R.id.tv_person_choosed));
        click(t, R.id.tv_submit);
        IntentForResult listStart = startedForResult(t, BaitiaoSignControlListActivity.class);
        // Built through a controller so the test can pause and resume the list later; it is
        // registered in requestCodes by hand because open does not keep the controller.
        ActivityController<BaitiaoSignControlListActivity> list = Robolectric.buildActivity(BaitiaoSignControlListActivity.class, listStart.intent).setup();
        requestCodes.put(list.get(), listStart.requestCode);
        click(list.get(), R.id.tv_submit);
        assertEquals("请添加控股信息|", toastText());
        click(list.get(), R.id.tv_add_control);
        BaitiaoSignControlActivity one = open(BaitiaoSignControlActivity.class);
        // Started with index -1, the editor adds a new shareholder.
        assertEquals(-1, one.getIntent().getIntExtra("index", -1));
        type(one, R.id.et_company_name, "上海甲公司");
        type(one, R.id.et_org_code, "91310000MA1");
        click(one, R.id.rl_company_type);
        // Confirming the type dialog without a choice takes its first entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        click(one, R.id.tv_expire_date);
        // Finishing the date dialog without a choice takes today's date.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        click(one, R.id.tv_add);
        assertTrue(one.isFinishing());
        list.pause().resume(); // back on the list
        // Runs the work the list posted while resuming.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(list.get()).contains("上海甲公司|"));
        click(list.get(), R.id.tv_submit);
        back(t, list.get());
        // The type screen finishes as soon as the list returns.
        assertTrue(t.isFinishing());
        back(hub, t);
        assertEquals("公司控股", text(hub, R.id.tv_control));
        JSONObject draft = JSON.parseObject(draft(NEW));
        assertEquals("1", draft.getString("holdType"));
        assertEquals("1", draft.getJSONArray("sharesInfo").getJSONObject(0).getString("holdCertType"));
        assertEquals("上海甲公司", draft.getJSONArray("sharesInfo").getJSONObject(0).getString("holdName"));
        notLogged("91310000MA1");

        click(hub, R.id.rl_control);
        BaitiaoSignControlTypeActivity person = open(hub, BaitiaoSignControlTypeActivity.class);
        // Reopened, the type screen shows the choice already made.
        assertTrue(shown(person, R.id.tv_company_choosed));
        click(person, R.id.ll_person);
        click(person, R.id.tv_submit);
        // The person choice returns to the hub at once, without opening the shareholder list.
        back(hub, person);
        assertEquals("自持控股", text(hub, R.id.tv_control));
    }

    @Test
    public void shareholderChecksAndEditInPlace() {
        signIn(NEW);
        RxSPTool.putJSONCache(app, "registerInfo_" + NEW, "{\"holdType\":\"1\",\"sharesInfo\":[{\"holdName\":\"乙公司\",\"holdCertType\":\"1\","
                + "\"holdCertNo\":\"91330000X\",\"holdCertExpireDate\":\"2030-06-30\"}]}");
        BaitiaoSignControlListActivity list = start(BaitiaoSignControlListActivity.class);
        row(list.getWindow().getDecorView(), R.id.rv_control_list, "乙公司");
        BaitiaoSignControlActivity edit = open(list, BaitiaoSignControlActivity.class);
        // Tapping a row opens the editor with that row's index.
        assertEquals(0, edit.getIntent().getIntExtra("index", -1));
        assertEquals("乙公司", text(edit, R.id.et_company_name));
        assertEquals("营业执照", text(edit, R.id.tv_type));
        assertEquals("2030-06-30", text(edit, R.id.tv_expire_date));
        type(edit, R.id.et_company_name, "乙控股公司");
        click(edit, R.id.tv_add);
        assertTrue(edit.isFinishing());
        JSONArray shares = JSON.parseObject(draft(NEW)).getJSONArray("sharesInfo");
        // Saving an edited shareholder replaces it in place instead of adding one.
        assertEquals(1, shares.size());
        assertEquals("乙控股公司", shares.getJSONObject(0).getString("holdName"));

        // Started directly, without an index, the editor adds a new shareholder.
        BaitiaoSignControlActivity add = start(BaitiaoSignControlActivity.class);
        click(add, R.id.tv_add);
        assertEquals("请填写名称|", toastText());
        type(add, R.id.et_company_name, "丙公司");
        click(add, R.id.tv_add);
        assertEquals("请选择证件类型|", toastText());
        click(add, R.id.rl_company_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("营业执照", text(add, R.id.tv_type));
        click(add, R.id.tv_add);
        assertEquals("请填写证件号码|", toastText());
        type(add, R.id.et_org_code, "91440000Y");
        click(add, R.id.tv_add);
        assertEquals("请选择证件有效期|", toastText());
        click(add, R.id.tv_expire_date);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(add, R.id.tv_expire_date));
        click(add, R.id.tv_add);
        // The new shareholder is appended after the edited one.
        assertEquals(2, JSON.parseObject(draft(NEW)).getJSONArray("sharesInfo").size());
    }

    // ---- J62: industry ----

    @Test
    public void industryFromThreeCategoryLevelsWithItsQualifications() {
        BaitiaoSignActivity hub = hub(NEW);
        click(hub, R.id.rl_industry);
        BaitiaoSignIndustryActivity ind = open(hub, BaitiaoSignIndustryActivity.class);
        click(ind, R.id.tv_add);
        assertEquals("请选择行业|", toastText());
        click(ind, R.id.rl_category);
        BaitiaoCategoryActivity one = open(ind, BaitiaoCategoryActivity.class);
        waitRows(one, R.id.rv_area);
        assertEquals("请选择|数码家电|教育培训|", screen(one));
        row(one.getWindow().getDecorView(), R.id.rv_area, "数码家电");
        BaitiaoCategoryActivity two = open(one, BaitiaoCategoryActivity.class);
        waitRows(two, R.id.rv_area);
        assertEquals("数码家电|手机通讯|大家电|", screen(two));
        row(two.getWindow().getDecorView(), R.id.rv_area, "大家电");
        BaitiaoCategoryActivity three = open(two, BaitiaoCategoryActivity.class);
        waitRows(three, R.id.rv_area);
        row(three.getWindow().getDecorView(), R.id.rv_area, "空调");
        back(two, three);
        back(one, two);
        back(ind, one);
        // The first query has no parameters; each later one carries the next level number and the
        // id of the row picked one level up.
        assertEquals("[{}, {nextType=2, pid=1}, {nextType=3, pid=12}]", server.requests(API + "queryCategoryInfo").toString());
        assertEquals("数码家电-大家电-空调", text(ind, R.id.tv_category));
        // The slots show the third level's qualifications in order.
        assertTrue(screen(ind).contains("营业执照|3C认证|品牌授权书|"));
        click(ind, R.id.tv_add);
        assertEquals("请上传营业执照|", toastText());
        for (int slot : new int[]{R.id.rl_industry_image_1, R.id.rl_industry_image_2, R.id.rl_industry_image_3}) {
            click(ind, slot);
            upload(ind, "http://127.0.0.1/img/q" + slot + ".png");
        }
        click(ind, R.id.tv_add);
        back(hub, ind);
        JSONObject category = JSON.parseObject(draft(NEW)).getJSONObject("categoryInfo");
        assertEquals("C121", category.getString("thirdCategoryCode"));
        assertEquals("3C认证", category.getJSONArray("imageList").getJSONObject(1).getString("name"));
        assertTrue(category.getJSONArray("imageList").getJSONObject(2).getString("url").endsWith(".png"));
    }

    private static QueryCategoryInfoResponse category(String code, String name, String... qualifications) {
        QueryCategoryInfoResponse c = area(new QueryCategoryInfoResponse(), code, name);
        // The qualifications decide how many upload slots the industry screen shows, up to three.
        c.setQualificationList(Arrays.asList(qualifications));
        return c;
    }

    /** The category picker answering with its three levels. */
    private void pickCategory(Activity industry, QueryCategoryInfoResponse third) {
        click(industry, R.id.rl_category);
        // The picker answers with all three levels at once under categoryOne, categoryTwo and
        // categoryThree.
        answer(industry, BaitiaoCategoryActivity.class, new Intent().putExtra("categoryOne", category("C1", "数码家电"))
                .putExtra("categoryTwo", category("C11", "手机通讯")).putExtra("categoryThree", third));
    }

    @Test
    public void anotherThirdLevelRebuildsTheQualificationSlots() {
        signIn(FULL);
        RxSPTool.putJSONCache(app, "registerInfo_" + FULL, server.account(FULL).getJSONObject("registerInfo").toJSONString());
        BaitiaoSignIndustryActivity ind = start(BaitiaoSignIndustryActivity.class);
        assertEquals("数码家电-手机通讯-手机", text(ind, R.id.tv_category));
        assertEquals("营业执照", text(ind, R.id.tv_industry_image_title_1));
        assertEquals("已上传", text(ind, R.id.tv_industry_image_1));
        assertFalse(shown(ind, R.id.rl_industry_image_2));
        // the same third level keeps the slots and their photos
        pickCategory(ind, category("C111", "手机", "营业执照", "品牌授权书"));
        assertEquals("已上传", text(ind, R.id.tv_industry_image_1));
        assertFalse(shown(ind, R.id.rl_industry_image_2));
        // another one: its qualifications, up to three, without photos
        pickCategory(ind, category("C112", "手机配件", "营业执照", "品牌授权书", "3C认证", "进口报关单"));
        assertEquals("数码家电-手机通讯-手机配件", text(ind, R.id.tv_category));
        assertEquals("", text(ind, R.id.tv_industry_image_1));
        assertTrue(shown(ind, R.id.rl_industry_image_3));
        assertEquals("3C认证", text(ind, R.id.tv_industry_image_title_3));
        pickCategory(ind, category("C113", "智能手表", "营业执照"));
        // One qualification leaves a single slot.
        assertTrue(shown(ind, R.id.rl_industry_image_1));
        assertFalse(shown(ind, R.id.rl_industry_image_2));
        click(ind, R.id.tv_add);
        assertEquals("请上传营业执照|", toastText());
        pickCategory(ind, category("C114", "手机回收"));
        // A category with no qualifications shows no slots, and the screen saves without any
        // photo.
        assertFalse(shown(ind, R.id.rl_industry_image_1));
        click(ind, R.id.tv_add);
        assertTrue(ind.isFinishing());
        // The saved image list is then empty.
        assertEquals("[]", JSON.parseObject(draft(FULL)).getJSONObject("categoryInfo").getJSONArray("imageList").toString());
        notLogged("31001234567890", "chenming@example.com");
    }

    // ---- J63: sign records ----

    @Test
    public void signRecordsOpenTheRealNamePageTheApplicationAndItsContract() {
        signIn(FULL);
        BaitiaoSignRecordActivity rec = start(BaitiaoSignRecordActivity.class); // Mine row type 6 sends no extras
        assertEquals("白条签约记录", text(rec, R.id.tv_title));
        // An array because the lambda can only change a final local's contents, not reassign the
        // local.
        Intent[] web = new Intent[1];
        waitFor(() -> {
            click(rec, R.id.rl_real_name_auth); // nothing opens until queryRealUrl has answered
            return (web[0] = nextStarted()) != null;
        });
        WebViewTwoActivity.WebViewData page = (WebViewTwoActivity.WebViewData) web[0].getSerializableExtra("data");
        assertEquals(WebViewTwoActivity.class.getName(), web[0].getComponent().getClassName());
        assertTrue(page.getUrl().endsWith("/web.html?page=realname&mobile=" + FULL));
        assertEquals("实名认证", page.getTitle());

        click(rec, R.id.rl_sign_info);
        BaitiaoSignInfoActivity info = open(BaitiaoSignInfoActivity.class);
        // Waits until the application query has filled the screen.
        waitFor(() -> !text(info, R.id.tv_business_code).isEmpty());
        assertEquals("2026-06-01", text(info, R.id.tv_end_time));
        // Province, city, district and street are joined with no separator.
        assertEquals("上海市上海市浦东新区世纪大道100号", text(info, R.id.tv_company_address));
        assertEquals("王店长", text(info, R.id.tv_shop_name));
        assertEquals("pd@example.com", text(info, R.id.tv_shop_contact_email));
        click(info, R.id.tv_agreement);
        Intent contract = nextStarted();
        assertTrue(((WebViewTwoActivity.WebViewData) contract.getSerializableExtra("data")).getUrl().endsWith("/web.html?page=contract"));
    }

    @Test
    public void unsignedMerchantHasNoApplicationToShow() {
        signIn(NEW);
        BaitiaoSignInfoActivity info = start(BaitiaoSignInfoActivity.class);
        waitFor(() -> toastText() != null);
        assertEquals("白条签约尚未完成|", toastText());
        // After the refusal the screen's fields stay empty.
        assertEquals("", text(info, R.id.tv_business_name));
    }
}
