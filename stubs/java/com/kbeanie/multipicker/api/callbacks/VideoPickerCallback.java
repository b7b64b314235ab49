package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.List;

/**
 * Stand-in for the multipicker library's VideoPickerCallback (see Picker).
 */
public interface VideoPickerCallback extends PickerCallback {
	void onVideosChosen(List<ChosenVideo> videos);
}
