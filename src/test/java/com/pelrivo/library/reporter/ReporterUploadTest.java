package com.pelrivo.library.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.model.LatLng;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppStart;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.FullscreenImagePreviewActivity;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.Config;
import com.pelrivo.library.fragment.form.ReporterPickLocationFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Uploading from the upload form to Config "uploadUrl" on the stand-in server: a new location with a
 * photo from the camera, then from the gallery (six pages, with the checks of the pages on the way), a second one in the same run
 * with a video from the gallery, and a video for an action (four pages) sent again after a failed upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ReporterUploadTest extends AppTest {

	/**
	 * Robolectric gives each test a new data folder, while FileProvider keeps the folders it read
	 * first for the rest of the class loader's life (a device's never move): forget them.
	 */
	@Before
	public void freshFileProvider() throws Exception {
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The message of the dialog shown last (the form's and the page's), closed with its button. */
	static String dialogMessage() {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return message;
	}

	static void next(Activity main) {
		main.findViewById(R.id.form_next_btn).performClick();
		idle();
	}

	/**
	 * Takes a photo (option 0) or a video (option 1) with the camera app: the form asks for it, the
	 * camera writes the file it was given, and the form gets the result.
	 */
	static void camera(Activity main, View page, int option, byte[] content) throws Exception {
		page.findViewById(R.id.upload_form_select_media).performClick();
		idle();
		androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // "Verstanden"
		idle();
		androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		options.getListView().performItemClick(null, option, option);
		idle();
		Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(option == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
			out.write(content);
		}
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
		idle();
	}

	/** Picks an image or video from the device's media (option 2): the system picker answers with its URI. */
	static void gallery(Activity main, View page, Uri picked) {
		page.findViewById(R.id.upload_form_select_media).performClick();
		idle();
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
		idle();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		idle();
	}

	static byte[] landscapePhoto() {
		Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF2E8C8C);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	static void type(View page, int field, String text) {
		((EditText) page.findViewById(field)).setText(text);
	}

	/** Sends, and closes the dialog at the end; the title of that dialog. */
	static String send(Activity main, View page) {
		page.findViewById(R.id.upload_form_send_button).performClick();
		assertEquals("Stopp", ((TextView) page.findViewById(R.id.upload_form_send_button_text)).getText().toString());
		AlertDialog[] done = new AlertDialog[1];
		ReporterScreens.waitFor("the upload", () -> (done[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && done[0].isShowing());
		String title = shadowOf(done[0]).getTitle().toString();
		done[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return title;
	}

	@Test
	public void uploadANewLocationWithAPhoto() throws Exception {
		AppStart.awaitData(Config.class, 1);
		ReporterUploadFormFragment form = ReporterPickLocationTest.openUploadForm();
		MainActivityBase main = (MainActivityBase) form.getActivity();
		View page = form.getPage(0).getView();

		// nothing given yet: the page asks for each missing input, in the order of its fields
		next(main);
		assertEquals("Bitte wähle ein Foto oder Video.\nBitte gib einen Titel ein.\nBitte wähle einen Ort auf der Karte.", dialogMessage());

		byte[] photo = landscapePhoto();
		camera(main, page, 0, photo);
		assertTrue(((TextView) page.findViewById(R.id.upload_form_media_info)).getText().toString().startsWith("1 Foto / "));
		page.findViewById(R.id.upload_form_media_preview).performClick();
		Intent preview = shadowOf(main).getNextStartedActivity();
		assertEquals(FullscreenImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertTrue(preview.getStringExtra("IMAGE_PATH_KEY").endsWith(".jpg"));
		// another thought: a picture from the gallery instead
		File picture = new File(main.getFilesDir(), "blick.png");
		Files.write(picture.toPath(), landscapePhoto());
		gallery(main, page, FileProvider.getUriForFile(main, main.getPackageName() + ".provider", picture));
		assertTrue(((TextView) page.findViewById(R.id.upload_form_media_info)).getText().toString().startsWith("1 Foto / "));

		type(page, R.id.upload_form_subject, "Aussicht am Kessel");
		ReporterPickLocationFragment picker = ReporterPickLocationTest.openPicker(form);
		ReporterScreens.tap(picker.getChildFragmentManager().findFragmentById(R.id.map), new LatLng(48.77, 9.17), 0, false);
		ReporterPickLocationTest.awaitName(picker, "Stuttgart");
		picker.getView().findViewById(R.id.btn_ok_fragment_map).performClick();
		next(main);

		type(form.getPage(1).getView(), R.id.upload_form_message, "Weil man über die ganze Stadt schaut.");
		next(main);
		ListView flags = form.getPage(2).getView().findViewById(R.id.list);
		flags.performItemClick(flags.getChildAt(0), 0, 0);
		next(main);
		type(form.getPage(3).getView(), R.id.upload_form_message, "Mit der Stadtbahn bis zur Haltestelle.");
		next(main);

		View contact = form.getPage(4).getView();
		type(contact, R.id.upload_form_name, "Erika");
		type(contact, R.id.upload_form_email, "erika@");
		next(main);
		assertEquals("Bitte gib eine korrekte E-Mail-Adresse ein.", dialogMessage());
		type(contact, R.id.upload_form_email, "erika@example.org");
		next(main);

		form.getPage(5).getView().findViewById(R.id.upload_form_send_accept_terms_box).performClick();
		assertEquals("Vielen Dank!", send(main, form.getPage(5).getView()));
		assertTrue(AppStart.current(main) instanceof ReporterOverviewMapFragment);

		// the server made a location of it, with the photo
		String list;
		try (InputStream in = new URL(StandInServer.baseUrl() + "api/locList?detail=1&lat_n=48.8&lat_s=48.7&lon_w=9.1&lon_e=9.2").openStream()) {
			list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(list, list.contains("\"txt\":\"Aussicht am Kessel\",\"doc\":\"Weil man über die ganze Stadt schaut.\""));
		assertTrue(list, list.contains("\"user_name\":\"Erika\",\"src\":\"user\",\"flags\":[1]"));
		assertTrue(list, list.contains("/blick.png\""));

		// a second tip in the same run, a video from the device's media: the new form starts empty
		AppStart.current(main).getView().findViewById(R.id.btn_add_location_fragment_reporter_overview_map).performClick();
		form = (ReporterUploadFormFragment) AppStart.current(main);
		page = form.getPage(0).getView();
		File film = new File(main.getFilesDir(), "see.mp4");
		Files.write(film.toPath(), "ein kurzes Video".getBytes(StandardCharsets.UTF_8));
		Uri filmUri = FileProvider.getUriForFile(main, main.getPackageName() + ".provider", film);
		gallery(main, page, filmUri);
		main.findViewById(R.id.form_cancel_btn).performClick(); // the picked video would be lost: the form asks first
		idle();
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.alert_message_close_form), shadowOf(leave).getMessage().toString());
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		page.findViewById(R.id.upload_form_media_preview).performClick();
		assertEquals(filmUri, shadowOf(main).getNextStartedActivity().getData()); // its preview plays the picked video
		type(page, R.id.upload_form_subject, "Abends am See");
		picker = ReporterPickLocationTest.openPicker(form); // without the first form's place
		assertEquals("", ((EditText) picker.getView().findViewById(R.id.et_search_fragment_map)).getText().toString());
		picker.getView().findViewById(R.id.btn_ok_fragment_map).performClick(); // no place chosen yet: nothing taken
		assertEquals(main.getString(R.string.reporter_location_picker_no_location), ShadowToast.getTextOfLatestToast());
		ReporterScreens.tap(picker.getChildFragmentManager().findFragmentById(R.id.map), new LatLng(47.67, 9.17), 0, false);
		ReporterPickLocationTest.awaitName(picker, "Konstanz");
		picker.getView().findViewById(R.id.btn_ok_fragment_map).performClick();
		next(main);
		type(form.getPage(1).getView(), R.id.upload_form_message, "Weil die Sonne im See versinkt.");
		next(main);
		next(main); // no flags
		next(main); // no directions
		type(form.getPage(4).getView(), R.id.upload_form_name, "Erika");
		type(form.getPage(4).getView(), R.id.upload_form_email, "erika@example.org");
		next(main);
		form.getPage(5).getView().findViewById(R.id.upload_form_send_accept_terms_box).performClick();
		assertEquals("Vielen Dank!", send(main, form.getPage(5).getView()));
		try (InputStream in = new URL(StandInServer.baseUrl() + "api/locList?detail=1&lat_n=47.8&lat_s=47.6&lon_w=9.1&lon_e=9.3").openStream()) {
			list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(list, list.contains("\"txt\":\"Abends am See\",\"doc\":\"Weil die Sonne im See versinkt.\""));
		assertTrue(list, list.contains("\"user_name\":\"Erika\",\"src\":\"user\",\"flags\":[]"));
	}

	@Test
	public void actionVideoIsSentAgainAfterAFailedUpload() throws Exception {
		AppStart.awaitData(Config.class, 1);
		MainActivityBase main = AppStart.follow(AppStart.splash(Uri.parse("kaffeeodertee://upload/Sommerfest"), false)).get();
		ReporterUploadFormFragment form = (ReporterUploadFormFragment) AppStart.current(main);
		View page = form.getPage(0).getView();
		assertEquals("Sommerfest", ((EditText) page.findViewById(R.id.upload_form_subject)).getText().toString());

		camera(main, page, 1, "ein kurzes Video".getBytes(StandardCharsets.UTF_8));
		assertTrue(((TextView) page.findViewById(R.id.upload_form_media_info)).getText().toString().startsWith("1 Video / "));
		next(main);
		type(form.getPage(1).getView(), R.id.upload_form_name, "Erika");
		type(form.getPage(1).getView(), R.id.upload_form_email, "erika@example.org");
		next(main);
		type(form.getPage(2).getView(), R.id.upload_form_message, "Ein Gruß vom Sommerfest.");
		next(main);
		View sendPage = form.getPage(3).getView();
		sendPage.findViewById(R.id.upload_form_send_accept_terms_box).performClick();

		// the video is gone from the device before sending: the upload fails at once, and says so
		File video = new File(form.getInputFieldsFromAllPages().get("file"));
		byte[] content = Files.readAllBytes(video.toPath());
		assertTrue(video.delete());
		assertEquals("Hochladen fehlgeschlagen", send(main, sendPage));
		assertEquals("Absenden", ((TextView) sendPage.findViewById(R.id.upload_form_send_button_text)).getText().toString());
		Files.write(video.toPath(), content);

		// the upload address does not answer: the upload fails, and the send button sends again
		Realm realm = KonsoleDataManager.getInstance().getRealm();
		Config upload = realm.where(Config.class).equalTo("name", "uploadUrl").findFirst();
		String url = upload.getUrl();
		realm.executeTransaction(r -> upload.setUrl(StandInServer.baseUrl() + "upload-gone"));
		assertEquals("Hochladen fehlgeschlagen", send(main, sendPage));
		assertEquals("Absenden", ((TextView) sendPage.findViewById(R.id.upload_form_send_button_text)).getText().toString());
		realm.executeTransaction(r -> upload.setUrl(url));
		assertEquals("Vielen Dank!", send(main, sendPage));
	}
}
