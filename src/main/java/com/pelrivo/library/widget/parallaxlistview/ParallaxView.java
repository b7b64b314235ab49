package com.pelrivo.library.widget.parallaxlistview;

import android.view.View;

/**
 * Package-private contract; ParallaxListView implements it and passes the parameter calls to
 * ParallaxHelper.
 */
interface ParallaxView {
	/**
	 * Set the view with parallax
	 * @param view The View with Parallax
	 */
	public void setParallaxView(View view);

	/**
	 * Set the Parallax Scroll Event Listener
	 * @param scroll The ParallaxScrollEvent object
	 */
	public void setScrollEvent(ParallaxScrollEvent scroll);

	/**
	 * Get the Parallax Parameters
	 * @return The parameters
	 */
	public Parameters getParameters();

	/**
	 * Set the Parallax Parameters
	 * @param param The Parameters
	 */
	public void setParameters(Parameters param);
}
