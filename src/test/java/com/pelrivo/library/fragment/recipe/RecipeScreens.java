package com.pelrivo.library.fragment.recipe;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppStart;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Cook;
import com.pelrivo.library.data.v2.Duration;
import com.pelrivo.library.data.v2.IngredientGroup;
import com.pelrivo.library.data.v2.recipe.PopularRecipe;
import com.pelrivo.library.data.v2.recipe.Recipe;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

/** The recipe screens as a user reaches them: the app's start, the search tab, taps on views and list rows. */
final class RecipeScreens {

	private RecipeScreens() {
	}

	/** The main screen that searchTab started last, to end it as leaving the app does. */
	static ActivityController<MainActivity> started;

	/** The app started, its catalog loaded, on the recipe search tab. */
	static MainActivity searchTab() {
		started = AppStart.<MainActivity>main();
		MainActivity main = started.get();
		AppStart.awaitData(Recipe.class, 5);
		AppStart.awaitData(Category.class, 5);
		AppStart.awaitData(Cook.class, 3);
		AppStart.awaitData(Duration.class, 3);
		AppStart.awaitData(IngredientGroup.class, 5);
		AppStart.awaitData(PopularRecipe.class, 3);
		tap(main, R.id.tabbar_search);
		return main;
	}

	/** A view of the screen shown now (hidden screens of the tab's history hold views with the same ids). */
	@SuppressWarnings("unchecked")
	static <T extends View> T view(MainActivity main, int id) {
		View found = main.getCurrentFragment().getView().findViewById(id);
		if (found == null) found = main.findViewById(id);
		if (found == null) throw new AssertionError("no view " + main.getResources().getResourceEntryName(id));
		return (T) found;
	}

	static Fragment tap(MainActivity main, int id) {
		view(main, id).performClick();
		return AppStart.current(main);
	}

	/** The texts of a list's rows (the text view with the given id in each row). */
	static List<String> rows(MainActivity main, int listId, int textId) {
		ListView list = view(main, listId);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** Taps the row on screen whose text is the given one. */
	static Fragment tapRow(MainActivity main, int listId, int textId, String text) {
		ListView list = view(main, listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, position);
				return AppStart.current(main);
			}
		}
		throw new AssertionError("no row " + text + " in " + rows(main, listId, textId));
	}

	static List<String> results(MainActivity main) {
		return rows(main, R.id.recipe_search_result_list, R.id.recipe_search_result_name);
	}

	static String text(MainActivity main, int id) {
		return ((TextView) view(main, id)).getText().toString();
	}
}
