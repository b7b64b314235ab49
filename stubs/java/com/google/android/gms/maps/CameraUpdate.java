package com.google.android.gms.maps;

/**
 * Stand-in for the maps library's CameraUpdate (see GoogleMap): a camera move, applied to a map.
 */
public final class CameraUpdate {

	interface Move {
		void applyTo(GoogleMap map);
	}

	final Move move;

	CameraUpdate(Move move) {
		this.move = move;
	}
}
