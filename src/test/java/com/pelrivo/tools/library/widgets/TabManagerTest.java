/*
 * Exercises TabManager, which gives each tab its own fragment back stack in one container and
 * switches tabs when their views are clicked. The test builds two tabs and pushes a detail
 * fragment with data onto the home tab. It then switches tabs both by clicks and by show, checking
 * the current fragment, which views are selected, what onBackPressed returns, and every change the
 * listener sees.
 */
package com.pelrivo.tools.library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabManagerTest {

	public static class HomeFragment extends Fragment {
	}

	public static class SearchFragment extends Fragment {
	}

	/**
	 * Receives what setData passed through show. The first parameter is cast to String, so a
	 * caller must pass a String there or the cast throws.
	 */
	public static class RecipeFragment extends Fragment implements IFragmentData {
		String recipe;

		@Override
		public void onSetData(Object... params) {
			recipe = (String) params[0];
		}
	}

	@Test
	public void everyTabKeepsItsOwnBackStack() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		container.setId(View.generateViewId());
		activity.setContentView(container);
		View homeTab = new View(activity);
		View searchTab = new View(activity);
		TabManager tabs = new TabManager(activity, container.getId())
				.addTab(HomeFragment.class, homeTab)
				.addTab(SearchFragment.class, searchTab);
		List<String> changes = new ArrayList<>();
		// Each change is recorded as old>new. The first expected entry, ">HomeFragment", shows
		// that the previous side of the initial change prints as empty.
		tabs.setOnTabChangeListener((tab, old) -> changes.add(old + ">" + tab));

		tabs.changeTab(HomeFragment.class);
		tabs.show(RecipeFragment.class).setData("Apfelkuchen").commit();
		assertEquals("Apfelkuchen", ((RecipeFragment) tabs.getCurrentFragment()).recipe);
		assertEquals(HomeFragment.class, tabs.getPreviousFragmentClass());

		searchTab.performClick();
		assertEquals(SearchFragment.class, tabs.getCurrentFragmentClass());
		assertTrue(searchTab.isSelected());
		assertFalse(homeTab.isSelected());
		// The search tab sits at its root, so there is nothing to pop and back returns false.
		assertFalse(tabs.onBackPressed());

		// back in the home tab: where it was left, and back goes down its own stack
		homeTab.performClick();
		assertEquals(RecipeFragment.class, tabs.getCurrentFragmentClass());
		// True means the recipe was popped off the home tab's own stack. The next press finds only
		// the root and returns false.
		assertTrue(tabs.onBackPressed());
		assertEquals(HomeFragment.class, tabs.getCurrentFragmentClass());
		assertFalse(tabs.onBackPressed());

		// showing another tab's root from here switches to that tab
		tabs.show(SearchFragment.class).commit();
		// Calling show with the search tab's root class selects that tab instead of stacking it on
		// home, and the listener records the switch.
		assertEquals(SearchFragment.class, tabs.getCurrentTab());
		assertTrue(searchTab.isSelected());
		assertEquals(Arrays.asList(">HomeFragment", "HomeFragment>SearchFragment", "SearchFragment>HomeFragment",
				"HomeFragment>SearchFragment"), changes);
	}
}
