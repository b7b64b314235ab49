/*
 * Drives the profile registration form, opened from the profile screen's create button, through
 * its pages with the AppScreens helpers. The first test cancels a partly filled form, then
 * registers a new account with an empty city, two categories and a difficulty. It accepts the
 * terms, sends the form, and logs in to check what the profile screen shows. The second test goes
 * through the input checks: a page with wrong input keeps its index and shows a dialog message,
 * and a fourth category is refused with a toast. The helpers look up the visible page on each
 * call, because it changes as the form moves on.
 */
package com.pelrivo.library.fragment.form;

import static com.pelrivo.library.AppScreens.click;
import static com.pelrivo.library.AppScreens.dialogButton;
import static com.pelrivo.library.AppScreens.dialogMessage;
import static com.pelrivo.library.AppScreens.idle;
import static com.pelrivo.library.AppScreens.idleUntil;
import static com.pelrivo.library.AppScreens.loginFromProfile;
import static com.pelrivo.library.AppScreens.start;
import static com.pelrivo.library.AppScreens.text;
import static com.pelrivo.library.AppScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.fragment.ProfileFragment;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Registration through the seven pages of the profile form, opened from the profile screen, and the
 * checks that keep a page from being left.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormTest extends AppTest {

	/**
	 * Set by openForm and still used after the form has closed, to check which fragment is
	 * current.
	 */
	private MainActivity activity;

	/**
	 * Starts the app, opens the profile from the drawer and the form from its create button; the
	 * cast fails if any other fragment is current.
	 */
	private ProfileFormFragment openForm() {
		activity = start();
		click(activity.getWindow().getDecorView(), R.id.drawer_item_profile);
		click(activity.getWindow().getDecorView(), R.id.btn_create_profile_fragment_profile);
		return (ProfileFormFragment) activity.getCurrentFragment();
	}

	private static View page(ProfileFormFragment form) {
		// Looks up the page at the current index on every call, so each helper acts on the page
		// now shown.
		return form.getPage(form.getCurrentPageIndex()).getView();
	}

	/**
	 * Each text page has a top and a bottom field: first and last name, city and phone, e-mail
	 * twice, password twice.
	 */
	private static void fill(ProfileFormFragment form, String top, String bottom) {
		type(page(form), R.id.et_top_fragment_profile_form_page_input_text, top);
		type(page(form), R.id.et_bottom_fragment_profile_form_page_input_text, bottom);
	}

	private static void next(ProfileFormFragment form) {
		click(form.getView(), R.id.form_next_btn);
	}

	private static void pick(ProfileFormFragment form, int listId, int position) {
		ListView list = page(form).findViewById(listId);
		// Passes the adapter's row view, with the position as both position and id, as a real tap
		// on the row would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** A finger on the middle of the view: the touch goes to whatever view takes it there (a label lets it through to the button below). */
	private static void tap(View view) {
		// The window position of the top-left corner plus half the size gives the centre, e.g. a
		// 200 by 40 view at (10, 500) is touched at (110, 520).
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View window = view.getRootView();
		// A down and an up event 10 ms apart at the same point make a tap on the root view, so
		// normal touch dispatch picks the receiving view.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// Runs what the tap posted to the main looper.
		idle();
	}

	@Test
	public void registerThroughTheSevenPagesAfterACancelledForm() {
		ProfileFormFragment cancelled = openForm();
		fill(cancelled, "Lena", "Hofmann");
		next(cancelled);
		fill(cancelled, "Mannheim", "0621 4711");
		next(cancelled);
		pick(cancelled, R.id.listview_fragment_profile_form_difficulty, 0);
		next(cancelled);
		click(cancelled.getView(), R.id.form_cancel_btn);
		// Confirming the cancel dialog closes the form back to the profile screen.
		dialogButton(Dialog.BUTTON_POSITIVE);
		assertTrue(activity.getCurrentFragment() instanceof ProfileFragment);

		// A second form is opened from the same profile screen, and the code below works on that
		// new fragment.
		click(activity.getWindow().getDecorView(), R.id.btn_create_profile_fragment_profile);
		ProfileFormFragment form = (ProfileFormFragment) activity.getCurrentFragment();
		fill(form, "Jana", "Koch");
		next(form);
		// The empty city passes, since the test reaches the next page and later finds the location
		// empty.
		fill(form, "", "0651123"); // the city is left empty this time
		next(form);
		pick(form, R.id.listview_fragment_profile_form_category, 0);
		pick(form, R.id.listview_fragment_profile_form_category, 2);
		pick(form, R.id.listview_fragment_profile_form_difficulty, 1);
		next(form);
		// A random address, so each run registers an account that does not exist yet.
		String email = "jana-" + UUID.randomUUID() + "@example.org";
		fill(form, email, email);
		next(form);
		fill(form, "kochen1", "kochen1");
		next(form);
		// Five input pages are done, so index 5 is the send page.
		assertEquals(5, form.getCurrentPageIndex());

		// The terms box is checked before the send button is tapped.
		click(page(form), R.id.upload_form_send_accept_terms_box);
		// The send button lies at the bottom of the page, so the page is scrolled down before
		// tapping it.
		page(form).scrollTo(0, page(form).getHeight()); // down to the send button
		idle();
		// The tap lands on the button's label and passes through to the button below.
		tap(page(form).findViewById(R.id.upload_form_send_button_text));
		// Index 6, the last page, is reached only after the server answers the registration.
		idleUntil(() -> form.getCurrentPageIndex() == 6);
		click(page(form), R.id.btn_ok_fragment_profile_form_page);
		assertTrue(activity.getCurrentFragment() instanceof ProfileFragment);

		loginFromProfile(activity, email, "kochen1");
		// The profile fields fill after the login answer, showing the empty city and the phone as
		// typed.
		idleUntil(() -> "Jana".equals(text(activity.getWindow().getDecorView(), R.id.et_prename_fragment_profile)));
		assertEquals("", text(activity.getWindow().getDecorView(), R.id.et_location_fragment_profile));
		assertEquals("0651123", text(activity.getWindow().getDecorView(), R.id.et_phone_fragment_profile));
	}

	@Test
	public void checksKeepAPageUntilItsInputIsRight() {
		ProfileFormFragment form = openForm();
		// An empty last name keeps page 0 and shows the missing-name message.
		fill(form, "Jana", "");
		next(form);
		assertEquals(0, form.getCurrentPageIndex());
		assertEquals(activity.getString(R.string.alert_message_reporter_missing_input_pre_and_second_name), dialogMessage());
		dialogButton(Dialog.BUTTON_POSITIVE);
		fill(form, "Jana", "Koch");
		next(form);
		// The second page is passed with its fields left empty.
		next(form);

		// Positions 0 to 3 are picked; the fourth pick is refused, and a toast reports the
		// maximum.
		for (int i = 0; i < 4; i++) {
			pick(form, R.id.listview_fragment_profile_form_category, i);
		}
		assertEquals(activity.getString(R.string.profile_toast_max_categories_reached), ShadowToast.getTextOfLatestToast());
		pick(form, R.id.listview_fragment_profile_form_difficulty, 0);
		next(form);
		// The categories are stored comma-separated, and three entries show the refused pick was
		// not added.
		assertEquals(3, form.getInputFieldsFromAllPages().get("app_user_typs").split(",").length);

		// Two different addresses keep page 3.
		fill(form, "jana@example.org", "jana@example.com");
		next(form);
		assertEquals(3, form.getCurrentPageIndex());
		assertEquals(activity.getString(R.string.alert_message_reporter_missing_input_different_email_adresses), dialogMessage());
		dialogButton(Dialog.BUTTON_POSITIVE);
		fill(form, "jana@example.org", "jana@example.org");
		next(form);

		// "abc" is refused with the password message, while "kochen1" passes this check in both
		// tests.
		fill(form, "abc", "abc");
		next(form);
		assertEquals(activity.getString(R.string.alert_message_reporter_missing_input_password), dialogMessage());
		dialogButton(Dialog.BUTTON_POSITIVE);
		fill(form, "kochen1", "kochen2");
		next(form);
		// Two different passwords keep page 4 and show their own message.
		assertEquals(4, form.getCurrentPageIndex());
		assertEquals(activity.getString(R.string.alert_message_reporter_missing_input_different_passwords), dialogMessage());
	}
}
