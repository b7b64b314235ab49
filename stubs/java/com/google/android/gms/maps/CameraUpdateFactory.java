package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the maps library's CameraUpdateFactory (see GoogleMap).
 */
public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
		return new CameraUpdate(map -> map.setCamera(latLng, zoom));
	}

	/** Fits the bounds into the map less padding pixels on each side; the map must have its size. */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
		return new CameraUpdate(map -> map.fitBounds(bounds, padding));
	}
}
