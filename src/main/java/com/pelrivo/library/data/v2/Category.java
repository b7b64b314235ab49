/*
 * Stores one category as a Realm row keyed by id, with a version and a name, filled from a
 * KonsoleServerData record by setCommonData. Every getter and setter goes through the
 * realmGet$/realmSet$ accessors, so a managed proxy that overrides them serves the values from the
 * database rather than from the fields.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_CategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang.StringUtils;

/**
 * Category
 */

public class Category extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_CategoryRealmProxyInterface {

    /**
     * Primary key: a second write with the same id targets the same row.
     */
    @PrimaryKey
    private long id;
    private long ver;
    private String name;

    /**
     * Only a Realm-generated proxy instance passes this check and gets its object context
     * injected; a plain unmanaged object skips it.
     */
    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getVer() {
        return realmGet$ver();
    }

    public void setVer(long ver) {
        realmSet$ver(ver);
    }

    /**
     * StringUtils.trim strips surrounding whitespace and leaves null as null.
     */
    public String getName() {
        return StringUtils.trim(realmGet$name());
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setCommonData(KonsoleServerData konsoleServerData) {
        // ID becomes id, Version becomes ver and Key1 becomes name.
        realmSet$id(konsoleServerData.getID());
        realmSet$ver(konsoleServerData.getVersion());
        realmSet$name(konsoleServerData.getKey1());
    }

    @Override
    public String toString() {
        // Returns the stored name untrimmed, and possibly null, unlike getName.
        return realmGet$name();
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$ver() {
        return ver;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }
}
