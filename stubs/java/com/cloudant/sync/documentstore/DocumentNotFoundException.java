// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): no such document.
package com.cloudant.sync.documentstore;

public class DocumentNotFoundException extends DocumentException {
    public DocumentNotFoundException(String message) {
        super(message);
    }

    public DocumentNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
