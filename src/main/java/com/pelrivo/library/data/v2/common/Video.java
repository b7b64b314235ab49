/*
 * Realm model of a recipe video. url and txt are reachable only through the realmGet$ accessors,
 * while img and the played flag have public wrappers that also route through them, so managed
 * proxies serve stored values.
 */
package com.pelrivo.library.data.v2.common;

import io.realm.RealmObject;
import io.realm.com_pelrivo_library_data_v2_common_VideoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A cooking or help video of a recipe. isPlayedBefore is set on the first play, which alone is
 * tracked.
 */
public class Video extends RealmObject implements
        com_pelrivo_library_data_v2_common_VideoRealmProxyInterface {
    private String url;
    private String txt;
    private String img;
    /**
     * A primitive flag, so it starts as false on a new object.
     */
    private boolean isPlayedBefore;

    /**
     * Realm requires this no-argument constructor; for a managed proxy it injects the object
     * context.
     */
    public Video() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getImg() {
        return realmGet$img();
    }

    public boolean isPlayedBefore() {
        return realmGet$isPlayedBefore();
    }

    /**
     * On a managed object this write must run inside a Realm write transaction, or Realm throws.
     */
    public void setPlayedBefore(boolean isPlayedBefore) {
        realmSet$isPlayedBefore(isPlayedBefore);
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$txt() {
        return txt;
    }

    @Override
    public String realmGet$img() {
        return img;
    }

    @Override
    public boolean realmGet$isPlayedBefore() {
        return isPlayedBefore;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$txt(String txt) {
        this.txt = txt;
    }

    @Override
    public void realmSet$img(String img) {
        this.img = img;
    }

    @Override
    public void realmSet$isPlayedBefore(boolean isPlayedBefore) {
        this.isPlayedBefore = isPlayedBefore;
    }
}
