/*
 * Tests the rebate income list and the rebate account form against the test server. rebates()
 * signs in and returns the list once the first income page is shown, with month headers and income
 * rows mixed in one adapter. The income tests page with a pull-up, filter by month through a
 * dialog of number pickers and clear the filter, reading incomeTime and nextIndex from each
 * request. The form tests fill fields with type(), submit with submit() and confirm in a dialog,
 * checking the order of field checks and what is sent.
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
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.jd.activity.CompleteRebaseInfoActivity;
import com.zenrovo.jd.activity.RebateListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J26-J27: rebate income by month and the rebate account. */
public class RebateTest extends JobTestBase {
    static final String INCOME = "/api/api/app/income/list", ADD = "/api/api/app/commission/information/addSupplementInfo";

    /** The rebate list as the Mine row "返佣收入" opens it, once the first page is shown. */
    private RebateListActivity rebates() {
        signIn("13800138000");
        RebateListActivity a = start(RebateListActivity.class, new Intent(app, RebateListActivity.class));
        // The wait needs both the request and a filled adapter, since the adapter is empty until
        // the reply has been applied.
        waitFor(() -> server.requests(INCOME).size() == 1 && list(a).getAdapter().getItemCount() > 0);
        return a;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    /** Every row's texts, one string a row. */
    private static List<String> rows(Activity a) {
        RecyclerView rv = list(a);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) r.add(allText(MessageTest.row(rv, i)));
        return r;
    }

    @Test
    public void rebateIncomeIsListedByMonth() {
        RebateListActivity a = rebates();
        // The page title is the first text under the content view.
        assertTrue(allText(a.findViewById(android.R.id.content)).startsWith("返佣收入|"));
        List<String> rows = rows(a);
        assertEquals(13, rows.size());   // 10 income rows of Nov, Oct and part of Sep under 3 month headers
        // Headers give a month and its total, and income rows give kind, time and amount. November
        // is the header at row 0 with rows 1-4, October is row 5 with rows 6-9, and September is
        // row 10 with rows 11-12.
        assertEquals("2026-11|553.00|", rows.get(0));
        assertEquals("分期交易返佣|2026-11-25 10:00|97.25|", rows.get(1));
        assertEquals("2026-10|572.00|", rows.get(5));
        assertEquals("2026-09|698.00|", rows.get(10));
        assertEquals("分期交易返佣|2026-09-19 10:11|35.25|", rows.get(12));
    }

    private static void pullUp(RebateListActivity a) {
        RecyclerView rv = list(a);
        MessageTest.row(rv, rv.getAdapter().getItemCount() - 1);
        // Drags the refresh view 800 pixels upward, then lets the request delayed by 300 ms go
        // out.
        MessageTest.drag(a.findViewById(R.id.refresh_view), -800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void nextPageContinuingAMonthIsMergedIntoIt() {
        signIn("13800138000");   // a pull before the first page is in ends at once
        RebateListActivity a = beforeAnswers(RebateListActivity.class, new Intent(app, RebateListActivity.class), r -> {
            MessageTest.drag(r.findViewById(R.id.refresh_view), -800);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        });
        waitFor(() -> list(a).getAdapter().getItemCount() == 13);
        // The early pull left no offset on the list.
        assertEquals(0, list(a).getTranslationY(), 0);
        pullUp(a);
        waitFor(() -> server.requests(INCOME).size() == 2 && list(a).getAdapter().getItemCount() > 13);
        assertEquals("810", server.requests(INCOME).get(1).get("nextIndex"));   // the last income row
        // the page held the rest of September and August: September is merged, August follows it
        List<String> rows = rows(a);
        // 18 rows: the 13 from before, two more September rows at 13-14 under the existing header,
        // and August's header at 15 with two rows.
        assertEquals(18, rows.size());
        assertEquals("2026-09|698.00|", rows.get(10));
        assertEquals("分期交易返佣|2026-09-07 10:33|259.25|", rows.get(14));
        assertEquals(1, rows.stream().filter(r -> r.startsWith("2026-09|")).count());
        assertEquals("2026-08|500.50|", rows.get(15));
        assertEquals("分期交易返佣|2026-08-19 10:11|223.25|", rows.get(17));
        // A third pull still sends a nextIndex, but its page adds no rows, so the count stays at
        // 18.
        pullUp(a);
        answered();
        assertEquals("814", server.requests(INCOME).get(2).get("nextIndex"));
        assertEquals(18, rows(a).size());
    }

    /** Opens the month picker, turns its year and month wheels, and taps the button. */
    private static void pick(RebateListActivity a, int year, int month, int button) {
        a.findViewById(R.id.ivTime).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.findViewById(R.id.timepicker), wheels);
        // A year of 0 leaves the wheels untouched, which is how the clear button is tapped.
        if (year > 0) {
            wheels.get(0).setValue(year);
            // The month wheel is zero-based, so October is set as 9 and sent as 2026-10.
            wheels.get(1).setValue(month - 1);
        }
        d.findViewById(button).performClick();
        // Either button closes the dialog.
        assertFalse(d.isShowing());
    }

    private static void collect(View v, List<NumberPicker> into) {
        // Depth-first collection keeps layout order, so wheels.get(0) is the year wheel and
        // wheels.get(1) the month wheel.
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    @Test
    public void monthPickerFiltersAndClears() {
        RebateListActivity a = rebates();
        pick(a, 2026, 10, R.id.tv_finish);
        // The filtered reload starts again from the first page with no nextIndex, and holds
        // October's header and four rows.
        waitFor(() -> server.requests(INCOME).size() == 2 && list(a).getAdapter().getItemCount() == 5);
        Map<String, String> sent = server.requests(INCOME).get(1);
        assertEquals("2026-10", sent.get("incomeTime"));
        assertNull(sent.get("nextIndex"));
        assertEquals("2026-10|572.00|", rows(a).get(0));
        // a month without income shows the empty text
        pick(a, 2026, 7, R.id.tv_finish);
        waitFor(() -> server.requests(INCOME).size() == 3 && a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // The empty text replaces the list by hiding the refresh view.
        assertEquals(View.GONE, a.findViewById(R.id.refresh_view).getVisibility());
        // 清除 drops the month
        pick(a, 0, 0, R.id.clear);
        // Clearing reloads without incomeTime and brings back all 13 rows.
        waitFor(() -> server.requests(INCOME).size() == 4 && list(a).getAdapter().getItemCount() == 13);
        assertNull(server.requests(INCOME).get(3).get("incomeTime"));
    }

    // ---------------------------------------------------------------- J27

    private static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        shadowOf(a).setCurrentFocus(e);   // Robolectric keeps the activity's focus apart from the window's
        e.setText(text);
    }

    /** Taps 提交; ButterKnife's click debouncing lets the next click through once the main looper has run. */
    private static void submit(Activity a) {
        a.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rebateAccountIsLoadedAndSubmitted() {
        signIn("13800138000");
        CompleteRebaseInfoActivity a = start(CompleteRebaseInfoActivity.class);
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.et_name));   // the window's first field holds the focus while the answer fills the form
        // The form is filled from the saved account; a non-empty name shows the reply has been
        // applied.
        waitFor(() -> ((EditText) a.findViewById(R.id.et_name)).length() > 0);
        assertEquals("310115198801011234", ((EditText) a.findViewById(R.id.et_id_no)).getText().toString());
        for (int id : new int[]{R.id.et_name, R.id.et_bank_no, R.id.et_bank_name, R.id.et_branch_bank_name, R.id.et_id_no, R.id.et_mobile}) {
            assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, ((EditText) a.findViewById(id)).getGravity());   // filled fields align to the end
        }
        // The changed mobile number appears in the confirm dialog before anything is sent.
        type(a, R.id.et_mobile, "13800138001");
        submit(a);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's joined texts double as the failure message, so a failed check shows what
        // the dialog held.
        assertTrue(allText(confirm.getWindow().getDecorView()), allText(confirm.getWindow().getDecorView()).contains("银行预留手机号：|13800138001"));
        confirm.findViewById(R.id.tv_ok).performClick();
        // Confirming sends the form, and the screen finishes and shows a toast.
        waitFor(() -> a.isFinishing());
        Map<String, String> sent = server.requests(ADD).get(0);
        assertEquals("陈明", sent.get("name"));
        assertEquals("6225880011112222", sent.get("bankNo"));
        assertEquals("招商银行", sent.get("bankName"));
        assertEquals("招商银行上海浦东支行", sent.get("branchBankName"));
        // The ID number field is sent under the key cardNo.
        assertEquals("310115198801011234", sent.get("cardNo"));
        assertEquals("13800138001", sent.get("bankMobile"));
        assertEquals("提交成功|", toastText());
    }

    @Test
    public void rebateAccountFormChecksEachFieldInOrder() {
        // The 137 account's form starts empty, as the first submit asks for the name.
        signIn("13700137000");
        CompleteRebaseInfoActivity a = start(CompleteRebaseInfoActivity.class);
        answered();
        String[][] fields = {{"姓名", "林茶"}, {"银行账号", "6222020000001234"}, {"银行名称", "中国工商银行"},
                {"银行分行名称", "中国工商银行杭州分行营业部"}, {"身份证号", "33010619900101001"}, {"银行预留手机号", "13700137000"}};
        int[] ids = {R.id.et_name, R.id.et_bank_no, R.id.et_bank_name, R.id.et_branch_bank_name, R.id.et_id_no, R.id.et_mobile};
        // Each submit stops at the first empty field in form order, and filling that field moves
        // the check on to the next one: six submits for six fields.
        for (int i = 0; i < ids.length; i++) {
            submit(a);
            assertEquals("请填写" + fields[i][0] + "|", toastText());
            type(a, ids[i], fields[i][1]);
        }
        // a field emptied again is asked for again
        type(a, R.id.et_bank_name, "");
        submit(a);
        assertEquals("请填写银行名称|", toastText());
        // The refilled bank name lets the next submit reach the confirm dialog.
        type(a, R.id.et_bank_name, "中国工商银行");
        // cancel sends nothing; the server's own check (a 17-digit ID number) comes back as a toast and the form stays
        submit(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        answered();
        assertTrue(server.requests(ADD).isEmpty());
        submit(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "身份证号格式不正确|".equals(toastText()));
        // A refused submit keeps the form open, and the account's supplement stays empty on the
        // server.
        assertFalse(a.isFinishing());
        assertTrue(server.account("13700137000").getJSONObject("supplement").isEmpty());
    }
}
