package com.pelrivo.library.widget.parallaxlistview;

import android.view.View;

/**
 * ParallaxListView implements this and forwards each call to its registered listener, passing the
 * parallax view.
 */
public interface ParallaxScrollEvent {
	/**
	 * The OnScroll Interface
	 * @param l The horizontal scroll value in pixels
	 * @param t The vertical scroll value in pixels
	 * @param view The View with Parallax applied
	 */
	public void onScroll(double l, double t, View view);

}
