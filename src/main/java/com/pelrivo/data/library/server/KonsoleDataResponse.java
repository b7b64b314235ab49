/*
 * Holds one page of a data set, filled by Gson from the server's JSON by field name. The integer
 * flags all, lastPage and eof count as true only when they are 1. hasNextPage combines lastPage
 * and nextPageKey and drives the paging loop in DataLoader.updateKonsoleData.
 */
package com.pelrivo.data.library.server;

import com.pelrivo.data.library.data.KonsoleServerData;

import java.util.List;

public class KonsoleDataResponse {

    private String typ;
    private String subtyp;
    private long minver;
    private int all;
    private Integer lastPage;
    private Integer[] del;
    private List<KonsoleServerData> data;
    private String nextPageKey; //if set call again with this page key.
    private int eof;

    /**
     * Compares only type and subtype, so two pages of the same set are equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof KonsoleDataResponse) {
            return ((typ.equals(((KonsoleDataResponse) o).typ)) &&
                    (subtyp.equals(((KonsoleDataResponse) o).subtyp))
            );
        }
        return false;
    }

    public String getType() {
        return typ;
    }

    public String getSubType() {
        return subtyp;
    }

    public long getMinVersion() {
        return minver;
    }

    public boolean hasDeleteIDs() {
        return del != null && del.length > 0;
    }

    public Integer[] getDeleteIDs() {
        return del;
    }

    public List<KonsoleServerData> getData() {
        return data;
    }

    public boolean isCompleteData() {
        return all == 1;
    }

    /**
     * Example: lastPage null with key "p2" gives true, lastPage 1 gives false, and any lastPage
     * with a null key gives false.
     */
    public boolean hasNextPage() {
        return  ((lastPage == null || lastPage != 1) && (nextPageKey != null));
    }

    public String getNextPageKey() {
        return nextPageKey;
    }

    public boolean hasEOF() {
        return eof == 1;
    }

}
