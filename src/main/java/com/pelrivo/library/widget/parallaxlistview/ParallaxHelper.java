package com.pelrivo.library.widget.parallaxlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the registered parallax view's content slower than the list scrolls and reports each
 * scroll to the ParallaxScrollEvent.
 */
public class ParallaxHelper {

	private Parameters parameters;
	private ParallaxScrollEvent parallaxScrollEvent;
	private View parallaxView;

	public ParallaxHelper(Context context, AttributeSet attrs) {
		parameters = new Parameters();
	}

	public void setParallaxScrollEvent(ParallaxScrollEvent parallaxScrollEvent) {
		this.parallaxScrollEvent = parallaxScrollEvent;
	}

	/**
	 * The view whose first child (or itself, if it has none) is moved.
	 */
	public void registerParallax(View parallaxView) {
		this.parallaxView = parallaxView;
	}

	/**
	 * scrolled: how far the parallax view has left the top of the list, in pixels.
	 */
	public void onScrollChanged(int scrolled) {
		if (parallaxView == null) {
			return;
		}
		int distance = Math.max(0, scrolled);
		View content = parallaxView;
		if (parallaxView instanceof ViewGroup && ((ViewGroup) parallaxView).getChildCount() > 0) {
			content = ((ViewGroup) parallaxView).getChildAt(0);
		}
		content.setTranslationY(distance / parameters.getFactor());
		if (parallaxScrollEvent != null) {
			parallaxScrollEvent.onScroll(0, distance, parallaxView);
		}
	}

	public Parameters getParameters() {
		return parameters;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}

}
