package com.google.android.gms.maps;

/**
 * Stand-in for the maps library's UiSettings (see GoogleMap): which controls and gestures the map
 * offers. The stand-in map draws no controls; gestures turned off leave the camera where it is.
 */
public final class UiSettings {

	boolean mapToolbarEnabled = true;
	boolean myLocationButtonEnabled = true;
	boolean compassEnabled = true;
	boolean zoomControlsEnabled = false;
	boolean rotateGesturesEnabled = true;
	boolean scrollGesturesEnabled = true;
	boolean zoomGesturesEnabled = true;
	boolean tiltGesturesEnabled = true;

	public void setMapToolbarEnabled(boolean enabled) {
		mapToolbarEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
		scrollGesturesEnabled = enabled;
		zoomGesturesEnabled = enabled;
		tiltGesturesEnabled = enabled;
	}
}
