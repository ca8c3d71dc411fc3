/*
 * The appointment booking screen. onCreate builds an appoint_apply request from four intent
 * extras, each URL-encoded. When the reply's status is 1, it fills in the doctor, hospital, visit
 * time and fee and hands the value-added services to the adapter. The adapter reports the ticked
 * services back through getTotalPrice, which stores their ids and shows the fee plus their total.
 */
package com.lorrorix.intentionmedical.ui.expert;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.AppointApplyBean;
import com.lorrorix.intentionmedical.ui.adapters.ValueAddServiceAdapter;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;

/**
 * Books the visit it is given: the visit, its fee and the value-added services to add to it.
 */
public class FastAppointActivity extends BaseActivity implements ValueAddServiceAdapter.GetTotalPriceListener {
    private TextView tv_total;
    private ValueAddServiceAdapter serviceAdapter;
    /**
     * The registration fee from the server. It stays 0 until a successful reply sets it, and each
     * total shown adds to it.
     */
    private int fee;
    /** The ids of the ticked value-added services, comma-joined. */
    public String plusServiceIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_fast_appoint);
        tv_total = (TextView) findViewById(R.id.tv_total);
        serviceAdapter = new ValueAddServiceAdapter(this, this);
        // The list starts empty until the server answers.
        serviceAdapter.setData(null);
        ((ListView) findViewById(R.id.lv_services)).setAdapter(serviceAdapter);
        Bundle extras = getIntent().getExtras();
        String url = getString(R.string.server_url) + "appoint_apply?order_type=" + Uri.encode(extras.getString("order_type"))
                + "&visit_id=" + Uri.encode(extras.getString("visit_id"))
                + "&visit_date=" + Uri.encode(extras.getString("visit_date"))
                + "&visit_time=" + Uri.encode(extras.getString("visit_time"));
        Volley.newRequestQueue(this).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppointApplyBean apply = new Gson().fromJson(response, AppointApplyBean.class);
                // Any status other than the string "1" shows the server's message and leaves the
                // page unfilled.
                if (!"1".equals(apply.status)) {
                    showToast(apply.message);
                    return;
                }
                fee = apply.fee;
                ((TextView) findViewById(R.id.tv_doctor)).setText(apply.doctor.name + "  " + apply.doctor.level_desc);
                ((TextView) findViewById(R.id.tv_hospital)).setText(apply.visitInfo.hospital_name + "  " + apply.doctor.depart_name);
                ((TextView) findViewById(R.id.tv_visit_time)).setText("就诊时间: " + apply.visitInfo.visit_date + " " + apply.visitInfo.visit_time_desc);
                ((TextView) findViewById(R.id.tv_fee)).setText("挂号费: \u00a5 " + fee);
                serviceAdapter.setData(apply.plusServiceList);
                // Shows the fee alone and clears plusServiceIds. For example, a fee of 50 shows as
                // 合计: ¥ 50.
                getTotalPrice("", 0);
            }
        }, null));
    }

    @Override
    public void getTotalPrice(String ids, int totalPrice) {
        plusServiceIds = ids;
        // Adds the services' total to the stored fee. For example, a fee of 50 and services worth
        // 30 show 80.
        tv_total.setText("合计: \u00a5 " + (fee + totalPrice));
    }
}
