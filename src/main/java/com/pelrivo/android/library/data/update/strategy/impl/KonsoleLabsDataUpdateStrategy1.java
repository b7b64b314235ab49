package com.pelrivo.android.library.data.update.strategy.impl;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.DataConfig.DataConfigEntry;
import com.pelrivo.android.library.data.DataContainer;
import com.pelrivo.android.library.data.DataManager;
import com.pelrivo.android.library.data.VersionDataObject;
import com.pelrivo.android.library.data.loader.IDataLoader.IDataLoaderListener;
import com.pelrivo.android.library.data.update.strategy.IDataUpdateStrategy;
import com.pelrivo.android.library.util.Log;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Update strategy that keeps the content version per typ/subtyp in the 'version' entity.<br>
 * update url param key for the content version: '{ver}' (and '{subtyp}' if a subtyp is given in the params)<br>
 * loaded data is only written if its meta data contains the 'eof' marker<br>
 * By overriding 'getSubTyp()' several different files with the same typ (entity) can be managed<br>
 */
public abstract class KonsoleLabsDataUpdateStrategy1 implements IDataUpdateStrategy, IDataLoaderListener {

	private static final String TAG = KonsoleLabsDataUpdateStrategy1.class.getSimpleName();

	protected abstract DataManager getDataManager();

	@Override
	public void updateData(final DataConfigEntry entry, Map<String, String> params, boolean forceLoad) {

		// A typ or subtyp given in params wins over the value derived from the data key, even when
		// the mapped value is null.
		String typ = (params != null && params.containsKey("typ")) ? params.get("typ") : getTyp(entry.getDataKey());
		String subTyp = (params != null && params.containsKey("subtyp")) ? params.get("subtyp") : getSubTyp(entry.getDataKey());

		Log.d(TAG, "get version info for typ/subtyp = " + typ + "/" + subTyp);

		Map<String,String> valueExpression = new HashMap<String, String>();
		valueExpression.put("typ", typ);
		valueExpression.put("subtyp", subTyp);
		// The lookup matches typ and subtyp exactly; with the default getSubTyp() the subtyp
		// filter is the empty string.
		List<?> result = getDataManager().getData("version", valueExpression, VersionDataObject.class);

		String version = null;
		if (result != null && !result.isEmpty()) {
			if (result.size() > 1) {
				Log.w(TAG, "more than one version entry for " + entry.getDataKey() + " found (" + result.size() + ") => use first one in list");
			}
			version = ((VersionDataObject)result.get(0)).getVersion();
		}

		Map<String, String> updateParams = new HashMap<String, String>();
		// '{subtyp}' is only filled when the caller passed a subtyp, never when it comes from
		// getSubTyp().
		if (params != null && params.containsKey("subtyp")) {
			updateParams.put("{subtyp}", subTyp);
		}
		// With no stored version the loader is asked for version "0", so the first load requests
		// the full content.
		updateParams.put("{ver}", (version == null ? "0" : version));

		entry.getDataLoader().load(this, entry, updateParams, forceLoad);
	}

	@Override
	public void dataLoadSuccess(DataConfigEntry entry, byte[] data) {

		DataContainer<?> dataContainer = null;

		if (data != null && data.length > 0) {
			dataContainer = entry.getDataProcessor().process(entry, data);

			// An up-to-date response writes nothing and keeps the stored version.
			if (DataContainer.DataState.UPTODATE.equals(dataContainer.getDataState())) {
				Log.d(TAG, "data up to date");
			} else if (dataContainer.getMetaData().containsKey("eof")) {
				List<?> dataObjectsTmp = dataContainer.getData();

				// Both deletes run before the write, so rows from this same response are never
				// removed by its minver or del filters.
				if (dataContainer.getMetaData().containsKey("minver")) {
					// delete old entries with a version lower than the specified min version
					Map<String,String> valueExpression = new HashMap<String, String>();
					valueExpression.put("_LT_ver", dataContainer.getMetaDataValue("minver"));
					valueExpression.put("_EQ_typ", dataContainer.getMetaDataValue("typ"));
					// A missing subtyp in the meta data is matched as "", the same value
					// getSubTyp() returns by default.
					valueExpression.put("_EQ_subtyp", (dataContainer.getMetaDataValue("subtyp") == null ? "" : dataContainer.getMetaDataValue("subtyp")));
					try {
						entry.getDataWriter().delete(entry.getDataSource(), entry, valueExpression);
					} catch (Exception e) {
						// A failed delete is only printed; the write and the version update still
						// run.
						e.printStackTrace();
					}
				}
				if (dataContainer.getMetaData().containsKey("del")) {
					// delete entries whose id is listed in the 'del' field
					Map<String,String> valueExpression = new HashMap<String, String>();
					// Turns a list like ["a","b"] into a,b for the _IN_ filter; every bracket and
					// double quote in the value is removed.
					valueExpression.put("_IN_did", dataContainer.getMetaDataValue("del").replace("[", "").replace("]", "").replaceAll("\"", ""));
					valueExpression.put("_EQ_typ", dataContainer.getMetaDataValue("typ"));
					valueExpression.put("_EQ_subtyp", (dataContainer.getMetaDataValue("subtyp") != null ? dataContainer.getMetaDataValue("subtyp") : ""));
					try {
						entry.getDataWriter().delete(entry.getDataSource(), entry, valueExpression);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (dataObjectsTmp != null && dataObjectsTmp.size() > 0) {
					entry.getDataWriter().write(entry.getDataSource(), entry, dataObjectsTmp);
				}
				// The version is stored last, so if the write throws, the old version stays and
				// the next update asks for the same data again.
				if (dataContainer.getMetaData().containsKey("ver")) {
					// store the new (=current) version
					DataConfigEntry configEntry = getDataManager().getDataConfigEntry("version");
					BaseDataObject versionObject = new BaseDataObject();
					versionObject.addValue("typ", dataContainer.getMetaDataValue("typ"));
					// Unlike the delete filters, a missing subtyp is stored as null here, not "".
					versionObject.addValue("subtyp", dataContainer.getMetaDataValue("subtyp"));
					versionObject.addValue("ver", dataContainer.getMetaDataValue("ver"));
					configEntry.getDataWriter().write(
							configEntry.getDataSource(),
							configEntry,
							Arrays.asList(versionObject)
					);
				}
			} else {
				// Nothing is written and the version is unchanged, so the next updateData()
				// requests the same version again.
				Log.w(TAG, "eof not found => do data load again");
			}
		}

		// Null or empty data reaches the listeners as an ERROR container.
		if (dataContainer == null) {
			dataContainer = new DataContainer(DataContainer.DataState.ERROR);
		}
		
		// Set on every success callback, including empty, up-to-date and incomplete responses.
		entry.setLastUpdate(new Date().getTime());		
		entry.notifyDataListeners(entry.getDataKey(), dataContainer);
	}

	@Override
	public void dataLoadError(DataConfigEntry entry) {
		Log.w(TAG, "dataLoadError (" + entry.getUrl() + ")");
	}

	@Override
	public void dataLoadSkipped(DataConfigEntry entry) {
		Log.d(TAG, "dataLoadSkipped (" + entry.getUrl() + ")");
	}

	/**
	 * Method for mapping some key to entity.<br>
	 * Default implementation returns the key. Can optionally be overridden if needed
	 */
	protected String getTyp(String dataKey) {
		return dataKey;
	}

	/**
	 * Method for mapping some key to subtyp/subentity.<br>
	 * Default implementation always returns an empty string. Can optionally be overridden if needed
	 */
	protected String getSubTyp(String dataKey) {
		return "";
	}
}
