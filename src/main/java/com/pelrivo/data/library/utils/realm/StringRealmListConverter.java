/*
 * Gson adapter that writes a RealmString as a bare JSON string and reads any JSON value back
 * through getAsString into a new RealmString. Arrays of these wrappers therefore appear in JSON as
 * plain string arrays.
 */
package com.pelrivo.data.library.utils.realm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringRealmListConverter implements JsonSerializer<RealmString>, JsonDeserializer<RealmString> {

    @Override
    public JsonElement serialize(RealmString realmString, Type typeOfSrc, JsonSerializationContext context) {
        String value = realmString.getString();
        // A null wrapped string is written as JSON null.
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    @Override
    public RealmString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        RealmString result = new RealmString();
        result.setString(json.getAsString());
        return result;
    }
}
