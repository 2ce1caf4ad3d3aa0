/*
 * Tests the product picker and the list of added products against the test server, on a tall
 * 360dp-wide screen so the grid and lists lay out enough children to click. select() signs in,
 * starts the picker and waits until the grid ends with the add tile. By then the first-level,
 * second-level and product requests have all been answered. Rows and tiles are clicked through
 * their laid-out children, so the main looper is idled before a click to let the views be bound.
 * The tests cover late answers reaching the level that asked for them, search changing the grid
 * layout, adding a product, and deletes renumbering the list.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenrovo.jd.activity.ProductListActivity;
import com.zenrovo.jd.activity.SelectProductActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J31-J33: the product directory and search, adding a custom product, the list of added products. */
@Config(qualifiers = "w360dp-h1200dp")
public class ProductTest extends JobTestBase {
    /**
     * Paths the test server records, so that server.requests can return the parameters each call
     * sent.
     */
    private static final String DIRECTORY = "/api/api/app/Homeproduct/productDirectory", LIST = "/api/api/app/Homeproduct/list";

    private SelectProductActivity select() {
        signIn("13800138000");
        SelectProductActivity a = start(SelectProductActivity.class);   // as CollectionActivity starts it, for a result
        // The add tile comes last in a category's grid, so its presence means the products of the
        // default second-level entry are shown.
        waitFor(() -> products(a).endsWith("添加|"));
        return a;
    }

    private static String products(Activity a) {
        return allText(a.findViewById(R.id.gv_product));
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions; the two match only while the
     * list is unscrolled, and the idle first lets the list lay them out.
     */
    private static void row(Activity a, int list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(list)).getChildAt(i).performClick();
    }

    /**
     * The click goes to the tile's fl_top frame, not to the GridView cell, so an item-click
     * listener on the grid is not exercised here.
     */
    private static void product(Activity a, int i) {
        ((GridView) a.findViewById(R.id.gv_product)).getChildAt(i).findViewById(R.id.fl_top).performClick();
    }

    @Test
    public void directoryOpensLevelByLevelAndReturnsTheProduct() {
        SelectProductActivity a = select();
        assertEquals("数码|家电|", allText(a.findViewById(R.id.rv_level_one)));
        assertEquals("手机|电脑|", allText(a.findViewById(R.id.rv_level_two)));
        assertEquals("智能手机|老人机|添加|", products(a));
        List<Map<String, String>> sent = server.requests(DIRECTORY);
        // Opening the screen makes three requests: the first level with no id, then id 1 for the
        // first category's children, then id 11 for the first child's products. At each level the
        // first entry is opened by default.
        assertEquals(List.of(Map.of(), Map.of("id", "1"), Map.of("id", "11")), sent);

        // Tapping the second category loads its children but leaves the grid empty.
        row(a, R.id.rv_level_one, 1);
        waitFor(() -> allText(a.findViewById(R.id.rv_level_two)).equals("厨房电器|生活电器|"));
        assertEquals("", products(a));           // nothing shown until a second-level entry is chosen
        row(a, R.id.rv_level_two, 0);
        waitFor(() -> products(a).startsWith("冰箱|微波炉|自定义商品2|"));
        // The first child of that category was asked for its products with id 21.
        assertEquals(Map.of("id", "21"), sent.get(sent.size() - 1));
        // 数码, then 厨房电器 tapped before 数码's entries are in: each answer goes to the level it was asked for
        row(a, R.id.rv_level_one, 0);
        ((RecyclerView) a.findViewById(R.id.rv_level_two)).getChildAt(0).performClick();
        // Both replies are handled here, and each one updates only the level that asked for it,
        // whatever order they arrive in.
        answered();
        assertEquals("手机|电脑|", allText(a.findViewById(R.id.rv_level_two)));
        assertTrue(products(a).startsWith("冰箱|微波炉|自定义商品2|"));

        // Choosing a product sets its name and number as the result and finishes the picker.
        product(a, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("冰箱", shadowOf(a).getResultIntent().getStringExtra("productName"));
        assertEquals("P211", shadowOf(a).getResultIntent().getStringExtra("productNo"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchChecksShowsFourColumnsAndBackLeavesIt() {
        SelectProductActivity a = select();
        EditText search = a.findViewById(R.id.et_search);
        // An empty query is refused with a toast, and no request is sent: the first recorded
        // search below is the one for 电脑.
        a.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click a frame
        assertEquals("请输入商品名称", toast());
        search.setText("电脑");
        // The keyboard's search action runs the same search as the button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> products(a).equals("笔记本电脑|平板电脑|"));
        assertEquals("电脑", server.requests("/api/api/app/Homeproduct/queryProduct").get(0).get("productName"));
        // Search results use four columns with the category lists hidden, while the directory uses
        // two.
        assertEquals(4, ((GridView) a.findViewById(R.id.gv_product)).getNumColumns());
        assertEquals(View.GONE, a.findViewById(R.id.rv_level_one).getVisibility());

        search.setText("手表");
        a.findViewById(R.id.tv_search).performClick();
        // A query with no match empties the grid and shows a toast.
        waitFor(() -> products(a).isEmpty());
        assertEquals("暂无相关商品", toast());

        // The first back press leaves search and reloads the directory; only the second press
        // cancels and finishes the screen.
        a.onBackPressed();
        waitFor(() -> products(a).equals("智能手机|老人机|添加|"));
        assertEquals(2, ((GridView) a.findViewById(R.id.gv_product)).getNumColumns());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_level_one).getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void addProductChecksTheNameAndAddsUnderTheOpenCategory() {
        SelectProductActivity a = select();
        // Index 2 is the add tile here because the default entry holds two products.
        product(a, 2);                                                   // 添加
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An empty name is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入商品名称", toast());
        EditText name = dialog.findViewById(R.id.et_product_name);
        name.setText("儿童手表");
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> products(a).equals("智能手机|老人机|儿童手表|添加|"));
        // The product is added under the open second-level entry, id 11; the dialog then closes
        // and its field is cleared for the next use.
        assertEquals(Map.of("id", "11", "productName", "儿童手表"), server.requests("/api/api/app/Homeproduct/addProduct").get(0));
        assertEquals("添加成功", toast());
        assertFalse(dialog.isShowing());
        assertEquals("", name.getText().toString());
    }

    /** A dozen products under one entry on a small screen: a slow finger drag up over the grid brings 添加 into view. */
    @Test
    @Config(qualifiers = "w360dp-h470dp")
    public void aLongGridScrollsToItsLastTile() {
        // Twelve extra products under entry 11 push the add tile below the bottom of the 470dp
        // window.
        for (int i = 1; i <= 12; i++) {
            server.account("13800138000").getJSONArray("products").add(new JSONObject(Map.of("id", "9" + i, "pid", "11", "productName", "商品" + i)));
        }
        SelectProductActivity a = select();
        GridView grid = a.findViewById(R.id.gv_product);
        // The add tile is the last laid-out child and is not wholly on screen before the drag.
        View add = grid.getChildAt(grid.getChildCount() - 1);
        assertFalse(shownWhole(add));
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Each step pairs an action with a y in window pixels: from 450 to 0 the drag moves the
        // content up by 450 pixels, with events 1000 ms apart.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 450}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int i = 0; i < drag.length; i++) {
            // Events go in through the decor view, so normal touch dispatch has to route them down
            // to the grid.
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 * i, drag[i][0], at[0] + grid.getWidth() / 2f, drag[i][1], 0));
        }
        assertTrue(shownWhole(add));
    }

    /**
     * True only when the view's whole height is on screen, since getGlobalVisibleRect clips the
     * rect to the parts that are visible.
     */
    private static boolean shownWhole(View v) {
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
    }

    @Test
    public void addedProductsPageAndDeleteRenumbers() {
        signIn("13800138000");
        ProductListActivity a = start(ProductListActivity.class);       // Mine list item type 4
        RecyclerView list = a.findViewById(R.id.rv_list);
        // The first page holds ten rows, and the pull adds one more.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(a.findViewById(R.id.refresh_view));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("510", server.requests(LIST).get(1).get("nextIndex"));

        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the second row sends its id 502, removes that row and renumbers the rest from
        // 1.
        list.getChildAt(1).findViewById(R.id.tv_del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("502", server.requests("/api/api/app/Homeproduct/delete").get(0).get("id"));
        assertEquals("删除成功", toast());
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_number)).getText())
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        }
        assertEquals("1自定义商品1 2自定义商品3 3自定义商品4 ", rows.toString());
        list.getChildAt(1).findViewById(R.id.tv_del).performClick();   // 自定义商品3: answered, not yet shown
        // The first delete's reply has arrived but is not yet applied, so positions still hold the
        // old rows when the next tap comes.
        answeredNotHandled();
        list.getChildAt(2).findViewById(R.id.tv_del).performClick();   // 自定义商品4, tapped before the rows move up
        // Both deletes remove the products that were tapped, not rows at shifted positions: 10 - 2
        // leaves 8, and 自定义商品5 moves up to the second row.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("自定义商品5", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        signIn("13900139000");   // a pull before the first page is in ends at once
        ProductListActivity none = beforeAnswers(ProductListActivity.class, new Intent(app, ProductListActivity.class),
                p -> pullUp(p.findViewById(R.id.refresh_view)));
        // With no products, the empty text replaces the list, and the early pull leaves no offset
        // on it.
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.refresh_view).getVisibility());
        assertEquals(0, none.findViewById(R.id.rv_list).getTranslationY(), 0);

        // One product is put on the 137 account before sign-in so its list has a single row.
        server.account("13700137000").getJSONArray("products").add(new JSONObject(Map.of("id", "599", "productName", "自定义商品9")));
        signIn("13700137000");   // the only product deleted: the empty text
        ProductListActivity one = start(ProductListActivity.class);
        RecyclerView oneList = one.findViewById(R.id.rv_list);
        waitFor(() -> oneList.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the only row switches the screen to the empty text and hides the refresh view.
        oneList.getChildAt(0).findViewById(R.id.tv_del).performClick();
        waitFor(() -> one.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, one.findViewById(R.id.refresh_view).getVisibility());
    }

    /** A finger pull up on the list, past the threshold; the page is asked for 300 ms later. */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 600 to 200, 400 pixels upward, and every event goes straight to the
        // refresh view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 200, 0));
        // Idling 300 ms of the paused clock lets the delayed page request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
