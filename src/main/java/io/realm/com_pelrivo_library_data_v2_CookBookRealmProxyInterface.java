/*
 * Accessor contract Realm uses for the CookBook model: get and set pairs for recipeID and
 * recipeTitle.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_CookBookRealmProxyInterface {
    public long realmGet$recipeID();
    public void realmSet$recipeID(long value);
    public String realmGet$recipeTitle();
    public void realmSet$recipeTitle(String value);
}
