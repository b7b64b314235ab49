package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps library's LatLng (the map runs in Google Play services on a device, which
 * a plain host does not have): a point in degrees, latitude clamped to [-90, 90] and longitude
 * wrapped to [-180, 180), as the library keeps it.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		if (-180.0 <= longitude && longitude < 180.0) {
			this.longitude = longitude;
		} else {
			this.longitude = ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
		}
		this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LatLng)) return false;
		LatLng other = (LatLng) o;
		return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(other.latitude)
				&& Double.doubleToLongBits(longitude) == Double.doubleToLongBits(other.longitude);
	}

	@Override
	public int hashCode() {
		long lat = Double.doubleToLongBits(latitude);
		long lon = Double.doubleToLongBits(longitude);
		return 31 * ((int) (lat ^ (lat >>> 32))) + (int) (lon ^ (lon >>> 32));
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
