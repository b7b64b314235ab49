package com.pelrivo.version.library;

/**
 * Detailed results of the version check
 */

public enum  VersionResponse {
    NO_UPDATE,
    NEW_VERSION_OPENED,
    NEW_VERSION_CANCELED,
    NEW_VERSION_IGNORED,
    /**
     * Covers both network failures and responses without a body.
     */
    FAILED
}
