/*
 * A touch that stays within the touch slop becomes a tap, or a long press if held for the
 * long-press timeout, at its down point; unlike Google Maps, a drag never pans the camera and a
 * long press is reported only when the finger lifts.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The stand-in map's view (see GoogleMap): a plain background with the markers drawn at their
 * places; it turns taps and long presses into the map's clicks.
 */
final class MapCanvas extends FrameLayout {

	private final GoogleMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int pinSize;
	private float downX, downY;
	private long downTime;
	private boolean moved;

	MapCanvas(Context context) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
		pinSize = Math.round(24 * context.getResources().getDisplayMetrics().density);
		map = new GoogleMap(this);
	}

	GoogleMap getMap() {
		return map;
	}

	/** Where a marker's image lies on the view. */
	private Rect bounds(MapMarker marker) {
		Point p = map.getProjection().toScreenLocation(marker.getPosition());
		Bitmap icon = marker.getIcon(getContext());
		int w = icon != null ? icon.getWidth() : pinSize;
		int h = icon != null ? icon.getHeight() : pinSize;
		int left = Math.round(p.x - marker.getAnchorU() * w);
		int top = Math.round(p.y - marker.getAnchorV() * h);
		return new Rect(left, top, left + w, top + h);
	}

	MapMarker markerAt(int x, int y) {
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			if (bounds(map.markers.get(i)).contains(x, y)) return map.markers.get(i);
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (MapMarker marker : map.markers) {
			Rect r = bounds(marker);
			Bitmap icon = marker.getIcon(getContext());
			if (icon != null) {
				canvas.drawBitmap(icon, null, r, paint);
			} else { // a marker without icon: the default pin
				paint.setColor(Color.rgb(0xC6, 0x28, 0x28));
				canvas.drawOval(r.left, r.top, r.right, r.bottom, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				downTime = event.getEventTime();
				moved = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				moved |= Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop;
				return true;
			case MotionEvent.ACTION_UP:
				if (!moved) {
					if (event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
						map.longPress(Math.round(downX), Math.round(downY));
					} else {
						map.tap(Math.round(downX), Math.round(downY));
					}
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
