/*
 * Accessor contract Realm uses for the Difficulty model: a get and set pair for id, name and ver.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_DifficultyRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
}
