/*
 * Checks the home feed of the main activity and the screens its tiles open, and supplies feed and
 * tap, which other tests in this package use to reach those screens. feed reads the RecyclerView
 * of the settled HomeFragment; tap scrolls a position into view and sends a down and up touch at
 * the tile's centre so the item's own click handling runs. Tests set recipe counters on the server
 * with plain HTTP calls, choose tiles through the user type stored by SettingsHelper, rebind one
 * view holder to two tiles to check no text is carried over, and walk tiles 0 to 11 to the
 * fragment or activity each one opens.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.ArticleFragment;
import com.pelrivo.library.fragment.HomeFragment;
import com.pelrivo.library.fragment.WebViewFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.form.StainHelpFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterDetailFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;
import com.pelrivo.library.util.SettingsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

	/**
	 * AppStart.current settles the activity first; the cast fails if home isn't the fragment
	 * shown.
	 */
	static RecyclerView feed(MainActivityBase main) {
		HomeFragment home = (HomeFragment) AppStart.current(main);
		return home.getView().findViewById(R.id.recycler_view);
	}

	/** Scrolls the tile into view and taps it, as a finger does. */
	static void tap(MainActivityBase main, int position) {
		RecyclerView feed = feed(main); // settled: home scrolls back to its top when shown
		// Scrolling and idling 100 ms lay the tile out, so findViewByPosition below returns its
		// view rather than null.
		feed.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View tile = feed.getLayoutManager().findViewByPosition(position);
		// The tile's left and top are in the RecyclerView's frame, which is what
		// dispatchTouchEvent on the feed expects; a tile at left 0 and 400 wide gives x = 200.
		float x = tile.getLeft() + tile.getWidth() / 2f;
		float y = tile.getTop() + tile.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart read as a tap, not a scroll or a long
		// press.
		feed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		feed.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Lets the click's fragment change or activity start run before the caller looks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static void awaitText(TextView view, String text) {
		long end = System.currentTimeMillis() + 10000;
		// Polls up to 10 s, since the counters are filled in after the tile is bound; the assert
		// after the loop reports expected and actual text on timeout.
		while (!text.equals(view.getText().toString()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertEquals(text, view.getText().toString());
	}

	/** A call to the stand-in server as another device makes it; the answer's text. */
	private static String server(String method, String pathAndQuery) throws IOException {
		// A direct HttpURLConnection to the server, outside the app's own client, so the app sees
		// these posts as made elsewhere.
		HttpURLConnection call = (HttpURLConnection) new URL(StandInServer.baseUrl() + pathAndQuery).openConnection();
		call.setRequestMethod(method);
		// getInputStream throws an IOException on an error status, which fails the test.
		try (InputStream in = call.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Counts every match in the text; an answer with two comment objects, each with a "txt" key,
	 * gives 2.
	 */
	private static int count(String json, String pattern) {
		Matcher m = Pattern.compile(pattern).matcher(json);
		int n = 0;
		while (m.find()) {
			n++;
		}
		return n;
	}

	@Test
	public void feedShowsTheUsersTilesInOrderWithTheRecipeCounters() throws IOException {
		// others have cooked and commented the recipe of the big tile
		server("POST", "api/recipeCooked?recipeId=101&authkey=home-a");
		server("POST", "api/recipeCooked?recipeId=101&authkey=home-b");
		server("POST", "api/recipeWall?recipeId=101&authkey=home-a&txt=Lecker");
		// The expected counts are read back from the server rather than assumed, so the check
		// holds whatever the server had counted before these posts.
		Matcher cooked = Pattern.compile("\"cnt\":(\\d+)").matcher(server("GET", "api/recipeCooked?recipeId=101"));
		// find must run here so that group(1), used further down, holds the number after "cnt":.
		cooked.find();
		int comments = count(server("GET", "api/recipeWall?recipeId=101"), "\"txt\"");

		AppStart.awaitData(HomeObject.class, 13);
		AppStart.awaitData(Recipe.class, 4);
		MainActivity main = AppStart.<MainActivity>main().get();
		assertEquals(12, feed(main).getAdapter().getItemCount()); // one tile is only for user type 2

		// The stored user type changes to 2, and switching to the search tab and back to home
		// rebuilds the feed, now with all 13 tiles.
		SettingsHelper.set(RuntimeEnvironment.getApplication(), "app_user_typs", "2");
		main.findViewById(R.id.tabbar_search).performClick();
		main.findViewById(R.id.tabbar_home).performClick();
		RecyclerView feed = feed(main);
		assertEquals(13, feed.getAdapter().getItemCount());
		// Lays out position 0 so findViewByPosition returns the big tile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View big = feed.getLayoutManager().findViewByPosition(0);
		assertEquals("Rezept der Woche", ((TextView) big.findViewById(R.id.griditem_home_heading)).getText().toString());
		awaitText(big.findViewById(R.id.tv_cooked_counter_home_item), cooked.group(1));
		awaitText(big.findViewById(R.id.tv_comments_counter_home_item), String.valueOf(comments));
	}

	@Test
	public void aReusedTileShowsNoTextOfTheTileBefore() {
		AppStart.awaitData(HomeObject.class, 13);
		AppStart.awaitData(Recipe.class, 4);
		SettingsHelper.set(RuntimeEnvironment.getApplication(), "app_user_typs", "3"); // no suggestion for this type
		RecyclerView feed = feed(AppStart.<MainActivity>main().get());
		RecyclerView.Adapter adapter = feed.getAdapter();
		// A holder of tile 4's view type is bound first to tile 4 and then to tile 1, as recycling
		// would do; the text field must end empty instead of keeping tile 4's text.
		RecyclerView.ViewHolder tile = adapter.createViewHolder(feed, adapter.getItemViewType(4));
		adapter.bindViewHolder(tile, 4); // video tile
		adapter.bindViewHolder(tile, 1); // suggestion tile
		assertEquals("", ((TextView) tile.itemView.findViewById(R.id.griditem_home_text)).getText().toString());
	}

	@Test
	public void everyTileTypeOpensItsScreen() {
		AppStart.awaitData(HomeObject.class, 13);
		AppStart.awaitData(Recipe.class, 4);
		MainActivity main = AppStart.<MainActivity>main().get();
		// Tiles 0 to 3 open these fragments in order; after each, back returns to home so the next
		// tap finds the feed.
		Class<?>[] screens = {RecipeFragment.class, RecipeFragment.class, ArticleFragment.class, WebViewFragment.class};
		for (int i = 0; i < screens.length; i++) {
			tap(main, i);
			Fragment shown = AppStart.current(main);
			assertEquals(screens[i], shown.getClass());
			main.onBackPressed();
			assertTrue(AppStart.current(main) instanceof HomeFragment);
		}

		// Tiles 4 and 5 start activities, which Robolectric only records, so home stays shown and
		// the next tap needs no back press.
		tap(main, 4); // video
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(FullscreenVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertTrue(video.getStringExtra("streamURL").endsWith("files/media/kurz.m3u"));
		tap(main, 5); // gallery
		Intent gallery = shadowOf(main).getNextStartedActivity();
		assertEquals(FullscreenGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("kochfest", gallery.getStringExtra("ARTICLE_ID_KEY"));

		// Tiles 6 to 11 open these fragments in this order.
		Class<?>[] more = {ReporterDetailFragment.class, ReporterUploadFormFragment.class, StainHelpFormFragment.class,
				ReporterUploadFormFragment.class, ReporterUploadFormFragment.class, ReporterOverviewMapFragment.class};
		for (int i = 0; i < more.length; i++) {
			tap(main, 6 + i);
			assertEquals(more[i], AppStart.current(main).getClass());
			// When openHomeTab alone doesn't bring home back, closeFullscreenFormFragment is
			// called so the next tap finds the feed.
			main.openHomeTab();
			if (!(AppStart.current(main) instanceof HomeFragment)) {
				main.closeFullscreenFormFragment();
			}
		}
	}
}
