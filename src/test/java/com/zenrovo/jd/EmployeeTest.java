/*
 * Tests the employee list served by LIST: opening it from the home grid, paging by nextIndex,
 * adding and editing through AddEmployeeDialog, the checks on name and phone, deleting after a
 * CommonDialog confirmation, and the empty state. ListSteps.rows reads each row as its texts, each
 * ending in '|': name, phone, 1-based position, then the 编辑 and 删除 buttons. The account signed in
 * sets the data: 13800138000 has twelve employees served ten a page, while 13900139000 has none
 * and 13700137000 starts empty.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.jd.activity.EmployeeListActivity;
import com.zenrovo.jd.view.dialog.AddEmployeeDialog;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J37-J40: the employee list, adding, editing and deleting an employee. */
public class EmployeeTest extends JobTestBase {
    private static final String LIST = "/api/api/app/homeStore/list";

    private EmployeeListActivity open(String mobile) {
        signIn(mobile);
        // The home grid's entry 2 must lead to the employee list.
        Intent intent = ListSteps.homeGrid(2);
        assertEquals(EmployeeListActivity.class.getName(), intent.getComponent().getClassName());
        EmployeeListActivity a = start(EmployeeListActivity.class, intent);
        // The first page holds ten rows.
        waitFor(() -> rows(a).size() == 10);
        return a;
    }

    private static List<String> rows(EmployeeListActivity a) {
        return ListSteps.rows(a.findViewById(R.id.rv_list));
    }

    @Test
    public void listPagesByTheLastIdAndShowsTheEmptyText() {
        EmployeeListActivity a = open("13800138000");
        assertEquals("张伟|13700000001|1|编辑|删除|", rows(a).get(0));
        assertTrue(rows(a).get(9).startsWith("吴婷|13700000010|10|"));
        // The first page is asked for without nextIndex. Each later pull sends the id of the last
        // row shown: row 2 has id 402, so row 10 gives 410, and row 12 gives 412.
        assertEquals(null, server.requests(LIST).get(0).get("nextIndex"));
        ListSteps.pullUp(a.findViewById(R.id.refresh_view));
        waitFor(() -> rows(a).size() == 12);
        assertEquals("410", server.requests(LIST).get(1).get("nextIndex"));
        assertTrue(rows(a).get(11).startsWith("孙丽|13700000012|12|"));
        // The pull after the last page gets nothing more, and the list stays at twelve rows.
        ListSteps.pullUp(a.findViewById(R.id.refresh_view));
        answered();
        assertEquals(3, server.requests(LIST).size());
        assertEquals("412", server.requests(LIST).get(2).get("nextIndex"));
        assertEquals(12, rows(a).size());

        // An account with no employees shows the empty text instead.
        signIn("13900139000");
        EmployeeListActivity empty = start(EmployeeListActivity.class);
        waitFor(() -> empty.findViewById(R.id.tv_empty).isShown());
        assertTrue(allText(empty.getWindow().getDecorView()).contains("暂无数据"));
    }

    @Test
    public void addTwoEmployees() {
        EmployeeListActivity a = open("13800138000");
        // Each added employee appears first, with position 1, moving the earlier one down to
        // position 2.
        for (String[] e : new String[][]{{"钱多多", "13600000001"}, {"马小跳", "13600000002"}}) {
            Dialog d = dialog(a.findViewById(R.id.tv_title_right), "添加店员");
            // Both fields are empty each time the dialog opens.
            assertEquals("", text(d, R.id.et_name) + text(d, R.id.et_mobile));
            fill(d, e[0], e[1]);
            waitFor(() -> !d.isShowing() && rows(a).get(0).startsWith(e[0] + "|" + e[1] + "|1|"));
            assertEquals("添加成功", toast());
        }
        Map<String, String> sent = server.requests("/api/api/app/homeStore/add").get(1);
        assertEquals("马小跳", sent.get("name"));
        assertEquals("13600000002", sent.get("phone"));
        assertTrue(rows(a).get(1).startsWith("钱多多|13600000001|2|"));
    }

    @Test
    public void editAnEmployee() {
        EmployeeListActivity a = open("13800138000");
        // Row 1 is 王芳, with id 402, which the edit must send.
        Dialog d = dialog(row(a, 1).findViewById(R.id.tv_edit), "编辑店员");
        assertEquals("王芳13700000002", text(d, R.id.et_name) + text(d, R.id.et_mobile));
        fill(d, "王芳芳", "13700000022");
        waitFor(() -> rows(a).get(1).startsWith("王芳芳|13700000022|2|"));
        assertEquals("编辑成功", toast());
        Map<String, String> sent = server.requests("/api/api/app/homeStore/edit").get(0);
        assertEquals("402", sent.get("id"));
        assertEquals("王芳芳", sent.get("name"));
    }

    @Test
    public void nameAndPhoneAreChecked() {
        EmployeeListActivity a = open("13800138000");
        Dialog d = dialog(a.findViewById(R.id.tv_title_right), "添加店员");
        // The name is checked before the phone, and neither refusal sends a request.
        fill(d, "", "13600000001");
        assertEquals("请输入店员姓名", toast());
        fill(d, "钱多多", "");
        assertEquals("请输入店员手机号", toast());
        answered();
        assertTrue(server.requests("/api/api/app/homeStore/add").isEmpty());
        // the screen checks no format: the server refuses a bad number and the dialog stays open
        fill(d, "钱多多", "1360000");
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertTrue(d.isShowing());
        // Editing refuses an empty phone in the same way.
        Dialog edit = dialog(row(a, 0).findViewById(R.id.tv_edit), "编辑店员");
        fill(edit, "张伟", "");
        assertEquals("请输入店员手机号", toast());
        answered();
        assertTrue(server.requests("/api/api/app/homeStore/edit").isEmpty());
    }

    @Test
    public void deleteAfterConfirmRenumbersTheRows() {
        EmployeeListActivity a = open("13800138000");
        click(row(a, 1).findViewById(R.id.tv_del));
        // The confirmation names the employee by phone number.
        Dialog confirm = showing(CommonDialog.class, "是否删除店员|13700000002|");
        click(confirm.findViewById(R.id.tv_ok));
        waitFor(() -> rows(a).size() == 9);
        assertEquals("删除成功", toast());
        assertEquals("402", server.requests("/api/api/app/homeStore/delete").get(0).get("id"));
        // Positions are renumbered 1 to 9 after the removal.
        for (int i = 0; i < 9; i++) {
            assertTrue(rows(a).get(i), rows(a).get(i).contains("|" + (i + 1) + "|编辑"));
        }
        assertTrue(rows(a).get(1).startsWith("李娜|"));
    }

    @Test
    public void deletesRemoveTheirOwnRowsAndTheLastLeavesTheEmptyText() {
        EmployeeListActivity a = open("13800138000");
        delete(a, 1);            // 王芳: answered, not yet shown
        answeredNotHandled();
        delete(a, 2);            // 李娜, tapped before the first delete's answer moves the rows up
        waitFor(() -> rows(a).size() == 8);
        // Both deletes removed the rows they were tapped on, 王芳 and 李娜, so row 1 is now 刘洋.
        assertTrue(rows(a).get(1), rows(a).get(1).startsWith("刘洋|"));

        // a pull on the list before its first page is in ends at once
        signIn("13700137000");
        // The pull is started before the first page is answered.
        EmployeeListActivity one = beforeAnswers(EmployeeListActivity.class, new Intent(app, EmployeeListActivity.class),
                e -> ListSteps.pullUp(e.findViewById(R.id.refresh_view)));
        waitFor(() -> one.findViewById(R.id.tv_empty).isShown());
        // A translation of 0 means the pull has ended and the list has moved back.
        assertEquals(0, one.findViewById(R.id.rv_list).getTranslationY(), 0);
        fill(dialog(one.findViewById(R.id.tv_title_right), "添加店员"), "钱多多", "13600000001");
        waitFor(() -> rows(one).size() == 1 && one.findViewById(R.id.rv_list).isShown());
        delete(one, 0);
        waitFor(() -> one.findViewById(R.id.tv_empty).isShown());
        // Deleting the only row hides the list again and shows the empty text.
        assertEquals(View.GONE, one.findViewById(R.id.refresh_view).getVisibility());
    }

    /** Taps 删除 on the row and 确定 in the confirmation, leaving the main looper as it is. */
    private static void delete(EmployeeListActivity a, int position) {
        // The two taps run without idling the main looper in between, so a delete can follow
        // before the previous answer is handled.
        row(a, position).findViewById(R.id.tv_del).performClick();
        // The latest dialog is the confirmation the delete tap just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    private static View row(EmployeeListActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        return list.getChildAt(position);
    }

    /** Taps the view and returns the employee dialog it opens, checking its title. */
    private static Dialog dialog(View tap, String title) {
        click(tap);
        return showing(AddEmployeeDialog.class, title);
    }

    private static String text(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    /**
     * Sets both fields and taps 确定 once, so an empty string checks the empty-field toast.
     */
    private static void fill(Dialog d, String name, String phone) {
        ((EditText) d.findViewById(R.id.et_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_mobile)).setText(phone);
        click(d.findViewById(R.id.tv_ok));
    }
}
