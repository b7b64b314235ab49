// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): the store could not be opened.
package com.cloudant.sync.documentstore;

public class DocumentStoreNotOpenedException extends DocumentStoreException {
    public DocumentStoreNotOpenedException(String message) {
        super(message);
    }

    public DocumentStoreNotOpenedException(String message, Throwable cause) {
        super(message, cause);
    }
}
