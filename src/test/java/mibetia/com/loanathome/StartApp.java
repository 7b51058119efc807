/*
 * The single test, start(), sets two system properties before it launches any activity: the server
 * URL and the VM name that Retrofit checks. It then moves from screen to screen. launch() builds
 * whatever activity an intent names. next() runs the main looper until the app starts its next
 * screen in its own package, and snapshots the screen it is leaving. settle() and tap() advance or
 * poke the dashboard. snapshot() renders a window to a PNG file.
 */
package mibetia.com.loanathome;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (mvn -Pstart test): the host's part only. It starts the backend
 * stand-in, points the app at it, launches the app from its launcher intent, answers what a device
 * user answers (location permission, battery exemption, a seed user's login), starts each screen
 * the app asks for and writes a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The Robolectric application of this run; its package name is what next() uses to tell the
     * app's own screens from system intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Resolved against the working directory, so the PNGs land in the build's target folder;
     * start() creates it before the first snapshot writes into it.
     */
    private final File screens = new File(System.getProperty("user.dir"), "target/screens");

    @Test
    public void start() throws Exception {
        HttpServer backend = BackendStub.start(Integer.getInteger("server.port", 8089));
        System.setProperty("loanathome.server", "http://127.0.0.1:" + backend.getAddress().getPort());
        // Retrofit then delivers its callbacks on the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        screens.mkdirs();
        try {
            // The exemption is marked as granted before the first screen starts, so the app's
            // check finds it already in place and shows no prompt.
            PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
            shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);

            Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // The splash screen's permission request is read back from the shadow. If the splash
            // asked for nothing, asked is null and the next line throws.
            ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // Granting in the shadow does not reach the activity, so its result callback is
            // invoked by hand with a single granted result.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});

            // next() snapshots the splash as 1-splash, then hands back the login intent it
            // started.
            Activity login = launch(next(splash, "1-splash"));
            ((EditText) login.findViewById(R.id.et_username)).setText("ANIL");
            ((EditText) login.findViewById(R.id.et_password)).setText("anil@123");
            // The dashboard intent appears only after the login reply is delivered on the main
            // looper, which next() keeps running.
            login.findViewById(R.id.btn_login).performClick();

            Activity dashboard = launch(next(login, "2-login"));
            // Two seconds of main-looper time pass in 100 ms steps, so delayed work on the
            // dashboard runs before the first dashboard PNG.
            settle(Duration.ofSeconds(2));
            snapshot(dashboard, "3-dashboard-walkthrough");
            // Sent through the decor view at the window's centre, so it reaches whichever view is
            // topmost there.
            tap(dashboard.getWindow().getDecorView());
            snapshot(dashboard, "4-dashboard");
        } finally {
            // Runs even when a step throws, and stops at once with no grace period, so the port is
            // free for the next run.
            backend.stop(0);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // A null component would throw here; next() never returns such intents, and the launcher
        // intent names its activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the app until it starts its next own screen, writing a PNG of the current one first.
     */
    private Intent next(Activity current, String name) throws Exception {
        // The poll gives up after 30 seconds of wall time; at 50 ms a round that is at most about
        // 600 rounds.
        long end = System.currentTimeMillis() + 30000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            // Each round first runs the pending main-looper tasks, then sleeps so network threads
            // can post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Taking the intent removes it from the shadow's queue, so each started screen is seen
            // once.
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
                // Meant for the system or another app, as the permission request: not a screen here.
                next = null;
            }
        }
        // The snapshot is taken before the timeout check, so a failed run still leaves the last
        // screen's PNG.
        snapshot(current, name);
        if (next == null) {
            throw new AssertionError("the app opened no screen after " + name);
        }
        return next;
    }

    private static void settle(Duration time) throws InterruptedException {
        // Two seconds gives 20 steps. Each step moves the looper clock 100 ms so postDelayed work
        // comes due, and also sleeps the same time for background threads.
        for (long waited = 0; waited < time.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void tap(View view) {
        // Both events share one down time, and the up is stamped 50 ms later, so the view receives
        // a short tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers that the view posts to the main looper after the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // With @Config at w360dp-h640dp and xhdpi, a density of 2, this gives a 720 by 1280 pixel
        // bitmap.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measured and laid out by hand at the display size, since the view tree must have a size
        // before draw() paints anything.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closed only when compress succeeds; the printed path shows each PNG in the build log.
        out.close();
        System.out.println("Screen: " + file);
    }
}
