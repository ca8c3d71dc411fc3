/*
 * Stand-in for android-smart-image-view's SmartImageView, which no registry serves. The app only
 * uses it as a plain ImageView (images are set through Volley's ImageLoader), so that is all it is.
 */
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
