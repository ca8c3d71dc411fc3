/*
 * Thin wrappers over Log.d: one takes a tag and one uses the fixed app tag.
 */
package com.lorrorix.intentionmedical.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class L {
    private static final String TAG = "intentionmedical";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
