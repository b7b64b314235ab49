package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptor (Play services can't be had here): the image of a
 * marker, by resource id.
 */
public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

}
