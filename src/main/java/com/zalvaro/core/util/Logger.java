package com.zalvaro.core.util;

import android.util.Log;

/**
 * 日志工具
 * Writes to the Android log under one tag, unless the caller names its own.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
