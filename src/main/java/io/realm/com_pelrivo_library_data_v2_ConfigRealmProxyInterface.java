/*
 * Accessor contract Realm uses for the Config model: get and set pairs for id, name, url and ver,
 * with url and name held as strings.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_ConfigRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
}
