/*
 * Launches the app the way a launcher would, under Robolectric, and prints the text of each screen
 * it reaches instead of asserting anything. The launch Intent opens the first activity. The main
 * looper's clock is then moved three seconds ahead so that activity's delayed start of the next
 * screen runs, and the Intent it started is shown too.
 */
package com.lorrorix.intentionmedical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test): starts the server stand-in, launches the app from its
 * launcher in Robolectric, lets the splash time pass and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launcher);
        // idleFor advances the paused looper's clock and runs delayed tasks that come due, without
        // any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Thread.sleep(1500); // the server's answers
        // Server replies come back on network threads and post to the main looper, so the looper
        // is idled after the sleep to let them reach the views.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("\n=== Screen: " + screen.getSimpleName() + "\n");
        // Walks the decor view depth-first, collecting TextViews only. Empty texts are skipped so
        // that only filled labels are printed.
        for (String text : TestSupport.texts(activity.getWindow().getDecorView())) {
            if (!text.isEmpty()) {
                out.append("    ").append(text).append('\n');
            }
        }
        System.out.println(out);
        return activity;
    }
}
