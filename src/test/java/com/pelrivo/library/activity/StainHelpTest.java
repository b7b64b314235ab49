/*
 * Walks StainHelpFormFragment through its three choice pages, source, material and colour, by
 * tapping rows by their text. It then compares the rows on the results page with the expected aid
 * texts. awaitStainData waits for stain sources, materials, colours and aids before a form opens,
 * so the lists have rows. One test enters through the drawer item. The other enters through a
 * recipe's stain help button and later presses back three times to choose again from the source
 * page. Result rows become "title: text" strings, so a single list comparison checks both order
 * and content.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.StainAid;
import com.pelrivo.library.data.v2.StainColor;
import com.pelrivo.library.data.v2.StainMaterial;
import com.pelrivo.library.data.v2.StainSource;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.StainHelpFormFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Stain help against the stand-in's stain data: source, material and colour lead to the matching aid's texts. */
@RunWith(RobolectricTestRunner.class)
public class StainHelpTest extends AppTest {

	private static void awaitStainData() {
		AppStart.awaitData(StainSource.class, 3);
		AppStart.awaitData(StainMaterial.class, 3);
		AppStart.awaitData(StainColor.class, 2);
		AppStart.awaitData(StainAid.class, 4);
	}

	private static ListView page(StainHelpFormFragment form) {
		// Only the current page's list is returned; each pick moves the form on, so page must be
		// called again after it.
		return form.getPage(form.getCurrentPageIndex()).getView().findViewById(R.id.stain_help_form_page_list);
	}

	/** Taps the row with this text on the form's current page. */
	private static void pick(StainHelpFormFragment form, String text) {
		ListView list = page(form);
		// Only rows that exist as child views are searched; a row outside them fails the test with
		// "no row".
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (text.equals(((TextView) row.findViewById(R.id.listitem_stain_help_text)).getText().toString())) {
				// The child index is offset by the first visible position to get the adapter
				// position; for example, child 2 with first visible 0 is position 2.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				// Advancing the clock 500 ms lets the page change finish before the next pick
				// reads the list.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				return;
			}
		}
		fail("no row " + text);
	}

	/** The result rows as they are shown: "title: text". */
	private static List<String> results(StainHelpFormFragment form) {
		assertEquals(StainHelpFormFragment.class, form.getClass());
		// Index 3 is the results page, after the choice pages at 0, 1 and 2.
		assertEquals(3, form.getCurrentPageIndex());
		ListView list = page(form);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.listitem_stain_help_retult_title)).getText() + ": "
					+ ((TextView) row.findViewById(R.id.listitem_stain_help_retult_text)).getText());
		}
		return rows;
	}

	@Test
	public void fromTheDrawerSourceMaterialAndColourShowTheirAid() {
		awaitStainData();
		MainActivity main = AppStart.<MainActivity>main().get();
		main.findViewById(R.id.drawer_item_stain_help).performClick();
		StainHelpFormFragment form = (StainHelpFormFragment) AppStart.current(main);
		assertEquals("Fleckenhilfe", ((TextView) form.getView().findViewById(R.id.form_header_title_tv)).getText().toString());

		pick(form, "Rotwein");
		pick(form, "Baumwolle");
		pick(form, "weiß");

		assertEquals(Arrays.asList(
				"Erste Hilfe: Sofort mit kaltem Wasser ausspülen, nicht reiben.",
				"Zweite Hilfe: Mit Salz bestreuen und einwirken lassen.",
				"Intensive Behandlung: Mit Gallseife vorbehandeln und bei 60 °C waschen."), results(form));
	}

	@Test
	public void anAidWithoutMaterialOrColourMatchesAny() {
		AppStart.awaitData(Recipe.class, 4);
		awaitStainData();
		MainActivity main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://rezept/101"), false)).get();
		// The recipe screen's stain help button opens the same form that the drawer item opens.
		AppStart.current(main).getView().findViewById(R.id.recipe_fragment_stain_help_button).performClick();
		StainHelpFormFragment form = (StainHelpFormFragment) AppStart.current(main);

		// coffee's only aid names neither material nor colour
		pick(form, "Kaffee");
		pick(form, "Teppich");
		pick(form, "bunt");
		assertEquals(Arrays.asList(
				"Erste Hilfe: Mit lauwarmem Wasser auswaschen.",
				"Zweite Hilfe: Mit etwas Glycerin einweichen.",
				"Intensive Behandlung: Mit Fleckensalz waschen."), results(form));

		// back to the sources: red wine on wool has an aid for coloured fabric of any material (no intensive text)
		for (int i = 0; i < 3; i++) {
			main.onBackPressed();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		pick(form, "Rotwein");
		pick(form, "Wolle");
		pick(form, "bunt");
		assertEquals(Arrays.asList(
				"Erste Hilfe: Mit Mineralwasser betupfen.",
				"Zweite Hilfe: Mit Gallseife behandeln."), results(form));
	}
}
