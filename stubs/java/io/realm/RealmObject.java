package io.realm;

import java.util.Collections;

/**
 * Stand-in for Realm's RealmObject (Realm's native engine does not load on a desktop JVM): the base
 * of every model class. A managed object is the row itself in its RealmStore.
 */
public abstract class RealmObject {
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    public boolean isManaged() {
        return realm$store != null;
    }

    /** An unmanaged object is valid; a managed one until it is deleted. */
    public boolean isValid() {
        return !realm$deleted;
    }

    public static boolean isValid(RealmObject object) {
        return object != null && object.isValid();
    }

    public void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(Collections.singletonList(this));
    }
}
