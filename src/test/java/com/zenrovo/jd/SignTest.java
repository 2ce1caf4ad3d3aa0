/*
 * Drives the merchant sign-up wizard in SignActivity under Robolectric against the test server. It
 * covers the draft kept while filling the form, the sign-again path that loads an earlier
 * application, step one's ordered checks, step two's store list and the registration request, and
 * step three's result screen. The wizard keeps one draft per mobile through RxSPTool under
 * "signBusinessInfo_" plus the mobile, so tests that seed a draft call keepDraft before wizard.
 * Screens the wizard opens for a result (area picker, photo upload, store editor) are started here
 * from the recorded intent, and their result is handed back with callOnActivityResult, so every
 * tap that opens one must be followed by its helper before the next started intent is read.
 */
package com.zenrovo.jd;

import static com.zenrovo.jd.StoreTest.answer;
import static com.zenrovo.jd.StoreTest.fillStore;
import static com.zenrovo.jd.StoreTest.row;
import static com.zenrovo.jd.StoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.activity.AddShopActivity;
import com.zenrovo.jd.activity.ChooseAreaActivity;
import com.zenrovo.jd.activity.SignActivity;
import com.zenrovo.jd.activity.SignUploadImgActivity;
import com.zenrovo.jd.activity.StoreListActivity;
import com.zenrovo.jd.fragment.SignStepOneFragment;
import com.zenrovo.jd.fragment.SignStepThreeFragment;
import com.zenrovo.jd.fragment.SignStepTwoFragment;
import com.zenrovo.jd.model.response.AreaListResponse;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J46, J47, J49 and J50: the merchant sign-up wizard, its draft, step one's checks, the stores and the registration, the result. */
public class SignTest extends JobTestBase {

    /**
     * Request paths used to look up what the test server recorded for the registration and for
     * each area query.
     */
    static final String REGISTER = "/api/api/app/merchant/register", AREAS = "/api/api/app/merchant/areaList";

    /**
     * Signs in as the given mobile, then starts the wizard with the "type" extra; the tests pass 1
     * for a fresh application and 2 for signing again, which loads the account's earlier
     * application.
     */
    private SignActivity wizard(String mobile, int type) {
        signIn(mobile);
        return start(SignActivity.class, new Intent(app, SignActivity.class).putExtra("type", type));
    }

    /** The built view of one step. */
    private static View step(SignActivity a, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of the class that has one; a step not yet shown
        // has no view and ends in an AssertionError, so callers ask only after moving to that
        // step.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " not built");
    }

    private static void tap(View page, int id) {
        click(page.findViewById(id));
    }

    private static void type(View page, int id, String text) {
        type((EditText) page.findViewById(id), text);
    }

    private static String title(SignActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String value(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * After a registration the tests expect this to read back as an empty string.
     */
    private String draft(String mobile) {
        return RxSPTool.readJSONCache(app, "signBusinessInfo_" + mobile);
    }

    /** A step-one draft that passes its checks, as step one keeps it: "0" individual (private account), "1" company (public). */
    private void keepDraft(String mobile, String companyType) {
        // The true argument keeps insertion order, so the cached JSON lists the keys as they are
        // put.
        JSONObject d = new JSONObject(true);
        d.put("companyType", companyType);
        d.put("agentNo", "AG001");
        d.put("agentName", "华东服务商");
        d.put("userName", "陈明");
        d.put("userMobile", "13800138000");
        d.put("userEMail", "chen@example.com");
        d.put("userAddress", "上海市浦东新区世纪大道100号");
        d.put("businessName", "上海明远数码有限公司");
        d.put("businessRegion", "上海市/上海市/浦东新区");
        d.put("legalPersonName", "陈明");
        d.put("legalPersonUserCode", "310115198801011234");
        // Merchant type "0" puts the required bank details under the "private" keys and leaves the
        // plain keys, the optional public block, unset; any other type fills the plain keys. For
        // "0" the first key is "privateBankCode", for "1" it is "bankCode".
        String p = companyType.equals("0") ? "private" : "";
        d.put(p.isEmpty() ? "bankCode" : "privateBankCode", "6222020000000001");
        d.put(p.isEmpty() ? "openAccBank" : "privateOpenAccBank", "招商银行");
        d.put(p.isEmpty() ? "openAccBarnchBank" : "privateOpenAccBarnchBank", "招商银行浦东支行");
        d.put(p.isEmpty() ? "bankReserveMobile" : "privateBankReserveMobile", "13800138000");
        // The six photo keys are written with the exact spelling step one reads back, each
        // pointing at a file on the local test host.
        for (String k : new String[]{"businessLicenseImage", "openAccountImage", "legalOersonIDCardAImage", "legalOersonIDCardBImage",
                "legalBankCardUrl", "holdingLegalIDCardUrl"}) {
            d.put(k, "http://127.0.0.1/files/" + k + ".jpg");
        }
        RxSPTool.putJSONCache(app, "signBusinessInfo_" + mobile, d.toJSONString());
    }

    /**
     * Carries only a name, enough for step one to show the picked region when passed back as the
     * picker's result.
     */
    private static AreaListResponse area(String name) {
        AreaListResponse a = new AreaListResponse();
        a.setName(name);
        return a;
    }

    // ---------------------------------------------------------------- J46

    @Test
    public void wizardKeepsTheDraftWhenLeftAndOpenedAgain() {
        // A fresh application opens on step one, titled with the form's heading.
        SignActivity first = wizard("13800138000", 1);
        assertEquals("填写商户资料", title(first));
        View one = step(first, SignStepOneFragment.class);
        tap(one, R.id.rl_type);
        answer(R.id.tv_cancel);                                        // 企业商户
        type(one, R.id.et_contact_name, "陈明");
        // Backing out with unsubmitted data asks for confirmation; answer returns the dialog's
        // texts each followed by "|", hence the bar closing the expected message.
        first.onBackPressed();
        assertTrue(answer(R.id.tv_ok).startsWith("您的资料还未提交，是否确认退出？|"));
        assertTrue(first.isFinishing());

        // Reopening for the same mobile reads the draft written while typing, so the chosen type,
        // the typed name and the type-dependent photo title all come back.
        SignActivity again = wizard("13800138000", 1);
        View page = step(again, SignStepOneFragment.class);
        assertEquals("企业商户", ((TextView) page.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("陈明", ((TextView) page.findViewById(R.id.et_contact_name)).getText().toString());
        assertEquals("法人身份证照片", ((TextView) page.findViewById(R.id.tv_boss_idcard_image_title)).getText().toString());
    }

    @Test
    public void signAgainLoadsTheRejectedApplicationAndShowsWhy() {
        // This account's earlier application is fetched asynchronously, so the test waits until
        // the business name appears before reading the other fields.
        SignActivity again = wizard("13900139000", 2);
        View one = step(again, SignStepOneFragment.class);
        waitFor(() -> ((TextView) one.findViewById(R.id.et_business_name)).getText().toString().equals("深圳晓林电器商行"));
        assertEquals("广东省/深圳市/南山区", ((TextView) one.findViewById(R.id.tv_business_district)).getText().toString());
        assertEquals("华南服务商", ((TextView) one.findViewById(R.id.tv_agent)).getText().toString());
        // A rejection reason exists, so its banner is shown and opens a dialog with the reason.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_reject).getVisibility());
        click(again, R.id.tv_reject);
        assertTrue(answer(R.id.tv_ok).contains("开户许可证未上传，请补充后重新提交|"));
        assertTrue(draft("13900139000").contains("深圳晓林电器商行"));      // the loaded application becomes the draft
        assertEquals("长期", value(one, R.id.tv_business_expire_type));   // the licence's validity as loaded, then as picked
        tap(one, R.id.rl_business_expire_type);
        answer(R.id.tv_ok);                                            // 短期
        assertEquals("短期", value(one, R.id.tv_business_expire_type));
        tap(one, R.id.rl_business_expire_time);
        // Finishing the date picker without moving it keeps today, which is why the expected value
        // is today's date in yyyy-MM-dd.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), value(one, R.id.tv_business_expire_time));
        // The loaded application lacks the account licence photo, so the step-one checks stop
        // there and the title stays on step one.
        tap(one, R.id.tv_next);
        assertEquals("请上传开户许可证照片", toast());
        assertEquals("填写商户资料", title(again));
    }

    @Test
    public void signAgainTakesTheFormWhenTheApplicationCannotBeLoaded() {
        signIn("13900139000");
        // Overwriting the stored authorization makes the application query fail; the form must
        // still open empty and save what is typed.
        RxSPTool.putString(app, "authorization", "expired");           // the query fails: the session has ended
        SignActivity a = start(SignActivity.class, new Intent(app, SignActivity.class).putExtra("type", 2));
        answered();
        type(step(a, SignStepOneFragment.class), R.id.et_contact_name, "林晓");
        assertEquals("林晓", JSON.parseObject(draft("13900139000")).getString("userName"));

        // This second account has no application at all, the other way the query can come back
        // without data.
        server.account("13700137000").remove("profile");               // the query answers without an application
        SignActivity b = wizard("13700137000", 2);
        answered();
        type(step(b, SignStepOneFragment.class), R.id.et_contact_name, "王强");
        assertEquals("王强", JSON.parseObject(draft("13700137000")).getString("userName"));
    }

    // ---------------------------------------------------------------- J47

    /** Walks ChooseAreaActivity's three levels from the screen that asked, answering it as the picker does. */
    private void chooseArea(Activity from, int... picks) {
        // Holds the three for-result intents: the caller's request to open level one, then the one
        // each level sends when a row is picked. The levels are kept so results can be passed back
        // later in reverse order.
        ShadowActivity.IntentForResult[] asks = {shadowOf(from).getNextStartedActivityForResult(), null, null};
        ChooseAreaActivity[] levels = new ChooseAreaActivity[3];
        for (int l = 0; l < 3; l++) {
            ChooseAreaActivity a = levels[l] = start(ChooseAreaActivity.class, asks[l].intent);
            RecyclerView rv = a.findViewById(R.id.rv_area);
            // Each level's rows come from an area request, so the list is empty until the server
            // answers.
            waitFor(() -> rv.getAdapter().getItemCount() > 0);
            assertEquals(l < 2 ? View.VISIBLE : View.GONE, row(rv, 0).findViewById(R.id.iv_btn).getVisibility()); // levels 1-2 lead on
            // picks gives the row index chosen at each level, e.g. 2, 0, 0 for province, city and
            // district.
            row(rv, picks[l]).performClick();
            if (l < 2) asks[l + 1] = shadowOf(a).getNextStartedActivityForResult();
        }
        // Results flow back from the deepest level: level three's result goes to level two, level
        // two's to level one, and each receiving level then finishes, before level one's result
        // reaches the caller.
        for (int l = 1; l >= 0; l--) {
            shadowOf(levels[l]).callOnActivityResult(asks[l + 1].requestCode, Activity.RESULT_OK, shadowOf(levels[l + 1]).getResultIntent());
            assertTrue(levels[l].isFinishing());
        }
        shadowOf(from).callOnActivityResult(asks[0].requestCode, Activity.RESULT_OK, shadowOf(levels[0]).getResultIntent());
    }

    /** Answers the upload screen step one opened, as SignUploadImgActivity returns. */
    private static Intent upload(Activity a, String url1, String url2) {
        // The tap must have opened the upload screen; its result carries url_1 and url_2, and the
        // request intent is returned so the caller can check the "type" extra it was opened with.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SignUploadImgActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(a).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().putExtra("url_1", url1).putExtra("url_2", url2));
        return asked.intent;
    }
    @Test
    public void stepOneTakesAnIndividualMerchantsDetails() {
        SignActivity a = wizard("13900139000", 1);
        View one = step(a, SignStepOneFragment.class);
        tap(one, R.id.rl_type);
        answer(R.id.tv_ok);                                            // 个体商户
        assertEquals("个体商户", ((TextView) one.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("对私经营者银行卡信息（必填）", ((TextView) one.findViewById(R.id.ll_boss_bankcard_private_title)).getText().toString());
        tap(one, R.id.rl_agent);
        // The project list is loaded into a dialog, so the test waits until the dialog shows and
        // holds its list.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView agents = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals("直营|", JobTestBase.allText(row(agents, 2)));
        row(agents, 2).performClick();
        assertEquals("直营", ((TextView) one.findViewById(R.id.tv_agent)).getText().toString());
        // A null entry inserted at the head of the server's list shifts every project down one
        // row, so row 3 now holds the entry picked before; the name shown must not change.
        server.state().getJSONArray("agents").add(0, null);            // an empty entry while a project is chosen
        tap(one, R.id.rl_agent);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 3).performClick();
        assertEquals("直营", ((TextView) one.findViewById(R.id.tv_agent)).getText().toString());
        type(one, R.id.et_contact_name, "林晓");
        type(one, R.id.et_contact_mobile, "13900139000");
        type(one, R.id.et_contact_email, "linxiao@example.com");
        type(one, R.id.et_contact_address, "深圳市南山区科技园1号");
        type(one, R.id.et_business_name, "林晓便利店");
        tap(one, R.id.rl_business_district);
        chooseArea(a, 2, 0, 0);                                        // 广东省 / 深圳市 / 南山区
        assertEquals("广东省/深圳市/南山区", ((TextView) one.findViewById(R.id.tv_business_district)).getText().toString());
        // Request 0 is the province list; requests 1 and 2 ask for cities and districts, each
        // naming the level and the parent picked above it.
        Map<String, String> cities = server.requests(AREAS).get(1), districts = server.requests(AREAS).get(2);
        assertEquals("2|广东省|3|深圳市", cities.get("level") + "|" + cities.get("parentName") + "|" + districts.get("level") + "|" + districts.get("parentName"));

        tap(one, R.id.rl_other_payment);
        answer(R.id.tv_ok);                                            // 结算至对公账号 hides the private block
        assertEquals(View.GONE, one.findViewById(R.id.ll_boss_bankcard_private).getVisibility());
        tap(one, R.id.rl_other_payment);
        answer(R.id.tv_cancel);                                        // 结算至对私账户
        assertEquals(View.VISIBLE, one.findViewById(R.id.ll_boss_bankcard_private).getVisibility());
        type(one, R.id.et_boss_bankcard_no_private, "6222020000000002");
        type(one, R.id.et_boss_bankcard_bank_name_private, "中国银行");
        type(one, R.id.et_boss_bankcard_bank_detail_private, "中国银行南山支行");
        type(one, R.id.et_boss_bankcard_mobile_private, "13900139000");
        // slots and types pair by index: each photo slot opens the upload screen with its type
        // number. Only index 2, the ID card, receives a second URL, for the back side.
        int[] slots = {R.id.rl_licence_image, R.id.rl_account_licence_image, R.id.rl_boss_idcard_image, R.id.rl_boss_bankcard_image,
                R.id.rl_boss_with_idcard_image};
        int[] types = {1, 2, 3, 7, 8};
        for (int i = 0; i < slots.length; i++) {
            tap(one, slots[i]);
            Intent asked = upload(a, "http://127.0.0.1/files/d" + types[i] + ".jpg", i == 2 ? "http://127.0.0.1/files/d3b.jpg" : "");
            assertEquals(types[i], asked.getIntExtra("type", 0));
        }
        // The ID card slot reads as uploaded once both sides came back.
        assertEquals("已上传", ((TextView) one.findViewById(R.id.tv_boss_idcard_image)).getText().toString());
        tap(one, R.id.tv_next);
        assertEquals("添加门店", title(a));
        JSONObject kept = JSON.parseObject(draft("13900139000"));
        // The draft keeps type "0", the code of the project in row 2, the private settlement
        // choice as "1" and the back-side photo from url_2.
        assertEquals("0|AG003|1|http://127.0.0.1/files/d3b.jpg", kept.getString("companyType") + "|" + kept.getString("agentNo") + "|"
                + kept.getString("otherPayeeSettleType") + "|" + kept.getString("legalOersonIDCardBImage"));
    }

    @Test
    public void stepOneChecksInOrderByMerchantType() {
        SignActivity a = wizard("13900139000", 1);
        View one = step(a, SignStepOneFragment.class);
        // fill[k] fixes the problem named by messages[k] and exposes messages[k+1]. Some entries
        // first type a value that is present but malformed (a 10-digit mobile, an e-mail without a
        // dot) to reach the format message before typing the valid one.
        Runnable[] fill = {
                () -> {
                    tap(one, R.id.rl_type);
                    answer(R.id.tv_ok);                                // 个体商户
                },
                () -> {
                    tap(one, R.id.rl_agent);
                    waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
                    row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
                },
                () -> type(one, R.id.et_contact_name, "林晓"),
                () -> type(one, R.id.et_contact_mobile, "1390013900"),
                () -> type(one, R.id.et_contact_mobile, "13900139000"),
                () -> type(one, R.id.et_contact_email, "linxiao@example"),
                () -> type(one, R.id.et_contact_email, "linxiao@example.com"),
                () -> type(one, R.id.et_contact_address, "科技园1号"),
                () -> type(one, R.id.et_business_name, "林晓便利店"),
                () -> {
                    tap(one, R.id.rl_business_district);
                    StoreTest.reply(a, Activity.RESULT_OK, new Intent().putExtra("province", area("广东省")).putExtra("city", area("深圳市"))
                            .putExtra("district", area("南山区")));
                },
                () -> type(one, R.id.et_boss_bankcard_no_private, "6222020000000002"),
                () -> type(one, R.id.et_boss_bankcard_bank_name_private, "中国银行"),
                () -> type(one, R.id.et_boss_bankcard_bank_detail_private, "中国银行南山支行"),
                () -> type(one, R.id.et_boss_bankcard_mobile_private, "1390013900"),
                () -> type(one, R.id.et_boss_bankcard_mobile_private, "13900139000"),
                () -> photo(a, one, R.id.rl_licence_image, "u", ""),
                () -> photo(a, one, R.id.rl_account_licence_image, "u", ""),
                () -> photo(a, one, R.id.rl_boss_idcard_image, "u", ""),
                () -> photo(a, one, R.id.rl_boss_idcard_image, "", "u"),
                () -> photo(a, one, R.id.rl_boss_bankcard_image, "u", ""),
                () -> {
                    // Switching to a company while the individual's hand-held photo is still
                    // missing moves the required checks to the public bank block, so that photo is
                    // no longer asked for.
                    tap(one, R.id.rl_type);
                    answer(R.id.tv_cancel);                            // 企业商户: now the public block is the required one
                },
                () -> type(one, R.id.et_boss_bankcard_no_public, "31001234567890"),
                () -> type(one, R.id.et_boss_bankcard_bank_name_public, "招商银行"),
                () -> type(one, R.id.et_boss_bankcard_bank_detail_public, "招商银行南山支行"),
                () -> type(one, R.id.et_boss_bankcard_mobile_public, "139001390"),
                () -> type(one, R.id.et_boss_bankcard_mobile_public, "13900139000")};
        String[] messages = {"请选择商户类型", "请选择所属项目", "请输入联系人姓名", "请输入联系人手机号", "联系人手机号必须为11位", "请输入联系人邮箱",
                "联系人邮箱格式错误", "请输入联系人地址", "请输入商户主体全称", "请选择商户所属区域", "请输入对私银行卡号", "请输入对私开户银行",
                "请输入对私开户支行", "请输入对私银行预留手机号", "对私银行预留手机号必须为11位", "请上传营业执照扫描件", "请上传开户许可证照片",
                "请上传经营者身份证正面照", "请上传经营者身份证反面照", "请上传经营者银行卡照片", "请上传经营者手持身份证照片", "请输入对公银行卡号",
                "请输入对公开户银行", "请输入对公开户支行", "请输入对公银行预留手机号", "对公银行预留手机号必须为11位", "请上传法人手持身份证照片"};
        // Pass 0 taps next on an empty form; each later pass first applies the previous fill, so
        // the 27 messages must come out in exactly this order.
        for (int i = 0; i < messages.length; i++) {
            if (i > 0) fill[i - 1].run();
            tap(one, R.id.tv_next);
            assertEquals(messages[i], toast());
        }
        assertEquals("填写商户资料", title(a));
        // The legal person's hand-held photo is the last missing item for a company; the private
        // block stays filled, which is what lets next go through.
        photo(a, one, R.id.rl_boss_with_idcard_image, "u", "");
        tap(one, R.id.tv_next);                                        // the private block, optional now, is complete
        assertEquals("添加门店", title(a));
    }

    /**
     * Non-empty arguments become fixed local URLs and empty ones stay empty, so the two sides of
     * the ID card can be supplied in separate taps.
     */
    private static void photo(Activity a, View page, int slot, String url1, String url2) {
        tap(page, slot);
        upload(a, url1.isEmpty() ? "" : "http://127.0.0.1/files/p.jpg", url2.isEmpty() ? "" : "http://127.0.0.1/files/p2.jpg");
    }

    @Test
    public void halfFilledOptionalBankBlockAsksToCompleteOrClear() {
        // Type "0" fills the required private block and leaves the optional public block empty;
        // typing only its mobile makes that block half filled.
        keepDraft("13800138000", "0");
        SignActivity a = wizard("13800138000", 1);
        View one = step(a, SignStepOneFragment.class);
        type(one, R.id.et_boss_bankcard_mobile_public, "1380013800");
        tap(one, R.id.tv_next);
        // A half-filled optional block is still checked for format before the complete-or-clear
        // question.
        assertEquals("对公银行预留手机号必须为11位", toast());
        type(one, R.id.et_boss_bankcard_mobile_public, "13800138000");
        tap(one, R.id.tv_next);
        // tv_ok here is 补充, which keeps the form open; the message lists the dialog's texts
        // followed by its two buttons.
        assertEquals("由于对公选填信息存在已填写部分，您可以选择补全对公选填信息或删除已填对公选填信息再提交|删除|补充|", answer(R.id.tv_ok));
        assertEquals("填写商户资料", title(a));                           // 补充: stays to complete it
        tap(one, R.id.tv_next);
        answer(R.id.tv_cancel);                                        // 删除: clears the block and goes on
        assertEquals("添加门店", title(a));
        assertEquals("", ((TextView) one.findViewById(R.id.et_boss_bankcard_mobile_public)).getText().toString());
        // Deleting empties both the field and the draft's public mobile.
        assertEquals("", JSON.parseObject(draft("13800138000")).getString("bankReserveMobile"));
    }

    // ---------------------------------------------------------------- J49, J50

    /** Adds a store in step two through AddShopActivity (addType 1), which keeps it in the draft. */
    private void addStore(SignActivity a, View two, String name, String mobile) {
        // The store editor saves the store in the draft itself, so only its result code is passed
        // back and the data intent is null.
        tap(two, R.id.ll_add_shop);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        AddShopActivity shop = start(AddShopActivity.class, asked.intent);
        assertEquals("提交门店信息", text(shop, R.id.tvTitle));
        fillStore(shop, name, mobile, "http://127.0.0.1/files/door.jpg");
        click(shop, R.id.tv_save);
        assertTrue(shop.isFinishing());
        shadowOf(a).callOnActivityResult(asked.requestCode, shadowOf(shop).getResultCode(), null);
    }

    @Test
    public void stepTwoTakesTheStoresAndRegistersACompany() {
        // A complete company draft passes step one with one tap of next.
        keepDraft("13900139000", "1");
        SignActivity a = wizard("13900139000", 1);
        tap(step(a, SignStepOneFragment.class), R.id.tv_next);
        View two = step(a, SignStepTwoFragment.class);
        tap(two, R.id.tv_submit);
        // Submitting with no store is refused before any request is sent.
        assertEquals("请至少添加一个门店", toast());
        addStore(a, two, "南山店", "13900139000");
        addStore(a, two, "临时店", "13900136666");
        addStore(a, two, "福田店", "13900135555");
        RecyclerView shops = two.findViewById(R.id.rv_shop_list);
        row(shops, 1).performClick();                                  // a store of the draft opens by its index; 删除 drops it
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        AddShopActivity shop = start(AddShopActivity.class, asked.intent);
        assertEquals("临时店", text(shop, R.id.et_shop_name));
        click(shop, R.id.tv_delete);
        answer(R.id.tv_ok);
        shadowOf(a).callOnActivityResult(asked.requestCode, shadowOf(shop).getResultCode(), null);
        // After the second store is deleted, the former third store moves up to index 1.
        assertEquals("福田店|", JobTestBase.allText(row(shops, 1)));

        // Going back to step one and forward again keeps the two stores; the changed address must
        // appear in the registration.
        tap(two, R.id.tv_pre);                                         // back to step one to change a detail; the stores stay
        View one = step(a, SignStepOneFragment.class);
        type(one, R.id.et_contact_address, "上海市徐汇区漕溪北路88号");
        tap(one, R.id.tv_next);
        tap(step(a, SignStepTwoFragment.class), R.id.tv_submit);
        waitFor(() -> title(a).equals("提交结果"));
        // The first store travels in top-level fields, its region joined by dashes, and every
        // other store goes as a JSON array under "shops"; the draft's "shopsList" key is not sent.
        Map<String, String> sent = server.requests(REGISTER).get(0);
        assertEquals("1|南山店|浙江省-杭州市-滨江区|上海市徐汇区漕溪北路88号|6222020000000001",
                sent.get("companyType") + "|" + sent.get("shopName") + "|" + sent.get("belongsRegion") + "|" + sent.get("userAddress") + "|" + sent.get("bankCode"));
        JSONArray rest = JSON.parseArray(sent.get("shops"));
        assertEquals(1, rest.size());
        assertEquals("福田店", rest.getJSONObject(0).getString("shopName"));
        assertTrue(!sent.containsKey("shopsList"));
        assertEquals("", draft("13900139000"));                         // the draft is cleared after the registration
        // The server creates one store per submitted store, with the first one's login name being
        // its contact mobile.
        JSONArray stores = server.account("13900139000").getJSONArray("stores");
        assertEquals(2, stores.size());                                // the stores and their accounts are created
        assertEquals("330108|13900139000", stores.getJSONObject(0).getString("countryCode") + "|" + stores.getJSONObject(0).getString("username"));

        // With the draft cleared, a new wizard opens empty.
        SignActivity again = wizard("13900139000", 1);
        assertEquals("", ((TextView) step(again, SignStepOneFragment.class).findViewById(R.id.et_business_name)).getText().toString());

        // The Mine tab's first row shows the application under review, and its store list shows
        // both new stores, each under review.
        View mine = mine("13900139000");                               // the Mine tab now tells the review and leads to the new stores
        assertEquals("商户资料|审核中|", JobTestBase.allText(row(mine.findViewById(R.id.rv_list), 0)));
        StoreListActivity list = start(StoreListActivity.class, open(mine, "门店管理"));
        RecyclerView rv = list.findViewById(R.id.rv_shop_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("福田店|审核中|", JobTestBase.allText(row(rv, 1)));
    }

    @Test
    public void clearingAHalfFilledBankBlockStillWantsAStore() {
        keepDraft("13900139000", "0");
        // Adds a public mobile to a draft of type "0", whose public keys are otherwise unset, so
        // the optional block is half filled from the start.
        JSONObject d = JSON.parseObject(draft("13900139000"));
        d.put("bankReserveMobile", "13900139000");                     // the optional public block only half filled
        RxSPTool.putJSONCache(app, "signBusinessInfo_13900139000", d.toJSONString());
        SignActivity a = wizard("13900139000", 1);
        tap(step(a, SignStepOneFragment.class), R.id.tv_next);
        answer(R.id.tv_cancel);                                        // 删除 on step one (no field has focus: the draft keeps the block)
        View two = step(a, SignStepTwoFragment.class);
        tap(two, R.id.tv_submit);
        // Step two repeats the half-filled check before submitting; after 删除 it still refuses to
        // go on without a store.
        assertTrue(answer(R.id.tv_cancel).startsWith("由于对公选填信息存在已填写部分")); // 删除 on step two
        assertEquals("请至少添加一个门店", toast());
        answered();
        // No registration request may have been sent.
        assertTrue(server.requests(REGISTER).isEmpty());
    }

    @Test
    public void stepThreeShowsTheResultAndTheStoreAccounts() {
        keepDraft("13800138000", "0");
        JSONObject d = JSON.parseObject(draft("13800138000"));
        // A complete store in the form the draft keeps it, so step two can submit without the
        // store editor.
        JSONObject shop = JSON.parseObject("{\"shopName\":\"世纪店\",\"province\":\"上海市\",\"provinceCode\":\"310000\",\"city\":\"上海市\","
                + "\"cityCode\":\"310100\",\"country\":\"浦东新区\",\"countryCode\":\"310115\",\"descAddress\":\"世纪大道1号\",\"contact\":\"陈明\","
                + "\"contactMobile\":\"13800131234\",\"contactEMail\":\"sj@example.com\",\"shopImage\":\"d\",\"checkstandImage\":\"c\",\"shopInternalImage\":\"i\"}");
        d.put("shopsList", new JSONArray(java.util.List.of(shop)));
        RxSPTool.putJSONCache(app, "signBusinessInfo_13800138000", d.toJSONString());
        // The account starts with no stores, so the ones found later are only those the
        // registration created.
        server.account("13800138000").getJSONArray("stores").clear();
        // Blanks the fourth pay type so step three has to show a cell with neither image nor name.
        server.state().getJSONArray("payTypes").getJSONObject(3).fluentPut("image", "").put("name", "");   // a pay type without image and name
        SignActivity a = wizard("13800138000", 1);
        tap(step(a, SignStepOneFragment.class), R.id.tv_next);
        tap(step(a, SignStepTwoFragment.class), R.id.tv_submit);
        waitFor(() -> title(a).equals("提交结果"));
        View three = step(a, SignStepThreeFragment.class);
        assertEquals("0", server.requests(REGISTER).get(0).get("companyType"));
        assertEquals("提交成功", ((TextView) three.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) three.findViewById(R.id.tv_content)).getText().toString().contains("1家门店"));
        GridView payTypes = three.findViewById(R.id.gv_pay_type);
        assertEquals(4, payTypes.getAdapter().getCount());
        ImageView icon = payTypes.getChildAt(0).findViewById(R.id.iv_image);
        // The icon loads asynchronously, so each poll lets the main looper run 20 ms until a
        // drawable arrives.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // Picasso loads once the cell is laid out
            return icon.getDrawable() != null;
        });
        // Rebinding the loaded cell to the blank pay type must clear the old icon and name rather
        // than keep them.
        payTypes.getAdapter().getView(3, payTypes.getChildAt(0), payTypes);   // the first cell rebound to the last type, as a scroll does
        assertNull(icon.getDrawable());
        assertEquals("", JobTestBase.allText(payTypes.getChildAt(0)));

        JSONArray stores = server.account("13800138000").getJSONArray("stores");
        JSONObject created = stores.getJSONObject(0);
        // Empties the server's list so the first tap finds no store accounts and only shows a
        // toast.
        stores.clear();                                                // no store accounts (yet)
        tap(three, R.id.tv_show_shop_account);
        waitFor(() -> "暂无门店账号".equals(toast()));
        stores.add(created);
        // The copy lacks contactMobile, so its row must show no text rather than a name with an
        // empty number.
        stores.add(((JSONObject) created.clone()).fluentRemove("contactMobile"));   // an account without a mobile
        tap(three, R.id.tv_show_shop_account);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog accounts = ShadowDialog.getLatestDialog();
        RecyclerView rv = accounts.findViewById(R.id.rv_list);
        assertEquals("世纪店：13800131234|", JobTestBase.allText(row(rv, 0)));
        // Rebinding the filled first row to the account without a mobile must leave no stale text
        // behind.
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(0), 1);   // the first row rebound to the second account
        assertEquals("", JobTestBase.allText(row(rv, 0)));
        // Back on the result step finishes the wizard directly, without any dialog answered.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
