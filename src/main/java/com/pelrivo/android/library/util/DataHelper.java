/*
 * Reads string values from data objects by key and falls back to a default or a string resource
 * when the value is absent.
 */
package com.pelrivo.android.library.util;

import android.content.Context;

import com.pelrivo.android.library.data.BaseDataObject;

import java.util.List;

public class DataHelper {

    public static <T extends BaseDataObject> String getSingleData(List<T> list, String key, String defaultValue) {
        String s = defaultValue;
        // Only the first element is consulted; a null or empty list, or a null value in that
        // element, yields defaultValue.
        if (list != null && !list.isEmpty() && list.get(0).getValue(key) != null)
            s = list.get(0).getValue(key);
        return s;
    }

    public static <T extends BaseDataObject> String getDataValueWithFallbackFromResource(Context context, T data, String key, int stringResFallback) {
        String s = null;
        // A null object and a null value for the key both use the resource string.
        if (data != null && data.getValue(key) != null) {
            s = data.getValue(key);
        } else
            s = context.getString(stringResFallback);
        return s;
    }

}
