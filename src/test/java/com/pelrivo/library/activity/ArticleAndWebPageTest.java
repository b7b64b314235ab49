/*
 * Drives two screens reached from home feed tiles: tile 2 opens an ArticleFragment whose title,
 * HTML in the WebView, video preview and recipe rows are checked, and tile 3 opens a
 * WebViewFragment whose back and forward buttons follow the WebView history and whose close button
 * leads back to the HomeFragment. Each test first waits with AppStart.awaitData until the data
 * loader has stored what the tiles need, then taps with HomeTest.tap and reads the settled
 * fragment with AppStart.current; AppTest ends the loads after each test.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.Config;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.ArticleFragment;
import com.pelrivo.library.fragment.HomeFragment;
import com.pelrivo.library.fragment.WebViewFragment;
import com.pelrivo.library.fragment.recipe.RecipeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ArticleAndWebPageTest extends AppTest {

	@Test
	public void articleShowsItsHtmlInTheTemplateItsVideoAndItsRecipes() {
		// awaitData polls the store until each count is reached, so the objects the article reads
		// are stored before the main activity is built.
		AppStart.awaitData(HomeObject.class, 13);
		AppStart.awaitData(Config.class, 2);
		AppStart.awaitData(Recipe.class, 4);
		MainActivity main = AppStart.<MainActivity>main().get();
		HomeTest.tap(main, 2);
		View article = ((ArticleFragment) AppStart.current(main)).getView();

		assertEquals("Saisonküche im Herbst", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
		// getLastLoadData holds the data of the WebView's last loadData call; the <html> start
		// shows the article body is wrapped in a page rather than loaded bare.
		String html = shadowOf((WebView) article.findViewById(R.id.wv_content)).getLastLoadData().data;
		assertTrue(html.startsWith("<html>"));
		assertTrue(html.contains("<p>Kürbis, Äpfel und Kohl haben jetzt Saison.</p>"));

		article.findViewById(R.id.iv_preview).performClick();
		// Robolectric records the started intent instead of launching the player, and
		// getNextStartedActivity takes it off the list.
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(FullscreenVideoPlayerActivity.class.getName(), video.getComponent().getClassName());

		LinearLayout recipes = article.findViewById(R.id.recipes_container);
		// Two recipe rows are expected; tapping the first replaces the article with a
		// RecipeFragment.
		assertEquals(2, recipes.getChildCount());
		recipes.getChildAt(0).performClick();
		RecipeFragment recipe = (RecipeFragment) AppStart.current(main);
		assertTrue(recipe.isVisible());
	}

	@Test
	public void webPageGoesBackAndForwardAndCloses() {
		AppStart.awaitData(HomeObject.class, 13);
		MainActivity main = AppStart.<MainActivity>main().get();
		HomeTest.tap(main, 3);
		View page = ((WebViewFragment) AppStart.current(main)).getView();
		WebView web = page.findViewById(R.id.webview_fragment_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("files/web/sendetermine.html"));
		assertEquals(View.GONE, main.findViewById(R.id.tabbar).getVisibility());

		View back = page.findViewById(R.id.iv_web_navigation_back_button_fragment_recipe);
		View forward = page.findViewById(R.id.iv_web_navigation_forward_button_fragment_recipe);
		String first = shadowOf(web).getLastLoadedUrl();
		// Robolectric's WebView loads no pages, so the history the buttons act on is built by
		// hand: the loaded URL, then a second page as the current entry.
		shadowOf(web).pushEntryToHistory(first);
		shadowOf(web).pushEntryToHistory(first.replace("sendetermine", "rezepte")); // a link in the page
		back.performClick();
		assertTrue(web.getOriginalUrl().endsWith("sendetermine.html"));
		// On the first entry back can go no further and is dimmed to 0.5, while forward is enabled
		// at full alpha.
		assertEquals(0.5f, back.getAlpha(), 0f);
		assertEquals(1f, forward.getAlpha(), 0f);
		forward.performClick();
		assertTrue(web.getOriginalUrl().endsWith("rezepte.html"));
		assertEquals(1f, back.getAlpha(), 0f);

		// After the forward click the history is on its second entry again, so this press stays
		// inside the WebViewFragment; only the close button leaves it.
		main.onBackPressed(); // back in the page's history first
		assertTrue(AppStart.current(main) instanceof WebViewFragment);
		page.findViewById(R.id.iv_back_button_fragment_recipe).performClick();
		// The close click's fragment change runs once the main looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		// The tab bar is hidden while the web page is shown and visible again on home.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tabbar).getVisibility());
	}
}
