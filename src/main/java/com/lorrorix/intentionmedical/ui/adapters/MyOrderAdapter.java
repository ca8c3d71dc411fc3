/*
 * Binds orders to a RecyclerView through BaseRecyclerAdapter with the item_myorder layout. convert
 * sets each row's name, hospital and submit time text from its MyOrder.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.support.v7.widget.RecyclerView;

import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.MyOrder;

import java.util.Collection;

public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrder> {
    public MyOrderAdapter(RecyclerView recyclerView, Collection<MyOrder> datas) {
        super(recyclerView, datas, R.layout.item_myorder);
    }

    @Override
    public void convert(RecyclerHolder holder, MyOrder item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_hospital, item.getHospital());
        holder.setText(R.id.tv_time, item.getSubmitTime());
    }
}
