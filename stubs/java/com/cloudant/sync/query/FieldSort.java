// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): an indexed field.
package com.cloudant.sync.query;

public class FieldSort {
    public final String field;

    public FieldSort(String field) {
        this.field = field;
    }
}
