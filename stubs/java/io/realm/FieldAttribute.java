package io.realm;

/**
 * Stand-in for Realm's FieldAttribute (Realm's native engine does not load on a desktop JVM).
 */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
