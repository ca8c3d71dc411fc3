/*
 * Builds each banner page in code for the flyco BaseBanner, which supplies mDatas and mContext and
 * asks for one page per position. A page is a FrameLayout holding a centre-cropped image loaded by
 * Universal Image Loader. A semi-transparent title strip is pinned to its bottom edge.
 */
package com.lorrorix.intentionmedical.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.beans.BannerItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A banner of BannerItems: each page is the item's image with its title along the bottom.
 */
public class SimpleImageBanner extends BaseBanner<BannerItem, SimpleImageBanner> {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        BannerItem item = mDatas.get(position);
        FrameLayout page = new FrameLayout(mContext);
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // No display options are passed, so placeholders and caching come from the loader's global
        // configuration.
        ImageLoader.getInstance().displayImage(item.imgUrl, iv);
        page.addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView title = new TextView(mContext);
        title.setText(item.title);
        title.setTextColor(getResources().getColor(R.color.white));
        // 0x80000000 is black at half alpha, so the image shows dimly behind the title.
        title.setBackgroundColor(0x80000000);
        // The padding values are raw pixels, not dp.
        title.setPadding(16, 8, 16, 8);
        page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return page;
    }
}
