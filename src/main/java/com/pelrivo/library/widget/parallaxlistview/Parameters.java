package com.pelrivo.library.widget.parallaxlistview;

/**
 * Settings of the parallax effect.
 */
public class Parameters {

	/**
	 * The parallax view's content moves down by the scrolled distance divided by this factor, so
	 * with 2 it leaves the screen at half the list's speed.
	 */
	private float factor;

	public Parameters() {
		this(2f);
	}

	public Parameters(float factor) {
		this.factor = factor;
	}

	public float getFactor() {
		return factor;
	}

}
