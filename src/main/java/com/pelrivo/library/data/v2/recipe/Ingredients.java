/*
 * Stores a named group of Ingredient rows in Realm, made of a heading text and its item list.
 * Recipe keeps a list of these groups and walks each group's items when filtering and when
 * building shopping-list entries.
 */
package com.pelrivo.library.data.v2.recipe;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_pelrivo_library_data_v2_recipe_IngredientsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Ingredients extends RealmObject
        implements com_pelrivo_library_data_v2_recipe_IngredientsRealmProxyInterface {
    private String txt;
    /**
     * Recipe reads this list through realmGet$items. That accessor is the one a managed proxy
     * overrides, so access should go through it rather than through the field.
     */
    public RealmList<Ingredient> items;

    public Ingredients() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTxt() {
        return realmGet$txt();
    }

    public void setTxt(String txt) {
        realmSet$txt(txt);
    }

    public RealmList<Ingredient> getItems() {
        return realmGet$items();
    }

    public void setItems(RealmList<Ingredient> items) {
        realmSet$items(items);
    }

    @Override
    public RealmList<Ingredient> realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$txt() {
        return txt;
    }

    @Override
    public void realmSet$items(RealmList<Ingredient> items) {
        this.items = items;
    }

    @Override
    public void realmSet$txt(String txt) {
        this.txt = txt;
    }
}
