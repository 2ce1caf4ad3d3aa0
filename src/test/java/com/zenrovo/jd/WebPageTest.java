/*
 * Robolectric tests cover the in-app web screens. WebViewTwoActivity opens with a WebViewData
 * extra, and WebViewActivity is used for a page's file input. The X5 view runs on the system
 * WebView, whose shadow records loaded URLs, history, the "appInterface" object and the clients,
 * so the tests call client and interface methods directly instead of running page script. The
 * picture tests call chooseImg on the interface, drive the real ImageGridActivity, return its
 * result with code 1004, then wait for the screen to load a "javascript:showImg('...')" URL
 * carrying the uploaded file's address.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zenrovo.jd.activity.WebViewActivity;
import com.zenrovo.jd.activity.WebViewTwoActivity;
import com.zenrovo.jd.plugins.tbs.X5WebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Job J64 (and J65, the same job under WebViewActivity): an in-app web page and its "appInterface". */
public class WebPageTest extends JobTestBase {
    /**
     * Each picked file gets a modification time 60 seconds after the previous one, so within a
     * test every pick is newer than the last and is the row picked() taps.
     */
    private long newest = System.currentTimeMillis();

    private String page(String query) {
        return "http://127.0.0.1:" + server.port() + "/web.html" + query;
    }

    /** Opens the page with the extra its callers send (e.g. the FAQ row, QuestionTest). */
    private WebViewTwoActivity open(String url, String title) {
        // Opening always signs in first, and the title and URL travel together in the WebViewData
        // extra.
        signIn("13800138000");
        return start(WebViewTwoActivity.class, new Intent(app, WebViewTwoActivity.class)
                .putExtra("data", new WebViewTwoActivity.WebViewData(url, title)));
    }

    /** The system WebView the X5 view runs on without the X5 core. */
    private static android.webkit.WebView web(WebViewTwoActivity a) {
        return (android.webkit.WebView) ((X5WebView) a.findViewById(R.id.webView)).getView();
    }

    private static ShadowWebView shadow(WebViewTwoActivity a) {
        return shadowOf(web(a));
    }

    @Test
    public void pageLoadsWithItsTitleAndBackWalksTheHistory() {
        WebViewTwoActivity a = open(page("?faq=902"), "顾客付款后多久到账？");
        assertEquals("顾客付款后多久到账？", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page("?faq=902"), shadow(a).getLastLoadedUrl());
        // The activity registers itself under "appInterface", so interface calls reach the
        // activity's own methods.
        assertEquals(a, shadow(a).getJavascriptInterface("appInterface"));
        // a link on the page loads in place
        assertTrue(shadow(a).getWebViewClient().shouldOverrideUrlLoading(web(a), page("?page=realname")));
        assertEquals(page("?page=realname"), shadow(a).getLastLoadedUrl());
        // Robolectric loads nothing: record the two pages in the history as the engine would
        shadow(a).pushEntryToHistory(page("?faq=902"));
        shadow(a).pushEntryToHistory(page("?page=realname"));
        // With two history entries, the first back press goes back in the page history and the
        // screen stays open. The second back press finishes it.
        a.onBackPressed();
        assertEquals(1, shadow(a).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void chooseImgUploadsThePictureAndShowsItOnThePage() throws Exception {
        WebViewTwoActivity a = open(page(""), "商户服务");
        File picture = picture("shop.png", 400, 300);
        pick(a, picture);
        waitFor(() -> shadow(a).getLastLoadedUrl().startsWith("javascript:showImg("));
        // The wrapper "javascript:showImg('...')" is stripped, leaving the URL the page is given.
        String url = shadow(a).getLastLoadedUrl().replaceAll("javascript:showImg\\('(.*)'\\)", "$1");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        // picture writes an all-black PNG, which stays small, so it goes up under its own name.
        assertEquals(picture.getName(), server.requests("/api/api/image/upload").get(0).get("file"));
    }

    @Test
    public void refusedPicturesAreNotUploaded() throws Exception {
        WebViewTwoActivity a = open(page(""), "商户服务");
        // A 600x100 image fails the ratio check, so no upload is made.
        pick(a, picture("banner.png", 600, 100));
        assertEquals("图片长宽比例异常", toast());
        File gone = picture("gone.png", 300, 300);
        Intent[] chosen = choose(a, gone);
        // The file is removed after the picker answered but before the screen reads it. The screen
        // then shows a read error, uploads nothing and leaves the page URL unchanged.
        gone.delete();
        shadowOf(a).receiveResult(chosen[0], 1004, chosen[1]);
        assertEquals("图片读取错误，请重新选择！", toast());
        answered();
        assertTrue(server.requests("/api/api/image/upload").isEmpty());
        assertEquals(page(""), shadow(a).getLastLoadedUrl());
    }

    @Test
    public void picturesGoUpCompressedAndThePickedFilesStay() throws Exception {
        WebViewTwoActivity a = open(page(""), "商户服务");
        File mid = StoreTest.image("mid.png", 600, 400), big = StoreTest.image("big.png", 1280, 1000);
        Intent[] chosen = choose(a, mid);
        item(chosen[1]).width = 0;                                   // a picker that reports no size
        shadowOf(a).receiveResult(chosen[0], 1004, chosen[1]);
        waitFor(() -> shadow(a).getLastLoadedUrl().startsWith("javascript:showImg("));
        String first = shadow(a).getLastLoadedUrl();
        pick(a, big);                                                // compression cannot bring it under 512 KB
        // The wait is for a showImg URL different from the first one, and for the progress dialog
        // to close.
        waitFor(() -> !first.equals(shadow(a).getLastLoadedUrl()) && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(mid.exists() && big.exists());
        // Both names end in ".jpg", so both uploads came from compressed copies and not from the
        // picked PNG files.
        assertTrue(server.requests(StoreTest.UPLOAD).get(0).get("file").endsWith(".jpg"));   // the compressed picture
        assertTrue(server.requests(StoreTest.UPLOAD).get(1).get("file").endsWith(".jpg"));
    }

    /** J65: WebViewActivity hands a file chosen for the page's file input back to the page, and uploads pictures. */
    @Test
    public void webViewActivityAnswersTheFileInputAndUploadsBigPictures() throws Exception {
        signIn("13800138000");
        WebViewActivity a = start(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("data", new WebViewActivity.WebViewData(page(""), "商户服务")));
        // WebViewActivity uses the Tencent WebView class directly, and getView gives the system
        // view underneath it.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webView)).getView();
        Uri[][] got = new Uri[1][];
        // The callback saves the Uri array it receives. The chooser params are null because the
        // screen is only expected to start a picker.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> got[0] = v, null);
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://media/external/images/media/7");
        // The chosen Uri comes back to the page as a one-element array.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got[0]);

        File big = StoreTest.image("big.png", 1280, 1000);
        ((WebViewActivity) shadowOf(web).getJavascriptInterface("appInterface")).chooseImg();
        Intent[] chosen = picked(a, big);
        // A zero height, like the zero width in the compression test, stands for a picker that
        // reports no size.
        item(chosen[1]).height = 0;
        shadowOf(a).receiveResult(chosen[0], 1004, chosen[1]);
        // String.valueOf turns a null URL into text, so the wait keeps polling instead of throwing
        // before any URL is loaded.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:showImg(") && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(big.exists());
        assertTrue(server.requests(StoreTest.UPLOAD).get(0).get("file").endsWith(".jpg"));
    }

    @Test
    public void interfaceCallsAndLinks() {
        WebViewTwoActivity a = open(page("?faq=901"), "如何生成收款码？");
        WebViewTwoActivity appInterface = (WebViewTwoActivity) shadow(a).getJavascriptInterface("appInterface");
        // With no picture chosen yet, the interface returns an empty string.
        assertEquals("", appInterface.getBase64Img());
        // links of other schemes are swallowed; downloads go to the browser
        assertTrue(shadow(a).getWebViewClient().shouldOverrideUrlLoading(web(a), "weixin://dl/business"));
        assertEquals(page("?faq=901"), shadow(a).getLastLoadedUrl());
        // A download opens an ACTION_VIEW intent on the download URL, and the screen itself stays
        // open.
        shadow(a).getDownloadListener().onDownloadStart(page("?file=app.apk"), "", "", "application/octet-stream", 10);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page("?file=app.apk"), browser.getDataString());
        assertFalse(a.isFinishing());
        // closePage from the page finishes the activity.
        appInterface.closePage();
        assertTrue(a.isFinishing());
    }

    /** Writes a real PNG of the size where the picker looks (external storage). */
    private static File picture(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // A new BufferedImage starts with every pixel black, so these PNGs are small, unlike those
        // from StoreTest.image.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private void pick(WebViewTwoActivity a, File file) {
        Intent[] chosen = choose(a, file);
        // The picker's result is delivered with code 1004, just as the picker set it.
        shadowOf(a).receiveResult(chosen[0], 1004, chosen[1]);
    }

    /** Calls appInterface.chooseImg() and picks the file (made the newest) in the picker: its request and result. */
    private Intent[] choose(WebViewTwoActivity a, File file) {
        ((WebViewTwoActivity) shadow(a).getJavascriptInterface("appInterface")).chooseImg();
        return picked(a, file);
    }

    /** Picks the file (made the newest) in the picker the page's chooseImg() opened: its request and result. */
    private Intent[] picked(Activity a, File file) {
        file.setLastModified(newest += 60000);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), chooser.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, chooser).setup().get();
        // The list is reached by position in the picker's layout: the second child of the content
        // view's first child. Row 0 is tapped because the newest file is expected there.
        ListView list = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(null, 0, 0);
        assertEquals(1004, shadowOf(picker).getResultCode());
        return new Intent[]{chooser, shadowOf(picker).getResultIntent()};
    }

    private static ImageItem item(Intent result) {
        // The picker's result lists its choices under "extra_result_items". The first item is
        // returned so tests can zero its width or height before delivering the result.
        return (ImageItem) ((ArrayList<?>) result.getSerializableExtra("extra_result_items")).get(0);
    }
}
