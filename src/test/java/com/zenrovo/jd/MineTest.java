/*
 * Drives the Mine tab and the screens its rows open in Robolectric, against a test server whose
 * per-account JSON the tests edit before starting a screen. Each test builds the Mine page for a
 * phone number with mine(). It taps a row by its label with open() to get the Intent that row
 * starts, then checks that Intent or starts the target activity from it. Screens that load
 * asynchronously are awaited with waitFor on a visible condition. The parameters sent are read
 * back from server.requests. The picture test moves the main looper's clock so that image loads
 * can finish.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.activity.BaitiaoSignRecordActivity;
import com.zenrovo.jd.activity.ForgetPasswordActivity;
import com.zenrovo.jd.activity.LoginActivity;
import com.zenrovo.jd.activity.MerchantImgActivity;
import com.zenrovo.jd.activity.MerchantInfoActivity;
import com.zenrovo.jd.activity.MyInfoActivity;
import com.zenrovo.jd.activity.ProductListActivity;
import com.zenrovo.jd.activity.RebateListActivity;
import com.zenrovo.jd.activity.SignActivity;
import com.zenrovo.jd.activity.StoreListActivity;

import java.time.Duration;

import org.junit.Test;

/** Jobs J22-J25: the Mine tab, the account numbers, the merchant profile and its pictures. */
public class MineTest extends JobTestBase {

    /**
     * getComponent() is null for an implicit intent, so this helper expects every intent it is
     * given to name its activity explicitly.
     */
    private static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void minePageShowsTheMerchantAndItsRows() {
        // Rows are checked by adapter position, so reordering the Mine list breaks these indexes:
        // 0 is the profile row, 2 the stores row and 7 the logout row.
        View mine = mine("13800138000");
        assertEquals("上海明远数码有限公司", ((TextView) mine.findViewById(R.id.tv_merchant_name)).getText().toString());
        assertEquals("商户号：M2026000001", ((TextView) mine.findViewById(R.id.tv_merchant_no)).getText().toString());
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        // allText gives each text in the row followed by '|', so the status text and a trailing
        // empty text both appear in the joined string.
        assertEquals("商户资料|已认证|", allText(MessageTest.row(rv, 0)));
        // The status text on the profile row is compared as a packed ARGB int against the parsed
        // blue.
        assertEquals(Color.parseColor("#1E88E5"), ((TextView) MessageTest.row(rv, 0).findViewById(R.id.tv_right)).getCurrentTextColor());
        assertEquals("门店管理|3家|", allText(MessageTest.row(rv, 2)));
        assertEquals("退出登录|", allText(MessageTest.row(rv, 7)));
        // The logout row, being the last, hides its divider line.
        assertEquals(View.GONE, MessageTest.row(rv, 7).findViewById(R.id.iv_line).getVisibility());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        View mine = mine("13800138000");
        // The account row passes the merchant number on, and the next screen sends it as the
        // request parameter, as accountNumbersAreListedAndCopied checks.
        Intent info = open(mine, "我的账号");
        assertEquals(MyInfoActivity.class.getName(), cls(info));
        assertEquals("M2026000001", info.getStringExtra("merchantNo"));
        assertEquals(MerchantInfoActivity.class.getName(), cls(open(mine, "商户资料")));
        assertEquals(RebateListActivity.class.getName(), cls(open(mine, "返佣收入")));
        assertEquals(StoreListActivity.class.getName(), cls(open(mine, "门店管理")));
        assertEquals(ProductListActivity.class.getName(), cls(open(mine, "商品管理")));
        assertEquals(ForgetPasswordActivity.class.getName(), cls(open(mine, "修改密码")));
        assertEquals(BaitiaoSignRecordActivity.class.getName(), cls(open(mine, "白条签约记录")));
        // a rejected sign-up is signed again (type 2), an account not signed up signs up (type 1)
        Intent again = open(mine("13900139000"), "重新签约");
        assertEquals(SignActivity.class.getName(), cls(again));
        assertEquals(2, again.getIntExtra("type", 0));
        // The same Mine list shows a different row label depending on the account, so these rows
        // are found by label and not by position.
        Intent first = open(mine("13700137000"), "商户入驻");
        assertEquals(SignActivity.class.getName(), cls(first));
        assertEquals(1, first.getIntExtra("type", 0));
        // the last row logs out
        Intent login = open(mine, "退出登录");
        // Logging out starts the login screen as a new task that clears the old one, and no other
        // flags are set, so back cannot return to the Mine tab.
        assertEquals(LoginActivity.class.getName(), cls(login));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // The saved authorization in shared preferences must read back empty after logout.
        assertTrue(RxSPTool.getString(app, "authorization").isEmpty());
    }

    @Test
    public void accountNumbersAreListedAndCopied() {
        Intent intent = open(mine("13800138000"), "我的账号");
        // Starting the account screen with the intent the Mine row built tests the hand-off from
        // end to end.
        MyInfoActivity info = start(MyInfoActivity.class, intent);
        RecyclerView rv = info.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("M2026000001", server.requests("/api/api/app/index/getMerchantAccount").get(0).get("merchantNo"));
        assertEquals("终端号|T88000001|", allText(MessageTest.row(rv, 2)));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping a row copies its value to the clipboard, not its label, and the toast names the
        // label.
        MessageTest.row(rv, 2).performClick();
        assertEquals("T88000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制终端号|", toastText());
        MessageTest.row(rv, 3).performClick();
        assertEquals("BT110000231", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制白条商户号|", toastText());
        server.account("13800138000").remove("accounts");   // none on file: an empty list
        // The same intent is started again against the edited account; a wait for zero items would
        // pass before the reply came, so answered() is used instead.
        MyInfoActivity none = start(MyInfoActivity.class, intent);
        answered();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /**
     * Opens the merchant profile from its Mine row and returns once the type caption has text,
     * which shows that the server's profile has been applied to the views.
     */
    private MerchantInfoActivity profile() {
        Intent intent = open(mine("13800138000"), "商户资料");
        MerchantInfoActivity info = start(MerchantInfoActivity.class, intent);
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_type)).length() > 0);
        return info;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void merchantProfileIsShown() {
        MerchantInfoActivity info = profile();
        assertEquals("企业商户", text(info, R.id.tv_type));
        assertEquals("华东服务商", text(info, R.id.tv_agent));
        assertEquals("上海明远数码有限公司", text(info, R.id.tv_business_name));
        assertEquals("310115198801011234", text(info, R.id.tv_boss_idcard_no));
        assertEquals("31001234567890", text(info, R.id.tv_boss_bankcard_no_public));
        assertEquals("招商银行上海浦东支行", text(info, R.id.tv_boss_bankcard_bank_detail_public));
        assertEquals("法人身份证照片", text(info, R.id.tv_boss_idcard_image_title));
        // An uploaded picture shows a mark text on its row rather than the image itself.
        assertEquals("已上传", text(info, R.id.tv_licence_image));
        assertEquals("已上传", text(info, R.id.tv_boss_with_idcard_image));
    }

    @Test
    public void profileCaptionsFollowTheCompanyTypeAndMissingPicturesShowNoMark() {
        // The profile JSON is edited before profile() starts the screen, so the screen reads the
        // changed values; companyType "0" gives the 个体商户 captions asserted below.
        JSONObject p = server.account("13800138000").getJSONObject("profile");
        p.put("companyType", "0");
        p.put("openAccountImage", "");
        p.put("legalOersonIDCardBImage", "");
        MerchantInfoActivity info = profile();
        assertEquals("个体商户", text(info, R.id.tv_type));
        assertEquals("经营者身份证照片", text(info, R.id.tv_boss_idcard_image_title));
        assertEquals("对私经营者银行卡信息", text(info, R.id.ll_boss_bankcard_private_title));
        assertEquals("经营者手持身份证照片", text(info, R.id.tv_boss_with_idcard_image_title));
        // The picture screen's title follows the same company-type wording as the row caption.
        info.findViewById(R.id.rl_boss_idcard_image).performClick();
        assertEquals("经营者身份证照片", text(start(MerchantImgActivity.class, nextStarted()), R.id.tv_title));
        // An empty picture field leaves the mark text empty rather than showing another text.
        assertEquals("", text(info, R.id.tv_account_licence_image));
        assertEquals("", text(info, R.id.tv_boss_idcard_image));   // one side missing
        assertEquals("已上传", text(info, R.id.tv_licence_image));
    }

    /** Whether Picasso has put a picture into the view (its dispatcher hands results over after 200 ms of the clock). */
    private static boolean shown(android.app.Activity a, int id) {
        // 250 ms covers the 200 ms hand-over, and each call moves the paused clock on, so waitFor
        // polling this helper keeps time advancing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return ((ImageView) a.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void profilePicturesOpen() {
        MerchantInfoActivity info = profile();
        // The ID-card row opens the picture screen with type 3, which shows two image slots and
        // loads both.
        info.findViewById(R.id.rl_boss_idcard_image).performClick();
        Intent idCard = nextStarted();
        assertEquals(MerchantImgActivity.class.getName(), cls(idCard));
        assertEquals(3, idCard.getIntExtra("type", 0));
        MerchantImgActivity both = start(MerchantImgActivity.class, idCard);
        assertEquals("法人身份证照片", text(both, R.id.tv_title));
        assertEquals(View.VISIBLE, both.findViewById(R.id.ll_img_2).getVisibility());
        waitFor(() -> shown(both, R.id.iv_img_1) && shown(both, R.id.iv_img_2));

        // The bank-card row uses type 7, a single picture: the second slot is hidden and no image
        // is loaded into it.
        info.findViewById(R.id.rl_boss_bankcard_image).performClick();
        Intent card = nextStarted();
        assertEquals(7, card.getIntExtra("type", 0));
        MerchantImgActivity one = start(MerchantImgActivity.class, card);
        assertEquals("法人银行卡照片", text(one, R.id.tv_title));
        assertEquals(View.GONE, one.findViewById(R.id.ll_img_2).getVisibility());
        waitFor(() -> shown(one, R.id.iv_img_1));
        assertNull(((ImageView) one.findViewById(R.id.iv_img_2)).getDrawable());
    }
}
