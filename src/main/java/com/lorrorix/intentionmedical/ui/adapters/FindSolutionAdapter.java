/*
 * Cells of the solution grid. getView reuses the ViewHolder kept in a recycled cell, or inflates
 * the cell and keeps its three views in the tag. It then shows the solution's name and price and
 * loads its cover image through the shared image loader.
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
 * Cells of the Find page's solution grid: the solution's cover, name and price.
 */
public class FindSolutionAdapter extends FindGridAdapter<Health.Solution> {
    public FindSolutionAdapter(Context context, RequestQueue requstQueue) {
        super(context, requstQueue);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new cell pays for inflation and the three findViewById calls. A recycled cell
        // gets its holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_solution, parent, false);
            holder = new ViewHolder();
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Health.Solution solution = dataList.get(position);
        holder.tv_name.setText(solution.name);
        // The price is prefixed with the yen sign and a space. For example, a price of 299 shows
        // as ¥ 299.
        holder.tv_price.setText("\u00a5 " + solution.price);
        // ic_empty stands in both while the cover loads and when it fails.
        mImageLoader.get(solution.cover_img, ImageLoader.getImageListener(holder.iv_cover, R.drawable.ic_empty, R.drawable.ic_empty));
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_cover;
        private TextView tv_name;
        private TextView tv_price;
    }
}
