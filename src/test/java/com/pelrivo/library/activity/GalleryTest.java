package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.home.HomeObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The image gallery of /api/gallery, opened from a deep link and from a home tile. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTest {

	/** Runs the gallery the main activity started and waits for its pages. */
	private static FullscreenGalleryActivity gallery(MainActivityBase main) throws InterruptedException {
		// getNextStartedActivity consumes the recorded intent, so this must run right after the
		// action that starts the gallery.
		Intent started = shadowOf(main).getNextStartedActivity();
		FullscreenGalleryActivity gallery = Robolectric.buildActivity(FullscreenGalleryActivity.class, started).setup().get();
		ViewPager pager = gallery.findViewById(R.id.fullscreen_gallery_pager);
		// Waits up to 10 s, idling the main looper each round so the server's answer can reach the
		// activity and set the adapter.
		long end = System.currentTimeMillis() + 10000;
		while (pager.getAdapter() == null) {
			if (System.currentTimeMillis() > end) fail("no gallery from the stand-in server");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The extra 100 ms lets the pager lay out its pages before texts reads its children.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return gallery;
	}

	/** The texts of the pages the pager holds. */
	private static List<String> texts(FullscreenGalleryActivity gallery) {
		ViewPager pager = gallery.findViewById(R.id.fullscreen_gallery_pager);
		List<String> texts = new ArrayList<>();
		// ViewPager keeps only the current page and its neighbours as children, so this lists
		// those pages, not every item of the adapter.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			texts.add(((TextView) page.findViewById(R.id.fullscreen_gallery_item_text)).getText() + " ("
					+ ((TextView) page.findViewById(R.id.fullscreen_gallery_item_copyright)).getText() + ")");
		}
		return texts;
	}

	@Test
	public void deepLinkOpensTheGalleryOfItsAlias() throws Exception {
		MainActivity main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://gallery/kochfest"), false)).get();
		FullscreenGalleryActivity gallery = gallery(main);

		// Three images for this alias; the title view is GONE because the deep link carries no
		// title.
		assertEquals(3, ((ViewPager) gallery.findViewById(R.id.fullscreen_gallery_pager)).getAdapter().getCount());
		assertTrue(texts(gallery).contains("Der Marktplatz am Morgen des Kochfests (Foto: Redaktion)"));
		assertEquals(View.GONE, gallery.findViewById(R.id.fullscreen_gallery_title).getVisibility());
	}

	@Test
	public void homeTileOpensTheGalleryWithItsTitle() throws Exception {
		AppStart.awaitData(HomeObject.class, 13);
		MainActivity main = AppStart.<MainActivity>main().get();
		// Tile 5 is the one whose ARTICLE_ID_KEY is kochfest in everyTileTypeOpensItsScreen, the
		// same gallery as the deep link.
		HomeTest.tap(main, 5); // the gallery tile
		FullscreenGalleryActivity gallery = gallery(main);

		assertEquals("Bilder vom Kochfest", ((TextView) gallery.findViewById(R.id.fullscreen_gallery_title)).getText().toString());
		assertEquals("06.09.2024", ((TextView) gallery.findViewById(R.id.fullscreen_gallery_pubdate)).getText().toString());
		assertTrue(texts(gallery).contains("Der Marktplatz am Morgen des Kochfests (Foto: Redaktion)"));
	}
}
