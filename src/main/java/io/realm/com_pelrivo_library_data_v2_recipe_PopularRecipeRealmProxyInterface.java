/*
 * Declares accessors for PopularRecipe, where id and ver are primitive longs and recipeId is a
 * nullable Integer.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Integer realmGet$recipeId();
    public void realmSet$recipeId(Integer value);
}
