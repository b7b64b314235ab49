package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the maps library's Projection (see GoogleMap): screen pixels and map points of the
 * camera at the time it was taken, in the Web Mercator projection of 256 dp wide tiles.
 */
public final class Projection {

	private final LatLng target;
	private final double worldSize;
	private final int width;
	private final int height;

	Projection(LatLng target, float zoom, float density, int width, int height) {
		this.target = target;
		this.worldSize = worldSize(zoom, density);
		this.width = width;
		this.height = height;
	}

	static double worldSize(float zoom, float density) {
		return 256.0 * density * Math.pow(2.0, zoom);
	}

	/** x of a longitude on a world 1 wide. */
	static double x(double longitude) {
		return (longitude + 180.0) / 360.0;
	}

	/** y of a latitude on a world 1 high (0 north, 1 south). */
	static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static double longitude(double x) {
		return x * 360.0 - 180.0;
	}

	static double latitude(double y) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
	}

	public Point toScreenLocation(LatLng location) {
		double dx = (x(location.longitude) - x(target.longitude)) * worldSize;
		double dy = (y(location.latitude) - y(target.latitude)) * worldSize;
		return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
	}

	public LatLng fromScreenLocation(Point point) {
		double x = x(target.longitude) + (point.x - width / 2.0) / worldSize;
		double y = y(target.latitude) + (point.y - height / 2.0) / worldSize;
		return new LatLng(latitude(Math.max(0, Math.min(1, y))), longitude(x));
	}

	public VisibleRegion getVisibleRegion() {
		LatLng nearLeft = fromScreenLocation(new Point(0, height));
		LatLng nearRight = fromScreenLocation(new Point(width, height));
		LatLng farLeft = fromScreenLocation(new Point(0, 0));
		LatLng farRight = fromScreenLocation(new Point(width, 0));
		return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
				new LatLngBounds(new LatLng(nearLeft.latitude, farLeft.longitude), new LatLng(farRight.latitude, nearRight.longitude)));
	}
}
