/*
 * Checks each detail screen that opens from a list tap, mostly without going through
 * MainActivity's lists. An adapter row is built by hand on a bare BaseActivity host and tapped;
 * the Intent that host was asked to start is then launched with Robolectric. The open() helper
 * joins these two halves and waits until a chosen TextView is filled by the local server's reply.
 * The find-tab test is the exception: it swaps host for a real MainActivity so that open() reads
 * MainActivity's started Intents instead.
 */
package com.lorrorix.intentionmedical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.intentionmedical.beans.Department;
import com.lorrorix.intentionmedical.beans.HomeBean;
import com.lorrorix.intentionmedical.beans.VisitHospitalBean;
import com.lorrorix.intentionmedical.ui.MainActivity;
import com.lorrorix.intentionmedical.ui.adapters.CalendarGridViewAdapter;
import com.lorrorix.intentionmedical.ui.adapters.GridViewAdapter;
import com.lorrorix.intentionmedical.ui.adapters.HomeStudioGridAdapter;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;
import com.lorrorix.intentionmedical.ui.expert.FastAppointActivity;
import com.lorrorix.intentionmedical.ui.expert.SearchExpertActivity;
import com.lorrorix.intentionmedical.ui.expert.StudioDetailActivity;
import com.lorrorix.intentionmedical.ui.services.ServiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the lists open, each opened by its opener's tap. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The activity whose started Intents open() reads. setUp makes it a plain BaseActivity, and a
     * test may replace it before calling open().
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Opens the screen that {@code host} was last asked to start, and waits for its text. */
    private <T extends Activity> T open(Class<T> screen, final int textId) throws Exception {
        // Takes a started Intent off host's recorded list, so the tap that starts the screen must
        // come just before this call. If nothing was started the result is null, and the test
        // fails at getComponent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen receives the same Intent, so the extras set by the tapped row reach it as
        // they would on a device. setup runs create, start and resume.
        final T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen fills this text from a server reply that arrives off the main thread,
                // so an empty text means the reply hasn't come yet.
                return ((TextView) activity.findViewById(textId)).getText().length() > 0;
            }
        });
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void departmentTapListsThatDepartmentsDoctors() throws Exception {
        // Position 1 of this list is the department with id 2. Only the ids matter here, since the
        // tapped row hands its department to SearchExpertActivity.
        List<Department> departs = new Gson().fromJson("[{\"id\":1,\"icon\":\"\"},{\"id\":2,\"icon\":\"\"}]",
                new TypeToken<List<Department>>() {}.getType());
        GridView grid = new GridView(host);
        // The row is built with a fresh Volley queue. Clicking the row view itself is what starts
        // the search screen.
        new GridViewAdapter(host, departs, 0, Volley.newRequestQueue(host)).getView(1, null, grid).performClick();
        SearchExpertActivity search = open(SearchExpertActivity.class, R.id.tv_title);
        final ListView list = (ListView) search.findViewById(R.id.lv);
        // Polls the looper until the adapter holds one doctor, the server's answer for the tapped
        // department.
        TabsTest.waitForRows(list.getAdapter(), 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李华", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("擅长: 微创外科手术", ((TextView) row.findViewById(R.id.tv_skill)).getText().toString());
    }

    @Test
    public void studioTapShowsThatStudio() throws Exception {
        // A hand-built Studio that carries only its id. StudioDetailActivity fetches the rest, so
        // the asserted name, brief, price and visit text all come from the server's data for 203.
        HomeBean.Studio studio = new HomeBean.Studio();
        studio.id = 203;
        studio.cover_img = "";
        new HomeStudioGridAdapter(host, Collections.singletonList(studio), 0, Volley.newRequestQueue(host))
                .getView(0, null, new GridView(host)).findViewById(R.id.siv_studio).performClick();
        // The tv_name text is awaited because it is filled by the server's reply.
        StudioDetailActivity detail = open(StudioDetailActivity.class, R.id.tv_name);
        assertEquals("王芳儿童健康工作室", text(detail, R.id.tv_name));
        assertEquals("儿童呼吸系统疾病", text(detail, R.id.tv_brief));
        assertEquals("\u00a5 200", text(detail, R.id.tv_price));
        assertEquals("市儿童医院门诊楼1层  每周六上午", text(detail, R.id.tv_visit));
    }

    @Test
    public void solutionTapOnTheFindTabShowsThatService() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fills from the server. The wait is for three laid-out rows because the third
        // row holds the solutions grid that is tapped next.
        final ListView list = (ListView) main.findFragment.getView().findViewById(R.id.lv_find);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        ((GridView) list.getChildAt(2).findViewById(R.id.gv_solutions)).performItemClick(null, 0, 0);
        // MainActivity, not the BaseActivity from setUp, started this Intent, so host is switched
        // to main before open() reads it.
        host = main;
        ServiceDetailActivity detail = open(ServiceDetailActivity.class, R.id.tv_name);
        assertEquals("高血压管理方案", text(detail, R.id.tv_name));
        assertEquals("\u00a5 1280", text(detail, R.id.tv_price));
        assertEquals("服务时间: 三个月", text(detail, R.id.tv_service_time));
        assertEquals("专家面诊\n每周血压随访\n用药指导", text(detail, R.id.tv_content));
    }

    @Test
    public void bookingAVisitAddsTheTickedServicesToTheFee() throws Exception {
        // Stores a session id in MyApplication before the booking screen opens.
        MyApplication.getInstance().saveSessionId("s-1");
        VisitHospitalBean.VisitHospital visit = new VisitHospitalBean.VisitHospital();
        visit.visit_id = "501";
        // Builds one calendar day in which slots m and n have no visit and slot a has one with
        // enable_visit set. The tap on tv_a below is what starts FastAppointActivity.
        List<VisitHospitalBean.VisitList> days = new Gson().fromJson("[{\"visit_date\":\"2026-12-22\",\"visit_data\":{"
                        + "\"m\":{\"has_visit\":\"0\"},\"a\":{\"has_visit\":\"1\",\"enable_visit\":\"1\"},\"n\":{\"has_visit\":\"0\"}}}]",
                new TypeToken<List<VisitHospitalBean.VisitList>>() {}.getType());
        new CalendarGridViewAdapter(host, days, 0, "1", visit).getView(0, null, new GridView(host))
                .findViewById(R.id.tv_a).performClick();
        FastAppointActivity appoint = open(FastAppointActivity.class, R.id.tv_fee);
        assertEquals("张明  主任医师", text(appoint, R.id.tv_doctor));
        assertEquals("就诊时间: 2026-12-22 下午", text(appoint, R.id.tv_visit_time));
        // Before any service is ticked, the total is the base fee of 50 alone.
        assertEquals("合计: \u00a5 50", text(appoint, R.id.tv_total));

        final ListView services = (ListView) appoint.findViewById(R.id.lv_services);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return services.getChildCount() == 3;
            }
        });
        // Ticking rows 0 and 1 appends their ids in tick order. From the totals below, 601 costs
        // 30 and 602 costs 50: 50 + 30 + 50 = 130, and dropping 601 leaves 50 + 50 = 100.
        services.getChildAt(0).performClick();
        services.getChildAt(1).performClick();
        assertEquals("601,602", appoint.plusServiceIds);
        assertEquals("合计: \u00a5 130", text(appoint, R.id.tv_total));
        // A second click on row 0 unticks it, which removes 601 from the comma list and takes its
        // price off the total.
        services.getChildAt(0).performClick();
        assertEquals("602", appoint.plusServiceIds);
        assertEquals("合计: \u00a5 100", text(appoint, R.id.tv_total));
        // Row 2 is bound into row 1's reused view and clicked there. The listener must therefore
        // follow the newly bound position, not the old one, so 603 is appended after 602.
        services.getAdapter().getView(2, services.getChildAt(1), services).performClick();
        assertEquals("602,603", appoint.plusServiceIds);
    }
}
