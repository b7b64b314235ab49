// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): an attachment could not be stored.
package com.cloudant.sync.documentstore;

public class AttachmentException extends DocumentException {
    public AttachmentException(String message) {
        super(message);
    }

    public AttachmentException(String message, Throwable cause) {
        super(message, cause);
    }
}
