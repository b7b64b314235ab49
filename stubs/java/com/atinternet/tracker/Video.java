// Stand-in for AT Internet's tracker (not served): a video whose play and stop are kept as hits.
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class Video {
    private final Tracker tracker;
    private final Map<String, Object> values = new LinkedHashMap<>();

    Video(Tracker tracker, String name, int duration) {
        this.tracker = tracker;
        values.put("name", name);
        values.put("mediaDuration", duration);
    }

    public Video setLevel2(int level2) {
        values.put("level2", level2);
        return this;
    }

    public Video setDuration(int duration) {
        values.put("duration", duration);
        return this;
    }

    public void sendPlay() {
        tracker.send("play", values);
    }

    public void sendStop() {
        tracker.send("stop", values);
    }
}
