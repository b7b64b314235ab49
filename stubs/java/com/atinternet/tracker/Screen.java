// Stand-in for AT Internet's tracker (not served): a screen view, kept by its tracker on sendView.
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class Screen {
    private final Tracker tracker;
    private final Map<String, Object> values = new LinkedHashMap<>();

    Screen(Tracker tracker, String name) {
        this.tracker = tracker;
        values.put("name", name);
    }

    public Screen setChapter1(String chapter1) {
        values.put("chapter1", chapter1);
        return this;
    }

    public Screen setChapter2(String chapter2) {
        values.put("chapter2", chapter2);
        return this;
    }

    public Screen setChapter3(String chapter3) {
        values.put("chapter3", chapter3);
        return this;
    }

    public Screen setLevel2(int level2) {
        values.put("level2", level2);
        return this;
    }

    public void sendView() {
        tracker.send("screen", values);
    }
}
