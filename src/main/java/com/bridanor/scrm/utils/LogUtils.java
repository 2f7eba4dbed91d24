package com.bridanor.scrm.utils;

import android.util.Log;

/**
 * 日志工具. wtf is only this app's name for its debug log; it writes at error level (Log.e), not
 * through Log.wtf, so an ordinary message never counts as a terrible failure.
 */
public class LogUtils {
    private static final String TAG = "SCRM";

    public static void wtf(String msg) {
        // Log refuses a null message, and callers often pass Throwable.getMessage().
        Log.e(TAG, String.valueOf(msg));
    }
}
