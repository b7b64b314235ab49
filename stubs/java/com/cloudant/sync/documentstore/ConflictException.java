// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): the revision given is not the current one.
package com.cloudant.sync.documentstore;

public class ConflictException extends DocumentException {
    public ConflictException(String message) {
        super(message);
    }

    public ConflictException(String message, Throwable cause) {
        super(message, cause);
    }
}
