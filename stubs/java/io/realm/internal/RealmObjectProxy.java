package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy (Realm's native engine does not load on a desktop JVM).
 * Only Realm's generated proxies implement it, and they stay out of the build.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
