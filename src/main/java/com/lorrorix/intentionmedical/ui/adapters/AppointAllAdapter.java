/*
 * Fills a list of appointment rows. Each row shows the patient name, the object with its level,
 * the hospital name, the creation time, and a status label with a matching icon. Data comes in
 * through setData and removeData, and both notify the list to redraw. getView reuses row views
 * through a tag-held ViewHolder and maps the status code string to a label and an icon.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.AppointBean;
import com.lorrorix.intentionmedical.beans.AppointStatusBean;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class AppointAllAdapter extends BaseAdapter {
  private final Context mContext;
  private LayoutInflater inflater;
  private List<AppointStatusBean> dataList;

  /**
   * dataList stays null until setData is called, so setData must run before the list asks for
   * getCount.
   */
  public AppointAllAdapter(Context context) {
    mContext = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Behaves like the one-argument constructor; requestQueue is not stored.
   */
  public AppointAllAdapter(Context context, RequestQueue requestQueue) {
    mContext = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * A null list becomes an empty one, so getCount returns 0. A non-null list is kept by reference,
   * so later changes to it appear on the next redraw.
   */
  public void setData(List<AppointStatusBean> dataList) {
    if (dataList == null) {
      this.dataList = new ArrayList<>();
    } else {
      this.dataList = dataList;
    }
    notifyDataSetChanged();
  }

  /**
   * pos must be within the list, or List.remove throws IndexOutOfBoundsException.
   */
  public void removeData(int pos) {
    dataList.remove(pos);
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

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A fresh holder is made on every call but is replaced by the tagged one when the row is
    // recycled.
    ViewHolder holder = new ViewHolder();
    if (convertView == null) {
      // Inflating with a null parent means the row root gets no layout params from the list.
      convertView = inflater.inflate(R.layout.item_appoint_all, null);
      holder.siv = (SmartImageView) convertView.findViewById(R.id.siv);
      holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
      holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
      holder.tv_object = (TextView) convertView.findViewById(R.id.tv_object);
      holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
      holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    Object obj = dataList.get(position);
    if (obj instanceof AppointBean) {

    } else if (obj instanceof AppointStatusBean) {
      AppointStatusBean appointBean = (AppointStatusBean) obj;
      holder.tv_name.setText(appointBean.patient_name);
      // Two spaces separate the object and the level, and a null field prints as "null".
      holder.tv_object.setText(appointBean.appoint_object + "  " + appointBean.level_desc);
      holder.tv_hospital_name.setText(appointBean.hospital_name);
      holder.tv_time.setText(appointBean.created_time);

      // appoint_status must not be null, since a switch on a null String throws
      // NullPointerException. Unknown codes leave the label and icon as they were, including
      // values from a recycled row.
      switch (appointBean.appoint_status) {
        //待确认
        case "1":
          holder.tv_status.setText("待确认");
          holder.siv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_status_tobe_confirm));
          break;
        //待支付
        case "2":
          holder.tv_status.setText("待支付");
          holder.siv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_status_tobe_pay));
          break;
        case "3":
          holder.tv_status.setText("预约中");
          holder.siv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_status_tobe_services));
          break;
        //待服务
        case "4":
          holder.tv_status.setText("待服务");
          holder.siv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_status_tobe_services));
          break;
        case "5":
          holder.tv_status.setText("服务完成");
          holder.siv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_status_finished));
          break;
        case "6":
          holder.tv_status.setText("服务取消");
          holder.siv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_status_cancel));
          break;
      }

    }

    return convertView;
  }


  /**
   * Caches a row's child views so recycled rows skip findViewById.
   */
  class ViewHolder {
    private SmartImageView siv;
    private TextView tv_status;
    private TextView tv_name;
    private TextView tv_object;
    private TextView tv_hospital_name;
    private TextView tv_time;
  }

}
