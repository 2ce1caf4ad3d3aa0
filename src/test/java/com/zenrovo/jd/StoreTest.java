/*
 * Robolectric tests drive the store screens against the test server: the store list, a store's
 * details, the add and resubmit form with its checks and leave prompt, the picture upload screen
 * and the three-level district picker. The static helpers lay out a RecyclerView to reach a row,
 * read a TextView, answer the newest dialog, reply to a screen started for a result, and write
 * random-pixel PNGs that are chosen through the real image picker. WebPageTest reuses image and
 * UPLOAD. Each test signs in first, starts a screen, waits for the server's reply to reach the
 * views, then checks both the views and the requests and data the server recorded. Some tests
 * change the server's stores between steps so that the next load shows the change.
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
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zenrovo.jd.activity.AddShopActivity;
import com.zenrovo.jd.activity.BaitiaoAreaActivity;
import com.zenrovo.jd.activity.MerchantImgActivity;
import com.zenrovo.jd.activity.SignUploadImgActivity;
import com.zenrovo.jd.activity.StoreInfoActivity;
import com.zenrovo.jd.activity.StoreListActivity;
import com.zenrovo.jd.model.response.baitiao.QueryAreaInfoResponse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J42-J45, J48 and J59: the store list, a store, adding, fixing and deleting stores, photo upload and the district picker. */
public class StoreTest extends JobTestBase {

    /**
     * Server paths whose recorded requests the tests count or read. WebPageTest reads UPLOAD as
     * well.
     */
    static final String LIST = "/api/api/app/white/merchant/storeList", UPLOAD = "/api/api/image/upload";

    // ---------------------------------------------------------------- helpers shared with SignTest

    /** The row view at position i, after a layout pass. */
    static View row(RecyclerView rv, int i) {
        // A RecyclerView binds no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition then returns null, so the itemView call would throw. An
        // exact 1080 width and an AT_MOST height of 20000 give the short lists here room to bind
        // every row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the dialog on top and returns its title text. */
    static String answer(int button) {
        // The title text is read before the click, so it is captured whatever the button then does
        // to the dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        String title = JobTestBase.allText(d.getWindow().getDecorView());
        d.findViewById(button).performClick();
        return title;
    }

    /** Answers the last screen the activity started for a result (by its request code: Robolectric's lookup by intent mixes equal intents). */
    static void reply(Activity a, int resultCode, Intent data) {
        // The request code comes from the start the shadow still holds for this activity. That
        // start is taken off its queue, so each reply answers one earlier start for a result.
        shadowOf(a).callOnActivityResult(shadowOf(a).getNextStartedActivityForResult().requestCode, resultCode, data);
    }

    /** A picture with random pixels (so PNG cannot shrink it) where the picker looks for images. */
    static File image(String name, int w, int h) throws Exception {
        // The picker lists images from external storage, so the file is written there. mkdirs is
        // harmless when the directory already exists.
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File f = new File(dir, name);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The seed depends only on the size, so an image of a given size always gets the same
        // pixels. For 200x300 the seed is 200*31+300 = 6500. Random pixels keep the PNG large: the
        // upload test checks that a 1600x600 image is over 512*1024 bytes.
        Random r = new Random(w * 31L + h);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, r.nextInt());
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Opens the picker the screen started, taps the file there and hands the picker's answer back. */
    static void pick(Activity screen, File file) {
        // The screen must already have started the picker for a result. The assertion fails if it
        // started anything else.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The real picker is built from the screen's own intent, so it runs with the options the
        // screen asked for.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, asked.intent).setup().get();
        ListView list = findList(grid.getWindow().getDecorView());
        // Each row whose item equals the file is clicked. If no row matches, nothing is clicked
        // and the result-code check below fails.
        for (int i = 0; i < list.getCount(); i++) {
            if (file.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // After a choice the picker finishes with result code 1004, which the screens check for.
        assertEquals(1004, shadowOf(grid).getResultCode());
        // The picker's result goes back under the request code the screen used to start it.
        shadowOf(screen).callOnActivityResult(asked.requestCode, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    /**
     * Depth-first search of the view tree for the first ListView. It returns null if none exists,
     * and pick would then throw on getCount.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void storeListShowsStatesOpensStoresAndReloadsOnReturn() {
        signIn("13800138000");
        StoreListActivity list = start(StoreListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_shop_list);
        // The signed-in account has three stores on the server. The wait ends once the adapter
        // holds all of them.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Each row shows the store name and its approval state. Only the third, rejected row is
        // checked for the text_red state color.
        assertEquals("浦东旗舰店|审核通过|", allText(row(rv, 0)));
        assertEquals("徐汇体验店|审核中|", allText(row(rv, 1)));
        assertEquals("西湖门店|审核未通过|", allText(row(rv, 2)));
        assertEquals(list.getColor(R.color.text_red), ((TextView) row(rv, 2).findViewById(R.id.tv_state)).getCurrentTextColor());

        // A row under approval opens StoreInfoActivity by a plain start, with the store id as a
        // String extra.
        row(rv, 1).performClick();
        Intent info = nextStarted();
        assertEquals(StoreInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("302", info.getStringExtra("id"));

        // The rejected row opens AddShopActivity for a result with addType 3 and its id, so the
        // list can learn when that form is done.
        row(rv, 2).performClick();
        Intent fix = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddShopActivity.class.getName(), fix.getComponent().getClassName());
        assertEquals("303", fix.getStringExtra("id"));
        assertEquals(3, fix.getIntExtra("addType", 0));

        // The add button also starts AddShopActivity for a result, with addType 2.
        click(list, R.id.ll_add_shop);
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(2, add.intent.getIntExtra("addType", 0));
        // The third store is removed on the server before RESULT_OK is returned. A second list
        // request and two rows can only come from a reload made on return.
        server.account("13800138000").getJSONArray("stores").remove(2);
        shadowOf(list).callOnActivityResult(add.requestCode, Activity.RESULT_OK, null);
        waitFor(() -> server.requests(LIST).size() == 2 && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void storeInfoShowsTheStoreItsAccountAndPictures() {
        signIn("13800138000");
        // Each value is followed by "|" in the joined text, so it must match a whole text and not
        // a prefix of a longer one.
        StoreInfoActivity info = start(StoreInfoActivity.class, new Intent(app, StoreInfoActivity.class).putExtra("id", "301"));
        waitFor(() -> text(info, R.id.tv_shop_name).length() > 0);
        String all = allText(info.findViewById(R.id.ll_form));
        for (String s : new String[]{"浦东旗舰店", "上海市-上海市-浦东新区", "世纪大道100号", "王店长", "13900001111", "pd@example.com", "pd001", "Pd@2026"}) {
            assertTrue(s, all.contains(s + "|"));
        }
        assertEquals("已上传", text(info, R.id.tv_inside_image));
        // The cash-desk slot opens MerchantImgActivity with type 5, and the picture's URL is
        // passed in url_1.
        click(info, R.id.rl_pay_image);
        Intent img = nextStarted();
        assertEquals(MerchantImgActivity.class.getName(), img.getComponent().getClassName());
        assertEquals(5, img.getIntExtra("type", 0));
        assertTrue(img.getStringExtra("url_1").endsWith("/img/shop_cash.png"));

        // Store 302 is loaded into a second screen. Its username and password rows are hidden.
        StoreInfoActivity other = start(StoreInfoActivity.class, new Intent(app, StoreInfoActivity.class).putExtra("id", "302"));
        waitFor(() -> text(other, R.id.tv_shop_name).equals("徐汇体验店"));
        assertEquals(View.GONE, other.findViewById(R.id.rl_username).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.rl_password).getVisibility());
    }

    /**
     * Builds an area entry the way the district picker returns one, with only a code and a name
     * set.
     */
    static QueryAreaInfoResponse area(String code, String name) {
        QueryAreaInfoResponse a = new QueryAreaInfoResponse();
        a.setCode(code);
        a.setName(name);
        return a;
    }

    /** Fills the store form as the user does; the district and photos come back from their screens. */
    static void fillStore(AddShopActivity a, String name, String mobile, String door) {
        type(a.findViewById(R.id.et_shop_name), name);
        click(a, R.id.rl_shop_district);
        // The district tap starts the picker for a result. The reply stands in for it with all
        // three levels as Serializable extras.
        reply(a, Activity.RESULT_OK, new Intent().putExtra("province", area("330000", "浙江省")).putExtra("city", area("330100", "杭州市"))
                .putExtra("district", area("330108", "滨江区")));
        type(a.findViewById(R.id.et_detail_address), "江南大道1号");
        type(a.findViewById(R.id.et_contact_name), "周店长");
        type(a.findViewById(R.id.et_contact_mobile), mobile);
        type(a.findViewById(R.id.et_contact_email), "bj@example.com");
        // Slots and URLs are paired by index: door, cash desk, inside. Each reply carries url_1
        // and an empty url_2.
        int[] slots = {R.id.rl_shop_image, R.id.rl_pay_image, R.id.rl_inside_image};
        String[] urls = {door, "http://127.0.0.1/files/pay.jpg", "http://127.0.0.1/files/in.jpg"};
        for (int i = 0; i < 3; i++) {
            click(a, slots[i]);
            reply(a, Activity.RESULT_OK, new Intent().putExtra("url_1", urls[i]).putExtra("url_2", ""));
        }
    }

    @Test
    public void addStoreSendsTheFormAndReturns() {
        signIn("13800138000");
        // addType 2 opens the form in add mode, which the title text confirms.
        AddShopActivity add = start(AddShopActivity.class, new Intent(app, AddShopActivity.class).putExtra("addType", 2));
        assertEquals("添加门店", text(add, R.id.tvTitle));
        fillStore(add, "滨江店", "13900004444", "http://127.0.0.1/files/door.jpg");
        assertEquals("浙江省-杭州市-滨江区", text(add, R.id.tv_shop_district));
        assertEquals("已上传", text(add, R.id.tv_shop_image));
        click(add, R.id.tv_add);
        // The toast appears only after the server answers, so the test waits for it before
        // checking finish and result.
        waitFor(() -> toast() != null);
        assertEquals("添加成功，请等待审核", toast());
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The district is sent as countryCode and country: its code 330108 and its name.
        Map<String, String> sent = server.requests("/api/api/app/white/merchant/addStore").get(0);
        assertEquals("滨江店", sent.get("shopName"));
        assertEquals("330108", sent.get("countryCode"));
        assertEquals("滨江区", sent.get("country"));
        assertEquals("13900004444", sent.get("contactMobile"));
        assertEquals("http://127.0.0.1/files/door.jpg", sent.get("shopImage"));
        // The new store is appended after the three existing ones, so it sits at index 3, and the
        // server gives it state 0.
        JSONObject stored = server.account("13800138000").getJSONArray("stores").getJSONObject(3);
        assertEquals("滨江店", stored.getString("shopName"));
        assertEquals(0, stored.getIntValue("state"));
    }

    @Test
    public void storeFormChecksInOrderAndAsksBeforeLeavingEdits() {
        signIn("13800138000");
        AddShopActivity a = start(AddShopActivity.class, new Intent(app, AddShopActivity.class).putExtra("addType", 2));
        // fill[i] supplies exactly what messages[i] complained about. Each pass therefore clears
        // one check and exposes the next, proving the order in which the form checks its fields.
        Runnable[] fill = {
                () -> type(a.findViewById(R.id.et_shop_name), "滨江店"),
                () -> {
                    click(a, R.id.rl_shop_district);
                    reply(a, Activity.RESULT_OK, new Intent().putExtra("province", area("330000", "浙江省")).putExtra("city", area("330100", "杭州市"))
                            .putExtra("district", area("330108", "滨江区")));
                },
                () -> type(a.findViewById(R.id.et_detail_address), "江南大道1号"),
                () -> type(a.findViewById(R.id.et_contact_name), "周店长"),
                () -> type(a.findViewById(R.id.et_contact_mobile), "1390000444"),
                () -> type(a.findViewById(R.id.et_contact_mobile), "13900004444"),
                () -> type(a.findViewById(R.id.et_contact_email), "bj@example"),
                () -> type(a.findViewById(R.id.et_contact_email), "bj@example.com"),
                () -> {
                    click(a, R.id.rl_shop_image);
                    reply(a, Activity.RESULT_OK, new Intent().putExtra("url_1", "http://127.0.0.1/files/door.jpg"));
                },
                () -> {
                    click(a, R.id.rl_pay_image);
                    reply(a, Activity.RESULT_OK, new Intent().putExtra("url_1", "http://127.0.0.1/files/pay.jpg"));
                }};
        // There are eleven messages but only ten fill steps, so the last check, the inside photo,
        // is never satisfied and the form never submits. The mobile step types ten digits
        // (1390000444) to trigger the 11-digit message, then eleven digits. The email step types a
        // value without a dot to trigger the format message, then a full address.
        String[] messages = {"请输入门店名称", "请选择所属区域", "请输入详细地址", "请输入联系人姓名", "请输入联系人电话", "联系人电话必须为11位",
                "请输入联系人邮箱", "联系人邮箱格式错误", "请上传门头照", "请上传收银台照片", "请上传店内照片"};
        for (int i = 0; i < messages.length; i++) {
            // At i = 0 nothing is filled and the first message is the store name. At i = 1,
            // fill[0] types the name and the district check comes next.
            if (i > 0) fill[i - 1].run();
            click(a, R.id.tv_add);
            assertEquals(messages[i], toast());
        }
        answered();
        // Every submit was stopped by a check, so no add request reached the server.
        assertTrue(server.requests("/api/api/app/white/merchant/addStore").isEmpty());

        // Editing a field marks the form as changed, so the back press asks before leaving.
        // Answering with tv_ok closes the screen.
        type(a.findViewById(R.id.et_contact_name), "吴店长");
        a.onBackPressed();
        assertEquals("门店信息还未保存，是否退出？|取消|退出|", answer(R.id.tv_ok));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rejectedStoreShowsItsReasonAndIsResubmittedOrDeleted() {
        signIn("13800138000");
        // The hook runs before the server's answer arrives, so the text typed there is made before
        // the store's data is filled in.
        AddShopActivity fix = beforeAnswers(AddShopActivity.class, new Intent(app, AddShopActivity.class).putExtra("id", "303").putExtra("addType", 3),
                a -> type(a.findViewById(R.id.et_shop_name), "西"));   // typed before the store is in
        // The loaded name replaces the early typing, and the district is shown as
        // province-city-district.
        waitFor(() -> text(fix, R.id.et_shop_name).equals("西湖门店"));
        assertEquals("浙江省-杭州市-西湖区", text(fix, R.id.tv_shop_district));
        assertEquals("重新提交", text(fix, R.id.tv_save));
        // The reject icon shows a dialog whose text includes the rejection reason from the server.
        click(fix, R.id.ivReject);
        assertTrue(answer(R.id.tv_ok).contains("门头照片不清晰，请重新上传|"));
        click(fix, R.id.rl_shop_image);
        reply(fix, Activity.RESULT_OK, new Intent().putExtra("url_1", "http://127.0.0.1/files/door2.jpg"));
        fix.onBackPressed();   // a new picture is an unsaved change
        assertFalse(fix.isFinishing());
        // Answering with tv_cancel keeps the form open, so the new picture can still be saved.
        assertEquals("门店信息还未保存，是否退出？|取消|退出|", answer(R.id.tv_cancel));
        click(fix, R.id.tv_save);
        waitFor(() -> fix.isFinishing());
        assertEquals("提交成功，请等待审核", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(fix).getResultCode());
        // The resubmit goes to the edit path with the store's id. The stored store takes the new
        // door photo and goes back to state 0.
        assertEquals("303", server.requests("/api/api/app/white/merchant/editStore").get(0).get("id"));
        JSONObject store = server.account("13800138000").getJSONArray("stores").getJSONObject(2);
        assertEquals("http://127.0.0.1/files/door2.jpg", store.getString("shopImage"));
        assertEquals(0, store.getIntValue("state"));

        // The store's state is set to -1 on the server before the form is opened again for the
        // delete step.
        store.put("state", -1);
        AddShopActivity del = start(AddShopActivity.class, new Intent(app, AddShopActivity.class).putExtra("id", "303").putExtra("addType", 3));
        waitFor(() -> text(del, R.id.et_shop_name).equals("西湖门店"));
        click(del, R.id.tv_delete);
        // Deletion asks first. After tv_ok, the delete request carries the id and the account is
        // left with two stores.
        assertTrue(answer(R.id.tv_ok).startsWith("是否删除该门店信息？|"));
        waitFor(() -> del.isFinishing());
        assertEquals("删除成功", toast());
        assertEquals("303", server.requests("/api/api/app/white/merchant/deleteStore").get(0).get("id"));
        assertEquals(2, server.account("13800138000").getJSONArray("stores").size());
    }

    @Test
    public void uploadCompressesPicturesAndReturnsTheirUrls() throws Exception {
        signIn("13800138000");
        File big = image("id_front.png", 1600, 600), small = image("id_back.png", 200, 300);
        // This is a precondition of the test. Only the first file is over the 512 KB mark, and the
        // assertions below expect only that one to go up under another name.
        assertTrue(big.length() > 512 * 1024 && small.length() < 512 * 1024);
        // Type 3 shows a second picture slot, so both slots can be filled.
        SignUploadImgActivity up = start(SignUploadImgActivity.class, new Intent(app, SignUploadImgActivity.class).putExtra("type", 3).putExtra("title", "法人身份证照片"));
        assertEquals(View.VISIBLE, up.findViewById(R.id.ll_img_2).getVisibility());
        click(up, R.id.iv_img_1);
        pick(up, big);
        // The first upload finishes before the second pick, so the two uploads don't overlap and
        // keep their order in the server's record.
        waitFor(() -> "上传成功".equals(toast()));
        click(up, R.id.iv_img_2);
        pick(up, small);
        // Submitting waits for both uploads and for the progress dialog to close. Then url_1 and
        // url_2 both hold uploaded addresses.
        waitFor(() -> server.requests(UPLOAD).size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        click(up, R.id.tv_submit);
        Intent result = shadowOf(up).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
        assertFalse("id_front.png".equals(server.requests(UPLOAD).get(0).get("file")));   // a big picture goes up compressed
        assertEquals("id_back.png", server.requests(UPLOAD).get(1).get("file"));          // a small one as it is
        assertTrue(result.getStringExtra("url_1").contains("/files/") && result.getStringExtra("url_2").contains("/files/"));
    }

    @Test
    public void uploadKeepsThePickedPictureAndStopsWhenCompressionCannotShrinkIt() throws Exception {
        signIn("13800138000");
        SignUploadImgActivity up = start(SignUploadImgActivity.class, new Intent(app, SignUploadImgActivity.class).putExtra("type", 10));
        // With type 10 and no title extra, the screen shows its own title.
        assertEquals("上传资质照片", text(up, R.id.tv_title));                   // type 10 without a title
        File noise = image("noise.png", 1280, 1000);                            // its JPEG stays near 570 KB however often compressed
        click(up, R.id.iv_img_1);
        pick(up, noise);
        waitFor(() -> "上传成功".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(noise.exists());                                              // the user's picture is not deleted
        // The name sent differs from the picked file's name, so the upload came from a compressed
        // copy and not from the picked file itself.
        assertFalse("noise.png".equals(server.requests(UPLOAD).get(0).get("file")));
    }

    @Test
    public void uploadChecksTheTypeThePictureAndAsksBeforeLeaving() throws Exception {
        signIn("13800138000");
        // Type 11 is refused at once with a toast, and the top bar stays hidden.
        SignUploadImgActivity bad = start(SignUploadImgActivity.class, new Intent(app, SignUploadImgActivity.class).putExtra("type", 11));
        assertEquals("上传类型错误，请重试！", toast());
        assertEquals(View.GONE, bad.findViewById(R.id.rl_top).getVisibility());

        // The 2000x1800 random image is too large a file. The 1200x200 and 100x600 images fail the
        // shape check, since 1200/200 gives 6 in integer division.
        Object[][] cases = {{image("huge.png", 2000, 1800), "图片最大不能超过10M"},
                {image("banner.png", 1200, 200), "图片尺寸异常"}, {image("tower.png", 100, 600), "图片尺寸异常"}};
        SignUploadImgActivity up = start(SignUploadImgActivity.class, new Intent(app, SignUploadImgActivity.class).putExtra("type", 4));
        assertEquals("门头照片", text(up, R.id.tv_title));
        // Each refused pick only shows a toast, so the same slot can be tapped again for the next
        // case.
        for (Object[] c : cases) {
            click(up, R.id.iv_img_1);
            pick(up, (File) c[0]);
            assertEquals(c[1], toast());
        }
        up.onBackPressed();
        assertTrue(up.isFinishing());                                  // nothing uploaded: leaves at once

        SignUploadImgActivity ok = start(SignUploadImgActivity.class, new Intent(app, SignUploadImgActivity.class).putExtra("type", 4));
        click(ok, R.id.iv_img_1);
        // 1100/200 gives 5 in integer division, where 1200/200 above gave 6 and was refused.
        pick(ok, image("wide.png", 1100, 200));                        // 5.5 : 1 passes (the ratio is divided as integers)
        waitFor(() -> "上传成功".equals(toast()));
        ok.onBackPressed();
        assertFalse(ok.isFinishing());
        // Answering with tv_ok leaves without a result intent, so the uploaded picture is not
        // handed back.
        assertEquals("您上传的图片还未保存，是否确认退出？|取消|退出|", answer(R.id.tv_ok));
        assertTrue(ok.isFinishing());
        assertNull(shadowOf(ok).getResultIntent());
    }

    @Test
    public void districtPickerWalksProvinceCityAndDistrict() {
        signIn("13800138000");
        // The earlier choice is passed in as the province extra, and the list marks it.
        BaitiaoAreaActivity provinces = start(BaitiaoAreaActivity.class, new Intent(app, BaitiaoAreaActivity.class).putExtra("province", area("330000", "浙江省")));
        RecyclerView rv1 = provinces.findViewById(R.id.rv_area);
        waitFor(() -> rv1.getAdapter().getItemCount() == 3);
        assertEquals("上海市|", allText(row(rv1, 0)));
        assertEquals("浙江省|✓|", allText(row(rv1, 1)));                // the earlier choice, found by name
        assertEquals("选择省", text(provinces, R.id.tv_title));
        // The first level asks for nextType 1.
        assertEquals("1", server.requests("/api/api/app/white/merchant/queryAreaInfo").get(0).get("nextType"));
        row(rv1, 1).performClick();                                    // 浙江省
        ShadowActivity.IntentForResult toCities = shadowOf(provinces).getNextStartedActivityForResult();

        // Robolectric launches nothing, so each level is built by hand from the intent the
        // previous level started for a result.
        BaitiaoAreaActivity cities = start(BaitiaoAreaActivity.class, toCities.intent);
        RecyclerView rv2 = cities.findViewById(R.id.rv_area);
        waitFor(() -> rv2.getAdapter().getItemCount() == 2);
        Map<String, String> asked = server.requests("/api/api/app/white/merchant/queryAreaInfo").get(1);
        // The city level asks for nextType 2 with the chosen province's code as parentCode.
        assertEquals("2", asked.get("nextType"));
        assertEquals("330000", asked.get("parentCode"));
        assertEquals("浙江省", text(cities, R.id.tv_title));
        assertEquals("宁波市|", allText(row(rv2, 1)));
        row(rv2, 1).performClick();
        ShadowActivity.IntentForResult toDistricts = shadowOf(cities).getNextStartedActivityForResult();

        BaitiaoAreaActivity districts = start(BaitiaoAreaActivity.class, toDistricts.intent);
        RecyclerView rv3 = districts.findViewById(R.id.rv_area);
        waitFor(() -> rv3.getAdapter().getItemCount() == 2);
        // The chosen city, row 1, has code 330200, which the district request sends as parentCode.
        assertEquals("330200", server.requests("/api/api/app/white/merchant/queryAreaInfo").get(2).get("parentCode"));
        row(rv3, 1).performClick();                                    // 鄞州区
        // Results travel back from the innermost level outward: the district screen's result goes
        // into the city screen, and that result goes into the province screen, which then finishes
        // with all three levels.
        shadowOf(cities).callOnActivityResult(toDistricts.requestCode, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        shadowOf(provinces).callOnActivityResult(toCities.requestCode, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        Intent result = shadowOf(provinces).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        assertTrue(provinces.isFinishing());
        assertEquals("330000", ((QueryAreaInfoResponse) result.getSerializableExtra("province")).getCode());
        assertEquals("宁波市", ((QueryAreaInfoResponse) result.getSerializableExtra("city")).getName());
        assertEquals("330212", ((QueryAreaInfoResponse) result.getSerializableExtra("district")).getCode());
    }
}
