/*
 * Realm model of one app text that is looked up by its type. setCommonData sets only id, version
 * and type from the server row, and leaves title t and body s untouched. Those two are read
 * through getT and getS, which go through the realmGet$ accessors so that managed proxies serve
 * stored values.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_TextRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A text of the app, found by its type ("imprint", "upload-disclaimer", "profile-creation-note"): t is
 * the title, s the text (HTML).
 */
public class Text extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_TextRealmProxyInterface {
    @PrimaryKey
    private long id;
    private long ver;
    private String type;
    private String t;
    private String s;

    /**
     * Realm requires this no-argument constructor; a managed proxy has its object context injected
     * here.
     */
    public Text() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null while no title has been set through realmSet$t; getS behaves the same for the
     * body.
     */
    public String getT() {
        return realmGet$t();
    }

    public String getS() {
        return realmGet$s();
    }

    @Override
    public void setCommonData(KonsoleServerData data) {
        // Server mapping: key1 is the type; title and text come with the payload.
        realmSet$id(data.getID());
        realmSet$ver(data.getVersion());
        // type has no public getter; it can be read only through realmGet$type.
        realmSet$type(data.getKey1());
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
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$t() {
        return t;
    }

    @Override
    public String realmGet$s() {
        return s;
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
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$t(String t) {
        this.t = t;
    }

    @Override
    public void realmSet$s(String s) {
        this.s = s;
    }
}
