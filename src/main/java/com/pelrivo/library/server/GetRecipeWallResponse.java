package com.pelrivo.library.server;

/**
 * Reply wrapper for a recipe's wall posts, keyed by recipeId.
 */
public class GetRecipeWallResponse {
    public int error;       // error nummer
    public String errDescr; // Fehlertext, wenn Fehler aufgetreten ist

    public long recipeId;   // PK Rezept
    public WallPost [] data;
}
