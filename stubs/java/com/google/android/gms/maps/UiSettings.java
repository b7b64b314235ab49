package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (Play services can't be had here): the map's controls.
 */
public final class UiSettings {

	private boolean mapToolbarEnabled = true;

	public void setMapToolbarEnabled(boolean enabled) {
		mapToolbarEnabled = enabled;
	}
}
