/*
 * Wraps android.util.Log with one on/off flag per level, and each method logs only when its flag
 * is set, putting a fixed prefix before the caller's tag. setLogLevel sets all five flags from one
 * number.
 */
package com.pelrivo.version.library.utils;

import android.util.Log;

public class LibLog {

    /**
     * These defaults equal setLogLevel(3): error, warn and info on, debug and verbose off.
     */
    public static boolean DEBUG = false;
    public static boolean ERROR = true;
    public static boolean INFO = true;
    public static boolean VERBOSE = false;
    public static boolean WARN = true;

    private static String TAG_PREFIX = "KonsoleVersionLib - ";

    /**
     * Each flag turns on once the level exceeds its rank. For example, 2 enables only ERROR and
     * WARN, 5 or more enables all, and 0 or any negative value disables all.
     */
    public static void setLogLevel(int logLevel) {
        ERROR = logLevel > 0;
        WARN = logLevel > 1;
        INFO = logLevel > 2;
        DEBUG = logLevel > 3;
        VERBOSE = logLevel > 4;
    }

    /**
     * The flag is read at call time, so a later setLogLevel also affects existing callers.
     */
    public static void v(String tag, String msg) {
        if(VERBOSE)
            Log.v(TAG_PREFIX + tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if(VERBOSE)
            Log.v(TAG_PREFIX + tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        if(DEBUG)
            Log.d(TAG_PREFIX + tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if(DEBUG)
            Log.d(TAG_PREFIX + tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if(INFO)
            Log.i(TAG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if(INFO)
            Log.i(TAG_PREFIX + tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        if(WARN)
            Log.w(TAG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if(WARN)
            Log.w(TAG_PREFIX + tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if(ERROR)
            Log.e(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if(ERROR)
            Log.e(TAG_PREFIX + tag, msg, tr);
    }
}
