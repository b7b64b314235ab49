/*
 * Decodes a byte payload with the entry's encoding, parses it as one JSON object and fills a
 * DataContainer from it. The payload is either an "uptodate" marker, which only sets the UPTODATE
 * state, or a full document with "eof" and a header of typ, ver and minver. For a full document
 * the header goes into the container's metadata and the state becomes NEW, then processInternal,
 * supplied by subclasses, turns the same JSON into data objects. Each failure handled here is
 * logged and the container is still returned, rather than an exception.
 */
package com.pelrivo.android.library.data.processor.impl;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.DataConfig;
import com.pelrivo.android.library.data.DataContainer;
import com.pelrivo.android.library.data.processor.IDataProcessor;
import com.pelrivo.android.library.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * basic processor for data containers
 */
public abstract class BaseProcessor<T extends BaseDataObject> implements IDataProcessor<DataContainer<T>, T> {
    private static final String TAG = BaseProcessor.class.getSimpleName();

    @Override
    public DataContainer<T> process(final DataConfig.DataConfigEntry dataConfigEntry, final byte[] data) {
        // Created up front so every early return below hands back the same object, left in its
        // default state unless a branch sets one.
        final DataContainer<T> container = new DataContainer<>();
        try {
            // STEP 1: check if we create valid json objects
            String jsonString = null;
            JSONObject json = null;
            try {
                // new String with a charset name throws UnsupportedEncodingException for an
                // unknown encoding, which the outer handler catches.
                jsonString = new String(data, dataConfigEntry.getEncoding());
                json = new JSONObject(jsonString);

                // STEP 2: check if we have a "uptodate" statement BDO
                if (json.has("uptodate")) {
                    // The uptodate check runs before the eof check, so a marker object needs no
                    // eof key.
                    container.setDataState(DataContainer.DataState.UPTODATE);
                    Log.d(TAG, "upToDate: " + dataConfigEntry.getDataKey());
                    return container;
                }
                // Without eof the payload is treated as incomplete, and the container comes back
                // with no state set here and no data.
                if (!json.has("eof")) {
                    Log.w(TAG, "eof not found in data for: " + dataConfigEntry.getDataKey());
                    return container;
                }
            } catch (final JSONException e) {
                // Reached only when the decoded text is not a valid JSON object, so jsonString is
                // already filled for the log.
                Log.e(TAG, "can't read json object: " + jsonString, e);
                return container;
            }

            // STEP 3: search for header/meta information
            if (json.has("typ")) {
                try {
                    // If typ is present but ver or minver is missing, control falls through to the
                    // warning below and the container stays empty.
                    if (json.has("ver") && json.has("minver")) {
                        final String typ = json.getString("typ");
                        // subtyp falls back to an empty string while del falls back to null, so
                        // subtyp is always stored and del only when sent.
                        final String subtyp = json.has("subtyp") ? json.getString("subtyp") : "";
                        final String ver = json.getString("ver");
                        final String minver = json.getString("minver");
                        final String del = json.has("del") ? json.getString("del") : null;
                        Log.d(TAG, typ + "[" + subtyp + "] version/minversion: " + ver + "/" + minver + ", del: " + del);
                        container.setDataState(DataContainer.DataState.NEW);
                        // eof is stored only as a metadata key, with a null value.
                        container.addMetaDataValue("eof", null);
                        container.addMetaDataValue("typ", typ);
                        container.addMetaDataValue("subtyp", subtyp);
                        container.addMetaDataValue("ver", ver);
                        container.addMetaDataValue("minver", minver);
                        if (del != null) {
                            container.addMetaDataValue("del", del);
                        }
                        // State and metadata are set before this call, so a JSONException from
                        // processInternal, caught below, returns a NEW container with metadata but
                        // no data objects.
                        container.addDataObjects(processInternal(dataConfigEntry, json));
                        return container;
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "can't read json object: " + jsonString, e);
                    return container;
                }
            }
            // header is missing or incomplete
            Log.w(TAG, "may something is wrong with " + dataConfigEntry.getDataKey() + ": " + jsonString);

        } catch (final UnsupportedEncodingException e) {
            // Only the String decoding above can raise this, and the container is returned
            // unchanged.
            Log.e(TAG, "can't read data for: " + dataConfigEntry.getDataKey(), e);
        }
        return container;
    }

    /**
     * to be overwritten if specific transformation is needed
     */
    protected abstract List<T> processInternal(final DataConfig.DataConfigEntry dataConfigEntry, final JSONObject json) throws JSONException;
}
