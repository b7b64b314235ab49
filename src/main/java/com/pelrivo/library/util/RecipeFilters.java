/*
 * Mutable holder for a recipe filter selection: lists of categories, ingredient groups, cooks,
 * difficulties and app user types, plus one duration. Add and remove methods change each list in
 * place, and the getters return the live lists, so callers changing a returned list change the
 * filter too. Only categories and ingredients can be replaced wholesale by a setter.
 */
package com.pelrivo.library.util;

import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Cook;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.data.v2.Duration;
import com.pelrivo.library.data.v2.IngredientGroup;

import java.util.ArrayList;
import java.util.List;

public class RecipeFilters {
    /**
     * Each list starts empty; add accepts duplicates and remove drops only the first equal
     * element, by equals.
     */
    private List<Category> categories = new ArrayList<>();
    private List<IngredientGroup> ingredients = new ArrayList<>();
    private List<Cook> cooks = new ArrayList<>();
    private List<Difficulty> difficulties = new ArrayList<>();
    private List<AppUserType> appUserTypes = new ArrayList<>();
    private Duration duration;

    public void addDifficulty(final Difficulty value) {
        difficulties.add(value);
    }

    public void removeDifficulty(final Difficulty value) {
        difficulties.remove(value);
    }

    public List<Difficulty> getDifficulties() {
        return difficulties;
    }

    public void addAppUserType(final AppUserType value) {
        appUserTypes.add(value);
    }

    public void removeAppUserType(final AppUserType value) {
        appUserTypes.remove(value);
    }

    public List<AppUserType> getAppUserTypes() {
        return appUserTypes;
    }

    public void addCategory(final Category value) {
        categories.add(value);
    }

    public void removeCategory(final Category value) {
        categories.remove(value);
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * The given list is kept by reference, so later add and remove calls act on the caller's list;
     * a null list makes them throw NullPointerException.
     */
    public void setCategories(final List<Category> categories) {
        this.categories = categories;
    }

    public void addIngredient(final IngredientGroup value) {
        ingredients.add(value);
    }

    public void removeIngredient(final IngredientGroup value) {
        ingredients.remove(value);
    }

    public List<IngredientGroup> getIngredients() {
        return ingredients;
    }

    public void setIngredients(final List<IngredientGroup> ingredients) {
        this.ingredients = ingredients;
    }

    public void setDuration(final Duration duration) {
        this.duration = duration;
    }

    public Duration getDuration() {
        return duration;
    }

    public void addCook(final Cook cook) {
        cooks.add(cook);
    }

    public void removeCook(final Cook cook) {
        cooks.remove(cook);
    }

    public List<Cook> getCooks() {
        return cooks;
    }
}
