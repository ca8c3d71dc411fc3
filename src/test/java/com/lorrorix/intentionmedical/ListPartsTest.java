/*
 * Robolectric tests that drive the app's list and grid adapters directly on a bare BaseActivity.
 * They check which text, colour, visibility and image each row gets, and which screen a click
 * opens. setUp makes a fresh host and a parent ListView before every test. imageAfterALateLoad
 * builds a private Volley queue that answers only the URL slow, and only once the test releases
 * it. This checks that a recycled row keeps the image of its final position. The RecyclerView
 * adapters are checked by laying them out in a real RecyclerView set as the host's content.
 */
package com.lorrorix.intentionmedical;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.intentionmedical.beans.HomeOrderResultBean;
import com.lorrorix.intentionmedical.beans.Hospital;
import com.lorrorix.intentionmedical.beans.HospitalBean;
import com.lorrorix.intentionmedical.beans.MyOrder;
import com.lorrorix.intentionmedical.beans.SearchDoctorBean;
import com.lorrorix.intentionmedical.beans.SearchHospitalBean;
import com.lorrorix.intentionmedical.beans.VisitDoctorBean;
import com.lorrorix.intentionmedical.beans.VisitHospitalBean;
import com.lorrorix.intentionmedical.ui.adapters.CalendarGridViewAdapter;
import com.lorrorix.intentionmedical.ui.adapters.DoctorVisitListAdapter;
import com.lorrorix.intentionmedical.ui.adapters.HistoryAdapter;
import com.lorrorix.intentionmedical.ui.adapters.HomeOrderAdapter;
import com.lorrorix.intentionmedical.ui.adapters.HospitalAdapter;
import com.lorrorix.intentionmedical.ui.adapters.HospitalListAdapter;
import com.lorrorix.intentionmedical.ui.adapters.MyOrderAdapter;
import com.lorrorix.intentionmedical.ui.adapters.SearchResultAdapter;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;
import com.lorrorix.intentionmedical.ui.expert.FastAppointActivity;
import com.lorrorix.intentionmedical.ui.my.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list parts whose screens this code does not hold, as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {
    /**
     * Inflates the rows and catches the activities that clicks start; it is rebuilt before each
     * test so started intents do not carry over.
     */
    private BaseActivity host;
    /**
     * Serves mainly as the parent passed to getView; only the history test gives it an adapter.
     */
    private ListView list;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        list = new ListView(host);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void color(View row, int id, int colorRes) {
        // The expected value is resolved from the colour resource, so the check does not depend on
        // literal colour values. The background must be a ColorDrawable or the cast fails the
        // test.
        assertEquals(host.getResources().getColor(colorRes), ((ColorDrawable) row.findViewById(id).getBackground()).getColor());
    }

    /**
     * The adapter that {@code adapterOn} makes on a queue whose image "slow" loads late and whose
     * other images fail binds a row to position 0 ("slow"), then the same row to position 1. Once
     * both loads are over, the row's image {@code imageId} is returned.
     */
    private ImageView imageAfterALateLoad(Function<RequestQueue, BaseAdapter> adapterOn, int imageId) throws Exception {
        // A real 2×2 PNG gives the network something the image request can decode for the slow
        // URL.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        final CountDownLatch release = new CountDownLatch(1);
        // Every URL except slow fails at once. slow blocks on the latch, so its response can only
        // arrive after the row has been rebound.
        RequestQueue queue = new RequestQueue(new NoCache(), (Network) request -> {
            if (!request.getUrl().equals("slow")) {
                throw new VolleyError("no image");
            }
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new VolleyError(e);
            }
            return new NetworkResponse(png.toByteArray());
        });
        final AtomicInteger finished = new AtomicInteger();
        // Counts finished requests, whether they succeeded or failed, so the test knows when both
        // loads are over.
        queue.addRequestFinishedListener(request -> finished.incrementAndGet());
        queue.start();
        BaseAdapter adapter = adapterOn.apply(queue);
        // The view built for position 0 is passed back as convertView for position 1. The same row
        // is therefore bound twice while the slow load is still pending.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        // Releasing only after the rebind means a late image would reach a row that now shows
        // position 1.
        release.countDown();
        // Two requests must finish: the failing one for position 1 and the released one for slow.
        TestSupport.waitFor(() -> finished.get() == 2);
        // Volley posts its results to the main looper, so the looper is run before the image is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        queue.stop();
        return (ImageView) row.findViewById(imageId);
    }

    @Test
    public void calendarPagesSevenDaysColoursSlotsAndBooksOnlyWithASession() {
        // Every day has three slots: m with no visit, a with a visit that cannot be booked, and n
        // with a bookable visit. %d is filled in per day.
        String day = "{\"visit_date\":\"2026-12-%d\",\"visit_data\":{\"m\":{\"has_visit\":\"0\"},"
                + "\"a\":{\"has_visit\":\"1\",\"enable_visit\":\"0\"},\"n\":{\"has_visit\":\"1\",\"enable_visit\":\"1\"}}}";
        StringBuilder days = new StringBuilder("[");
        // Nine days are built, so paging by seven gives a full first page of 7 and a last page of
        // 2.
        for (int i = 1; i <= 9; i++) {
            days.append(i > 1 ? "," : "").append(String.format(day, 20 + i));
        }
        List<VisitHospitalBean.VisitList> data = new Gson().fromJson(days.append("]").toString(),
                new TypeToken<List<VisitHospitalBean.VisitList>>() {}.getType());
        VisitHospitalBean.VisitHospital visit = new VisitHospitalBean.VisitHospital();
        visit.visit_id = "501";
        // The third constructor argument is the page index: page 0 holds the first seven days.
        assertEquals(7, new CalendarGridViewAdapter(host, data, 0, "1", visit).getCount());
        CalendarGridViewAdapter lastPage = new CalendarGridViewAdapter(host, data, 1, "1", visit);
        assertEquals(2, lastPage.getCount());

        // Position 1 on page 1 is overall index 7 + 1 = 8, the ninth day, whose visit_date the
        // booking intent must carry.
        View cell = lastPage.getView(1, null, list);
        // No visit shows white and disabled. A visit that cannot be booked shows grey, disabled
        // and with its visit label. A bookable slot shows the app colour, enabled and with its
        // bookable label.
        color(cell, R.id.tv_m, R.color.white);
        assertFalse(cell.findViewById(R.id.tv_m).isEnabled());
        color(cell, R.id.tv_a, R.color.col_calendar_gray);
        assertFalse(cell.findViewById(R.id.tv_a).isEnabled());
        assertEquals("出诊", text(cell, R.id.tv_a));
        color(cell, R.id.tv_n, R.color.col_app2);
        assertTrue(cell.findViewById(R.id.tv_n).isEnabled());
        assertEquals("可约", text(cell, R.id.tv_n));

        // No session is stored yet, so clicking the bookable slot must open LoginActivity instead
        // of booking.
        cell.findViewById(R.id.tv_n).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Once a session id is stored, the same cell opens FastAppointActivity with order type 2,
        // the VisitHospital's visit_id, the day's date and the slot key n.
        MyApplication.getInstance().saveSessionId("s-1");
        cell.findViewById(R.id.tv_n).performClick();
        android.content.Intent book = shadowOf(host).getNextStartedActivity();
        assertEquals(FastAppointActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("2", book.getStringExtra("order_type"));
        assertEquals("501", book.getStringExtra("visit_id"));
        assertEquals("2026-12-29", book.getStringExtra("visit_date"));
        assertEquals("n", book.getStringExtra("visit_time"));
    }

    @Test
    public void searchResultsFillHospitalRowsAsWellAsDoctorRows() {
        SearchDoctorBean doctor = new SearchDoctorBean();
        doctor.name = "张明";
        doctor.depart_name = "内科";
        doctor.hospital_name = "市第一人民医院";
        doctor.skill = "高血压";
        doctor.avatar = "";
        SearchHospitalBean hospital = new SearchHospitalBean();
        hospital.name = "市中心医院";
        hospital.level_desc = "三级甲等";
        hospital.brief = "综合性医院";
        hospital.img = "";
        SearchResultAdapter adapter = new SearchResultAdapter(host, Volley.newRequestQueue(host));
        // Doctors and hospitals sit in one Object list, and each row is filled according to the
        // item's type.
        adapter.setData(Arrays.<Object>asList(doctor, hospital));

        View row = adapter.getView(0, null, list);
        assertEquals("高血压", text(row, R.id.tv_desc));
        // Doctor rows hide the level text but keep its space, since the view is INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_level_desc).getVisibility());
        // The doctor row is reused for the hospital. Every field must be reset: the level is shown
        // again and the hospital-name field is emptied, not left from the doctor.
        row = adapter.getView(1, row, list);
        assertEquals("市中心医院", text(row, R.id.tv_doctorname));
        assertEquals("三级甲等", text(row, R.id.tv_level_desc));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_level_desc).getVisibility());
        assertEquals("综合性医院", text(row, R.id.tv_desc));
        assertEquals("", text(row, R.id.tv_hospital_name));
    }

    @Test
    public void visitListShowsBriefAndDateForTypeZeroAndSkillWithoutDateForTypeOne() throws Exception {
        VisitDoctorBean.Doctor doctor = new VisitDoctorBean.Doctor();
        doctor.name = "王芳";
        doctor.brief = "儿科专家";
        doctor.skill = "儿童哮喘";
        doctor.visit_date = "2026-12-20";
        doctor.avatar = "";
        // The last constructor argument picks the row style. With 0 the row shows the brief and
        // the date after a fixed prefix. With 1 it shows the skill and hides the date.
        DoctorVisitListAdapter recent = new DoctorVisitListAdapter(host, Volley.newRequestQueue(host), "0");
        recent.setData(Collections.singletonList(doctor));
        View row = recent.getView(0, null, list);
        assertEquals("儿科专家", text(row, R.id.tv_desc));
        assertEquals("最近出诊时间:2026-12-20", text(row, R.id.tv_visit_date));

        DoctorVisitListAdapter bySkill = new DoctorVisitListAdapter(host, Volley.newRequestQueue(host), "1");
        bySkill.setData(Collections.singletonList(doctor));
        // A row bound by the type-0 adapter is recycled into the type-1 one, so the date view must
        // be set to GONE explicitly, not just left as it was.
        row = bySkill.getView(0, row, list);
        assertEquals("儿童哮喘", text(row, R.id.tv_desc));
        assertEquals(View.GONE, row.findViewById(R.id.tv_visit_date).getVisibility());

        // The first avatar loads late and the second fails. The recycled row must end on the
        // expert placeholder, not on the late image for position 0.
        ImageView avatar = imageAfterALateLoad(queue -> {
            DoctorVisitListAdapter visits = new DoctorVisitListAdapter(host, queue, "1");
            visits.setData(new Gson().<List<VisitDoctorBean.Doctor>>fromJson("[{\"avatar\":\"slow\"},{\"avatar\":\"none\"}]",
                    new TypeToken<List<VisitDoctorBean.Doctor>>() {}.getType()));
            return visits;
        }, R.id.civ_head);
        assertEquals(R.mipmap.ic_expert_normal, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void historyShowsOneRowAString() {
        HistoryAdapter history = new HistoryAdapter(host);
        // setData takes a plain String array, with each string becoming one row's text.
        history.setData(new String[]{"心内科", "张明"});
        list.setAdapter(history);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张明", text(history.getView(1, null, list), R.id.tv_history));
    }

    @Test
    public void hospitalListReadsHospitalsFromJsonWithMissingKeysEmpty() throws Exception {
        HospitalListAdapter hospitals = new HospitalListAdapter(host, Volley.newRequestQueue(host));
        // Hospital is built from a JSONObject. Keys missing from it come out as empty strings, so
        // the description is empty and the feature line shows only its fixed prefix.
        hospitals.setData(Collections.singletonList(new Hospital(new JSONObject("{\"name\":\"市儿童医院\",\"level_desc\":\"三级甲等\"}"))));
        View row = hospitals.getView(0, null, list);
        assertEquals("市儿童医院", text(row, R.id.tv_hospital_name));
        assertEquals("三级甲等", text(row, R.id.tv_hospital_level));
        assertEquals("", text(row, R.id.tv_hospital_desc));
        assertEquals("特色: ", text(row, R.id.tv_feature));
    }

    @Test
    public void orderRowsAreRemovedFromTheCallersList() {
        HomeOrderAdapter orders = new HomeOrderAdapter(host, Volley.newRequestQueue(host));
        // The list is a mutable copy because the adapter removes from the very list it was given,
        // as the size check below shows.
        List<HomeOrderResultBean.Order> mine = new ArrayList<>(Arrays.asList(new HomeOrderResultBean.Order(), new HomeOrderResultBean.Order()));
        orders.setData(mine);
        orders.removeData(0);
        assertEquals(1, mine.size());
        // removeAllData given the same list empties both the adapter and the list.
        // clearAllData(null) must then leave the count at 0 without throwing.
        orders.removeAllData(mine);
        assertEquals(0, orders.getCount());
        assertTrue(mine.isEmpty());
        orders.clearAllData(null);
        assertEquals(0, orders.getCount());
    }

    @Test
    public void orderRowsOfUnknownTypesShowAndRecycledRowsKeepTheirOwnImage() throws Exception {
        HomeOrderAdapter orders = new HomeOrderAdapter(host, Volley.newRequestQueue(host));
        // order_type 9 matches no known type, yet getView must still return a row carrying the
        // patient description.
        orders.setData(new Gson().<List<HomeOrderResultBean.Order>>fromJson("[{\"order_type\":\"9\",\"patient_desc\":\"复诊\"}]",
                new TypeToken<List<HomeOrderResultBean.Order>>() {}.getType()));
        View row = orders.getView(0, null, list);
        assertNotNull(row);
        assertEquals("复诊", text(row, R.id.tv_fast_demand));

        // Type 2 orders take the avatar from doctor, and visitInfo is present but empty. The
        // recycled row must end on ic_launcher, the image shown when the second load fails.
        ImageView head = imageAfterALateLoad(queue -> {
            HomeOrderAdapter registers = new HomeOrderAdapter(host, queue);
            registers.setData(new Gson().<List<HomeOrderResultBean.Order>>fromJson("[{\"order_type\":\"2\",\"doctor\":{\"avatar\":\"slow\"},"
                    + "\"visitInfo\":{}},{\"order_type\":\"2\",\"doctor\":{\"avatar\":\"none\"},\"visitInfo\":{}}]",
                    new TypeToken<List<HomeOrderResultBean.Order>>() {}.getType()));
            return registers;
        }, R.id.civ_head);
        assertEquals(R.mipmap.ic_launcher, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    private RecyclerView recycler() {
        // A RecyclerView lays out children only when attached with a layout manager, so it becomes
        // the host's content view.
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(recycler);
        return recycler;
    }

    @Test
    public void hospitalAndMyOrderRowsFillThroughTheRecyclerAdapter() {
        RecyclerView hospitals = recycler();
        // HospitalAdapter takes the RecyclerView itself plus its items. The bean's second to fifth
        // arguments land in name, description, level and feature, and the first is left empty.
        hospitals.setAdapter(new HospitalAdapter(hospitals, Collections.singletonList(
                new HospitalBean("", "市第一人民医院", "综合性医院", "三级甲等", "心血管"))));
        // Running the looper lets the pending layout pass happen, so getChildAt returns bound
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        View row = hospitals.getChildAt(0);
        assertEquals("市第一人民医院", text(row, R.id.tv_hospital_name));
        assertEquals("综合性医院", text(row, R.id.tv_hospital_desc));
        assertEquals("三级甲等", text(row, R.id.tv_hospital_level));
        assertEquals("心血管", text(row, R.id.tv_feature));

        RecyclerView orders = recycler();
        // MyOrder's three strings land in the name, hospital and time fields in that order.
        orders.setAdapter(new MyOrderAdapter(orders, Arrays.asList(
                new MyOrder("专家挂号", "市中心医院", "2026-12-01"), new MyOrder("体检", "市儿童医院", "2026-12-02"))));
        shadowOf(Looper.getMainLooper()).idle();
        // Both rows must be laid out, which checks that the adapter reports the full item count.
        assertEquals(2, orders.getChildCount());
        row = orders.getChildAt(1);
        assertEquals("体检", text(row, R.id.tv_name));
        assertEquals("市儿童医院", text(row, R.id.tv_hospital));
        assertEquals("2026-12-02", text(row, R.id.tv_time));
    }
}
