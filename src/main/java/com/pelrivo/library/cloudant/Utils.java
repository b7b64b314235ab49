/*
 * Small static helpers for the local document store: the private storage directory, conversion
 * between JSON and maps via a new Gson instance per call, and the current time in whole seconds.
 */
package com.pelrivo.library.cloudant;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Utils {


    public static File getCloudantStoreFile(Context context) {
        return context.getDir(Constants.CLOUDANT_STORE_FOLDER, Context.MODE_PRIVATE);
    }

    public static String mapToJSON(Map<String, Object> m) {
        return new Gson().toJson(m);
    }

    public static Map<String, Object> JSONToMap(String payloadJSON) {
        // Numbers in the JSON come back as Double, and nested objects come back as Gson's own map
        // type.
        return new Gson().fromJson(payloadJSON, new TypeToken<HashMap<String, Object>>() {}.getType());
    }

    /**
     * Milliseconds divided by 1000 with the remainder dropped, then narrowed to int.
     */
    public static int getUnixTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
