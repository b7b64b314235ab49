/*
 * Declares accessors for the RecipeSuggestion fields, where id, ver and recipeId are primitives
 * and difficulty is a nullable Integer.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
    public String realmGet$categories();
    public void realmSet$categories(String value);
    public int realmGet$recipeId();
    public void realmSet$recipeId(int value);
    public Integer realmGet$difficulty();
    public void realmSet$difficulty(Integer value);
}
