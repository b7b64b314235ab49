package com.pelrivo.android.library.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pelrivo.android.library.util.ConnectionStateHelper;
import com.pelrivo.android.library.util.Log;

/**
 * Receives connectivity changes ({@link android.net.ConnectivityManager#CONNECTIVITY_ACTION}) and forwards
 * the current connection state to the configured ConnectionStateHelper.
 */
@Deprecated
public class ConnectionStateListener extends BroadcastReceiver {

	private static final String TAG = ConnectionStateListener.class.getSimpleName();

	@Override
	public void onReceive(final Context context, final Intent intent) {

		final String action = intent.getAction();
		// Any other action is ignored.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			// The state is determined before the helper check, so it can be logged even when
			// nothing receives it.
			int state = ConnectionStateHelper.determineConnectionState(context);

			ConnectionStateHelper connectionStateHelper = getConnectionStateHelper();

			if (connectionStateHelper == null) {
				Log.w(TAG, "got connection change, but no configured ConnectionStateHelper found to forward currentConnectionState: " + state);
			} else {
				connectionStateHelper.setCurrentConnectionState(state);
			}
		}
	}

	/**
	 * Returns the helper the connection state is forwarded to; null by default.
	 */
	protected ConnectionStateHelper getConnectionStateHelper() {
		// Subclasses must override this; otherwise every connectivity change is only logged.
		return null;
	}
}
