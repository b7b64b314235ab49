/*
 * Realm model holding one nullable String, which StringRealmListConverter turns into JSON.
 */
package com.pelrivo.data.library.utils.realm;

import io.realm.RealmObject;

public class RealmString extends RealmObject {
    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
