/*
 * Declares accessors for Ingredients, whose items field is a RealmList of Ingredient alongside a
 * String.
 */
package io.realm;

import com.pelrivo.library.data.v2.recipe.Ingredient;

public interface com_pelrivo_library_data_v2_recipe_IngredientsRealmProxyInterface {

    public RealmList<Ingredient> realmGet$items();
    public void realmSet$items(RealmList<Ingredient> value);
    public String realmGet$txt();
    public void realmSet$txt(String value);
}
