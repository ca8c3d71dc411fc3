/*
 * Lists optional paid services as checkable rows and reports the selection to a listener. Ticks
 * live in two maps keyed by row position, one mapping to the service id and one to its fee, and
 * getView restores each check box from them. A click on a row toggles its tick, updates both maps,
 * sums the fees and joins the ids with commas, then passes both to GetTotalPriceListener. setData
 * leaves both maps as they are, so ticks stay tied to positions when the data changes.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.ValueAddServiceBean;
import com.lorrorix.intentionmedical.utils.L;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValueAddServiceAdapter extends BaseAdapter{
	private Context mContext;

	private List<ValueAddServiceBean> dataList;
	private LayoutInflater inflater;
	/**
	 * Called after each tick change with the comma-joined ids of the ticked services and the sum
	 * of their fees. It receives an empty string and 0 when nothing is ticked.
	 */
	public interface GetTotalPriceListener{
		public void getTotalPrice(String ids, int totalPrice);
	}
	
	public ValueAddServiceAdapter(Context context, GetTotalPriceListener listener) {
		this.mContext = context;
		mGetTotalPriceListener = listener;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Null becomes an empty list; any other list is kept by reference.
	 */
	public void setData(List<ValueAddServiceBean> datas) {
		if (datas == null) {
			dataList = new ArrayList<ValueAddServiceBean>();
		} else {
			dataList = datas;
		}
			notifyDataSetChanged();
	}
	
	public static final class ViewHolder {
		private LinearLayout ll_value_add;
		private CheckBox cb_ischecked;
		private TextView tv_tip;//附加服务标注
		private TextView tv_price;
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
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_valueadd_service, null);
			holder.ll_value_add = (LinearLayout) convertView.findViewById(R.id.ll_value_add);
			holder.cb_ischecked = (CheckBox) convertView.findViewById(R.id.cb_ischecked);
			holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The service name, with a leading space, serves as the check box label; the fee follows a
		// yuan sign.
		holder.cb_ischecked.setText(" "+dataList.get(position).name);
		holder.tv_price.setText("¥ "+dataList.get(position).fee);
		// A recycled row shows whether this position is ticked, not the row it showed before.
		holder.cb_ischecked.setChecked(mapList.containsKey(position));
		// A new listener on each bind carries this row's position, so a recycled row reports the
		// position it now shows.
		holder.ll_value_add.setOnClickListener(new BtnListener(position));		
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
			case R.id.ll_value_add:
				ViewHolder receiver =(ViewHolder) v.getTag();
				
				L.d("pos="+pos);
				
				// The box's current state decides the toggle. A ticked row is unticked and its
				// entries are removed from both maps; otherwise it is ticked and its id and fee
				// are added.
				if (receiver.cb_ischecked.isChecked()) {
					receiver.cb_ischecked.setChecked(false);
					if (mapList.containsKey(pos)) {
						mapList.remove(pos);
					}
					if (plusTotalPrceMap.containsKey(pos)) {
						plusTotalPrceMap.remove(pos);
					}
					
					L.d("mapList="+mapList+" plusTotalPrceMap"+plusTotalPrceMap);
					
				} else {
					receiver.cb_ischecked.setChecked(true);
					mapList.put(pos, dataList.get(pos).id);
					plusTotalPrceMap.put(pos, dataList.get(pos).fee);
					L.d("mapList="+mapList+" plusTotalPrceMap"+plusTotalPrceMap);
				}
				// The sum is an int over all fees of ticked rows; for example, ticks on services
				// with fees 30 and 20 give 50.
				int plusTotalPrce=0;
				
				Collection<Integer> priceCollect = plusTotalPrceMap.values();
				
				for (int value : priceCollect) {
					plusTotalPrce+=value;
				}
				L.d("附加服务价格总计="+plusTotalPrce);
				StringBuffer sb = new StringBuffer();

			    // Ids are appended in HashMap iteration order, which need not match row order, and
			    // each is followed by a comma. For example, ids 5 and 9 give "5,9,", which the
			    // next step trims to "5,9".
			    Collection<Integer> c = mapList.values();

			    for (int value : c) {
			      System.out.println("value= " + value);
			     sb.append(String.valueOf(value)+",");
			    }
			    // A non-empty buffer always ends with a comma, which this branch strips. An empty
			    // buffer means nothing is ticked, so the listener gets "" and 0.
			    if (sb.length()>0 && sb.substring(sb.length() -1 ,sb.length()).contains(",")) {
					StringBuffer ids = new StringBuffer(sb.substring(0, sb.length() -1 ));
				    if (mGetTotalPriceListener!=null) {
				    	mGetTotalPriceListener.getTotalPrice(ids.toString(),plusTotalPrce);
					}
				}else if("".equalsIgnoreCase(sb.toString())){
					if (mGetTotalPriceListener!=null) {
						mGetTotalPriceListener.getTotalPrice(sb.toString(),plusTotalPrce);
					}
				}
				
				break;
			default:	
				break;
			}
		}
		
	}
	/**
	 * Set in the constructor and may be null; both callback sites check for that.
	 */
	GetTotalPriceListener mGetTotalPriceListener;
	/**
	 * Maps position to service id for each ticked row; getView reads it to restore the check
	 * boxes.
	 */
	Map<Integer, Integer> mapList = new HashMap<Integer, Integer>();
	/**
	 * Maps position to fee for each ticked row; summed on every click.
	 */
	Map<Integer, Integer> plusTotalPrceMap = new HashMap<Integer, Integer>();
}
