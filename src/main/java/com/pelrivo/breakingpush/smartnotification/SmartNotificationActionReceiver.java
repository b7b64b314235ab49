/*
 * Turns a click broadcast back into a call on the stored smart notification. The event comes from
 * the action string and the notification from the id extra, looked up in SmartNotificationManager.
 * The event and the optional action_data extra then go to its performAction.
 */
package com.pelrivo.breakingpush.smartnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrivo.breakingpush.utils.PushLog;

/**
 * Gets the clicks on smart notifications (action: NotificationEventInternal name + "." + id) and
 * hands them to the notification's performAction.
 */
public class SmartNotificationActionReceiver extends BroadcastReceiver {

    private static final String TAG = "SmartNotificationActionReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Everything before the last dot is the enum name, so "NOTIFICATION_CLICK.7" gives
        // NOTIFICATION_CLICK; that name must match a constant exactly for valueOf.
        NotificationEventInternal eventInternal = NotificationEventInternal.valueOf(action.substring(0, action.lastIndexOf('.')));
        int id = intent.getIntExtra("id", -1);
        SmartNotification notification = SmartNotificationManager.getInstance(context).get(id);
        if (notification == null) {
            PushLog.w(TAG, "No notification " + id + " for " + eventInternal);
            return;
        }
        notification.performAction(eventInternal, intent.getStringExtra("action_data"));
    }
}
