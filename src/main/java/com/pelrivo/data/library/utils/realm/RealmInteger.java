/*
 * Realm model holding one nullable Integer, which IntegerRealmListConverter turns into JSON.
 */
package com.pelrivo.data.library.utils.realm;

import io.realm.RealmObject;

public class RealmInteger extends RealmObject {
    private Integer integer;

    public Integer getInteger() {
        return integer;
    }

    public void setInteger(Integer integer) {
        this.integer = integer;
    }
}
