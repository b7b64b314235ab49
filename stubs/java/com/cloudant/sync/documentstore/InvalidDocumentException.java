// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): a document that can't be stored.
package com.cloudant.sync.documentstore;

public class InvalidDocumentException extends RuntimeException {
    public InvalidDocumentException(String message) {
        super(message);
    }
}
