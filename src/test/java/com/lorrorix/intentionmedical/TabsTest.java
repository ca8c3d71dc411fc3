/*
 * Runs MainActivity's four tabs against the local AppServer and signs in through LoginActivity.
 * setUp keeps the ActivityController so a test can pause and resume the activity after signing in,
 * which is how the order and my tabs are refreshed with the new session. Most checks wait on the
 * looper until a list or pager holds the count the server data gives. They then tap an item and
 * read the Intent MainActivity was asked to start. ScreensTest also uses waitForRows.
 */
package com.lorrorix.intentionmedical;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.lorrorix.intentionmedical.beans.Health;
import com.lorrorix.intentionmedical.ui.MainActivity;
import com.lorrorix.intentionmedical.ui.adapters.FindAdapter;
import com.lorrorix.intentionmedical.ui.expert.SearchExpertActivity;
import com.lorrorix.intentionmedical.ui.expert.StudioDetailActivity;
import com.lorrorix.intentionmedical.ui.my.AppointStatusListActivity;
import com.lorrorix.intentionmedical.ui.my.LoginActivity;
import com.lorrorix.intentionmedical.ui.services.ServiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four tabs with the server stand-in, and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Kept alongside main so tests can drive lifecycle steps such as pause and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Shared with ScreensTest. It waits on the adapter object passed in, not on the list, so an
     * adapter the list installs later is never seen. A null adapter simply keeps the wait going
     * until the 15 second timeout in waitFor.
     */
    static void waitForRows(final Adapter adapter, final int rows) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter != null && adapter.getCount() == rows;
            }
        });
    }

    /**
     * Requires at least one laid-out child as well as the page count, because callers read pages
     * through getChildAt(0) right afterwards.
     */
    static void waitForPages(final ViewPager pager, final int pages) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == pages && pager.getChildCount() > 0;
            }
        });
    }

    /**
     * Each call takes one Intent off main's recorded list, so every tap's Intent is read once,
     * straight after the tap.
     */
    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Uses a fresh LoginActivity each time. The wait ends on any toast, whether success or
     * refusal, so callers must assert which text appeared.
     */
    private void signIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
    }

    @Test
    public void homeTabShowsDepartmentsStudiosAndDoctorsAndOpensTheirScreens() throws Exception {
        // The fragments are fields of MainActivity and already have views once setup() has run.
        View home = main.homeFragment.getView();
        ViewPager departs = (ViewPager) home.findViewById(R.id.vp_depart);
        // The server's departments fill two pages. The first grid page holds eight, and its first
        // cell is department 1.
        waitForPages(departs, 2);
        GridView firstPage = (GridView) departs.getChildAt(0);
        assertEquals(8, firstPage.getAdapter().getCount());
        assertEquals("内科", ((TextView) firstPage.getChildAt(0).findViewById(R.id.tv_channel_name)).getText().toString());
        // A department tap starts SearchExpertActivity with depart_id as an int extra and from as
        // the string "1".
        firstPage.getChildAt(0).performClick();
        Intent search = nextStarted();
        assertEquals(SearchExpertActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("depart_id", -1));
        assertEquals("1", search.getStringExtra("from"));

        ViewPager studios = (ViewPager) home.findViewById(R.id.vp_studio);
        waitForPages(studios, 2);
        ((GridView) studios.getChildAt(0)).getChildAt(1).findViewById(R.id.siv_studio).performClick();
        Intent studio = nextStarted();
        assertEquals(StudioDetailActivity.class.getName(), studio.getComponent().getClassName());
        assertEquals("202", studio.getStringExtra("id"));

        ListView doctors = (ListView) home.findViewById(R.id.lv_doctor);
        // Three doctors come back, and the first row is bound through the adapter to read its
        // name.
        waitForRows(doctors.getAdapter(), 3);
        assertEquals("张明", ((TextView) doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.tv_doctorname)).getText().toString());
    }

    @Test
    public void findTabShowsBannerServicesAndSolutionsThatOpenTheService() throws Exception {
        final ListView list = (ListView) main.findFragment.getView().findViewById(R.id.lv_find);
        final FindAdapter find = (FindAdapter) list.getAdapter();
        // A new FindAdapter starts with no rows, so seeing three rows in the live list shows that
        // the server reply has arrived.
        assertEquals(0, new FindAdapter(main, Volley.newRequestQueue(main)).getCount());
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the three list rows and the two laid-out cells of the solutions
                // grid inside row 2, since the taps below use laid-out children.
                return list.getChildCount() == 3 && ((GridView) list.getChildAt(2).findViewById(R.id.gv_solutions)).getChildCount() == 2;
            }
        });

        // The banner's ViewPager is its child 0. Page 0 is the first banner item, and tapping it
        // starts a screen with health_id 301.
        ViewPager banner = (ViewPager) ((ViewGroup) list.getChildAt(0).findViewById(R.id.sib_simple_usage)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals("301", nextStarted().getStringExtra("health_id"));

        GridView services = (GridView) list.getChildAt(1).findViewById(R.id.gv_services);
        assertEquals(4, services.getChildCount());
        assertEquals("陪诊", ((TextView) services.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        // Position 2 is the third service, 陪诊, so the started ServiceDetailActivity carries its id
        // 303.
        services.performItemClick(services.getChildAt(2), 2, 2);
        Intent service = nextStarted();
        assertEquals(ServiceDetailActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("303", service.getStringExtra("health_id"));

        // Adds a solution after loading. addSolutionList appends it to the two from the server,
        // making three, and rebinding row 2 gives a grid whose third item opens id 307.
        Health.Solution more = new Health.Solution();
        more.id = "307";
        find.addSolutionList(Collections.singletonList(more));
        GridView solutions = (GridView) find.getView(2, null, list).findViewById(R.id.gv_solutions);
        assertEquals(3, solutions.getAdapter().getCount());
        solutions.performItemClick(null, 2, 2);
        assertEquals("307", nextStarted().getStringExtra("health_id"));
    }

    @Test
    public void orderTabIsRefusedWithoutSessionAndListsTheOrdersAfterSignIn() throws Exception {
        ((RadioButton) main.findViewById(R.id.rb_order)).setChecked(true);
        // With no session saved, the order fragment's tv_empty is expected to read 请先登录. The wait
        // gives that text time to arrive.
        final View orders = main.orderFragment.getView();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先登录".equals(((TextView) orders.findViewById(R.id.tv_empty)).getText().toString());
            }
        });

        // The server accepts this phone and password, after which MyApplication holds a non-empty
        // session id and the phone number.
        signIn("13800138000", "secret");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getInstance().getSessionId().length() > 0);
        assertEquals("13800138000", MyApplication.getInstance().getPhone());

        // Pausing and resuming the activity, with its fragments, is how the order list is made to
        // load again now that a session exists.
        controller.pause().resume();
        ListView list = (ListView) orders.findViewById(R.id.lv);
        waitForRows(list.getAdapter(), 6);
        // Six orders whose rows use different layouts. The expected view id per row shows which
        // layout each order got; a wrong layout leaves that view null.
        int[] rowViews = {R.id.tv_fast_demand, R.id.tv_sel_time, R.id.tv_opt_price, R.id.tv_fast_demand, R.id.tv_studio_price, R.id.tv_studio_price};
        for (int i = 0; i < rowViews.length; i++) {
            assertNotNull("row " + i, list.getAdapter().getView(i, null, list).findViewById(rowViews[i]));
        }
        View register = list.getAdapter().getView(1, null, list);
        assertEquals("就诊时间: 2026-12-20", ((TextView) register.findViewById(R.id.tv_sel_time)).getText().toString());
        TextView status = (TextView) register.findViewById(R.id.tv_status);
        assertEquals("预约中", status.getText().toString());
        // The status icon is compared by the resource id its shadow records it was created from.
        assertEquals(R.mipmap.ic_order_status_ongoing, shadowOf(status.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void signInWithAnEmptyPasswordIsRefused() throws Exception {
        // An empty password gets the refusal toast, and both the stored session id and phone stay
        // empty.
        signIn("13800138000", "");
        assertEquals("手机号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.getInstance().getSessionId());
        assertEquals("", MyApplication.getInstance().getPhone());
    }

    @Test
    public void myTabShowsThePhoneAndListsTheAppointments() throws Exception {
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        View my = main.myFragment.getView();
        // Before sign-in, tapping the phone label opens LoginActivity.
        my.findViewById(R.id.tv_phone).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn("13800138000", "secret");
        // After sign-in and a pause and resume, tv_phone shows the signed-in number.
        controller.pause().resume();
        assertEquals("13800138000", ((TextView) my.findViewById(R.id.tv_phone)).getText().toString());

        my.findViewById(R.id.tv_appoint).performClick();
        Intent open = nextStarted();
        assertEquals(AppointStatusListActivity.class.getName(), open.getComponent().getClassName());
        AppointStatusListActivity appoints = Robolectric.buildActivity(AppointStatusListActivity.class, open).setup().get();
        ListView list = (ListView) appoints.findViewById(R.id.lv);
        waitForRows(list.getAdapter(), 6);
        String[] statuses = {"待确认", "待支付", "预约中", "待服务", "服务完成", "服务取消"};
        View row = null;
        for (int i = 0; i < statuses.length; i++) {
            // Passes the previous row back as the reused view, so the check also covers the
            // adapter re-binding the status text across all six statuses.
            row = list.getAdapter().getView(i, row, list);
            assertEquals(statuses[i], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        }
    }
}
