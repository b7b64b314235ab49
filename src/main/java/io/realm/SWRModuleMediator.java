/*
 * Routes every per-class operation of a Realm module over 29 model classes to the static methods
 * of each class's proxy. Schema setup, name lookup, object creation, copying, inserting, JSON
 * import and detached copies all work the same way: find the model class, walk a chain of equals
 * tests over the 29 classes, and call the matching proxy. The only shared state is the read-only
 * MODEL_CLASSES set. Every other method builds what it needs on each call. A model class added to
 * the module has to appear in the set and in every chain, or calls for it end in a throwing else
 * branch.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@io.realm.annotations.RealmModule
class SWRModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The fixed set of the 29 model classes this module covers. It is built once when the class is
     * loaded and returned as-is by getModelClasses. It is the only state all calls share. Because
     * it is wrapped as unmodifiable after filling, callers cannot grow or shrink it: add, remove
     * and clear on the returned set throw UnsupportedOperationException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled through a local HashSet first, so the static field is only ever
        // assigned its finished, read-only view. The 29 passed in is the starting capacity and
        // matches the number of add calls below. A HashSet keeps no order, so the order of the
        // listing here has no effect on lookups or on how getModelClasses is iterated.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(29);
        // Each add registers one model class. A class left out of this list is not reported by
        // getModelClasses even if the chains below have a branch for it. A class listed here that
        // has no branch in a chain reaches that chain's else branch and throws there.
        modelClasses.add(com.pelrivo.library.server.EventParticipant.class);
        modelClasses.add(com.pelrivo.library.server.CookingEvent.class);
        modelClasses.add(com.pelrivo.library.data.v2.recipe.Step.class);
        modelClasses.add(com.pelrivo.library.data.v2.recipe.Recipe.class);
        modelClasses.add(com.pelrivo.library.data.v2.recipe.PopularRecipe.class);
        modelClasses.add(com.pelrivo.library.data.v2.recipe.Ingredients.class);
        modelClasses.add(com.pelrivo.library.data.v2.recipe.Ingredient.class);
        modelClasses.add(com.pelrivo.library.data.v2.location.Flag.class);
        modelClasses.add(com.pelrivo.library.data.v2.home.RecipeSuggestion.class);
        modelClasses.add(com.pelrivo.library.data.v2.home.RecipeLite.class);
        modelClasses.add(com.pelrivo.library.data.v2.home.HomeObject.class);
        modelClasses.add(com.pelrivo.library.data.v2.common.Video.class);
        modelClasses.add(com.pelrivo.library.data.v2.common.Images.class);
        modelClasses.add(com.pelrivo.library.data.v2.common.Gallery.class);
        modelClasses.add(com.pelrivo.library.data.v2.UserStoreSync.class);
        modelClasses.add(com.pelrivo.library.data.v2.Text.class);
        modelClasses.add(com.pelrivo.library.data.v2.StainSource.class);
        modelClasses.add(com.pelrivo.library.data.v2.StainMaterial.class);
        modelClasses.add(com.pelrivo.library.data.v2.StainColor.class);
        modelClasses.add(com.pelrivo.library.data.v2.StainAid.class);
        modelClasses.add(com.pelrivo.library.data.v2.ShoppingList.class);
        modelClasses.add(com.pelrivo.library.data.v2.IngredientGroup.class);
        modelClasses.add(com.pelrivo.library.data.v2.Duration.class);
        modelClasses.add(com.pelrivo.library.data.v2.Difficulty.class);
        modelClasses.add(com.pelrivo.library.data.v2.CookBook.class);
        modelClasses.add(com.pelrivo.library.data.v2.Cook.class);
        modelClasses.add(com.pelrivo.library.data.v2.Config.class);
        modelClasses.add(com.pelrivo.library.data.v2.Category.class);
        modelClasses.add(com.pelrivo.library.data.v2.AppUserType.class);
        // The set is wrapped only after all 29 adds, so the field never exposes a partly built
        // set. The local HashSet is not stored anywhere else, which makes the unmodifiable view
        // the only way to reach it.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Collects, for each model class, the object schema that class's proxy expects, keyed by the
     * model class itself rather than by its proxy. A new HashMap is built on every call, so a
     * caller may keep or change the returned map without affecting later results. The keys are the
     * same 29 classes held in MODEL_CLASSES, and the two lists have to be kept in step by hand.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(29);
        // Each proxy's static getExpectedObjectSchemaInfo supplies the schema for its own class.
        // This method adds nothing of its own and only pairs the class with what the proxy
        // returns. A second put on the same key would replace the first value, so there is exactly
        // one line per class.
        infoMap.put(com.pelrivo.library.server.EventParticipant.class, com_pelrivo_library_server_EventParticipantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.server.CookingEvent.class, com_pelrivo_library_server_CookingEventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.recipe.Step.class, com_pelrivo_library_data_v2_recipe_StepRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.recipe.Recipe.class, com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.recipe.PopularRecipe.class, com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.recipe.Ingredients.class, com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.recipe.Ingredient.class, com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.location.Flag.class, com_pelrivo_library_data_v2_location_FlagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.home.RecipeSuggestion.class, com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.home.RecipeLite.class, com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.home.HomeObject.class, com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.common.Video.class, com_pelrivo_library_data_v2_common_VideoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.common.Images.class, com_pelrivo_library_data_v2_common_ImagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.common.Gallery.class, com_pelrivo_library_data_v2_common_GalleryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.UserStoreSync.class, com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.Text.class, com_pelrivo_library_data_v2_TextRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.StainSource.class, com_pelrivo_library_data_v2_StainSourceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.StainMaterial.class, com_pelrivo_library_data_v2_StainMaterialRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.StainColor.class, com_pelrivo_library_data_v2_StainColorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.StainAid.class, com_pelrivo_library_data_v2_StainAidRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.ShoppingList.class, com_pelrivo_library_data_v2_ShoppingListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.IngredientGroup.class, com_pelrivo_library_data_v2_IngredientGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.Duration.class, com_pelrivo_library_data_v2_DurationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.Difficulty.class, com_pelrivo_library_data_v2_DifficultyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.CookBook.class, com_pelrivo_library_data_v2_CookBookRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.Cook.class, com_pelrivo_library_data_v2_CookRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.Config.class, com_pelrivo_library_data_v2_ConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.Category.class, com_pelrivo_library_data_v2_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.library.data.v2.AppUserType.class, com_pelrivo_library_data_v2_AppUserTypeRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map holds exactly one entry per put above, 29 in all, because every key is
        // a different class object.
        return infoMap;
    }

    /**
     * Builds the column info for one model class by passing schemaInfo to that class's proxy. The
     * inherited checkClass runs before any branch, so its check applies before any proxy is asked
     * for anything. After that, a class that matches no branch falls through to the throwing else
     * branch, so this method never returns null.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Classes are compared with equals, which for Class objects means the same class object. A
        // subclass or proxy class passed in does not match its model's branch. Branches are tried
        // from top to bottom and the first match returns. Since no two branches test the same
        // class, their order only affects how many comparisons run.
        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            return com_pelrivo_library_server_EventParticipantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return com_pelrivo_library_server_CookingEventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            // Step is one of the 9 classes that hasPrimaryKeyImpl reports as having no primary
            // key, yet its column info is built exactly like that of the keyed classes. The only
            // method in this mediator that treats keyed and unkeyed classes differently is
            // hasPrimaryKeyImpl.
            return com_pelrivo_library_data_v2_recipe_StepRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            // Ingredients and Ingredient are separate classes with separate proxies, even though
            // their names differ by one letter. Comparing Class objects tells them apart exactly,
            // so swapping these two branches would change nothing.
            return com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return com_pelrivo_library_data_v2_location_FlagRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return com_pelrivo_library_data_v2_common_VideoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return com_pelrivo_library_data_v2_common_ImagesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return com_pelrivo_library_data_v2_common_GalleryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return com_pelrivo_library_data_v2_TextRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return com_pelrivo_library_data_v2_StainSourceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return com_pelrivo_library_data_v2_StainMaterialRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return com_pelrivo_library_data_v2_StainColorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return com_pelrivo_library_data_v2_StainAidRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return com_pelrivo_library_data_v2_ShoppingListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return com_pelrivo_library_data_v2_IngredientGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return com_pelrivo_library_data_v2_DurationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return com_pelrivo_library_data_v2_DifficultyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return com_pelrivo_library_data_v2_CookBookRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return com_pelrivo_library_data_v2_CookRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return com_pelrivo_library_data_v2_ConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return com_pelrivo_library_data_v2_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            // AppUserType is the last of the 29 branches, so it is reached only after 28 failed
            // equals tests. The chain is a linear scan, and its cost grows with a class's position
            // in it.
            return com_pelrivo_library_data_v2_AppUserTypeRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only by a class equal to none of the 29 models. The inherited
            // getMissingProxyClassException builds the exception, and this line throws it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the schema name for a model class, which is the class's simple name written as a
     * string literal in each branch rather than read through reflection. Because the names are
     * literals, renaming a Java class leaves the returned string unchanged unless the literal is
     * edited as well. getClazzImpl holds the same strings in reverse.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs first here too, so the class is checked before any name is handed out,
        // the same as in createColumnInfo.
        checkClass(clazz);

        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            // Each returned string must equal the one matched for the same class in getClazzImpl.
            // For example, EventParticipant.class gives "EventParticipant", and
            // getClazzImpl("EventParticipant") gives EventParticipant.class back. A round trip
            // through both methods returns the starting class for all 29 models.
            return "EventParticipant";
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return "CookingEvent";
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return "Step";
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return "Recipe";
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return "PopularRecipe";
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            // "Ingredients" and "Ingredient" are different strings. getClazzImpl compares whole
            // strings with equals rather than by prefix, so neither name can be taken for the
            // other when looking the class up again.
            return "Ingredients";
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return "Ingredient";
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return "Flag";
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return "RecipeSuggestion";
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return "RecipeLite";
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return "HomeObject";
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return "Video";
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return "Images";
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return "Gallery";
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return "UserStoreSync";
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return "Text";
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return "StainSource";
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return "StainMaterial";
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return "StainColor";
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return "StainAid";
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return "ShoppingList";
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return "IngredientGroup";
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return "Duration";
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return "Difficulty";
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return "CookBook";
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return "Cook";
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return "Config";
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return "Category";
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            // The last of the name branches. As in every chain here, branch order matters only for
            // how many comparisons run.
            return "AppUserType";
        } else {
            // A class outside the 29 gets no fallback name such as its getSimpleName. It gets the
            // inherited exception instead.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The reverse of getSimpleClassNameImpl: maps a schema name back to its model class. Names are
     * matched with String.equals, so the match is exact and case-sensitive. "Recipe" returns the
     * Recipe class, while "recipe" matches no branch and ends in the exception.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs before any comparison, so className is checked before the chain
        // calls equals on it. If a null name got past that check, the first className.equals call
        // would throw NullPointerException.
        checkClassName(className);

        // The names are tested in the same order as the classes in the other chains. All 29 simple
        // names are different, so at most one branch can match any given string.
        if (className.equals("EventParticipant")) {
            return com.pelrivo.library.server.EventParticipant.class;
        } else if (className.equals("CookingEvent")) {
            return com.pelrivo.library.server.CookingEvent.class;
        } else if (className.equals("Step")) {
            return com.pelrivo.library.data.v2.recipe.Step.class;
        } else if (className.equals("Recipe")) {
            // "Recipe" is tested before "PopularRecipe", "RecipeSuggestion" and "RecipeLite".
            // Because the test is whole-string equals, a name such as "RecipeLite" skips this
            // branch and matches only its own.
            return com.pelrivo.library.data.v2.recipe.Recipe.class;
        } else if (className.equals("PopularRecipe")) {
            return com.pelrivo.library.data.v2.recipe.PopularRecipe.class;
        } else if (className.equals("Ingredients")) {
            return com.pelrivo.library.data.v2.recipe.Ingredients.class;
        } else if (className.equals("Ingredient")) {
            return com.pelrivo.library.data.v2.recipe.Ingredient.class;
        } else if (className.equals("Flag")) {
            return com.pelrivo.library.data.v2.location.Flag.class;
        } else if (className.equals("RecipeSuggestion")) {
            return com.pelrivo.library.data.v2.home.RecipeSuggestion.class;
        } else if (className.equals("RecipeLite")) {
            return com.pelrivo.library.data.v2.home.RecipeLite.class;
        } else if (className.equals("HomeObject")) {
            return com.pelrivo.library.data.v2.home.HomeObject.class;
        } else if (className.equals("Video")) {
            return com.pelrivo.library.data.v2.common.Video.class;
        } else if (className.equals("Images")) {
            return com.pelrivo.library.data.v2.common.Images.class;
        } else if (className.equals("Gallery")) {
            return com.pelrivo.library.data.v2.common.Gallery.class;
        } else if (className.equals("UserStoreSync")) {
            return com.pelrivo.library.data.v2.UserStoreSync.class;
        } else if (className.equals("Text")) {
            return com.pelrivo.library.data.v2.Text.class;
        } else if (className.equals("StainSource")) {
            return com.pelrivo.library.data.v2.StainSource.class;
        } else if (className.equals("StainMaterial")) {
            return com.pelrivo.library.data.v2.StainMaterial.class;
        } else if (className.equals("StainColor")) {
            return com.pelrivo.library.data.v2.StainColor.class;
        } else if (className.equals("StainAid")) {
            return com.pelrivo.library.data.v2.StainAid.class;
        } else if (className.equals("ShoppingList")) {
            return com.pelrivo.library.data.v2.ShoppingList.class;
        } else if (className.equals("IngredientGroup")) {
            return com.pelrivo.library.data.v2.IngredientGroup.class;
        } else if (className.equals("Duration")) {
            return com.pelrivo.library.data.v2.Duration.class;
        } else if (className.equals("Difficulty")) {
            return com.pelrivo.library.data.v2.Difficulty.class;
        } else if (className.equals("CookBook")) {
            return com.pelrivo.library.data.v2.CookBook.class;
        } else if (className.equals("Cook")) {
            return com.pelrivo.library.data.v2.Cook.class;
        } else if (className.equals("Config")) {
            return com.pelrivo.library.data.v2.Config.class;
        } else if (className.equals("Category")) {
            return com.pelrivo.library.data.v2.Category.class;
        } else if (className.equals("AppUserType")) {
            return com.pelrivo.library.data.v2.AppUserType.class;
        } else {
            // An unknown name gets the string form of the inherited exception, which is passed the
            // name instead of a class.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Reports whether a class has a primary key by testing it against the 20 model classes that
     * have one. The other 9 (EventParticipant, Step, Ingredients, Ingredient, RecipeLite, Video,
     * Images, Gallery and CookBook) are simply not listed, so they give false. Unlike most methods
     * here, there is no checkClass call and no else branch: a class outside the module returns
     * false instead of throwing.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // isAssignableFrom is used here instead of equals, so the test also holds for any subclass
        // of a listed model, such as that model's proxy class; a Recipe proxy class returns true
        // just as Recipe does. The || chain stops at the first true operand, so CookingEvent is
        // settled after one test and AppUserType only after twenty.
        return com.pelrivo.library.server.CookingEvent.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.recipe.Recipe.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.recipe.PopularRecipe.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.location.Flag.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.home.RecipeSuggestion.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.home.HomeObject.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.UserStoreSync.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.Text.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.StainSource.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.StainMaterial.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.StainColor.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.StainAid.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.ShoppingList.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.IngredientGroup.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.Duration.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.Difficulty.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.Cook.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.Config.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.Category.class.isAssignableFrom(clazz) ||
                com.pelrivo.library.data.v2.AppUserType.class.isAssignableFrom(clazz);
    }

    /**
     * Creates the proxy object for one row of a model class. The realm, row, column info,
     * default-value flag and excluded fields are not passed to the proxy's constructor. Instead
     * they are placed in the object context from BaseRealm.objectContext, and the proxy's
     * no-argument constructor is called while the context holds them. The try/finally clears the
     * context whether a proxy is returned or an exception is thrown.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once, and the same instance is set here and cleared in finally,
        // so the clear undoes exactly what this call set.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as an Object and is cast to BaseRealm. An argument of any other
            // type throws ClassCastException before set or checkClass runs, and the finally block
            // still calls clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set, so a rejected class still passes through
            // the finally block, and the context is cleared before the exception leaves this
            // method.
            checkClass(clazz);

            if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
                // The proxy is built with no arguments, so the values just placed in the context
                // are the only per-row data available while it is constructed. clazz.cast then
                // returns it as the caller's type E, with the run-time check that cast performs.
                return clazz.cast(new com_pelrivo_library_server_EventParticipantRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
                return clazz.cast(new com_pelrivo_library_server_CookingEventRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_recipe_StepRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_recipe_RecipeRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_recipe_IngredientRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_location_FlagRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_home_HomeObjectRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_common_VideoRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_common_ImagesRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_common_GalleryRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_UserStoreSyncRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_TextRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_StainSourceRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_StainMaterialRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_StainColorRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_StainAidRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_ShoppingListRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_IngredientGroupRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_DurationRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_DifficultyRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_CookBookRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_CookRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_ConfigRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_CategoryRealmProxy());
            } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
                return clazz.cast(new com_pelrivo_library_data_v2_AppUserTypeRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, whether by return or by throw, so values from this call never
            // remain in the context when the next object is created.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set instance on every call without copying it. Callers share
     * one set, and any attempt to change it through this reference is refused.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands an object to its class's proxy copyOrUpdate, together with that class's column info
     * from the realm's schema. The update flag, the cache and the import flags are passed through
     * untouched, and what they decide is left to the proxy. There is no checkClass call, so an
     * unknown class is rejected only by the else branch at the end.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // clazz is the model class either way. For example, a managed Recipe is an instance of the
        // Recipe proxy, whose getSuperclass() is Recipe, so it takes the Recipe branch just as an
        // unmanaged new Recipe() does. A null obj fails at getClass() with NullPointerException
        // before any branch runs.
        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            // The column info is looked up by model class and cast to the proxy's own ColumnInfo
            // subclass, which the proxy method's signature requires. That cast depends on the
            // schema holding what this same proxy's createColumnInfo built for the class. obj is
            // cast to the model type matched by the branch, and the result returns as E through
            // clazz.cast.
            return clazz.cast(com_pelrivo_library_server_EventParticipantRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_server_EventParticipantRealmProxy.EventParticipantColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.server.EventParticipant.class), (com.pelrivo.library.server.EventParticipant) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return clazz.cast(com_pelrivo_library_server_CookingEventRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_server_CookingEventRealmProxy.CookingEventColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.server.CookingEvent.class), (com.pelrivo.library.server.CookingEvent) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_StepRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_StepRealmProxy.StepColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.recipe.Step.class), (com.pelrivo.library.data.v2.recipe.Step) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.RecipeColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.recipe.Recipe.class), (com.pelrivo.library.data.v2.recipe.Recipe) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.PopularRecipeColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.recipe.PopularRecipe.class), (com.pelrivo.library.data.v2.recipe.PopularRecipe) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.IngredientsColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.recipe.Ingredients.class), (com.pelrivo.library.data.v2.recipe.Ingredients) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.IngredientColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.recipe.Ingredient.class), (com.pelrivo.library.data.v2.recipe.Ingredient) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_location_FlagRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_location_FlagRealmProxy.FlagColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.location.Flag.class), (com.pelrivo.library.data.v2.location.Flag) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.RecipeSuggestionColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.home.RecipeSuggestion.class), (com.pelrivo.library.data.v2.home.RecipeSuggestion) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.RecipeLiteColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.home.RecipeLite.class), (com.pelrivo.library.data.v2.home.RecipeLite) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.HomeObjectColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.home.HomeObject.class), (com.pelrivo.library.data.v2.home.HomeObject) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_VideoRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_VideoRealmProxy.VideoColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Video.class), (com.pelrivo.library.data.v2.common.Video) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_ImagesRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_ImagesRealmProxy.ImagesColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Images.class), (com.pelrivo.library.data.v2.common.Images) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_GalleryRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_GalleryRealmProxy.GalleryColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Gallery.class), (com.pelrivo.library.data.v2.common.Gallery) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.UserStoreSyncColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.UserStoreSync.class), (com.pelrivo.library.data.v2.UserStoreSync) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_TextRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_TextRealmProxy.TextColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.Text.class), (com.pelrivo.library.data.v2.Text) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainSourceRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_StainSourceRealmProxy.StainSourceColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.StainSource.class), (com.pelrivo.library.data.v2.StainSource) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainMaterialRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_StainMaterialRealmProxy.StainMaterialColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.StainMaterial.class), (com.pelrivo.library.data.v2.StainMaterial) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainColorRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_StainColorRealmProxy.StainColorColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.StainColor.class), (com.pelrivo.library.data.v2.StainColor) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainAidRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_StainAidRealmProxy.StainAidColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.StainAid.class), (com.pelrivo.library.data.v2.StainAid) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ShoppingListRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_ShoppingListRealmProxy.ShoppingListColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.ShoppingList.class), (com.pelrivo.library.data.v2.ShoppingList) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_IngredientGroupRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_IngredientGroupRealmProxy.IngredientGroupColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.IngredientGroup.class), (com.pelrivo.library.data.v2.IngredientGroup) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DurationRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_DurationRealmProxy.DurationColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.Duration.class), (com.pelrivo.library.data.v2.Duration) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DifficultyRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_DifficultyRealmProxy.DifficultyColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.Difficulty.class), (com.pelrivo.library.data.v2.Difficulty) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            // CookBook is one of the 9 classes without a primary key in hasPrimaryKeyImpl. It
            // still goes through copyOrUpdate with the caller's update flag, and what that flag
            // means for a class without a key is left to its proxy.
            return clazz.cast(com_pelrivo_library_data_v2_CookBookRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_CookBookRealmProxy.CookBookColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.CookBook.class), (com.pelrivo.library.data.v2.CookBook) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CookRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_CookRealmProxy.CookColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.Cook.class), (com.pelrivo.library.data.v2.Cook) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ConfigRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_ConfigRealmProxy.ConfigColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.Config.class), (com.pelrivo.library.data.v2.Config) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CategoryRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.Category.class), (com.pelrivo.library.data.v2.Category) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_AppUserTypeRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_AppUserTypeRealmProxy.AppUserTypeColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.AppUserType.class), (com.pelrivo.library.data.v2.AppUserType) obj, update, cache, flags));
        } else {
            // Any object whose derived class is none of the 29 models ends here with the inherited
            // exception, and no proxy is called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its class's proxy insert and returns the long that the proxy
     * returns. The class is found exactly as in copyOrUpdate, so managed and unmanaged objects of
     * the same model reach the same branch. The cache belongs to the caller, and this method only
     * passes it on. There is no checkClass call; an unknown class is rejected after all 29
     * comparisons fail.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A raw Class is used, so no unchecked cast is needed. The value is only used for the
        // equals tests and for the exception.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            return com_pelrivo_library_server_EventParticipantRealmProxy.insert(realm, (com.pelrivo.library.server.EventParticipant) object, cache);
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return com_pelrivo_library_server_CookingEventRealmProxy.insert(realm, (com.pelrivo.library.server.CookingEvent) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return com_pelrivo_library_data_v2_recipe_StepRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Step) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            // Recipe is one of the 20 classes that hasPrimaryKeyImpl reports as keyed, yet its
            // proxy insert is called exactly like that of the unkeyed Step just above. Any
            // difference in how the two are written happens inside the proxies.
            return com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Recipe) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.PopularRecipe) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            return com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Ingredients) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Ingredient) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return com_pelrivo_library_data_v2_location_FlagRealmProxy.insert(realm, (com.pelrivo.library.data.v2.location.Flag) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.insert(realm, (com.pelrivo.library.data.v2.home.RecipeSuggestion) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insert(realm, (com.pelrivo.library.data.v2.home.RecipeLite) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.insert(realm, (com.pelrivo.library.data.v2.home.HomeObject) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return com_pelrivo_library_data_v2_common_VideoRealmProxy.insert(realm, (com.pelrivo.library.data.v2.common.Video) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return com_pelrivo_library_data_v2_common_ImagesRealmProxy.insert(realm, (com.pelrivo.library.data.v2.common.Images) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return com_pelrivo_library_data_v2_common_GalleryRealmProxy.insert(realm, (com.pelrivo.library.data.v2.common.Gallery) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.insert(realm, (com.pelrivo.library.data.v2.UserStoreSync) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return com_pelrivo_library_data_v2_TextRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Text) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return com_pelrivo_library_data_v2_StainSourceRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainSource) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return com_pelrivo_library_data_v2_StainMaterialRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainMaterial) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return com_pelrivo_library_data_v2_StainColorRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainColor) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return com_pelrivo_library_data_v2_StainAidRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainAid) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return com_pelrivo_library_data_v2_ShoppingListRealmProxy.insert(realm, (com.pelrivo.library.data.v2.ShoppingList) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return com_pelrivo_library_data_v2_IngredientGroupRealmProxy.insert(realm, (com.pelrivo.library.data.v2.IngredientGroup) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return com_pelrivo_library_data_v2_DurationRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Duration) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return com_pelrivo_library_data_v2_DifficultyRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Difficulty) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return com_pelrivo_library_data_v2_CookBookRealmProxy.insert(realm, (com.pelrivo.library.data.v2.CookBook) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return com_pelrivo_library_data_v2_CookRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Cook) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return com_pelrivo_library_data_v2_ConfigRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Config) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return com_pelrivo_library_data_v2_CategoryRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Category) object, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            return com_pelrivo_library_data_v2_AppUserTypeRealmProxy.insert(realm, (com.pelrivo.library.data.v2.AppUserType) object, cache);
        } else {
            // Reached by any object whose derived class is none of the 29. Nothing is written
            // before the throw, because the only write happens inside a proxy call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert in two stages. The class of the first element picks the proxy, and that element
     * is written with the single-object insert. The same iterator, now past that element, is then
     * handed to the proxy's iterator form for the rest. One cache map is shared by both stages. An
     * empty collection writes nothing and returns at once.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both stages. A second iterator for the rest would start again at the
        // first element and pass it to the proxy a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized by objects.size(). For an empty collection this is a map with zero capacity that
        // is never used.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object
            object = iterator.next();
            // Only this one object is inspected, so every element is taken to be of its class. A
            // list that starts with a Step sends every later element to the Step proxy's iterator
            // insert too.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element goes through the same single-object proxy insert as insert(Realm,
            // RealmModel, Map) uses. Its returned long is dropped, because this method returns
            // nothing.
            if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
                com_pelrivo_library_server_EventParticipantRealmProxy.insert(realm, (com.pelrivo.library.server.EventParticipant) object, cache);
            } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
                com_pelrivo_library_server_CookingEventRealmProxy.insert(realm, (com.pelrivo.library.server.CookingEvent) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
                com_pelrivo_library_data_v2_recipe_StepRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Step) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
                com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Recipe) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
                com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.PopularRecipe) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
                com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Ingredients) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
                com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.insert(realm, (com.pelrivo.library.data.v2.recipe.Ingredient) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
                com_pelrivo_library_data_v2_location_FlagRealmProxy.insert(realm, (com.pelrivo.library.data.v2.location.Flag) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
                com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.insert(realm, (com.pelrivo.library.data.v2.home.RecipeSuggestion) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
                com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insert(realm, (com.pelrivo.library.data.v2.home.RecipeLite) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
                com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.insert(realm, (com.pelrivo.library.data.v2.home.HomeObject) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
                com_pelrivo_library_data_v2_common_VideoRealmProxy.insert(realm, (com.pelrivo.library.data.v2.common.Video) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
                com_pelrivo_library_data_v2_common_ImagesRealmProxy.insert(realm, (com.pelrivo.library.data.v2.common.Images) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
                com_pelrivo_library_data_v2_common_GalleryRealmProxy.insert(realm, (com.pelrivo.library.data.v2.common.Gallery) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
                com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.insert(realm, (com.pelrivo.library.data.v2.UserStoreSync) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
                com_pelrivo_library_data_v2_TextRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Text) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
                com_pelrivo_library_data_v2_StainSourceRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainSource) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
                com_pelrivo_library_data_v2_StainMaterialRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainMaterial) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
                com_pelrivo_library_data_v2_StainColorRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainColor) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
                com_pelrivo_library_data_v2_StainAidRealmProxy.insert(realm, (com.pelrivo.library.data.v2.StainAid) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
                com_pelrivo_library_data_v2_ShoppingListRealmProxy.insert(realm, (com.pelrivo.library.data.v2.ShoppingList) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
                com_pelrivo_library_data_v2_IngredientGroupRealmProxy.insert(realm, (com.pelrivo.library.data.v2.IngredientGroup) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
                com_pelrivo_library_data_v2_DurationRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Duration) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
                com_pelrivo_library_data_v2_DifficultyRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Difficulty) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
                com_pelrivo_library_data_v2_CookBookRealmProxy.insert(realm, (com.pelrivo.library.data.v2.CookBook) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
                com_pelrivo_library_data_v2_CookRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Cook) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
                com_pelrivo_library_data_v2_ConfigRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Config) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
                com_pelrivo_library_data_v2_CategoryRealmProxy.insert(realm, (com.pelrivo.library.data.v2.Category) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
                com_pelrivo_library_data_v2_AppUserTypeRealmProxy.insert(realm, (com.pelrivo.library.data.v2.AppUserType) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Checked again because the first element may have been the only one, in which case
            // the iterator form is never called. For a list of three Steps, the first is written
            // above and this call receives an iterator with two elements left.
            if (iterator.hasNext()) {
                if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
                    // The iterator form takes elements from wherever the iterator now stands, and
                    // it receives the same cache map the first-stage call was given.
                    com_pelrivo_library_server_EventParticipantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
                    com_pelrivo_library_server_CookingEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
                    com_pelrivo_library_data_v2_recipe_StepRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
                    com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
                    com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
                    com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
                    com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
                    com_pelrivo_library_data_v2_location_FlagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
                    com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
                    com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
                    com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
                    com_pelrivo_library_data_v2_common_VideoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
                    com_pelrivo_library_data_v2_common_ImagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
                    com_pelrivo_library_data_v2_common_GalleryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
                    com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
                    com_pelrivo_library_data_v2_TextRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
                    com_pelrivo_library_data_v2_StainSourceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
                    com_pelrivo_library_data_v2_StainMaterialRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
                    com_pelrivo_library_data_v2_StainColorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
                    com_pelrivo_library_data_v2_StainAidRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
                    com_pelrivo_library_data_v2_ShoppingListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
                    com_pelrivo_library_data_v2_IngredientGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
                    com_pelrivo_library_data_v2_DurationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
                    com_pelrivo_library_data_v2_DifficultyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
                    com_pelrivo_library_data_v2_CookBookRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
                    com_pelrivo_library_data_v2_CookRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
                    com_pelrivo_library_data_v2_ConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
                    com_pelrivo_library_data_v2_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
                    com_pelrivo_library_data_v2_AppUserTypeRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update, dispatched the same way as insert above: the same way of
     * finding the class, the same 29-branch chain and the same caller-owned cache, but each branch
     * calls the proxy's insertOrUpdate. The long returned is whatever that proxy call returns. As
     * with insert, nothing checks the class beforehand, so an unknown class is rejected only after
     * every comparison fails.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // A proxy instance resolves to its superclass, which is the model class, so a managed
        // object and an unmanaged object of the same model land in the same branch. For a managed
        // Cook, getSuperclass() gives Cook and the Cook branch is taken.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            return com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.server.EventParticipant) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return com_pelrivo_library_server_CookingEventRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.server.CookingEvent) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return com_pelrivo_library_data_v2_recipe_StepRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Step) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Recipe) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.PopularRecipe) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            return com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Ingredients) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Ingredient) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return com_pelrivo_library_data_v2_location_FlagRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.location.Flag) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.home.RecipeSuggestion) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.home.RecipeLite) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.home.HomeObject) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.common.Video) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return com_pelrivo_library_data_v2_common_ImagesRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.common.Images) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return com_pelrivo_library_data_v2_common_GalleryRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.common.Gallery) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.UserStoreSync) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return com_pelrivo_library_data_v2_TextRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Text) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return com_pelrivo_library_data_v2_StainSourceRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainSource) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return com_pelrivo_library_data_v2_StainMaterialRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainMaterial) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return com_pelrivo_library_data_v2_StainColorRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainColor) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return com_pelrivo_library_data_v2_StainAidRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainAid) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return com_pelrivo_library_data_v2_ShoppingListRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.ShoppingList) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return com_pelrivo_library_data_v2_IngredientGroupRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.IngredientGroup) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return com_pelrivo_library_data_v2_DurationRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Duration) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return com_pelrivo_library_data_v2_DifficultyRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Difficulty) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return com_pelrivo_library_data_v2_CookBookRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.CookBook) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return com_pelrivo_library_data_v2_CookRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Cook) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return com_pelrivo_library_data_v2_ConfigRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Config) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return com_pelrivo_library_data_v2_CategoryRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Category) obj, cache);
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            return com_pelrivo_library_data_v2_AppUserTypeRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.AppUserType) obj, cache);
        } else {
            // Thrown for any other class. No proxy has been called at that point, so nothing has
            // been written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert-or-update in the same two stages as the bulk insert. The first element decides
     * the proxy and is written on its own, and then the proxy's iterator form takes the rest from
     * the same iterator. One cache spans both stages. An empty collection does nothing. If the
     * first element's class is unknown, the method throws before any element is written.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The single iterator carries the position from the first stage to the second. Because
        // next() has already been called once, the proxy's iterator form starts at the second
        // element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One map covers the whole batch and is sized by the collection. It lives only for this
        // call, so nothing cached here carries over to another batch.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object
            object = iterator.next();
            // Only the first element's class is checked, and later elements are never compared
            // with it here. A batch that starts with a Text sends everything after it to the Text
            // proxy.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The long returned by this single insertOrUpdate is ignored, unlike in the
            // single-object method above, which returns it to its caller.
            if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
                com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.server.EventParticipant) object, cache);
            } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
                com_pelrivo_library_server_CookingEventRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.server.CookingEvent) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
                com_pelrivo_library_data_v2_recipe_StepRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Step) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
                com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Recipe) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
                com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.PopularRecipe) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
                com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Ingredients) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
                com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.recipe.Ingredient) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
                com_pelrivo_library_data_v2_location_FlagRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.location.Flag) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
                com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.home.RecipeSuggestion) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
                com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.home.RecipeLite) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
                com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.home.HomeObject) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
                com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.common.Video) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
                com_pelrivo_library_data_v2_common_ImagesRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.common.Images) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
                com_pelrivo_library_data_v2_common_GalleryRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.common.Gallery) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
                com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.UserStoreSync) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
                com_pelrivo_library_data_v2_TextRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Text) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
                com_pelrivo_library_data_v2_StainSourceRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainSource) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
                com_pelrivo_library_data_v2_StainMaterialRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainMaterial) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
                com_pelrivo_library_data_v2_StainColorRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainColor) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
                com_pelrivo_library_data_v2_StainAidRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.StainAid) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
                com_pelrivo_library_data_v2_ShoppingListRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.ShoppingList) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
                com_pelrivo_library_data_v2_IngredientGroupRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.IngredientGroup) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
                com_pelrivo_library_data_v2_DurationRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Duration) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
                com_pelrivo_library_data_v2_DifficultyRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Difficulty) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
                com_pelrivo_library_data_v2_CookBookRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.CookBook) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
                com_pelrivo_library_data_v2_CookRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Cook) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
                com_pelrivo_library_data_v2_ConfigRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Config) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
                com_pelrivo_library_data_v2_CategoryRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.Category) object, cache);
            } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
                com_pelrivo_library_data_v2_AppUserTypeRealmProxy.insertOrUpdate(realm, (com.pelrivo.library.data.v2.AppUserType) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skips the second stage when the collection held exactly one element. With five
            // Category objects, one goes through the call above and four are left for the iterator
            // form below.
            if (iterator.hasNext()) {
                if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
                    // This chain uses the same branch order as the first, so the class matched
                    // above is matched here at the same position.
                    com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
                    com_pelrivo_library_server_CookingEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
                    com_pelrivo_library_data_v2_recipe_StepRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
                    com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
                    com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
                    com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
                    com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
                    com_pelrivo_library_data_v2_location_FlagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
                    com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
                    com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
                    com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
                    com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
                    com_pelrivo_library_data_v2_common_ImagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
                    com_pelrivo_library_data_v2_common_GalleryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
                    com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
                    com_pelrivo_library_data_v2_TextRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
                    com_pelrivo_library_data_v2_StainSourceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
                    com_pelrivo_library_data_v2_StainMaterialRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
                    com_pelrivo_library_data_v2_StainColorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
                    com_pelrivo_library_data_v2_StainAidRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
                    com_pelrivo_library_data_v2_ShoppingListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
                    com_pelrivo_library_data_v2_IngredientGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
                    com_pelrivo_library_data_v2_DurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
                    com_pelrivo_library_data_v2_DifficultyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
                    com_pelrivo_library_data_v2_CookBookRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
                    com_pelrivo_library_data_v2_CookRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
                    com_pelrivo_library_data_v2_ConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
                    com_pelrivo_library_data_v2_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
                    com_pelrivo_library_data_v2_AppUserTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates a managed object of the requested class from a parsed JSONObject by
     * handing realm, json and the update flag to that class's proxy. The class comes from the
     * caller rather than from an object, so there is no superclass step. A JSONException from the
     * proxy's reading of json reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // Runs before any proxy sees json, so a class stopped by this check never has its JSON
        // read at all.
        checkClass(clazz);

        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            // The proxy's result is returned as E through clazz.cast, which checks the type at run
            // time instead of relying on an unchecked cast.
            return clazz.cast(com_pelrivo_library_server_EventParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return clazz.cast(com_pelrivo_library_server_CookingEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_StepRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_location_FlagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_VideoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_ImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_GalleryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_TextRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainSourceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainMaterialRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainColorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainAidRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ShoppingListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_IngredientGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DurationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DifficultyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CookBookRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CookRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_AppUserTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // A class outside the 29 is rejected after the chain with the inherited exception, and
            // json is left unread in that case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from a streaming android JsonReader through that
     * class's proxy. Unlike the JSONObject form, there is no update flag to pass. Reading from a
     * JsonReader moves it forward, so the caller's reader ends up past whatever the proxy
     * consumed. An IOException from reading reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Called before the chain, so no token is read here for a class rejected at this point.
        checkClass(clazz);

        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            // The proxy both reads the object's fields from the reader and creates the object.
            // This method only picks the proxy and casts the result.
            return clazz.cast(com_pelrivo_library_server_EventParticipantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return clazz.cast(com_pelrivo_library_server_CookingEventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_StepRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_location_FlagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_VideoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_ImagesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_GalleryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_TextRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainSourceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainMaterialRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainColorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainAidRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ShoppingListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_IngredientGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DurationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DifficultyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CookBookRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CookRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_AppUserTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown for any other class. The reader is untouched when this happens, because no
            // proxy was called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object by calling the class's proxy createDetachedCopy,
     * limited by maxDepth. The caller's cache map is passed on unchanged. As with
     * createOrUpdateUsingJsonObject's json, nothing is read from the object until a branch has
     * matched its class.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Always takes the superclass, without the instanceof test used in copyOrUpdate, so
        // realmObject is expected to be a proxy instance. A plain model object gives its own
        // parent class here, such as RealmObject or Object, which matches none of the 29 and ends
        // in the exception. A null realmObject throws NullPointerException at getClass().
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            // 0 is passed as the current depth, and maxDepth is passed unchanged as the limit, so
            // in every branch the copy of realmObject itself starts at depth 0.
            return clazz.cast(com_pelrivo_library_server_EventParticipantRealmProxy.createDetachedCopy((com.pelrivo.library.server.EventParticipant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return clazz.cast(com_pelrivo_library_server_CookingEventRealmProxy.createDetachedCopy((com.pelrivo.library.server.CookingEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_StepRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.recipe.Step) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_RecipeRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.recipe.Recipe) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_PopularRecipeRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.recipe.PopularRecipe) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.recipe.Ingredients) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_recipe_IngredientRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.recipe.Ingredient) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_location_FlagRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.location.Flag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeSuggestionRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.home.RecipeSuggestion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.home.RecipeLite) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_home_HomeObjectRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.home.HomeObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_VideoRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.common.Video) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_ImagesRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.common.Images) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_common_GalleryRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.common.Gallery) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_UserStoreSyncRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.UserStoreSync) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_TextRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.Text) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainSourceRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.StainSource) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainMaterialRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.StainMaterial) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainColorRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.StainColor) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_StainAidRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.StainAid) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ShoppingListRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.ShoppingList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_IngredientGroupRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.IngredientGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DurationRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.Duration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_DifficultyRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.Difficulty) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CookBookRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.CookBook) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CookRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.Cook) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_ConfigRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.Config) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_CategoryRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.Category) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            return clazz.cast(com_pelrivo_library_data_v2_AppUserTypeRealmProxy.createDetachedCopy((com.pelrivo.library.data.v2.AppUserType) realmObject, 0, maxDepth, cache));
        } else {
            // An object whose superclass is not one of the 29 models, including an unmanaged
            // instance as described above, gets the inherited exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports whether a model class is embedded. All 29 branches return false, so no class in this
     * module is embedded. A class outside the module gets the inherited exception instead of
     * false. There is no checkClass call, and the test is equals, so a proxy class passed in falls
     * through to the exception rather than taking its model's branch.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Each branch is a separate constant return. A class that returned true here would still
        // reach a throwing branch in updateEmbeddedObject below, so the two methods are kept in
        // agreement by hand.
        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            return false;
        } else {
            // Only a class outside the 29 gets here, because every model in the module has its own
            // false branch above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Never returns normally. Each of the 29 branches throws the not-embedded exception, which
     * matches isEmbedded returning false for all of them, and any other class throws the
     * missing-proxy exception. The branch is picked from managedObject's superclass.
     * unmanagedObject, realm, cache and flags are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // There is no instanceof test, so managedObject is taken to be a proxy instance. A plain
        // model instance gives RealmObject or Object here and reaches the final else. A null
        // managedObject throws NullPointerException at getClass().
        Class<?> clazz = managedObject.getClass().getSuperclass();

        if (clazz.equals(com.pelrivo.library.server.EventParticipant.class)) {
            // The exception is given the fully qualified class name as a string literal, not the
            // simple name returned by getSimpleClassNameImpl. A moved or renamed class leaves this
            // literal unchanged unless it is edited too.
            throw getNotEmbeddedClassException("com.pelrivo.library.server.EventParticipant");
        } else if (clazz.equals(com.pelrivo.library.server.CookingEvent.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.server.CookingEvent");
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Step.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.recipe.Step");
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Recipe.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.recipe.Recipe");
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.PopularRecipe.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.recipe.PopularRecipe");
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredients.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.recipe.Ingredients");
        } else if (clazz.equals(com.pelrivo.library.data.v2.recipe.Ingredient.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.recipe.Ingredient");
        } else if (clazz.equals(com.pelrivo.library.data.v2.location.Flag.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.location.Flag");
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeSuggestion.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.home.RecipeSuggestion");
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.RecipeLite.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.home.RecipeLite");
        } else if (clazz.equals(com.pelrivo.library.data.v2.home.HomeObject.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.home.HomeObject");
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Video.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.common.Video");
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Images.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.common.Images");
        } else if (clazz.equals(com.pelrivo.library.data.v2.common.Gallery.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.common.Gallery");
        } else if (clazz.equals(com.pelrivo.library.data.v2.UserStoreSync.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.UserStoreSync");
        } else if (clazz.equals(com.pelrivo.library.data.v2.Text.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.Text");
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainSource.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.StainSource");
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainMaterial.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.StainMaterial");
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainColor.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.StainColor");
        } else if (clazz.equals(com.pelrivo.library.data.v2.StainAid.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.StainAid");
        } else if (clazz.equals(com.pelrivo.library.data.v2.ShoppingList.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.ShoppingList");
        } else if (clazz.equals(com.pelrivo.library.data.v2.IngredientGroup.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.IngredientGroup");
        } else if (clazz.equals(com.pelrivo.library.data.v2.Duration.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.Duration");
        } else if (clazz.equals(com.pelrivo.library.data.v2.Difficulty.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.Difficulty");
        } else if (clazz.equals(com.pelrivo.library.data.v2.CookBook.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.CookBook");
        } else if (clazz.equals(com.pelrivo.library.data.v2.Cook.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.Cook");
        } else if (clazz.equals(com.pelrivo.library.data.v2.Config.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.Config");
        } else if (clazz.equals(com.pelrivo.library.data.v2.Category.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.Category");
        } else if (clazz.equals(com.pelrivo.library.data.v2.AppUserType.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.library.data.v2.AppUserType");
        } else {
            // Only a managedObject whose superclass is none of the 29 models gets here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true on every call. No field or argument affects the result.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
