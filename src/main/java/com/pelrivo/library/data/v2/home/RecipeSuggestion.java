/*
 * Realm model of one home recipe suggestion, which setCommonData fills from a server record. Apart
 * from the proxy accessors, only the recipe id has a public getter.
 */
package com.pelrivo.library.data.v2.home;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Recipe suggested on the home feed for a user type string (categories) and a difficulty; a null
 * difficulty is the suggestion for users without one.
 */
public class RecipeSuggestion extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxyInterface {
    /**
     * Primary key taken from the server record's ID.
     */
    @PrimaryKey
    private long id;
    private long ver;
    private String categories;
    /**
     * Primitive int: a new suggestion whose record lacks int1 keeps 0 here, and an existing one
     * keeps its earlier recipe id.
     */
    private int recipeId;
    /**
     * Boxed so it can be null; setCommonData copies int2 without a check, so a record without one
     * stores null.
     */
    private Integer difficulty;

    /**
     * Injects the Realm context only when this is the generated proxy.
     */
    public RecipeSuggestion() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getRecipeId() {
        return realmGet$recipeId();
    }

    @Override
    public void setCommonData(KonsoleServerData data) {
        // Server mapping: key1 is the user type string, int1 the recipe id and int2 the difficulty.
        realmSet$id(data.getID());
        realmSet$ver(data.getVersion());
        realmSet$categories(data.getKey1());
        // This guard is needed because unboxing a null Integer into the int setter would throw a
        // NullPointerException.
        if (data.getInt1() != null) {
            realmSet$recipeId(data.getInt1());
        }
        realmSet$difficulty(data.getInt2());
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
    public String realmGet$categories() {
        return categories;
    }

    @Override
    public int realmGet$recipeId() {
        return recipeId;
    }

    @Override
    public Integer realmGet$difficulty() {
        return difficulty;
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
    public void realmSet$categories(String categories) {
        this.categories = categories;
    }

    @Override
    public void realmSet$recipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public void realmSet$difficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }
}
