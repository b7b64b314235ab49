/*
 * Computes pixel sizes for a tablet layout once, at construction, from the display metrics: the
 * longer screen side is treated as the width and the shorter as the height, whatever the
 * orientation. From these it derives the content frame width, the width of a small tile and the
 * height of the sidebar weather map, which also loses the status bar height. The getters only
 * return these stored values and never recompute them.
 */
package com.pelrivo.library.widget.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

import com.pelrivo.android.library.util.LayoutHelper;

public class DimensionHelper {

    private static final String TAG = DimensionHelper.class.getSimpleName();
    private int displayWidth = 0;
    private int displayHeight = 0;
    private int contentFrameWidth = 0;
    private int smallTileWidth = 0;
    private int sidebarWeatherMapHeight = 0;

    public DimensionHelper(Context context) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();

        // Determine screen dimension (depends on device orientation!)
        int orientation = getScreenOrientation(display);
        // In portrait the two metrics are swapped, so a 1200x1920 portrait screen gives
        // displayWidth 1920 and displayHeight 1200.
        displayWidth = getDisplayMetric(context, display, orientation, true);
        displayHeight = getDisplayMetric(context, display, orientation, false);

        // If 390dp comes to 780px, a width of 1920 gives 1920 - 780 + 1 = 1141.
        contentFrameWidth = displayWidth - LayoutHelper.getPixelsFromDp(context, 390.0F) + 1;
        // Integer division truncates: if 400dp is 800px, width 1920 gives (1920 - 800) / 2 + 1 =
        // 561.
        smallTileWidth = (displayWidth - LayoutHelper.getPixelsFromDp(context, 400.0F)) / 2 + 1;

        // 7-inch tablets use a smaller offset for the sidebar map height
        if (LayoutHelper.getTabletSize(context) == 7) {
            sidebarWeatherMapHeight = displayHeight - LayoutHelper.getPixelsFromDp(context, 360.0F);
        } else {
            sidebarWeatherMapHeight = displayHeight - LayoutHelper.getPixelsFromDp(context, 430.0F);
        }

        // The status bar height is found by resource name in the android package; when no such
        // resource exists the id is 0 and no subtraction is made.
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            sidebarWeatherMapHeight -= context.getResources().getDimensionPixelSize(statusBarId);
        }

        Log.i(TAG, "tablet widths: "
                + "contentFrameWidth=" + contentFrameWidth
                + ", smallTileWidth=" + smallTileWidth
                + ", sidebarWeatherMapHeight=" + sidebarWeatherMapHeight);
    }

    /**
     * All getters return the values fixed in the constructor and are not refreshed after a
     * configuration change.
     */
    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getContentFrameWidth() {
        return contentFrameWidth;
    }

    public int getSmallTileWidth() {
        return smallTileWidth;
    }

    public int getSidebarWeatherMapHeight() {
        return sidebarWeatherMapHeight;
    }

    /**
     * Determine current screen orientation (depends on device orientation!)
     */
    private int getScreenOrientation(DisplayMetrics displaymetrics) {
        // Equal sides count as square, which getDisplayMetric handles like landscape, so
        // widthPixels stays the width.
        return displaymetrics.widthPixels == displaymetrics.heightPixels ? Configuration.ORIENTATION_SQUARE
                : displaymetrics.widthPixels < displaymetrics.heightPixels ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Gets required display metric.
     *
     * @param displayMetrics DisplayMetrics instance
     * @param orientation    screen orientation, e.g. {@link Configuration#ORIENTATION_PORTRAIT}
     * @param width          whether the width is requested
     * @return required display metric
     */
    private int getDisplayMetric(Context context, DisplayMetrics displayMetrics, int orientation, boolean width) {
        // Only portrait swaps the metrics; square and landscape use them unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return (width) ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        } else {
            return (width) ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        }
    }
}
