package io.realm;

import java.util.Map;

/**
 * Stand-in for Realm's RealmObjectSchema (Realm's native engine does not load on a desktop JVM).
 * Fields of the model class are always there; a field a migration adds beyond them lives beside
 * the row until the migration removes it.
 */
public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        synchronized (store) {
            for (Map<String, Object> values : store.dynamicValues.values()) {
                values.remove(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmObject row : store.rows(className)) {
            function.apply(new DynamicRealmObject(store, row));
        }
        return this;
    }
}
