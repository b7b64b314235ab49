/*
 * Server reply carrying an error code, error text and gallery entries.
 */
package com.pelrivo.library.server;

public class GalleryResponse {
    public int error;
    public String errDescr;
    public GalleryItem [] data;
}
