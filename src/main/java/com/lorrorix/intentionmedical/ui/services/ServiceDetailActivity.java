/*
 * Loads one health service with a GET to health_detail, passing the health_id extra in the query
 * string. Gson parses the reply into HealthDetailBean, and the name, price, service time and
 * content lines are written into the layout's text views. When the reply has no health object, the
 * server's message is toasted and the views keep their layout defaults.
 */
package com.lorrorix.intentionmedical.ui.services;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.HealthDetailBean;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;

/**
 * The health service given as health_id.
 */
public class ServiceDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_service_detail);
        // Uri.encode escapes characters such as spaces or an ampersand in the id, so it cannot
        // break the query string.
        String url = getString(R.string.server_url) + "health_detail?health_id="
                + Uri.encode(getIntent().getStringExtra("health_id"));
        // The URL-only StringRequest constructor makes a GET. The error listener is null, so
        // nothing in this activity reacts to a failed request.
        Volley.newRequestQueue(this).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                HealthDetailBean detail = new Gson().fromJson(response, HealthDetailBean.class);
                if (detail.health == null) {
                    showToast(detail.message);
                    return;
                }
                ((TextView) findViewById(R.id.tv_name)).setText(detail.health.name);
                ((TextView) findViewById(R.id.tv_price)).setText("\u00a5 " + detail.health.price);
                ((TextView) findViewById(R.id.tv_service_time)).setText("服务时间: " + detail.health.service_time);
                ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.join("\n", detail.health.service_content));
            }
        }, null));
    }
}
