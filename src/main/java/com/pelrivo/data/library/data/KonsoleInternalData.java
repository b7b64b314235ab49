package com.pelrivo.data.library.data;

/**
 * This interface is created to use in application Realm DB.
 */
public interface KonsoleInternalData {
    /**
     * Implementations copy the shared server fields into their own Realm object.
     */
    void setCommonData(KonsoleServerData serverData);
}
