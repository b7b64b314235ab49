/*
 * Holds one configuration entry as a Realm row keyed by id, with a version, a name and a URL.
 * setCommonData copies all four values from a KonsoleServerData record, and it is the only place
 * here where url is taken from the record's second key. Getters and setters route through
 * realmGet$/realmSet$, so a managed proxy can back them with the database.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_ConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Config
 */

public class Config extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_ConfigRealmProxyInterface {

    /**
     * Primary key; one row per server ID.
     */
    @PrimaryKey
    private long id;
    private long ver;
    private String name;
    private String url;

    public Config() {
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
     * Returned as stored, without trimming, so surrounding whitespace and null both pass through.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Null when the server record's Key2 was null; no default is applied.
     */
    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public void setCommonData(KonsoleServerData konsoleServerData) {
        // Key1 maps to name and Key2 maps to url, after ID and Version map to id and ver.
        realmSet$id(konsoleServerData.getID());
        realmSet$ver(konsoleServerData.getVersion());
        realmSet$name(konsoleServerData.getKey1());
        realmSet$url(konsoleServerData.getKey2());
    }

    @Override
    public String toString() {
        // Shows the raw name, which is the same value getName returns.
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
    public String realmGet$url() {
        return url;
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
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }
}
