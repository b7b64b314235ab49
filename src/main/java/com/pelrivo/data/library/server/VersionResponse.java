package com.pelrivo.data.library.server;

import java.util.List;

/**
 * Version list from the server. u is the data URL template that replaces the configured one.
 */
public class VersionResponse {

    // Field names match the keys of the server's JSON response
    private String u;
    private String t;
    private String eof;
    private List<VersionData> d;

    public String getDataURL() {
        return u;
    }

    public String getServerTimeStamp() {
        return t;
    }

    public List<VersionData> getVersionData() {
        return d;
    }

    public boolean hasEOF() {
        // Here eof arrives as a string, and only "1" counts.
        return (eof != null && eof.equals("1"));
    }
}
