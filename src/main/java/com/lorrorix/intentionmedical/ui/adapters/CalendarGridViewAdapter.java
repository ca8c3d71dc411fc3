/*
 * Backs one page of a visit calendar grid. Each page shows up to seven VisitList entries, picked
 * from the full list by the page index given at construction. Each cell shows the weekday, the
 * day, and three slots (morning, afternoon and night), colored and enabled from each slot's
 * has_visit and enable_visit codes. Clicking an enabled slot opens the login screen when there is
 * no session id; otherwise it opens the fast appointment screen with the visit id, the date and
 * the slot letter as extras.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorix.intentionmedical.MyApplication;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.VisitHospitalBean.VisitHospital;
import com.lorrorix.intentionmedical.beans.VisitHospitalBean.VisitList;
import com.lorrorix.intentionmedical.ui.expert.FastAppointActivity;
import com.lorrorix.intentionmedical.ui.my.LoginActivity;

import java.util.List;

public class CalendarGridViewAdapter extends BaseAdapter {
  private Context mContext;
  private List<VisitList> dataList;
  private int mIndex;// 当前页索引
  private int mPageSize;// 每页显示的最大的数量
  private LayoutInflater mLayoutInflater;
  private String is_default;
  private VisitHospital visitHospital;

  /**
   * The full list is shared, not sliced, and every page index maps into it with a page size of 7.
   */
  public CalendarGridViewAdapter(Context context, List<VisitList> data, int curIndex, String is_default, VisitHospital visitHospital) {
    mContext = context;
    dataList = data;
    mLayoutInflater = LayoutInflater.from(context);
    this.mIndex = curIndex;
    this.is_default = is_default;
    this.visitHospital = visitHospital;
    mPageSize = 7;
  }

  @Override
  public int getCount() {
    //得出本页条目数
    return dataList.size() > (mIndex + 1) * mPageSize ? mPageSize : (dataList.size() - mIndex * mPageSize);
  }

  @Override
  public Object getItem(int position) {
    // Page-local position 2 on page 1 maps to list index 9.
    return dataList.get(mIndex * mPageSize + position);
  }

  @Override
  public long getItemId(int position) {
    return mIndex * mPageSize + position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    Log.i("TAG", "position:" + position + "   :" + this);
    ViewHolder vh;
    if (convertView == null) {
      convertView = mLayoutInflater.inflate(R.layout.item_calendar, parent, false);
      vh = new ViewHolder();
      vh.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
      vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
      vh.tv_m = (TextView) convertView.findViewById(R.id.tv_m);
      vh.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
      vh.tv_n = (TextView) convertView.findViewById(R.id.tv_n);
      convertView.setTag(vh);
    } else {
      vh = (ViewHolder) convertView.getTag();
    }


    // Absolute index into dataList, using the same mapping as getItem. It is used for display and
    // is captured by the click listeners.
    final int pos = position + mIndex * mPageSize;

    vh.tv_week.setText(dataList.get(pos).visit_week);
    vh.tv_date.setText(dataList.get(pos).visit_day);

    //无号
    if ("0".equalsIgnoreCase(dataList.get(pos).visit_data.m.has_visit)) {
      vh.tv_m.setBackgroundColor(mContext.getResources().getColor(R.color.white));
      vh.tv_m.setEnabled(false);
    } else if ("1".equalsIgnoreCase(dataList.get(pos).visit_data.m.has_visit)) {
      if ("0".equalsIgnoreCase(dataList.get(pos).visit_data.m.enable_visit)) {
        vh.tv_m.setBackgroundColor(mContext.getResources().getColor(R.color.col_calendar_gray));
        vh.tv_m.setEnabled(false);
        vh.tv_m.setText("出诊");

      } else if ("1".equalsIgnoreCase(dataList.get(pos).visit_data.m.enable_visit)) {
        vh.tv_m.setBackgroundColor(mContext.getResources().getColor(R.color.col_app2));
        vh.tv_m.setEnabled(true);
        vh.tv_m.setText("可约");
      }

    }

    //无号
    if ("0".equalsIgnoreCase(dataList.get(pos).visit_data.a.has_visit)) {
      vh.tv_a.setBackgroundColor(mContext.getResources().getColor(R.color.white));
      vh.tv_a.setEnabled(false);
    } else if ("1".equalsIgnoreCase(dataList.get(pos).visit_data.a.has_visit)) {
      if ("0".equalsIgnoreCase(dataList.get(pos).visit_data.a.enable_visit)) {
        vh.tv_a.setBackgroundColor(mContext.getResources().getColor(R.color.col_calendar_gray));
        vh.tv_a.setEnabled(false);
        vh.tv_a.setText("出诊");

      } else if ("1".equalsIgnoreCase(dataList.get(pos).visit_data.a.enable_visit)) {
        vh.tv_a.setBackgroundColor(mContext.getResources().getColor(R.color.col_app2));
        vh.tv_a.setEnabled(true);
        vh.tv_a.setText("可约");
      }

    }
    //无号
    if ("0".equalsIgnoreCase(dataList.get(pos).visit_data.n.has_visit)) {
      vh.tv_n.setBackgroundColor(mContext.getResources().getColor(R.color.white));
      vh.tv_n.setEnabled(false);
    } else if ("1".equalsIgnoreCase(dataList.get(pos).visit_data.n.has_visit)) {
      if ("0".equalsIgnoreCase(dataList.get(pos).visit_data.n.enable_visit)) {
        vh.tv_n.setBackgroundColor(mContext.getResources().getColor(R.color.col_calendar_gray));
        vh.tv_n.setEnabled(false);
        vh.tv_n.setText("出诊");

      } else if ("1".equalsIgnoreCase(dataList.get(pos).visit_data.n.enable_visit)) {
        vh.tv_n.setBackgroundColor(mContext.getResources().getColor(R.color.col_app2));
        vh.tv_n.setEnabled(true);
        vh.tv_n.setText("可约");
      }

    }


    // A new listener per bind captures the cell's current absolute index. A disabled view does not
    // dispatch clicks, so only bookable slots reach onClick.
    vh.tv_m.setOnClickListener(new BtnListener(pos));
    vh.tv_a.setOnClickListener(new BtnListener(pos));
    vh.tv_n.setOnClickListener(new BtnListener(pos));
    return convertView;
  }

  //点击事件的处理
  private class BtnListener implements View.OnClickListener {
    private final int pos;
    private String order_type = "2";

    public BtnListener(int pos) {
      this.pos = pos;
    }

    @Override
    public void onClick(View v) {
      Intent intent;
      Bundle bundle;
      switch (v.getId()) {
        case R.id.tv_m:                            //上午
          // An empty or null session id sends the user to log in instead, and the chosen slot is
          // not carried over.
          if (TextUtils.isEmpty(MyApplication.getInstance().getSessionId())) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
          } else {
            intent = new Intent(mContext, FastAppointActivity.class);
            bundle = new Bundle();
            bundle.putString("order_type", order_type);
            // visitHospital must be non-null here, or this line throws NullPointerException.
            bundle.putString("visit_id", visitHospital.visit_id);
            bundle.putString("visit_date", dataList.get(pos).visit_date);
            bundle.putString("visit_time", "m");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
          }
          break;

        case R.id.tv_a:                            //下午
          if (TextUtils.isEmpty(MyApplication.getInstance().getSessionId())) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
          } else {
            intent = new Intent(mContext, FastAppointActivity.class);
            bundle = new Bundle();
            bundle.putString("order_type", order_type);
            bundle.putString("visit_id", visitHospital.visit_id);
            bundle.putString("visit_date", dataList.get(pos).visit_date);
            bundle.putString("visit_time", "a");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
          }
          break;

        case R.id.tv_n:                            //夜晚
          if (TextUtils.isEmpty(MyApplication.getInstance().getSessionId())) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
          } else {
            intent = new Intent(mContext, FastAppointActivity.class);
            bundle = new Bundle();
            bundle.putString("order_type", order_type);
            bundle.putString("visit_id", visitHospital.visit_id);
            bundle.putString("visit_date", dataList.get(pos).visit_date);
            bundle.putString("visit_time", "n");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
          }
          break;
      }
    }
  }

  /**
   * 描述：设置日历相关信息的ViewHolder.
   */
  class ViewHolder {
    /**
     * Holds the cell's weekday and day labels and its three slot cells, reused across recycled
     * views.
     */
    public TextView tv_week;
    public TextView tv_date;
    public TextView tv_m, tv_a, tv_n;
  }
}
