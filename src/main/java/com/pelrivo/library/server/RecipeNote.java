package com.pelrivo.library.server;

/**
 * A recipe note as the user store keeps it (Gson): the recipe id and the note text.
 */
public class RecipeNote {
    private String id;
    private String txt;

    public RecipeNote(String id, String txt) {
        this.id = id;
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }

    /**
     * The user-store data id: "recipes" and the recipe id, e.g. "recipes42"; ProfileHelper strips
     * the prefix again.
     */
    public String getSyncDid() {
        return "recipes" + id;
    }
}
