/*
 * Checks FullscreenImagePreviewActivity with both of its inputs: a PNG written to the app's files
 * directory and passed as IMAGE_PATH_KEY, and a picture URL on StandInServer passed as
 * IMAGE_URL_KEY. The plain Application in the config replaces the manifest's one, so the app's
 * data manager is not set up for this test. Native graphics mode makes Bitmap encoding, decoding
 * and getPixel work on real pixels. The shown helper polls until the ImageView holds a
 * BitmapDrawable, since the image may arrive after setup returns, and a tap on the image finishes
 * the activity.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.pelrivo.library.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The full-screen preview shows a picked photo (a file path) and a location's picture (a URL of the
 * stand-in server); a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullscreenImagePreviewActivityTest {

	/**
	 * Polls up to 200 rounds of 20 ms (about 4 s), idling the main looper each round so posted
	 * results reach the view; on timeout it returns whatever drawable is set and the caller's cast
	 * or instanceof check fails.
	 */
	private static Drawable shown(ActivityController<FullscreenImagePreviewActivity> controller) throws InterruptedException {
		ImageView image = controller.get().findViewById(R.id.iv_fullscreen_image_preview);
		for (int i = 0; i < 200 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return image.getDrawable();
	}

	@Test
	public void showsAPickedPhotoAndAPictureFromTheServer() throws Exception {
		// The URL case needs the server running, and with the plain Application nothing else
		// starts it.
		StandInServer.ensureStarted();
		Application app = RuntimeEnvironment.getApplication();
		File photo = new File(app.getFilesDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		// One solid colour makes every pixel a valid check, and PNG is lossless, so decoding gives
		// back exactly 0xFF3366AA.
		bitmap.eraseColor(0xFF3366AA);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		Intent byPath = new Intent(app, FullscreenImagePreviewActivity.class).putExtra("IMAGE_PATH_KEY", photo.getAbsolutePath());
		ActivityController<FullscreenImagePreviewActivity> local = Robolectric.buildActivity(FullscreenImagePreviewActivity.class, byPath).setup();
		Bitmap shown = ((BitmapDrawable) shown(local)).getBitmap();
		// The centre pixel is used because it keeps the fill colour even if the shown bitmap was
		// scaled.
		assertEquals(0xFF3366AA, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

		Intent byUrl = new Intent(app, FullscreenImagePreviewActivity.class).putExtra("IMAGE_URL_KEY", StandInServer.baseUrl() + "files/reporter/seeufer.png");
		ActivityController<FullscreenImagePreviewActivity> remote = Robolectric.buildActivity(FullscreenImagePreviewActivity.class, byUrl).setup();
		// Only the drawable type is checked for the server picture, as its pixel values aren't
		// given here.
		assertTrue(shown(remote) instanceof BitmapDrawable);

		// A tap on the image closes the preview, seen as isFinishing right after the click.
		remote.get().findViewById(R.id.iv_fullscreen_image_preview).performClick();
		assertTrue(remote.get().isFinishing());
	}
}
