/*
 * Declares the accessor pairs a Realm proxy implements for every persisted field of this model:
 * numeric ids and counters, many string fields, a nullable id_ref and two RealmList fields.
 * Callers read and write these values through the interface instead of the model's Java fields.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface {
    /**
     * id, ver, sort and pubdate use primitive types, so their getters can never return null; the
     * String getters can.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ver();
    public void realmSet$ver(long value);
    public int realmGet$sort();
    public void realmSet$sort(int value);
    public long realmGet$pubdate();
    public void realmSet$pubdate(long value);
    public String realmGet$upload_title();
    public void realmSet$upload_title(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$subtitle();
    public void realmSet$subtitle(String value);
    public String realmGet$header();
    public void realmSet$header(String value);
    public String realmGet$txt();
    public void realmSet$txt(String value);
    public String realmGet$format();
    public void realmSet$format(String value);
    public String realmGet$img();
    public void realmSet$img(String value);
    public String realmGet$audio();
    public void realmSet$audio(String value);
    public String realmGet$video();
    public void realmSet$video(String value);
    public String realmGet$gallery();
    public void realmSet$gallery(String value);
    /**
     * id_ref is a boxed Long, unlike the primitive id, so it can hold null.
     */
    public Long realmGet$id_ref();
    public void realmSet$id_ref(Long value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$datatyp();
    public void realmSet$datatyp(String value);
    /**
     * recipes holds RecipeLite objects, and app_user_typ holds integers wrapped in RealmInteger
     * objects, since the list element type is RealmInteger rather than a plain Integer.
     */
    public io.realm.RealmList<com.pelrivo.library.data.v2.home.RecipeLite> realmGet$recipes();
    public void realmSet$recipes(io.realm.RealmList<com.pelrivo.library.data.v2.home.RecipeLite> value);
    public io.realm.RealmList<com.pelrivo.data.library.utils.realm.RealmInteger> realmGet$app_user_typ();
    public void realmSet$app_user_typ(io.realm.RealmList<com.pelrivo.data.library.utils.realm.RealmInteger> value);
}
