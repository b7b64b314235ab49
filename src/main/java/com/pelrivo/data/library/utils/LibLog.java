/*
 * Gates android.util.Log calls behind five public static switches, one per severity, and puts a
 * fixed library label in front of every tag. setLogLevel rewrites all five switches at once. Each
 * v/d/i/w/e method checks its own switch first, so messages below the set level are dropped. The
 * switches are shared by the whole process and can also be set directly.
 */
package com.pelrivo.data.library.utils;

import android.util.Log;

public class LibLog {
    /**
     * These defaults equal level 3 until setLogLevel is called.
     */
    public static boolean ERROR = true;
    public static boolean WARN = true;
    public static boolean INFO = true;
    public static boolean DEBUG = false;
    public static boolean VERBOSE = false;

    /**
     * Level:
     *  0 = NONE
     *  1 = ERROR
     *  2 = WARNING
     *  3 = INFO
     *  4 = DEBUG
     *  5 = VERBOSE
     *  @param l log-level from 0 to 5
     */
    public static void setLogLevel(int l) {
        // Each switch is on when l exceeds its threshold: l=3 turns on ERROR, WARN and INFO and
        // turns off DEBUG and VERBOSE, any l of 0 or below silences all five, and any l of 5 or
        // more enables all five.
        ERROR = l > 0;
        WARN = l > 1;
        INFO = l > 2;
        DEBUG = l > 3;
        VERBOSE = l > 4;
    }

    private static String TAG_PREFIX = "KonsoleDataLibrary - ";

    public static void v(String tag, String msg) {
        if(VERBOSE) {
            Log.v(TAG_PREFIX+tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if(VERBOSE) {
            Log.v(TAG_PREFIX+tag, msg, throwable);
        }
    }

    public static void d(String tag, String msg) {
        if(DEBUG) {
            Log.d(TAG_PREFIX+tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if(DEBUG) {
            Log.d(TAG_PREFIX+tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg) {
        if(INFO) {
            Log.i(TAG_PREFIX+tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if(INFO) {
            Log.i(TAG_PREFIX+tag, msg, throwable);
        }
    }

    public static void w(String tag, String msg) {
        if(WARN) {
            Log.w(TAG_PREFIX+tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if(WARN) {
            Log.w(TAG_PREFIX+tag, msg, throwable);
        }
    }

    public static void e(String tag, String msg) {
        if(ERROR) {
            Log.e(TAG_PREFIX+tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if(ERROR) {
            Log.e(TAG_PREFIX+tag, msg, throwable);
        }
    }
}
