/*
 * Accessor contract Realm uses for the Text model: get and set pairs for the long id and ver and
 * for the strings type, t and s.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_TextRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$t();
    public void realmSet$t(String value);
    public String realmGet$s();
    public void realmSet$s(String value);
}
