/*
 * The Find tab, filled from a single health request. The fragment creates a Volley queue and gives
 * it to FindAdapter for image loading. When the reply arrives, it packs the banner, service and
 * solution lists into one map and passes that map to the adapter, which backs the fragment's only
 * ListView.
 */
package com.lorrorix.intentionmedical.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.Health;
import com.lorrorix.intentionmedical.ui.adapters.FindAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Find tab: the banner, the service grid and the solution grid, from the server.
 */
public class FindFragment extends Fragment {
    private FindAdapter findAdapter;

    public static FindFragment getInstance() {
        return new FindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // One queue serves both the health request and the adapter's image loads.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        findAdapter = new FindAdapter(getActivity(), queue);
        ((ListView) view.findViewById(R.id.lv_find)).setAdapter(findAdapter);
        queue.add(new StringRequest(getString(R.string.server_url) + "health", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Health health = new Gson().fromJson(response, Health.class);
                // Key 0 holds the banners, 1 the services and 2 the solutions. A list that is
                // absent from the reply is stored as null.
                Map<Integer, List<?>> maps = new HashMap<>();
                maps.put(0, health.bannerList);
                maps.put(1, health.serviceList);
                maps.put(2, health.solutionList);
                findAdapter.setData(maps);
            }
        }, null));
        return view;
    }
}
