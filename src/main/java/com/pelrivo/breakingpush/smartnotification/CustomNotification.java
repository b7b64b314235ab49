/*
 * Builds a notification whose collapsed and expanded RemoteViews are created and filled in the
 * constructor, and may be updated later when a network image arrives. The constructor picks the
 * expanded layout by whether an image URL is present. It fills the title, message and up to two
 * buttons, then posts an image download to the main thread. When the download succeeds, the bitmap
 * goes into both views and the manager is asked to notify again so the shown notification is
 * redrawn. getSmallView and getBigView return the cached views, refilling them only when they are
 * null.
 */
package com.pelrivo.breakingpush.smartnotification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.pelrivo.breakingpush.NotificationType;
import com.pelrivo.breakingpush.R;
import com.pelrivo.breakingpush.utils.PushLog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CustomNotification extends SmartNotification {
    private static final String TAG = "CustomNotification";

    /**
     * Read once from the variables. Its presence decides the expanded layout and whether a
     * download starts, and it counts toward hasDetails.
     */
    private final String imageURL; // Optional image to show in the notification.

    private final RemoteViews collapsedView;
    private final RemoteViews expandedView;

    public CustomNotification(Context context, int notificationID, Map<String, String> variables) {
        super(context, notificationID, variables);

        this.imageURL = variables.get(NotificationConstants.DATA_KEY_IMAGE_URL);

        this.collapsedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_small);

        if (StringUtils.isNotEmpty(imageURL)) {
            this.expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_big);
        } else {
            this.expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_big_without_image);
        }

        // These must run after both RemoteViews fields are assigned, because they copy them into
        // mSmallView and mBigView, which the getters return.
        setCollapsedViewData();
        setExpandedViewData();

        if (StringUtils.isNotEmpty(imageURL)) {
            fetchCustomNotificationImage(context);
        }
    }

    private void setCollapsedViewData() {
        PushLog.d(TAG, "setCollapsedViewData");
        mSmallView = collapsedView;
        mSmallView.setTextViewText(R.id.notification_title, this.title);

        // The title is set without a check, while an empty message leaves the layout's own text in
        // place.
        if (StringUtils.isNotEmpty(message)) {
            mSmallView.setTextViewText(R.id.notification_message, this.message);
        }
    }

    private void setExpandedViewData() {
        PushLog.d(TAG, "setExpandedViewData");
        mBigView = expandedView;

        mBigView.setTextViewText(R.id.notification_title, this.title);

        if (StringUtils.isNotEmpty(message)) {
            mBigView.setTextViewText(R.id.notification_message, this.message);
        }

        // A button shows only if both its text and its reference are non-empty. For example, text
        // "Read" with an empty reference hides button one.
        if (StringUtils.isNotEmpty(btn1Text) && StringUtils.isNotEmpty(btn1Ref)) {
            mBigView.setTextViewText(R.id.notification_button_one, btn1Text);
            PendingIntent pendingIntent = getPendingIntentForButtonRef(btn1Ref);
            mBigView.setOnClickPendingIntent(R.id.notification_button_one, pendingIntent);
        } else {
            mBigView.setViewVisibility(R.id.notification_button_one, View.GONE);
        }

        if (StringUtils.isNotEmpty(btn2Text) && StringUtils.isNotEmpty(btn2Ref)) {
            mBigView.setTextViewText(R.id.notification_button_two, btn2Text);
            PendingIntent pendingIntent = getPendingIntentForButtonRef(btn2Ref);
            mBigView.setOnClickPendingIntent(R.id.notification_button_two, pendingIntent);
        } else {
            mBigView.setViewVisibility(R.id.notification_button_two, View.GONE);
        }
    }

    private void fetchCustomNotificationImage(Context context) {
        if (StringUtils.isEmpty(imageURL)) return;

        PushLog.v(TAG, "fetchCustomNotificationImage");
        // The AsyncTask is started from a task posted to the main looper, so execute runs on the
        // main thread even when the constructor is called from a worker thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            PushLog.d(TAG, "fetchCustomNotificationImage :: execute AsyncTask");
            new NotificationImageTask().execute();
        });
    }

    @Override
    boolean hasDetails() {
        // True when any of the image URL or either button text is non-empty. Button references are
        // not checked here, unlike when the buttons are built.
        return StringUtils.isNotEmpty(imageURL) || StringUtils.isNotEmpty(btn1Text) || StringUtils.isNotEmpty(btn2Text);
    }

    @Override
    RemoteViews getSmallView() {
        PushLog.d(TAG, "getSmallView");
        if (mSmallView == null) {
            setCollapsedViewData();
        }

        return mSmallView;
    }

    @Override
    RemoteViews getBigView() {
        PushLog.d(TAG, "getBigView");
        if (mBigView == null) {
            setExpandedViewData();
        }
        return mBigView;
    }

    @Override
    public NotificationType getType() {
        return NotificationType.CUSTOM1;
    }

    /**
     * Downloads imageURL with Picasso's blocking get on the background thread. An IOException
     * yields null.
     */
    private class NotificationImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... voids) {
            PushLog.d(TAG, "NotificationImageTask :: doInBackground");
            try {
                Picasso picasso = Picasso.get();
                return picasso.load(imageURL).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap downloadedBitmap) {
            PushLog.d(TAG, "NotificationImageTask :: onPostExecute - " + downloadedBitmap);
            // A failed download leaves both views unchanged and skips the re-notify.
            if (downloadedBitmap == null) {
                return;
            }

            if (mBigView != null) {
                mBigView.setImageViewBitmap(R.id.notification_image, downloadedBitmap);
                mBigView.setViewVisibility(R.id.notification_image, View.VISIBLE);
            }

            if (mSmallView != null) {
                mSmallView.setImageViewBitmap(R.id.notification_image, downloadedBitmap);
                mSmallView.setViewVisibility(R.id.notification_image, View.VISIBLE);
            }

            // Notifying again passes the changed views to the system so the displayed notification
            // shows the image.
            SmartNotificationManager.getInstance(context).notify(context, CustomNotification.this);
        }
    }
}
