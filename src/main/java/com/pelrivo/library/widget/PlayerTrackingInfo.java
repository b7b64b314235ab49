/*
 * Holds a chapter and a page string, both fixed at construction.
 */
package com.pelrivo.library.widget;

public class PlayerTrackingInfo {

    private String chapter;
    private String page;

    public PlayerTrackingInfo(String chapter, String page) {
        this.chapter = chapter;
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public String getChapter() {
        return chapter;
    }
}
