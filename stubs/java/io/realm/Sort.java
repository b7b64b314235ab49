package io.realm;

/**
 * Stand-in for Realm's Sort (Realm's native engine does not load on a desktop JVM).
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
