package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap (Play services can't be had here; a plain map with no
 * tiles): it keeps its markers and its camera position, and passes taps given to click() or
 * longClick() to the listeners set.
 */
public final class GoogleMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	private final List<Marker> markers = new ArrayList<>();
	private final UiSettings uiSettings = new UiSettings();
	private OnMapClickListener clickListener;
	private OnMapLongClickListener longClickListener;
	private LatLng cameraTarget;
	private float cameraZoom;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	/** Takes a marker off the map (Marker.remove). */
	public void removeMarker(Marker marker) {
		markers.remove(marker);
	}

	/** The markers on the map, in the order added. */
	public List<Marker> getMarkers() {
		return new ArrayList<>(markers);
	}

	public void clear() {
		markers.clear();
	}

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}



	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	/** A tap on the map at the given point. */
	public void click(LatLng point) {
		if (clickListener != null) clickListener.onMapClick(point);
	}

	/** A long press on the map at the given point. */
	public void longClick(LatLng point) {
		if (longClickListener != null) longClickListener.onMapLongClick(point);
	}
}
