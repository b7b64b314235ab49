/*
 * Stores one flag record in Realm, made of an id, a version, a name, a type and a selected state.
 * setCommonData fills the id, version, name and type from a KonsoleServerData record. It never
 * writes selected, so that field is only changed locally through setSelected. Each public getter
 * and setter goes through the realmGet$/realmSet$ pair, so a Realm proxy subclass can override
 * those to read and write the stored row instead of the plain fields.
 */
package com.pelrivo.library.data.v2.location;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_location_FlagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Flag extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_location_FlagRealmProxyInterface {
    /**
     * Primary key, so Realm holds at most one stored Flag for each id value.
     */
    @PrimaryKey private long id;
    private long ver; // version
    private String name;
    private String type;
    private boolean selected;

    /**
     * A Realm proxy gets its object context injected here before any accessor is used. A plain
     * instance made with new fails the instanceof check and works as an ordinary Java object.
     */
    public Flag() {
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

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public boolean isSelected() {
        return realmGet$selected();
    }

    public void setSelected(boolean selected) {
        realmSet$selected(selected);
    }

    /**
     * Maps server key1 to name and key2 to type. The selected state keeps whatever value it
     * already had.
     */
    @Override
    public void setCommonData(KonsoleServerData data) {
        setId(data.getID());
        setVer(data.getVersion());
        setName(data.getKey1());
        setType(data.getKey2());
    }

    /**
     * Raw field accessors behind the public getters and setters. In a managed proxy these are the
     * methods that are overridden.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$selected() {
        return selected;
    }

    @Override
    public String realmGet$type() {
        return type;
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
    public void realmSet$selected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }
}
