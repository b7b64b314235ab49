/*
 * Drives the phone and tablet main activities through the tab bar, the right drawer and the back
 * button, and checks which fragment AppStart.current reports after each step. The phone test opens
 * the drawer from the menu tab and runs slide before each drawer check, because DrawerLayout only
 * moves while frames are drawn. The tablet test uses the large-land qualifier so that
 * MainActivityTablet starts. Both tests end by pressing back on home, which must finish the
 * activity.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.fragment.ArticleFragment;
import com.pelrivo.library.fragment.HomeFragment;
import com.pelrivo.library.fragment.ImprintFragment;
import com.pelrivo.library.fragment.SettingsFragment;
import com.pelrivo.library.fragment.form.StainHelpFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeSearchFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTest {

	/** The drawer slides as the screen is drawn, frame by frame. */
	private static void slide(MainActivity main) {
		// A 1x1 bitmap is enough because the drawing itself is what moves the drawer, not the
		// pixels it leaves.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// 40 steps of 16 ms move the main looper clock 640 ms in total, with a draw after each
		// step so the drawer can advance every frame.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			main.getWindow().getDecorView().draw(canvas);
		}
	}

	@Test
	public void phoneTabBarDrawerAndBack() {
		ActivityController<MainActivity> controller = AppStart.main();
		MainActivity main = controller.get();
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		View right = main.findViewById(R.id.right_drawer);

		// each tab shows its word
		assertEquals(main.getString(R.string.tab_search), ((android.widget.TextView) main.findViewById(R.id.tabbar_search)).getText().toString());
		// Tapping the search tab swaps the content fragment and moves the selected state from the
		// home tab to the search tab.
		main.findViewById(R.id.tabbar_search).performClick();
		assertTrue(AppStart.current(main) instanceof RecipeSearchFragment);
		assertTrue(main.findViewById(R.id.tabbar_search).isSelected());
		assertFalse(main.findViewById(R.id.tabbar_home).isSelected());

		main.findViewById(R.id.tabbar_menu).performClick();
		// If the drawer is checked before the frames are drawn, it is still closed.
		slide(main);
		assertTrue(drawer.isDrawerOpen(right));
		// Picking a drawer entry shows its fragment and also closes the drawer, so the close
		// animation needs slide too.
		main.findViewById(R.id.drawer_button_settings).performClick();
		slide(main);
		assertTrue(AppStart.current(main) instanceof SettingsFragment);
		assertFalse(drawer.isDrawerOpen(right));

		// back: an open drawer closes first, then back goes home, and home leaves the app
		main.findViewById(R.id.tabbar_menu).performClick();
		slide(main);
		// The open drawer consumes this back press, so the fragment is still SettingsFragment
		// afterwards.
		main.onBackPressed();
		slide(main);
		assertFalse(drawer.isDrawerOpen(right));
		assertTrue(AppStart.current(main) instanceof SettingsFragment);
		// With the drawer closed, back from another screen returns to home and reselects the
		// drawer's home item.
		main.onBackPressed();
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		assertTrue(main.findViewById(R.id.drawer_item_home).isSelected());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void tabletDrawerAndBack() {
		// Home data must be stored before the tap on entry 2 below can find an article.
		AppStart.awaitData(HomeObject.class, 13);
		MainActivityTablet main = AppStart.<MainActivityTablet>main().get();
		HomeTest.tap(main, 2); // an article on top of home
		assertTrue(AppStart.current(main) instanceof ArticleFragment);
		main.findViewById(R.id.drawer_button_imprint).performClick();
		assertTrue(AppStart.current(main) instanceof ImprintFragment);
		// getCurrentTab names a drawer screen by its fragment's simple class name.
		assertEquals(ImprintFragment.class.getSimpleName(), main.getCurrentTab());
		main.onBackPressed(); // back to home, which starts anew without the article
		assertTrue(main.isInHomeTab());
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		// A drawer entry can open a form; back from it returns to HomeFragment, and one more back
		// finishes the activity.
		main.findViewById(R.id.drawer_item_stain_help).performClick(); // a form as a drawer entry
		assertTrue(AppStart.current(main) instanceof StainHelpFormFragment);
		main.onBackPressed();
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
