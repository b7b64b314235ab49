package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

/**
 * Stand-in for the maps library's BitmapDescriptor (see LatLng): a marker image, a bitmap or a
 * drawable resource that is loaded when the map first draws it.
 */
public final class BitmapDescriptor {

	private Bitmap bitmap;
	private final int resourceId;

	BitmapDescriptor(Bitmap bitmap, int resourceId) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
	}

	/** The image (for the stand-in map to draw), or null when the resource is not a bitmap (addMarker then fails). */
	public Bitmap getBitmap(Context context) {
		if (bitmap == null && resourceId != 0) {
			TypedValue file = new TypedValue();
			context.getResources().getValue(resourceId, file, true);
			// An XML drawable (shape, vector) is no image file, so a device decodes no bitmap from it
			// (the host's legacy graphics would make up one).
			if (file.string == null || file.string.toString().endsWith(".xml")) return null;
			bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
		}
		return bitmap;
	}
}
