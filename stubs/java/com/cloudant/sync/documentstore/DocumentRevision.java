// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): one revision of a document.
package com.cloudant.sync.documentstore;

public class DocumentRevision {
    private final String id;
    private final String revision;
    private final boolean deleted;
    private DocumentBody body;

    public DocumentRevision(String id) {
        this(id, null, null, false);
    }

    DocumentRevision(String id, String revision, DocumentBody body, boolean deleted) {
        this.id = id;
        this.revision = revision;
        this.body = body;
        this.deleted = deleted;
    }

    public String getId() {
        return id;
    }

    public String getRevision() {
        return revision;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public DocumentBody getBody() {
        return body;
    }

    public void setBody(DocumentBody body) {
        this.body = body;
    }
}
