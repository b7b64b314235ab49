package com.pelrivo.breakingpush.smartnotification;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.pelrivo.breakingpush.NotificationType;
import com.pelrivo.breakingpush.R;
import com.pelrivo.breakingpush.utils.PushLog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

/**
 * A notification built from a push payload. Subclasses fill the small and the big view; this base
 * reads the common payload values, makes the click intents and acts on the clicks
 * (performAction, called by SmartNotificationActionReceiver).
 */
public abstract class SmartNotification {

    private static final String TAG = "SmartNotification";

    final Context context;
    final int id; // the notification id

    final String title, message, time;
    final String iconURL;
    final String deepLink; // opened on a tap on the notification and by actions without a link of their own
    final String btn1Text, btn1Ref, btn2Text, btn2Ref;
    final String imageButtonResource, imageButtonData;
    final String customBigViewLayout;
    final String alertSound;
    final boolean showTime, showImageButton, toggleDetails;

    boolean showDetails = true; // false once the user hid the details

    RemoteViews mSmallView, mBigView;

    final int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

    private final Random random = new Random();
    private int runningTasks; // image loads still running for this notification

    public SmartNotification(Context context, int notificationID, Map<String, String> variables) {
        this.context = context;
        this.id = notificationID;
        this.title = variables.get(NotificationConstants.DATA_KEY_TITLE);
        this.message = variables.get(NotificationConstants.DATA_KEY_MESSAGE);
        this.time = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
        this.showTime = !"false".equalsIgnoreCase(variables.get(NotificationConstants.DATA_KEY_SHOW_TIME));
        this.iconURL = variables.get(NotificationConstants.DATA_KEY_ICON_URL);
        this.deepLink = variables.get(NotificationConstants.DATA_KEY_DEEP_LINK);
        this.btn1Text = variables.get(NotificationConstants.DATA_KEY_BUTTON1_TEXT);
        this.btn1Ref = variables.get(NotificationConstants.DATA_KEY_BUTTON1_REF);
        this.btn2Text = variables.get(NotificationConstants.DATA_KEY_BUTTON2_TEXT);
        this.btn2Ref = variables.get(NotificationConstants.DATA_KEY_BUTTON2_REF);
        this.imageButtonResource = variables.get(NotificationConstants.DATA_KEY_IMAGE_BUTTON);
        this.imageButtonData = variables.get(NotificationConstants.DATA_KEY_IMAGE_BUTTON_DATA);
        this.showImageButton = StringUtils.isNotEmpty(imageButtonResource) || StringUtils.isNotEmpty(imageButtonData);
        this.toggleDetails = "true".equalsIgnoreCase(variables.get(NotificationConstants.DATA_KEY_TOGGLE_DETAILS));
        this.customBigViewLayout = variables.get(NotificationConstants.DATA_KEY_BIG_VIEW_LAYOUT);
        this.alertSound = variables.get(NotificationConstants.DATA_KEY_ALERT_SOUND);
    }

    public abstract NotificationType getType();

    /**
     * Whether there is more to show than the small view.
     */
    abstract boolean hasDetails();

    RemoteViews getSmallView() {
        if (mSmallView == null) {
            mSmallView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_small);
            mSmallView.setTextViewText(R.id.notification_title, title);
            mSmallView.setTextViewText(R.id.notification_message, message);
        }
        return mSmallView;
    }

    /**
     * The expanded view, or null for none.
     */
    abstract RemoteViews getBigView();

    /**
     * Acts on a click on the notification; data is the link the clicked view carries, if any.
     */
    void performAction(NotificationEventInternal eventInternal, String data) {
        PushLog.d(TAG, "performAction " + eventInternal + " data:" + data);
        switch (eventInternal) {
            case HIDE_DETAILS:
                showDetails = false;
                mBigView = null;
                SmartNotificationManager.getInstance(context).notify(context, this);
                break;
            case BUTTON_CLICK:
            case IMAGE_BUTTON_CLICK:
                openLink(StringUtils.isNotEmpty(data) ? data : deepLink);
                break;
            default:
                // The notification itself, or a collage image without a deep link of its own
                openLink(deepLink);
        }
    }

    /**
     * A broadcast to SmartNotificationActionReceiver that opens the button's link.
     */
    PendingIntent getPendingIntentForButtonRef(String buttonRef) {
        return getActionPendingIntent(NotificationEventInternal.BUTTON_CLICK, buttonRef);
    }

    PendingIntent getActionPendingIntent(NotificationEventInternal eventInternal, String data) {
        Intent intent = new Intent(context, SmartNotificationActionReceiver.class);
        intent.setAction(eventInternal.name() + "." + id);
        intent.putExtra("action_data", data);
        intent.putExtra("id", id);
        return PendingIntent.getBroadcast(context, getRandomRequestCode(), intent, pendingIntentFlags);
    }

    int getRandomRequestCode() {
        return random.nextInt();
    }

    synchronized void increamentRunningTasks() {
        runningTasks++;
    }

    synchronized void decreamentRunningTasks() {
        runningTasks--;
    }

    synchronized boolean hasRunningTasks() {
        return runningTasks > 0;
    }

    /**
     * Opens the link, or the app when there is none or nothing can open it.
     */
    private void openLink(String link) {
        if (StringUtils.isNotEmpty(link)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                PushLog.e(TAG, "Malformed link " + link + " Error:" + e.getMessage());
            }
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    private Bitmap loadBitmap(String url) {
        try {
            return Picasso.get().load(url).get();
        } catch (IOException e) {
            PushLog.w(TAG, "Could not load " + url + " Error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Sets an image loaded from the network on a view of the big view, and posts the notification
     * again once no other load of it is running.
     */
    private void onImageLoaded(int viewID, Bitmap bitmap) {
        decreamentRunningTasks();
        if (mBigView == null) {
            return;
        }
        if (bitmap != null) {
            mBigView.setImageViewBitmap(viewID, bitmap);
        }
        if (!hasRunningTasks()) {
            SmartNotificationManager.getInstance(context).notify(context, this);
        }
    }

    /**
     * Loads the icon (iconURL) into the big view.
     */
    class putIconTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... voids) {
            return loadBitmap(iconURL);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onImageLoaded(R.id.notification_icon, bitmap);
        }
    }

    /**
     * Loads the image of the image button (imageButtonResource) into the big view.
     */
    class putImageButton extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... voids) {
            return loadBitmap(imageButtonResource);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onImageLoaded(R.id.image_button, bitmap);
        }
    }
}
