/*
 * Declares the get and set accessor pairs through which a Realm proxy reads and writes the url, w
 * and h fields.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_common_GalleryRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    public Integer realmGet$w();
    public void realmSet$w(Integer value);
    public Integer realmGet$h();
    public void realmSet$h(Integer value);
}
