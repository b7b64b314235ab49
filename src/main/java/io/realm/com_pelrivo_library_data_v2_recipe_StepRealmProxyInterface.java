/*
 * Declares the getter and setter pairs for a step's nr and txt strings.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface {
    public String realmGet$nr();
    public void realmSet$nr(String value);
    public String realmGet$txt();
    public void realmSet$txt(String value);
}
