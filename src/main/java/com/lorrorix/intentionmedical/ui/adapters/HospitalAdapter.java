/*
 * Binds hospitals to a RecyclerView through BaseRecyclerAdapter, using the item_hospital row
 * layout. convert fills each row's name, description, level and feature text from the HospitalBean
 * at that position.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.HospitalBean;

import java.util.Collection;

public class HospitalAdapter extends BaseRecyclerAdapter<HospitalBean> {

    public HospitalAdapter(RecyclerView recyclerView, Collection<HospitalBean> datas) {
        super(recyclerView, datas, R.layout.item_hospital);
    }

    @Override
    public void convert(RecyclerHolder holder, HospitalBean item, int position, boolean isScrolling) {
        Uri.parse(item.getImgUrl());
        holder.setText(R.id.tv_hospital_name, item.getName());
        holder.setText(R.id.tv_hospital_desc, item.getDesc());
        holder.setText(R.id.tv_hospital_level, item.getLevel());
        holder.setText(R.id.tv_feature, item.getFeature());
    }

}
