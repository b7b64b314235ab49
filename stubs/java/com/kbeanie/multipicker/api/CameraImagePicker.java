package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.Collections;

/**
 * Stand-in for the multipicker library's CameraImagePicker (see Picker): pickImage() asks the camera
 * app for a photo into a new file; submit() hands that file to the callback as a ChosenImage.
 */
public final class CameraImagePicker extends PickerBase {

	private ImagePickerCallback callback;
	private String path;

	public CameraImagePicker(Activity activity) {
		super(activity);
	}

	public void setImagePickerCallback(ImagePickerCallback callback) {
		this.callback = callback;
	}

	/** The path the photo will be written to. */
	public String pickImage() {
		File file = newFile("images", "IMG_", ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(file));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		path = file.getAbsolutePath();
		start(intent, Picker.PICK_IMAGE_CAMERA);
		return path;
	}

	public void submit(Intent data) {
		File file = path != null ? new File(path) : null;
		if (file == null || file.length() == 0) {
			onError("Image was not captured");
			return;
		}
		callback.onImagesChosen(Collections.singletonList(ChosenImage.of(file)));
	}

	@Override
	void onError(String message) {
		if (callback != null) callback.onError(message);
	}
}
