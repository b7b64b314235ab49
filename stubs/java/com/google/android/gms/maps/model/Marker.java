package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for Google Maps' Marker (Play services can't be had here): a marker on a GoogleMap
 * stand-in, with the position and title it was added with.
 */
public final class Marker {

	private final GoogleMap map;
	private final LatLng position;
	private final String title;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.getPosition();
		this.title = options.getTitle();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void remove() {
		map.removeMarker(this);
	}
}
