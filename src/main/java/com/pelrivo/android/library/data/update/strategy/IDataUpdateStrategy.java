package com.pelrivo.android.library.data.update.strategy;

import com.pelrivo.android.library.data.DataConfig.DataConfigEntry;

import java.util.Map;

/**
 * Decides how the data of a config entry is brought up to date.
 */
public interface IDataUpdateStrategy {

	public void updateData(DataConfigEntry entry, Map<String, String> params, boolean forceLoad);
}
