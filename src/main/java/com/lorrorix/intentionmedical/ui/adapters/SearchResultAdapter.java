/*
 * Shows mixed search results, hospitals and doctors, in one list that uses a single row layout.
 * setData takes a list of untyped objects. getView checks whether each item is a
 * SearchHospitalBean or a SearchDoctorBean and fills the same views differently for each. Images
 * load through a Volley ImageLoader built on the caller's RequestQueue with a BitmapCache. The
 * holder keeps the pending request so that a recycled row can cancel it before binding new data.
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
import com.lorrorix.intentionmedical.beans.SearchDoctorBean;
import com.lorrorix.intentionmedical.beans.SearchHospitalBean;
import com.lorrorix.intentionmedical.utils.BitmapCache;
import com.lorrorix.intentionmedical.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter{
	private Context mContext;

	/**
	 * Holds SearchHospitalBean and SearchDoctorBean items side by side. It stays null until
	 * setData runs, and getCount needs it set.
	 */
	private List<Object> dataList;
	
	private LayoutInflater inflater;
	
	private ImageLoader mImageLoader;
	private RequestQueue mQueue;

	public SearchResultAdapter(Context context, RequestQueue mQueue) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		this.mQueue = mQueue;
		mImageLoader = new ImageLoader(this.mQueue, new BitmapCache());
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Null becomes an empty list; any other list is kept by reference.
	 */
	public void setData(List<Object> list) {
		if (list == null) {
			dataList = new ArrayList<Object>();
		} else {
			dataList = list;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Only asks the list view to redraw; dataList itself is left as it is.
	 */
	public void removeAllData() {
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
		// Ids are positions, so they are not stable when the data changes.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This fresh holder is kept only when a row is inflated; otherwise the one stored in the
		// view's tag is used.
		ViewHolder1 holder = new ViewHolder1();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_home_lv_doctor, null);
			holder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_head);
			holder.tv_doctorname = (TextView) convertView.findViewById(R.id.tv_doctorname);
			holder.tv_level_desc = (TextView) convertView.findViewById(R.id.tv_level_desc);
			holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
			holder.tv_depart_name = (TextView) convertView.findViewById(R.id.tv_depart_name);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tv_visit_date = (TextView) convertView.findViewById(R.id.tv_visit_date);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}
		String url =null;
		// An item of neither type falls through both branches, so its row keeps the text and image
		// it last showed.
		Object object = dataList.get(position);
		// A recycled row drops the image request of the result that it showed before.
		if (holder.imageRequest != null) holder.imageRequest.cancelRequest();
		// A hospital row shows its image, name, level and brief; a doctor row its avatar, name,
		// department, hospital and skill.
		if (object instanceof SearchHospitalBean) {
			SearchHospitalBean hospital = (SearchHospitalBean)object;    
			 url = hospital.img;
			 // The hospital icon is both the placeholder while loading and the image shown on
			 // failure.
			 holder.imageRequest = mImageLoader.get(url, ImageLoader.getImageListener(holder.civ_head,
					 R.mipmap.ic_hospital_normal, R.mipmap.ic_hospital_normal));
			 holder.tv_doctorname.setText(hospital.name);
			 // The level view is made visible again because a doctor row hides it.
			 holder.tv_level_desc.setVisibility(View.VISIBLE);
			 holder.tv_level_desc.setText(hospital.level_desc);
			 // These fields are blanked because a recycled row may still hold a doctor's hospital
			 // and department.
			 holder.tv_hospital_name.setText("");
			 holder.tv_depart_name.setText("");
			 holder.tv_desc.setText(hospital.brief);
		}else if (object instanceof SearchDoctorBean) {
			SearchDoctorBean doctor = (SearchDoctorBean)object;    
			 url = doctor.avatar;
			 ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.civ_head,
					 R.mipmap.ic_expert_normal, R.mipmap.ic_expert_normal);
			 holder.imageRequest = mImageLoader.get(url, listener);
			 holder.tv_doctorname.setText(doctor.name);
			 holder.tv_depart_name.setText(doctor.depart_name);
			 holder.tv_hospital_name.setText(doctor.hospital_name);
			 // INVISIBLE, unlike GONE, keeps the level view's space in the layout.
			 holder.tv_level_desc.setVisibility(View.INVISIBLE);
			 holder.tv_desc.setText(doctor.skill);
		}
		return convertView;
	}
	
	private class BtnListener implements View.OnClickListener{
		private final int pos;
		public BtnListener(int position){
			this.pos = position;
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.tv_doctorname:
				
				break;
			case R.id.tv_level_desc:
				
				break;
			case R.id.tv_hospital_name:
				
				break;
			case R.id.tv_depart_name:
				
				break;
			case R.id.tv_desc:
				
				break;
			case R.id.tv_visit_date:
				
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Caches the row's views and is stored as the row's tag. imageRequest is the last image
	 * request started for the row.
	 */
	class ViewHolder1 {
		private CircleImageView civ_head;
		private TextView tv_doctorname;
		private TextView tv_level_desc;//专家等级
		private TextView tv_hospital_name;//所属医院
		private TextView tv_depart_name; //科室
		private TextView tv_desc;//简介
		private TextView tv_visit_date;
		private ImageLoader.ImageContainer imageRequest;
	}
	
}
