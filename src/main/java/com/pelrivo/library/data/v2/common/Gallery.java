/*
 * Realm model of a recipe gallery image. Only the URL has a public getter; width and height are
 * reachable only through the realmGet$ accessors.
 */
package com.pelrivo.library.data.v2.common;

import io.realm.RealmObject;
import io.realm.com_pelrivo_library_data_v2_common_GalleryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Gallery image of a recipe: its URL and, where known, its width and height.
 */
public class Gallery extends RealmObject implements
        com_pelrivo_library_data_v2_common_GalleryRealmProxyInterface {
    private String url;
    /**
     * Boxed, so an unknown width or height stays null instead of 0.
     */
    private Integer w;
    private Integer h;

    /**
     * Realm needs this no-argument constructor; a managed proxy gets its object context injected
     * here.
     */
    public Gallery() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUrl() {
        return realmGet$url();
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public Integer realmGet$w() {
        return w;
    }

    @Override
    public Integer realmGet$h() {
        return h;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$w(Integer w) {
        this.w = w;
    }

    @Override
    public void realmSet$h(Integer h) {
        this.h = h;
    }
}
