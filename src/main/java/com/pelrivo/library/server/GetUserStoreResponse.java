/*
 * Holds the reply to a user-store read: error fields, data version, schema type and a list of user
 * actions. toString shows only the list size, and prints 0 when the list is null.
 */
package com.pelrivo.library.server;

import java.util.ArrayList;

public class GetUserStoreResponse {
    public int error;
    public String errDescr;
    public long ver;            // data version
    public String typ;         // schema type of the delivered data
    public ArrayList<UserActionResponse> data;

    @Override
    public String toString() {
        return "GetUserStoreResponse{" +
                "error=" + error +
                ", errDescr='" + errDescr + '\'' +
                ", ver=" + ver +
                ", typ='" + typ + '\'' +
                ", data=" + ((data != null)?data.size():"0") +
                '}';
    }
}
