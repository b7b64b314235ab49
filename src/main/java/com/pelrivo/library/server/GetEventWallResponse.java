/*
 * Server reply with an error code, error text and the event's wall posts.
 */
package com.pelrivo.library.server;

public class GetEventWallResponse {
    public int error;
    public String errDescr;
    public WallPost [] data;
}
