package com.pelrivo.breakingpush.utils;

import android.util.Log;

/**
 * Log wrapper of the push library: every tag gets the library prefix.
 */
public class PushLog {

    private static final String TAG_PREFIX = "BreakingPush - ";

    public static void v(String tag, String msg) {
        Log.v(TAG_PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }
}
