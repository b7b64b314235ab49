package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps library's Marker (see LatLng): a marker on one map, a handle on the map's
 * own record of it (as in the library, the handle holds nothing but that).
 */
public final class Marker {

	/** The map's record of a marker: the stand-in GoogleMap keeps it. */
	public interface Delegate {
		LatLng getPosition();

		String getTitle();

		void setTag(Object tag);

		Object getTag();

		void remove();
	}

	private final Delegate delegate;

	public Marker(Delegate delegate) {
		this.delegate = delegate;
	}

	public LatLng getPosition() {
		return delegate.getPosition();
	}

	public String getTitle() {
		return delegate.getTitle();
	}

	public void setTag(Object tag) {
		delegate.setTag(tag);
	}

	public Object getTag() {
		return delegate.getTag();
	}

	public void remove() {
		delegate.remove();
	}
}
