// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): its logger.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    private static final String TAG = "OkGo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void printStackTrace(Throwable t) {
        if (t != null) Log.w(TAG, "request failed", t);
    }
}
