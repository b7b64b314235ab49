/*
 * Holds small app-wide helpers: a check for whether any activity can handle an intent, and a
 * process-wide version string set by the caller.
 */
package com.pelrivo.android.library.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Util {

    private static final String TAG = Util.class.getSimpleName();

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the ones
        // startActivity can resolve implicitly.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        Log.d(TAG, "intent " + intent + " available: " + list.size());

        return list.size() > 0;
    }

    private static String appVersion = "";

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(final String appVersion) {
        Util.appVersion = appVersion;
    }
}
