/*
 * Record of one user-store action; data is a JsonElement, so it can hold JSON of any shape.
 */
package com.pelrivo.library.server;

import com.google.gson.JsonElement;

public class UserActionResponse
{
    public String did;
    public String ver;
    public String last_action;
    public JsonElement data;

    @Override
    public String toString()
    {
        // Null data prints as NULL; otherwise data prints as its JSON text.
        return "UserActionResponse\n" +
                "{\n" +
                " did='" + did + '\'' + ",\n" +
                " ver='" + ver + '\'' + ",\n" +
                " last_action='" + last_action + '\'' + ",\n" +
                " data=" + (data != null ? data.toString() : "NULL") +
                "\n}";
    }
}
