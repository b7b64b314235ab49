/*
 * Drives the recipe search tab through RecipeScreens as a user would, starting the app afresh in
 * each test, and checks which fragment each tap opens and which titles the result list shows. The
 * five title constants are the recipes the all-recipes list shows with no filter, so every
 * expected list is written from them. The search helper ends each query back on the search menu,
 * so one test can run several queries in a row. chips reads the filter row of the results screen.
 * One test adds a recipe to the local store and removes it again in a finally block.
 */
package com.pelrivo.library.fragment.recipe;

import static com.pelrivo.library.fragment.recipe.RecipeScreens.results;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.rows;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.tap;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.tapRow;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.text;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.db.DataBaseManager;
import com.pelrivo.data.library.server.KonsoleDataResponse;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppStart;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.data.v2.recipe.Recipe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Jobs 15-19: the search menu, all recipes, the select screens, refining results, most popular. */
@RunWith(RobolectricTestRunner.class)
public class RecipeSearchTest extends AppTest {

	/**
	 * Ordered as the all-recipes list shows them by default, alphabetically ascending, so a
	 * filtered result keeps this relative order.
	 */
	private static final String APFELKUCHEN = "Apfelkuchen vom Blech";
	private static final String GEMUESEPFANNE = "Gemüsepfanne mit Reis";
	private static final String GRIESSBREI = "Grießbrei mit Kirschen";
	private static final String KARTOFFELSUPPE = "Kartoffelsuppe mit Lauch";
	private static final String ROULADEN = "Rinderrouladen";


	@Test
	public void latestEpisodeOpensTheNewestAiredRecipeOfTheShow() {
		MainActivity main = RecipeScreens.searchTab();
		// Every check below begins from the search menu that searchTab leaves on screen.
		assertTrue(main.getCurrentFragment() instanceof RecipeSearchFragment);

		// of the show's recipes (Kaffee oder Tee: 101-103) the one aired last, up to today: one to be aired
		// tomorrow is left out
		long tomorrow = System.currentTimeMillis() / 1000 + 24 * 3600;
		// Timestamps here are in seconds: currentTimeMillis divided by 1000, plus 24*3600 = 86400
		// seconds, so the extra recipe 199 is dated one day ahead of now.
		DataBaseManager.getInstance().updateKonsoleData(Recipe.class, new Gson().fromJson("{'data':[{'i':199,'v':9,'s':'Vorschau',"
				+ "'i1':1,'i4':" + tomorrow + ",'k4':'Kaffee oder Tee','d':{'txt':'Vorschau'}}]}", KonsoleDataResponse.class));
		// The finally block removes recipe 199 even when an assertion fails, so the extra row
		// never stays in the store.
		try {
			assertTrue(tap(main, R.id.recipe_search_last_episodes_option) instanceof RecipeFragment);
			// Rinderrouladen wins even though recipe 199 is newer, because a date after today does
			// not count.
			assertEquals(ROULADEN, text(main, R.id.tv_title_fragment_recipe));
		} finally {
			KonsoleDataManager.getInstance().getRealm().executeTransaction(
					realm -> realm.where(Recipe.class).equalTo("id", 199L).findAll().deleteAllFromRealm());
		}
	}

	@Test
	public void allRecipesSortMenuAndLiveTextFilter() {
		MainActivity main = RecipeScreens.searchTab();
		assertTrue(tap(main, R.id.recipe_search_all_recipes_option) instanceof RecipeSearchResultsFragment);
		// No filter and the default sort give all five titles in alphabetical order, which the
		// ascending tick confirms.
		assertEquals(List.of(APFELKUCHEN, GEMUESEPFANNE, GRIESSBREI, KARTOFFELSUPPE, ROULADEN), results(main));
		assertEquals(View.VISIBLE, view(main, R.id.recipe_search_result_change_sort_alpha_asc_tick).getVisibility());

		tap(main, R.id.recipe_search_result_change_sort);
		assertEquals(View.VISIBLE, view(main, R.id.recipe_search_result_change_sort_box).getVisibility());
		tap(main, R.id.recipe_search_result_change_sort_dur_desc);
		assertEquals(View.VISIBLE, view(main, R.id.recipe_search_result_change_sort_dur_desc_tick).getVisibility());
		// Only one sort tick is visible at a time; picking a new sort hides the old one.
		assertEquals(View.GONE, view(main, R.id.recipe_search_result_change_sort_alpha_asc_tick).getVisibility());
		// durations: Rinderrouladen over 60 minutes, Apfelkuchen 30 to 60, the rest up to 30
		assertEquals(List.of(ROULADEN, APFELKUCHEN), results(main).subList(0, 2));

		// the text matches titles and ingredients, as it is typed
		EditText search = view(main, R.id.recipe_search_results_search_text);
		search.setText("kirsch");
		// The typed "kirsch" finds "Grießbrei mit Kirschen", so the match ignores case and may
		// fall inside a word.
		assertEquals(List.of(GRIESSBREI), results(main));
		// "schmand" appears in no title, so this hit comes from the soup's ingredients.
		search.setText("schmand");
		assertEquals(List.of(KARTOFFELSUPPE), results(main));
		search.setText("");
		// Clearing the text restores the full list.
		assertEquals(5, results(main).size());
	}

	/** Picks rows on a select screen, then Next; back to the menu with the results' new search and the screen's back. */
	private static List<String> search(MainActivity main, int option, int list, int next, int back, String... picks) {
		// Opening the select screen from the menu; each pick taps the row whose text equals it.
		tap(main, option);
		for (String pick : picks) {
			tapRow(main, list, R.id.listitem_filter_text, pick);
		}
		assertTrue(tap(main, next) instanceof RecipeSearchResultsFragment);
		List<String> found = results(main);
		// New search returns to the select screen the query began on, and its back button then
		// reaches the menu, so the next call can tap another option.
		tap(main, R.id.recipe_search_result_new_search_btn);
		assertTrue(tap(main, back) instanceof RecipeSearchFragment);
		return found;
	}

	@Test
	public void searchByCategoryIngredientGroupCookAndDuration() {
		MainActivity main = RecipeScreens.searchTab();

		tap(main, R.id.recipe_search_category_option);
		assertEquals(List.of("Backen", "Dessert", "Hauptgericht", "Suppe", "Vegetarisch"),
				rows(main, R.id.category_list, R.id.listitem_filter_text));
		// Leaving by back runs no search; the menu is on screen again for the search call that
		// follows.
		tap(main, R.id.recipe_search_select_categories_back_btn);
		// categories: a recipe must have every one picked
		assertEquals(List.of(GEMUESEPFANNE), search(main, R.id.recipe_search_category_option, R.id.category_list,
				R.id.recipe_search_select_categories_next_btn, R.id.recipe_search_select_categories_back_btn,
				"Hauptgericht", "Vegetarisch"));

		// ingredient groups: only those usable as a filter are offered
		tap(main, R.id.recipe_search_ingredients_option);
		assertFalse(rows(main, R.id.ingredient_list, R.id.listitem_filter_text).contains("Gewürze"));
		EditText typed = view(main, R.id.recipe_search_select_ingredients_search_text);
		// The match ignores case: lowercase "ge" finds "Gemüse" and "Mehl & Getreide".
		typed.setText("ge"); // nor among those a typed name finds
		assertEquals(List.of("Gemüse", "Mehl & Getreide"), rows(main, R.id.ingredient_list, R.id.listitem_filter_text));
		// "Fleisch" does not contain "ge", so the text is cleared first, letting the search call
		// below find and tap that row.
		typed.setText("");
		tap(main, R.id.recipe_search_select_ingredients_back_btn);
		assertEquals(List.of(ROULADEN), search(main, R.id.recipe_search_ingredients_option, R.id.ingredient_list,
				R.id.recipe_search_select_ingredients_next_btn, R.id.recipe_search_select_ingredients_back_btn, "Fleisch"));

		// cooks: a recipe by any one picked
		assertEquals(List.of(GEMUESEPFANNE, KARTOFFELSUPPE, ROULADEN), search(main, R.id.recipe_search_our_cooks_option,
				R.id.cook_list, R.id.recipe_search_select_cooks_next_btn, R.id.recipe_search_select_cooks_back_btn,
				"Anna Berger", "Lena Hofmann"));

		// duration: the picked one and the shorter ones
		assertEquals(List.of(APFELKUCHEN, GEMUESEPFANNE, GRIESSBREI, KARTOFFELSUPPE), search(main,
				R.id.recipe_search_duration_option, R.id.duration_list, R.id.recipe_search_select_durations_next_btn,
				R.id.recipe_search_select_durations_back_btn, "30 bis 60 Minuten"));
	}

	/**
	 * Reads the label of each chip in the row, in child order, which matches the order the filters
	 * were added in.
	 */
	private static List<String> chips(MainActivity main) {
		LinearLayout row = view(main, R.id.container_filter_fragment_filterable_recipe_search_results);
		List<String> chips = new ArrayList<>();
		for (int i = 0; i < row.getChildCount(); i++) {
			chips.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_filter_fragment_filterable_recipe_search_results)).getText().toString());
		}
		return chips;
	}

	@Test
	public void refineResultsWithTheAddFilterPopupAndTheChips() {
		MainActivity main = RecipeScreens.searchTab();
		tap(main, R.id.recipe_search_category_option);
		tapRow(main, R.id.category_list, R.id.listitem_filter_text, "Dessert");
		tap(main, R.id.recipe_search_select_categories_next_btn);
		// The Dessert category alone matches Apfelkuchen and Grießbrei.
		assertEquals(List.of(APFELKUCHEN, GRIESSBREI), results(main));
		assertEquals(List.of("Dessert"), chips(main));

		tap(main, R.id.recipe_search_result_add_filter);
		assertEquals(View.VISIBLE, view(main, R.id.recipe_search_result_add_filter_box).getVisibility());
		tap(main, R.id.recipe_search_result_add_filter_duration_option);
		tapRow(main, R.id.duration_list, R.id.listitem_filter_text, "bis 30 Minuten");
		// Next on a duration screen opened from the popup returns to the same results screen and
		// adds a filter; it does not start a new search.
		assertTrue(tap(main, R.id.recipe_search_select_durations_next_btn) instanceof RecipeSearchResultsFragment);
		assertEquals(List.of("Dessert", "bis 30 Minuten"), chips(main));
		// Both filters must hold: Apfelkuchen takes 30 to 60 minutes, so only Grießbrei is left.
		assertEquals(List.of(GRIESSBREI), results(main));

		// a tapped chip leaves the filter
		LinearLayout row = view(main, R.id.container_filter_fragment_filterable_recipe_search_results);
		row.getChildAt(0).performClick();
		assertEquals(List.of("bis 30 Minuten"), chips(main));
		// With Dessert gone, only "bis 30 Minuten" applies, which matches the three recipes of up
		// to 30 minutes.
		assertEquals(List.of(GEMUESEPFANNE, GRIESSBREI, KARTOFFELSUPPE), results(main));

		// a new search goes back to the screen the search began on
		assertTrue(tap(main, R.id.recipe_search_result_new_search_btn) instanceof SelectCategoriesFragment);
	}

	@Test
	public void mostPopularRecipesOpenTheirRecipeAndBackStaysInTheSearch() {
		MainActivity main = RecipeScreens.searchTab();
		assertTrue(tap(main, R.id.most_popular_receipes_option) instanceof MostPopularRecipesFragment);
		// This screen uses the same list and name ids as the search results, so results() can read
		// it.
		assertEquals(List.of(APFELKUCHEN, KARTOFFELSUPPE, ROULADEN), results(main));

		assertTrue(tapRow(main, R.id.recipe_search_result_list, R.id.recipe_search_result_name, KARTOFFELSUPPE) instanceof RecipeFragment);
		assertEquals(KARTOFFELSUPPE, text(main, R.id.tv_title_fragment_recipe));

		// The first back leaves the recipe for the popular list.
		main.onBackPressed();
		assertTrue(AppStart.current(main) instanceof MostPopularRecipesFragment);
		// back from the list goes to the search menu once, not on to home
		main.onBackPressed();
		assertTrue(AppStart.current(main) instanceof RecipeSearchFragment);
	}
}
