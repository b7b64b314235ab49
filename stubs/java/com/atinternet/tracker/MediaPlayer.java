// Stand-in for AT Internet's tracker (not served): a media player whose videos send play/stop hits.
package com.atinternet.tracker;

public class MediaPlayer {
    private final Tracker tracker;

    MediaPlayer(Tracker tracker) {
        this.tracker = tracker;
    }

    public Videos Videos() {
        return new Videos();
    }

    public class Videos {
        public Video add(String name, int duration) {
            return new Video(tracker, name, duration);
        }
    }
}
