/*
 * Tests the cooking event form end to end in Robolectric: events are created from the list or
 * edited from their detail by walking the form's five pages with the static helpers below. The
 * results are checked through the server's events API and the invitation links sent to each
 * guest's email. Each test runs with Berlin as the default zone for both java.util and Joda, set
 * in the before hook and undone in the after hook. The helpers share one pattern: click, then idle
 * or waitFor so the UI change has run before the next step reads the screen. The detail and draft
 * tests reuse several of them.
 */
package com.pelrivo.library.fragment.cookingevent;

import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.call;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.event;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.idle;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.invitationLinks;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.invite;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.latestDialog;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.loggedInAs;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newEvent;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newUser;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.rowWith;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.texts;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.widget.KNumberPicker;
import com.pelrivo.library.widget.util.ContactsListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Job 31: create an event from the list through the five pages (guests by hand and from the
 * contacts), send it and its invitations; edit one from its detail; the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CookingEventFormTest extends AppTest {

	/**
	 * Captured when the test instance is built, before inGermany runs, so restoreZone can put back
	 * the zone the test JVM started with.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	/** A device in Germany: the form's time pickers show Berlin time, the device reads them in its own zone. */
	@Before
	public void inGermany() {
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		// Joda keeps its own default zone apart from java.util's, so both are set to keep every
		// date computation in the form on Berlin time, whichever library it goes through.
		DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
		// Both defaults are restored so later tests in the same JVM don't run in Berlin.
		DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
	}

	@Test
	public void createsAnEventWithGuestsByHandAndFromTheContacts() throws Exception {
		EventsTestSupport.User me = newUser("Clara");
		loggedInAs(me);
		// ROWS is static and shared, so it is cleared before the two contacts are added; each row
		// is a display name and an email made unique by prefixing the test user's email.
		EventsTestSupport.Contacts.ROWS.clear();
		EventsTestSupport.Contacts.ROWS.add(new String[] {"Emil Kontakt", "emil-" + me.email});
		EventsTestSupport.Contacts.ROWS.add(new String[] {"Dora Kontakt", "dora-" + me.email});
		// Registers the fake provider under the contacts authority and grants READ_CONTACTS, so
		// the contacts option of the add-guest chooser can read the two rows.
		Robolectric.setupContentProvider(EventsTestSupport.Contacts.class, ContactsContract.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

		MainActivity activity = openEvents();
		activity.findViewById(R.id.btn_new_event_fragment_cookevent).performClick();

		fillPage1(activity, "Pizzaabend", 1);
		next(activity);

		addGuestByHand(activity, "Frieda", "frieda-" + me.email);
		chooseAddOption(activity, 1);
		ExpandableListView contacts = activity.findViewById(R.id.listview_contacts_dialog_activity_form);
		ContactsListAdapter picker = (ContactsListAdapter) contacts.getExpandableListAdapter();
		// The picker groups contacts by initial: D for Dora and E for Emil give two groups, and
		// child 0 of group 0 is Dora.
		assertEquals(2, picker.getGroupCount()); // D and E
		picker.getChildView(0, 0, false, null, contacts).performClick(); // Dora
		activity.findViewById(R.id.form_btn_finish_dialog_bottom_box).performClick();
		// Only Dora is taken from the contacts, which is why Emil gets no invitation link below.
		assertEquals(List.of("Dora Kontakt", "Frieda"), guests(activity));
		next(activity);

		chooseRecipeAndCount(activity, "Kartoffelsuppe mit Lauch", 4);
		next(activity);
		((EditText) activity.findViewById(R.id.et_message_fragment_cooking_event_message)).setText("Bringt Hunger mit!");
		next(activity);
		// The last page's subtitle names the action: creation here, update when editing.
		assertTrue(subtitle(activity).contains("Koch-Event erstellen"));

		send(activity, "Dein Koch-Event wurde erstellt.");
		assertEquals(1, invitationLinks("frieda-" + me.email).size());
		assertEquals(1, invitationLinks("dora-" + me.email).size());
		assertEquals(0, invitationLinks("emil-" + me.email).size());

		// back on the list, which shows the new event
		ListView list = activity.findViewById(R.id.lv_fragment_cookevent);
		waitFor("the new event in the list", () -> CookingEventListTest.rowTitles(list).contains("Pizzaabend"));
		// The new user has only this event, so the first id is it; recipeId 101 is the recipe
		// chosen by name on page 3, and userCnt is the person count 4.
		JsonObject created = event(me, eventIds(me).get(0));
		assertEquals("Bringt Hunger mit!", created.get("descr").getAsString());
		assertEquals(101, created.get("recipeId").getAsLong());
		assertEquals(4, created.get("userCnt").getAsInt());
	}

	@Test
	public void editsAnEventFromItsDetailAndInvitesOnlyTheNewGuest() throws Exception {
		EventsTestSupport.User me = newUser("Greta");
		EventsTestSupport.User guest = newUser("Hans");
		// The event is created and Hans invited through the API before the login, so the edit
		// starts with one guest already listed.
		long eventId = newEvent(me, "Brunch", 30, 101);
		invite(me, eventId, guest);
		loggedInAs(me);

		MainActivity activity = editFromDetail("Brunch");

		EditText title = activity.findViewById(R.id.et_title_fragment_cookevent_input);
		assertEquals("Brunch", title.getText().toString());
		title.setText("Später Brunch");
		next(activity);
		assertEquals(List.of("Hans Test"), guests(activity));
		addGuestByHand(activity, "Ida", "ida-" + me.email);
		next(activity);
		assertEquals("Kartoffelsuppe mit Lauch", text(activity, R.id.et_recipe_name_fragment_cookevent_recipe));
		next(activity);
		next(activity);
		assertTrue(subtitle(activity).contains("Koch-Event aktualisieren"));

		send(activity, "Dein Koch-Event wurde aktualisiert.");
		assertEquals("Später Brunch", event(me, eventId).get("title").getAsString());
		// Hans still has a single invitation link after the update, while Ida has one: only the
		// added guest is invited.
		assertEquals(1, invitationLinks(guest.email).size());
		assertEquals(1, invitationLinks("ida-" + me.email).size());
	}

	@Test
	public void editingAnEventMonthsAheadKeepsItsDate() throws Exception {
		EventsTestSupport.User me = newUser("Nora");
		// The offset 150 * 24 = 3600 puts the event far ahead, the case the test name calls months
		// ahead; ts is read from the server before any edit.
		long eventId = newEvent(me, "Herbstessen", 150 * 24, 101);
		invite(me, eventId, newUser("Olga"));
		long ts = event(me, eventId).get("ts").getAsLong();
		loggedInAs(me);

		MainActivity activity = editFromDetail("Herbstessen");
		// Four clicks move from page 1 to page 5 without changing a field.
		for (int page = 1; page < 5; page++) {
			next(activity);
		}
		send(activity, "Dein Koch-Event wurde aktualisiert.");
		// The update carries the time only to the minute, so the stored ts must be the original
		// cut to its whole minute and no further: a ts of 1000 becomes 1000 - 40 = 960.
		assertEquals(ts - ts % 60, event(me, eventId).get("ts").getAsLong());
	}

	@Test
	public void stoppingTheSendDoesNotSendTheEventAgain() throws Exception {
		EventsTestSupport.User me = newUser("Kai");
		loggedInAs(me);
		MainActivity activity = openEvents();
		activity.findViewById(R.id.btn_new_event_fragment_cookevent).performClick();
		fillPage1(activity, "Grillen", 1);
		next(activity);
		addGuestByHand(activity, "Lotte", "lotte-" + me.email);
		next(activity);
		chooseRecipeAndCount(activity, "Kartoffelsuppe mit Lauch", 2);
		next(activity);
		next(activity);

		activity.findViewById(R.id.upload_form_send_button).performClick();
		// A second click while sending is the stop; the send already under way still ends with the
		// success message, and exactly one event exists afterwards.
		activity.findViewById(R.id.upload_form_send_button).performClick(); // stop
		waitFor("the success message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Dein Koch-Event wurde erstellt.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		idle();
		assertEquals(1, eventIds(me).size());
	}

	@Test
	public void checksTheTimeTheGuestCountAndTheEmail() throws Exception {
		EventsTestSupport.User me = newUser("Jule");
		loggedInAs(me);
		MainActivity activity = openEvents();
		activity.findViewById(R.id.btn_new_event_fragment_cookevent).performClick();

		// today at this very minute: less than ten minutes ahead
		fillPage1(activity, "Gleich", 0);
		next(activity);

		chooseAddOption(activity, 0);
		AlertDialog input = (AlertDialog) latestDialog();
		((EditText) input.findViewById(R.id.et_name_fragment_cookevent_location_and_time)).setText("Karl");
		((EditText) input.findViewById(R.id.et_mail_fragment_cookevent_location_and_time)).setText("karl-at-example.org");
		// An email without an at sign is rejected with a toast and the dialog stays open; cancel
		// then closes it so the next chooser can show.
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("Bitte gib eine Email-Adresse und einen Namen ein", ShadowToast.getTextOfLatestToast());
		assertTrue(input.isShowing());
		input.cancel();

		// Ten guests reach the limit; the eleventh click on add shows the limit dialog in place of
		// the chooser.
		for (int i = 1; i <= 10; i++) {
			addGuestByHand(activity, "Gast " + i, "gast" + i + "-" + me.email);
		}
		activity.findViewById(R.id.container_add_member_fragment_cookevent_location_and_time).performClick();
		assertEquals("Du kannst höchstens 10 Gäste einladen.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		next(activity);

		chooseRecipeAndCount(activity, "Kartoffelsuppe mit Lauch", 2);
		next(activity);
		next(activity);
		activity.findViewById(R.id.upload_form_send_button).performClick();
		// Day 0 passed every page; the ten-minute rule is only enforced on send, which refuses
		// with this dialog.
		assertEquals("Das Koch-Event muss mindestens 10 Minuten in der Zukunft liegen.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		idle();
		// After idle, the server still holds no event for this user.
		assertEquals(0, eventIds(me).size());
	}

	/** The app, with the catalog's recipes loaded, on the cooking events. */
	static MainActivity openEvents() {
		// Waits for at least two recipes in the Realm store, then opens the events screen and
		// waits for its refresh spinner to stop, which marks the list as loaded.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the catalog's recipes", () -> KonsoleDataManager.getInstance().getRealm().where(Recipe.class).findAll().size() >= 2);
		activity.findViewById(R.id.drawer_item_cookevent).performClick();
		waitFor("the event list", () -> !activity.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>findViewById(R.id.swiperefresh_fragment_cookevent).isRefreshing());
		return activity;
	}

	/** The events list's one event, opened and then edited from its detail. */
	static MainActivity editFromDetail(String title) {
		MainActivity activity = openEvents();
		ListView list = activity.findViewById(R.id.lv_fragment_cookevent);
		// With the user's one event the adapter counts two rows and the event sits at position 1,
		// which is the position clicked.
		waitFor("the event", () -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 0);
		waitFor("the detail", () -> title.equals(text(activity, R.id.tv_title_fragment_cookingevent_detail)));
		activity.findViewById(R.id.btn_edit_fragment_cookingevent_detail).performClick();
		return activity;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void next(Activity activity) {
		// Idle after the click lets the page change run before the next helper reads the form.
		activity.findViewById(R.id.form_next_btn).performClick();
		idle();
	}

	/** The texts of the header's subtitle switcher: the shown one among them. */
	static List<String> subtitle(Activity activity) {
		// texts collects every text of the switcher, so callers check with contains rather than
		// equality.
		return texts(activity.findViewById(R.id.form_header_sub_title_tv));
	}

	/** Page 1: title, place, the day (0 today, 1 tomorrow, ...) at the pickers' time. */
	static void fillPage1(Activity activity, String title, int day) {
		((EditText) activity.findViewById(R.id.et_title_fragment_cookevent_input)).setText(title);
		((EditText) activity.findViewById(R.id.et_location_fragment_cookevent_location_and_time)).setText("Bei mir");
		// Clicking the time container shows the date picker, whose value is the day offset; the
		// time pickers are left as shown, so day 0 means today at about the current time.
		activity.findViewById(R.id.container_time_fragment_profile_form_category).performClick();
		((NumberPicker) activity.findViewById(R.id.np_date_fragment_cookevent_location_and_time)).setValue(day);
	}

	/** Page 2: "add guest", then the chooser's option (0 by hand, 1 from the contacts). */
	static void chooseAddOption(Activity activity, int option) {
		activity.findViewById(R.id.container_add_member_fragment_cookevent_location_and_time).performClick();
		AlertDialog chooser = (AlertDialog) latestDialog();
		// The chooser's list item is clicked with both position and id set to the option index.
		chooser.getListView().performItemClick(null, option, option);
		idle();
	}

	static void addGuestByHand(Activity activity, String name, String email) {
		chooseAddOption(activity, 0);
		AlertDialog input = (AlertDialog) latestDialog();
		((EditText) input.findViewById(R.id.et_name_fragment_cookevent_location_and_time)).setText(name);
		((EditText) input.findViewById(R.id.et_mail_fragment_cookevent_location_and_time)).setText(email);
		// The positive button adds the guest only when name and email pass the form's check;
		// otherwise the dialog stays open, as checksTheTimeTheGuestCountAndTheEmail shows.
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static List<String> guests(Activity activity) {
		ListView members = activity.findViewById(R.id.listview_fragment_cookingevent_members);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < members.getAdapter().getCount(); i++) {
			// Each row is built through getView with no view to reuse and its name text read, so
			// the names come in the adapter's order.
			names.add(((TextView) members.getAdapter().getView(i, null, members).findViewById(R.id.tv_name_listitem_contact)).getText().toString());
		}
		return names;
	}

	/** Page 3: the recipe from the search that opens over the form, the person count from the number picker. */
	static void chooseRecipeAndCount(Activity activity, String recipe, int persons) {
		activity.findViewById(R.id.et_recipe_name_fragment_cookevent_recipe).performClick();
		idle();
		ListView results = activity.findViewById(R.id.recipe_search_result_list);
		// The recipe search opens over the form and fills its results later; rowWith stays
		// negative until the recipe's row appears.
		waitFor("the recipes", () -> rowWith(results, recipe) >= 0);
		results.performItemClick(null, rowWith(results, recipe), 0);
		idle();
		assertEquals(recipe, text(activity, R.id.et_recipe_name_fragment_cookevent_recipe));

		activity.findViewById(R.id.et_members_fragment_cookevent_recipe).performClick();
		// The person count comes from a number picker dialog; setting it and pressing done writes
		// the number into the count field, as the assertion below checks.
		KNumberPicker picker = activity.findViewById(R.id.np_selected_amount_dialog_number_picker);
		assertTrue(picker.isShown());
		picker.setValue(persons);
		activity.findViewById(R.id.btn_done_dialog_number_picker).performClick();
		assertEquals(String.valueOf(persons), text(activity, R.id.et_members_fragment_cookevent_recipe));
	}

	/** Page 5: send, wait for the success message, close it (the form closes). */
	static void send(Activity activity, String success) {
		activity.findViewById(R.id.upload_form_send_button).performClick();
		// Polls until the latest alert carries the expected success text, since an earlier dialog
		// may still be the latest; its positive button then closes the form.
		waitFor("the success message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& success.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// After closing, the screen is the list for a new event or the detail for an edit, and
		// never the form.
		assertTrue(((MainActivity) activity).getCurrentFragment() instanceof CookingeventFragment
				|| ((MainActivity) activity).getCurrentFragment() instanceof CookingeventDetailFragment);
		assertTrue(!(((MainActivity) activity).getCurrentFragment() instanceof CookingEventFormFragment));
	}

	static List<Long> eventIds(EventsTestSupport.User user) throws Exception {
		List<Long> ids = new ArrayList<>();
		// Lists the user's events from the API's data array, authenticating with the user's
		// authkey, and collects their eventIds in the order returned.
		for (JsonElement e : call("GET", "/api/events", "authkey", user.authkey).getAsJsonObject().getAsJsonArray("data")) {
			ids.add(e.getAsJsonObject().get("eventId").getAsLong());
		}
		return ids;
	}
}
