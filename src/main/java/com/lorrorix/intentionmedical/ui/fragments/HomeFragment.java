/*
 * The Home tab, built from two independent requests on one Volley queue. The departments reply is
 * split into pages of columns times two entries, each page a GridView in the department ViewPager.
 * The home reply is split into pages of two studios for the studio ViewPager, and its doctor list
 * fills the ListView. The replies may arrive in either order, since each one touches only its own
 * views.
 */
package com.lorrorix.intentionmedical.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.Department;
import com.lorrorix.intentionmedical.beans.HomeBean;
import com.lorrorix.intentionmedical.ui.adapters.GridViewAdapter;
import com.lorrorix.intentionmedical.ui.adapters.HomeDoctorAdapter;
import com.lorrorix.intentionmedical.ui.adapters.HomeStudioGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: department grid pages, studio pages and the doctor list, from the server.
 */
public class HomeFragment extends Fragment {
    /**
     * Shared by both requests and by every adapter for image loading.
     */
    private RequestQueue mQueue;
    private ViewPager vp_depart, vp_studio;
    private HomeDoctorAdapter doctorAdapter;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        vp_depart = (ViewPager) view.findViewById(R.id.vp_depart);
        vp_studio = (ViewPager) view.findViewById(R.id.vp_studio);
        mQueue = Volley.newRequestQueue(getActivity());
        doctorAdapter = new HomeDoctorAdapter(getActivity(), mQueue);
        // Empty until the home reply arrives, so the ListView has valid data from the start.
        doctorAdapter.setData(null);
        ((ListView) view.findViewById(R.id.lv_doctor)).setAdapter(doctorAdapter);
        loadData();
        return view;
    }

    private void loadData() {
        String server = getString(R.string.server_url);
        mQueue.add(new StringRequest(server + "departments", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<Department> departs = new Gson().fromJson(
                        JsonParser.parseString(response).getAsJsonObject().get("departList"),
                        new TypeToken<List<Department>>() {}.getType());
                // Departments per row come from an integer resource, so the page size follows that
                // resource's value.
                int columns = getResources().getInteger(R.integer.HomePageHeaderColumn);
                List<View> pages = new ArrayList<>();
                // One page holds columns*2 departments. For example, with 4 columns and 10
                // departments the loop keeps page 0 (0<10) and page 1 (8<10) and stops at page 2
                // (16 is not below 10), giving two pages. An empty list gives no pages.
                for (int page = 0; page * columns * 2 < departs.size(); page++) {
                    // Each GridViewAdapter receives the whole department list together with its
                    // page index.
                    pages.add(gridPage(columns, new GridViewAdapter(getActivity(), departs, page, mQueue)));
                }
                vp_depart.setAdapter(new ViewsPagerAdapter(pages));
            }
        }, null));
        mQueue.add(new StringRequest(server + "home", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                HomeBean home = new Gson().fromJson(response, HomeBean.class);
                List<View> pages = new ArrayList<>();
                // Two studios per page. For example, 5 studios give pages 0, 1 and 2, since 4 is
                // below 5 but 6 is not.
                for (int page = 0; page * 2 < home.studioList.size(); page++) {
                    // Each page is a two-column grid, and its adapter gets the full studio list
                    // and the page index.
                    pages.add(gridPage(2, new HomeStudioGridAdapter(getActivity(), home.studioList, page, mQueue)));
                }
                vp_studio.setAdapter(new ViewsPagerAdapter(pages));
                doctorAdapter.setData(home.doctorList);
            }
        }, null));
    }

    /**
     * Builds a page in code with the given number of columns. No layout params are set here.
     */
    private GridView gridPage(int columns, BaseAdapter adapter) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(columns);
        gridView.setAdapter(adapter);
        return gridView;
    }

    /**
     * Shows the given views as the pages of a ViewPager.
     */
    static class ViewsPagerAdapter extends PagerAdapter {
        /**
         * The pages are built in advance and kept, so swiping back to a page shows the same view
         * object again.
         */
        private final List<View> views;

        ViewsPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so each key matches only
            // its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Paired with destroyItem, which removes this same view, so it can be added again when
            // the page comes back.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
