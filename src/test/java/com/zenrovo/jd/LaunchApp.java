/*
 * Starts the app from its launcher entry under Robolectric against the stub server returned by
 * JobTestBase.startBackend, then prints the texts of the screen and privacy dialog it reaches and
 * saves them as a PNG. The launcher activity is started first, pending answers and three seconds
 * of main-looper time are let pass, and whatever activity it then asked for is started in turn.
 * The dialog is drawn over the screen into one 480 by 800 bitmap, and the server is stopped in a
 * finally block so a failed run does not leave it running.
 */
package com.zenrovo.jd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenrovo.jd.view.dialog.CommonDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app the way Android does, under Robolectric, against the backend stand-in: the launcher from the
 * manifest, its timers and network answers, then the screen it leads to. Prints the texts on screen and saves
 * target/launch.png. Not a test (surefire skips the name). Run: mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StubServer server = JobTestBase.startBackend();
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            // The launcher intent is the one the manifest marks as the app's entry, so the run
            // begins where a device would.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(intent);
            JobTestBase.answered();
            // Advances the paused main looper by three seconds of virtual time so delayed posts
            // from the first screen run before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Null when the first screen started nothing within that time, in which case it stays
            // the screen printed and drawn.
            if (next != null) {
                activity = start(next);
            }
            Dialog dialog = JobTestBase.showing(CommonDialog.class, "隐私政策");
            JobTestBase.answered();
            System.out.println("screen " + activity.getClass().getSimpleName() + ": "
                    + JobTestBase.allText(activity.getWindow().getDecorView()));
            System.out.println("dialog: " + JobTestBase.allText(dialog.getWindow().getDecorView()));
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(activity.getWindow().getDecorView(), canvas, 480, 800);
            // Shifts the origin so the 400-pixel dialog sits centred across the 480-pixel screen:
            // (480 - 400) / 2 = 40 on each side.
            canvas.translate(40, 200);
            draw(dialog.getWindow().getDecorView(), canvas, 400, 400);
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot target/launch.png");
        } finally {
            // Runs even when a step above throws.
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named component is not an Activity, so a
        // wrong intent fails here rather than later.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible, the
        // order a real launch follows.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        JobTestBase.waitFor(() -> true);
        return activity;
    }

    private static void draw(View root, Canvas canvas, int width, int height) {
        // Width is fixed and height only capped, so a view shorter than the limit keeps its own
        // height when laid out below.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, width, root.getMeasuredHeight());
        root.draw(canvas);
    }
}
