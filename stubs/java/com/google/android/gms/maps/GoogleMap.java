package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps library's GoogleMap (the real map is drawn by Google Play services on a
 * device, which a plain host does not have): it keeps the camera and the markers, draws the markers
 * on a plain view (MapCanvas), and calls the listeners: camera idle after each camera move, and for
 * a tap on the view the marker click listener (tap on a marker) or the map click listener, for a
 * long press the long-click listener. Listeners are called on the main thread.
 */
public final class GoogleMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnCameraIdleListener {
		void onCameraIdle();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private static final float MIN_ZOOM = 2f;
	private static final float MAX_ZOOM = 21f;

	private final MapCanvas canvas;
	private final UiSettings uiSettings = new UiSettings();
	final List<MapMarker> markers = new ArrayList<>();
	private LatLng target = new LatLng(0, 0);
	private float zoom = MIN_ZOOM;

	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnCameraIdleListener cameraIdleListener;
	private OnMarkerClickListener markerClickListener;

	GoogleMap(MapCanvas canvas) {
		this.canvas = canvas;
	}

	public Marker addMarker(MarkerOptions options) {
		MapMarker marker = new MapMarker(this, options);
		// As on a device, an icon whose resource decodes to no bitmap (a shape or vector) fails here.
		if (options.getIcon() != null && marker.getIcon(canvas.getContext()) == null) {
			throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap.");
		}
		markers.add(marker);
		canvas.invalidate();
		return marker.handle;
	}

	void removeMarker(MapMarker marker) {
		markers.remove(marker);
		canvas.invalidate();
	}

	public void clear() {
		markers.clear();
		canvas.invalidate();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(target, zoom, canvas.getResources().getDisplayMetrics().density, canvas.getWidth(), canvas.getHeight());
	}

	public void moveCamera(CameraUpdate update) {
		update.move.applyTo(this);
		canvas.post(this::cameraIdle);
	}

	/** The stand-in does not animate: the camera is at its end at once, idle follows on the main thread. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnCameraIdleListener(OnCameraIdleListener listener) {
		cameraIdleListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	void setCamera(LatLng target, float zoom) {
		this.target = target;
		this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		canvas.invalidate();
	}

	void fitBounds(LatLngBounds bounds, int padding) {
		int width = canvas.getWidth() - 2 * padding;
		int height = canvas.getHeight() - 2 * padding;
		if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
			throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.");
		}
		double east = Projection.x(bounds.northeast.longitude);
		double west = Projection.x(bounds.southwest.longitude);
		if (east < west) east += 1;
		double spanX = east - west;
		double spanY = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
		double world = Math.min(width / Math.max(spanX, 1e-9), height / Math.max(spanY, 1e-9));
		float fit = (float) (Math.log(Math.max(world, 1) / Projection.worldSize(0, canvas.getResources().getDisplayMetrics().density)) / Math.log(2));
		LatLng center = new LatLng(Projection.latitude((Projection.y(bounds.southwest.latitude) + Projection.y(bounds.northeast.latitude)) / 2),
				Projection.longitude((west + east) / 2));
		setCamera(center, fit);
	}

	private void cameraIdle() {
		if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
	}

	/** A tap at a pixel of the view: the topmost marker under it, else the map. */
	void tap(int x, int y) {
		MapMarker hit = canvas.markerAt(x, y);
		if (hit != null) {
			if (markerClickListener == null || !markerClickListener.onMarkerClick(hit.handle)) {
				// default: the camera centres on the marker
				animateCamera(CameraUpdateFactory.newLatLngZoom(hit.getPosition(), zoom));
			}
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}

	void longPress(int x, int y) {
		if (mapLongClickListener != null) {
			mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}
}
