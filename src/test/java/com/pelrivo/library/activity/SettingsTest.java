/*
 * Exercises the settings list, the imprint, the privacy page of the registration form, the
 * lost-connection warning and screen-view tracking. openSettings reaches SettingsFragment through
 * the drawer and populates its ListView so rows can be clicked by index. The tests assume this row
 * order: tracking at 0, keep screen on at 2, version at 3 and delete contact data at 4. The
 * profile form helpers act only on the form's current page, so each call must follow the page
 * change made by the previous one. Stored values are read back through SettingsHelper, and server
 * texts through the Realm of KonsoleDataManager.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.library.fragment.ImprintFragment;
import com.pelrivo.library.fragment.PrivacyFragment;
import com.pelrivo.library.fragment.SettingsFragment;
import com.pelrivo.library.fragment.form.ProfileFormFragment;
import com.pelrivo.library.util.SettingsHelper;

import com.atinternet.tracker.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

	private static ListView openSettings(MainActivity main) {
		main.findViewById(R.id.drawer_button_settings).performClick();
		SettingsFragment settings = (SettingsFragment) AppStart.current(main);
		ListView list = settings.getView().findViewById(R.id.settings_list);
		// A Robolectric ListView has no children until it is populated; before that, getChildAt
		// returns null.
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void settingsSwitchVersionDialogAndDeleteContactData() {
		MainActivity main = AppStart.<MainActivity>main().get();
		ListView list = openSettings(main);

		list.getChildAt(0).performClick(); // tracking, on by default
		// Each default passed to getBoolean is the opposite of the expected value, so the assert
		// fails unless the tap stored the flipped value.
		assertFalse(SettingsHelper.getBoolean(main, "tracking", true));
		list.getChildAt(2).performClick(); // keep the screen on, off by default
		assertTrue(SettingsHelper.getBoolean(main, "keep_screen_on", false));

		list.getChildAt(3).performClick(); // version
		// The version row opens a platform AlertDialog, and its positive button starts a VIEW
		// intent.
		AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
		version.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The opened URL ends with the app's name as its app query parameter.
		assertTrue(browser.getDataString().endsWith("?app=" + main.getString(R.string.app_name)));

		// Contact data is stored first so that clearing it can be seen.
		SettingsHelper.set(main, "user_name", "Erika");
		SettingsHelper.set(main, "user_email", "erika@example.org");
		list.getChildAt(4).performClick(); // delete contact data
		// This confirmation is an AppCompat dialog, so it is fetched with ShadowDialog rather than
		// ShadowAlertDialog.
		androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After confirming, both keys read back as empty strings.
		assertEquals("", SettingsHelper.getString(main, "user_name"));
		assertEquals("", SettingsHelper.getString(main, "user_email"));
	}

	@Test
	public void imprintShowsTheServersText() {
		AppStart.awaitData(Text.class, 1);
		MainActivity main = AppStart.<MainActivity>main().get();
		main.findViewById(R.id.drawer_button_imprint).performClick();
		ImprintFragment imprint = (ImprintFragment) AppStart.current(main);
		// The header must match getT of the stored Text whose type is imprint.
		Text text = KonsoleDataManager.getInstance().getRealm().where(Text.class).equalTo("type", "imprint").findFirst();
		assertEquals(text.getT(), ((TextView) imprint.getView().findViewById(R.id.imprint_header_title)).getText().toString());
		assertTrue(((TextView) imprint.getView().findViewById(R.id.imprint_text)).getText().length() > 0);
	}

	private static View page(ProfileFormFragment form) {
		return form.getPage(form.getCurrentPageIndex()).getView();
	}

	private static void fillAndGoOn(ProfileFormFragment form, String top, String bottom) {
		((EditText) page(form).findViewById(R.id.et_top_fragment_profile_form_page_input_text)).setText(top);
		((EditText) page(form).findViewById(R.id.et_bottom_fragment_profile_form_page_input_text)).setText(bottom);
		// Settling after the next click makes the following page current before anything is filled
		// on it.
		form.getView().findViewById(R.id.form_next_btn).performClick();
		AppStart.settle();
	}

	private static void pick(ProfileFormFragment form, int listId, int position) {
		ListView list = page(form).findViewById(listId);
		// The row view comes from the adapter because the list is never laid out, and the position
		// is also passed as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void privacyTextOverTheRegistrationsSendPage() {
		AppStart.awaitData(Text.class, 2);
		AppStart.awaitData(AppUserType.class, 4);
		AppStart.awaitData(Difficulty.class, 3);
		SplashActivity splash = AppStart.splash(null, true);
		splash.findViewById(R.id.btn_register_new_profile).performClick();
		MainActivity main = AppStart.<MainActivity>follow(splash).get();
		ProfileFormFragment form = (ProfileFormFragment) AppStart.current(main);
		// The form's order is two text pages, then one page with the category and difficulty
		// picks, left by a plain next click, then two more paired text pages.
		fillAndGoOn(form, "Jana", "Koch");
		fillAndGoOn(form, "Trier", "0651123");
		pick(form, R.id.listview_fragment_profile_form_category, 0);
		pick(form, R.id.listview_fragment_profile_form_difficulty, 1);
		form.getView().findViewById(R.id.form_next_btn).performClick();
		AppStart.settle();
		fillAndGoOn(form, "jana@example.org", "jana@example.org");
		fillAndGoOn(form, "kochen1", "kochen1");

		// Tapping the terms link adds a PrivacyFragment as a child of the form, tagged privacy.
		page(form).findViewById(R.id.upload_form_send_accept_terms_read).performClick();
		AppStart.settle();
		PrivacyFragment privacy = (PrivacyFragment) form.getChildFragmentManager().findFragmentByTag("privacy");
		Text disclaimer = KonsoleDataManager.getInstance().getRealm().where(Text.class).equalTo("type", "upload-disclaimer").findFirst();
		assertEquals(disclaimer.getT(), ((TextView) privacy.getView().findViewById(R.id.privacy_title)).getText().toString());
		// The body text is checked only by its opening words.
		assertTrue(((TextView) privacy.getView().findViewById(R.id.privacy_text)).getText().toString().startsWith("Mit dem Hochladen"));

		privacy.getView().findViewById(R.id.form_back_btn).performClick();
		AppStart.settle();
		// Back removes the child fragment and leaves the form on page index 5, the page the link
		// was tapped on.
		assertNull(form.getChildFragmentManager().findFragmentByTag("privacy"));
		assertEquals(5, form.getCurrentPageIndex());
	}

	@Test
	public void lostConnectionShowsTheWarning() {
		MainActivity main = AppStart.<MainActivity>main().get();
		ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
		// A null active network means no connection; the broadcast makes the app look again and
		// show the dialog.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.alert_title_no_connection), shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void screenViewsAreTrackedUnlessSwitchedOff() {
		MainActivity main = AppStart.<MainActivity>main().get();
		int before = Tracker.getSentHits().size();
		ListView list = openSettings(main);
		// Opening settings adds exactly one hit, a screen view whose content includes the settings
		// title.
		assertEquals(before + 1, Tracker.getSentHits().size());
		assertTrue(Tracker.getSentHits().get(before).toString().contains("Einstellungen"));

		// Tracking is switched off before the next screen opens, so showing the imprint must add
		// no hit.
		list.getChildAt(0).performClick(); // tracking off
		main.findViewById(R.id.drawer_button_imprint).performClick();
		AppStart.current(main);
		assertEquals(before + 1, Tracker.getSentHits().size());
	}
}
