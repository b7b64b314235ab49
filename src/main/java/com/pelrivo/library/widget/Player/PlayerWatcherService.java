/*
 * Started service that lives on as sticky while media plays, so that when the user removes the
 * app's task it cancels the ongoing media notification and stops itself.
 */
package com.pelrivo.library.widget.Player;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelrivo.library.widget.Player.notification.MediaNotification;

public class PlayerWatcherService extends Service {

	public static boolean isTaskRemoved = false;

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		isTaskRemoved = false;
		// START_STICKY asks the system to recreate the service after it has been killed.
		return START_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {

		NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
		// Uses MediaNotification's id, the one show() posts under.
		nMgr.cancel(MediaNotification.getInstance().getNotficationID());

		try {
			stopService(new Intent(this, getClass()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public final IBinder onBind(Intent intent) {
		// A null binder means this service can only be started, not bound.
		return null;
	}
}
