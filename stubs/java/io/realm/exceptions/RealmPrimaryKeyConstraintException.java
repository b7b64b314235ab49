package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmPrimaryKeyConstraintException (Realm's native engine does not load on
 * a desktop JVM): copyToRealm of an object whose primary key is already stored.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
