package com.zenrovo.jd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;
import com.squareup.picasso.PicassoProvider;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the job tests: the backend stand-in on a free loopback port, the JVM proxy properties pointing the app's
 * requests at it, and what Android does before an app runs (the manifest's content provider).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = startBackend();
        app = RuntimeEnvironment.getApplication();
        // ButterKnife ignores clicks until a message it posts to the main looper has run; a test that ends before
        // that would leave every later @OnClick dead, since the looper's queue is dropped between tests.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the stand-in and routes http and https through it, so nothing leaves the machine. */
    public static StubServer startBackend() throws Exception {
        StubServer server = StubServer.start(0);
        for (String scheme : new String[]{"http", "https"}) System.setProperty(scheme + ".proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
        Robolectric.setupContentProvider(PicassoProvider.class);
        return server;
    }

    /** Starts behind the login screen: the account's token and name kept as a login keeps them. */
    protected void signIn(String mobile) {
        RxSPTool.putString(app, "authorization", server.token(mobile));
        RxSPTool.putString(app, "username", mobile);
    }

    /** The Mine tab of the main screen for the account, once myPage has answered. */
    protected View mine(String mobile) {
        signIn(mobile);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rl_tab_4).performClick();
        waitFor(() -> main.findViewById(R.id.tv_merchant_name) != null && ((TextView) main.findViewById(R.id.tv_merchant_name)).length() > 0);
        return (View) main.findViewById(R.id.tv_merchant_name).getRootView();
    }

    /** Taps the Mine row with this left text and returns the screen it asks for. */
    protected Intent open(View mine, String row) {
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = MessageTest.row(rv, i);
            if (((TextView) item.findViewById(R.id.tv_left)).getText().toString().equals(row)) {
                item.performClick();
                return nextStarted();
            }
        }
        throw new AssertionError("no row " + row + " in " + allText(rv));
    }

    /** Idles the main looper until the condition holds: network answers arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, true);
    }

    private static void waitFor(BooleanSupplier condition, boolean idle) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            if (idle) shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request the app sent, and every request that their answers sent, is answered and handled. */
    public static void answered() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();   // the last answers, which may send more
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /** Waits until the app's requests are answered, leaving what the answers do queued on the main looper. */
    public static void answeredNotHandled() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, false);
    }

    /** Starts the screen and takes the steps while the stand-in holds every answer back (it answers under its lock). */
    protected <T extends Activity> T beforeAnswers(Class<T> cls, Intent intent, Consumer<T> steps) {
        synchronized (server) {
            T a = start(cls, intent);
            steps.accept(a);
            return a;
        }
    }

    /** Waits for the showing dialog of the type whose texts hold the text: not merely the latest, which an answer may have shown. */
    public static <T extends Dialog> T showing(Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing() && allText(d.getWindow().getDecorView()).contains(text)) {
                    found.add(type.cast(d));
                }
            }
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    /** The screen the app asked for last, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Text of the last toast (the app's toasts carry their text in a custom view). */
    protected static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? allText(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    /** The last toast's message. */
    protected static String toast() {
        String text = toastText();
        return text == null ? null : text.replaceAll("\\|$", "");
    }

    /** A tap; idling afterwards lets ButterKnife's click debouncer take the next tap. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Types into the field as the user does: the screens' watchers write the field of the focused view. */
    protected static void type(EditText et, String text) {
        et.requestFocus();
        shadowOf((Activity) et.getContext()).setCurrentFocus(et); // Robolectric's activity does not follow the focus by itself
        et.setText(text);
    }

    /** Every text on the screen below the view, joined with '|'. */
    public static String allText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
