/*
 * Loads a properties file from the app's assets and extracts values as described by a schema map.
 * A null schema value marks a leaf whose property is copied under its own key, while a map value
 * marks a repeated group whose "count" property sets how many indexed sub-maps are read
 * recursively. Example: schema {title: null, items: {name: null}} with items.count=2 yields
 * "title" plus "items.0" and "items.1" maps, each holding "name" read from items.0.name and
 * items.1.name.
 */
package com.pelrivo.library.util;

import android.content.Context;

import com.pelrivo.android.library.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertiesHelper {

    private static final String TAG = PropertiesHelper.class.getSimpleName();

    public static <V> Map<String, V> load(final Context context, String assetPropertiesFile, final Map<String, V> schema) {
        Map<String, V> settings = new HashMap<>();
        if (assetPropertiesFile == null) {
            Log.w(TAG, "called DefaultSettingsHelper with empty settings config file");
            return settings;
        }

        try {
            Properties props = new Properties();
            try (InputStream in = context.getAssets().open(assetPropertiesFile)) {
                props.load(in);
            }

            // An IOException from opening or reading the asset returns the empty map.
            readSchemaNode(props, schema, "", settings);
        } catch (IOException e) {
            Log.i(TAG, "can't determine helpscreens config file '" + assetPropertiesFile + "'");
            return settings;
        }
        return settings;
    }

    private static <V> void readSchemaNode(Properties props, Map<String, V> schemaNode, String path, Map<String, V> result) {
        for (Map.Entry<String, V> entry : schemaNode.entrySet()) {
            if (entry.getValue() == null) {
                String propsValue = props.getProperty(path + entry.getKey());
                result.put(entry.getKey(), (V) propsValue);
            } else {
                String currentPath = path + entry.getKey() + ".";
                // Every repeated group needs a numeric count property; Integer.valueOf throws
                // NumberFormatException for a missing or non-numeric value, and load catches only
                // IOException.
                String countString = props.getProperty(currentPath + "count");
                Integer count = Integer.valueOf(countString);
                for (int i = 0; i < count; i++) {
                    Map<String, V> subResult = new HashMap<>();
                    result.put(entry.getKey() + "." + i, (V) subResult);
                    readSchemaNode(props, (Map<String, V>) entry.getValue(), currentPath + i + ".", subResult);
                }
            }
        }
    }
}
