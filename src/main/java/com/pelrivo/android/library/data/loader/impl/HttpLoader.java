/*
 * Downloads a config entry's URL on a new thread per request and reports the
 * decoded-then-re-encoded bytes, or an error, to the listener. currentLoads maps each entry URL to
 * its running load. A repeat request for that URL is dropped unless forced; a forced request flags
 * the old load as canceled and replaces it in the map. A finished load removes its map entry only
 * if it is still the one mapped, so a replaced load never evicts its successor. Every access to
 * the map is synchronized on the map itself.
 */
package com.pelrivo.android.library.data.loader.impl;

import com.pelrivo.android.library.data.DataConfig.DataConfigEntry;
import com.pelrivo.android.library.data.loader.IDataLoader;
import com.pelrivo.android.library.util.Log;
import com.pelrivo.android.library.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class HttpLoader implements IDataLoader {

	private static final String TAG = HttpLoader.class.getSimpleName();
	
	/**
	 * Keyed by the entry's unsubstituted URL, so requests with different extra values for the same
	 * entry count as the same load.
	 */
	private Map<String, LoadThread> currentLoads = null;
	
	public HttpLoader() {
		currentLoads = new HashMap<String, LoadThread>();
	}

	@Override
	public void load(IDataLoaderListener dataLoaderListener, DataConfigEntry dataConfigEntry, final Map<String, String> extraValues, boolean forceLoad) {
		String resourceUrl = dataConfigEntry.getUrl();
		Log.v(TAG, "enter loadData for resourceUrl: " + resourceUrl);
	
		synchronized (currentLoads) {
			boolean alreadyLoading = currentLoads.containsKey(resourceUrl);
			if(alreadyLoading && !forceLoad) {
				Log.d(TAG, "skipped load, 'cause " + resourceUrl + " is already laoding");
			} else {
				if (alreadyLoading) {
					Log.d(TAG, "cancel former request - id: " + currentLoads.get(resourceUrl) + " resourceUrl:" + resourceUrl);
					// Only sets a flag; the old thread keeps running until it next checks the flag
					// between lines.
					currentLoads.get(resourceUrl).cancel();
				}
				
				LoadThread loadThread = new LoadThread(dataLoaderListener, dataConfigEntry, extraValues);
				currentLoads.put(resourceUrl, loadThread);
				Thread thread = new Thread(loadThread);
				thread.start();
			}
		}

		Log.v(TAG, "exit loadData for resourceKey: " + resourceUrl);
	}
	
	private class LoadThread implements Runnable {
		
		private IDataLoaderListener dataLoaderListener;
		private DataConfigEntry dataConfigEntry;
		private volatile boolean canceled;
		private Map<String, String> values;
		
		public LoadThread(IDataLoaderListener dataLoaderListener, DataConfigEntry dataConfigEntry, Map<String, String> values) {
			canceled = false;
			this.dataLoaderListener = dataLoaderListener;
			this.dataConfigEntry = dataConfigEntry;
			this.values = values;
		}

		public void run() {
			
			String finalUrl = dataConfigEntry.getUrl();
			if (values != null) {
				for(Map.Entry<String, String> entry : values.entrySet()) {
					if(finalUrl.indexOf(entry.getKey())!= -1) {
						finalUrl = finalUrl.replace(entry.getKey(), entry.getValue() == null ? "null" : entry.getValue());
					} else {
						finalUrl += "&" + entry.getKey() + "=" + entry.getValue();
					}
				}
			}

			// The {av} placeholder stays in the URL when the app version is an empty string.
			if (finalUrl.contains("{av}")
					&& !Util.getAppVersion().equals("")) {
				finalUrl = finalUrl.replace("{av}", Util.getAppVersion());
			}
			
			byte[] result = null;
			Log.d(TAG, "start load thread id: " + this + " finalUrl: " + finalUrl);
			
		    boolean success = true;
			try { 
			    StringBuilder xmlData = new StringBuilder(); 

			    // Connect to the Internet and download the file
			    URL u = new URL(finalUrl); 
			    URLConnection conn = u.openConnection(); 
			    // Decoded with the entry's encoding and rejoined with '\n'. getBytes then
			    // re-encodes with the entry's encoding.
			    BufferedReader r = new BufferedReader(new InputStreamReader(conn.getInputStream(), dataConfigEntry.getEncoding())); 

				String line = "";
				try {
					while ((line = r.readLine()) != null) {
						// Checked once per line read, so cancellation takes effect only between
						// lines.
						if (canceled)
							break;
						xmlData.append(line + '\n');
					}
				} finally {
				    r.close();
				}
			    
				// A canceled load informs no listener; the load that replaced it reports instead.
				if (canceled) {
					Log.d(TAG, "cancel load for id: " + this + " resourceUrl " + dataConfigEntry.getUrl() + " --- " + values);
					synchronized (currentLoads) {
						if (currentLoads.get(dataConfigEntry.getUrl()) == this)
							currentLoads.remove(dataConfigEntry.getUrl());
					}
					return;
				}
				
				result = xmlData.toString().getBytes(dataConfigEntry.getEncoding());

			} catch (MalformedURLException mfue) {
				// On failure result stays null and the error callback is used.
				success = false;
				Log.w(TAG, "can't load data (mfurl) for resource: " + finalUrl + " (" + mfue.getMessage() + ")");
			} catch (IOException io) {
				success = false;
				Log.w(TAG, "can't load data (io) for resource: " + finalUrl + " (" + io.getMessage() + ")");
				io.printStackTrace();
			}

			// synchronized due to currentLoads access from multiple threads ..
			synchronized (currentLoads) {
				if (currentLoads.get(dataConfigEntry.getUrl()) == this)
					currentLoads.remove(dataConfigEntry.getUrl());
			}

			Log.v(TAG, "exit load thread and inform delegates id: " + this + " url: " + dataConfigEntry.getUrl() + " bytes loaded: " + (result != null ? result.length : 0));
			
			// The listener is called on this load thread, after the lock has been released.
			if (success)
				dataLoaderListener.dataLoadSuccess(dataConfigEntry, result);
			else dataLoaderListener.dataLoadError(dataConfigEntry);
		}

		public void cancel() {
			canceled = true;
		}
	}
}
