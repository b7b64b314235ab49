package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.util.Collections;

/**
 * Stand-in for the multipicker library's CameraVideoPicker (see Picker): pickVideo() asks the camera
 * app for a video into a new file; submit() hands that file to the callback as a ChosenVideo.
 */
public final class CameraVideoPicker extends PickerBase {

	private VideoPickerCallback callback;
	private String path;

	public CameraVideoPicker(Activity activity) {
		super(activity);
	}

	public void setVideoPickerCallback(VideoPickerCallback callback) {
		this.callback = callback;
	}

	/** The path the video will be written to. */
	public String pickVideo() {
		File file = newFile("videos", "VID_", ".mp4");
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(file));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		path = file.getAbsolutePath();
		start(intent, Picker.PICK_VIDEO_CAMERA);
		return path;
	}

	public void submit(Intent data) {
		File file = path != null ? new File(path) : null;
		if (file == null || file.length() == 0) {
			onError("Video was not captured");
			return;
		}
		callback.onVideosChosen(Collections.singletonList(ChosenVideo.of(file)));
	}

	@Override
	void onError(String message) {
		if (callback != null) callback.onError(message);
	}
}
