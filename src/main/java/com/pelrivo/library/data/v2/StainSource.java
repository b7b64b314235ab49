/*
 * Realm model of a selectable stain source, built from a KonsoleServerData row: id, version, the
 * display name from key1 and the group id from int1. The getters go through the realmGet$
 * accessors, so a managed proxy returns stored data and an unmanaged object returns its own
 * fields.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_StainSourceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A stain source to choose in the stain help; groupID is what the stain aids refer to.
 */
public class StainSource extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_StainSourceRealmProxyInterface {
    @PrimaryKey
    private long id;
    private long ver;
    private String name;
    private long groupID;

    /**
     * Realm needs this no-argument constructor; a managed proxy gets its object context injected
     * here.
     */
    public StainSource() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public long getGroupID() {
        return realmGet$groupID();
    }

    @Override
    public void setCommonData(KonsoleServerData data) {
        // Server mapping: key1 is the name and int1 the groupID.
        realmSet$id(data.getID());
        realmSet$ver(data.getVersion());
        realmSet$name(data.getKey1());
        // Skipped for a null int1, because unboxing into the primitive groupID would throw; the
        // old value stays, 0 for a new object.
        if (data.getInt1() != null) {
            realmSet$groupID(data.getInt1());
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$ver() {
        return ver;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$groupID() {
        return groupID;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$groupID(long groupID) {
        this.groupID = groupID;
    }
}
