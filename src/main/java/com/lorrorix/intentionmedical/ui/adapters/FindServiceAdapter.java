/*
 * Cells of the service grid. getView reuses the ViewHolder kept in a recycled cell, or builds a
 * new one and stores it in the cell's tag. It then sets the service name and asks the shared image
 * loader for the icon.
 */
package com.lorrorix.intentionmedical.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.Health;

/**
 * Cells of the Find page's service grid: the service's icon and name.
 */
public class FindServiceAdapter extends FindGridAdapter<Health.Service> {
    public FindServiceAdapter(Context context, RequestQueue requstQueue) {
        super(context, requstQueue);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated with parent, false so the grid supplies its layout params. Its
        // views are looked up once here, and recycled cells then skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_service, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Health.Service service = dataList.get(position);
        holder.tv_name.setText(service.name);
        // ic_empty serves both as the image shown while loading and as the image shown when the
        // icon fails to load.
        mImageLoader.get(service.icon, ImageLoader.getImageListener(holder.iv_icon, R.drawable.ic_empty, R.drawable.ic_empty));
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
    }
}
