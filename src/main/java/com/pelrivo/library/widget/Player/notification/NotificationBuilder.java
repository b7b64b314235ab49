package com.pelrivo.library.widget.Player.notification;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A builder with a private constructor that holds one static shared instance. with() replaces that
 * instance with a fresh one bound to the given context. customID writes to the shared instance
 * instead of this one. The protected setters return this without storing their arguments, and
 * nothing here posts a notification.
 */
public class NotificationBuilder {

	private static NotificationBuilder builder = new NotificationBuilder();
	private Context context;
	private int notificationId = 1;
	private String largeIconURL, title, text;
	private Bitmap largeIcon;
	private int smallIcon;

	private NotificationBuilder() {
	}

	public static NotificationBuilder with(Context context) {
		// Each call discards the previous builder and its settings.
		builder = new NotificationBuilder();
		builder.context = context;
		return builder;
	}

	private NotificationBuilder customID(int notificationId) {
		builder.notificationId = notificationId;
		return builder;
	}

	protected NotificationBuilder largeIcon(Context context) {
		return this;

	}

	protected NotificationBuilder largeIconURL(Context context) {
		return this;

	}

	protected NotificationBuilder smallIcon(int icon) {
		return this;
	}

	protected NotificationBuilder text(String text) {
		return this;
	}

	protected NotificationBuilder title(String title) {
		return this;
	}
}
