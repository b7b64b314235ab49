/*
 * Realm model of one home feed tile. The server sync fills id, version and order through
 * setCommonData, and the other columns are written through the realmSet$ methods. Getters read
 * through the realmGet$ accessors, which Realm's generated proxy overrides for stored objects, so
 * the same calls work on stored and plain instances. The grid reads the format column through
 * getSpan and isFullScreen to place the tile, and getPubDate turns the stored seconds into a
 * timestamp string.
 */
package com.pelrivo.library.data.v2.home;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;
import com.pelrivo.data.library.utils.realm.RealmInteger;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Tile of the home feed. datatyp says what a tap opens, format its size in the grid: "60" and "40"
 * share a row (3 and 2 of its 5 spans), "line" fills a row, any other format is a full-screen tile.
 * app_user_typ names the user types that see it; none means everyone.
 */
public class HomeObject extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface {
    /**
     * Primary key, so Realm holds at most one tile per id; setCommonData takes it from the server
     * record's ID.
     */
    @PrimaryKey
    private long id;
    private long ver;
    /**
     * Feed order; it stays 0 unless the server's sort string is made only of digits.
     */
    private int sort;
    /**
     * Publication time in seconds since the epoch; getPubDate treats zero or less as missing.
     */
    private long pubdate;
    private String upload_title;
    private String title;
    private String subtitle;
    private String header;
    private String txt;
    private String format;
    private String img;
    private String audio;
    private String video;
    private String gallery;
    /**
     * Boxed, so unlike the primitive id a tile can store no reference id at all (null).
     */
    private Long id_ref;
    private String ref;
    private String datatyp;
    private RealmList<RecipeLite> recipes;
    /**
     * User type numbers stored as RealmInteger elements; only the proxy accessors touch this list,
     * and no public getter exposes it.
     */
    private RealmList<RealmInteger> app_user_typ;

    /**
     * The instanceof test is true only for Realm's generated proxy subclass, which needs its
     * object context injected before use; a plain new HomeObject() skips it.
     */
    public HomeObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter goes through its realmGet$ accessor rather than the field, so a stored
     * proxy returns the database value.
     */
    public long getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public String getHeader() {
        return realmGet$header();
    }

    public String getTxt() {
        return realmGet$txt();
    }

    public String getFormat() {
        return realmGet$format();
    }

    public String getImg() {
        return realmGet$img();
    }

    public String getVideo() {
        return realmGet$video();
    }

    public String getGallery() {
        return realmGet$gallery();
    }

    public Long getId_ref() {
        return realmGet$id_ref();
    }

    public String getRef() {
        return realmGet$ref();
    }

    public String getDatatyp() {
        return realmGet$datatyp();
    }

    public RealmList<RecipeLite> getRecipes() {
        return realmGet$recipes();
    }

    public String getUpload_title() {
        return realmGet$upload_title();
    }

    @Override
    public void setCommonData(KonsoleServerData data) {
        // Server mapping: the sort string of the record gives the order; the rest comes with the payload.
        realmSet$id(data.getID());
        realmSet$ver(data.getVersion());
        // Commons Lang's isNumeric is true for an empty string, so the isNotEmpty check keeps
        // parseInt from seeing "". For example "12" gives sort 12, while "-3" or "1.5" fail
        // isNumeric and leave sort unchanged.
        if (StringUtils.isNumeric(data.getSort()) && StringUtils.isNotEmpty(data.getSort())) {
            realmSet$sort(Integer.parseInt(data.getSort()));
        }
    }

    /**
     * The payload's publication time in seconds, given as yyyyMMddHHmmss like the other tracked
     * dates; "pubdate_missing" without one.
     */
    public String getPubDate() {
        // Zero also covers a tile whose pubdate was never set, since a new long field starts at 0.
        if (realmGet$pubdate() <= 0) {
            return "pubdate_missing";
        }
        // Multiplying the seconds by 1000L gives milliseconds in long arithmetic. The pattern is
        // formatted in the device's default time zone, so pubdate 86400 gives "19700102000000"
        // only where that zone is UTC.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.GERMANY)
                .format(new Date(realmGet$pubdate() * 1000L));
    }

    /**
     * Any format other than the three grid formats, null included, is full screen. "line" spans a
     * whole row in getSpan but is not full screen here.
     */
    public boolean isFullScreen() {
        return !"60".equals(realmGet$format()) && !"40".equals(realmGet$format())
                && !"line".equals(realmGet$format());
    }

    /**
     * Spans out of the grid's 5: "60" takes 3, "40" takes 2, every other tile a whole row.
     */
    public int getSpan() {
        // equals is called on the literal, so a null format falls through to 5 without throwing.
        if ("60".equals(realmGet$format())) {
            return 3;
        } else if ("40".equals(realmGet$format())) {
            return 2;
        }
        return 5;
    }

    /**
     * The realmGet$/realmSet$ pairs implement the generated proxy interface: on an unmanaged
     * object they read and write the fields directly, and on a stored object the proxy overrides
     * them.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$ver() {
        return ver;
    }

    @Override
    public int realmGet$sort() {
        return sort;
    }

    @Override
    public long realmGet$pubdate() {
        return pubdate;
    }

    @Override
    public String realmGet$upload_title() {
        return upload_title;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$header() {
        return header;
    }

    @Override
    public String realmGet$txt() {
        return txt;
    }

    @Override
    public String realmGet$format() {
        return format;
    }

    @Override
    public String realmGet$img() {
        return img;
    }

    @Override
    public String realmGet$audio() {
        return audio;
    }

    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public String realmGet$gallery() {
        return gallery;
    }

    @Override
    public Long realmGet$id_ref() {
        return id_ref;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public String realmGet$datatyp() {
        return datatyp;
    }

    @Override
    public RealmList<RecipeLite> realmGet$recipes() {
        return recipes;
    }

    @Override
    public RealmList<RealmInteger> realmGet$app_user_typ() {
        return app_user_typ;
    }

    /**
     * Realm does not allow changing the primary key of a stored object, so setting it this way
     * suits only an unmanaged one.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }

    @Override
    public void realmSet$sort(int sort) {
        this.sort = sort;
    }

    @Override
    public void realmSet$pubdate(long pubdate) {
        this.pubdate = pubdate;
    }

    @Override
    public void realmSet$upload_title(String upload_title) {
        this.upload_title = upload_title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void realmSet$header(String header) {
        this.header = header;
    }

    @Override
    public void realmSet$txt(String txt) {
        this.txt = txt;
    }

    @Override
    public void realmSet$format(String format) {
        this.format = format;
    }

    @Override
    public void realmSet$img(String img) {
        this.img = img;
    }

    @Override
    public void realmSet$audio(String audio) {
        this.audio = audio;
    }

    @Override
    public void realmSet$video(String video) {
        this.video = video;
    }

    @Override
    public void realmSet$gallery(String gallery) {
        this.gallery = gallery;
    }

    @Override
    public void realmSet$id_ref(Long id_ref) {
        this.id_ref = id_ref;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public void realmSet$datatyp(String datatyp) {
        this.datatyp = datatyp;
    }

    @Override
    public void realmSet$recipes(RealmList<RecipeLite> recipes) {
        this.recipes = recipes;
    }

    @Override
    public void realmSet$app_user_typ(RealmList<RealmInteger> app_user_typ) {
        this.app_user_typ = app_user_typ;
    }
}
