/*
 * Sends Android Log calls through five public static level flags and puts a fixed library prefix
 * in front of every tag. By default error, warning and info logging are on, and debug and verbose
 * are off. setLogLevel rewrites all five flags from one number. Each level method, with or without
 * a throwable, checks its flag before passing the prefixed tag to Log.
 */
package com.pelrivo.tools.library.utils;

import android.util.Log;

public class LibLog {

  public static boolean ERROR = true;
  public static boolean WARN = true;
  public static boolean INFO = true;
  public static boolean DEBUG = false;
  public static boolean VERBOSE = false;

  /**
   * Put in front of every tag, so this library's lines can be filtered together.
   */
  private static String TAG_PREFIX = "KonsoleToolsLibrary - ";

  /**
   * Levels are thresholds: 0 or below turns everything off, 3 turns on error, warn and info, and 5
   * or above turns on all five. For example, level 4 leaves only VERBOSE off. Flags set one by one
   * are overwritten by the next call.
   */
  public static void setLogLevel(int level) {
    ERROR = level > 0;
    WARN = level > 1;
    INFO = level > 2;
    DEBUG = level > 3;
    VERBOSE = level > 4;
  }

  public static void v(String tag, String msg) {
    if (VERBOSE) {
      Log.v(TAG_PREFIX + tag, msg);
    }
  }

  public static void v(String tag, String msg, Throwable throwable) {
    if (VERBOSE) {
      Log.v(TAG_PREFIX + tag, msg, throwable);
    }
  }

  public static void d(String tag, String msg) {
    if (DEBUG) {
      Log.d(TAG_PREFIX + tag, msg);
    }
  }

  public static void d(String tag, String msg, Throwable throwable) {
    if (DEBUG) {
      Log.d(TAG_PREFIX + tag, msg, throwable);
    }
  }

  public static void i(String tag, String msg) {
    if (INFO) {
      Log.i(TAG_PREFIX + tag, msg);
    }
  }

  public static void i(String tag, String msg, Throwable throwable) {
    if (INFO) {
      Log.i(TAG_PREFIX + tag, msg, throwable);
    }
  }

  public static void w(String tag, String msg) {
    if (WARN) {
      Log.w(TAG_PREFIX + tag, msg);
    }
  }

  public static void w(String tag, String msg, Throwable throwable) {
    if (WARN) {
      Log.w(TAG_PREFIX + tag, msg, throwable);
    }
  }

  public static void e(String tag, String msg) {
    if (ERROR) {
      Log.e(TAG_PREFIX + tag, msg);
    }
  }

  public static void e(String tag, String msg, Throwable throwable) {
    if (ERROR) {
      Log.e(TAG_PREFIX + tag, msg, throwable);
    }
  }

}
