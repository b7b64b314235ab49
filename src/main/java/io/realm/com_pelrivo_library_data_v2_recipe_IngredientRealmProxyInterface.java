/*
 * Declares the accessor pairs for the Ingredient fields: two nullable Integer fields and three
 * String fields.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_recipe_IngredientRealmProxyInterface {

    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$idGrp();
    public void realmSet$idGrp(Integer value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$txt();
    public void realmSet$txt(String value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
}
