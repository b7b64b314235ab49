/*
 * Declares the getter and setter pairs for VersionData's five persisted fields: three Strings,
 * primaryKey, typ and subtyp, and two primitive longs, minApiVer and ver.
 */
package io.realm;

public interface com_pelrivo_data_library_server_VersionDataRealmProxyInterface {
    public String realmGet$primaryKey();
    public void realmSet$primaryKey(String value);
    public String realmGet$typ();
    public void realmSet$typ(String value);
    public String realmGet$subtyp();
    public void realmSet$subtyp(String value);
    public long realmGet$minApiVer();
    public void realmSet$minApiVer(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
}
