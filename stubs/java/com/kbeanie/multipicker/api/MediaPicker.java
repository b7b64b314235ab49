package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Stand-in for the multipicker library's MediaPicker (see Picker): pickMedia() asks for one image or
 * video from the device; submit() copies the chosen one into a file of the app and hands it to the
 * callback, as an image or a video by its type.
 */
public final class MediaPicker extends PickerBase {

	private MediaPickerCallback callback;

	public MediaPicker(Activity activity) {
		super(activity);
	}

	public void setMediaPickerCallback(MediaPickerCallback callback) {
		this.callback = callback;
	}

	public void pickMedia() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		start(intent, Picker.PICK_MEDIA);
	}

	public void submit(Intent data) {
		Uri uri = data != null ? data.getData() : null;
		if (uri == null) {
			onError("Nothing was chosen");
			return;
		}
		String type = activity.getContentResolver().getType(uri);
		boolean video = type != null && type.startsWith("video");
		File file = newFile(video ? "videos" : "images", video ? "VID_" : "IMG_", "");
		try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			if (in == null) throw new IOException("cannot open " + uri);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		} catch (IOException e) {
			onError(e.getMessage());
			return;
		}
		if (video) {
			callback.onMediaChosen(null, Collections.singletonList(ChosenVideo.of(file)));
		} else {
			callback.onMediaChosen(Collections.singletonList(ChosenImage.of(file)), null);
		}
	}

	@Override
	void onError(String message) {
		if (callback != null) callback.onError(message);
	}
}
