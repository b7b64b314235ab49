package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList (Realm's native engine does not load on a desktop JVM): a list
 * field of a model class; the store puts a managed copy of it into every managed object.
 */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
