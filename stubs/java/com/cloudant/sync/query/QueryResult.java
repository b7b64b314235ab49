// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): the documents a query found.
package com.cloudant.sync.query;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.Iterator;
import java.util.List;

public class QueryResult implements Iterable<DocumentRevision> {
    private final List<DocumentRevision> revisions;

    QueryResult(List<DocumentRevision> revisions) {
        this.revisions = revisions;
    }

    @Override
    public Iterator<DocumentRevision> iterator() {
        return revisions.iterator();
    }
}
