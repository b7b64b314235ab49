/*
 * Holds one version entry for each type and subtype; it is both parsed from the server's JSON and
 * stored by Realm as the local version record. The JSON supplies type, subtype, ver and minApiVer,
 * and compoundPrimaryKey derives the primary key.
 */
package com.pelrivo.data.library.server;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VersionData extends RealmObject {

    /**
     * Set by compoundPrimaryKey; for example, type "a" and subtype "b" give "ab".
     */
    @PrimaryKey
    private String primaryKey;
    private String typ;
    private String subtyp;
    private long ver;
    private long minApiVer;

    public VersionData() {

    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof VersionData) {
            return (this.typ.equals(((VersionData) o).typ)) && (subtyp.equals(((VersionData) o).subtyp));
        }
        return false;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getSubtyp() {
        return subtyp;
    }

    public void setSubtyp(String subtyp) {
        this.subtyp = subtyp;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    public long getMinApiVer() {
        return minApiVer;
    }

    public void setMinApiVer(long minApiVer) {
        this.minApiVer = minApiVer;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Sets the key only on unmanaged objects, such as ones just parsed from JSON and not yet
     * attached to a Realm.
     */
    public void compoundPrimaryKey() {
        if(!isManaged()) {
            primaryKey = typ + subtyp;
        }
    }
}
