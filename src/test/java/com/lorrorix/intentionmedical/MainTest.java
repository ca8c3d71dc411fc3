/*
 * Drives MainActivity under Robolectric against the local AppServer that TestSupport starts before
 * each test. It checks three behaviours: the bottom radio buttons and the ViewPager follow each
 * other both ways, the back key needs two presses to exit, and an update dialog appears for a
 * newer server version but not for an equal one. Network replies land on other threads, so the
 * tests either poll the main looper through TestSupport.waitFor or sleep and idle it.
 */
package com.lorrorix.intentionmedical;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.lorrorix.intentionmedical.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, its back key and its update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        // Every test builds MainActivity, which contacts the server as it starts, so the server
        // must already be listening. A second start in the same JVM is ignored by TestSupport.
        TestSupport.startServer();
    }

    @Test
    public void radioButtonsAndPagesStayInStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        // Checking rb_my moves the pager to page 3, and checking rb_find moves it to page 1. The
        // page-to-button assertions below confirm the order: expert 0, find 1, order 2, my 3.
        assertEquals(3, pager.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.rb_find)).setChecked(true);
        assertEquals(1, pager.getCurrentItem());

        // This checks the reverse direction. A page change must check the matching button and also
        // uncheck the one checked before, as the rb_find assertion shows.
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_order)).isChecked());
        assertTrue(!((RadioButton) main.findViewById(R.id.rb_find)).isChecked());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_expert)).isChecked());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press must not reach System.exit, so exitStatusOf should return null. If an
        // exit were attempted, exitStatusOf would catch the SecurityException it raises and keep
        // the JVM alive.
        assertNull(TestSupport.exitStatusOf(new Runnable() {
            @Override
            public void run() {
                main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            }
        }));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // The second press comes straight after the first, so MainActivity finishes and calls
        // System.exit with status 0. The security manager installed inside exitStatusof records
        // the status and blocks the real exit.
        assertEquals(Integer.valueOf(0), TestSupport.exitStatusOf(new Runnable() {
            @Override
            public void run() {
                main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            }
        }));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsTheDialogWithItsNameNotesAndDownload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers on a network thread, so waitFor keeps idling the main looper
        // until the dialog has been posted.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增专家出诊日历"));
        // The positive button should start a view Intent whose data is the apk address the server
        // returned. idleMainLooper runs any posted work before the started Intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://127.0.0.1:8089/download/intentionmedical-1.1.0.apk",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // Sets the installed package's versionCode to 2 before MainActivity reads it, so the
        // version check finds no newer build.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's own answers come after the version's: once they show, the version was read
        final ViewPager studios = (ViewPager) main.findViewById(R.id.vp_studio);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return studios.getAdapter() != null;
            }
        });
        // A dialog that should never appear can't be awaited. Instead, once the home answers are
        // in, the test sleeps briefly and idles again so a late version reply still has a chance
        // to land before asserting that none showed.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
