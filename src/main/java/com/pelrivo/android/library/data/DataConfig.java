/*
 * Builds a registry of data sources, update strategies, loaders and per-key data configuration
 * from a properties file in the app assets. initialize(Context) must run first: it fills the
 * name-to-instance maps and then creates one DataConfigEntry per listed key, checking each named
 * source, strategy and loader against those maps. Entries and update configs are inner classes
 * that store only names and look them up in the outer maps on each call, so they rely on the same
 * DataConfig instance. Entries added at runtime live in a separate dynamic map, locked on that map
 * itself.
 */
package com.pelrivo.android.library.data;

import android.content.Context;

import com.pelrivo.android.library.data.loader.IDataLoader;
import com.pelrivo.android.library.data.processor.IDataProcessor;
import com.pelrivo.android.library.data.source.IDataSource;
import com.pelrivo.android.library.data.update.strategy.IDataUpdateStrategy;
import com.pelrivo.android.library.data.writer.IDataWriter;
import com.pelrivo.android.library.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class DataConfig {
	private static final String TAG = DataConfig.class.getSimpleName();
	
	/**
	 * Asset path read by initialize; the constructor rejects null.
	 */
	private String dataConfigFile;
	/**
	 * Entries created from the file; written only by initialize and read without locking.
	 */
	private Map<String, DataConfigEntry> dataConfigEntryMap = null;
	/**
	 * Entries added or removed at runtime; every access locks on this map.
	 */
	private Map<String,DataConfigEntry> dynamicDataConfigEntryMap = null;
	/**
	 * Registries keyed by the names listed in the properties file; entries resolve their names
	 * against these maps.
	 */
	private Map<String, IDataUpdateStrategy> dataUpdateStrategyMap = null;
	private Map<String, IDataSource> dataSourceMap = null;
	private Map<String, IDataLoader> dataLoaderMap = null;
	
	public DataConfig(String dataConfigFile) {
		if(dataConfigFile == null) {
			throw new IllegalArgumentException("param dataConfigFile in DataConfig can not be null");
		}
		this.dataConfigFile = dataConfigFile;
		dataConfigEntryMap = new HashMap<String, DataConfig.DataConfigEntry>();
		dynamicDataConfigEntryMap = new HashMap<String, DataConfig.DataConfigEntry>();
		dataUpdateStrategyMap = new HashMap<String, IDataUpdateStrategy>();
		dataSourceMap = new HashMap<String, IDataSource>();
		dataLoaderMap = new HashMap<String, IDataLoader>();
	}
	
	/**
	 * Returns a new merged copy, so callers can change it freely. Dynamic entries are put in
	 * second and win on a shared key: a static and a dynamic "news" entry yield only the dynamic
	 * one.
	 */
	public Map<String,DataConfigEntry> getDataConfigEntries() {
		Map<String,DataConfigEntry> map = new HashMap<String, DataConfig.DataConfigEntry>();
		map.putAll(dataConfigEntryMap);
		synchronized(dynamicDataConfigEntryMap) {
			map.putAll(dynamicDataConfigEntryMap);
		}
		return map;
	}
	
	/**
	 * Reconciles the dynamic entries with keyEntryMap by key only. For current keys {a,b} and new
	 * keys {b,c}: a is removed and its view dropped, c is added and its view created, and b keeps
	 * its old entry even if the new entry differs.
	 */
	public void updateDataConfig(Map<String,DataConfigEntry> keyEntryMap, Map<String, String> keyValueMap){
		synchronized (dynamicDataConfigEntryMap) {
			Iterator<Map.Entry<String, DataConfigEntry>> iterator = dynamicDataConfigEntryMap.entrySet().iterator();
			//iterate all existing entries and check whether same configuration exists in new queries
			while(iterator.hasNext()) {
				Map.Entry<String, DataConfigEntry> dynamicKeyEntry = iterator.next();
				String dynamicKey = dynamicKeyEntry.getKey();
				if(!keyEntryMap.containsKey(dynamicKey)) {
					Log.d(TAG, "old data config for " + dynamicKey + " does not exists anymore =>  remove");
					// Removing through the iterator is needed; removing from the map while
					// iterating over it would throw ConcurrentModificationException.
					iterator.remove();
					dynamicKeyEntry.getValue().getDataSource().removeView(dynamicKey);
				} else {
					Log.d(TAG, "old data config for " + dynamicKey + " needs no change");
				}
			}
			//iterate new entries and add them if necessary
			for(Map.Entry<String, DataConfigEntry> newKeyEntry : keyEntryMap.entrySet() ){
				String newKey = newKeyEntry.getKey();
				if(!dynamicDataConfigEntryMap.containsKey(newKey)) {
					Log.d(TAG, "new data config for " + newKey + " does currently not exists => add");
					dynamicDataConfigEntryMap.put(newKey, newKeyEntry.getValue());
					// The view value comes from keyValueMap and is null when that map has no value
					// for the key.
					newKeyEntry.getValue().getDataSource().addView(newKey, keyValueMap.get(newKey));
				} else {
					Log.d(TAG, "new data config for " + newKey + " needs no change");
				}
			}
		}
	}
	
	/**
	 * Only a key not yet present is stored and registered with its source; for an existing key the
	 * stored entry stays and addView is not called.
	 */
	public void addDataConfig(String key, DataConfigEntry entry, String value) {
		synchronized (dynamicDataConfigEntryMap) {
			if(dynamicDataConfigEntryMap.containsKey(key)) {
				Log.d(TAG, "replace data config for key ");
			} else {
				Log.d(TAG, "add data config for key ");
				dynamicDataConfigEntryMap.put(key, entry);
				entry.getDataSource().addView(key, value);
			}
		}
		
	}
	
	/**
	 * Inner classes need an enclosing DataConfig, so callers create entries through this factory;
	 * cacheKey becomes the data source name.
	 */
	public DataConfigEntry newDataConfigEntry(String dataKey, String cacheKey, DataUpdateConfig dataUpdateConfig, String dataLoaderClassName, String dataEncoding, String dataWriterClassName){
		return new DataConfigEntry(dataKey, cacheKey, dataUpdateConfig, dataLoaderClassName, dataEncoding, dataWriterClassName);		
	} 
		
	/**
	 * Creates a non-dynamic update config with no strategy set; setUpdateStrategy must be called
	 * before the entry can resolve a strategy.
	 */
	public DataUpdateConfig newDataUpdateConfig(String url, String publicName, long ttl, long updateFrequency, String dataProcessorClassName, Map<String,String> params){
		return new DataUpdateConfig(url, publicName, ttl, updateFrequency, false, dataProcessorClassName, params);
	}
	
	/**
	 * Sources, strategies and loaders are read before the keys because each key is checked against
	 * those maps. A missing or unreadable asset is only logged and leaves the maps as far as they
	 * were filled. A misconfigured key throws IllegalStateException, and entries read before it
	 * stay in the map.
	 */
	protected void initialize(Context context) {
		Properties props = new Properties();
		
		try {
			// The stream is closed in finally even when parsing fails.
			InputStream in = context.getAssets().open(dataConfigFile);
			try {
				props.load(in);
			} finally {
				in.close();
			}
			
			//read all sources
			String[] sourceArray = props.getProperty("data.sources", "").split(",");
			for(String source : sourceArray) {
				//skip empty properties
				if(StringUtils.isEmpty(source)) {
					Log.w(TAG, "skipped empty data source");
					continue;
				}
				//read source class name (data.source.<name>.class)
				String sourceClassName = props.getProperty("data.source." + source + ".class", null);
				//skip if class name not available
				if(sourceClassName == null) {
					Log.w(TAG,"data source [" + source +"] needs an implementing class defined at [data.source."+source+".class]");
					continue;
				}
				//read config file name (data.source.<name>.config.file)
				String sourceConfigFile = props.getProperty("data.source." + source + ".config.file", null);
				//instantiate source implementation class
				IDataSource s = getClassInstance(sourceClassName, IDataSource.class);
				if(s == null) {
					Log.w(TAG,"can't create data source instance for [" + source +"]");
					continue;
				}
				//initialize the source instance
				s.initialize(context, sourceConfigFile);
				//put the source implementation into map with its name
				dataSourceMap.put(source, s);
			}
			
			//read all allowed update strategies
			String[] updateStrategyArray = props.getProperty("data.update.strategies", "").split(",");
			for(String updateStrategy : updateStrategyArray) {
				//skip empty properties
				if(StringUtils.isEmpty(updateStrategy)) {
					Log.w(TAG, "skipped empty update strategy");
					continue;
				}
				String updateStrategyClassName = props.getProperty("data.update.strategy." + updateStrategy + ".class", null);
				if(updateStrategyClassName == null) {
					Log.w(TAG,"update strategy [" + updateStrategy +"] needs an implementing class defined at [data.update.strategy."+updateStrategy+".class]");
					continue;
				}
				
				IDataUpdateStrategy u = getClassInstance(updateStrategyClassName, IDataUpdateStrategy.class);
				if(u != null) {
					dataUpdateStrategyMap.put(updateStrategy, u);
				} else {
					Log.w(TAG,"can't create update strategy instance for [" + updateStrategy + "]");
				}
			}
			
			//read all allowed data loaders
			String[] loaderArray = props.getProperty("data.loaders", "").split(",");
			for(String loader : loaderArray) {
				//skip empty properties
				if(StringUtils.isEmpty(loader)) {
					Log.w(TAG, "skipped empty data loader");
					continue;
				}
				//read data loader class name (data.loader.<name>.class)
				String loaderClassName = props.getProperty("data.loader." + loader + ".class", null);
				if(loaderClassName == null) {
					Log.w(TAG,"data loader [" + loader +"] needs an implementing class defined at [data.loader."+loader+".class]");
					continue;
				}
				//instantiate data loader
				IDataLoader l = getClassInstance(loaderClassName, IDataLoader.class);
				//put loader into map
				if(l != null) {
					dataLoaderMap.put(loader, l);
				} else {
					Log.w(TAG,"can't create data loader instance for [" + loader + "]");
				}
			}
			
			//iterate all data keys and create a corresponding data config entry
			String[] keyArray = props.getProperty("data.keys", "").split(",");
			for(String key : keyArray) {
				//skip empty data properties
				if(StringUtils.isEmpty(key)) {
					Log.w(TAG, "skipped empty data key");
					continue;
				}
				Log.d(TAG, "read properties for dataKey: " + key);
				//read data source => use default source if key is not available
				String configuredDataSource = null;
				// Each per-key setting follows this pattern: a key-specific property wins,
				// otherwise the matching fallback.* property is used.
				if(props.containsKey(key + ".source")) {
					configuredDataSource = props.getProperty(key + ".source");
				} else {
					configuredDataSource = props.getProperty("fallback.source", null);
				}
				// An unknown or missing source aborts the whole initialization.
				if(configuredDataSource == null || !dataSourceMap.containsKey(configuredDataSource)) {
					throw new IllegalStateException("can't configure data source for [" + key + "] => missing data source (source=" + configuredDataSource + ")");
				}
				
				//read remote url (if available). skip data update configuration if url is empty
				DataUpdateConfig dataUpdateConfig = null;
				String remoteUrl = props.getProperty(key + ".update.url", null);
				// Without an update URL the key is local and its entry has a null update config.
				if(remoteUrl != null) {
					//read remote url name (if available)
					String remoteUrlName = props.getProperty(key + ".update.url.name", null);
					
					//read data update ttl. use fallback if data update ttl property does not exists
					String updateTTL = null;
					if(props.containsKey(key + ".update.ttl")) {
						updateTTL = props.getProperty(key + ".update.ttl");
					} else {
						// "-1" is the default; a non-numeric ttl or refresh makes Long.valueOf
						// below throw NumberFormatException.
						updateTTL = props.getProperty("fallback.update.ttl", "-1");
					}
					
					//read data update refresh frequency. use fallback if data update refresh frequency property dos not exists
					String updateRefresh = null;
					if(props.containsKey(key + ".update.refresh")) {
						updateRefresh = props.getProperty(key + ".update.refresh");
					} else {
						updateRefresh = props.getProperty("fallback.update.refresh", "-1");
					}
					
					//read whether data should be updated dynamically
					boolean isUpdateDynamic = Boolean.valueOf(props.getProperty(key + ".update.dynamic", "false"));
					
					//read processor class name (if available). use fallback if data update processor does not exsits
					String processor = null;
					if(props.containsKey(key + ".update.processor")) {
						processor = props.getProperty(key + ".update.processor");
					} else {
						processor = props.getProperty("fallback.update.processor", null);
					}
					// A processor is required whenever a URL is set, even if refresh is -1.
					if(processor == null) {
						throw new IllegalStateException("can't configure update processor for [" + key + "] => missing update processor (loader=" + processor + ")");
					}
					
					dataUpdateConfig = new DataUpdateConfig(remoteUrl, remoteUrlName, Long.valueOf(updateTTL), Long.valueOf(updateRefresh), isUpdateDynamic, processor);
					String updateStrategy = null;
					//read update strategy
					if(props.containsKey(key + ".update.strategy")) {
						updateStrategy = props.getProperty(key + ".update.strategy");
					} else {
						updateStrategy = props.getProperty("fallback.update.strategy", null);
					}
					//check strategy if it needs to be updated
					if(dataUpdateConfig.canBeUpdated()) {
						if(updateStrategy == null || !dataUpdateStrategyMap.containsKey(updateStrategy)) {
							throw new IllegalStateException("can't configure update for [" + key + "] => missing strategy (updateStrategy=" + updateStrategy + ")");
						}
						//set data update strategy to configuration
						dataUpdateConfig.setUpdateStrategy(updateStrategy);
					}
					
				}
				//read loader. if no remote data source is needed, there is no loader configuration needed => skip that
				String loader = null;
				// Local keys use only their own loader property; the fallback loader applies only
				// to keys with a URL.
				if(remoteUrl == null) {
					loader = props.getProperty(key + ".loader", null);
				} else {
					//read data loader (if available). use fallback if data loader does not exsits
					if(props.containsKey(key + ".loader")) {
						loader = props.getProperty(key + ".loader");
					} else {
						loader = props.getProperty("fallback.loader", null);
					}
				}
				// A null loader is allowed, but a named loader must be registered.
				if(loader == null) {
					Log.w(TAG, "no data loader configured for [" + key + "]. it's ok for local data.");
				} else if(!dataLoaderMap.containsKey(loader)){
					throw new IllegalStateException("can't configure data loader for [" + key + "] => missing data loader (loader=" + loader + ")");
				}
				
				//read data encoding (if available). use fallback if data encoding does not exsits
				String encoding = null;
				if(props.containsKey(key + ".encoding")){
					encoding = props.getProperty(key + ".encoding");
				} else {
					encoding = props.getProperty("fallback.encoding", null);
				}
				
				//read data writer class name (if available). use fallback if data writer does not exsits
				String writer = null;
				if(props.containsKey(key + ".writer")){
					writer = props.getProperty(key + ".writer");
				} else {
					writer = props.getProperty("fallback.writer", null);
				}
				// Every key needs a writer, local or remote.
				if(writer == null) {
					throw new IllegalStateException("can't configure writer for [" + key + "] => missing writer (writer=" + writer + ")");
				}
				
				//instantiate data config entry
				DataConfigEntry entry = new DataConfigEntry(key, configuredDataSource, dataUpdateConfig, loader, encoding, writer);				
				dataConfigEntryMap.put(key, entry);
			}
			
			
		} catch (IOException e) {
			Log.e(TAG, "can't load " + this.dataConfigFile, e);
		}		
		Log.d(TAG, "loaded " + dataConfigEntryMap.size() + " data configuration");
	}
	
	/**
	 * Returns the live internal map, not a copy.
	 */
	public Map<String, IDataSource> getDataSources() {
		return dataSourceMap;
	}
	
	public IDataSource getDataSource(String key) {
		return dataSourceMap.get(key);
	}
	
	/**
	 * Creates an instance through the public no-argument constructor; each checked failure is
	 * logged and gives null. The cast is unchecked, so a class of the wrong type fails with
	 * ClassCastException at the caller's assignment.
	 */
	private <T> T getClassInstance(String className, Class<T> clazz) {
		try {
			@SuppressWarnings("unchecked")
			Constructor<T> constructor = (Constructor<T>) Class.forName(className).getConstructor();
			return constructor.newInstance();
		} catch(ClassNotFoundException e) {
			Log.e(TAG, "class not found: " + className, e);
		} catch(IllegalArgumentException e) {
			Log.e(TAG, "illegal argument in constructor instatiation for: " + className, e);
		} catch(SecurityException e) {
			Log.e(TAG, "security error while getting constructor from: " + className, e);
		} catch (InstantiationException e) {
			Log.e(TAG, "can't instantiate class instance: " + className, e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "illegal access in class instantiation from: " + className, e);
		} catch (InvocationTargetException e) {
			Log.e(TAG, "no invocation target for: " + className, e);
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "can't find constructor for: " + className, e);
		}
		return null;
	}
	
	/**
	 * Remote update settings for one key; an inner class so it can use getClassInstance.
	 */
	public class DataUpdateConfig {
		private IDataProcessor updateProcessor;
		private String updateProcessorClassName;
		private String url;
		private long ttl;
		/**
		 * Refresh interval in seconds, as shouldBeUpdated multiplies it by 1000; -1 disables
		 * updates.
		 */
		private long refresh;
		private String updateStrategy;
		private String name;
		private Map<String,String> params;
		private boolean updateDynamic;
		
		public DataUpdateConfig(String url, String name, long ttl, long refresh, boolean updateDynamic, String updateProcessorClassName) {
			this(url, name, ttl, refresh, updateDynamic, updateProcessorClassName, null);
		}
		
		public DataUpdateConfig(String url, String name, long ttl, long refresh, boolean updateDynamic, String updateProcessorClassName, Map<String,String> params) {
			this.url = url;
			this.name = name;
			this.ttl = ttl;
			this.refresh = refresh;
			this.updateDynamic = updateDynamic;
			this.updateProcessorClassName = updateProcessorClassName;
			this.params = params;
		}
		
		/**
		 * Only -1 disables updates; 0 or other negative values still count as updatable.
		 */
		public boolean canBeUpdated() {
			if(refresh == -1) {
				return false;
			}
			return true;
		}
		
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}

		public long getRefresh() {
			return refresh;
		}

		public boolean isUpdateDynamic() {
			return updateDynamic;
		}
		
		public String getUpdateStrategy() {
			return updateStrategy;
		}

		public Map<String,String> getParams() {
			return params;
		}
		
		public void setUpdateStrategy(String updateStrategy) {
			this.updateStrategy = updateStrategy;
		}

		/**
		 * The processor is created once and cached; if creation fails the field stays null and the
		 * next call tries again.
		 */
		public IDataProcessor getDataProcessor() {
			if(updateProcessor == null) {
				updateProcessor = getClassInstance(updateProcessorClassName, IDataProcessor.class);
			}
			return updateProcessor;
		}
	}
	
	
	/**
	 * Per-key configuration holding source, loader and strategy by name, plus the listeners and
	 * the update timing for that key.
	 */
	public class DataConfigEntry {
		private static final String DEFAULT_ENCODING = "UTF-8";
		
		private String dataKey;
		private String dataSource;
		private DataUpdateConfig dataUpdateConfig;
		
		private String dataLoader;
		private String encoding;
		
		private IDataWriter writer;
		private String writerClassName;
		/**
		 * Each listener maps to its own values, which may be null; every access locks on this map.
		 */
		private Map<DataManager.IDataListener, Map<String, String>> dataListenerMap;
		
		/**
		 * -1 means never updated and forces the next update check to say yes.
		 */
		private long lastUpdate = -1;
		/**
		 * Set by startUpdate and cleared by setLastUpdate.
		 */
		private boolean isUpdating = false;
		
		
		
		public DataConfigEntry(String dataKey, String cacheKey, DataUpdateConfig dataUpdateConfig, String dataLoaderClassName, String encoding, String dataWriterClassName) {
			this.dataKey = dataKey;
			this.dataSource = cacheKey;
			this.dataUpdateConfig = dataUpdateConfig;
			this.dataLoader = dataLoaderClassName;
			this.encoding = encoding == null ? DEFAULT_ENCODING : encoding;
			this.writerClassName = dataWriterClassName;
			this.dataListenerMap = new HashMap<DataManager.IDataListener, Map<String, String>>();
		}
		
		/**
		 * Returns false for local or non-updatable entries and for dynamic entries with no
		 * listeners; otherwise compares the time. With lastUpdate 1000000 ms and refresh 60, the
		 * next update is at 1060000; at now 1070000 the result is true.
		 */
		public boolean shouldBeUpdated() {
			//skip if the data config does not need an update
			if(dataUpdateConfig == null || !dataUpdateConfig.canBeUpdated()) {
				Log.d(TAG, "skip " + dataKey + " update");
				return false;
			}
			//skip if the data config is set to dynamic and dynamic listener map is empty
			if(dataUpdateConfig.isUpdateDynamic() && dataListenerMap.isEmpty()) {
				Log.d(TAG, "skip " + dataKey + " update as it is dynamic and no listener is available");
				return false;
			}
			//update if update is at all necessary based on last update time
			long nextUpdate = lastUpdate + dataUpdateConfig.getRefresh() * 1000;
			long now = new Date().getTime();
			
			boolean shouldBeUpdated = lastUpdate == -1 ||  nextUpdate < now;
			Log.d(TAG, "should " + dataKey + "|" + lastUpdate + "|" + dataUpdateConfig.getRefresh() + "|" + isUpdating + " be updated? " + nextUpdate + " < " + now + " => " + shouldBeUpdated);
			return shouldBeUpdated;
		}
		
		public void startUpdate() {
			this.isUpdating = true;
		}
		
		/**
		 * Records the finish time in epoch milliseconds and ends the updating state set by
		 * startUpdate.
		 */
		public void setLastUpdate(long lastUpdate) {
			this.lastUpdate = lastUpdate;
			this.isUpdating = false;
		}
		
		public String getDataKey() {
			return dataKey;
		}
		
		/**
		 * Looked up by name on each call; null if no source is registered under that name.
		 */
		public IDataSource getDataSource() {
			return dataSourceMap.get(dataSource);
		}
		
		public DataUpdateConfig getDataUpdateConfig() {
			return dataUpdateConfig;
		}
		
		public String getUrl() {
			if(dataUpdateConfig == null) {
				return null;
			}
			return dataUpdateConfig.getUrl();
		}
		
		public void setUrl(String url) {
			if(dataUpdateConfig == null) {
				Log.w(TAG, "can't set data url for [" + dataKey + "] as it has no data update config");
				return;
			}
			dataUpdateConfig.setUrl(url);
		}
	
		/**
		 * Valid only for entries with an update config, that is keys with an update URL.
		 */
		public IDataUpdateStrategy getDataUpdateStrategy() {
			return dataUpdateStrategyMap.get(dataUpdateConfig.getUpdateStrategy());
		}
		
		public IDataLoader getDataLoader() {
			return dataLoaderMap.get(dataLoader);
		}
		
		public String getEncoding() {
			return encoding;
		}
		
		public IDataProcessor getDataProcessor() {
			if(dataUpdateConfig == null) {
				return null;
			}
			return dataUpdateConfig.getDataProcessor();
		}
		
		/**
		 * Created on first use and cached; a failed creation leaves null, so the next call tries
		 * again.
		 */
		public IDataWriter getDataWriter() {
			if(this.writer == null) {
				writer = getClassInstance(this.writerClassName, IDataWriter.class);
			}
			return this.writer;
		}
		
		public boolean addDataListener(DataManager.IDataListener listener) {
			return addDataListener(listener, null);
		}
		
		/**
		 * A listener is added only once; a duplicate returns false and keeps its original values.
		 */
		public boolean addDataListener(DataManager.IDataListener listener, Map<String,String> values) {
			synchronized (dataListenerMap)
			{
				if(!dataListenerMap.containsKey(listener)) {
					dataListenerMap.put(listener, values);
					return true;
				}
				return false;
			}
		}
		
		public boolean removeDataListener(DataManager.IDataListener listener) {
			synchronized (dataListenerMap)
			{
				if(dataListenerMap.containsKey(listener)) {
					dataListenerMap.remove(listener);
					return true;
				}
				return false;
			}
		}
		
		/**
		 * Callbacks run while the listener lock is held and the map is being iterated, so a
		 * listener must not add or remove listeners on this entry from inside onDataRefresh.
		 */
		public void notifyDataListeners(String dataKey, DataContainer data) {
			synchronized (dataListenerMap) {
				Iterator<Map.Entry<DataManager.IDataListener, Map<String,String>>> iterator = dataListenerMap.entrySet().iterator();
				while(iterator.hasNext()) {
					iterator.next().getKey().onDataRefresh(dataKey, data);
				}
			}
		}
		
		/**
		 * Returns a snapshot list of the listeners' values in map order; entries may be null.
		 */
		public List<Map<String,String>> getDataListenerValues() {
			List<Map<String,String>> listenerValues = new ArrayList<Map<String,String>>();
			synchronized (dataListenerMap) {
				Iterator<Map.Entry<DataManager.IDataListener, Map<String,String>>> iter = dataListenerMap.entrySet().iterator();
				while(iter.hasNext()) {
					Map.Entry<DataManager.IDataListener, Map<String, String>> e = iter.next();
					listenerValues.add(e.getValue());
				}
			}
			return listenerValues;
		}
		
		@Override
		public String toString() {
			return "DataConfigEntry: " + this.getDataKey();
		}
	}
	
}
