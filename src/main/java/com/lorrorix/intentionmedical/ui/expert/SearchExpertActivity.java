/*
 * Lists the doctors of one department. onCreate reads depart_id from the intent, using 0 when it
 * is absent, and shows an empty list straight away. It then sends a doctors request on the same
 * Volley queue that the adapter uses for images. When the reply arrives, the parsed doctorList
 * replaces the adapter's data.
 */
package com.lorrorix.intentionmedical.ui.expert;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.Doctor;
import com.lorrorix.intentionmedical.ui.adapters.SearchExpertAdapter;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;

import java.util.List;

/**
 * The doctors of the department given as depart_id.
 */
public class SearchExpertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_list);
        ((TextView) findViewById(R.id.tv_title)).setText("专家列表");
        int departId = getIntent().getIntExtra("depart_id", 0);
        RequestQueue queue = Volley.newRequestQueue(this);
        final SearchExpertAdapter adapter = new SearchExpertAdapter(this, queue);
        // Starts with an empty list, so the ListView is valid before the reply arrives.
        adapter.setData(null);
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
        queue.add(new StringRequest(getString(R.string.server_url) + "doctors?depart_id=" + departId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only the doctorList member is converted. The TypeToken keeps the element
                        // type, so Gson builds Doctor objects and not maps.
                        List<Doctor> doctors = new Gson().fromJson(
                                JsonParser.parseString(response).getAsJsonObject().get("doctorList"),
                                new TypeToken<List<Doctor>>() {}.getType());
                        adapter.setData(doctors);
                    }
                }, null));
    }
}
