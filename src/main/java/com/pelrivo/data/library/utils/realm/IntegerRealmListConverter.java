/*
 * Gson adapter that writes a RealmInteger as a bare JSON number and reads a JSON value back into a
 * new RealmInteger through getAsInt. Arrays of these wrappers therefore appear in JSON as plain
 * number arrays.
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

public class IntegerRealmListConverter implements JsonSerializer<RealmInteger>, JsonDeserializer<RealmInteger> {

    @Override
    public JsonElement serialize(RealmInteger realmString, Type typeOfSrc, JsonSerializationContext context) {
        Integer value = realmString.getInteger();
        // A null wrapped value is written as JSON null rather than being left out.
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    @Override
    public RealmInteger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        RealmInteger result = new RealmInteger();
        result.setInteger(json.getAsInt());
        return result;
    }
}
