/*
 * Fields are read and written by reflection on the model class. A name the class lacks is kept in
 * the store's side map here, where Realm throws IllegalArgumentException for an unknown field.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Stand-in for Realm's DynamicRealmObject (Realm's native engine does not load on a desktop JVM):
 * a row read and written by field name.
 */
public class DynamicRealmObject {
    private final RealmStore store;
    private final RealmObject row;

    DynamicRealmObject(RealmStore store, RealmObject row) {
        this.store = store;
        this.row = row;
    }

    public void set(String fieldName, Object value) {
        Field field = RealmStore.fields(row.getClass()).get(fieldName);
        if (field != null) {
            RealmStore.set(field, row, value);
        } else {
            synchronized (store) {
                store.dynamicValues.computeIfAbsent(row, r -> new HashMap<>()).put(fieldName, value);
            }
        }
    }

    public int getInt(String fieldName) {
        Field field = RealmStore.fields(row.getClass()).get(fieldName);
        Object value;
        if (field != null) {
            value = RealmStore.get(field, row);
        } else {
            synchronized (store) {
                value = store.dynamicValues.getOrDefault(row, new HashMap<>()).get(fieldName);
            }
        }
        return value == null ? 0 : ((Number) value).intValue();
    }
}
