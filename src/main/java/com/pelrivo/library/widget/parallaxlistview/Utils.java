package com.pelrivo.library.widget.parallaxlistview;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

class Utils {
	private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/**
	 * Generate a value suitable for use in {@link View#setId(int)}.
	 * This value will not collide with ID values generated at build time by aapt for R.id.
	 *
	 * @return a generated ID value
	 */
	public static int generateId() {
		// Delegates to the platform id generator, which exists from API level 17 on.
		return View.generateViewId();
	}

}
