package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the maps library's Marker (see LatLng): a marker on one map; remove() takes it off.
 */
public final class Marker {

	/** The map's side of its markers: the stand-in GoogleMap implements it. */
	public interface Owner {
		void removeMarker(Marker marker);
	}

	private final Owner owner;
	private final MarkerOptions options;
	private Object tag;

	public Marker(Owner owner, MarkerOptions options) {
		if (options.position == null) throw new IllegalArgumentException("no position");
		this.owner = owner;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public void remove() {
		owner.removeMarker(this);
	}

	/** The marker's image, or null when it has none that can be drawn (then the map uses a pin). */
	public Bitmap getIcon(Context context) {
		return options.icon == null ? null : options.icon.getBitmap(context);
	}

	public float getAnchorU() {
		return options.anchorU;
	}

	public float getAnchorV() {
		return options.anchorV;
	}
}
