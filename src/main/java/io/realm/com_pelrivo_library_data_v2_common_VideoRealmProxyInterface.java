/*
 * Declares the accessor pairs a Realm proxy implements for the string fields url, txt and img and
 * the boolean isPlayedBefore.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_common_VideoRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$txt();
    public void realmSet$txt(String value);
    public String realmGet$img();
    public void realmSet$img(String value);
    public boolean realmGet$isPlayedBefore();
    public void realmSet$isPlayedBefore(boolean value);
}
