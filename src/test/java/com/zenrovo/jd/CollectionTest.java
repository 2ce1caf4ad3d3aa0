/*
 * Drives the collection flow under Robolectric: typing an amount on the page's keypad, returning a
 * product from SelectProductActivity, choosing a plan group and ordering, then the QR page's
 * payment polling and code refresh, and the result pages. The tests share the fake server and the
 * helpers of JobTestBase, and every request they check is read back from server.requests(path) as
 * a map of field names to string values. Timing tests move the main looper clock with idleFor,
 * call answered(), then count the requests sent on one path. order() chains collection(), type(),
 * chooseProduct() and grid() taps, and returns the intent of the page that comes next.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenrovo.jd.activity.CollectionActivity;
import com.zenrovo.jd.activity.CollectionQrCodeActivity;
import com.zenrovo.jd.activity.CollectionSuccessActivity;
import com.zenrovo.jd.activity.SelectProductActivity;
import com.zenrovo.jd.activity.SuccessActivity;
import com.zenrovo.jd.utils.DisplayUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Jobs J28-J30: the amount and plan, the order's QR code and payment state, the result pages. */
@Config(qualifiers = "w360dp-h1200dp")
public class CollectionTest extends JobTestBase {
    /**
     * Endpoints whose sent requests the tests count or inspect: plans, order creation, the QR
     * page's detail refresh and its payment-state poll.
     */
    private static final String QUERY_INS = "/api/api/appHome/order/queryIns", CREATE = "/api/api/appHome/order/createOrder",
            DETAIL = "/api/api/appHome/order/payDetail", STATE = "/api/api/appHome/order/payState";
    /**
     * Indexed by digit value, so type() maps a key by k - '0'; for example '7' gives index 7 and
     * R.id.tv_7.
     */
    private static final int[] DIGITS = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6,
            R.id.tv_7, R.id.tv_8, R.id.tv_9};

    /**
     * Signs in with the test account before the page starts, then waits as open() does.
     */
    private CollectionActivity collection() {
        signIn("13800138000");
        return open(new Intent(app, CollectionActivity.class));
    }

    private CollectionActivity open(Intent intent) {
        CollectionActivity a = start(CollectionActivity.class, intent);
        // The plan list must hold both groups, because grid() reaches them by position: row 0 has
        // the plan cells gv_ins, and row 1 is the plain QR group opened through ll_name.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_ins)).getChildCount() == 2);
        return a;
    }

    /** Keys: digits, '.', '<' delete, 'C' clear. */
    private static void type(Activity a, String keys) {
        // Any key other than '.', '<' or 'C' is taken as a digit and must be '0' to '9' to index
        // DIGITS.
        for (char k : keys.toCharArray()) {
            a.findViewById(k == '.' ? R.id.tv_dot : k == '<' ? R.id.fl_del : k == 'C' ? R.id.iv_clear : DIGITS[k - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click a frame
        }
    }

    private static String money(Activity a) {
        return ((EditText) a.findViewById(R.id.et_money)).getText().toString();
    }

    /**
     * Clicks the product row, checks that SelectProductActivity was started, and hands back
     * RESULT_OK with the chosen name and number; no may be null, as orderChecksThenPlainQrCode
     * passes it.
     */
    private void chooseProduct(CollectionActivity a, String name, String no) {
        a.findViewById(R.id.rl_product).performClick();
        Intent select = nextStarted();
        assertEquals(SelectProductActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(a).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("productName", name).putExtra("productNo", no));
    }

    /** The view with this id in group row `group` of the plan list. */
    private static ViewGroup grid(CollectionActivity a, int group, int id) {
        // Idling first lets the list rebind after earlier clicks, so the row and child views read
        // below are current.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(R.id.rv_ins)).getChildAt(group).findViewById(id);
    }

    private static void tap(ViewGroup grid, int i, int id) {
        grid.getChildAt(i).findViewById(id).performClick();
    }

    /** J28 up to the order: amount, product, then the 6-month plan (Baitiao) or the plain QR group. */
    private Intent order(String keys, boolean baitiao) {
        CollectionActivity a = collection();
        type(a, keys);
        // Plans are shown rounded up to cents: for "12.5", 12.5 / 3 = 4.1666… gives "3期 ¥4.17/期",
        // and for "8" it gives ¥2.67. keys must parse as a plain decimal, so order() never takes
        // '<' or 'C'.
        String perMonth = "3期 ¥" + new BigDecimal(keys).divide(new BigDecimal(3), 2, RoundingMode.UP) + "/期";
        waitFor(() -> allText(a.findViewById(R.id.rv_ins)).contains(perMonth));   // the plans for this amount
        chooseProduct(a, "冰箱", "P211");
        // Baitiao picks cell 1 of the plan grid, the 6-period plan as collectsWithAPlan shows, and
        // then the first button of group 0; otherwise group 1 is opened and its first button
        // tapped.
        if (baitiao) {
            tap(grid(a, 0, R.id.gv_ins), 1, R.id.rl_fq);
            tap(grid(a, 0, R.id.gv_btns), 0, R.id.tv_content);
        } else {
            grid(a, 1, R.id.ll_name).performClick();
            tap(grid(a, 1, R.id.gv_btns), 0, R.id.tv_content);
        }
        // Peeking waits without using up the started intent, so nextStarted() below still returns
        // it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void collectsWithAPlan() {
        CollectionActivity a = collection();
        type(a, "12.5");
        // 12.5 / 6 = 2.0833… rounds up to ¥2.09.
        waitFor(() -> allText(a.findViewById(R.id.rv_ins)).contains("6期 ¥2.09/期"));
        chooseProduct(a, "冰箱", "P211");
        assertEquals("冰箱", ((TextView) a.findViewById(R.id.tv_product)).getText().toString());
        tap(grid(a, 0, R.id.gv_ins), 1, R.id.rl_fq);
        assertTrue(grid(a, 0, R.id.gv_ins).getChildAt(1).findViewById(R.id.rl_fq).isSelected());
        tap(grid(a, 0, R.id.gv_btns), 0, R.id.tv_content);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        // paymentType "1" marks a plan order and num is its period count; the plain QR group sends
        // "2" instead, as orderChecksThenPlainQrCode checks.
        Map<String, String> sent = server.requests(CREATE).get(0);
        assertEquals("12.5", sent.get("money"));
        assertEquals("冰箱", sent.get("productName"));
        assertEquals("P211", sent.get("productNo"));
        assertEquals("1", sent.get("paymentType"));
        assertEquals("6", sent.get("num"));
        Intent qr = nextStarted();
        assertEquals(CollectionQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertTrue(qr.getStringExtra("orderNo").startsWith("SO"));
        assertEquals(1, qr.getIntExtra("paymentType", 0));
    }

    @Test
    public void recycledPlanCellTakesThePlanItShows() {
        CollectionActivity a = collection();
        type(a, "12.5");
        waitFor(() -> allText(a.findViewById(R.id.rv_ins)).contains("6期 ¥2.09/期"));
        chooseProduct(a, "冰箱", "P211");
        GridView ins = (GridView) grid(a, 0, R.id.gv_ins);
        // getView at position 1 is handed cell 0 as its convertView. Clicking the rebound cell
        // must order the plan it now shows, which the num of "6" sent below confirms.
        View cell = ins.getAdapter().getView(1, ins.getChildAt(0), ins);   // the first cell rebound to 6期, as a scroll does
        assertTrue(allText(cell).startsWith("6期"));
        cell.findViewById(R.id.rl_fq).performClick();
        tap(grid(a, 0, R.id.gv_btns), 0, R.id.tv_content);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("6", server.requests(CREATE).get(0).get("num"));
    }

    @Test
    public void payMethodsFollowEachOtherByTheirTextWidthAndPadding() {
        // An order for 8 in the plain group, after which the QR page lays out its four payment
        // methods side by side.
        CollectionQrCodeActivity page = start(CollectionQrCodeActivity.class, order("8", false));
        ViewGroup methods = page.findViewById(R.id.rl_pay_method);
        waitFor(() -> methods.getChildCount() == 4);   // 白条, 微信, 支付宝, 银联
        Paint p = new Paint();
        // The text size in px is 11 times scaledDensity. The second method's left margin must
        // equal the first label's measured width plus 15dp and 10dp, converted with DisplayUtil.
        p.setTextSize(11 * page.getResources().getDisplayMetrics().scaledDensity);
        int x = (int) p.measureText("白条") + DisplayUtil.dp2px(page, 15) + DisplayUtil.dp2px(page, 10);
        assertEquals(x, ((RelativeLayout.LayoutParams) methods.getChildAt(1).getLayoutParams()).leftMargin);
    }

    @Test
    public void keypadInputRules() {
        CollectionActivity a = collection();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_clear).getVisibility());
        // A dot typed on an empty amount gives "0.".
        type(a, ".");
        assertEquals("0.", money(a));
        // Traced on "0.": the dot is ignored, 5 and 6 are added, the second dot is ignored and 7
        // is dropped as a third decimal.
        type(a, ".5.67");
        assertEquals("0.56", money(a));      // one dot, two decimals
        // The four characters of "0.56" are removed, and the fifth delete finds the amount empty.
        type(a, "<<<<<");
        assertEquals("", money(a));          // delete on empty stays empty
        type(a, "0");
        // After "0", another '0' keeps "0" and '7' replaces it.
        type(a, "07");
        assertEquals("7", money(a));         // no leading zero
        // "7" takes only five more digits, so the final '6' is dropped.
        type(a, "123456");
        assertEquals("712345", money(a));    // six integer digits at most
        type(a, ".99");
        assertEquals("712345.99", money(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_clear).getVisibility());
        // 712345.99 / 3 = 237448.663… rounds up to 237448.67; the trailing '|' makes the match end
        // where that text ends.
        waitFor(() -> allText(a.findViewById(R.id.rv_ins)).contains("3期 ¥237448.67/期|"));   // the plans follow the amount
        type(a, "C");
        assertEquals("", money(a));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_clear).getVisibility());
        // Once cleared, the plan shows its period count with no amount.
        waitFor(() -> allText(a.findViewById(R.id.rv_ins)).contains("3期|"));
    }

    @Test
    public void orderChecksThenPlainQrCode() {
        CollectionActivity a = collection();
        // Ordering is refused in this order: no amount, then no product, then no plan chosen.
        tap(grid(a, 0, R.id.gv_btns), 0, R.id.tv_content);
        assertEquals("请输入收款金额", toast());
        // "0." still counts as no amount.
        type(a, "0.");
        tap(grid(a, 0, R.id.gv_btns), 0, R.id.tv_content);
        assertEquals("请输入收款金额", toast());
        // "0." plus "3" gives 0.3, and 0.3 / 3 = ¥0.10.
        type(a, "3");
        waitFor(() -> allText(a.findViewById(R.id.rv_ins)).contains("3期 ¥0.10/期"));
        tap(grid(a, 0, R.id.gv_btns), 0, R.id.tv_content);
        assertEquals("请选择商品", toast());
        chooseProduct(a, "空调", null);
        tap(grid(a, 0, R.id.gv_btns), 0, R.id.tv_content);
        assertEquals("请选择分期", toast());
        // None of the refused taps sent an order.
        answered();
        assertTrue(server.requests(CREATE).isEmpty());

        // Group 1 starts closed, with its buttons gone.
        assertEquals(View.GONE, grid(a, 1, R.id.gv_btns).getVisibility());
        grid(a, 1, R.id.ll_name).performClick();   // the closed group opens
        tap(grid(a, 1, R.id.gv_btns), 0, R.id.tv_content);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Map<String, String> sent = server.requests(CREATE).get(0);
        // The amount is sent as typed. The plain group sends paymentType "2", with no period count
        // and no product number.
        assertEquals("0.3", sent.get("money"));
        assertEquals("2", sent.get("paymentType"));
        assertFalse(sent.containsKey("num") || sent.containsKey("productNo"));
        assertEquals(2, nextStarted().getIntExtra("paymentType", 0));
    }

    @Test
    public void qrCodeWaitsForThePaymentAndShowsTheResult() throws Exception {
        // A 12.5 order on the 6-period Baitiao plan.
        Intent qr = order("12.5", true);
        String orderNo = qr.getStringExtra("orderNo");
        CollectionQrCodeActivity page = start(CollectionQrCodeActivity.class, qr);
        ImageView code = page.findViewById(R.id.iv_qr_code);
        waitFor(() -> code.getDrawable() != null);
        assertEquals("白条收款码", title(page));
        String text = allText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("请顾客使用白条扫码付款，分6期") && text.contains("¥12.50") && text.contains("白条"));
        // The code's text must end in the pay path carrying the order number the page was given.
        assertTrue(decode(code).endsWith("/pay?orderNo=" + orderNo));

        answered();   // the first state, unpaid, is in: the next poll comes in 2 s
        // Once the server marks the order paid, the next poll, 2 s later, starts the success page
        // with the same order number.
        server.markPaid(orderNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent success = nextStarted();
        assertEquals(CollectionSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(orderNo, success.getStringExtra("orderNo"));

        CollectionSuccessActivity result = start(CollectionSuccessActivity.class, success);
        TextView money = result.findViewById(R.id.tv_money);
        waitFor(() -> money.getText().length() > 0);
        assertEquals("¥12.50", money.getText().toString());
        assertEquals("收款成功", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // The title-bar button sets RESULT_OK and finishes the result page. The QR page, getting
        // RESULT_OK from it, finishes too.
        result.findViewById(R.id.tv_title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertTrue(result.isFinishing());
        shadowOf(page).receiveResult(success, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void pollingEveryTwoSecondsStopsWhenPaid() {
        Intent qr = order("8", false);
        CollectionQrCodeActivity page = start(CollectionQrCodeActivity.class, qr);
        answered();
        assertEquals("收款码", title(page));
        // The first state request is sent as soon as the page starts.
        sentAfter(Duration.ZERO, STATE, 1);
        sentAfter(Duration.ofMillis(1500), STATE, 1);
        sentAfter(Duration.ofMillis(1000), STATE, 2);   // unpaid: asked again 2 s after the answer
        server.markPaid(qr.getStringExtra("orderNo"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The third poll saw the order paid, so nothing more is sent in the following 10 s.
        sentAfter(Duration.ofSeconds(10), STATE, 3);
    }

    @Test
    public void qrRefreshIntervalHasAThreeSecondFloor() {
        // The server asks the page to refresh its code every 1000 ms, below the 3000 ms floor the
        // page keeps.
        server.state().getJSONObject("qrCode").put("refreshQr", true);
        server.state().getJSONObject("qrCode").put("refreshInterval", 1000);
        CollectionQrCodeActivity page = start(CollectionQrCodeActivity.class, order("20", true));
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        ViewGroup methods = page.findViewById(R.id.rl_pay_method);
        String shown = allText(methods);
        assertTrue(shown, shown.contains("白条"));
        // From the next answer on, the server asks for 5000 ms, so the interval follows the latest
        // answer.
        server.state().getJSONObject("qrCode").put("refreshInterval", 5000);
        // Traced on the clock: the first detail is sent at 0 and the second at 3000. At 7500 the
        // third is not yet due, since 3000 + 5000 = 8000, and by 9000 it has been sent.
        sentAfter(Duration.ofMillis(2500), DETAIL, 1);   // 1000 ms asked: 3000 ms
        sentAfter(Duration.ofMillis(1000), DETAIL, 2);
        sentAfter(Duration.ofMillis(4000), DETAIL, 2);   // 5000 ms asked: 5000 ms
        sentAfter(Duration.ofMillis(1500), DETAIL, 3);
        assertEquals(shown, allText(methods));   // each refresh lays the payment methods out anew, not once more
        // Leaving the page returns RESULT_OK and stops the refresh: the count stays at 3 for 10 s
        // more.
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        sentAfter(Duration.ofSeconds(10), DETAIL, 3);
    }

    /** Advances the clock, lets the requests that were due be answered, and checks how many were sent on the path. */
    private void sentAfter(Duration d, String path, int expected) {
        // idleFor runs the main-looper tasks that fall due within d, and answered() then lets the
        // resulting requests be answered.
        shadowOf(Looper.getMainLooper()).idleFor(d);
        answered();
        assertEquals(expected, server.requests(path).size());
    }

    /**
     * Reads the shown bitmap back into text with zxing.
     */
    private static String decode(ImageView iv) throws Exception {
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The ARGB pixels, row by row, are what RGBLuminanceSource turns into the luminance zxing
        // binarizes.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // a generated code, not a photo: without PURE_BARCODE zxing's detector misreads about one code in 300
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void resultPageShowsWhatItIsHanded() {
        // Handed to the page as the "bundle" extra and read back from its result intent below.
        Bundle back = new Bundle();
        back.putString("orderNo", "SO1");
        SuccessActivity.SuccessActivityData data = new SuccessActivity.SuccessActivityData().setPageTitle("退款结果")
                .setTitle("退款成功").setSubTitle("预计1-3个工作日到账").setShowMoney(true).setMoney("¥8.00")
                .setList(List.of(Map.of("key", "订单号", "value", "SO1"))).setButton("返回");
        SuccessActivity page = start(SuccessActivity.class,
                new Intent(app, SuccessActivity.class).putExtra("data", data).putExtra("bundle", back));
        assertEquals("退款结果", title(page));
        String text = allText(page.getWindow().getDecorView());
        // Each '|' ends one text, so these checks also fix the order: title before subtitle, and
        // each key before its value.
        assertTrue(text, text.contains("退款成功|预计1-3个工作日到账|") && text.contains("订单号|SO1|") && text.contains("¥8.00"));
        TextView button = page.findViewById(R.id.tv_title_right);
        assertEquals("返回", button.getText().toString());
        button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("SO1", shadowOf(page).getResultIntent().getStringExtra("orderNo"));
        // The button only sets the result; it starts nothing.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
