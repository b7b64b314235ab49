/*
 * Reply to a user-store write, with only an error code and text; toString prints both.
 */
package com.pelrivo.library.server;

public class PutUserStoreResponse {

    public int error;
    public String errDescr;

    @Override
    public String toString() {
        return "PutUserStoreResponse{" +
                "error=" + error +
                ", errDescr='" + errDescr + '\'' +
                '}';
    }
}
