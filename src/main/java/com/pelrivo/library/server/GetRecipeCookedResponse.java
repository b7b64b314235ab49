package com.pelrivo.library.server;

public class GetRecipeCookedResponse {
    public int error;       // error nummer
    public String errDescr; // Fehlertext, wenn Fehler aufgetreten ist

    public long recipeId;   // PK Rezept, dessen Koch-Status von allen und dem User zurückgegeben wird
    public long cnt;        // wie oft wurde das Rezept von allen nachgekocht

    private Integer cooked;  // int4, 1 = User hat das Rezept schon nachgekocht

    /**
     * Only 1 means the user has cooked it; a missing cooked value counts as not cooked.
     */
    public boolean cooked() {
        return (cooked != null && cooked == 1);
    }
}
