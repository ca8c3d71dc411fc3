/*
 * Shows one studio's details. onCreate URL-encodes the id extra into a studio_detail query and
 * parses the reply into StudioDetailBean. It then either fills in the name, brief, description,
 * price and visit address and time, or shows the server's message as a toast when no studio object
 * came back.
 */
package com.lorrorix.intentionmedical.ui.expert;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.StudioDetailBean;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;

/**
 * The studio given as id.
 */
public class StudioDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_studio_detail);
        // Uri.encode escapes characters such as & or spaces in the id, so they can't split the
        // query string.
        String url = getString(R.string.server_url) + "studio_detail?id=" + Uri.encode(getIntent().getStringExtra("id"));
        Volley.newRequestQueue(this).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                StudioDetailBean detail = new Gson().fromJson(response, StudioDetailBean.class);
                // A missing studio is treated as failure. The text views then keep whatever the
                // layout gave them.
                if (detail.studio == null) {
                    showToast(detail.message);
                    return;
                }
                ((TextView) findViewById(R.id.tv_name)).setText(detail.studio.name);
                ((TextView) findViewById(R.id.tv_brief)).setText(detail.studio.brief);
                ((TextView) findViewById(R.id.tv_desc)).setText(detail.studio.desc);
                ((TextView) findViewById(R.id.tv_price)).setText("\u00a5 " + detail.studio.price);
                ((TextView) findViewById(R.id.tv_visit)).setText(detail.studio.visit.address + "  " + detail.studio.visit.date_time);
            }
        }, null));
    }
}
