package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps library's SupportMapFragment (see GoogleMap): its view is the stand-in map;
 * getMapAsync hands the map over on the main thread once the view exists.
 */
public class SupportMapFragment extends Fragment {

	private MapCanvas canvas;
	private final List<OnMapReadyCallback> pending = new ArrayList<>();

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		canvas = new MapCanvas(inflater.getContext());
		canvas.post(this::deliver);
		return canvas;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		canvas = null;
	}

	public void getMapAsync(OnMapReadyCallback callback) {
		pending.add(callback);
		if (canvas != null) canvas.post(this::deliver);
	}

	private void deliver() {
		if (canvas == null) return;
		List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
		pending.clear();
		for (OnMapReadyCallback callback : callbacks) {
			callback.onMapReady(canvas.getMap());
		}
	}
}
