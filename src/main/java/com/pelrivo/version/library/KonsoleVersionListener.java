package com.pelrivo.version.library;

/**
 * Listener interface for reacting on the result of a version check.
 */

public interface KonsoleVersionListener {

    /**
     * Called with one result per check, and never when that version was already ignored or when a
     * mandatory update is declined, because that ends the process.
     */
    void onVersionResponse(VersionResponse response);

}
