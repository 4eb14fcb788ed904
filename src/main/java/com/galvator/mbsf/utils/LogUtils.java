package com.galvator.mbsf.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtils {

    private static final String TAG = "mbsf";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
