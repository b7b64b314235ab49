/*
 * Accessor contract Realm uses for the UserStoreSync model: get and set pairs for the long id and
 * timestamp and for the strings typ, did, action and data.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_UserStoreSyncRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$typ();
    public void realmSet$typ(String value);
    public String realmGet$did();
    public void realmSet$did(String value);
    public String realmGet$action();
    public void realmSet$action(String value);
    public String realmGet$data();
    public void realmSet$data(String value);
}
