/*
 * Tests the recipe screen: its header fields, preparation steps and ingredient rows, the share
 * intent, and portion scaling on screen and in the print page. open is the shared entry point,
 * also used by RecipeCommentsAndCookedTest: it opens the search tab, lists all recipes and taps
 * the row with the given title. ingredients joins the amount and name of each ingredient row, dish
 * after dish, into one string per row.
 */
package com.pelrivo.library.fragment.recipe;

import static com.pelrivo.library.fragment.recipe.RecipeScreens.tap;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.tapRow;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.text;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.util.PrintHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StandInServer;

/** Job 20: the recipe screen, its portions, share and print. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailTest extends AppTest {

	/** The recipe opened from the list of all recipes, laid out, with its steps and ingredients filled in. */
	static MainActivity open(String title) {
		MainActivity main = RecipeScreens.searchTab();
		tap(main, R.id.recipe_search_all_recipes_option);
		// The assertion checks that tapping the row makes a recipe screen current.
		assertTrue(tapRow(main, R.id.recipe_search_result_list, R.id.recipe_search_result_name, title) instanceof RecipeFragment);
		// Moves the main looper's clock forward 2 seconds so the loaded recipe fills its steps and
		// ingredients.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return main;
	}

	/** Amount and name of every ingredient row, dish by dish. */
	private static List<String> ingredients(MainActivity main) {
		// The container holds one child group per dish.
		ViewGroup dishes = view(main, R.id.container_dish_fragment_recipe);
		List<String> rows = new ArrayList<>();
		for (int d = 0; d < dishes.getChildCount(); d++) {
			ViewGroup dish = (ViewGroup) dishes.getChildAt(d);
			// child 0 is the dish title
			for (int i = 1; i < dish.getChildCount(); i++) {
				// Amount and name are joined by a space, so a row with no amount starts with a
				// space, as in " etwas Salz".
				rows.add(((TextView) dish.getChildAt(i).findViewById(R.id.tv_amount_ingredients_listitem)).getText()
						+ " " + ((TextView) dish.getChildAt(i).findViewById(R.id.tv_name_ingredients_listitem)).getText());
			}
		}
		return rows;
	}

	@Test
	public void recipeScreenShowsTheRecipeAndShares() {
		MainActivity main = open("Kartoffelsuppe mit Lauch");
		// These are the fields of recipe 101 as the server sends them.
		assertEquals("Rezept vom 01.01.2025", text(main, R.id.fragment_recipe_preview_header));
		assertEquals("Kartoffelsuppe mit Lauch", text(main, R.id.tv_title_fragment_recipe));
		assertEquals("Anna Berger", text(main, R.id.tv_author_fragment_recipe));
		assertEquals("leicht", text(main, R.id.tv_difficulty_fragment_recipe));
		assertEquals("Suppe,Vegetarisch", text(main, R.id.tv_category_fragment_recipe));
		assertEquals("bis 30 Minuten", text(main, R.id.tv_duration_fragment_recipe));
		assertTrue(text(main, R.id.tv_nutrition_fragment_recipe).startsWith("Brennwert 250 kcal"));
		assertEquals("1", text(main, R.id.tv_video_counter_fragment_recipe));
		assertEquals("1", text(main, R.id.tv_tipps_counter_fragment_recipe));
		assertEquals("0", text(main, R.id.tv_comments_counter_fragment_recipe));

		ViewGroup steps = view(main, R.id.container_preparation_steps_fragment_recipe);
		// Three preparation steps, each numbered from "1." with its description.
		assertEquals(3, steps.getChildCount());
		assertEquals("1.", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_counter_preparation_fragment_recipe)).getText().toString());
		assertEquals("Kartoffeln schälen und würfeln.", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_description_preparation_fragment_recipe)).getText().toString());
		assertEquals(List.of("500 g Kartoffeln", "1 Stange Lauch", " etwas Salz", "100 g Schmand"), ingredients(main));

		tap(main, R.id.share_button);
		// The share button starts a chooser, and the actual share intent travels inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The link is the server's base URL, then "rezept/", then recipe id 101.
		assertEquals("Schau dir dieses Rezept an: " + StandInServer.baseUrl() + "rezept/101", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void portionsScaleTheAmountsOnScreenAndInThePrint() throws Exception {
		MainActivity main = open("Kartoffelsuppe mit Lauch");
		// The recipe starts at 2 portions.
		assertEquals("2", text(main, R.id.tv_portions_fragment_recipe));

		tap(main, R.id.btn_increase_portions_fragment_recipe);
		assertEquals("3", text(main, R.id.tv_portions_fragment_recipe));
		// Amounts scale by new portions over old: 500 g × 3 / 2 = 750 g and 1 × 3 / 2 = 1.5
		// Stange, while Salz has no amount and stays as it was.
		assertEquals(List.of("750 g Kartoffeln", "1.5 Stange Lauch", " etwas Salz", "150 g Schmand"), ingredients(main));

		tap(main, R.id.print_button);
		// Reads PrintHelper's private field mWebView by reflection to get the WebView the print
		// page was loaded into.
		Field webView = PrintHelper.class.getDeclaredField("mWebView");
		webView.setAccessible(true);
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) webView.get(PrintHelper.getInstance(main))).getLastLoadDataWithBaseURL();
		// With the asset folder as base URL, the relative print_logo.png resolves to an asset, and
		// the open below throws if that asset is missing.
		assertEquals("file:///android_asset/", page.baseUrl);
		assertTrue(page.data.contains("src=\"print_logo.png\""));
		main.getAssets().open("print_logo.png").close();
		// The print uses the current portion count and the scaled amounts.
		assertTrue(page.data.contains("Für 3 Personen"));
		assertTrue(page.data.contains("<td>750 g</td><td>Kartoffeln</td>"));
		assertTrue(page.data.contains("<td>1.5 Stange</td><td>Lauch</td>"));

		// down to one portion, and no further
		tap(main, R.id.btn_decrease_portions_fragment_recipe);
		tap(main, R.id.btn_decrease_portions_fragment_recipe);
		tap(main, R.id.btn_decrease_portions_fragment_recipe);
		// Three taps from 3 go to 2, then 1, then stay at 1.
		assertEquals("1", text(main, R.id.tv_portions_fragment_recipe));
		// At one portion, 500 g × 1 / 2 = 250 g and 1 × 1 / 2 = 0.5 Stange.
		assertEquals(List.of("250 g Kartoffeln", "0.5 Stange Lauch", " etwas Salz", "50 g Schmand"), ingredients(main));
	}
}
