/*
 * Shows one page slice of a shared department list as grid cells, each with a name and an icon
 * loaded through Volley. The page index and the page size, which is twice the HomePageHeaderColumn
 * integer resource, turn every local position into a global list index. Tapping a cell opens
 * SearchExpertActivity with that department's id and a "from" value of "1".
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.Department;
import com.lorrorix.intentionmedical.ui.expert.SearchExpertActivity;
import com.lorrorix.intentionmedical.utils.BitmapCache;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<Department> dataList;
    private RequestQueue mQueue;
    private int mIndex;
    private int mPageSize;
    private LayoutInflater mLayoutInflater;
    private ImageLoader mImageLoader;

    public GridViewAdapter(Context context, List<Department> dataList, int page, RequestQueue requstQueue) {
        this.mContext = context;
        this.dataList = dataList;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mIndex = page;
        // Two rows of cells per page. With HomePageHeaderColumn set to 4, for example, a page
        // holds 8 departments.
        this.mPageSize = context.getResources().getInteger(R.integer.HomePageHeaderColumn) * 2;
        this.mQueue = requstQueue;
        this.mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // For a list of 10 with page size 8, page 0 gives 8 because 10 > 8. Page 1 gives 10 − 8 =
        // 2 because 10 > 16 is false. A list of exactly 16 on page 1 takes the else branch and
        // gives 16 − 8 = 8.
        int maxItemIndex = dataList.size();
        if (maxItemIndex > (mIndex + 1) * mPageSize) {
            return mPageSize; // 返回一页的数量
        } else {
            return dataList.size() - mIndex * mPageSize;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions are local to the page, so they are shifted by the page offset before the
        // shared list is indexed.
        return dataList.get(mIndex * mPageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return mIndex * mPageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        Log.i("TAG", "position:" + position + "   :" + this);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_expert_channel, parent, false);
            vh = new ViewHolder();
            vh.ll_channel = (LinearLayout) convertView.findViewById(R.id.ll_channel);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv_channel);
            vh.tv = (TextView) convertView.findViewById(R.id.tv_channel_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Global index into the shared list; for example, position 2 on page 1 with page size 8
        // reads element 10.
        final int pos = position + mIndex * mPageSize;
        vh.tv.setText(dataList.get(pos).getName());

        // Both image ids are 0, so the cell keeps whatever image it already shows while loading
        // and if the load fails.
        ImageLoader.ImageListener listener1 = ImageLoader.getImageListener(
                vh.iv, 0, 0);

        mImageLoader.get(dataList.get(pos).getIcon(), listener1);

        // A new listener captures this bind's global index, so a recycled cell opens the
        // department it now shows.
        vh.ll_channel.setOnClickListener(new BtnListener(pos));
        return convertView;
    }

    class ViewHolder {
        public LinearLayout ll_channel;
        public ImageView iv;
        public TextView tv;
    }

    private class BtnListener implements View.OnClickListener {
        private final int pos;

        public BtnListener(int position) {
            pos = position;
        }

        @Override
        public void onClick(View v) {
            // Only clicks on ll_channel act. The bundle carries depart_id as an int and from as
            // the string "1".
            switch (v.getId()) {
                case R.id.ll_channel:
                    Intent intent = new Intent(mContext, SearchExpertActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("depart_id", dataList.get(pos).getId());
                    bundle.putString("from", "1");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

}
