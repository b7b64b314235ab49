package com.pelrivo.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Screen size and density helpers.
 */
public class LayoutHelper {

  public static int getPixelsFromDp(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /** A tablet is a device of the large or xlarge screen size class. */
  public static boolean isTablet(Context context) {
    int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /** The screen diagonal in whole inches, e.g. 7 or 10. */
  public static int getTabletSize(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    double width = metrics.widthPixels / (double) metrics.xdpi;
    double height = metrics.heightPixels / (double) metrics.ydpi;
    return (int) Math.round(Math.sqrt(width * width + height * height));
  }

  /** The height that keeps the bitmap's aspect ratio at the full screen width. */
  public static int getHeightForMatchParentWidth(Context context, Bitmap bitmap) {
    return getHeightForMatchParentWidth(context, bitmap, 0);
  }

  /** The height that keeps the bitmap's aspect ratio at the screen width less the horizontal margins. */
  public static int getHeightForMatchParentWidth(Context context, Bitmap bitmap, int margins) {
    if (bitmap == null || bitmap.getWidth() == 0) {
      return 0;
    }
    int width = context.getResources().getDisplayMetrics().widthPixels - margins;
    return width * bitmap.getHeight() / bitmap.getWidth();
  }

  public static void showDisplayInfo(Activity activity, String tag) {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    Log.i(tag, "display " + metrics.widthPixels + "x" + metrics.heightPixels + " density " + metrics.density
        + " tablet " + isTablet(activity) + " size " + getTabletSize(activity));
  }
}
