/*
 * The Order tab. onCreateView reuses the generic list layout with an empty adapter, and onResume
 * requests the orders each time the tab resumes, sending the session id from MyApplication. The
 * reply either fills the list and clears the empty-text view, or empties the list and shows the
 * server's message there. As a result, orders from an earlier visit don't stay on screen after the
 * server refuses the session.
 */
package com.lorrorix.intentionmedical.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lorrorix.intentionmedical.MyApplication;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.HomeOrderResultBean;
import com.lorrorix.intentionmedical.ui.adapters.HomeOrderAdapter;

/**
 * Order tab: the signed-in user's orders, asked for each time the tab comes back.
 */
public class OrderFragment extends Fragment {
    /**
     * Created once per view, and reused by every onResume request and by the adapter's image
     * loading.
     */
    private RequestQueue mQueue;
    private HomeOrderAdapter orderAdapter;
    private TextView tv_empty;

    public static OrderFragment getInstance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_list, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("我的订单");
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        mQueue = Volley.newRequestQueue(getActivity());
        orderAdapter = new HomeOrderAdapter(getActivity(), mQueue);
        // Empty until the first reply arrives.
        orderAdapter.setData(null);
        ((ListView) view.findViewById(R.id.lv)).setAdapter(orderAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session id is URL-encoded. Because the request goes out on every resume, coming back
        // from sign-in reloads the list.
        String url = getString(R.string.server_url) + "orders?session_id="
                + Uri.encode(MyApplication.getInstance().getSessionId());
        mQueue.add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                HomeOrderResultBean result = new Gson().fromJson(response, HomeOrderResultBean.class);
                // status 1 lists the orders; otherwise the server's message (e.g. not signed in)
                orderAdapter.setData(result.status == 1 ? result.orderList : null);
                tv_empty.setText(result.status == 1 ? "" : result.message);
            }
        }, null));
    }
}
