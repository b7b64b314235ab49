package com.pelrivo.library.reporter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the reporter tests do on the screens: wait for server answers, and tap the map as a finger
 * does (the stand-in map turns the touch into a click at that point).
 */
final class ReporterScreens {

	private ReporterScreens() {
	}

	/** Lets the main thread run (and the stand-in server answer) until the condition holds. */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("waited in vain for " + what);
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Lets a second pass, in the main thread's time and in real time: what the screen asked of the
	 * server meanwhile has come back (as a user waits before the next tap).
	 */
	static void settle() {
		for (int i = 0; i < 10; i++) {
			try {
				Thread.sleep(60);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The map of a map fragment, as the fragment hands it to its users. */
	static GoogleMap map(Fragment mapFragment) {
		GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) mapFragment).getMapAsync(m -> map[0] = m);
		waitFor("the map", () -> map[0] != null);
		return map[0];
	}

	/** A tap (or a long press) on the map at a point, dy pixels below it. */
	static void tap(Fragment mapFragment, LatLng at, int dy, boolean longPress) {
		Point p = map(mapFragment).getProjection().toScreenLocation(at);
		View view = mapFragment.getView();
		int[] offset = new int[2];
		long down = SystemClock.uptimeMillis();
		long up = down + (longPress ? 1000 : 50);
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p.x, p.y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, p.x, p.y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
