// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): a failure with one document.
package com.cloudant.sync.documentstore;

public class DocumentException extends Exception {
    public DocumentException(String message) {
        super(message);
    }

    public DocumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
