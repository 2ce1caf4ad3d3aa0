package com.zenrovo.jd;

import static com.zenrovo.jd.StoreTest.answer;
import static com.zenrovo.jd.StoreTest.click;
import static com.zenrovo.jd.StoreTest.fillStore;
import static com.zenrovo.jd.StoreTest.row;
import static com.zenrovo.jd.StoreTest.text;
import static com.zenrovo.jd.StoreTest.toast;
import static com.zenrovo.jd.StoreTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import com.zenrovo.jd.fragment.SignStepOneFragment;
import com.zenrovo.jd.fragment.SignStepThreeFragment;
import com.zenrovo.jd.fragment.SignStepTwoFragment;
import com.zenrovo.jd.model.response.AreaListResponse;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J46, J47, J49 and J50: the merchant sign-up wizard, its draft, step one's checks, the stores and the registration, the result. */
public class SignTest extends JobTestBase {

    static final String REGISTER = "/api/api/app/merchant/register", AREAS = "/api/api/app/merchant/areaList";

    private SignActivity wizard(String mobile, int type) {
        signIn(mobile);
        return start(SignActivity.class, new Intent(app, SignActivity.class).putExtra("type", type));
    }

    /** The built view of one step. */
    private static View step(SignActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " not built");
    }

    private static void tap(View page, int id) {
        click(page.findViewById(id));
    }

    private static void type(View page, int id, String text) {
        StoreTest.type((EditText) page.findViewById(id), text);
    }

    private static String title(SignActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    private String draft(String mobile) {
        return RxSPTool.readJSONCache(app, "signBusinessInfo_" + mobile);
    }

    /** A step-one draft that passes its checks, as step one keeps it: "0" individual (private account), "1" company (public). */
    private void keepDraft(String mobile, String companyType) {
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
        String p = companyType.equals("0") ? "private" : "";
        d.put(p.isEmpty() ? "bankCode" : "privateBankCode", "6222020000000001");
        d.put(p.isEmpty() ? "openAccBank" : "privateOpenAccBank", "招商银行");
        d.put(p.isEmpty() ? "openAccBarnchBank" : "privateOpenAccBarnchBank", "招商银行浦东支行");
        d.put(p.isEmpty() ? "bankReserveMobile" : "privateBankReserveMobile", "13800138000");
        for (String k : new String[]{"businessLicenseImage", "openAccountImage", "legalOersonIDCardAImage", "legalOersonIDCardBImage",
                "legalBankCardUrl", "holdingLegalIDCardUrl"}) {
            d.put(k, "http://127.0.0.1/files/" + k + ".jpg");
        }
        RxSPTool.putJSONCache(app, "signBusinessInfo_" + mobile, d.toJSONString());
    }

    private static AreaListResponse area(String name) {
        AreaListResponse a = new AreaListResponse();
        a.setName(name);
        return a;
    }

    // ---------------------------------------------------------------- J46

    @Test
    public void wizardKeepsTheDraftWhenLeftAndOpenedAgain() {
        SignActivity first = wizard("13800138000", 1);
        assertEquals("填写商户资料", title(first));
        View one = step(first, SignStepOneFragment.class);
        tap(one, R.id.rl_type);
        answer(R.id.tv_cancel);                                        // 企业商户
        type(one, R.id.et_contact_name, "陈明");
        first.onBackPressed();
        assertTrue(answer(R.id.tv_ok).startsWith("您的资料还未提交，是否确认退出？|"));
        assertTrue(first.isFinishing());

        SignActivity again = wizard("13800138000", 1);
        View page = step(again, SignStepOneFragment.class);
        assertEquals("企业商户", ((TextView) page.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("陈明", ((TextView) page.findViewById(R.id.et_contact_name)).getText().toString());
        assertEquals("法人身份证照片", ((TextView) page.findViewById(R.id.tv_boss_idcard_image_title)).getText().toString());
    }

    @Test
    public void signAgainLoadsTheRejectedApplicationAndShowsWhy() {
        SignActivity again = wizard("13900139000", 2);
        View one = step(again, SignStepOneFragment.class);
        waitFor(() -> ((TextView) one.findViewById(R.id.et_business_name)).getText().toString().equals("深圳晓林电器商行"));
        assertEquals("广东省/深圳市/南山区", ((TextView) one.findViewById(R.id.tv_business_district)).getText().toString());
        assertEquals("华南服务商", ((TextView) one.findViewById(R.id.tv_agent)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_reject).getVisibility());
        click(again, R.id.tv_reject);
        assertTrue(answer(R.id.tv_ok).contains("开户许可证未上传，请补充后重新提交|"));
        assertTrue(draft("13900139000").contains("深圳晓林电器商行"));      // the loaded application becomes the draft
        tap(one, R.id.tv_next);
        assertEquals("请上传开户许可证照片", toast());
        assertEquals("填写商户资料", title(again));
    }

    // ---------------------------------------------------------------- J47

    /** Walks ChooseAreaActivity's three levels from the screen that asked, answering it as the picker does. */
    private void chooseArea(Activity from, int... picks) {
        ShadowActivity.IntentForResult[] asks = {shadowOf(from).getNextStartedActivityForResult(), null, null};
        ChooseAreaActivity[] levels = new ChooseAreaActivity[3];
        for (int l = 0; l < 3; l++) {
            ChooseAreaActivity a = levels[l] = start(ChooseAreaActivity.class, asks[l].intent);
            RecyclerView rv = a.findViewById(R.id.rv_area);
            waitFor(() -> rv.getAdapter().getItemCount() > 0);
            assertEquals(l < 2 ? View.VISIBLE : View.GONE, row(rv, 0).findViewById(R.id.iv_btn).getVisibility()); // levels 1-2 lead on
            row(rv, picks[l]).performClick();
            if (l < 2) asks[l + 1] = shadowOf(a).getNextStartedActivityForResult();
        }
        for (int l = 1; l >= 0; l--) {
            shadowOf(levels[l]).callOnActivityResult(asks[l + 1].requestCode, Activity.RESULT_OK, shadowOf(levels[l + 1]).getResultIntent());
            assertTrue(levels[l].isFinishing());
        }
        shadowOf(from).callOnActivityResult(asks[0].requestCode, Activity.RESULT_OK, shadowOf(levels[0]).getResultIntent());
    }

    /** Answers the upload screen step one opened, as SignUploadImgActivity returns. */
    private static Intent upload(Activity a, String url1, String url2) {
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
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView agents = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals("直营|", JobTestBase.allText(row(agents, 2)));
        row(agents, 2).performClick();
        assertEquals("直营", ((TextView) one.findViewById(R.id.tv_agent)).getText().toString());
        type(one, R.id.et_contact_name, "林晓");
        type(one, R.id.et_contact_mobile, "13900139000");
        type(one, R.id.et_contact_email, "linxiao@example.com");
        type(one, R.id.et_contact_address, "深圳市南山区科技园1号");
        type(one, R.id.et_business_name, "林晓便利店");
        tap(one, R.id.rl_business_district);
        chooseArea(a, 2, 0, 0);                                        // 广东省 / 深圳市 / 南山区
        assertEquals("广东省/深圳市/南山区", ((TextView) one.findViewById(R.id.tv_business_district)).getText().toString());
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
        int[] slots = {R.id.rl_licence_image, R.id.rl_account_licence_image, R.id.rl_boss_idcard_image, R.id.rl_boss_bankcard_image,
                R.id.rl_boss_with_idcard_image};
        int[] types = {1, 2, 3, 7, 8};
        for (int i = 0; i < slots.length; i++) {
            tap(one, slots[i]);
            Intent asked = upload(a, "http://127.0.0.1/files/d" + types[i] + ".jpg", i == 2 ? "http://127.0.0.1/files/d3b.jpg" : "");
            assertEquals(types[i], asked.getIntExtra("type", 0));
        }
        assertEquals("已上传", ((TextView) one.findViewById(R.id.tv_boss_idcard_image)).getText().toString());
        tap(one, R.id.tv_next);
        assertEquals("添加门店", title(a));
        JSONObject kept = JSON.parseObject(draft("13900139000"));
        assertEquals("0|AG003|1|http://127.0.0.1/files/d3b.jpg", kept.getString("companyType") + "|" + kept.getString("agentNo") + "|"
                + kept.getString("otherPayeeSettleType") + "|" + kept.getString("legalOersonIDCardBImage"));
    }
}
