package com.pelrivo.android.library.data.source;

import android.content.Context;

import com.pelrivo.android.library.data.BaseDataObject;

import java.util.List;
import java.util.Map;

/**
 * data source contains data and is queryable by selectors
 */
public interface IDataSource {
    /**
     * operator tokens for the selectors this source is queried by.
     */
    String SELECTOR_EQUALS = "_EQ_";
    String SELECTOR_LESS_THAN = "_LT_";
    String SELECTOR_GREATER_THAN = "_GT_";
    String SELECTOR_IN = "_IN_";

    public void initialize(final Context context, final String appName);

    /**
     * views are registered by name, so removeView needs the same name used here.
     */
    public void addView(final String name, final String viewDefinition);

    public void removeView(final String name);

    public void close();

    /**
     * returns the data objects matching the given selectors
     */
    public <T extends BaseDataObject> List<T> getData(final String dataConfigKey, final Map<String, String> appData, final Class<T> refClass);

    /**
     * uses a raw query to retrieve data -> if sql injection is possible, be responsible
     *
     * @param params selection arguments
     */
    public <T extends BaseDataObject> List<T> getDataByRawQuery(final String query, final Class<T> refClass, final String... params);

    /**
     * insert new bdos, if same exists - replace it
     */
    public long insertOrUpdateData(final String dataConfigKey, final Map<String, String> appData);

    /**
     * insert bdos, if same exists - replace it
     */
    public long insertOrUpdateBatchData(final String dataConfigKey, final List<Map<String, String>> appData);

    /**
     * delete data from storage
     */
    public long deleteData(final String dataConfigKey, final BaseDataObject appData);

    /**
     * delete data from storage
     */
    public long deleteData(final String dataConfigKey, final Map<String, String> selectors);
}
