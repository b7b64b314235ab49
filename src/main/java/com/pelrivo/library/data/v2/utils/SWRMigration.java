/*
 * Realm schema migration that upgrades stored data one version at a time, from any older schema
 * version up to 6. Each if-block handles exactly one version and then increments oldVersion, so
 * later blocks run in the same call; data at version 2 passes through the steps for 2, 3, 4 and 5.
 * The steps add fields to Ingredient and HomeObject, rebuild HomeObject.sort, and create the
 * RecipeSuggestion, PopularRecipe and UserStoreSync tables.
 */
package com.pelrivo.library.data.v2.utils;

import android.util.Log;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.data.v2.recipe.Recipe;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SWRMigration implements RealmMigration {
    public static final String TAG = SWRMigration.class.getSimpleName();

    /**
     * Schema version that the last block brings stored data to.
     */
    public static final long currentVersion = 6;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.v(TAG,"migrate - oldVersion: "+oldVersion+" newVersion: "+newVersion);

        RealmSchema schema = realm.getSchema();

        if(oldVersion == 0) {
            // idGrp is a boxed Integer, so the field is nullable and existing rows start with
            // null.
            schema //add ingredient group id
                    .get("Ingredient")
                    .addField("idGrp", Integer.class);
            // Each value is copied into sort_temp before sort is removed and copied back after
            // sort is re-added; removing sort first would lose every stored value.
            schema //migrate 'sort' int -> int
                    .get("HomeObject")
                    .addField("sort_temp", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("sort_temp", obj.getInt("sort"));
                        }
                    })
                    .removeField("sort")
                    .addField("sort", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("sort", obj.getInt("sort_temp"));
                        }
                    })
                    .removeField("sort_temp");

            // This step also runs the data manager's clean-up for Recipe data.
            KonsoleDataManager.getInstance().cleanUpDataForMigration(realm, Recipe.class);
            oldVersion++; //update pointer
        }
        if (oldVersion == 1) {
            schema
                    .create("RecipeSuggestion") //Add RecipeSuggestion
                    .addField("id",long.class,FieldAttribute.PRIMARY_KEY)
                    .addField("ver",long.class)
                    .addField("categories",String.class)
                    .addField("difficulty",Integer.class)
                    .addField("recipeId",int.class);
            oldVersion++; //update pointer
        }
        if (oldVersion == 2) {
            schema
                    .get("HomeObject")
                    .addField("upload_title", String.class); //Add upload_title
            oldVersion++; //update pointer
        }
        if (oldVersion == 3) {
            schema
                    .get("HomeObject")
                    .addField("gallery", String.class); //Add gallery
            oldVersion++; //update pointer
        }
        if (oldVersion == 4) {
            // Same key layout as RecipeSuggestion, with recipeId boxed and therefore nullable.
            schema
                    .create("PopularRecipe") //Add PopularRecipe
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("ver", long.class)
                    .addField("name",String.class)
                    .addField("recipeId",Integer.class);
            oldVersion++; //update pointer
        }
        // No increment follows because no later block checks oldVersion; a step for version 6
        // would need one here.
        if (oldVersion == 5) {
            schema
                    .create("UserStoreSync") //Add UserStoreSync
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("timestamp", long.class)
                    .addField("typ", String.class)
                    .addField("did",String.class)
                    .addField("action", String.class)
                    .addField("data", String.class);
        }
    }
}
