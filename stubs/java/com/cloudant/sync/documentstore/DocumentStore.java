// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): a store in a
// folder. Stores opened on the same folder share their documents.
package com.cloudant.sync.documentstore;

import com.cloudant.sync.query.Query;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DocumentStore {

    private static final Map<String, Database> OPEN = new HashMap<>();

    private final Database database;
    private final Query query;

    private DocumentStore(Database database) {
        this.database = database;
        this.query = new Query(database);
    }

    public static DocumentStore getInstance(File location) throws DocumentStoreNotOpenedException {
        synchronized (OPEN) {
            try {
                location.mkdirs();
                if (!location.isDirectory() || !location.canWrite()) {
                    throw new DocumentStoreNotOpenedException("not a writable folder: " + location);
                }
                String key = location.getCanonicalPath();
                Database database = OPEN.get(key);
                if (database == null) {
                    database = new Database(location);
                    OPEN.put(key, database);
                }
                return new DocumentStore(database);
            } catch (IOException | RuntimeException e) {
                throw new DocumentStoreNotOpenedException("could not open " + location, e);
            }
        }
    }

    public Database database() {
        return database;
    }

    public Query query() {
        return query;
    }

    /** Every change is already on disk, so closing keeps nothing back. */
    public void close() {
    }
}
