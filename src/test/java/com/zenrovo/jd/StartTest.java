/*
 * Checks how the app starts: the launcher intent opens WelcomeActivity, which shows the version,
 * requests the splash advert, starts a download service for it and, after a delay, forwards to
 * login or to the main screen depending on whether a session exists. Leaving the splash early must
 * start neither, and an advert already on disk must not be downloaded again. LoginActivity with
 * checkVersion either offers an update or shows the privacy dialog, whose link opens the policy
 * page and whose confirm ticks the consent box.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrovo.jd.activity.LoginActivity;
import com.zenrovo.jd.activity.MainActivity;
import com.zenrovo.jd.activity.PrivacyActivity;
import com.zenrovo.jd.activity.WelcomeActivity;
import com.zenrovo.jd.service.ADIntentService;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs J01-J05 and J66: the process, the splash screen, the advert download, the version check and the privacy policy. */
public class StartTest extends JobTestBase {

    /**
     * Waits until both the advert request was recorded and a service start queued, so each caller
     * begins from the same point.
     */
    private WelcomeActivity splash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = start(WelcomeActivity.class, launch);
        waitFor(() -> !server.requests("/api/api/open/getOpenAdvert").isEmpty() && shadowOf(app).peekNextStartedService() != null);
        return welcome;
    }

    @Test
    public void splashShowsVersionAndGoesToLoginWithoutToken() {
        WelcomeActivity welcome = splash();
        assertEquals("v2.5.3", ((TextView) welcome.findViewById(R.id.tv_version)).getText().toString());
        // Idling three seconds lets the splash delay run out before the next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login is told to run the version check.
        assertTrue(next.getBooleanExtra("checkVersion", false));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashGoesToMainWithToken() {
        signIn("13800138000");
        splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashLeftEarlyOpensNothingAndDownloadsNothing() {
        synchronized (server) {   // the advert is still unanswered when the user backs out
            ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            splash.get().onBackPressed();
            // The activity is fully torn down while the server still holds the advert request
            // back.
            splash.pause().stop().destroy();
        }
        // Once the server is released and has answered, neither a screen nor the download service
        // may have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        answered();
        assertNull(nextStarted());
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void advertIsDownloadedForTheNextStart() throws Exception {
        splash();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ADIntentService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("downUrl").endsWith("/img/splash.png"));
        // Runs the download service synchronously on the queued intent, writing the file into
        // adDir under fileName.
        Robolectric.buildIntentService(ADIntentService.class, download).create().handleIntent();
        File ad = new File(download.getStringExtra("adDir"), download.getStringExtra("fileName"));
        byte[] png = Files.readAllBytes(ad.toPath());
        // Bytes 1 to 3 of a PNG signature spell "PNG", which shows real image data was saved.
        assertEquals("PNG", new String(png, 1, 3));
        // the next start finds it and asks for no second download
        splashAgain();
    }

    /**
     * A second launch asks for the advert again, making two requests in all, but starts no
     * download because the file exists.
     */
    private void splashAgain() {
        start(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        answered();
        assertEquals(2, server.requests("/api/api/open/getOpenAdvert").size());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void versionCheckOffersTheUpdate() {
        // With an update on offer, only the update dialog shows, so the privacy agreement is never
        // fetched.
        server.state().getJSONObject("version").put("update", true);
        start(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("checkVersion", true));
        showing(CommonDialog.class, "请下载最新APP");
        assertTrue(server.requests("/api/api/open/agreement/22").isEmpty());
    }

    @Test
    public void privacyDialogLinksToThePolicyAndTicksTheBox() {
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("checkVersion", true));
        // Without an update, the privacy text is fetched once and shown in the dialog.
        Dialog dialog = showing(CommonDialog.class, "隐私政策");
        assertEquals(1, server.requests("/api/api/open/agreement/22").size());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span must cover exactly the policy's title and start PrivacyActivity
        // with the policy URL.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        Intent privacy = nextStarted();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        String url = privacy.getStringExtra("url");
        assertTrue(url.endsWith("/privacy.html"));

        // Confirming the dialog ticks the login screen's consent box.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.cb_privacy)).isChecked());

        // The policy page loads the URL it was started with into its WebView.
        PrivacyActivity page = start(PrivacyActivity.class, privacy);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
