/*
 * Builds a discovery screen as a list of sections. Position 0 is an auto-scrolling image banner,
 * position 1 is a grid of services, and every later position is a grid of solutions. setData
 * splits an Integer-keyed map into three typed lists, and getView hands those lists to the banner
 * or to the two child grid adapters created in the constructor. Tapping a banner page or a grid
 * cell opens ServiceDetailActivity with the chosen item's id as the "health_id" string extra. The
 * number of map entries, not the list lengths, decides how many sections appear.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.BannerItem;
import com.lorrorix.intentionmedical.beans.Health;
import com.lorrorix.intentionmedical.ui.services.ServiceDetailActivity;
import com.lorrorix.intentionmedical.utils.BitmapCache;
import com.lorrorix.intentionmedical.utils.DataProvider;
import com.lorrorix.intentionmedical.utils.L;
import com.lorrorix.intentionmedical.widgets.NoScrollGridView;
import com.lorrorix.intentionmedical.widgets.banner.SimpleImageBanner;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FindAdapter extends BaseAdapter {
    /**
     * Row type constants. They must stay within 0 to VIEW_TYPE minus 1, because ListView picks a
     * recycle pool by the value getItemViewType returns.
     */
    private final int TYPE_0 = 0;
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int VIEW_TYPE = 3;

    private Context mContext;
    private LayoutInflater inflater;

    private List<Health.Banner> bannerList = new ArrayList<>();
    private List<Health.Service> serviceList = new ArrayList<>();
    private List<Health.Solution> solutionList = new ArrayList<>();
    /**
     * The raw map from setData. Its size is the row count, and getItem returns the entry stored
     * under the boxed position.
     */
    private Map<Integer, List<?>> maps = new HashMap<>();

    private RequestQueue mQueue;
    private ImageLoader mImageLoader;


    /**
     * Both child adapters are created once and reused on every bind, so each bind only swaps their
     * data.
     */
    FindServiceAdapter findServiceAdapter;
    FindSolutionAdapter findSolutionAdapter;

    public FindAdapter(Context context, RequestQueue requstQueue) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.mQueue = requstQueue;
        this.mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        findServiceAdapter = new FindServiceAdapter(mContext, mQueue);
        findSolutionAdapter = new FindSolutionAdapter(mContext, mQueue);

    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_0;
            case 1:
                return TYPE_1;
            default:
                return TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    /**
     * Only keys 0, 1 and 2 are read; other keys still count as rows but feed no list. A key
     * missing from the new map leaves that section's earlier list in place. The casts are
     * unchecked, so a value with the wrong element type only fails later, when an element is read
     * as Banner, Service or Solution.
     */
    public void setData(Map<Integer, List<?>> maps) {
        if (maps == null) {
            this.maps = new HashMap<>();
        } else {
            this.maps = maps;
        }
        Set<Map.Entry<Integer, List<?>>> mapSet = this.maps.entrySet();
        if(mapSet != null) {
            for (Iterator<Map.Entry<Integer, List<?>>> it = mapSet.iterator(); it.hasNext(); ) {
                Map.Entry<Integer, List<?>> entry = it.next();
                // Unboxing the key here means a null key in the map would throw.
                int key = entry.getKey();
                if (key == 0){
                    bannerList = (List<Health.Banner>) entry.getValue();
                } else if(key == 1){
                    serviceList = (List<Health.Service>) entry.getValue();
                } else if(key ==2){
                    solutionList = (List<Health.Solution>) entry.getValue();
                }
            }
        }
        L.d("TAG",bannerList.toString()+ serviceList.toString()+solutionList.toString());

        this.notifyDataSetChanged();
    }
    /**
     * Appends into the current solutionList object. When key 2 was present in setData, that object
     * is the list stored in the caller's map, so the caller's list grows as well.
     */
    public void addSolutionList(List<Health.Solution> list){
        solutionList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, a map with keys 0, 1 and 2 gives three rows: banner, services, solutions. A
        // fourth entry would add a second solutions row, since every position from 2 on has
        // TYPE_2.
        return maps.size();
    }

    @Override
    public Object getItem(int position) {
        return maps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder0 holder0 = null;
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;

        // The type decides both which layout is inflated and which holder class a recycled view's
        // tag is cast to. ListView only hands back a view from the same type's pool, so the casts
        // match.
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case TYPE_0:
                    holder0 = new ViewHolder0();
                    convertView = inflater.inflate(R.layout.item_banner, null);
                    holder0.sib_simple_usage = (SimpleImageBanner) convertView.findViewById(R.id.sib_simple_usage);
                    convertView.setTag(holder0);
                    break;
                case TYPE_1:
                    holder1 = new ViewHolder1();
                    convertView = inflater.inflate(R.layout.item_lv_service, null);
                    holder1.gv_services = (NoScrollGridView) convertView.findViewById(R.id.gv_services);
                    convertView.setTag(holder1);

                    break;
                case TYPE_2:
                    holder2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.item_lv_solution, null);
                    holder2.gv_solutions = (NoScrollGridView) convertView.findViewById(R.id.gv_solutions);
                    convertView.setTag(holder2);

                    break;

            }
        } else {
            switch (type) {
                case TYPE_0:
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_0:
                // Rebuilt on each bind from bannerList. It is final, so the click listener below
                // reads the same list the banner was given and indexes it by page position.
                final ArrayList<BannerItem> list = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    BannerItem banner = new BannerItem();
                    banner.id = bannerList.get(i).id;
                    banner.title = bannerList.get(i).name;
                    banner.imgUrl = bannerList.get(i).img;
                    list.add(banner);
                }
                // setSource, the transformer choice and startScroll all run on every bind,
                // including when a recycled banner row is bound again.
                holder0.sib_simple_usage.setSource(list).setTransformerClass(DataProvider.transformers[0]).startScroll();

                holder0.sib_simple_usage.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("health_id", String.valueOf(list.get(position).id));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                break;
            case TYPE_1:
                // setData refreshes the child grid's data, and setAdapter then attaches that
                // adapter to this row's grid view.
                findServiceAdapter.setData(serviceList);
                holder1.gv_services.setAdapter(findServiceAdapter);
                holder1.gv_services.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // serviceList is read as it stands at tap time and is indexed by the
                        // tapped cell's grid position.
                        bundle.putString("health_id", String.valueOf(serviceList.get(position).id));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_2:
                findSolutionAdapter.setData(solutionList);
                holder2.gv_solutions.setAdapter(findSolutionAdapter);
                holder2.gv_solutions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // solutionList is read at tap time, so items added through addSolutionList
                        // after this bind are reachable by position too.
                        bundle.putString("health_id", String.valueOf(solutionList.get(position).id));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                break;
        }

        return convertView;
    }

    /**
     * One holder class per row type; each keeps the single widget its layout needs.
     */
    class ViewHolder0 {
        private SimpleImageBanner sib_simple_usage;
    }

    class ViewHolder1 {
        private NoScrollGridView gv_services;
    }

    class ViewHolder2 {
        private NoScrollGridView gv_solutions;
    }


}
