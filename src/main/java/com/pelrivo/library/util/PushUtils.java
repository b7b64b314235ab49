/*
 * Checks whether app notifications are enabled and, on Android 13 and above, asks for the
 * POST_NOTIFICATIONS permission when they are not. Each request on those versions stores a flag in
 * settings, which isNotificationPermissionAsked reads back with false as default.
 */
package com.pelrivo.library.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.pelrivo.android.library.util.SettingsHelper;

public class PushUtils {

    private static final String KEY_NOTIFICATION_PERMISSION_ASKED = "notification.permission.a13.asked";

    public static boolean hasNotificationPermission(final Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestNotificationPermission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasNotificationPermission(activity)) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1009
                );
            }
            // Set on Android 13 and above even when notifications were already enabled; below that
            // version neither the request nor the flag happens.
            SettingsHelper.set(activity, KEY_NOTIFICATION_PERMISSION_ASKED, true);
        }
    }

    public static boolean isNotificationPermissionAsked(final Context context) {
        return SettingsHelper.getBoolean(context, KEY_NOTIFICATION_PERMISSION_ASKED, false);
    }
}
