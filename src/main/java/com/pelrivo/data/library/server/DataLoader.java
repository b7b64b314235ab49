/*
 * Downloads versioned data sets from a server through Retrofit and stores them through
 * DataBaseManager, using one shared instance. initialize must run first: it reads the base URL,
 * data URL template and refresh interval from resources, builds the server interface, starts a
 * priority thread for each mandatory key and starts the background polling thread. Both thread
 * types call getCurrentServerVersion and then updateKonsoleData for each entry. updateKonsoleData
 * pages through the data URL and writes each page. dataKeys and dataKeysRev map server
 * type/subtype keys to registered classes and back. Single items are fetched asynchronously, and
 * each request's tag carries its listener.
 */
package com.pelrivo.data.library.server;

import android.content.Context;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.R;
import com.pelrivo.data.library.SingleDataListener;
import com.pelrivo.data.library.data.KonsoleData;
import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.db.DataBaseManager;
import com.pelrivo.data.library.utils.DataKey;
import com.pelrivo.data.library.utils.LibLog;

import io.realm.RealmObject;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataLoader {
    private static final String TAG = DataLoader.class.getSimpleName();
    /**
     * Placeholders in the data URL template. getDataURL replaces them with the type, subtype,
     * target version and page key.
     */
    private static final String TYPE_TOKEN = "[typ]";
    private static final String SUB_TYPE_TOKEN = "[subtyp]";
    private static final String VERSION_TOKEN = "[ver]";
    private static final String OLD_VERSION_TOKEN = "[oldver]";

    /**
     * Created lazily by getInstance, and the loader threads reach it the same way.
     */
    private static DataLoader instance;

    private String baseURL;
    /**
     * Template containing the bracketed tokens. It is first read from resources, then overwritten
     * with the URL from each version response.
     */
    private String dataURL;
    /**
     * Forward map from key to class; dataKeysRev is its reverse. Both come from the builder and
     * stay null until initialize runs.
     */
    private Map<DataKey, Class> dataKeys;
    private Map<Class, DataKey> dataKeysRev;
    private ServerInterface serverInterface;
    private BackGroundDataLoaderThread backGroundDataLoaderThread;
    /**
     * Assigned inside the Retrofit builder chain, before any request is made, so the call factory
     * below can delegate to it.
     */
    private OkHttpClient httpClient;

    // region initialize
    public static DataLoader getInstance() {
        if(instance == null) {
            instance = new DataLoader();
        }
        return instance;
    }

    /**
     * With no keys registered, serverInterface stays null and no threads start.
     */
    public void initialize(Context context, KonsoleDataManager.Builder builder) {
        LibLog.v(TAG, "initialize");
        baseURL = context.getResources().getString(R.string.konsole_base_url);
        // A missing base URL is only logged, and initialization continues.
        if(StringUtils.isEmpty(baseURL)) {
            LibLog.e(TAG,"Base URL not set for data in the application. Please create a string resource named 'konsole_base_url'");
        }
        dataKeys = builder.getDataKeys();
        dataKeysRev = builder.getDataKeysRev();
        if((dataKeys != null) && (!dataKeys.isEmpty())) {
            dataURL = context.getResources().getString(R.string.konsole_data_url);
            instance.serverInterface = createServerInterface();
            int refreshInterval = context.getResources().getInteger(R.integer.konsole_data_refresh_interval);
            for(DataKey dataKey : dataKeys.keySet()) {
                // Each mandatory key gets an immediate one-off load on its own thread, running
                // alongside the first background pass.
                if(dataKey.isMandatory) {
                    new PriorityDataLoaderThread(dataKey).start();
                }
            }
            backGroundDataLoaderThread = new BackGroundDataLoaderThread(refreshInterval);
            backGroundDataLoaderThread.start();
        } else {
            LibLog.w(TAG, "There are no DataKeys added. All updates will be ignored");
        }
    }

    private ServerInterface createServerInterface() {
        Retrofit retrofit = new retrofit2.Retrofit.Builder().baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient = new okhttp3.OkHttpClient.Builder().build())
                .callFactory(new okhttp3.Call.Factory() {
                    @Override
                    public okhttp3.Call newCall(Request request) {
                        // Every request carries a one-slot tag array that later holds its listener
                        return httpClient.newCall(request.newBuilder().tag(new Object[]{null}).build());
                    }
                })
                .build();
        ServerInterface serverInterface = retrofit.create(ServerInterface.class);
        return  serverInterface;
    }
    // endregion

    // region update data
    List<VersionData> getCurrentServerVersion() throws IOException {
        // Runs synchronously on the calling thread. It replaces dataURL with the template from the
        // response, so every later getDataURL uses the server's template. Before being returned,
        // each entry gets its primary key built from type and subtype.
        Call<VersionResponse> getVersionsCall = serverInterface.getVersions();
        VersionResponse versionResponse = getVersionsCall.execute().body();
        dataURL = versionResponse.getDataURL();
        for(VersionData data : versionResponse.getVersionData()) {
            data.compoundPrimaryKey();
        }
        return versionResponse.getVersionData();
    }

    /**
     * Brings one type/subtype up to the server's version, but only when the server's version is
     * above the stored one.
     */
    void updateKonsoleData(VersionData versionData) throws IOException {
        Class type = getDataClass(versionData.getTyp(), versionData.getSubtyp());
        if(type == null) {
            LibLog.w(TAG, "Ignoring update for type:"+versionData.getTyp()+
                    " and subType:"+versionData.getSubtyp()+
                    " because application has not registered for this data type."
            );
            return;
        }
        long currentVersion = DataBaseManager.getInstance().getCurrentVersion(versionData.getTyp(), versionData.getSubtyp());
        if(versionData.getVer() > currentVersion) {
            long minVersion = versionData.getMinApiVer();
            // If the stored version is below the server's minimum, the download restarts from
            // version 0. For example, with stored 3, server ver 9 and minApiVer 5: 5 > 3, so the
            // first page key is "0".
            if(minVersion > currentVersion) {
                currentVersion = 0;
            }
            boolean hasMoreData = true;

            // The first page key is the starting version as a string. Every later key comes from
            // the previous response.
            String pageKey = String.valueOf(currentVersion);
            boolean isSuccessfulUpdate = true;
            // Pages are still requested after a failed write; only the database call is skipped.
            while(hasMoreData) {
                String url = getDataURL(versionData.getTyp(), versionData.getSubtyp(), versionData.getVer(), pageKey);
                Call<KonsoleDataResponse> getDataCall = serverInterface.getData(url);
                LibLog.v(TAG, "Getting getting latest data - url:"+getDataCall.request().url());
                KonsoleDataResponse response = getDataCall.execute().body();
                if (response.isCompleteData()) {
                    if (pageKey.equals(String.valueOf(currentVersion))) {
                        // First page of a complete data set: clear all the old data
                        DataBaseManager.getInstance().clearKonsoleData(type);
                    }
                }
                // Paging stops when the response marks the last page or gives no next key.
                hasMoreData = response.hasNextPage();
                pageKey = response.getNextPageKey();
                LibLog.v(TAG, "Updating data in DB - type:" + versionData.getTyp() + " subType:" + versionData.getSubtyp());
                // Once an update has failed, later pages are not written anymore
                isSuccessfulUpdate = isSuccessfulUpdate && DataBaseManager.getInstance().updateKonsoleData(type, response);
            }
            // The stored version moves forward only if every page was written. After a failure,
            // the next pass retries from the old version.
            if(isSuccessfulUpdate) {
                LibLog.v(TAG, "Updating version data in DB - type:" + versionData.getTyp() + " subType:" + versionData.getSubtyp());
                DataBaseManager.getInstance().updateVersionData(versionData);
                LibLog.v(TAG, "Notifying listeners - type:" + versionData.getTyp() + " subType:" + versionData.getSubtyp());
            } else {
                LibLog.w(TAG, "Something went wrong while updating data - type:" + versionData.getTyp() + " subType:" + versionData.getSubtyp() +
                        " ver:"+versionData.getVer() + " oldVer:"+currentVersion);
            }
        } else {
            LibLog.v(TAG, "Data is updated - type:" + versionData.getTyp() + " subType:" + versionData.getSubtyp());
        }
    }

    /**
     * The last parameter is the page key. For example, template "x/[typ]/[subtyp]/[ver]/[oldver]"
     * with type "a", subtype "b", version 9 and page key "0" gives "x/a/b/9/0".
     */
    private String getDataURL(String type, String subType, long version, String currentVersion) {
        String updatedURL = dataURL.replace(TYPE_TOKEN, type)
                .replace(SUB_TYPE_TOKEN, subType)
                .replace(VERSION_TOKEN, String.valueOf(version))
                .replace(OLD_VERSION_TOKEN, currentVersion);
        return updatedURL;
    }

    /**
     * Returns null for a type/subtype the application did not register, and updateKonsoleData then
     * skips that entry.
     */
    private Class getDataClass(String type, String subType){
        return dataKeys.get(new DataKey(type, subType));
    }
    // endregion

    //region explicit update
    public void forceUpdateAsync(Class<? extends KonsoleData> forceClass) {
        // Returns at once. A registered class gets a one-off load on a new priority thread; an
        // unregistered class is only logged.
        DataKey dataKey = getDataKey(forceClass);
        if(dataKey == null) {
            LibLog.e(TAG, "class "+forceClass+" is not registered while initializing");
        } else {
            PriorityDataLoaderThread priorityDataLoaderThread = new PriorityDataLoaderThread(dataKey);
            priorityDataLoaderThread.start();
        }
    }
    // endregion

    // single data update
    public void loadSingleData(long id, String type, String subType, SingleDataListener songDataListener) {
        // request() builds the underlying call through the custom call factory, so the tag array
        // already exists. That same call is enqueued afterwards, so the callback reads back the
        // listener stored here.
        Call<SingleDataResponse> dataCall = serverInterface.getSingleData(id, type, subType);
        Object[] tags = (Object[])dataCall.request().tag();
        tags[0] = songDataListener;
        dataCall.enqueue(singleDataCallback);
    }

    /**
     * One callback serves every single-item request and finds the right listener through each
     * request's tag. A missing body, or one without the end marker, is routed to onFailure, so the
     * listener gets null.
     */
    private Callback<SingleDataResponse> singleDataCallback = new Callback<SingleDataResponse>() {
        @Override
        public void onResponse(Call<SingleDataResponse> call, Response<SingleDataResponse> response) {
            SingleDataResponse dataResponse = response.body();
            if (dataResponse == null || !dataResponse.hasEOF()) {
                onFailure(call, new EOFException("Response have no end of file"));
                return;
            }
            Object[] tags = (Object[]) call.request().tag();
            SingleDataListener listener = (SingleDataListener) tags[0];
            listener.onResult(dataResponse.getData());
        }

        @Override
        public void onFailure(Call<SingleDataResponse> call, Throwable t) {
            LibLog.v(TAG, "getDataCallback - onFailure throwable:"+t);
            Object[] tags = (Object[]) call.request().tag();
            SingleDataListener listener = (SingleDataListener) tags[0];
            listener.onResult(null);
        }
    };

    // termination
    public void terminate() {
        // Stops only the background polling thread, and only after its current pass and sleep.
        // Priority threads that have already started run to the end.
        if (backGroundDataLoaderThread != null) {
            backGroundDataLoaderThread.terminate();
        }
    }

    /**
     * Deletes the class's stored rows, then the version entry for its key. The key comes from
     * dataKeysRev, so the class must have been registered.
     */
    public <T extends RealmObject & KonsoleInternalData> void cleanUpData(Class<T> tClass) {
        DataBaseManager.getInstance().clearKonsoleData(tClass);
        DataKey key = dataKeysRev.get(tClass);
        DataBaseManager.getInstance().deleteVersionData(key);
    }

    /**
     * Lookups over the registered maps; both return null for entries that are not registered.
     */
    public DataKey getDataKey(Class type) {
        return dataKeysRev.get(type);
    }

    public Class getDataClass(DataKey key) {
        return dataKeys.get(key);
    }
}
