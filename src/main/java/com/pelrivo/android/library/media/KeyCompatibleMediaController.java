/*
 * Media controller that maps fast-forward, rewind and the left and right d-pad keys to fixed seeks
 * on the attached player. It passes all other keys to the standard controller.
 */
package com.pelrivo.android.library.media;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;

public class KeyCompatibleMediaController extends MediaController {

	/**
	 * Set through setMediaPlayer. dispatchKeyEvent reads it for every key, so a player must be
	 * attached before keys arrive.
	 */
	private MediaPlayerControl playerControl;
	private Context context;

	public KeyCompatibleMediaController(Context context) {
		super(context);
		this.context = context;
	}
	
	public KeyCompatibleMediaController(Context context,int themeResourceId) {
		super(new ContextThemeWrapper(context, themeResourceId));
		this.context = context;
	}

	@Override
	public void setMediaPlayer(MediaPlayerControl playerControl) {
		super.setMediaPlayer(playerControl);
		this.playerControl = playerControl;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		KeyEvent dispatchEvent = event;

		int keyCode = event.getKeyCode();

		// The key is consumed on both down and up but seeks only on down. At 60000 ms a press
		// seeks to 75000 ms, and show() keeps the controls visible.
		if (playerControl.canSeekForward() && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				playerControl.seekTo(playerControl.getCurrentPosition() + 15000); // milliseconds
				show();
			}

			return true;
		}
		else if (playerControl.canSeekBackward() && (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				playerControl.seekTo(playerControl.getCurrentPosition() - 5000); // milliseconds
				show();
			}

			return true;
		}

		return super.dispatchKeyEvent(dispatchEvent);
	}
	
	@Override
	public void setAnchorView(View view) {
		
		super.setAnchorView(view);
	}
}
