package io.realm;

/**
 * Stand-in for Realm's RealmMigration (Realm's native engine does not load on a desktop JVM): run
 * when a store is opened with a higher schema version than it holds.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
