// Stand-in for AT Internet's tracker (not served): sends nothing, keeps its configuration and every
// hit it is sent (screen views, video play/stop) with the custom variables set at that moment.
package com.atinternet.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final List<Map<String, Object>> HITS = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    private final Map<String, Object> config = new HashMap<>();
    private final Map<Integer, CustomVar> customVars = new LinkedHashMap<>();

    /**
     * The context is ignored in this stub, whereas the real tracker needs it to set itself up on
     * the device.
     */
    public Tracker(Context context) {
    }

    /** Every hit sent by any tracker since the process started, oldest first. */
    public static List<Map<String, Object>> getSentHits() {
        synchronized (HITS) {
            return new ArrayList<>(HITS);
        }
    }

    public void setConfig(Map<String, Object> conf, boolean override, SetConfigCallback callback) {
        if (override) {
            config.clear();
        }
        config.putAll(conf);
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public CustomVars CustomVars() {
        return new CustomVars();
    }

    public Screens Screens() {
        return new Screens();
    }

    public MediaPlayers Players() {
        return new MediaPlayers();
    }

    void send(String type, Map<String, Object> values) {
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("type", type);
        hit.put("site", config.get("site"));
        hit.putAll(values);
        Map<Integer, String> vars = new LinkedHashMap<>();
        for (CustomVar customVar : customVars.values()) {
            vars.put(customVar.getCustomVarId(), customVar.getValue());
        }
        hit.put("customVars", vars);
        HITS.add(hit);
    }

    public class CustomVars {
        public CustomVar add(int varId, String value, CustomVar.CustomVarType type) {
            CustomVar customVar = new CustomVar(varId, value, type);
            customVars.put(varId, customVar);
            return customVar;
        }
    }

    public class Screens {
        public Screen add(String name) {
            return new Screen(Tracker.this, name);
        }
    }

    public class MediaPlayers {
        public MediaPlayer add() {
            return new MediaPlayer(Tracker.this);
        }
    }
}
