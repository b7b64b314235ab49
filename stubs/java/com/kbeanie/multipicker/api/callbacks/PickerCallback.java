package com.kbeanie.multipicker.api.callbacks;

/**
 * Stand-in for the multipicker library's PickerCallback (see Picker).
 */
public interface PickerCallback {
	void onError(String message);
}
