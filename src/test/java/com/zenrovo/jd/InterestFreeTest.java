/*
 * Exercises the interest-free screens: the index screen reached from the home grid,
 * InterestFreeActivity's status tabs and its refresh broadcast, and NewInterestFreeActivity's
 * period grid, date pickers and submit checks. Each test signs in, builds screens directly, taps
 * through click so the debouncer takes the next tap, and checks the toasts and the request fields
 * the server logged. Dates are set by turning the picker dialog's NumberPicker wheels and calling
 * their change listeners by hand. first is fourteen days from today, the earliest day the picker
 * offers.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenrovo.jd.activity.ActivitiesIndexActivity;
import com.zenrovo.jd.activity.InterestFreeActivity;
import com.zenrovo.jd.activity.NewInterestFreeActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J34-J36: activity applications, the interest-free lists by status and a new application. */
public class InterestFreeTest extends JobTestBase {
    /**
     * Request paths used as keys into server.requests; the APPLY entries hold the submitted
     * fields.
     */
    private static final String LIST = "/api/api/app/free/activity/getActivityList", APPLY = "/api/api/app/free/activity/toApply";
    /**
     * Computed when the test instance is made; JUnit makes a new instance for each test method.
     */
    private final LocalDate first = LocalDate.now().plusDays(14);

    @Before
    public void login() {
        // JUnit runs the superclass's @Before first, so server and app are set before signIn reads
        // the token.
        signIn("13800138000");
    }

    @Test
    public void homeGridOpensBothApplications() {
        Intent index = ListSteps.homeGrid(1);
        assertEquals(ActivitiesIndexActivity.class.getName(), index.getComponent().getClassName());
        ActivitiesIndexActivity a = start(ActivitiesIndexActivity.class, index);
        assertTrue(allText(a.getWindow().getDecorView()).contains("活动申请"));
        click(a.findViewById(R.id.iv_business));
        // The business entry passes type 1 and the new-shop entry type 2, each to
        // InterestFreeActivity.
        assertEquals(1, nextStarted().getIntExtra("type", 0));
        click(a.findViewById(R.id.iv_new_shop));
        Intent next = nextStarted();
        assertEquals(InterestFreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void tabsListApplicationsByStatusAndOneRefreshLoadsEachListOnce() {
        InterestFreeActivity a = start(InterestFreeActivity.class, new Intent(app, InterestFreeActivity.class).putExtra("type", 1));
        String[] rows = {"2027-01-05 至 2027-02-05", "2026-11-01 至 2026-11-30", "活动时间不符合要求"};
        // The tabs end on waiting again, so i = 3 takes rows[3 % 3], the first row, a second time.
        int[] tabs = {R.id.rl_waiting, R.id.rl_passed, R.id.rl_rejected, R.id.rl_waiting};
        for (int i = 0; i < tabs.length; i++) {
            click(a, tabs[i]);
            answered();
            assertTrue(shownPage(a).contains(rows[i % 3]));
        }
        // Four taps but three list requests: going back to the first tab reuses the list it has
        // already loaded.
        assertEquals(3, server.requests(LIST).size());
        for (int i = 0; i < 3; i++) {
            assertEquals("1", server.requests(LIST).get(i).get("type"));
            // Waiting, passed and rejected are asked as status 1, 2 and 3, each with the screen's
            // type 1.
            assertEquals(String.valueOf(i + 1), server.requests(LIST).get(i).get("status"));
        }
        // The broadcast reloads all three lists; their statuses are sorted because the order of
        // the reloads is not checked.
        app.sendBroadcast(new Intent("refreshInterestFreeList"));
        answered();
        assertEquals(Arrays.asList("1", "2", "3"), server.requests(LIST).stream().skip(3).map(r -> r.get("status")).sorted().collect(Collectors.toList()));
    }

    @Test
    public void newApplicationIsSentAndListed() {
        InterestFreeActivity list = start(InterestFreeActivity.class, new Intent(app, InterestFreeActivity.class).putExtra("type", 2));
        // Waits for the type-2 list's own row before the form is opened.
        waitFor(() -> screen(list).contains("2027-01-10 至 2027-01-12"));
        // The title's right text opens the form, whose intent is built into the form here.
        click(list.findViewById(R.id.tv_title_right));
        NewInterestFreeActivity a = form(nextStarted());
        assertTrue(screen(a).contains("新店免息申请"));
        // Positions 0 and 1 are the 3 and 6 periods, sent as "3,6".
        plan(a, 0);
        plan(a, 1);
        pick(a, R.id.rl_start_time, first.plusDays(1), 9);   // in the morning
        pick(a, R.id.rl_end_time, first.plusDays(3), 15);    // in the afternoon: still three days
        assertEquals(first.plusDays(3).toString(), ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString());
        click(a.findViewById(R.id.tv_submit));
        // The form finishes only once the application has been accepted.
        waitFor(() -> a.isFinishing());
        assertEquals("申请已提交，请等待审核", toast());
        Map<String, String> sent = server.requests(APPLY).get(0);
        assertEquals("3,6", sent.get("phase"));
        assertEquals(first.plusDays(1).toString(), sent.get("startTime"));
        assertEquals(first.plusDays(3).toString(), sent.get("endTime"));
        assertEquals("2", sent.get("type"));
        // The list is loaded again and shows the new date range and its periods.
        waitFor(() -> screen(list).contains(first.plusDays(1) + " 至 " + first.plusDays(3)));
        assertTrue(screen(list).contains("3期、6期"));
    }

    @Test
    public void applicationChecksPeriodsAndDates() {
        NewInterestFreeActivity a = form(new Intent(app, NewInterestFreeActivity.class).putExtra("type", 2));
        submitSays(a, "请选择期数");
        plan(a, 2);
        submitSays(a, "请选择开始时间");
        // The end picker refuses to open before a start is chosen.
        click(a.findViewById(R.id.rl_end_time));
        assertEquals("请先选择开始时间", toast());
        // the picker starts two weeks ahead: an earlier day gives the first day it offers
        pick(a, R.id.rl_start_time, LocalDate.now());
        assertEquals(first.toString(), ((TextView) a.findViewById(R.id.tv_start_time)).getText().toString());
        submitSays(a, "请选择结束时间");
        pick(a, R.id.rl_start_time, first.plusDays(5));
        // An end before the start is refused and the end stays unset.
        pick(a, R.id.rl_end_time, first.plusDays(4));
        assertEquals("结束时间不能早于开始时间", toast());
        // The limit counts both ends: first+5 to first+8 spans four days and is refused, while
        // first+7 spans three and is kept.
        pick(a, R.id.rl_end_time, first.plusDays(8));
        assertEquals("开始时间和结束时间不能大于3天", toast());
        pick(a, R.id.rl_end_time, first.plusDays(7));
        assertEquals(first.plusDays(7).toString(), ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString());
        answered();
        assertTrue(server.requests(APPLY).isEmpty());
        // a new start clears the end; type 1 has no 3-day limit
        NewInterestFreeActivity one = form(new Intent(app, NewInterestFreeActivity.class).putExtra("type", 1));
        plan(one, 3);
        pick(one, R.id.rl_start_time, first);
        // For type 1, forty days is accepted.
        pick(one, R.id.rl_end_time, first.plusDays(40));
        // Choosing a new start empties the end, so submitting asks for an end again.
        pick(one, R.id.rl_start_time, first.plusDays(1));
        submitSays(one, "请选择结束时间");
        pick(one, R.id.rl_end_time, first.plusDays(40));
        click(one.findViewById(R.id.tv_submit));
        waitFor(() -> one.isFinishing());
        // Position 3 is the 24 period.
        assertEquals("24", server.requests(APPLY).get(0).get("phase"));
    }

    @Test
    public void recycledPeriodCellTogglesThePeriodItShows() {
        NewInterestFreeActivity a = form(new Intent(app, NewInterestFreeActivity.class).putExtra("type", 1));
        GridView grid = a.findViewById(R.id.gv_fq);
        View cell = grid.getAdapter().getView(3, grid.getChildAt(0), grid);   // the first cell rebound to the last period, as a scroll does
        // The rebound cell shows the period of position 3.
        assertEquals("24期|", allText(cell));
        // Tapping the recycled cell selects the period it now shows, sent as "24".
        click(cell);
        pick(a, R.id.rl_start_time, first);
        pick(a, R.id.rl_end_time, first.plusDays(1));
        click(a.findViewById(R.id.tv_submit));
        waitFor(() -> a.isFinishing());
        assertEquals("24", server.requests(APPLY).get(0).get("phase"));
    }

    private NewInterestFreeActivity form(Intent intent) {
        NewInterestFreeActivity a = start(NewInterestFreeActivity.class, intent);
        GridView grid = a.findViewById(R.id.gv_fq);
        // The periods arrive after setup, so the form is ready only once the adapter holds all
        // four.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        return a;
    }

    private static String screen(Activity a) {
        return allText(a.getWindow().getDecorView());
    }

    /** Text of the pager's page at its scroll position once its scroll has run: a frame drawn after it. */
    private static String shownPage(Activity a) {
        // One second of clock lets the pager's scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = a.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        ViewGroup pager = a.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one shown;
            // zero-width children are skipped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) {
                return allText(pager.getChildAt(i));
            }
        }
        // Empty when no page lines up with the scroll offset.
        return "";
    }

    private static void submitSays(Activity a, String text) {
        // The tap must end in a toast with exactly this text.
        click(a.findViewById(R.id.tv_submit));
        assertEquals(text, toast());
    }

    /** Taps the period at the position in the grid. */
    private static void plan(Activity a, int position) {
        GridView grid = a.findViewById(R.id.gv_fq);
        // With no view to recycle the adapter builds a fresh cell for the position; tapping its
        // rl_fq toggles that period, as the sent phases show.
        click(grid.getAdapter().getView(position, null, grid).findViewById(R.id.rl_fq));
    }

    /** Opens the date picker of the row, turns its wheels to the day (and its hidden hour wheel to the hour of the tap) and taps 完成. */
    private static void pick(Activity a, int row, LocalDate day, int... hour) {
        click(a.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        // The month wheel counts from zero, so a day in March gives 2; the hour wheel gets the
        // given hour or 0.
        int[] values = {day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), hour.length > 0 ? hour[0] : 0};
        // The fourth wheel is turned only when an hour is given; otherwise only year, month and
        // day change.
        for (int i = 0; i < 3 + hour.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand with the old and new values.
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        click(picker.findViewById(R.id.tv_finish));
    }
}
