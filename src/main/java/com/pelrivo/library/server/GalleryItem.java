package com.pelrivo.library.server;

public class GalleryItem {
    public String img;
    public String txt;
    public String copyright = "dummy copyright";
}
