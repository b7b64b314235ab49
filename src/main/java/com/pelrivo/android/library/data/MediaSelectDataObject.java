/*
 * Stores a media item's type, selection flag and file path as entries in the base object's string
 * value map, under fixed keys. Selection is encoded by whether its key is present, not by a value.
 */
package com.pelrivo.android.library.data;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class MediaSelectDataObject extends BaseDataObject {

	private static String VALUE_KEY_MEDIA = "VALUE_KEY_MEDIA";
	private static String VALUE_KEY_SELECT = "VALUE_KEY_SELECT";
	private static String VALUE_KEY_FILEPATH = "VALUE_KEY_FILEPATH";
	
	public static enum MediaType {
		AUDIO,
		PHOTO,
		VIDEO;
	}

	public void setMediaType(MediaType mediaType) {
		addValue(VALUE_KEY_MEDIA, mediaType.name());
	}

	public MediaType getMediaType() {
		// Null when the value is absent or empty; otherwise Enum.valueOf, which throws for a
		// string that matches no constant name.
		return StringUtils.isEmpty(getValue(VALUE_KEY_MEDIA)) ? null : MediaType.valueOf(getValue(VALUE_KEY_MEDIA));
	}
	
	/**
	 * Selected means the key is present with a null value, which is why isSelect checks
	 * containsKey rather than reading a value.
	 */
	public void setSelect(boolean selected) {
		if (selected)
			addValue(VALUE_KEY_SELECT, null);
		else removeValue(VALUE_KEY_SELECT);
	}
	
	public boolean isSelect() {
		return getValues().containsKey(VALUE_KEY_SELECT);
	}
	
	public void setFilePath(String filePath) {
		addValue(VALUE_KEY_FILEPATH, filePath);
	}
	
	public String getFilePath() {
		return getValue(VALUE_KEY_FILEPATH);
	}
	
	public long getFileSize() {
		// File.length returns 0 when the file does not exist or cannot be read.
		File file = new File(getFilePath());
		return file.length();
	}

	@Override
	public String toString() {
		return "[" + getMediaType() + "/" + isSelect() + "] " + getFilePath();
	}
}
