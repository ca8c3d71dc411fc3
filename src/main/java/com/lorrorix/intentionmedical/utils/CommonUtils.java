package com.lorrorix.intentionmedical.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class CommonUtils {

    /**
     * Universal Image Loader options that show {@code placeholder} while loading, for an empty
     * address and on failure; {@code cache} keeps the image in memory and on disc.
     */
    public static DisplayImageOptions options(boolean cache, int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .build();
    }
}
