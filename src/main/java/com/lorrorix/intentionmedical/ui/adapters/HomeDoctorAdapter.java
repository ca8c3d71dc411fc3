/*
 * Binds home-screen doctor entries into item_home_lv_doctor rows, the same layout the visit list
 * uses, and fills in name, level, hospital, department and description text. Avatars load through
 * the Universal Image Loader singleton, with options built by CommonUtils.options around
 * ic_expert_normal, rather than through Volley. setData must run before the list first asks for a
 * count, since dataList starts unset.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.HomeBean;
import com.lorrorix.intentionmedical.utils.CommonUtils;
import com.lorrorix.intentionmedical.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeDoctorAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    private List<HomeBean.Doctor> dataList;
    private RequestQueue mQueue;


    public HomeDoctorAdapter(Context context, RequestQueue requstQueue) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.mQueue = requstQueue;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Kept by reference; a null list becomes an empty one, so getCount returns 0.
     */
    public void setData(List<HomeBean.Doctor> dataList) {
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
        // This holder is only used for a newly inflated row; otherwise it is replaced by the tag
        // of the recycled view.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_lv_doctor, null);
            holder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_head);
            holder.tv_doctorname = (TextView) convertView.findViewById(R.id.tv_doctorname);
            holder.tv_level_desc = (TextView) convertView.findViewById(R.id.tv_level_desc);
            holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            holder.tv_depart_name = (TextView) convertView.findViewById(R.id.tv_depart_name);
            holder.tv_desc=(TextView)convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The element is read once for the avatar; the text lines below fetch the same element
        // again by position.
        HomeBean.Doctor doctor = dataList.get(position);
        String avatar = doctor.avatar;
        // String.valueOf turns a null avatar into the text "null" before it is logged.
        Log.d("TAG",String.valueOf(avatar));
      // The singleton must already have been set up with init before the first row is bound.
      // displayImage ties the request to this ImageView, so a recycled row shows the current
      // doctor's avatar.
      ImageLoader.getInstance().displayImage(avatar,holder.civ_head, CommonUtils.options(true,R.mipmap.ic_expert_normal));

        holder.tv_doctorname.setText(dataList.get(position).name);
        holder.tv_level_desc.setText(dataList.get(position).level_desc);
        holder.tv_hospital_name.setText(dataList.get(position).hospital_name);
        holder.tv_depart_name.setText(dataList.get(position).depart_name);
        holder.tv_desc.setText(dataList.get(position).desc);

        return convertView;
    }


    /**
     * Holds the six row widgets, found once at inflation and reached through the row's tag
     * afterward.
     */
    class ViewHolder {
        private CircleImageView civ_head;
        private TextView tv_doctorname ;
        private TextView tv_level_desc ;
        private TextView tv_hospital_name ;
        private TextView tv_depart_name ;
        private TextView tv_desc ;


    }


}
