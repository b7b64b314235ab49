/*
 * Stores one ingredient group as a Realm row keyed by id, with a version, a name and a flag.
 * setCommonData copies id, version and name from a KonsoleServerData record and derives the flag
 * from the record's first integer. Getters and setters go through realmGet$/realmSet$, so a
 * managed proxy can serve them from the database.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_IngredientGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang.StringUtils;

/**
 * Ingredient group
 */

public class IngredientGroup extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_IngredientGroupRealmProxyInterface {

    /**
     * Primary key, from the server record's ID; the Realm keeps one row per ID.
     */
    @PrimaryKey
    private long id;
    private long ver;
    private String name;
    private boolean isUsableAsFilter; //true .. can be used as a filter

    /**
     * Injects the Realm object context only when this object is a generated proxy.
     */
    public IngredientGroup() {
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
     * Trims surrounding whitespace; a null name stays null.
     */
    public String getName() {
        return StringUtils.trim(realmGet$name());
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public boolean isUsableAsFilter() {
        return realmGet$isUsableAsFilter();
    }

    public void setUsableAsFilter(boolean usableAsFilter) {
        realmSet$isUsableAsFilter(usableAsFilter);
    }

    @Override
    public void setCommonData(KonsoleServerData konsoleServerData) {
        realmSet$id(konsoleServerData.getID());
        realmSet$ver(konsoleServerData.getVersion());
        realmSet$name(konsoleServerData.getKey1());

        // The flag defaults to false and becomes true only when Int1 is exactly 1, so null, 0 and
        // 2 all give false. The null check must come first, because comparing a null Integer with
        // == 1 unboxes it and throws a NullPointerException.
        boolean isUsableAsFilter = false;
        if (konsoleServerData.getInt1() != null) {
            isUsableAsFilter = konsoleServerData.getInt1() == 1;
        }
        realmSet$isUsableAsFilter(isUsableAsFilter);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isUsableAsFilter() {
        return isUsableAsFilter;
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
    public void realmSet$isUsableAsFilter(boolean isUsableAsFilter) {
        this.isUsableAsFilter = isUsableAsFilter;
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
