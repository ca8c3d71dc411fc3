/*
 * Fills one page of a paged grid of studio covers: each adapter instance shows at most mPageSize
 * (2) items of the shared studio list, starting at index mIndex times 2. getCount, getItem,
 * getItemId and getView all add that page offset to the row position, so row 0 of page 1 is list
 * item 2. Covers load through a Volley ImageLoader, and tapping a cover opens StudioDetailActivity
 * for that studio.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.HomeBean;
import com.lorrorix.intentionmedical.ui.expert.StudioDetailActivity;
import com.lorrorix.intentionmedical.utils.BitmapCache;
import com.loopj.android.image.SmartImageView;

import java.util.List;

public class HomeStudioGridAdapter extends BaseAdapter {
    private int mPageSize;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<HomeBean.Studio> dataList;
    private int mIndex;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;

    public HomeStudioGridAdapter(Context mContext, List<HomeBean.Studio> dataSourceList, int mIndex, RequestQueue queue){
        this.mContext = mContext;
        this.dataList = dataSourceList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mIndex = mIndex;
        this.mPageSize = 2;
        mQueue = queue;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Gives a full page of 2 unless the list ends inside this page. With 5 studios, page 1
        // gets 2 since 5 > 4, and page 2 gets 5 - 4 = 1. mIndex times 2 must not exceed the list
        // size, or the count goes negative.
        return dataList.size() > (mIndex+1)*mPageSize ? mPageSize : (dataList.size() - mIndex*mPageSize);
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(mIndex*mPageSize + i);
    }

    @Override
    public long getItemId(int i) {
        return mIndex*mPageSize + i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Log.i("TAG", "position:"+position+"   :"+this);
        // A fresh holder is built on each call, but for a recycled view the row's tag replaces it.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_home_hlv_studio,null);
            holder.siv_studio = (SmartImageView) convertView.findViewById(R.id.siv_studio);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        int pos = position + mIndex * mPageSize;
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                holder.siv_studio, 0, 0);
        mImageLoader.get(dataList.get(pos).cover_img, listener);
        // The listener is replaced on each bind with the absolute list index, so a recycled cover
        // opens the studio it now shows.
        holder.siv_studio.setOnClickListener(new BtnListener(pos));
        return convertView;
    }

    private class BtnListener implements View.OnClickListener{
        private final int pos;

        public BtnListener(int position){
            pos = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.siv_studio:
                    Intent intent2Studio = new Intent(mContext, StudioDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The studio id is passed as a string extra under the key "id".
                    bundle.putString("id", String.valueOf(dataList.get(pos).id));
                    intent2Studio.putExtras(bundle);
                    mContext.startActivity(intent2Studio);
                    break;
            }
        }
    }

    class ViewHolder {
        private SmartImageView siv_studio;
    }
}
