/*
 * Binds a list of doctors into rows of the item_home_lv_doctor layout. Each avatar loads over
 * Volley through an ImageLoader that this adapter owns, backed by BitmapCache. The type string
 * chosen at construction decides the description line: "0" shows the brief plus a recent-visit
 * line, and "1" shows the skill and hides that line. Callers hand rows in through setData, which
 * must run before the list first asks for a count, since dataList starts unset.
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
import com.lorrorix.intentionmedical.beans.VisitDoctorBean;
import com.lorrorix.intentionmedical.utils.BitmapCache;
import com.lorrorix.intentionmedical.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DoctorVisitListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    private List<VisitDoctorBean.Doctor> dataList;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    /**
     * Compared case-insensitively against "0" and "1" in getView. Any other value sets neither the
     * description text nor the visit line's visibility, so a reused row keeps what it had.
     */
    private String type;


    public DoctorVisitListAdapter(Context context, RequestQueue requstQueue,String type) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.mQueue = requstQueue;
        this.mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type=type;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show after the next
     * notifyDataSetChanged. A null list becomes an empty one, so getCount returns 0 rather than
     * failing.
     */
    public void setData(List<VisitDoctorBean.Doctor> dataList) {
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }
        this.notifyDataSetChanged();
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
        // A fresh holder is built on every call but is only filled when a row is inflated; a
        // recycled row swaps it for the holder stored in its tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_lv_doctor, null);
            holder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_head);
            holder.tv_doctorname = (TextView) convertView.findViewById(R.id.tv_doctorname);
            holder.tv_level_desc = (TextView) convertView.findViewById(R.id.tv_level_desc);
            holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            holder.tv_depart_name = (TextView) convertView.findViewById(R.id.tv_depart_name);
            holder.tv_desc=(TextView)convertView.findViewById(R.id.tv_desc);
            holder.tv_visit_date=(TextView) convertView.findViewById(R.id.tv_visit_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener shows ic_expert_normal while the image loads. Passing 0 as the error image
        // leaves the view as it is when the load fails.
        ImageLoader.ImageListener listener1 = ImageLoader.getImageListener(
                holder.civ_head, R.mipmap.ic_expert_normal, 0);
        // A recycled row drops the avatar request of the doctor that it showed before.
        if (holder.imageRequest != null) holder.imageRequest.cancelRequest();
        holder.imageRequest = mImageLoader.get(dataList.get(position).avatar, listener1);

        holder.tv_doctorname.setText(dataList.get(position).name);
        holder.tv_level_desc.setText(dataList.get(position).level_desc);
        holder.tv_hospital_name.setText(dataList.get(position).hospital_name);
        holder.tv_depart_name.setText(dataList.get(position).depart_name);

        // The gray color is set on every bind, so a reused row starts from the same color
        // whichever branch runs.
        holder.tv_desc.setTextColor(mContext.getResources().getColor(R.color.col_text_gray));
        if ("0".equalsIgnoreCase(type) ){
            holder.tv_desc.setText(dataList.get(position).brief);
            holder.tv_visit_date.setVisibility(View.VISIBLE);
            // The label is joined to visit_date as given, so a null field shows as the word null
            // after the label.
            holder.tv_visit_date.setText("最近出诊时间:"+dataList.get(position).visit_date);
        }else if("1".equalsIgnoreCase(type)){
            holder.tv_desc.setText(dataList.get(position).skill);
            holder.tv_visit_date.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private CircleImageView civ_head;
        private TextView tv_doctorname ;
        private TextView tv_level_desc ;
        private TextView tv_hospital_name ;
        private TextView tv_depart_name ;
        private TextView tv_desc ;
        private TextView tv_visit_date ;
        /**
         * Handle for the avatar request this row started last, kept so the next bind of the row
         * can cancel it.
         */
        private ImageLoader.ImageContainer imageRequest;


    }


}
