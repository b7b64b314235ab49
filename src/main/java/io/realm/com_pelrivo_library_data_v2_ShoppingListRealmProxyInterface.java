/*
 * Accessor contract Realm uses for the ShoppingList model, with a realmGet$ and realmSet$ pair per
 * field. checked is a boxed Boolean, so it can hold null, while id, groupID and ingredientID are
 * primitive longs; amount, unit and both names are strings.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_ShoppingListRealmProxyInterface {
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public Boolean realmGet$checked();
    public void realmSet$checked(Boolean value);
    public long realmGet$groupID();
    public void realmSet$groupID(long value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ingredientID();
    public void realmSet$ingredientID(long value);
    public String realmGet$ingredientName();
    public void realmSet$ingredientName(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
}
