/*
 * Declares getter and setter pairs for the Flag fields, covering two long, two String and one
 * boolean field.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_location_FlagRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$selected();
    public void realmSet$selected(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
