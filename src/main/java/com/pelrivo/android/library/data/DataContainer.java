/*
 * Holds the result of loading one data key: a list of data objects, a state saying whether the
 * data is new, up to date, failed or missing, and a map of string metadata.
 */
package com.pelrivo.android.library.data;

import com.pelrivo.android.library.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataContainer<T extends BaseDataObject> {
	private static final String TAG = DataContainer.class.getSimpleName();
	
	public enum DataState {
		NEW, UPTODATE, ERROR, MISSING
	}
	
	private DataState dataState;
	private List<T> dataObjects = null;
	private Map<String,String> metaData = null;
	
	public DataContainer(DataState dataState) {
		this.dataState = dataState;
		dataObjects = new ArrayList<T>();
		metaData = new HashMap<String, String>();
	}
	
	/**
	 * With no state given, the container starts as MISSING.
	 */
	public DataContainer() {
		this(DataState.MISSING);
	}
	
	public DataState getDataState() {
		return dataState;
	}
	
	public void setDataState(DataState state) {
		this.dataState = state;
	}
	
	/**
	 * Returns the live list, so changes to it change the container.
	 */
	public List<T> getData() {
		return this.dataObjects;
	}
	
	public void addDataObject(T object) {
		dataObjects.add(object);
	}
	
	/**
	 * A null list throws NullPointerException; objects are appended in list order.
	 */
	public void addDataObjects(List<T> lst){
		for(T object : lst) {
			addDataObject(object);
		}
	}
	
	public Map<String,String> getMetaData() {
		return this.metaData;
	}
	
	/**
	 * A missing key returns null and logs a warning.
	 */
	public String getMetaDataValue(String key) {
		Log.v(TAG,"enter getValue("+key+")");
		String value = metaData.get(key);
		if(value == null) {
			Log.w(TAG,"no value for key: " + key);
		}
		Log.v(TAG, "exit getValue("+key+") with " + value);
		return value;
	}
	
	/**
	 * An existing key's value is replaced.
	 */
	public void addMetaDataValue(String key, String value) {
		Log.v(TAG,"enter addValue("+key+"," + value +")");
		metaData.put(key, value);
	}
	
	/**
	 * Copies each pair through addMetaDataValue, so later pairs overwrite existing keys.
	 */
	public void addMetaDataValues(Map<String,String> values) {
		Log.v(TAG,"enter addValues("+values+")");
		Iterator<Map.Entry<String, String>> iter = values.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<String, String> e = iter.next();
			addMetaDataValue(e.getKey(), e.getValue());
		}
		
	}
	
	public void removeMetDataValue(String key) {
		Log.v(TAG,"enter removeValue("+key+")");
		this.metaData.remove(key);
	}
	
	@Override
	public String toString() {
		return "[" + dataState + "] Meta-Values: " + this.metaData;
	}
	
}
