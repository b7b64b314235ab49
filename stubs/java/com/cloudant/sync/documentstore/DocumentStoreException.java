// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): a failure of the store.
package com.cloudant.sync.documentstore;

public class DocumentStoreException extends Exception {
    public DocumentStoreException(String message) {
        super(message);
    }

    public DocumentStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
