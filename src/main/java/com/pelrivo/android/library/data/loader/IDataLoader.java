package com.pelrivo.android.library.data.loader;

import com.pelrivo.android.library.data.DataConfig.DataConfigEntry;

import java.util.Map;

/**
 * Loads the raw data of a config entry and reports the result to its listener.
 */
public interface IDataLoader {

	public void load(IDataLoaderListener dataLoaderListener, DataConfigEntry dataConfigEntry, Map<String, String> extraValues, boolean forceLoad);

	public interface IDataLoaderListener {

		public void dataLoadSuccess(DataConfigEntry entry, byte[] data);

		public void dataLoadError(DataConfigEntry entry);

		public void dataLoadSkipped(DataConfigEntry entry);
	}
}
