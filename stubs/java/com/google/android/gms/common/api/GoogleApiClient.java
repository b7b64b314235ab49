/*
 * State goes from disconnected to connecting, then to connected when the task posted to the main
 * looper runs, unless disconnect() came first; connection-failed listeners are dropped at build()
 * and never called, whereas Play services calls them when connecting fails.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleApiClient (the services run on a device, which a plain
 * host does not have): the APIs it is built with are served on the device itself (see
 * LocationServices), so connect() always succeeds; onConnected follows on the main thread.
 */
public final class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final Context context;
		private final List<Api> apis = new ArrayList<>();
		private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
			callbacks.add(listener);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			if (apis.isEmpty()) throw new IllegalArgumentException("must call addApi() to add at least one API");
			return new GoogleApiClient(this);
		}
	}

	private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;

	private final Context context;
	private final List<ConnectionCallbacks> callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int state = DISCONNECTED;

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		callbacks = new ArrayList<>(builder.callbacks);
	}

	public Context getContext() {
		return context;
	}

	public void connect() {
		if (state != DISCONNECTED) return;
		state = CONNECTING;
		handler.post(() -> {
			if (state != CONNECTING) return;
			state = CONNECTED;
			for (ConnectionCallbacks callback : callbacks) {
				callback.onConnected(null);
			}
		});
	}

	public void disconnect() {
		state = DISCONNECTED;
	}

	public boolean isConnected() {
		return state == CONNECTED;
	}

	public boolean isConnecting() {
		return state == CONNECTING;
	}
}
