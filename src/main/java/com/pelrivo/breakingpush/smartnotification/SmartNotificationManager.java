/*
 * Posts smart notifications on a high-importance channel and remembers each one by its
 * notification id, so a later click broadcast can be routed back to the object that posted it.
 * notify stores and posts, get serves the lookups, and forgetDismissed prunes ids the system no
 * longer shows. The id map is the only shared state and sits in one process-wide instance.
 */
package com.pelrivo.breakingpush.smartnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelrivo.breakingpush.R;
import com.pelrivo.breakingpush.mediaplayer.NotificationPlayerNew;
import com.pelrivo.breakingpush.utils.PushLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * Posts smart notifications and keeps the shown ones, so SmartNotificationActionReceiver can hand
 * a click to the notification it belongs to.
 */
public class SmartNotificationManager {

    public static final String TAG = "SmartNotificationManager";

    static final String CHANNEL_ID = "breakingpush";

    private static SmartNotificationManager instance;

    /**
     * Keyed by notification id; a concurrent map, so notify, get and forgetDismissed need no lock
     * of their own.
     */
    private final Map<Integer, SmartNotification> notifications = new ConcurrentHashMap<>();

    /**
     * Creates the instance lazily under the class lock; the context argument is not kept.
     */
    public static synchronized SmartNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmartNotificationManager();
        }
        return instance;
    }

    /**
     * Posts the notification with its small view and, when it has details, its big view, or
     * updates it when it is shown already.
     * Its alert sound plays only the first time.
     */
    public void notify(Context context, SmartNotification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every notify; creating a channel that already exists keeps its importance
            // and at most updates its name.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.breakingpush_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.breakingpush_small_icon)
                .setContentTitle(notification.title)
                .setContentText(notification.message)
                .setCustomContentView(notification.getSmallView())
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(notification.getActionPendingIntent(NotificationEventInternal.NOTIFICATION_CLICK, null))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);
        // The big view is requested only when there are details, and it is still skipped if it
        // comes back null.
        RemoteViews bigView = notification.hasDetails() ? notification.getBigView() : null;
        if (bigView != null) {
            builder.setCustomBigContentView(bigView);
        }

        // Stored before posting, so a click on the just-posted notification finds it. put returns
        // the old entry: the first notify of id 5 gets null (false), and a repeat gets the
        // previous object (true).
        boolean shownBefore = notifications.put(notification.id, notification) != null;
        PushLog.d(TAG, "notify " + notification.getType() + " id:" + notification.id);
        notificationManager.notify(notification.id, builder.build());

        // Together with setOnlyAlertOnce, this keeps updates to a shown id silent; the custom
        // sound plays only on the first post of an id with a non-empty alertSound.
        if (!shownBefore && StringUtils.isNotEmpty(notification.alertSound)) {
            NotificationPlayerNew.getInstance(context).play(notification.alertSound);
        }
    }

    SmartNotification get(int id) {
        return notifications.get(id);
    }

    /**
     * Forgets the notifications the user has dismissed.
     */
    public void forgetDismissed(Context context) {
        // getActiveNotifications needs API 23, so on older systems nothing is pruned and every
        // entry stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<Integer> shown = new HashSet<>();
        for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
            shown.add(statusBarNotification.getId());
        }
        // retainAll on the key view removes the map entries too: stored {3, 5} with active {5}
        // leaves {5}. Ids removed by auto-cancel after a click are dropped as well.
        notifications.keySet().retainAll(shown);
    }
}
