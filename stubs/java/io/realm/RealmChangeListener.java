package io.realm;

/**
 * Stand-in for Realm's RealmChangeListener (Realm's native engine does not load on a desktop JVM).
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
