package com.kbeanie.multipicker.api;

/**
 * Stand-in for the multipicker library's request codes (the served 1.1.31 is built on the support
 * library's Fragment and FileProvider, which do not run beside androidx): the codes its pickers
 * start their activities with, which the caller's onActivityResult hands back to submit().
 */
public final class Picker {

	public static final int PICK_IMAGE_CAMERA = 4222;
	public static final int PICK_VIDEO_CAMERA = 6444;
	public static final int PICK_MEDIA = 10888;

	private Picker() {
	}
}
