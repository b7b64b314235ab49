/*
 * Stores a popular-recipe entry in Realm: an id, a version, a display name and a recipe id. The
 * class has getters but no public setters. Its values come in only through setCommonData, which
 * copies the server record's id, version, key1 (as name) and int1 (as recipeId). The id is the
 * primary key, so each server id maps to one stored entry.
 */
package com.pelrivo.library.data.v2.recipe;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PopularRecipe extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxyInterface {
    @PrimaryKey private long id;
    private long ver; // version
    private String name;
    private Integer recipeId;

    public PopularRecipe() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * Reads the ver field. The name differs from the getVer used by Flag and Recipe.
     */
    public long getVersion() {
        return realmGet$ver();
    }

    public String getName() {
        return realmGet$name();
    }

    public Integer getRecipeId() {
        return realmGet$recipeId();
    }

    /**
     * Writes through the raw realmSet$ accessors because there are no public setters. recipeId may
     * become null if the server's int1 is null.
     */
    @Override
    public void setCommonData(KonsoleServerData data) {
        realmSet$id(data.getID());
        realmSet$ver(data.getVersion());
        realmSet$name(data.getKey1());
        realmSet$recipeId(data.getInt1());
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
    public Integer realmGet$recipeId() {
        return recipeId;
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
    public void realmSet$recipeId(Integer recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }
}
