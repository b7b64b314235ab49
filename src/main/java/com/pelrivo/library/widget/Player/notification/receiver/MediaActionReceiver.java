/*
 * Receives media-control broadcasts and acts on the stop action by ending the shared Player
 * stream. Any other action string falls through the switch with no effect.
 */
package com.pelrivo.library.widget.Player.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrivo.library.widget.Player.Player;

public class MediaActionReceiver extends BroadcastReceiver {

	public static final String ACTION_STOP = "mediaplayer.stop_cast";
	public static final String ACTION_PLAY = "mediaplayer.play";
	public static final String ACTION_PAUSE = "mediaplayer.pause";
	public static final String ACTION_REWIND = "mediaplayer.rewind";
	public static final String ACTION_FORWARD = "mediaplayer.forward";
	public static final String ACTION_SKIP_FORWARD = "mediaplayer.skip.forward";
	public static final String ACTION_SKIP_BACK = "mediaplayer.skip.back";

	@Override
	public void onReceive(Context context, Intent intent) {

		switch (intent.getAction()) {

			case ACTION_STOP:
				// The stream is stopped only while the singleton reports that it is playing, so a
				// stop broadcast to an idle player does nothing.
				if (Player.getInstance().isPlaying()) {
					Player.getInstance().stopStream();
				}
				break;
		}
	}
}
