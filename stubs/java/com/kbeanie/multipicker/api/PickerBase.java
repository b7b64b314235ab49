package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The common part of the stand-in pickers (see Picker): where files go, and starting the picking
 * activity. The camera writes to a file of the app shared through its FileProvider (authority:
 * package name + ".provider").
 */
abstract class PickerBase {

	/** CacheLocation.INTERNAL_APP_DIR: the app's files folder; any other location: its external files folder. */
	private static final int INTERNAL_APP_DIR = 400;

	final Activity activity;
	private int cacheLocation = INTERNAL_APP_DIR;

	PickerBase(Activity activity) {
		this.activity = activity;
	}

	public void setCacheLocation(int cacheLocation) {
		this.cacheLocation = cacheLocation;
	}

	File newFile(String folder, String prefix, String extension) {
		File base = cacheLocation == INTERNAL_APP_DIR ? activity.getFilesDir() : activity.getExternalFilesDir(null);
		File dir = new File(base, "multipicker/" + folder);
		dir.mkdirs();
		return new File(dir, prefix + System.currentTimeMillis() + extension);
	}

	Uri shared(File file) {
		return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
	}

	/** Starts the picking activity; false (and the error told) when no app on the device takes it. */
	boolean start(Intent intent, int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
			return true;
		} catch (ActivityNotFoundException e) {
			onError("No app found for " + intent.getAction());
			return false;
		}
	}

	abstract void onError(String message);
}
