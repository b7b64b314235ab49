// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): a query failed.
package com.cloudant.sync.query;

import com.cloudant.sync.documentstore.DocumentStoreException;

public class QueryException extends DocumentStoreException {
    public QueryException(String message) {
        super(message);
    }
}
