package com.pelrivo.breakingpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.breakingpush.smartnotification.CollageNotification;
import com.pelrivo.breakingpush.smartnotification.CustomNotification;
import com.pelrivo.breakingpush.smartnotification.NotificationConstants;
import com.pelrivo.breakingpush.smartnotification.SmartNotification;
import com.pelrivo.breakingpush.smartnotification.SmartNotificationActionReceiver;
import com.pelrivo.breakingpush.smartnotification.SmartNotificationManager;
import com.pelrivo.breakingpush.utils.PushLog;
import com.squareup.picasso.PicassoProvider;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;

/**
 * Entry of the push library. The app sets it up in Application.onCreate and subscribes from its
 * main activity; the push service hands every payload to onPushReceived, which shows it as the
 * notification its type names.
 */
public class BreakingPush {

    private static final String TAG = "BreakingPush";

    private static final String KEY_SUBSCRIBED = "breakingpush.subscribed";
    private static final String SETTINGS_KEY_PUSH = "push"; // the push switch of the app's settings

    private static BreakingPush instance;

    private Context context;
    private final AtomicInteger notificationIDs = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    public interface SubscriptionListener {
        void onSubscribed();
    }

    public static synchronized BreakingPush getInstance() {
        if (instance == null) {
            instance = new BreakingPush();
        }
        return instance;
    }

    /**
     * Sets the library up. Notification clicks need SmartNotificationActionReceiver and the image
     * loading needs Picasso's provider declared in the app's manifest.
     */
    public void onApplicationCreate(Context context) throws InitializationException {
        this.context = context.getApplicationContext();
        PackageManager packageManager = this.context.getPackageManager();
        try {
            packageManager.getReceiverInfo(new ComponentName(this.context, SmartNotificationActionReceiver.class), 0);
            packageManager.getProviderInfo(new ComponentName(this.context, PicassoProvider.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new InitializationException("Not declared in the manifest: " + e.getMessage());
        }
    }

    /**
     * The app is in front: forget the notifications the user has dismissed meanwhile.
     */
    public void onMainActivityStart() {
        if (context != null) {
            SmartNotificationManager.getInstance(context).forgetDismissed(context);
        }
    }

    /**
     * Registers this device for pushes; the listener (may be null) hears when it is done.
     */
    public void subscribe(SubscriptionListener listener) {
        if (context == null) {
            PushLog.w(TAG, "subscribe before onApplicationCreate");
            return;
        }
        SettingsHelper.set(context, KEY_SUBSCRIBED, true);
        if (listener != null) {
            listener.onSubscribed();
        }
    }

    /**
     * Shows a payload of the push service, unless the device is not subscribed or the user has
     * switched pushes off.
     */
    public void onPushReceived(Context context, Map<String, String> payload) {
        if (!SettingsHelper.getBoolean(context, KEY_SUBSCRIBED, false) || !SettingsHelper.getBoolean(context, SETTINGS_KEY_PUSH, true)) {
            PushLog.d(TAG, "Push dropped, not subscribed or switched off");
            return;
        }
        NotificationType type = NotificationType.CUSTOM1;
        String typeName = payload.get(NotificationConstants.DATA_KEY_TYPE);
        if (StringUtils.isNotEmpty(typeName)) {
            try {
                type = NotificationType.valueOf(typeName.toUpperCase());
            } catch (IllegalArgumentException e) {
                PushLog.w(TAG, "Unknown notification type " + typeName + ", shown as " + type);
            }
        }
        int id = notificationIDs.incrementAndGet();
        SmartNotification notification = type == NotificationType.COLLAGE
                ? new CollageNotification(context, id, payload)
                : new CustomNotification(context, id, payload);
        SmartNotificationManager.getInstance(context).notify(context, notification);
    }
}
