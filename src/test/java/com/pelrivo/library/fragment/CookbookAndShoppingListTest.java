/*
 * Drives the cookbook, shopping list and note screens of MainActivity and checks both the views
 * and the stores behind them. LocalDocumentStore holds cookbook entries and notes, while Realm
 * holds shopping list rows and the UserStoreSync queue. queue reads that queue oldest first, so a
 * test can check which action, I, U or D, each user step adds. List rows are built with
 * getView(position, null, parent), so their text can be read without the list having been laid
 * out.
 */
package com.pelrivo.library.fragment;

import static com.pelrivo.library.AppScreens.click;
import static com.pelrivo.library.AppScreens.dialogButton;
import static com.pelrivo.library.AppScreens.idle;
import static com.pelrivo.library.AppScreens.start;
import static com.pelrivo.library.AppScreens.startWithRecipe;
import static com.pelrivo.library.AppScreens.text;
import static com.pelrivo.library.AppScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.ShoppingList;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.fragment.form.NoteFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.util.PrintHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Cookbook, shopping list and recipe notes, from the recipe screen, the drawer's cookbook and the tab
 * bar's shopping list.
 */
@RunWith(RobolectricTestRunner.class)
public class CookbookAndShoppingListTest extends AppTest {

	private static View root(MainActivity activity) {
		return activity.getWindow().getDecorView();
	}

	/**
	 * Sorted by timestamp, so index 0 is the first queued change and the last index is the newest.
	 */
	private static List<UserStoreSync> queue() {
		return KonsoleDataManager.getInstance().getRealm().where(UserStoreSync.class).sort("timestamp").findAll();
	}

	@Test
	public void addOpenAndRemoveACookbookRecipe() {
		MainActivity activity = startWithRecipe(101);
		click(root(activity), R.id.save_to_cook_book_button);
		assertTrue(LocalDocumentStore.getInstance().isSavedToRecipeBook("101"));
		// One tap both stores the entry locally and queues an insert.
		assertEquals("I", queue().get(0).getAction());

		click(root(activity), R.id.drawer_item_cookbook);
		assertTrue(activity.getCurrentFragment() instanceof CookBookFragment);
		ListView list = root(activity).findViewById(R.id.cook_book_main_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Kartoffelsuppe mit Lauch", text(row, R.id.listitem_cook_book_recipe_name));
		// Clicking the row opens that recipe; idle lets the fragment change finish before the
		// check.
		list.performItemClick(row, 0, 0);
		idle();
		assertTrue(activity.getCurrentFragment() instanceof RecipeFragment);

		click(root(activity), R.id.drawer_item_cookbook);
		list = root(activity).findViewById(R.id.cook_book_main_list);
		// The remove button of a freshly built row still acts on the adapter's data, so the count
		// drops to 0 and the empty text shows.
		list.getAdapter().getView(0, null, list).findViewById(R.id.listitem_cook_book_remove_button).performClick();
		idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, root(activity).findViewById(R.id.tv_empty_list_fragment_cookbook).getVisibility());
		// The removal is queued as a delete after the insert.
		assertEquals("D", queue().get(queue().size() - 1).getAction());
	}

	@Test
	public void shoppingListGroupedAndFlat() {
		// Each recipe is saved from its own activity start, and both end up in the one shopping
		// list.
		click(root(startWithRecipe(103)), R.id.save_to_shopping_list_button);
		MainActivity activity = startWithRecipe(104);
		click(root(activity), R.id.save_to_shopping_list_button);
		click(root(activity), R.id.tabbar_shopping_list);
		assertTrue(activity.getCurrentFragment() instanceof ShoppingListFragment);

		ExpandableListView groups = root(activity).findViewById(R.id.shopping_list_recipe_list);
		// One group per saved recipe.
		assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
		View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
		String groupName = text(group, R.id.listitem_shoppinglist_group_name);
		// Ticking a group and then toggling hides ticked entries, so one group remains and it is
		// not the ticked one.
		group.findViewById(R.id.listitem_shoppinglist_group_tick).performClick();
		click(root(activity), R.id.shopping_list_toggle_ingredients_btn);
		assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
		assertTrue(!groupName.equals(text(groups.getExpandableListAdapter().getGroupView(0, false, null, groups), R.id.listitem_shoppinglist_group_name)));

		click(root(activity), R.id.iv_header_filter_fragment_shoppinglist);
		// Alphabetical sort switches the screen to the flat list.
		click(root(activity), R.id.container_sort_alphabetical_menu_fragment_shoppinglist);
		ListView flat = root(activity).findViewById(R.id.shopping_list_main_list);
		assertEquals(View.VISIBLE, flat.getVisibility());
		int rows = flat.getAdapter().getCount();
		// Clicking a flat row ticks that ingredient, so after the toggle the list has one row
		// fewer.
		flat.performItemClick(flat.getAdapter().getView(0, null, flat), 0, 0);
		click(root(activity), R.id.shopping_list_toggle_ingredients_btn);
		assertEquals(rows - 1, flat.getAdapter().getCount());

		click(root(activity), R.id.iv_header_print_fragment_shoppinglist);
		// printed must contain the heading and the first row still shown.
		assertTrue(printed().contains("Einkaufsliste") && printed().contains(text(flat.getAdapter().getView(0, null, flat), R.id.listitem_shopping_list_ingredient_name)));

		click(root(activity), R.id.shopping_list_delete_all_btn);
		// Delete all asks for confirmation; the positive button empties the ShoppingList table.
		dialogButton(Dialog.BUTTON_POSITIVE);
		assertEquals(0, KonsoleDataManager.getInstance().getRealm().where(ShoppingList.class).count());
		assertEquals(View.VISIBLE, root(activity).findViewById(R.id.tv_empty_list_fragment_shoppinglist).getVisibility());
	}

	@Test
	public void sortingByRecipeNamesTheOrderInTheHeader() {
		MainActivity activity = startWithRecipe(103);
		click(root(activity), R.id.save_to_shopping_list_button);
		click(root(activity), R.id.tabbar_shopping_list);
		click(root(activity), R.id.iv_header_filter_fragment_shoppinglist);
		click(root(activity), R.id.container_sort_recipe_menu_fragment_shoppinglist);
		// Sorting by recipe shows its own subtitle in the header.
		assertEquals(activity.getString(R.string.shopping_list_subtitle_ordered_by_recipes),
				text(root(activity), R.id.tv_header_subtitle_fragment_shoppinglist));
	}

	/** The page that the print helper loaded for printing. */
	private static String printed() {
		// Reads PrintHelper's private mWebView by reflection and returns the data of its last
		// loadDataWithBaseURL as recorded by Robolectric's shadow. If the field is missing or not
		// accessible, the test fails with an AssertionError.
		try {
			java.lang.reflect.Field page = PrintHelper.class.getDeclaredField("mWebView");
			page.setAccessible(true);
			android.webkit.WebView view = (android.webkit.WebView) page.get(PrintHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()));
			return org.robolectric.Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void flatListMergesEqualIngredients() {
		// Both recipes go on the list. The alphabetical flat list must show Zwiebeln in exactly
		// one row, and the list must have 6 rows in all.
		click(root(startWithRecipe(103)), R.id.save_to_shopping_list_button);
		MainActivity activity = startWithRecipe(104);
		click(root(activity), R.id.save_to_shopping_list_button);
		click(root(activity), R.id.tabbar_shopping_list);
		click(root(activity), R.id.iv_header_filter_fragment_shoppinglist);
		click(root(activity), R.id.container_sort_alphabetical_menu_fragment_shoppinglist);

		ListView flat = root(activity).findViewById(R.id.shopping_list_main_list);
		int onions = 0;
		for (int i = 0; i < flat.getAdapter().getCount(); i++) {
			View row = flat.getAdapter().getView(i, null, flat);
			if ("Zwiebeln".equals(text(row, R.id.listitem_shopping_list_ingredient_name))) {
				onions++;
				// Only the digits of the amount are compared, so unit text around it does not
				// matter.
				assertEquals("3", text(row, R.id.listitem_shopping_list_ingredient_amount).replaceAll("[^0-9]", ""));
			}
		}
		assertEquals(1, onions);
		assertEquals(6, flat.getAdapter().getCount());
	}

	@Test
	public void writeEditAndDeleteARecipeNote() {
		MainActivity activity = startWithRecipe(102);
		click(root(activity), R.id.tv_notice_fragment_recipe);
		click(root(activity), R.id.form_note_btn); // untouched: nothing to save
		// The untouched form queues nothing.
		assertEquals(0, queue().size());
		// Three saves on one note: the first text inserts, the second updates, and the empty text
		// deletes, after which the note reads back as an empty string.
		String[] notes = {"mehr Zimt", "mit Sahne", ""};
		for (String note : notes) {
			click(root(activity), R.id.tv_notice_fragment_recipe);
			assertTrue(activity.getCurrentFragment() instanceof NoteFormFragment);
			type(root(activity), R.id.et_note_activity_note, note);
			click(root(activity), R.id.form_note_btn);
			assertTrue(activity.getCurrentFragment() instanceof RecipeFragment);
		}
		assertEquals("", LocalDocumentStore.getInstance().getRecipeNote("102"));
		assertEquals("I", queue().get(0).getAction());
		assertEquals("U", queue().get(1).getAction());
		assertEquals("D", queue().get(2).getAction());
		// A note's did is "recipes" followed by the recipe id.
		assertEquals("recipes102", queue().get(2).getDid());
	}
}
