/*
 * Lists the banner's page transformer classes and a transformer that fades pages as they leave the
 * centre.
 */
package com.lorrorix.intentionmedical.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DataProvider {

    /**
     * Page transformers for the banner.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends ViewPager.PageTransformer>[] transformers = new Class[]{
            FadeTransformer.class
    };

    public static class FadeTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Position 0 is fully opaque, ±0.5 is half transparent, and ±1 or beyond clamps to 0.
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }
}
