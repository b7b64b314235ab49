/*
 * Shows AsyncImageView in a 120 x 80 frame, loads images from the server started before each test,
 * and checks which child views the widget holds afterwards. The image sits at index 0 and, during
 * loading, a spinner at index 1. A first load goes through the loader thread and a callback, while
 * a URL already cached is shown during setImageURL itself.
 */
package com.pelrivo.android.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrivo.android.library.util.ImageLoader;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AsyncImageViewTest {

	private Activity activity;

	@Before
	public void startServer() {
		// The server must be up before any URL built from baseUrl is used.
		StandInServer.ensureStarted();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static String url(String name) {
		return StandInServer.baseUrl() + "files/img/" + name;
	}

	private AsyncImageView addView() {
		AsyncImageView view = new AsyncImageView(activity);
		FrameLayout parent = new FrameLayout(activity);
		// The fixed 120 x 80 layout size is the size rounded bitmaps take, as the cache test
		// checks.
		parent.addView(view, new FrameLayout.LayoutParams(120, 80));
		activity.setContentView(parent);
		return view;
	}

	/** Sets the URL and waits for the loader thread, then lets the view handle its message. */
	private boolean load(AsyncImageView view, String url) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// An array holder lets the anonymous listener set a result that the method can read after
		// the wait.
		boolean[] loaded = {false};
		view.setOnImageLoadedListener(new ImageLoader.OnImageLoadedListener() {
			// Success and error both count the latch down, so the wait ends either way and the
			// return value tells them apart.
			public void onImageLoaded(String u) { loaded[0] = true; done.countDown(); }
			public void onImageLoadError(String u) { done.countDown(); }
		});
		view.setImageURL(url);
		// Fails the test if neither callback arrives within 10 s.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return loaded[0];
	}

	private static Bitmap shownBitmap(AsyncImageView view) {
		// Assumes child 0 is an ImageView holding a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap();
	}

	@Test
	public void loadsImageWithSpinnerThenFromCacheWithRoundedCorners() throws Exception {
		AsyncImageView first = addView();
		assertTrue(load(first, url("tomate.png")));
		assertTrue(first.isImageLoaded());
		// Without rounding, the bitmap keeps its own width of 40 px.
		assertEquals(40, shownBitmap(first).getWidth());
		assertEquals(View.GONE, first.getChildAt(1).getVisibility());

		// cached: shown at once, no loader, no spinner
		AsyncImageView second = addView();
		// Set before setImageURL, because a cached image is drawn during that call.
		second.radiusRoundCorners = 10;
		second.setImageURL(url("tomate.png"));
		assertTrue(second.isImageLoaded());
		// A single child means no spinner was added for a cached image.
		assertEquals(1, second.getChildCount());
		assertEquals(120, shownBitmap(second).getWidth());
		assertEquals(80, shownBitmap(second).getHeight());
	}

	@Test
	public void animatesGifThroughGifDecoderView() throws Exception {
		AsyncImageView view = addView();
		assertTrue(load(view, url("ladekreis.gif")));
		GifDecoderView gifView = (GifDecoderView) view.getChildAt(0);
		// the frames come from the view's playing thread
		for (int i = 0; i < 100 && gifView.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Stopped first so that the playing thread cannot swap the drawable during the check.
		gifView.stop();
		assertEquals(2, ((BitmapDrawable) gifView.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void failedLoadHidesSpinnerAndCachesNothing() throws Exception {
		AsyncImageView view = addView();
		assertFalse(load(view, url("fehlt.png")));
		assertFalse(view.isImageLoaded());
		assertEquals(View.GONE, view.getChildAt(1).getVisibility());
		// A failed load writes no file for its URL.
		assertFalse(ImageLoader.getFile(activity, url("fehlt.png")).exists());
	}
}
