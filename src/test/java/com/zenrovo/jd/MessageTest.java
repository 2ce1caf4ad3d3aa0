/*
 * Drives the messages tab of the main screen and the message detail screen against the stub
 * server, checking its two lists, pull-down refresh and opening a message. messages() signs in,
 * opens the tab and waits until the first list request has been answered and rows are shown;
 * list() digs the RecyclerView out of the child fragment MessageFragment holds in fl_content.
 * row() lays the list out large enough to bind the rows asked for, and drag() feeds a pull gesture
 * as raw touch events. Tests change the server's account data between steps, such as adding or
 * removing messages, to steer what each request returns.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.activity.InterestFreeActivity;
import com.zenrovo.jd.activity.MainActivity;
import com.zenrovo.jd.activity.MessageDetailActivity;
import com.zenrovo.jd.activity.WebViewTwoActivity;
import com.zenrovo.jd.fragment.MessageFragment;

import java.util.Map;

import org.junit.Test;

/** Jobs J20-J21: the two message lists of the messages tab and one message. */
public class MessageTest extends JobTestBase {
    /**
     * Both tabs and every refresh use this one endpoint, told apart by the type and nextIndex
     * parameters checked below.
     */
    static final String LIST = "/api/api/app/message/list";

    /** The messages tab of the main screen, signed in as 13800138000, showing its notices. */
    private View messages() {
        signIn("13800138000");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rl_tab_3).performClick();
        // Requires exactly one list request so later counts in the tests start from a known point;
        // list(main) is rechecked because the child fragment and its view appear only after a few
        // looper turns.
        waitFor(() -> server.requests(LIST).size() == 1 && list(main) != null && list(main).getAdapter().getItemCount() > 0);
        // The parent of fl_content holds the tab buttons, the refresh view and the list, so one
        // view serves every lookup below.
        return (View) main.findViewById(R.id.fl_content).getParent();
    }

    /** The list of the InformFragment that MessageFragment shows, once it is there. */
    private static RecyclerView list(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                Fragment inform = f.getChildFragmentManager().findFragmentById(R.id.fl_content);
                // Null until the inner fragment's view exists, which callers handle by retrying
                // inside waitFor.
                if (inform != null && inform.getView() != null) return inform.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    static View row(RecyclerView rv, int position) {
        // A fixed 4000-pixel height binds enough rows for the positions used here;
        // findViewHolderForAdapterPosition returns null for a row that was not bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the view by dy pixels (positive = pull down) and lets go. */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starting low for a pull up and high for a pull down keeps every point on screen; for dy
        // 600 the finger goes 100, 400, 700.
        float from = dy > 0 ? 100 : 1000;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, from + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, from + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, from + dy, 0));
    }

    @Test
    public void messagesTabListsNoticesAndApplicationNotices() {
        View screen = messages();
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        assertEquals("0", server.requests(LIST).get(0).get("type"));
        // The first load sends no nextIndex; only refreshes carry one.
        assertFalse(server.requests(LIST).get(0).containsKey("nextIndex"));
        assertEquals(6, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertTrue(allText(first), allText(first).contains("平台公告6|") && allText(first).contains("查看详情"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_unread).getVisibility());   // state 0
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.iv_unread).getVisibility());  // 604 was read
        row(rv, 0).findViewById(R.id.tv_btn).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewTwoActivity.class.getName(), web.getComponent().getClassName());
        // Each notice's button opens a web page whose URL ends with that notice's id.
        assertTrue(((WebViewTwoActivity.WebViewData) web.getSerializableExtra("data")).getUrl().endsWith("/web.html?notice=6"));

        screen.findViewById(R.id.tv_tab_apply).performClick();
        waitFor(() -> server.requests(LIST).size() == 2 && allText(screen).contains("商户免息审核通过"));
        // The application tab asks for type 1 where the notices tab asked for type 0.
        assertEquals("1", server.requests(LIST).get(1).get("type"));
        rv = screen.findViewById(R.id.rv_list);
        assertEquals(4, rv.getAdapter().getItemCount());
        // category 3/4 -> free activities of type 1, category 5/6 -> type 2
        row(rv, 0).findViewById(R.id.tv_btn).performClick();
        Intent free = nextStarted();
        assertEquals(InterestFreeActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(1, free.getIntExtra("type", 0));
        row(rv, 2).findViewById(R.id.tv_btn).performClick();
        assertEquals(2, nextStarted().getIntExtra("type", 0));
    }

    @Test
    public void pullDownPrependsNewerMessages() {
        View screen = messages();
        JSONObject m = new JSONObject();
        m.put("id", "607");
        m.put("type", 0);
        m.put("title", "平台公告7");
        m.put("content", "<p>新公告</p>");
        m.put("createTime", "2026-12-13 09:00:00");
        m.put("state", 0);
        m.put("btnStr", "");
        // Inserted at the head of the account's list so the server treats it as the newest
        // message.
        server.account("13800138000").getJSONArray("messages").add(0, m);
        drag(screen.findViewById(R.id.refresh_view), 600);
        waitFor(() -> server.requests(LIST).size() == 2 && ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 7);
        Map<String, String> sent = server.requests(LIST).get(1);
        assertEquals("606", sent.get("nextIndex"));   // the first (newest) row's id
        assertEquals("0", sent.get("type"));
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        // The new message goes above the six already shown; its empty btnStr leaves its button
        // hidden.
        assertTrue(allText(row(rv, 0)).contains("平台公告7"));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_btn).getVisibility());
        assertTrue(allText(row(rv, 1)).contains("平台公告6"));
        assertTrue(allText(row(rv, 6)).contains("平台公告1"));
        // nothing newer: the list stays as it is
        drag(screen.findViewById(R.id.refresh_view), 600);
        answered();
        assertEquals(3, server.requests(LIST).size());
        // The second refresh sends 607, the id now at the top, and gets nothing back.
        assertEquals("607", server.requests(LIST).get(2).get("nextIndex"));
        assertEquals(7, rv.getAdapter().getItemCount());
        // a pull that fails (the session has ended) ends too
        RxSPTool.putString(app, "authorization", "expired");
        // An expired authorization makes this request fail; the check below shows the pull still
        // returns the list to rest.
        drag(screen.findViewById(R.id.refresh_view), 600);
        answered();
        assertEquals(4, server.requests(LIST).size());
        assertEquals(0, rv.getTranslationY(), 0);
    }

    @Test
    public void pullDownOnAnEmptyListEndsAndNoMessagesShowTheEmptyText() {
        signIn("13800138000");
        RxSPTool.putString(app, "authorization", "expired");           // the first load fails: the session has ended
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rl_tab_3).performClick();
        answered();
        View screen = (View) main.findViewById(R.id.fl_content).getParent();
        drag(screen.findViewById(R.id.refresh_view), 600);
        assertEquals(0, screen.findViewById(R.id.rv_list).getTranslationY(), 0); // the refresh ends
        // Signing in again restores a working session so the application-tab request below
        // succeeds.
        signIn("13800138000");
        // Without a messages entry the account has none, which must show the empty text.
        server.account("13800138000").remove("messages");              // an account without messages
        screen.findViewById(R.id.tv_tab_apply).performClick();
        answered();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void rowOpensItsMessage() {
        View screen = messages();
        // Notices open with type 1 and application notices with type 2, unlike the 0 and 1 the
        // list requests send.
        assertDetail(screen, 1, "606", "通知公告|平台公告6|2026-12-12 09:00:00|系统将于本周日凌晨升级维护，第6期。");
        screen.findViewById(R.id.tv_tab_apply).performClick();
        waitFor(() -> allText(screen).contains("商户免息审核通过"));
        assertDetail(screen, 2, "620", "申请通知|商户免息审核通过|2026-12-11 15:30:00|您提交的免息活动申请已处理。");
        // The second detail request carries the application message's id.
        assertEquals("620", server.requests("/api/api/app/message/detail").get(1).get("id"));
        // opening marks it read
        assertEquals(1, server.account("13800138000").getJSONArray("messages").getJSONObject(1).getIntValue("state"));
    }

    /**
     * Opens the first row, checks the intent's type and id extras, starts the detail screen with
     * it and compares the start of its texts.
     */
    private void assertDetail(View screen, int type, String id, String shown) {
        row(screen.findViewById(R.id.rv_list), 0).performClick();
        Intent open = nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(type, open.getIntExtra("type", 0));
        assertEquals(id, open.getStringExtra("id"));
        View content = start(MessageDetailActivity.class, open).findViewById(android.R.id.content);
        // Waits until the text holds "|20", as the date in each expected string does, so the
        // comparison runs after the detail has loaded.
        waitFor(() -> allText(content).contains("|20"));
        assertTrue(allText(content), allText(content).startsWith(shown));
    }
}
