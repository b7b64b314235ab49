/*
 * Folder, store and document-type names shared by the local document store code.
 */
package com.pelrivo.library.cloudant;

public interface Constants {
    String CLOUDANT_STORE_FOLDER = "cloudant_store";
    String LOCAL_DATA_STORE_NAME = "local_store";
    String LOCAL_DATA_TYP_RECIPE_BOOK = "recipeBook";
    String LOCAL_DATA_TYP_RECIPE_NOTE = "recipeNote";
}
