/*
 * Drives the bills tab of MainActivity and the trade detail screen against the test server,
 * asserting what the screens show and the parameters each request sent, read back through
 * server.requests. Every helper that changes the list first counts the list requests already made,
 * then acts, then calls answered, so the next assertion reads the newest request and a settled
 * screen. bills must come first in most tests, since it signs in and waits for the first page. The
 * refund tests go from a row tap through the confirm dialog to RefundDialog, then check the
 * server's own account state and the reloaded list.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.dialog.RxDialogLoading;
import com.zenrovo.jd.activity.AccountTradeDetailActivity;
import com.zenrovo.jd.activity.MainActivity;
import com.zenrovo.jd.view.dialog.CommonDialog;
import com.zenrovo.jd.view.dialog.RefundDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J17-J19: the bills tab with its filters and paging, a trade's detail with its barcode, and the refund. */
public class BillsTest extends JobTestBase {
    /**
     * Paths as the test server records them; last and server.requests look requests up by these
     * exact strings.
     */
    private static final String LIST = "/api/api/app/account/list", DETAIL = "/api/api/app/account/detail",
            REFUND = "/api/api/app/account/refund";

    /** The bills tab (MainActivity's second tab) with its first page shown. */
    private MainActivity bills() {
        signIn("13800138000");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rl_tab_2).performClick();
        waitFor(() -> rows(main) > 0);
        return main;
    }

    /**
     * Counts the adapter's items, not the laid-out child views, so it covers every loaded row.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /**
     * Parameters of the newest request to this path; throws an index error if none was made yet.
     */
    private Map<String, String> last(String path) {
        List<Map<String, String>> r = server.requests(path);
        return r.get(r.size() - 1);
    }

    /** Taps a filter, waits for its popup and taps the item with this text; returns the item shown as chosen. */
    private String pick(Activity a, int filter, String path, int grid, String item) {
        // Counts taken before the tap, so the waits below react only to requests this pick causes.
        int asked = server.requests(path).size(), listed = server.requests(LIST).size();
        a.findViewById(filter).performClick();
        // The popup is filled from its own request, so its grid is read only after that request
        // was made and the popup is showing.
        waitFor(() -> server.requests(path).size() > asked && popup() != null && popup().isShowing());
        ViewGroup gv = popup().getContentView().findViewById(grid);
        String chosen = null;
        View tap = null;
        for (int i = 0; i < gv.getChildCount(); i++) {
            TextView name = gv.getChildAt(i).findViewById(R.id.tv_text);
            // The chosen cell's label is drawn in opaque white, so this picks up the item chosen
            // before this tap.
            if (name.getCurrentTextColor() == 0xffffffff) {
                chosen = name.getText().toString();
            }
            if (name.getText().toString().equals(item)) {
                tap = gv.getChildAt(i);
            }
        }
        // If no cell carries the given text, tap stays null and this throws a
        // NullPointerException.
        tap.performClick();
        answered(listed);
        // Advances the main looper's clock by 500 ms so work posted after the tap runs before the
        // caller reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return chosen;
    }

    /** Waits for a list request after the first `listed` ones and for its answer (the loading dialog closes). */
    private void answered(int listed) {
        // A new list request alone does not mean its answer was handled; the RxDialogLoading shown
        // meanwhile must also be closed.
        waitFor(() -> server.requests(LIST).size() > listed
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RxDialogLoading && d.isShowing()));
    }

    private PopupWindow popup() {
        // The latest popup window of the whole application, so after a second pick this is the
        // newer popup.
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Chooses a month in the month picker; null taps "clear". */
    private void month(Activity a, Integer year, Integer month) {
        int listed = server.requests(LIST).size();
        a.findViewById(R.id.ll_time).performClick();
        // Tapping the time row opens the month picker as the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        if (year == null) {
            picker.findViewById(R.id.clear).performClick();
        } else {
            List<NumberPicker> wheels = new ArrayList<>();
            // Collects the picker's NumberPickers in view-tree order; the first is used as the
            // year wheel and the second as the month wheel.
            wheels(picker.getWindow().getDecorView(), wheels);
            wheels.get(0).setValue(year);
            // The month wheel starts at zero, so November, passed as 11, is set as 10 and sent as
            // 2026-11.
            wheels.get(1).setValue(month - 1);
            picker.findViewById(R.id.tv_finish).performClick();
        }
        // Both the clear and the finish button close the picker before the list reload is awaited.
        assertFalse(picker.isShowing());
        answered(listed);
    }

    /**
     * Depth-first walk that adds every NumberPicker it meets and does not look inside one.
     */
    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    @Test
    public void billsTabListsTrades() {
        MainActivity main = bills();
        View tab = main.findViewById(R.id.refresh_view);
        // The expected text shows labels joined by '|': the first row's name, time and amount,
        // then the start of the second row.
        assertTrue(allText(tab).startsWith("笔记本电脑收款|2026-12-10 17:06:54|+2422.50|手机收款|"));
        assertEquals(10, rows(main));
    }

    @Test
    public void filtersSendMonthTypeAndPayType() {
        MainActivity main = bills();
        // The first page is asked with no parameters at all.
        assertEquals(Map.of(), server.requests(LIST).get(0));

        month(main, 2026, 11);
        // Only currDate is sent, since no trade type or pay type is chosen yet.
        assertEquals(Map.of("currDate", "2026-11"), last(LIST));
        assertEquals("2026|11|", allText(main.findViewById(R.id.ll_time)));

        pick(main, R.id.ll_trade_type, "/api/api/app/account/categoryList", R.id.gv_trade_type, "收款");
        // The trade-type popup's first request carries no parameters.
        assertEquals(Map.of(), server.requests("/api/api/app/account/categoryList").get(0));
        // the pay-type popup shows each type's total for the chosen month and trade type
        pick(main, R.id.ll_pay_type, "/api/api/app/account/categoryPayTypeList", R.id.gv_pay_type, "银联");
        // The month and the trade type 收款, sent as category 1, are both passed to the pay-type
        // totals request.
        assertEquals(Map.of("currDate", "2026-11", "category", "1"), last("/api/api/app/account/categoryPayTypeList"));
        assertTrue(allText(popup().getContentView()).startsWith("全部|13856.96|白条|4060.98|微信|3103.98|支付宝|2253.00|银联|4439.00|"));
        // The chosen 银联 is sent as payType 4 together with the month and the category.
        assertEquals(Map.of("currDate", "2026-11", "category", "1", "payType", "4"), last(LIST));
        assertEquals("银联", ((TextView) main.findViewById(R.id.tv_pay_type)).getText().toString());
        // Only one trade matches November, 收款 and 银联, so the list holds a single row.
        assertEquals("平板收款|2026-11-20 12:21:39|+4439.00|", allText(main.findViewById(R.id.refresh_view)));

        // the trade type is asked back as "type"; "全部" sends an empty pay type and shows the plain labels
        assertEquals("收款", pick(main, R.id.ll_trade_type, "/api/api/app/account/categoryList", R.id.gv_trade_type, "全部"));
        // The second trade-type request sends the earlier choice as type.
        assertEquals(Map.of("type", "1"), server.requests("/api/api/app/account/categoryList").get(1));
        assertEquals("银联", pick(main, R.id.ll_pay_type, "/api/api/app/account/categoryPayTypeList", R.id.gv_pay_type, "全部"));
        // With the trade type now 全部, category is left out, and the pay type chosen earlier is
        // still sent.
        assertEquals(Map.of("currDate", "2026-11", "payType", "4"), last("/api/api/app/account/categoryPayTypeList"));
        // payType is sent empty rather than left out.
        assertEquals(Map.of("currDate", "2026-11", "payType", ""), last(LIST));
        assertEquals("筛选", ((TextView) main.findViewById(R.id.tv_trade_type)).getText().toString());
        assertEquals("分类", ((TextView) main.findViewById(R.id.tv_pay_type)).getText().toString());
        // Eight trades match November with no type filter.
        assertEquals(8, rows(main));

        // a month without records shows the empty text; "clear" asks for every month again
        month(main, 2025, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.refresh_view).getVisibility());
        month(main, null, null);
        // Clearing removes currDate, while the empty payType is still sent.
        assertEquals(Map.of("payType", ""), last(LIST));
        assertEquals("全部|", allText(main.findViewById(R.id.ll_time)));
        assertEquals(View.GONE, main.findViewById(R.id.tv_empty).getVisibility());
    }

    /** Opens a filter popup, has its grid rebind its first cell to the item at `to` (as a scroll does) and taps that cell. */
    private void pickRecycled(Activity a, int filter, String path, int grid, int to) {
        int asked = server.requests(path).size(), listed = server.requests(LIST).size();
        a.findViewById(filter).performClick();
        waitFor(() -> server.requests(path).size() > asked && popup() != null && popup().isShowing());
        GridView gv = popup().getContentView().findViewById(grid);
        // Asking the adapter for position `to` with the first child as its convertView rebinds
        // that cell in place, so the tap checks that a reused cell acts on the item it now shows.
        gv.getAdapter().getView(to, gv.getChildAt(0), gv).performClick();
        answered(listed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void recycledCellsPickWhatTheyShowAndRowsDropAnEarlierIcon() {
        server.state().getJSONArray("payTypes").getJSONObject(2).put("image", "");   // 支付宝 comes without an icon
        MainActivity main = bills();
        pickRecycled(main, R.id.ll_trade_type, "/api/api/app/account/categoryList", R.id.gv_trade_type, 1);
        assertEquals("收款", ((TextView) main.findViewById(R.id.tv_trade_type)).getText().toString());
        // Picking the second trade-type cell sends category 1, the same as picking 收款 by name.
        assertEquals(Map.of("category", "1"), last(LIST));
        pickRecycled(main, R.id.ll_pay_type, "/api/api/app/account/categoryPayTypeList", R.id.gv_pay_type, 1);
        assertEquals("白条", ((TextView) main.findViewById(R.id.tv_pay_type)).getText().toString());
        // The second pay-type cell is 白条, sent as payType 1.
        assertEquals(Map.of("category", "1", "payType", "1"), last(LIST));

        ImageView icon = ((RecyclerView) main.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.iv_icon);
        // Advances the main looper in 20 ms steps until the first row's icon has a drawable, so a
        // 白条 icon is in place before the list is rebound.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // Picasso loads once the row is laid out
            return icon.getDrawable() != null;
        });
        pick(main, R.id.ll_pay_type, "/api/api/app/account/categoryPayTypeList", R.id.gv_pay_type, "全部");
        View row = ((RecyclerView) main.findViewById(R.id.rv_list)).getChildAt(0);
        assertTrue(allText(row).startsWith("笔记本电脑收款|"));   // a 支付宝 trade, in a row that showed a 白条 icon
        // The reused row's image view is cleared for a trade without an image instead of keeping
        // the earlier icon.
        assertNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
    }

    /** Drags the list up from its bottom, as a pull-up does, and waits for the next page. */
    private void pullUp(Activity a) {
        int listed = server.requests(LIST).size();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Scrolls to the last loaded row first, so the drag starts with the list at its bottom.
        rv.scrollToPosition(rows(a) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View layout = a.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // One down, two moves and an up, all with the same timestamp: the touch travels 500 px
        // upward, 40 px and then 460 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 560, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        // Advances the main looper 300 ms so work posted by the release runs before answered waits
        // for the page request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        answered(listed);
    }

    @Test
    public void pullUpAsksForTheRowsAfterTheLastOneAndAFilterStartsAgain() {
        MainActivity main = bills();
        pullUp(main);
        // With no filter set, the next page is asked only by nextIndex.
        assertEquals(Map.of("nextIndex", "1005"), last(LIST));
        // Ten rows come with each full page; the third page brings three more, making 23.
        waitFor(() -> rows(main) == 20);
        pullUp(main);
        assertEquals(Map.of("nextIndex", "1015"), last(LIST));
        waitFor(() -> rows(main) == 23);

        pick(main, R.id.ll_trade_type, "/api/api/app/account/categoryList", R.id.gv_trade_type, "收款");
        // A new filter starts paging over: the request carries no nextIndex and the list drops
        // back to ten rows.
        assertEquals(Map.of("category", "1"), last(LIST));
        waitFor(() -> rows(main) == 10);
    }

    @Test
    public void pullUpEndsWhenThePageFailsOrThereIsNothingToAskFor() {
        MainActivity main = bills();
        View rv = main.findViewById(R.id.rv_list);
        RxSPTool.putString(app, "authorization", "expired");           // the session ends: the next page fails
        pullUp(main);
        // After the failed page the list is no longer shifted by the footer.
        assertEquals(0, rv.getTranslationY(), 0);                      // the footer closes
        signIn("13800138000");
        // Editing the server's own account data changes what the next page returns.
        for (Object t : server.account("13800138000").getJSONArray("trades")) {
            if ("1015".equals(((JSONObject) t).getString("id"))) ((JSONObject) t).put("id", ""); // the next page ends without an id
        }
        pullUp(main);
        // The second page now ends with the trade whose id is empty, so there is no nextIndex to
        // ask with.
        waitFor(() -> rows(main) == 20);
        int listed = server.requests(LIST).size();
        ((RecyclerView) rv).scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // ListSteps.pullUp is used instead of the local pullUp, which waits for a new list request
        // that must not come here.
        ListSteps.pullUp(main.findViewById(R.id.refresh_view));
        assertEquals(listed, server.requests(LIST).size());
        assertEquals(0, rv.getTranslationY(), 0);
    }

    /** Taps the first row of the bills tab and opens the screen it asks for. */
    private AccountTradeDetailActivity firstTrade(MainActivity main, Intent[] started) {
        ((RecyclerView) main.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // The row tap only asks for the detail screen by intent; the test starts it from that
        // intent and keeps the intent for receiveResult later.
        started[0] = nextStarted();
        assertEquals(AccountTradeDetailActivity.class.getName(), started[0].getComponent().getClassName());
        AccountTradeDetailActivity detail = start(AccountTradeDetailActivity.class, started[0]);
        // The amount text is filled only after the detail answer, so a non-empty amount marks the
        // screen as loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_money)).length() > 0);
        return detail;
    }

    /**
     * Copies the ImageView's bitmap pixels into ZXing and decodes them as Code 128; throws if the
     * drawable is not a BitmapDrawable or no barcode is found.
     */
    private static String decode(ImageView iv) throws Exception {
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new Code128Reader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void rowOpensTheTradeWithItsOrderNumberAsABarcode() throws Exception {
        Intent[] started = new Intent[1];
        AccountTradeDetailActivity detail = firstTrade(bills(), started);
        // The first row is trade 1019, passed to the detail screen as the id extra and sent back
        // to the server as id.
        assertEquals("1019", started[0].getStringExtra("id"));
        assertEquals(Map.of("id", "1019"), last(DETAIL));
        assertEquals("账目详情|+2422.50|收款成功|交易时间|2026-12-10 17:06:54|支付方式|支付宝|商品名称|笔记本电脑|订单号|SO202612101019|"
                + "已退款金额|0.00|660008069461|退款|", allText(detail.findViewById(android.R.id.content)));
        // The barcode image decodes to the same digits the screen shows as text before the refund
        // button.
        assertEquals("660008069461", decode(detail.findViewById(R.id.iv_bar_code)));
        // a tap on the barcode leaves it alone on the screen
        detail.findViewById(R.id.ll_bar_code).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.ll_top).getVisibility());
    }

    @Test
    public void detailWithoutIdSaysItCannotBeLoaded() {
        signIn("13800138000");
        AccountTradeDetailActivity detail = start(AccountTradeDetailActivity.class);
        // Without an id extra the screen shows the failure toast at once and keeps only its title.
        assertEquals("账目详情获取失败|", toastText());
        assertEquals("账目详情|", allText(detail.findViewById(android.R.id.content)));
        answered();
        // No detail request is ever made when there is no id.
        assertTrue(server.requests(DETAIL).isEmpty());
    }

    /** Taps refund, confirms, and returns the refund dialog. */
    private static Dialog refundDialog(Activity detail) {
        detail.findViewById(R.id.tv_refund).performClick();
        // Found by class rather than as the latest dialog, since another dialog may be shown after
        // it.
        Dialog confirm = shown(CommonDialog.class);
        assertTrue(allText(confirm.getWindow().getDecorView()).startsWith("是否确定对此订单进行退款操作|取消|确定|"));
        confirm.findViewById(R.id.tv_ok).performClick();
        assertFalse(confirm.isShowing());
        return shown(RefundDialog.class);
    }

    /** The last dialog of this class shown (the home tab's advert dialog may arrive later than the one asked for). */
    private static Dialog shown(Class<? extends Dialog> cls) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans from newest to oldest so the most recent dialog of the class is returned, or null
        // when there is none.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Fills both fields and taps OK without waiting; callers check toasts or server state
     * themselves.
     */
    private static void submit(Dialog refund, String amount, String pwd) {
        ((EditText) refund.findViewById(R.id.et_money)).setText(amount);
        ((EditText) refund.findViewById(R.id.et_password)).setText(pwd);
        refund.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void refundShowsTheRefundRecordAndTheBillsReload() {
        MainActivity main = bills();
        Intent[] started = new Intent[1];
        AccountTradeDetailActivity detail = firstTrade(main, started);
        Dialog refund = refundDialog(detail);
        assertEquals("可退款金额：2422.50", ((EditText) refund.findViewById(R.id.et_money)).getHint().toString());
        submit(refund, "100.00", "123456");
        // Waits until the detail request made after the refund has gone out.
        waitFor(() -> server.requests(DETAIL).size() == 3);
        assertEquals(Map.of("id", "1019", "amount", "100.00", "pwd", "123456"), last(REFUND));
        JSONArray trades = server.account("13800138000").getJSONArray("trades");
        // The server puts the refund record first in the account's trades, so the last detail
        // request is for that record and the original trade moves to index 1 with 100.00 refunded.
        assertEquals(trades.getJSONObject(0).getString("id"), last(DETAIL).get("id"));
        assertEquals("100.00", trades.getJSONObject(1).getString("refunded"));
        waitFor(() -> allText(detail.findViewById(android.R.id.content)).startsWith("账目详情|-100.00|退款成功|"));
        assertFalse(refund.isShowing());
        // The refund record shows neither the refund button nor the barcode.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bar_code).getVisibility());

        detail.findViewById(R.id.ll_title_left).performClick();
        // Leaving through the title's left area sets RESULT_OK on the detail screen.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        int listed = server.requests(LIST).size();
        // The result is handed to main with the saved intent, and the bills tab then asks for the
        // list again.
        shadowOf(main).receiveResult(started[0], Activity.RESULT_OK, null);
        // The reloaded first row is the refund record, its label starting with 退款- before the
        // trade name.
        waitFor(() -> server.requests(LIST).size() > listed && allText(main.findViewById(R.id.refresh_view)).startsWith("退款-笔记本电脑收款|"));
    }

    @Test
    public void refundNeedsAmountAndPasswordAndAtMostTheRefundableAmount() {
        signIn("13800138000");
        AccountTradeDetailActivity detail = start(AccountTradeDetailActivity.class,
                new Intent(app, AccountTradeDetailActivity.class).putExtra("id", "1004"));
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_money)).length() > 0);
        Dialog refund = refundDialog(detail);
        assertEquals("可退款金额：4419.00", ((EditText) refund.findViewById(R.id.et_money)).getHint().toString());
        // An empty amount and then an empty password are each refused with their own toast.
        submit(refund, "", "123456");
        assertEquals("请输入退款金额|", toastText());
        submit(refund, "10", "");
        assertEquals("请输入退款密码|", toastText());
        answered();
        // Neither refused submit reached the server.
        assertTrue(server.requests(REFUND).isEmpty());

        submit(refund, "4419.01", "123456");
        // 4419.01 is one cent over the refundable 4419.00 in the hint; the refusal toast names
        // that limit.
        waitFor(() -> "退款金额不能大于可退款金额4419.00|".equals(toastText()));
        assertTrue(refund.isShowing());
        // This trade's refunded total on the server stays 20.00, and the dialog above stays open,
        // so the over-limit refund changed nothing.
        assertEquals("20.00", server.account("13800138000").getJSONArray("trades").getJSONObject(7).getString("refunded"));
    }
}
