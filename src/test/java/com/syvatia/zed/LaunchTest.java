/*
 * Checks that the launcher intent names Splash. It then builds Splash and collects the text of
 * every TextView depth-first; the only text must be the app name. A process-wide
 * uncaught-exception handler records the first background failure and releases a latch. The test
 * waits up to 20 seconds and prints either the innermost cause with its first non-java frame, or a
 * no-reply note. The start-up outcome itself never fails the test.
 */
package com.syvatia.zed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the launcher intent's activity and prints what its screen shows and where start-up stops. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStartsSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        CountDownLatch stopped = new CountDownLatch(1);
        Throwable[] stop = new Throwable[1];
        // The handler is installed before Splash is built, so a failure on another thread during
        // start-up is caught. It stays installed after the test ends.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { stop[0] = e; stopped.countDown(); });
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        StringBuilder shown = new StringBuilder();
        texts(splash.getWindow().getDecorView(), shown);
        System.out.println("Splash shows:" + shown);
        // texts() puts a space before each text, so one TextView showing the app name gives a
        // leading space.
        assertEquals(" " + app.getString(R.string.app_name), shown.toString());

        if (stopped.await(20, TimeUnit.SECONDS)) {
            Throwable root = stop[0];
            while (root.getCause() != null) root = root.getCause();
            StackTraceElement at = root.getStackTrace()[0];
            // Picks the first frame outside java.* packages, and keeps the top frame if every
            // frame is inside java.*.
            for (StackTraceElement e : root.getStackTrace()) {
                if (!e.getClassName().startsWith("java.")) { at = e; break; }
            }
            System.out.println("Start-up stopped at: " + stop[0] + "\n  caused by " + root + "\n  in " + at);
        } else {
            System.out.println("Start-up request queued; no reply (no server)");
        }
    }

    private static void texts(View v, StringBuilder out) {
        // Any TextView subclass, Button for example, is collected as well.
        if (v instanceof TextView) out.append(' ').append(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
