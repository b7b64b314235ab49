/*
 * Declares the accessor pair for each of RecipeLite's two persisted fields.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface {

    public Long realmGet$recipeId();
    public void realmSet$recipeId(Long value);
    public String realmGet$txt();
    public void realmSet$txt(String value);
}
