package com.pelrivo.library.data.v2.common;

import io.realm.RealmObject;
import io.realm.com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Images of a recipe; the gallery image is the one the lists and the detail show.
 */
public class Images extends RealmObject implements
        com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface {
    private Gallery gallery;

    public Images() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Gallery getGallery() {
        return realmGet$gallery();
    }

    @Override
    public Gallery realmGet$gallery() {
        return gallery;
    }

    @Override
    public void realmSet$gallery(Gallery gallery) {
        this.gallery = gallery;
    }
}
