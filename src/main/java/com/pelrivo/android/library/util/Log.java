/*
 * Forwards each call to the android.util.Log method of the same level with the same tag and
 * throwable. The only change is that the message goes through String.valueOf first, so callers may
 * pass null text.
 */
package com.pelrivo.android.library.util;

/**
 * Static wrapper around android.util.Log, used by the library and the app for all log output.
 */
public class Log {

  /**
   * A null msg arrives as the four-letter text "null". The same conversion holds for every method
   * below.
   */
  public static void v(String tag, String msg) {
    android.util.Log.v(tag, String.valueOf(msg));
  }

  public static void v(String tag, String msg, Throwable throwable) {
    android.util.Log.v(tag, String.valueOf(msg), throwable);
  }

  public static void d(String tag, String msg) {
    android.util.Log.d(tag, String.valueOf(msg));
  }

  public static void d(String tag, String msg, Throwable throwable) {
    android.util.Log.d(tag, String.valueOf(msg), throwable);
  }

  public static void i(String tag, String msg) {
    android.util.Log.i(tag, String.valueOf(msg));
  }

  public static void i(String tag, String msg, Throwable throwable) {
    android.util.Log.i(tag, String.valueOf(msg), throwable);
  }

  public static void w(String tag, String msg) {
    android.util.Log.w(tag, String.valueOf(msg));
  }

  /**
   * The throwable is passed on as it is, and android.util.Log prints its stack trace after the
   * message.
   */
  public static void w(String tag, String msg, Throwable throwable) {
    android.util.Log.w(tag, String.valueOf(msg), throwable);
  }

  public static void e(String tag, String msg) {
    android.util.Log.e(tag, String.valueOf(msg));
  }

  public static void e(String tag, String msg, Throwable throwable) {
    android.util.Log.e(tag, String.valueOf(msg), throwable);
  }
}
