/*
 * Feeds a ListView of orders, drawing each order with one of four row layouts picked by its
 * order_type string. setData, removeData, removeAllData and clearAllData replace or shrink the
 * shared dataList and call notifyDataSetChanged, after which the list asks getCount,
 * getItemViewType and getView again. getView inflates a layout and builds its matching view holder
 * only for a fresh row. For a recycled row it takes the holder from the row's tag, which has the
 * right class because the ListView recycles rows only within their view type. Doctor avatars and
 * studio or health images are fetched through one Volley ImageLoader built on the queue passed in,
 * and setDrawableLeftIcon puts a status icon left of each status text.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.HomeOrderResultBean;
import com.lorrorix.intentionmedical.utils.BitmapCache;
import com.lorrorix.intentionmedical.widgets.CircleImageView;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the home order list. Each row uses one of four layouts chosen from the
 * order's order_type string: "1", "4" and unknown types share one layout, "2" and "3" each have
 * their own, and "5" and "6" share one.
 */
public class HomeOrderAdapter extends BaseAdapter {
    /**
     * View type values must run from 0 up to one less than getViewTypeCount, so the four row types
     * take 0 to 3 and VIEW_TYPE holds the count of 4.
     */
    private final int TYPE_1_4 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;
    private final int TYPE_5_6 = 3;
    private final int VIEW_TYPE = 4;

    /**
     * Used only to load the status icon drawables in setDrawableLeftIcon.
     */
    private Context mContext;
    /**
     * Stays null until setData, removeAllData or clearAllData runs, so one of them must be called
     * before the ListView asks for getCount. The caller's list is kept by reference, not copied.
     */
    private List<HomeOrderResultBean.Order> dataList;
    private LayoutInflater inflater;
    /**
     * All rows load their images through this one loader, which sends its requests through mQueue.
     */
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;

    public HomeOrderAdapter(Context ctx, RequestQueue queue) {
        this.mContext = ctx;
        inflater = LayoutInflater.from(ctx);
        mQueue = queue;
        // Volley's ImageLoader checks the given BitmapCache before it puts a request on the queue.
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
        inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Maps order_type to a row layout. Any other value, including null, takes the layout of types
     * 1 and 4, which reads no nested objects.
     */
    @Override
    public int getItemViewType(int position) {
        // Starts at the fallback layout, so an order_type that matches no branch below keeps it;
        // for example "7" stays TYPE_1_4.
        int type = TYPE_1_4;
        String order_type = dataList.get(position).order_type;
        if("1".equalsIgnoreCase(order_type) || "4".equalsIgnoreCase(order_type)) {
            type = TYPE_1_4;
        }else if("2".equalsIgnoreCase(order_type)) {
            type = TYPE_2;
        }else if("3".equalsIgnoreCase(order_type)) {
            type = TYPE_3;
        }else if("5".equalsIgnoreCase(order_type) || "6".equalsIgnoreCase(order_type)) {
            type = TYPE_5_6;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must be one more than the highest value getItemViewType returns: 4 covers TYPE_1_4 to
        // TYPE_5_6, which are 0 to 3.
        return VIEW_TYPE;
    }

    /**
     * A null list becomes a new empty list, so getCount returns 0 instead of throwing. A non-null
     * list is kept by reference, so changes the caller later makes to it appear on the next
     * notifyDataSetChanged.
     */
    public void setData(List<HomeOrderResultBean.Order> list){
        if(null == list){
            dataList = new ArrayList<>();
        }else
            dataList = list;

        notifyDataSetChanged();
    }

    /**
     * Removes one order by its list position and redraws. The position must be from 0 to
     * getCount() minus 1, or List.remove throws. Later orders shift down by one, and because
     * getItemId returns the position, their ids shift too.
     */
    public void removeData(int position){
        dataList.remove(position);

        notifyDataSetChanged();
    }

    /**
     * Adopts the given list as setData does and then empties it, so the adapter ends with no rows.
     * A non-null list passed in is emptied as well, because the adapter and the caller share the
     * same object.
     */
    public void removeAllData(List<HomeOrderResultBean.Order> list){
        if(null == list){
            dataList = new ArrayList<>();
        }else
            dataList = list;

        // Removing every element that the list itself contains leaves it empty.
        dataList.removeAll(dataList);

        notifyDataSetChanged();
    }

    /**
     * Ends in the same state as removeAllData: the adopted list is cleared in place, which also
     * empties the caller's list when one is passed.
     */
    public void clearAllData(List<HomeOrderResultBean.Order> list){
        if(null == list){
            dataList = new ArrayList<>();
        }else
            dataList = list;

        dataList.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable: after removeData the same id names a
        // different order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only the holder for this row's type gets filled. The other three stay null and are never
        // read, because every later switch branches on the same type value.
        ViewHolder14 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder56 viewHolder56 = null;
        int type = getItemViewType(i);
        // A fresh row is inflated with the layout for its type. Its child views are looked up once
        // and kept in a holder stored as the tag, so later binds skip findViewById.
        if(view == null){
            switch (type){
                case TYPE_1_4:
                    viewHolder1 = new ViewHolder14();
                    view = inflater.inflate(R.layout.item_order_fast_hospital, null);
                    viewHolder1.tv_type = (TextView)view.findViewById(R.id.tv_type);
                    viewHolder1.tv_status = (TextView)view.findViewById(R.id.tv_status);
                    viewHolder1.tv_fast_demand = (TextView)view.findViewById(R.id.tv_fast_demand);
                    viewHolder1.tv_fast_price = (TextView)view.findViewById(R.id.tv_fast_price);
                    viewHolder1.tv_fast_helper = (TextView)view.findViewById(R.id.tv_fast_helper);
                    view.setTag(viewHolder1);
                    break;
                case TYPE_2:
                    viewHolder2 = new ViewHolder2();
                    view = inflater.inflate(R.layout.item_order_register, null);
                    viewHolder2.tv_status = (TextView)view.findViewById(R.id.tv_status);
                    viewHolder2.civ_head = (CircleImageView)view.findViewById(R.id.civ_head);
                    viewHolder2.tv_doctorName = (TextView)view.findViewById(R.id.tv_doctorName);
                    viewHolder2.tv_doctorLevel = (TextView)view.findViewById(R.id.tv_doctorLevel);
                    viewHolder2.tv_reg_price = (TextView)view.findViewById(R.id.tv_reg_price);
                    viewHolder2.tv_hosName = (TextView)view.findViewById(R.id.tv_hosName);
                    viewHolder2.tv_department = (TextView)view.findViewById(R.id.tv_department);
                    viewHolder2.tv_sel_hospital = (TextView)view.findViewById(R.id.tv_sel_hospital);
                    viewHolder2.tv_sel_time = (TextView)view.findViewById(R.id.tv_sel_time);
                    view.setTag(viewHolder2);
                    break;
                case TYPE_3:
                    viewHolder3 = new ViewHolder3();
                    view = inflater.inflate(R.layout.item_order_operation, null);
                    viewHolder3.tv_status = (TextView)view.findViewById(R.id.tv_status);
                    viewHolder3.civ_head = (CircleImageView)view.findViewById(R.id.civ_head);
                    viewHolder3.tv_doctorName = (TextView)view.findViewById(R.id.tv_doctorName);
                    viewHolder3.tv_doctorLevel = (TextView)view.findViewById(R.id.tv_doctorLevel);
                    viewHolder3.tv_opt_price = (TextView)view.findViewById(R.id.tv_opt_price);
                    viewHolder3.tv_hosName = (TextView)view.findViewById(R.id.tv_hosName);
                    viewHolder3.tv_department = (TextView)view.findViewById(R.id.tv_department);
                    viewHolder3.tv_helper = (TextView)view.findViewById(R.id.tv_helper);
                    view.setTag(viewHolder3);
                    break;
                case TYPE_5_6:
                    viewHolder56 = new ViewHolder56();
                    view = inflater.inflate(R.layout.item_order_studio_health, null);
                    viewHolder56.tv_studio_type = (TextView)view.findViewById(R.id.tv_studio_type);
                    viewHolder56.tv_status = (TextView)view.findViewById(R.id.tv_status);
                    viewHolder56.siv_head = (SmartImageView)view.findViewById(R.id.siv_head);
                    viewHolder56.tv_desc = (TextView)view.findViewById(R.id.tv_desc);
                    viewHolder56.tv_studio_price = (TextView)view.findViewById(R.id.tv_studio_price);
                    viewHolder56.tv_helper = (TextView)view.findViewById(R.id.tv_helper);
                    view.setTag(viewHolder56);
                    break;
            }
        }else {
            // A recycled row has the same view type as this position, since the ListView hands
            // back only rows of the requested type, so its tag casts to the matching holder class.
            switch (type){
                case TYPE_1_4:
                    viewHolder1 = (ViewHolder14)view.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewHolder2)view.getTag();
                    break;
                case TYPE_3:
                    viewHolder3 = (ViewHolder3)view.getTag();
                    break;
                case TYPE_5_6:
                    viewHolder56 = (ViewHolder56)view.getTag();
                    break;
            }
        }
        // Binding runs for both fresh and recycled rows, so every field of the row is set again
        // each time. A field left unset would keep the previous order's text.
        switch (type){
            case TYPE_1_4:
                viewHolder1.tv_type.setText(dataList.get(i).order_type_desc);
                viewHolder1.tv_status.setText(dataList.get(i).order_status_desc);
                setDrawableLeftIcon(viewHolder1.tv_status, dataList.get(i).order_status);

                viewHolder1.tv_fast_demand.setText(dataList.get(i).patient_desc);
                viewHolder1.tv_fast_price.setText("\u00a5 "+dataList.get(i).total_fee);
                // The assistant name follows a fixed Chinese label for the health assistant.
                viewHolder1.tv_fast_helper.setText("健康助手："+dataList.get(i).assistant);
                break;
            case TYPE_2:
                // Type 2 rows read order.doctor and order.visitInfo, so both must be present for
                // orders of type "2". The listener shows ic_launcher both while the avatar loads
                // and if the load fails.
                ImageLoader.ImageListener listener1 = ImageLoader.getImageListener(
                        viewHolder2.civ_head, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                // A recycled row drops the image request of the order that it showed before.
                if (viewHolder2.imageRequest != null) viewHolder2.imageRequest.cancelRequest();
                viewHolder2.imageRequest = mImageLoader.get(dataList.get(i).doctor.avatar, listener1);
                viewHolder2.tv_status.setText(dataList.get(i).order_status_desc);
                setDrawableLeftIcon(viewHolder2.tv_status, dataList.get(i).order_status);

                viewHolder2.tv_doctorName.setText(dataList.get(i).doctor.name);
                viewHolder2.tv_doctorLevel.setText(dataList.get(i).doctor.level_desc);
                viewHolder2.tv_reg_price.setText("\u00a5 "+dataList.get(i).total_fee);
                viewHolder2.tv_hosName.setText(dataList.get(i).doctor.hospital_name);
                viewHolder2.tv_department.setText(dataList.get(i).doctor.depart_name);
                // The visit hospital and visit time come from visitInfo and carry fixed Chinese
                // labels, while the hospital and department lines above come from the doctor.
                viewHolder2.tv_sel_hospital.setText("就诊医院: "+dataList.get(i).visitInfo.hospital_name);
                viewHolder2.tv_sel_time.setText("就诊时间: "+dataList.get(i).visitInfo.visit_date);
                break;
            case TYPE_3:
                // Type 3 rows bind like type 2 but show the operation price and the assistant
                // instead of the visit details. They need order.doctor but not visitInfo.
                ImageLoader.ImageListener listener2 = ImageLoader.getImageListener(
                        viewHolder3.civ_head, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                if (viewHolder3.imageRequest != null) viewHolder3.imageRequest.cancelRequest();
                viewHolder3.imageRequest = mImageLoader.get(dataList.get(i).doctor.avatar, listener2);
                viewHolder3.tv_status.setText(dataList.get(i).order_status_desc);
                setDrawableLeftIcon(viewHolder3.tv_status, dataList.get(i).order_status);

                viewHolder3.tv_doctorName.setText(dataList.get(i).doctor.name);
                viewHolder3.tv_doctorLevel.setText(dataList.get(i).doctor.level_desc);
                viewHolder3.tv_opt_price.setText("\u00a5 "+dataList.get(i).total_fee);
                viewHolder3.tv_hosName.setText(dataList.get(i).doctor.hospital_name);
                viewHolder3.tv_department.setText(dataList.get(i).doctor.depart_name);
                viewHolder3.tv_helper.setText("健康助手："+dataList.get(i).assistant);
                break;
            case TYPE_5_6:
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                        viewHolder56.siv_head, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                if (viewHolder56.imageRequest != null) viewHolder56.imageRequest.cancelRequest();
                // Type 5 takes its image and description from order.studio, and type 6 takes them
                // from order.health. Only these two values map to TYPE_5_6, so exactly one branch
                // runs and exactly one request is stored.
                if("5".equalsIgnoreCase(dataList.get(i).order_type)) {
                    viewHolder56.imageRequest = mImageLoader.get(dataList.get(i).studio.img, listener);
                    viewHolder56.tv_desc.setText(dataList.get(i).studio.brief);
                }else if("6".equalsIgnoreCase(dataList.get(i).order_type)) {
                    viewHolder56.imageRequest = mImageLoader.get(dataList.get(i).health.img, listener);
                    viewHolder56.tv_desc.setText(dataList.get(i).health.brief);
                }
                viewHolder56.tv_studio_type.setText(dataList.get(i).order_type_desc);
                viewHolder56.tv_status.setText(dataList.get(i).order_status_desc);
                setDrawableLeftIcon(viewHolder56.tv_status, dataList.get(i).order_status);

                viewHolder56.tv_studio_price.setText("\u00a5 "+dataList.get(i).total_fee);
                viewHolder56.tv_helper.setText("健康助手："+dataList.get(i).assistant);
                break;
        }
        return view;
    }

    /**
     * Returns a Chinese status label for statuses "1" to "6": awaiting payment, paid, booking in
     * progress, awaiting service, service finished and cancelled. Any other value, null included,
     * gives an empty string.
     */
    public String getStatusName(String order_status){
        return  "1".equalsIgnoreCase(order_status) ? "待支付" :
                "2".equalsIgnoreCase(order_status) ? "完成支付" :
                "3".equalsIgnoreCase(order_status) ? "预约中" :
                "4".equalsIgnoreCase(order_status) ? "待服务" :
                "5".equalsIgnoreCase(order_status) ? "服务完成" :
                "6".equalsIgnoreCase(order_status) ? "订单取消" : "";
    }

    /**
     * Status "1" gets the unpaid icon, "2" to "4" get the ongoing icon, and "5" gets the finished
     * icon. Other statuses, such as "6" (cancelled), get no icon.
     */
    public void setDrawableLeftIcon(TextView textView, String order_status){
        if ("1".equalsIgnoreCase(order_status)){
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_order_status_nopay);
            // setCompoundDrawables uses the drawable's own bounds, so they are set first, here to
            // the drawable's minimum width and height; without them the icon would not show.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            textView.setCompoundDrawables(drawableLeft, null, null, null);
        }else if("2".equalsIgnoreCase(order_status) || "3".equalsIgnoreCase(order_status) || "4".equalsIgnoreCase(order_status)){
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_order_status_ongoing);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            textView.setCompoundDrawables(drawableLeft, null, null, null);
        }else if("5".equalsIgnoreCase(order_status)){
            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_order_status_finished);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            textView.setCompoundDrawables(drawableLeft, null, null, null);
        }else {
            // Clearing matters for recycled rows: without it, a cancelled order would keep the
            // icon its TextView showed for an earlier order.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Holds the views of the layout shared by types 1 and 4. This layout loads no image, so unlike
     * the other holders it keeps no image request.
     */
    class ViewHolder14{
        TextView tv_type, tv_status, tv_fast_demand, tv_fast_price, tv_fast_helper;
    }

    class ViewHolder2{
        TextView tv_status, tv_doctorName, tv_doctorLevel, tv_reg_price,
                 tv_hosName, tv_department, tv_sel_hospital, tv_sel_time;
        CircleImageView civ_head;
        /**
         * Null until the row is first bound; each bind in getView replaces it with the request
         * just started.
         */
        ImageLoader.ImageContainer imageRequest;
    }

    class ViewHolder3{
        TextView tv_status, tv_doctorName, tv_doctorLevel, tv_opt_price, tv_hosName, tv_department, tv_helper;
        CircleImageView civ_head;
        ImageLoader.ImageContainer imageRequest;
    }

    class ViewHolder56{
        TextView tv_studio_type, tv_status, tv_desc, tv_studio_price, tv_helper;
        /**
         * The layout for types 5 and 6 shows its picture in a SmartImageView, which the Volley
         * ImageLoader fills just as it fills the circle views of types 2 and 3.
         */
        SmartImageView siv_head;
        ImageLoader.ImageContainer imageRequest;
    }


}
