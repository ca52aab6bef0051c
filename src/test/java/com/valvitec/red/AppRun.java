/*
 * Walks the app's first-run path in one Robolectric test method and saves each screen it reaches
 * as a PNG. run starts each screen from the intent the previous screen fired, using start to build
 * it and next to take that intent. idle and waitFor let the main looper turn in short sleeps so
 * network-driven UI can appear; waitFor stops after 15 seconds. save idles once more before
 * drawing, so work that was posted is on screen.
 */
package com.valvitec.red;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.view.base.DDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Runs the app (no test: scripts/run-app.sh runs it with -Dtest=AppRun). It starts the launcher
 * activity of the manifest against the API at the environment's API_BASE (e.g. stubs/api-server),
 * follows the start as a user would (consent dialog, agree, guide, home with its tab bar) and saves
 * a PNG of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppRun {

    /** screens/ beside test-classes/ in the build folder (target/ unless -Dbuild.dir says). */
    private final File screens = new File(new File(AppRun.class.getClassLoader().getResource("robolectric.properties").getPath())
            .getParentFile().getParentFile(), "screens");

    @Test
    public void run() throws Exception {
        // An unset or empty API_BASE leaves api.base as it was. The property is set before any
        // activity is built.
        String base = System.getenv("API_BASE");
        if (base != null && !base.isEmpty()) {
            System.setProperty("api.base", base);
        }
        // Creates the folder and any missing parents. A folder that already exists is fine.
        screens.mkdirs();
        DDApplication app = DDApplication.getInstance();
        // The launch intent is looked up for the app's own package, so the manifest's launcher
        // activity is the first screen.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The consent dialog may not be up right after setup, so the looper turns until a dialog
        // exists and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the consent dialog");
        // The splash is saved only once the dialog is up, so its image includes that moment.
        save(splash.getWindow().getDecorView(), "1-splash");
        Dialog consent = ShadowDialog.getLatestDialog();
        save(consent.getWindow().getDecorView(), "2-consent-dialog");
        // Agreeing is what makes the splash start its next screen, which next(splash) then takes.
        consent.findViewById(R.id.tv_agree).performClick();

        Activity guide = start(next(splash));
        save(guide.getWindow().getDecorView(), "3-guide");
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Jumps to the last page without smooth scrolling. For example, an adapter of 3 pages
        // gives item 2.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // 300 ms of looper turns let the page change settle before the screenshot.
        idle(300);
        save(guide.getWindow().getDecorView(), "4-guide-last-page");
        guide.findViewById(R.id.splash).performClick();

        Activity home = start(next(guide));
        // Three seconds of looper turns give the home screen's HTTP answers time to fill it before
        // it is saved.
        idle(3000);
        save(home.getWindow().getDecorView(), "5-home");
        System.out.println("screens saved in " + screens.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded and checked to be an Activity; asSubclass throws
        // ClassCastException for any other class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + type.getSimpleName());
        // setup runs create, start, post-create, resume and visible, so the views exist when it
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from) {
        // Takes and removes the earliest intent that this activity started and that is still
        // queued, so each call sees a later one.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return next;
    }

    /** Lets HTTP answers (they arrive on the main thread) and posted work run for ms. */
    private static void idle(long ms) throws InterruptedException {
        // The do-while runs at least once even when ms is 0. For example, ms 300 gives roughly 15
        // turns of idle plus a 20 ms sleep.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void waitFor(BooleanSupplier done, String what) throws InterruptedException {
        // done is checked before each 20 ms idle, so a condition that is already true returns at
        // once, and AssertionError follows once 15 seconds pass.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
        }
    }

    private void save(View view, String name) throws IOException {
        // Idling first runs pending layout and drawing, so the view has its final size.
        shadowOf(Looper.getMainLooper()).idle();
        // A view that is not laid out has width or height 0, and createBitmap rejects that with
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
