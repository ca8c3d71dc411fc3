package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorrorix.intentionmedical.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Find page's grid adapters share: their items and a Volley image loader on the caller's
 * queue. A null list becomes empty; the caller's list is kept by reference.
 */
abstract class FindGridAdapter<T> extends BaseAdapter {
    protected final LayoutInflater inflater;
    protected final ImageLoader mImageLoader;
    protected List<T> dataList = new ArrayList<>();

    FindGridAdapter(Context context, RequestQueue requstQueue) {
        this.inflater = LayoutInflater.from(context);
        this.mImageLoader = new ImageLoader(requstQueue, new BitmapCache());
    }

    public void setData(List<T> list) {
        dataList = list == null ? new ArrayList<T>() : list;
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
}
