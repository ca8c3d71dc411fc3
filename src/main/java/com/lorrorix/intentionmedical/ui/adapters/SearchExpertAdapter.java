/*
 * Shows a list of doctors as rows with a round avatar, name, level, department, hospital and
 * skill. setData swaps in the list and refreshes the view; the list view then calls getCount and
 * getView, which fill each row from the Doctor at that position. Avatars load through a Volley
 * ImageLoader built on the caller's RequestQueue with a BitmapCache. Each row's holder keeps its
 * pending image request so the request can be cancelled when the row is recycled.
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
import com.lorrorix.intentionmedical.beans.Doctor;
import com.lorrorix.intentionmedical.utils.BitmapCache;
import com.lorrorix.intentionmedical.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchExpertAdapter extends BaseAdapter{
	private final Context mContext;

	/**
	 * Stays null until setData runs; getCount, getItem and getView all read it, so setData has to
	 * be called first.
	 */
	private List<Doctor> dataList;
	private LayoutInflater inflater;
	private ImageLoader mImageLoader;
	private RequestQueue mQueue;

	public SearchExpertAdapter(Context context, RequestQueue mQueue) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		this.mQueue = mQueue;
		mImageLoader = new ImageLoader(this.mQueue, new BitmapCache());
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null list becomes an empty one, so getCount returns 0. Any other list is kept by
	 * reference, not copied.
	 */
	public void setData(List<Doctor> list) {
		if (list == null) {
			dataList = new ArrayList<Doctor>();
		} else {
			dataList = list;
		}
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
		// The row id is just the position, so ids shift when the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is kept only when a row is inflated; for a recycled row, the holder
		// stored in the view's tag replaces it.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_expert, null);
			holder.sdv_head = (CircleImageView) convertView.findViewById(R.id.sdv_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_expert_level = (TextView) convertView.findViewById(R.id.tv_expert_level);
			holder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
			holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
			holder.tv_skill = (TextView) convertView.findViewById(R.id.tv_skill);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Doctor item = dataList.get(position);
		holder.tv_name.setText(item.getName());
		holder.tv_expert_level.setText(item.getLevel_desc());
		holder.tv_department.setText(item.getDepart_name());
		holder.tv_hospital.setText(item.getHospital_name());
		holder.tv_skill.setText("擅长: "+item.getSkill());
		String url = item.getAvatar();
		// The launcher icon is shown while the avatar loads and again if the load fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.sdv_head,
				R.mipmap.ic_launcher, R.mipmap.ic_launcher);
		// A recycled row drops the avatar request of the doctor that it showed before.
		if (holder.imageRequest != null) holder.imageRequest.cancelRequest();
		// The returned container is kept on the holder so the next bind of this row can cancel it.
		holder.imageRequest = mImageLoader.get(url, listener);
		return convertView;
	}
	
	class ViewHolder {
		private CircleImageView sdv_head;
		private TextView tv_name;
		private TextView tv_expert_level;
		private TextView tv_department;//科室
		private TextView tv_hospital;//所属医院
		
		private TextView tv_skill;//擅长
		private ImageLoader.ImageContainer imageRequest;
	}
	
}
