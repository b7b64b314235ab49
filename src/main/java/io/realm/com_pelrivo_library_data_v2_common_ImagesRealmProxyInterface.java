/*
 * Declares the accessor pair for the gallery link to a Gallery object.
 */
package io.realm;

public interface com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface {
    public com.pelrivo.library.data.v2.common.Gallery realmGet$gallery();
    public void realmSet$gallery(com.pelrivo.library.data.v2.common.Gallery value);
}
