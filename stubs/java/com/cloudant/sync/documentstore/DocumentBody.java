// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): a document's JSON body.
package com.cloudant.sync.documentstore;

import java.util.Map;

public interface DocumentBody {
    /** A fresh copy on each call, so changing it changes no stored document. */
    Map<String, Object> asMap();
}
