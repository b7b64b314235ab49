/*
 * Realm element of a home tile's recipes list, holding a recipe id and its title text; the getters
 * read through the realmGet$ accessors so a stored proxy supplies the values.
 */
package com.pelrivo.library.data.v2.home;

import io.realm.RealmObject;
import io.realm.com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Recipe named in an article: its id and title.
 */
public class RecipeLite extends RealmObject implements
        com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface {
    /**
     * Boxed, so an entry can hold no recipe id. There is no primary key, so equal ids are not
     * merged.
     */
    private Long recipeId;
    private String txt;

    public RecipeLite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getRecipeId() {
        return realmGet$recipeId();
    }

    public String getTxt() {
        return realmGet$txt();
    }

    @Override
    public Long realmGet$recipeId() {
        return recipeId;
    }

    @Override
    public String realmGet$txt() {
        return txt;
    }

    @Override
    public void realmSet$recipeId(Long recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public void realmSet$txt(String txt) {
        this.txt = txt;
    }
}
