/*
 * Start screen of the recipe search, with seven options that all go through onClick. The
 * last-episodes option looks up the newest aired recipe and opens it directly, or shows an error
 * toast when there is none. Each other option logs a tracking event and shows a selection or
 * result fragment, starting from a new RecipeFilters. The host activity must be a
 * MainActivityBase.
 */
package com.pelrivo.library.fragment.recipe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.library.util.ShowHelper;

import io.realm.Sort;

import org.joda.time.DateTime;

public class RecipeSearchFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.recipe_search_start, container, false);
        view.findViewById(R.id.recipe_search_last_episodes_option).setOnClickListener(this);
        view.findViewById(R.id.recipe_search_our_cooks_option).setOnClickListener(this);
        view.findViewById(R.id.most_popular_receipes_option).setOnClickListener(this);
        view.findViewById(R.id.recipe_search_category_option).setOnClickListener(this);
        view.findViewById(R.id.recipe_search_ingredients_option).setOnClickListener(this);
        view.findViewById(R.id.recipe_search_duration_option).setOnClickListener(this);
        view.findViewById(R.id.recipe_search_all_recipes_option).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recipe_search_last_episodes_option) {
            // The show name depends on ShowHelper.isARDBuffet. airedTime is compared in seconds,
            // so the millisecond bound is divided by 1000. The bound is the end of today in the
            // default time zone, because 86399999 ms is 24 × 3600 × 1000 − 1, which is
            // 23:59:59.999. The newest recipe aired up to today comes first, and first(null)
            // yields null for an empty result.
            Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class)
                    .equalTo("airedShow", ShowHelper.isARDBuffet() ? "ARD-Buffet" : "Kaffee oder Tee")
                    .lessThanOrEqualTo("airedTime", DateTime.now().withMillisOfDay(86399999).getMillis() / 1000)
                    .sort("airedTime", Sort.DESCENDING).findAll().first(null);
            if (recipe != null) {
                ((MainActivityBase) getActivity()).getTabManager().show(RecipeFragment.class)
                        .setData(recipe)
                        .commit();
            } else {
                // When no recipe matches, a short toast shows the server request error text.
                Toast.makeText(getContext(), getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.recipe_search_our_cooks_option) {
            // Each tracking call passes the page name, the chosen search option and a fixed
            // category.
            Application.getTrackingHelper().track("Rezepte::Rezeptsuche",
                    "Rezeptsuche_nach_Köche",
                    "Sonstiges");
            ((MainActivityBase) getActivity()).getTabManager().show(SelectCooksFragment.class)
                    .setData(new RecipeFilters())
                    .commit();
        } else if (id == R.id.most_popular_receipes_option) {
            // The tracking strings here are the same as in the cooks branch.
            Application.getTrackingHelper().track("Rezepte::Rezeptsuche",
                    "Rezeptsuche_nach_Köche",
                    "Sonstiges");
            ((MainActivityBase) getActivity()).getTabManager().show(MostPopularRecipesFragment.class)
                    .setData(new RecipeFilters())
                    .commit();
        } else if (id == R.id.recipe_search_all_recipes_option) {
            // Starting with a new RecipeFilters lists all recipes without any preset filter.
            Application.getTrackingHelper().track("Rezepte::Rezeptsuche",
                    "Rezeptsuche_nach_Alle Rezepte",
                    "Sonstiges");
            ((MainActivityBase) getActivity()).getTabManager().show(RecipeSearchResultsFragment.class)
                    .setData(new RecipeFilters())
                    .commit();
        } else if (id == R.id.recipe_search_category_option) {
            Application.getTrackingHelper().track("Rezepte::Rezeptsuche",
                    "Rezeptsuche_nach_Kategorie",
                    "Sonstiges");
            ((MainActivityBase) getActivity()).getTabManager().show(SelectCategoriesFragment.class)
                    .setData(new RecipeFilters())
                    .commit();
        } else if (id == R.id.recipe_search_ingredients_option) {
            Application.getTrackingHelper().track("Rezepte::Rezeptsuche",
                    "Rezeptsuche_nach_Zutaten",
                    "Sonstiges");
            ((MainActivityBase) getActivity()).getTabManager().show(SelectIngredientFragment.class)
                    .setData(new RecipeFilters())
                    .commit();
        } else if (id == R.id.recipe_search_duration_option) {
            Application.getTrackingHelper().track("Rezepte::Rezeptsuche",
                    "Rezeptsuche_nach_Dauer",
                    "Sonstiges");
            ((MainActivityBase) getActivity()).getTabManager().show(SelectDurationsFragment.class)
                    .setData(new RecipeFilters())
                    .commit();
        }
    }
}
