/*
 * Gson adapter that writes a RealmInteger as a bare JSON number and reads one back into a new
 * RealmInteger.
 */
package com.pelrivo.library.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelrivo.data.library.utils.realm.RealmInteger;

import java.lang.reflect.Type;

public class RealmIntegerSerializer implements JsonSerializer<RealmInteger>, JsonDeserializer<RealmInteger> {

    @Override
    public RealmInteger deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        RealmInteger realmInteger = new RealmInteger();
        // getAsInt expects a numeric JSON primitive, so other element types fail here.
        realmInteger.setInteger(json.getAsInt());
        return realmInteger;
    }

    @Override
    public JsonElement serialize(final RealmInteger src, final Type typeOfSrc, final JsonSerializationContext context) {
        // A null wrapped value becomes JSON null instead of a number.
        return src.getInteger() == null ? JsonNull.INSTANCE : new JsonPrimitive(src.getInteger());
    }
}
