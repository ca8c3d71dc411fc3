/*
 * Feeds a ListView of hospitals, each row showing the hospital's name, level, brief text, features
 * and a round picture. setData replaces the list and triggers a redraw. getView then builds or
 * recycles a row, binds its text and starts a Volley image request through an ImageLoader on the
 * queue passed in.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.Hospital;
import com.lorrorix.intentionmedical.utils.BitmapCache;
import com.lorrorix.intentionmedical.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Null until setData runs, so setData must be called before the list reads getCount. The
     * caller's list is kept by reference.
     */
    private List<Hospital> dataList;
    private LayoutInflater inflater;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;

    public HospitalListAdapter(Context ctx, RequestQueue queue){
        this.mContext = ctx;
        this.inflater = LayoutInflater.from(mContext);
        this.mQueue = queue;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 rather than throwing.
     */
    public void setData(List<Hospital> list){
        if(list == null){
            dataList = new ArrayList<>();
        }else
            dataList = list;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is used only for a fresh row; for a recycled row, the row's tag replaces
        // it.
        ViewHolder holder = new ViewHolder();
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_hospital, null);

            holder.sdv_head = (CircleImageView)convertView.findViewById(R.id.sdv_head);
            holder.tv_hospital_name = (TextView)convertView.findViewById(R.id.tv_hospital_name);
            holder.tv_hospital_level = (TextView)convertView.findViewById(R.id.tv_hospital_level);
            holder.tv_hospital_desc = (TextView)convertView.findViewById(R.id.tv_hospital_desc);
            holder.tv_feature = (TextView)convertView.findViewById(R.id.tv_feature);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        Hospital hospital = dataList.get(position);
        holder.tv_hospital_name.setText(hospital.getName());
        holder.tv_hospital_level.setText(hospital.getLevel_desc());
        holder.tv_hospital_desc.setText(hospital.getBrief());
        // The features follow a fixed Chinese label that reads as features.
        holder.tv_feature.setText("特色: " + hospital.getFeature());

        String url = hospital.getImg();
        // The hospital placeholder icon shows while the picture loads and stays if the load fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                holder.sdv_head, R.mipmap.ic_hospital_normal, R.mipmap.ic_hospital_normal);
        // A recycled row drops the image request of the hospital that it showed before.
        if (holder.imageRequest != null) holder.imageRequest.cancelRequest();
        holder.imageRequest = mImageLoader.get(url, listener);
        return convertView;
    }

    class ViewHolder{
        private TextView tv_hospital_name, tv_hospital_level, tv_hospital_desc, tv_feature;
        private CircleImageView sdv_head;
        /**
         * Null until the row's first bind, when getView stores the request it starts.
         */
        private ImageLoader.ImageContainer imageRequest;
    }
}
