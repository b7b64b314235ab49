/*
 * Drives the profile screen and a recipe's login chooser in MainActivity against the server API,
 * using accounts made by registeredUser. Server state is checked directly through
 * ServerAPIManager. serverLogin and serverProfile each idle until callback has written the body or
 * the failure into a one-slot array. Login state comes from the application's ProfileHelper, and
 * the local profile choices are checked against the Realm AppUserType and Difficulty tables.
 */
package com.pelrivo.library.fragment;

import static com.pelrivo.library.AppScreens.click;
import static com.pelrivo.library.AppScreens.dialog;
import static com.pelrivo.library.AppScreens.dialogButton;
import static com.pelrivo.library.AppScreens.dialogMessage;
import static com.pelrivo.library.AppScreens.idle;
import static com.pelrivo.library.AppScreens.idleUntil;
import static com.pelrivo.library.AppScreens.loginFromProfile;
import static com.pelrivo.library.AppScreens.registeredUser;
import static com.pelrivo.library.AppScreens.start;
import static com.pelrivo.library.AppScreens.startWithRecipe;
import static com.pelrivo.library.AppScreens.text;
import static com.pelrivo.library.AppScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.fragment.form.ProfileFormFragment;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerLoginResponse;
import com.pelrivo.library.server.ServerProfileResponse;
import com.pelrivo.library.util.ProfileHelper;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile jobs from the profile screen (drawer) and the login chooser of a recipe, against the stand-in
 * server: log in, forgot password, log out, delete, view and edit.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AppTest {

	private static View root(MainActivity activity) {
		return activity.getWindow().getDecorView();
	}

	private static ProfileHelper profile() {
		return Application.getProfileHelper();
	}

	private static boolean loggedIn() {
		return profile().isLoggedIn();
	}

	@Test
	public void logInFromTheDialogFetchesTheProfile() {
		String email = registeredUser("Erika");
		MainActivity activity = start();
		click(root(activity), R.id.drawer_item_profile);
		// While logged out this button opens the login dialog.
		click(root(activity), R.id.btn_logout_profile_fragment_profile);
		androidx.appcompat.app.AlertDialog login = (androidx.appcompat.app.AlertDialog) dialog();
		type(login.getWindow().getDecorView(), R.id.et_email_fragment_profile, email);
		type(login.getWindow().getDecorView(), R.id.et_pw_fragment_profile_form, "falsch");
		// A wrong password must bring up the login error message without logging in; its positive
		// button closes only that message, so the same dialog is used for the second try.
		login.getButton(Dialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> activity.getString(R.string.profile_dialog_message_error_login).equals(dialogMessage()));
		assertFalse(loggedIn());
		dialogButton(Dialog.BUTTON_POSITIVE);

		// Only the password is retyped; the e-mail field keeps the first entry.
		type(login.getWindow().getDecorView(), R.id.et_pw_fragment_profile_form, "geheim1");
		login.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// A successful login fills the profile fields from the server and closes the dialog.
		idleUntil(() -> "Erika".equals(text(root(activity), R.id.et_prename_fragment_profile)));
		assertEquals("Mainz", text(root(activity), R.id.et_location_fragment_profile));
		assertEquals(email, text(root(activity), R.id.et_email_fragment_profile));
		assertEquals("Abmelden", text(root(activity), R.id.btn_logout_profile_fragment_profile));
		assertFalse(login.isShowing());
	}

	@Test
	public void forgotPasswordLinkOpensTheServersPage() throws Exception {
		MainActivity activity = start();
		click(root(activity), R.id.drawer_item_profile);
		click(root(activity), R.id.btn_logout_profile_fragment_profile);
		TextView link = dialog().findViewById(R.id.tv_forgot_pw_fragment_profile_form);
		Spanned text = (Spanned) link.getText();
		// Fires the first clickable span of the forgot-password text, as a tap would.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);

		// The span starts an ACTION_VIEW intent; the test opens its URL itself and expects HTTP
		// 200 and the page heading.
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(browser.getDataString()).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("Passwort vergessen"));
	}

	@Test
	public void chooserOfARecipeOffersLoginAndRegistration() {
		MainActivity activity = startWithRecipe(101);
		// While logged out, cooking a recipe shows the chooser: positive leads to the login
		// dialog, negative to the registration form.
		click(root(activity), R.id.cooked_button);
		assertEquals(activity.getString(R.string.profile_dialog_message_login_register_chooser), dialogMessage());
		dialogButton(Dialog.BUTTON_POSITIVE);
		assertTrue(dialog().findViewById(R.id.et_email_fragment_profile) != null);
		dialogButton(Dialog.BUTTON_NEGATIVE);

		click(root(activity), R.id.cooked_button);
		dialogButton(Dialog.BUTTON_NEGATIVE);
		assertTrue(activity.getCurrentFragment() instanceof ProfileFormFragment);
	}

	@Test
	public void logOut() {
		MainActivity activity = start();
		loginFromProfile(activity, registeredUser("Max"), "geheim1");
		idleUntil(() -> "Max".equals(text(root(activity), R.id.et_prename_fragment_profile)));

		// While logged in, the same button logs out after confirmation, clearing the form and
		// showing the create button again.
		click(root(activity), R.id.btn_logout_profile_fragment_profile);
		dialogButton(Dialog.BUTTON_POSITIVE);
		idleUntil(() -> !loggedIn());
		assertEquals("", text(root(activity), R.id.et_prename_fragment_profile));
		assertEquals("Anmelden", text(root(activity), R.id.btn_logout_profile_fragment_profile));
		assertEquals(View.VISIBLE, root(activity).findViewById(R.id.btn_create_profile_fragment_profile).getVisibility());
	}

	@Test
	public void deleteProfile() {
		String email = registeredUser("Lena");
		MainActivity activity = start();
		loginFromProfile(activity, email, "geheim1");
		idleUntil(() -> "Lena".equals(text(root(activity), R.id.et_prename_fragment_profile)));

		click(root(activity), R.id.btn_edit_profile_fragment_profile);
		// Delete is reached through edit mode and must be confirmed; afterwards a server login
		// with the old account returns error -105.
		click(root(activity), R.id.btn_delete_fragment_profile);
		dialogButton(Dialog.BUTTON_POSITIVE);
		idleUntil(() -> !loggedIn());
		assertEquals("", text(root(activity), R.id.et_prename_fragment_profile));
		assertEquals(View.GONE, root(activity).findViewById(R.id.btn_delete_fragment_profile).getVisibility());
		assertEquals(-105, serverLogin(email, "geheim1").error);
	}

	@Test
	public void editWhileLoggedInIsSavedOnTheServer() {
		String email = registeredUser("Paul");
		MainActivity activity = start();
		loginFromProfile(activity, email, "geheim1");
		idleUntil(() -> "Paul".equals(text(root(activity), R.id.et_prename_fragment_profile)));

		click(root(activity), R.id.btn_edit_profile_fragment_profile);
		type(root(activity), R.id.et_prename_fragment_profile, "Paula");
		String newEmail = "neu-" + email;
		// E-mail and password change through a dialog that asks for the value twice.
		enterTwice(activity, R.id.et_email_fragment_profile, newEmail);
		assertEquals(newEmail, text(root(activity), R.id.et_email_fragment_profile));
		enterTwice(activity, R.id.et_password_fragment_profile, "geheim2");

		click(root(activity), R.id.tv_category_fragment_profile);
		// The second user type and the first difficulty are picked, and their ids are then
		// compared with the server profile.
		pickInOverlay(activity, R.id.category_list, 1);
		click(root(activity), R.id.tv_difficulty_fragment_profile);
		pickInOverlay(activity, R.id.category_list, 0);

		click(root(activity), R.id.btn_done_edit_fragment_profile);
		// Done on a logged-in profile saves to the server; the wait lasts until the edit bar
		// hides. Then the new credentials must log in, and the server profile must hold the edited
		// values.
		idleUntil(() -> root(activity).findViewById(R.id.navigation_bar_edit_bottom_fragment_profile).getVisibility() == View.GONE);
		assertEquals(0, serverLogin(newEmail, "geheim2").error);
		ServerProfileResponse profile = serverProfile(profile().getAuthKey());
		assertEquals("Paula", profile.firstname);
		assertEquals(newEmail, profile.email);
		assertEquals(profile().getUserType(), profile.app_user_typ);
		assertEquals((long) profile().getDifficulty(), profile.difficulty);
	}

	@Test
	public void editWhileLoggedOutIsKeptLocally() {
		MainActivity activity = start();
		click(root(activity), R.id.drawer_item_profile);
		click(root(activity), R.id.btn_edit_profile_fragment_profile);
		// While logged out the personal section is hidden, so only type and difficulty can be
		// changed.
		assertEquals(View.GONE, root(activity).findViewById(R.id.container_personal_profile_information).getVisibility());
		click(root(activity), R.id.tv_category_fragment_profile);
		pickInOverlay(activity, R.id.category_list, 0);
		click(root(activity), R.id.tv_difficulty_fragment_profile);
		pickInOverlay(activity, R.id.category_list, 1);
		click(root(activity), R.id.btn_done_edit_fragment_profile);

		assertEquals(View.GONE, root(activity).findViewById(R.id.navigation_bar_edit_bottom_fragment_profile).getVisibility());
		Realm realm = KonsoleDataManager.getInstance().getRealm();
		// The names shown must be those of the Realm rows whose ids ProfileHelper now holds.
		assertEquals(realm.where(AppUserType.class).equalTo("id", Long.valueOf(profile().getUserType())).findFirst().getName(),
				text(root(activity), R.id.tv_category_fragment_profile));
		assertEquals(realm.where(Difficulty.class).equalTo("id", (long) profile().getDifficulty()).findFirst().getName(),
				text(root(activity), R.id.tv_difficulty_fragment_profile));
	}

	/** Focuses an e-mail or password field of the profile and confirms the value twice in its dialog. */
	private static void enterTwice(MainActivity activity, int field, String value) {
		// Focusing the field opens the confirm dialog; idle lets it appear before dialog() looks
		// it up.
		root(activity).findViewById(field).requestFocus();
		idle();
		View dialog = dialog().getWindow().getDecorView();
		type(dialog, R.id.et_top_fragment_profile_form_page_input_text, value);
		type(dialog, R.id.et_bottom_fragment_profile_form_page_input_text, value);
		dialogButton(Dialog.BUTTON_POSITIVE);
	}

	/** Taps a row of the picker that slid over the profile, then its done button. */
	private static void pickInOverlay(MainActivity activity, int listId, int position) {
		ListView list = root(activity).findViewById(R.id.fragment_profile_overlay_container).findViewById(listId);
		// The row view comes from the adapter, and position is passed as both the position and the
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		click(root(activity).findViewById(R.id.fragment_profile_overlay_container), R.id.recipe_search_select_categories_next_btn);
	}

	/**
	 * Returns the body cast to ServerLoginResponse; a failure leaves a Throwable in the slot, and
	 * the cast then throws ClassCastException.
	 */
	private static ServerLoginResponse serverLogin(String email, String password) {
		final Object[] answer = {null};
		ServerAPIManager.getInstance(RuntimeEnvironment.getApplication()).login(email, password, callback(answer));
		idleUntil(() -> answer[0] != null);
		return (ServerLoginResponse) answer[0];
	}

	private static ServerProfileResponse serverProfile(String authkey) {
		final Object[] answer = {null};
		ServerAPIManager.getInstance(RuntimeEnvironment.getApplication()).getProfile(authkey, callback(answer));
		idleUntil(() -> answer[0] != null);
		return (ServerProfileResponse) answer[0];
	}

	/**
	 * Writes the body or the failure into answer[0]; a null body leaves the slot null, so the
	 * caller's wait condition never becomes true.
	 */
	private static <T> Callback<T> callback(final Object[] answer) {
		return new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				answer[0] = response.body();
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				answer[0] = t;
			}
		};
	}
}
