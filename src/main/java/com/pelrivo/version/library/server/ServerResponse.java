package com.pelrivo.version.library.server;

/**
 * This class is used for evaluating the request result from the versioning server.
 * If there is an update available it will contain the informations
 * needed for notifying the user.
 */

public class ServerResponse {

    /**
     * Gson fills these fields by name. A field missing from the JSON stays 0 or null.
     */
    private int upd;
    private String ver;
    private int build;
    private String dlgTitle;
    private String dlgBody;
    private String storeUrl;

    public int getUpd() {
        return upd;
    }

    public String getVer() {
        return ver;
    }

    public int getBuild() {
        return build;
    }

    public String getDlgTitle() {
        return  dlgTitle;
    }

    public String getDlgBody() {
        return dlgBody;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    /**
     * If the version check evaluates to mendatory an update has to happen
     * @return true if the update is mandatory
     */
    public boolean isMendatory() {
        // Only upd 2 is mandatory.
        return upd == 2;
    }

    public boolean updateAvailable() {
        // Any nonzero upd counts as an update: 2 is mandatory, other nonzero values are optional.
        return upd != 0;
    }
}
