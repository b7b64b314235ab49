// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): finds documents
// whose top-level fields equal all the given values (no query operators). It keeps no indexes:
// every query reads all documents.
package com.cloudant.sync.query;

import com.cloudant.sync.documentstore.Database;
import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    private final Database database;

    public Query(Database database) {
        this.database = database;
    }

    public void createJsonIndex(List<FieldSort> fields, String indexName) throws QueryException {
        if (fields == null || fields.isEmpty()) {
            throw new QueryException("an index needs fields");
        }
    }

    public QueryResult find(Map<String, Object> query) throws QueryException {
        if (query == null) {
            throw new QueryException("no query");
        }
        List<DocumentRevision> found = new ArrayList<>();
        for (DocumentRevision revision : database.all()) {
            Map<String, Object> body = revision.getBody().asMap();
            boolean matches = true;
            for (Map.Entry<String, Object> condition : query.entrySet()) {
                matches &= condition.getValue() != null && condition.getValue().equals(body.get(condition.getKey()));
            }
            if (matches) {
                found.add(revision);
            }
        }
        return new QueryResult(found);
    }
}
