/*
 * Turns the "data" array of a header-checked JSON document into data objects. Each array element's
 * short keys are renamed into a string map that also carries the document's typ and subtyp. That
 * map is put in a BaseDataObject keyed by the element's "i" value, and the subclass then converts
 * it through createSpecificBDO.
 */
package com.pelrivo.android.library.data.processor.impl;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.DataConfig;
import com.pelrivo.android.library.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * basic processor for data containers
 */
public abstract class DataProcessor<T extends BaseDataObject> extends BaseProcessor<T> {
    private static final String TAG = DataProcessor.class.getSimpleName();

    @Override
    protected List<T> processInternal(DataConfig.DataConfigEntry dataConfigEntry, JSONObject json) throws JSONException {
        final List<T> dataObjects = new ArrayList<>();
        final String typ = json.has("typ") ? json.getString("typ") : null;
        // subtyp defaults to an empty string here too, matching what BaseProcessor stores as
        // metadata.
        final String subtyp = json.has("subtyp") ? json.getString("subtyp") : "";
        if (json.has("data")) {
            final JSONArray dataArray = json.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // aborts the whole list, and BaseProcessor then keeps none of the objects.
                final JSONObject data = dataArray.getJSONObject(i);
                // A fresh map per element; typ and subtyp are copied into each one so every object
                // carries the document type.
                final Map<String, String> appData = new HashMap<>();
                appData.put("typ", typ);
                appData.put("subtyp", subtyp);
                // Keys are matched by exact name: i, s, v and d are renamed to did, sort, ver and
                // data, k1 to k5 and i1 to i5 keep their names, and any other key is dropped.
                // Example: {"i":"7","s":"2","x":"y"} yields did 7 and sort 2 alongside typ and
                // subtyp, with x ignored.
                final Iterator<String> keyIterator = data.keys();
                // Stays null when the element has no i key, so the object is then built with a
                // null id.
                String did = null;
                while (keyIterator.hasNext()) {
                    final String key = keyIterator.next();
                    if ("i".equals(key)) {
                        did = data.getString(key);
                        appData.put("did", data.getString(key));
                    } else if ("s".equals(key)) {
                        appData.put("sort", data.getString(key));
                    } else if ("v".equals(key)) {
                        appData.put("ver", data.getString(key));
                    } else if ("d".equals(key)) {
                        appData.put("data", data.getString(key));
                    } else if ("k1".equals(key)) {
                        appData.put("k1", data.getString(key));
                    } else if ("k2".equals(key)) {
                        appData.put("k2", data.getString(key));
                    } else if ("k3".equals(key)) {
                        appData.put("k3", data.getString(key));
                    } else if ("k4".equals(key)) {
                        appData.put("k4", data.getString(key));
                    } else if ("k5".equals(key)) {
                        appData.put("k5", data.getString(key));
                    } else if ("i1".equals(key)) {
                        appData.put("i1", data.getString(key));
                    } else if ("i2".equals(key)) {
                        appData.put("i2", data.getString(key));
                    } else if ("i3".equals(key)) {
                        appData.put("i3", data.getString(key));
                    } else if ("i4".equals(key)) {
                        appData.put("i4", data.getString(key));
                    } else if ("i5".equals(key)) {
                        appData.put("i5", data.getString(key));
                    }
                }
                final BaseDataObject bdo = new BaseDataObject(did, appData);
                dataObjects.add(createSpecificBDO(bdo));
            }
        } else {
            // A document without data still yields an empty list, not an error.
            Log.w(TAG, "data for " + dataConfigEntry.getDataKey() + " is missing field [data]");
        }
        return dataObjects;
    }

    /**
     * Called once per array element, in array order, to build the subclass's own object type from
     * the generic one.
     */
    public abstract T createSpecificBDO(final BaseDataObject baseDataObject);
}
