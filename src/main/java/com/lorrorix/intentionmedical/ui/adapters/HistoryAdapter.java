/*
 * Lists search history strings held in a plain array, one item_history row per entry, and shows
 * only each entry's text.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrorix.intentionmedical.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    private List<String> dataList;
    /**
     * Set only by setData. getCount reads its length, so setData must run before the list is
     * shown.
     */
    private String[] record;


    public HistoryAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * The array is kept by reference; null becomes an empty array, which gives zero rows.
     */
    public void setData(String[] strings) {
        if (strings == null) {
            this.record = new String[0];
        } else {
            this.record = strings;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Triggers a redraw from the current record array and leaves the array unchanged.
     */
    public void removeAllData() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return record.length;
    }

    @Override
    public Object getItem(int position) {
        return record[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The new holder is only filled when a row is inflated; recycled rows use the holder kept
        // in their tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history, null);
            holder.ll_his = (LinearLayout) convertView.findViewById(R.id.ll_his);
            holder.tv_history = (TextView) convertView.findViewById(R.id.tv_history);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_history.setText(record[position]);
        return convertView;
    }

    class ViewHolder {
        private LinearLayout ll_his;
        private TextView tv_history;

    }

    private class BtnListener implements View.OnClickListener {
        private final int pos;

        public BtnListener(int position) {
            pos = position;
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
