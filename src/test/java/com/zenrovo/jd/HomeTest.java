/*
 * Drives MainActivity under Robolectric against the StubServer that JobTestBase starts: each test
 * signs in an account, edits the server's account or shared state, builds the screen and waits for
 * its requests before checking the tabs, the unread-message dot, the home tab's notice, banner and
 * grid, the advert dialog and the prompt boxes. The main looper's clock moves only when a test
 * advances it, so the unread polls and image loads run exactly when a test idles. The server's
 * request log is counted to prove which calls were made and which were not.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.activity.ActivitiesIndexActivity;
import com.zenrovo.jd.activity.BaitiaoSignActivity;
import com.zenrovo.jd.activity.CollectionActivity;
import com.zenrovo.jd.activity.CompleteRebaseInfoActivity;
import com.zenrovo.jd.activity.EmployeeListActivity;
import com.zenrovo.jd.activity.LoginActivity;
import com.zenrovo.jd.activity.MainActivity;
import com.zenrovo.jd.activity.QuestionListActivity;
import com.zenrovo.jd.activity.SetPasswordActivity;
import com.zenrovo.jd.activity.WebViewTwoActivity;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.view.dialog.AdDialog;
import com.zenrovo.jd.view.dialog.CommonDialog;
import com.zenrovo.jd.view.dialog.IndexBoxDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J13-J16: the main screen's tabs and unread dot, the home tab's notice, banner and grid, its advert and prompt box. */
public class HomeTest extends JobTestBase {
    /**
     * Request paths used as keys into server.requests, whose size counts how often the app has
     * called each one.
     */
    private static final String BOX = "/api/api/app/index/queryIndexBox", UNREAD = "/api/api/app/message/queryHasNewMessage";

    /**
     * JdHomeApplication keeps these static flags for the whole process, and tests turn them off by
     * closing the advert or putting off the rebate box; resetting them before each test makes
     * every test start as a new process would.
     */
    @Before
    public void newProcess() {
        JdHomeApplication.setShowMainAd(true);
        JdHomeApplication.setShowMainRebaseDialog(true);
    }

    /**
     * Controller of the last screen main() built, kept so a test can destroy that screen; each
     * call to main() replaces it.
     */
    private ActivityController<MainActivity> screen;

    /** The main screen as the splash starts it for a signed-in account, once the home tab's answers are in. */
    private MainActivity main(String mobile) {
        signIn(mobile);
        // setup() runs create, start and resume, so the home tab's requests are already sent when
        // it returns, and answered() then waits for them and for any requests their answers send.
        screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("checkVersion", true)).setup();
        MainActivity main = screen.get();
        answered();
        // A set adapter shows the grid has been bound by the time the answers are handled.
        assertNotNull(((GridView) main.findViewById(R.id.gv_btns)).getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lets the answers lay out
        return main;
    }

    /** Like waitFor, but lets the clock run too: Picasso loads an image once its view has been laid out and drawn. */
    private static void settle(BooleanSupplier loaded) {
        // waitFor only runs what is due now; advancing 20 ms each round also lets delayed posts
        // run, and the whole wait stays bound by waitFor's 15 s real-time limit.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return loaded.getAsBoolean();
        });
    }

    private static boolean dotShown(MainActivity main) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as a hidden dot.
        return main.findViewById(R.id.iv_new_msg).getVisibility() == View.VISIBLE;
    }

    /** Marks the account's messages of one type (null: all) read (1) or unread (0). */
    private void messages(Integer type, int state) {
        // Edits the account's message list on the server in place, so the next unread query is
        // answered from it; for example messages(0, 0) marks only type-0 messages unread.
        for (Object m : server.account("13800138000").getJSONArray("messages")) {
            // A null type matches every message and short-circuits before the Integer is unboxed.
            if (type == null || ((JSONObject) m).getIntValue("type") == type) ((JSONObject) m).put("state", state);
        }
    }

    /** Runs the next 5 s poll and waits for its answer to show the dot as expected. */
    private void poll(MainActivity main, boolean dot) {
        // Counting first and then requiring a newer request keeps an answer from an earlier poll,
        // which already shows the expected dot, from passing the wait; with 3 requests logged, a
        // 4th is needed.
        int asked = server.requests(UNREAD).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> server.requests(UNREAD).size() > asked && dotShown(main) == dot);
    }

    private static Dialog shownDialog() {
        // getLatestDialog still returns a dialog after it has been dismissed, so a closed one
        // counts as none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private String started() {
        // nextStarted takes the intent off the app's queue, so each started screen can be read
        // once.
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchFromTheBottomBarAndTheDotFollowsUnreadMessages() {
        MainActivity main = main("13800138000");
        // The first poll answer for this account shows the dot before any message is marked read.
        waitFor(() -> dotShown(main));
        int[] tabs = {R.id.rl_tab_2, R.id.rl_tab_3, R.id.rl_tab_4, R.id.rl_tab_1};
        int[] labels = {R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4, R.id.tv_tab_1};
        // One view per page, in the order of tabs; isShown checks the view and all its parents are
        // visible, so it holds only while that page is the one shown.
        int[] pageViews = {R.id.ll_time, R.id.tv_tab_notice, R.id.tv_merchant_name, R.id.gv_btns};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // tabs begins at tab 2, so the expected index is one ahead of i: i = 0 gives 1, and i
            // = 3, tab 1, wraps to 0.
            assertEquals((i + 1) % 4, main.getCurrentIndex());
            // The chosen tab's label turns text_blue.
            assertEquals(ContextCompat.getColor(main, R.color.text_blue), ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
            assertTrue(main.findViewById(pageViews[i]).isShown());
        }
        // every message read: the next poll hides the dot
        messages(null, 1);
        poll(main, false);
    }

    @Test
    public void dotShowsWhileEitherMessageTabHasUnreadNewsAndIsNotPolledOnTheMessagesTab() {
        MainActivity main = main("13800138000");
        waitFor(() -> dotShown(main));
        // Each message type is made unread alone, with every message read in between, so the dot
        // has to follow either type on its own.
        messages(null, 1);
        poll(main, false);
        messages(0, 0); // 通知公告 only
        poll(main, true);
        messages(null, 1);
        poll(main, false);
        messages(1, 0); // 申请通知 only
        poll(main, true);
        // The unread query is sent with an empty JSON body.
        assertEquals("{}", server.requests(UNREAD).get(0).toString());

        // On the messages tab no unread query may be sent: 11 s spans two 5 s periods, yet the
        // count has to stay the same.
        main.findViewById(R.id.rl_tab_3).performClick();
        int asked = server.requests(UNREAD).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        answered();
        assertEquals(asked, server.requests(UNREAD).size());
        // Back on the home tab the polls resume, as a poll that hides the dot proves.
        main.findViewById(R.id.rl_tab_1).performClick();
        messages(null, 1);
        poll(main, false);
    }

    @Test
    public void homeShowsTheNoticeTheBannerAndTheGrid() {
        MainActivity main = main("13800138000");
        View notice = main.findViewById(R.id.rl_notice);
        TextView noticeText = main.findViewById(R.id.tv_notice);
        // The notice text is filled by an answer, so the test waits until it holds text.
        waitFor(() -> noticeText.length() > 0);
        assertTrue(notice.isShown());
        assertEquals(server.state().getString("notice"), ((TextView) main.findViewById(R.id.tv_notice)).getText().toString());
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner gets one child per image in the server's default answer.
        assertEquals(3, banner.getChildCount());
        // Height is display width × 153 / 326 in integer arithmetic: a width of 320 gives 48960 /
        // 326 = 150.
        assertEquals(main.getWindowManager().getDefaultDisplay().getWidth() * 153 / 326, banner.getLayoutParams().height);
        GridView grid = main.findViewById(R.id.gv_btns);
        assertEquals(4, grid.getChildCount());
        // Checks the first banner image and the last grid cell have both been loaded.
        settle(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null && ((ImageView) grid.getChildAt(3)).getDrawable() != null);
        main.findViewById(R.id.iv_close_notice).performClick();
        assertFalse(notice.isShown());

        // another day: no notice, no banner images, two buttons
        server.state().put("notice", "");
        server.state().put("topAdv", new JSONArray());
        server.state().put("modelList", server.state().getJSONArray("modelList").subList(2, 4));
        main = main("13800138000");
        assertFalse(main.findViewById(R.id.rl_notice).isShown());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.banner)).getChildCount());
        assertEquals(2, ((GridView) main.findViewById(R.id.gv_btns)).getChildCount());
    }

    @Test
    public void eachGridButtonOpensTheScreenOfItsType() {
        JSONArray buttons = server.state().getJSONArray("modelList");
        // The expected screens below follow the reversed list.
        Collections.reverse(buttons); // cells are dispatched by type, not by place
        MainActivity main = main("13800138000");
        GridView grid = main.findViewById(R.id.gv_btns);
        List<Class<? extends Activity>> screens = Arrays.asList(QuestionListActivity.class, EmployeeListActivity.class, ActivitiesIndexActivity.class, CollectionActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            grid.getChildAt(i).performClick();
            Intent next = nextStarted();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            // Each started screen is built too, so one that fails to start fails the test.
            Robolectric.buildActivity(screens.get(i), next).setup();
        }
    }

    @Test
    public void recycledGridCellShowsAndOpensItsNewButton() {
        server.state().getJSONArray("modelList").getJSONObject(3).put("image", "");   // 常见问题 comes without an image
        MainActivity main = main("13800138000");
        GridView grid = main.findViewById(R.id.gv_btns);
        // Cell 0 holds the first button, which has an image.
        ImageView cell = (ImageView) grid.getChildAt(0);
        settle(() -> cell.getDrawable() != null);
        grid.getAdapter().getView(3, cell, grid);   // the grid rebinds its first cell to the last button, as a scroll does
        // Rebinding to a button with an empty image has to clear the earlier button's drawable.
        assertNull(cell.getDrawable());
        // The click is bound at rebinding, so the recycled cell opens the last button's screen.
        cell.performClick();
        assertEquals(QuestionListActivity.class.getName(), started());
    }

    @Test
    public void advertPopsUpOncePerProcessAndNotAgainAfterItIsClosed() {
        MainActivity main = main("13800138000");
        // The advert is shown only after its request is answered, so the test waits for it.
        waitFor(() -> shownDialog() instanceof AdDialog);
        Dialog ad = shownDialog();
        settle(() -> ((ImageView) ad.findViewById(R.id.iv_ad)).getDrawable() != null);
        // Closing the advert clears the process-wide flag.
        ad.findViewById(R.id.iv_cancel).performClick();
        assertFalse(ad.isShowing());
        assertFalse(JdHomeApplication.isShowMainAd());
        main.finish();

        // A second main screen in the same process, with the flag still off: it must not ask for
        // the advert again, so the count stays 1 over both screens.
        main("13800138000");
        answered();
        assertEquals(1, server.requests("/api/api/app/index/getIndexAdvert").size());
        assertNull(shownDialog());
    }

    @Test
    public void noAdvertShowsNothingAndKeepsTheNextStartAsking() {
        // An empty advert answer shows nothing and leaves the flag set, so the next start asks
        // again.
        server.account("13800138000").put("advert", "");
        main("13800138000");
        answered();
        assertEquals(1, server.requests("/api/api/app/index/getIndexAdvert").size());
        assertNull(shownDialog());
        assertTrue(JdHomeApplication.isShowMainAd());
    }

    @Test
    public void promptBoxSendsANewMerchantToSetAPasswordAndThenOffersBaitiao() {
        // This account starts with no password: the main screen first sends it to
        // SetPasswordActivity, read with peek so nextStarted can take it below.
        main("13900139000");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent setPassword = nextStarted();
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());

        // Builds the password page from the intent the main screen started.
        SetPasswordActivity page = start(SetPasswordActivity.class, setPassword);
        ((EditText) page.findViewById(R.id.et_password)).setText("pass123");
        ((EditText) page.findViewById(R.id.et_confirm_password)).setText("pass123");
        // Submitting with matching passwords returns to MainActivity.
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started());

        // A new main screen for the same account now shows the prompt box.
        main("13900139000");
        waitFor(() -> shownDialog() instanceof IndexBoxDialog);
        Dialog box = shownDialog();
        // allText walks the view tree, so this string checks the order and visibility of every
        // text as well as the texts.
        assertEquals("开通白条收款|开通后可使用白条分期收款，顾客最高可享12期免息。|立即开通|查看开通协议|暂不开通？|退出登录|",
                allText(box.getWindow().getDecorView()));
        int flags = ((TextView) box.findViewById(R.id.tv_cancel)).getPaint().getFlags();   // underlined, still anti-aliased
        // Masking with both flags checks just these two bits and ignores any others the paint has.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, flags & (Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        // The top button closes the box and opens BaitiaoSignActivity with type 1.
        box.findViewById(R.id.tv_btn_up).performClick();
        assertFalse(box.isShowing());
        Intent sign = nextStarted();
        assertEquals(BaitiaoSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("type", 0));
    }

    @Test
    public void boxButtonsOpenBaitiaoStepTwoOrTheWebPageOrLogOutAndAreAskedAgainOnReturn() {
        // The account's box answer is edited in place; topType 2 is expected to reach the sign
        // screen as its type.
        JSONObject box = server.account("13900139000").getJSONObject("indexBox");
        server.account("13900139000").put("password", "abc123");
        box.put("topType", 2);
        MainActivity main = main("13900139000");
        waitFor(() -> shownDialog() instanceof IndexBoxDialog);
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.tv_btn_up).performClick();
        assertFalse(dialog.isShowing());
        Intent sign = nextStarted();
        assertEquals(BaitiaoSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(2, sign.getIntExtra("type", 0));
        // back from the sign-up: the box is asked again and shown again
        int boxes = server.requests(BOX).size();
        // receiveResult delivers a result for the sign intent, after which the screen has to query
        // the box again and show the same dialog again.
        shadowOf(main).receiveResult(sign, 0, null);
        waitFor(() -> server.requests(BOX).size() > boxes && dialog.isShowing());

        // The bottom button opens WebViewTwoActivity with the box's url inside the serialized
        // WebViewData extra.
        dialog.findViewById(R.id.tv_btn_down).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewTwoActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(box.getString("url"), ((WebViewTwoActivity.WebViewData) web.getSerializableExtra("data")).getUrl());
        shadowOf(main).receiveResult(web, 0, null);
        waitFor(dialog::isShowing);

        // tv_cancel logs out: the login screen starts, the main screen finishes and the stored
        // authorization is emptied to "".
        dialog.findViewById(R.id.tv_cancel).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", RxSPTool.getString(app, "authorization"));
    }

    @Test
    public void rebateBoxLeadsToTheRebateAccountAndIsAskedAgainOnReturn() {
        JSONObject account = server.account("13800138000");
        // An empty advert and an empty supplement, with the box set to show as type 2, give the
        // rebate CommonDialog rather than the prompt box.
        account.put("advert", "");
        account.put("supplement", new JSONObject());
        account.getJSONObject("indexBox").put("show", true);
        account.getJSONObject("indexBox").put("type", 2);
        MainActivity main = main("13800138000");
        waitFor(() -> shownDialog() instanceof CommonDialog);
        Dialog box = shownDialog();
        assertEquals("【重要提示】|商户当前缺少交易返佣账户信息，导致白条分期交易返佣无法正常结算，请前往填写|下次填写|去填写|",
                allText(box.getWindow().getDecorView()));
        // tv_ok opens CompleteRebaseInfoActivity and closes the box.
        box.findViewById(R.id.tv_ok).performClick();
        Intent fill = nextStarted();
        assertEquals(CompleteRebaseInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertFalse(box.isShowing());
        // back without filling it in: asked again and shown again
        int boxes = server.requests(BOX).size();
        // Returning without filling it in queries the box again and shows the same dialog.
        shadowOf(main).receiveResult(fill, 0, null);
        waitFor(() -> server.requests(BOX).size() > boxes && box.isShowing());
        screen.destroy();                                              // the screen goes: its box goes with it
        assertFalse(box.isShowing());
    }

    @Test
    public void rebateBoxPutOffIsNotShownAgainInThisProcess() {
        JSONObject account = server.account("13800138000");
        account.put("advert", "");
        account.put("supplement", new JSONObject());
        // Replaces the box answer with one whose title and left button are set, so the dialog
        // shows the title first.
        account.put("indexBox", JSONObject.parseObject("{\"show\":true,\"type\":2,\"title\":\"补充返佣\",\"leftBtn\":\"稍后\"}"));
        main("13800138000");
        waitFor(() -> shownDialog() instanceof CommonDialog);
        Dialog box = shownDialog();
        assertTrue(allText(box.getWindow().getDecorView()).startsWith("补充返佣|商户当前缺少"));
        // Putting the box off closes it.
        box.findViewById(R.id.tv_cancel).performClick();
        assertFalse(box.isShowing());

        // A second main screen in the same process asks again but shows no dialog.
        main("13800138000");
        answered();
        assertNull(shownDialog());
    }
}
