/*
 * The appointment list screen. onCreate shows an empty list, then requests appoints with the
 * URL-encoded session id and reads the reply as a raw JsonObject. When status is 1, appointList
 * becomes the adapter's items. Any other status puts the server's message in the empty-text view
 * and leaves the list empty.
 */
package com.lorrorix.intentionmedical.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.intentionmedical.MyApplication;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.AppointStatusBean;
import com.lorrorix.intentionmedical.ui.adapters.AppointAllAdapter;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;

import java.util.List;

/**
 * The signed-in user's appointments.
 */
public class AppointStatusListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_list);
        ((TextView) findViewById(R.id.tv_title)).setText("我的预约");
        // Declared final so the response listener can write to it.
        final TextView tv_empty = (TextView) findViewById(R.id.tv_empty);
        RequestQueue queue = Volley.newRequestQueue(this);
        final AppointAllAdapter adapter = new AppointAllAdapter(this, queue);
        // Empty until the reply, so the ListView is valid at once.
        adapter.setData(null);
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
        String url = getString(R.string.server_url) + "appoints?session_id="
                + Uri.encode(MyApplication.getInstance().getSessionId());
        queue.add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsed as a tree rather than a bean, so status can be checked before the list is
                // converted.
                JsonObject result = JsonParser.parseString(response).getAsJsonObject();
                if (result.get("status").getAsInt() == 1) {
                    // The TypeToken keeps the element type, so Gson builds AppointStatusBean
                    // objects rather than maps.
                    List<AppointStatusBean> appoints = new Gson().fromJson(result.get("appointList"),
                            new TypeToken<List<AppointStatusBean>>() {}.getType());
                    adapter.setData(appoints);
                } else {
                    tv_empty.setText(result.get("message").getAsString());
                }
            }
        }, null));
    }
}
