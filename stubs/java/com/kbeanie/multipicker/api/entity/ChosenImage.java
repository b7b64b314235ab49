package com.kbeanie.multipicker.api.entity;

import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the multipicker library's ChosenImage (see com.kbeanie.multipicker.api.Picker): the
 * picked file, its pixel size and its EXIF orientation.
 */
public final class ChosenImage {

	private final String originalPath;
	private final int width;
	private final int height;
	private final int orientation;

	private ChosenImage(String originalPath, int width, int height, int orientation) {
		this.originalPath = originalPath;
		this.width = width;
		this.height = height;
		this.orientation = orientation;
	}

	/** Reads the size and orientation of an image file. */
	public static ChosenImage of(File file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
		int orientation;
		try {
			orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		} catch (IOException e) {
			orientation = ExifInterface.ORIENTATION_UNDEFINED;
		}
		return new ChosenImage(file.getAbsolutePath(), bounds.outWidth, bounds.outHeight, orientation);
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getOrientationName() {
		switch (orientation) {
			case ExifInterface.ORIENTATION_UNDEFINED: return "UNDEFINED";
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: return "FLIP_HORIZONTAL";
			case ExifInterface.ORIENTATION_ROTATE_180: return "ROTATE_180";
			case ExifInterface.ORIENTATION_FLIP_VERTICAL: return "FLIP_VERTICAL";
			case ExifInterface.ORIENTATION_TRANSPOSE: return "TRANSPOSE";
			case ExifInterface.ORIENTATION_ROTATE_90: return "ROTATE_90";
			case ExifInterface.ORIENTATION_TRANSVERSE: return "TRANSVERSE";
			case ExifInterface.ORIENTATION_ROTATE_270: return "ROTATE_270";
			default: return "NORMAL";
		}
	}
}
