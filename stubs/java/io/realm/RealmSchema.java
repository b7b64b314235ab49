package io.realm;

/**
 * Stand-in for Realm's RealmSchema (Realm's native engine does not load on a desktop JVM). The
 * stand-in's schema is the model classes themselves.
 */
public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(store, className);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(store, className);
    }
}
