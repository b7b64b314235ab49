/*
 * MediaNotification is a lazily created shared object that builds and posts the ongoing
 * media-style notification for audio playback, with one Stop action that is broadcast to
 * MediaActionReceiver. Player gives it a context through with() and sets the title and text before
 * show(). Getters fall back to string and drawable resources when nothing is set. show() posts
 * under a fixed id and starts PlayerWatcherService. hide() cancels only while isShown is true, and
 * the setters for icons repost the notification while it is shown. with() must be called before
 * show() or any getter that needs the context.
 */
package com.pelrivo.library.widget.Player.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.session.MediaSession;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.widget.Player.Player;
import com.pelrivo.library.widget.Player.PlayerWatcherService;
import com.pelrivo.library.widget.Player.notification.receiver.MediaActionReceiver;

import java.util.ArrayList;

public class MediaNotification {

	private static MediaNotification instance;
	private Context context;
	/**
	 * The fixed id is 1 and static; PlayerWatcherService reads it through getNotficationID to
	 * cancel the same notification.
	 */
	private static int notificationId = 1;
	/**
	 * Assigned only in show(), so hide() does nothing before the first successful show().
	 */
	private static NotificationManager notificationManager;
	private boolean isShown;
	Notification notification;
	/**
	 * Created once and reused, so every repost carries the same session token.
	 */
	private MediaSession mediaSession;

	String largeIconURL, contentTitle, contentText;
	Bitmap largeIcon;

	int smallIcon = 0;

	public static MediaNotification getInstance() {
		if (instance == null) {
			instance = new MediaNotification();
		}
		return instance;
	}

	public MediaNotification with(Context context) {
		this.context = context;
		return this;
	}

	public void show() {
		try {
			Intent previousIntent = new Intent(context, MediaActionReceiver.class);
			ArrayList<Notification.Action.Builder> actions = new ArrayList<Notification.Action.Builder>();
			if (Player.getInstance().isPlaying()) {
				actions = getStopActions();
			} else {
				actions = getStopActions();
			}
			Notification.Builder builder = new Notification.Builder(context);
			if (Build.VERSION.SDK_INT >= 26) builder.setChannelId(Application.UPLOAD_NOTIF_CHANNEL_ID);

			// FLAG_IMMUTABLE is added only from API 23 on.
			int flag = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

			PendingIntent cIntent = PendingIntent
					.getActivity(
							context, 0,
							context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
						flag);

			builder.setContentIntent(cIntent);

			builder.setVisibility(Notification.VISIBILITY_PUBLIC).setSmallIcon(getSmallIcon());

			for (int i = 0; i < actions.size(); i++) {
				builder.addAction(actions.get(i).build());
			}

			Notification.MediaStyle mediaStyle = new Notification.MediaStyle();

			// With a single Stop action, 1 / 2 = 0, so index 0 appears in the compact view.
			mediaStyle.setShowActionsInCompactView(actions.size() / 2);

			if (mediaSession == null) {
				mediaSession = new MediaSession(context, "mediaSession");
			}
			mediaStyle.setMediaSession(mediaSession.getSessionToken());

			builder.setStyle(mediaStyle);

			builder.setContentTitle(getContentTitle());
			builder.setContentText(getContentText());
			builder.setLargeIcon(getLargeIcon());
			// Ongoing notifications cannot be swiped away, so they are removed only by hide() or
			// PlayerWatcherService.
			builder.setOngoing(true);
			builder.setAutoCancel(false);
			builder.setShowWhen(false);
			notification = builder.build();
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(notificationId, notification);
			isShown = true;
			// The watcher removes this ongoing notification when the user removes the app's task.
			context.startService(new Intent(context, PlayerWatcherService.class));
		} catch (Exception e) {
			// A failure is only printed, and isShown keeps its earlier value.
			e.printStackTrace();
		}
	}

	private ArrayList<Notification.Action.Builder> getStopActions() {
		ArrayList<Notification.Action.Builder> actions = new ArrayList<Notification.Action.Builder>();

		actions.add(getStopAction());

		return actions;
	}

	private Notification.Action.Builder getStopAction() {
		// The action string must match what MediaActionReceiver handles.
		return getAction("mediaplayer.stop_cast", R.drawable.notification_stop, "Stop");
	}

	private Notification.Action.Builder getAction(String action, int iconRes, CharSequence title) {
		Intent clickIntent = new Intent(context,
				MediaActionReceiver.class);
		clickIntent.setAction(action);

		int flag = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
		// With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse and update one
		// PendingIntent for this action.
		PendingIntent mediaPIntent = PendingIntent.getBroadcast(context, 0, clickIntent, flag);

		return new Notification.Action.Builder(iconRes, title, mediaPIntent);
	}

	public void update() {
		try {
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hide() {
		try {
			if (this.isShown && notificationManager != null) {
				// From API 23 it cancels only if the id is still active; if the user or the
				// watcher has already removed it, isShown stays true.
				if (Build.VERSION.SDK_INT >= 23) {
					StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
					for (int i = 0; i < notifications.length; i++) {
						if (notifications[i].getId() == notificationId) {
							notificationManager.cancel(notificationId);
							isShown = false;
						}
					}
				} else {
					try {
						notificationManager.cancel(notificationId);
						isShown = false;
					} catch (Exception ex) {
						Log.w(getClass().getSimpleName(), ex);
					}
				}
			}
		} catch (Exception ex) {
			Log.w(getClass().getSimpleName(), ex);
		}
	}

	public int getNotficationID() {
		return notificationId;
	}

	public String getContentTitle() {
		if (this.contentTitle == null || this.contentTitle.isEmpty()) {
			// The fallback is cached, so it stays until setContentTitle replaces it;
			// getContentText works the same way.
			this.contentTitle = this.context.getString(R.string.player_notification_title);
		}
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContentText() {
		if (this.contentText == null || this.contentText.isEmpty()) {
			this.contentText = context.getString(R.string.app_name);
		}
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public int getSmallIcon() {
		// 0 serves as "not set" and is replaced by the default drawable.
		if (this.smallIcon == 0) {
			this.smallIcon = R.drawable.ic_notification;
		}
		return smallIcon;
	}

	public void setSmallIcon(int smallIcon) {
		this.smallIcon = smallIcon;
		// Reposts at once so the visible notification shows the new icon.
		if (this.isShown) {
			this.update();
		}
	}

	public Bitmap getLargeIcon() {
		if (this.largeIcon == null) {
			// Decoded once and then reused until setLargeIcon replaces it.
			this.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification);
		}
		return largeIcon;
	}

	public void setLargeIcon(Bitmap largeIcon) {
		this.largeIcon = largeIcon;
		if (this.isShown) {
			this.update();
		}
	}
}
