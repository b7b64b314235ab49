package io.realm;

/**
 * Stand-in for Realm's DynamicRealm (Realm's native engine does not load on a desktop JVM): the
 * store as a migration sees it, classes named by their simple name.
 */
public class DynamicRealm {
    final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(store, null, className, row -> new DynamicRealmObject(store, row));
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
