/*
 * Routes reads, writes and listener registrations for a data key to the DataConfigEntry held under
 * that key; the entry's data source, writer and update strategy do the actual work. A listener
 * registered for a key that has no entry yet is parked in pendingDataListeners, and
 * updateDataConfig registers it again once new entries arrive. startUpdates begins a loop of
 * single-shot 5000 ms timer ticks. Each tick hands every entry that is due to its update strategy
 * and then schedules the next tick, until stopUpdates clears doUpdates. Ticks run on a Timer
 * thread, so timerPending and doUpdates are only read or written under the manager's monitor.
 */
package com.pelrivo.android.library.data;

import android.content.Context;

import com.pelrivo.android.library.data.DataConfig.DataConfigEntry;
import com.pelrivo.android.library.data.source.IDataSource;
import com.pelrivo.android.library.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;

public class DataManager {

	private static final String TAG = DataManager.class.getSimpleName();

	private DataConfig dataConfig = null;
	/**
	 * Keyed by listener, so a listener holds at most one pending key and a second pending
	 * registration replaces the first; only the key is kept, not the selection values.
	 */
	private Map<IDataListener, String> pendingDataListeners = null;
	/**
	 * Read by each timer tick to decide whether to run checkData and reschedule; clearing it ends
	 * the loop at the next tick, not at once.
	 */
	private boolean doUpdates = true;
	/**
	 * True while a tick is scheduled or running, so startUpdates never starts a second concurrent
	 * timer loop.
	 */
	private boolean timerPending = false;

    public DataManager(Context context, String contextIdentifier) {
		Log.v(TAG, "create");
		dataConfig = new DataConfig(contextIdentifier);
        dataConfig.initialize(context);
		pendingDataListeners = new HashMap<DataManager.IDataListener, String>();
	}
	
	/**
	 * Closes each data source registered in the config, whether or not any entry still uses it.
	 */
	public void closeConnections() {
		for (Entry<String, IDataSource> dataSource : dataConfig.getDataSources().entrySet())
			dataSource.getValue().close();
	}
	
	public DataConfig getDataConfig() {
		return dataConfig;
	}
	
	public DataConfigEntry getDataConfigEntry(String dataKey) {
		Log.v(TAG, "getDataConfigEntry for " + dataKey);
		return dataConfig.getDataConfigEntries().get(dataKey);
	}
	
	public <T extends BaseDataObject> List<T> getData(String dataKey, Class<T> dataObjectClass) {
		return getData(dataKey, null, null, dataObjectClass);
	}
	
	public <T extends BaseDataObject> List<T> getData(String dataKey, Map<String, String> selectionArgs, Class<T> dataObjectClass) {
		return getData(dataKey, null, selectionArgs, dataObjectClass);
	}
	
	/**
	 * configKey falls back to dataKey as the key passed to the source. For example, ("news", null,
	 * ...) queries "news", while ("news", "news_detail", ...) looks up the entry under "news" but
	 * queries "news_detail". A null result means there is no entry, which is distinct from an
	 * empty list returned by the source.
	 */
	public <T extends BaseDataObject> List<T> getData(String dataKey, String configKey, Map<String, String> selectionArgs, Class<T> dataObjectClass) {
		Log.v(TAG, "getData for " + dataKey + "/" + configKey + " with selectionArgs " + selectionArgs);
		DataConfigEntry entry = dataConfig.getDataConfigEntries().get(dataKey);
		if (entry == null) {
			Log.w(TAG, "(getData) found no data config entry for " + dataKey + ". it's ok for dynamic data, which may loads currently");
			return null;
		}
		
		return entry.getDataSource().getData(configKey == null ? dataKey : configKey, selectionArgs, dataObjectClass);
	}
	
	/**
	 * Returns the first element, or null both when there is no entry and when the source returns
	 * an empty list.
	 */
	public <T extends BaseDataObject> T getSingleData(String dataKey, String configKey, Map<String, String> selectionArgs, Class<T> dataObjectClass) {
		List<T> result = getData(dataKey, configKey, selectionArgs, dataObjectClass);
		return result != null && result.size() > 0 ? result.get(0) : null;
	}

	/**
	 * Looks up the source by config key directly, bypassing the data config entries.
	 */
	public <T extends BaseDataObject> List<T> getDataByRawQuery(String configKey, String selectionSql, Class<T> dataObjectClass, String...selectionArgs) {
		IDataSource dataSource = dataConfig.getDataSource(configKey);
		return dataSource.getDataByRawQuery(selectionSql, dataObjectClass, selectionArgs);
	}
	
	public void insertData(String dataKey, BaseDataObject dataObject) {
		Log.v(TAG, "insertData for " + dataKey + ": " + dataObject);
		DataConfigEntry entry = dataConfig.getDataConfigEntries().get(dataKey);
		if (entry == null) {
			Log.w(TAG, "(insertData) found no data config entry for " + dataKey + ". it's ok for dynamic data, which may loads currently");
			return;
		}
		// Passes the object's whole value map; the source decides whether this becomes an insert
		// or an update.
		entry.getDataSource().insertOrUpdateData(dataKey, dataObject.getValues());
	}
	
	public void deleteData(String dataKey, BaseDataObject dataObject) {
		Log.v(TAG, "deleteData for " + dataKey + ": " + dataObject);
		DataConfigEntry entry = dataConfig.getDataConfigEntries().get(dataKey);
		// Deletion goes through the entry's data writer, which receives the source and the entry
		// together with the object.
		entry.getDataWriter().delete(entry.getDataSource(), entry, dataObject);
	}

	public void deleteData(String dataKey, Map<String, String> values) {
		Log.v(TAG, "deleteData for " + dataKey + ": " + values);
		DataConfigEntry entry = dataConfig.getDataConfigEntries().get(dataKey);
		entry.getDataWriter().delete(entry.getDataSource(), entry, values);
	}

	public void registerForData(IDataListener dataListener, String dataKey, boolean updateData) {
		registerForData(dataListener, dataKey, null, updateData);
	}
	
	public void registerForData(IDataListener dataListener, String dataKey, Map<String, String> values, boolean updateData) {
		Log.v(TAG, "register listener for " + dataKey + ": " + dataListener + " (" + values + ")");
		DataConfigEntry entry = dataConfig.getDataConfigEntries().get(dataKey);
		if (entry == null) {
			// The values are not stored here, so a later retry from updateDataConfig registers
			// without them.
			pendingDataListeners.put(dataListener, dataKey);
			Log.w(TAG, "(registerForData) found no data config entry for " + dataKey + ". it's ok for dynamic data, which may loads currently => added " + dataListener + " to pending data listeners");
			return;
		}
			
		entry.addDataListener(dataListener, values);
		// A forced update with the listener's own values, so new data is requested at once rather
		// than at the next timer tick.
		if (updateData)
			updateData(entry, values, true);
	}
	
	public boolean unregisterForData(IDataListener dataListener, String dataKey) {
		Log.v(TAG, "unregister listener for " + dataKey + ": " + dataListener);
		DataConfigEntry entry = dataConfig.getDataConfigEntries().get(dataKey);
		if (entry == null) {
			// Removes the listener from the pending map whatever key it was parked under; false is
			// returned in this branch even when something was removed.
			String dataKeyInPendingListener = pendingDataListeners.remove(dataListener);
			Log.w(TAG, "(unregisterForData) found no data config entry for " + dataKey + ". it's ok for dynamic data, which may loads currently => removed " + dataListener + " from pending data listeners: " + dataKeyInPendingListener);
			return false;
		}
		
		return entry.removeDataListener(dataListener);
	}
	
	public synchronized void startUpdates() {
		Log.v(TAG, "startUpdates [timerPending=" + timerPending + "]");
		doUpdates = true;
		if (!timerPending)
			startTimer();
	}
	
	public synchronized void stopUpdates() {
		Log.v(TAG, "stopUpdates [timerPending=" + timerPending + "]");
		doUpdates = false;
	}
	
	public void updateDataConfigUrls(Map<String, String> newUrls) {
		DataConfigEntry dataConfigEntry;
		for (Map.Entry<String, String> newUrl : newUrls.entrySet()) {
			String dataKey = newUrl.getKey();
			String url = newUrl.getValue();
			dataConfigEntry = getDataConfigEntry(dataKey);
			// The URL is changed only when it differs; each key in newUrls is expected to have an
			// entry.
			if (dataConfigEntry.getUrl().equals(url)) {
				Log.d(TAG, "no change in data url for key [" +  dataKey + "]");
				continue;
			}
			Log.d(TAG, "changed data url for key [" +  dataKey + "] from " + dataConfigEntry.getUrl() + " to " + url);
			dataConfigEntry.setUrl(url);
		}
	}
	
	public void addDataConfig(String dataKey, DataConfigEntry dataConfigEntry, String configXml) {
		dataConfig.addDataConfig(dataKey, dataConfigEntry, configXml);
	}
	
	public void updateDataConfig(Map<String, DataConfigEntry> newDataConfigEntries, Map<String, String> newUrls) {
		dataConfig.updateDataConfig(newDataConfigEntries, newUrls);
		// iterate over a copy, the pending listeners are modified inside the loop
		for (Entry<IDataListener, String> entry : new HashMap<IDataListener, String>(pendingDataListeners).entrySet()) {
			IDataListener dataListener = entry.getKey();
			String dataKey = entry.getValue();
			Log.d(TAG, "try to register " + dataListener + " for " + dataKey + " again");
			pendingDataListeners.remove(dataListener);
			registerForData(dataListener, dataKey, true);
		}
	}
	
	/**
	 * Uses a new Timer for every tick and cancels it inside its own task, so each Timer thread
	 * ends after one run; timerPending is set before scheduling.
	 */
	private void startTimer() {
		Log.v(TAG, "startTimer");
		timerPending = true;
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.v(TAG, "startTimer run after 5000 milliseconds");
				timer.cancel();
				boolean update;
				synchronized (DataManager.this) {
					// If updates were stopped, timerPending drops to false so a later startUpdates
					// starts a fresh loop; otherwise it stays true while checkData runs and
					// reschedules.
					timerPending = doUpdates;
					update = doUpdates;
				}
				if (update)
					checkData();
			}
		}, 5000L);		
	}
	
	/**
	 * Not forced. An entry with no listener values gets one update with null values, which fall
	 * back to the config params; otherwise it gets one update per registered value map. The next
	 * tick is always scheduled.
	 */
	private void checkData() {
		DataConfigEntry entry;
		for (Entry<String, DataConfigEntry> dataConfigEntry : dataConfig.getDataConfigEntries().entrySet()) {
			entry = dataConfigEntry.getValue();
			if (entry.shouldBeUpdated()) {
				if (entry.getDataListenerValues().isEmpty())
					updateData(entry, null, false);
				else for (Map<String, String> dataListenerValues : entry.getDataListenerValues())
					updateData(entry, dataListenerValues, false);
			}
		}
		// start timer again ...
		startTimer();
	}
	
	/**
	 * Values fall back to the update config params, then to an empty map, so the strategy never
	 * receives null. A key without updates (local data, refresh -1) is skipped.
	 */
	private void updateData(DataConfigEntry dataConfigEntry, Map<String, String> values, boolean isForced) {
		Log.v(TAG, "updateData for " + dataConfigEntry.getDataKey() + "[" + isForced + "] (params=" + values + ")");
		Log.d(TAG, "updateData for " + dataConfigEntry.getDataKey());
		if (dataConfigEntry.getDataUpdateConfig() == null || !dataConfigEntry.getDataUpdateConfig().canBeUpdated()) {
			Log.d(TAG, "no update config for " + dataConfigEntry.getDataKey() + " => skip update");
			return;
		}
		
		if (values == null)
			values = dataConfigEntry.getDataUpdateConfig().getParams();
		// isForced is true only on the registerForData path and false on timer ticks; what it
		// changes is left to the strategy.
		dataConfigEntry.getDataUpdateStrategy().updateData(dataConfigEntry, values != null ? values : new HashMap<String, String>(), isForced);
	}
	
	/**
	 * Callback that receives the data key together with the container of refreshed objects.
	 */
	public interface IDataListener<T extends BaseDataObject> {

		public void onDataRefresh(String dataKey, DataContainer<T> data);
	}
}
