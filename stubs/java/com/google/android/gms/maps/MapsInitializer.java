package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the maps library's MapsInitializer (see GoogleMap): the stand-in map needs no
 * set-up, so it always succeeds.
 */
public final class MapsInitializer {

	private MapsInitializer() {
	}

	public static synchronized int initialize(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
