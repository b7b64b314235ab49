package com.kbeanie.multipicker.api.entity;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Stand-in for the multipicker library's ChosenVideo (see com.kbeanie.multipicker.api.Picker): the
 * picked file and its rotation in degrees (0 when the file does not tell).
 */
public final class ChosenVideo {

	private final String originalPath;
	private final int orientation;

	private ChosenVideo(String originalPath, int orientation) {
		this.originalPath = originalPath;
		this.orientation = orientation;
	}

	/** Reads the rotation of a video file. */
	public static ChosenVideo of(File file) {
		int orientation = 0;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(file.getAbsolutePath());
			String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			if (rotation != null) orientation = Integer.parseInt(rotation);
		} catch (RuntimeException e) {
			// not a video the retriever can read: no rotation known
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
		return new ChosenVideo(file.getAbsolutePath(), orientation);
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public String getOrientationName() {
		return orientation + " Deg";
	}
}
