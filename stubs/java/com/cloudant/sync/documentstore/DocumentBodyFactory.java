// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): bodies are kept as JSON text.
package com.cloudant.sync.documentstore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class DocumentBodyFactory {

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static DocumentBody create(Map map) {
        return new JsonBody(GSON.toJson(map));
    }

    static final class JsonBody implements DocumentBody {
        final String json;

        JsonBody(String json) {
            this.json = json;
        }

        @Override
        public Map<String, Object> asMap() {
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        }
    }
}
