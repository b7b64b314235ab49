package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The stand-in map's record of one marker (see GoogleMap): what it looks like, its tag, and the
 * Marker handle given out for it.
 */
final class MapMarker implements Marker.Delegate {

	private final GoogleMap map;
	private final MarkerOptions options;
	private Object tag;
	final Marker handle;

	MapMarker(GoogleMap map, MarkerOptions options) {
		if (options.getPosition() == null) throw new IllegalArgumentException("no position");
		this.map = map;
		this.options = options;
		handle = new Marker(this);
	}

	@Override
	public LatLng getPosition() {
		return options.getPosition();
	}

	@Override
	public String getTitle() {
		return options.getTitle();
	}

	@Override
	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public Object getTag() {
		return tag;
	}

	@Override
	public void remove() {
		map.removeMarker(this);
	}

	/** The marker's image, or null when it has none that can be drawn (then the map draws a pin). */
	Bitmap getIcon(Context context) {
		return options.getIcon() == null ? null : options.getIcon().getBitmap(context);
	}

	float getAnchorU() {
		return options.getAnchorU();
	}

	float getAnchorV() {
		return options.getAnchorV();
	}
}
