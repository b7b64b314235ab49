/*
 * Wraps one database row as a map from column name to its value as text, filled by createFromDB
 * through the subclass's public no-argument constructor.
 */
package com.pelrivo.data.library.data;

import android.database.Cursor;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class RawData {

    protected Map<String, String> d;

    public String get(String key) {
        return d.get(key);
    }


    /**
     * Any reflection failure is printed and null is returned; other runtime exceptions from the
     * cursor are not caught. Every column is read with getString.
     */
    public static <T extends RawData>T createFromDB(Cursor cursor, Class<T> clazz) {
        T t = null;
        try {
            t = clazz.getConstructor().newInstance();
            t.d = new HashMap<>();
            String[] columns = cursor.getColumnNames();
            for (String c : columns)
                t.d.put(c, cursor.getString(cursor.getColumnIndex(c)));

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return t;
    }

}
