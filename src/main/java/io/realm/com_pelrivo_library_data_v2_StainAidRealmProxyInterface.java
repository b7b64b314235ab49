/*
 * Accessor contract Realm uses for the StainAid model, with a get and set pair per field. colorID,
 * materialID and sourceID are boxed Integer and may hold null, while id and ver are primitive
 * longs; first_aid, sec_aid and intensiv are strings.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_StainAidRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
    public Integer realmGet$colorID();
    public void realmSet$colorID(Integer value);
    public Integer realmGet$materialID();
    public void realmSet$materialID(Integer value);
    public Integer realmGet$sourceID();
    public void realmSet$sourceID(Integer value);
    public String realmGet$first_aid();
    public void realmSet$first_aid(String value);
    public String realmGet$sec_aid();
    public void realmSet$sec_aid(String value);
    public String realmGet$intensiv();
    public void realmSet$intensiv(String value);
}
