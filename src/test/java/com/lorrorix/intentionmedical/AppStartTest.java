/*
 * Robolectric tests of the launch path. The launcher opens SplashActivity, which about three
 * seconds later starts GuideActivity on the first run and MainActivity once the guide has been
 * entered. The tests also check that MyApplication is both the singleton and the application
 * context, and that the image loader shows ic_empty for an empty address. Back on the splash must
 * exit with status 0. The session id and phone written through MyApplication must be readable from
 * a fresh ACache.
 */
package com.lorrorix.intentionmedical;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.lorrorix.intentionmedical.ui.MainActivity;
import com.lorrorix.intentionmedical.ui.SplashActivity;
import com.lorrorix.intentionmedical.ui.my.GuideActivity;
import com.lorrorix.intentionmedical.utils.ACache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, its session store, the splash and the first-launch guide. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launches the app from its launcher and returns the screen that the splash opens. */
    private Intent launch() {
        MyApplication app = MyApplication.getInstance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must be SplashActivity; otherwise the rest of the launch path is not
        // the one under test.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Nothing may start before 2.9 s and something must have started by 3.1 s, which pins the
        // splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsGuideThenLaterLaunchesGoStraightToMain() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(app, MyApplication.getAppContext());
        ImageView empty = new ImageView(app);
        // An empty address makes the loader show its configured empty-URI image, which is expected
        // to be ic_empty.
        ImageLoader.getInstance().displayImage("", empty);
        assertEquals(R.drawable.ic_empty, shadowOf(empty.getDrawable()).getCreatedFromResId());

        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The click writes isFirstIn as false, which is why the second launch below goes to
        // MainActivity instead of the guide.
        guide.findViewById(R.id.btn_enter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void backDuringSplashEndsTheApp() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Integer status = TestSupport.exitStatusOf(new Runnable() {
            @Override
            public void run() {
                splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        });
        // The key press must end the process with status 0 and also finish the splash.
        assertEquals(Integer.valueOf(0), status);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sessionIdAndPhoneComeBackFromTheFileStore() {
        MyApplication app = MyApplication.getInstance();
        // With nothing stored, MyApplication reports both values as empty strings, not null.
        assertEquals("", app.getSessionId());
        assertEquals("", app.getPhone());
        app.saveSessionId("s-42");
        app.setPhone("13800138000");
        // A new ACache instance reads the same folder, so these checks show the values reached
        // disk and not only memory.
        ACache fresh = ACache.get(app);
        assertEquals("s-42", fresh.getAsString("session_id"));
        assertEquals("13800138000", fresh.getAsString("phone"));
        assertEquals("s-42", app.getSessionId());
        assertNull(fresh.getAsString("missing"));
    }
}
