/*
 * Drives the cooking event detail screen end to end in Robolectric against a backend reached
 * through EventsTestSupport. Each test creates users and an event over the API, then opens the
 * detail either by tapping its row in the events list or through an invitation link handed to
 * SplashActivity. UI actions are followed by waitFor polls on view texts. The outcome is then
 * checked against the server's view of the event, through participantState for a guest's answer or
 * the events endpoint for cancellation. The event and invitation are made before loggedInAs and
 * openEvents, so the list fetched on opening already holds them.
 */
package com.pelrivo.library.fragment.cookingevent;

import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.openEvents;
import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.text;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.event;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.idle;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.invitationLinks;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.invite;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.loggedInAs;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newEvent;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newUser;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.rowWith;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.texts;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * Job 33: the event detail from the list and from an invitation link: accept or decline, the
 * wall, the host's cancel; the link guest's ingredients on the shopping list (job 34).
 */
@RunWith(RobolectricTestRunner.class)
public class CookingEventDetailTest extends AppTest {

	@Test
	public void aGuestAcceptsAndWritesOnTheWall() throws Exception {
		EventsTestSupport.User host = newUser("Nora");
		EventsTestSupport.User guest = newUser("Otto");
		long eventId = newEvent(host, "Nudeln bei Nora", 26, 101);
		// The invitation is made through the API before the guest logs in, so the guest's events
		// list already shows the event when openEvents loads it.
		invite(host, eventId, guest);
		loggedInAs(guest);

		MainActivity activity = openEvents();
		ListView list = activity.findViewById(R.id.lv_fragment_cookevent);
		// rowWith gives the adapter position of the row with that title, and clicking it opens the
		// detail; the title wait below is what shows the detail has loaded.
		list.performItemClick(null, rowWith(list, "Nudeln bei Nora"), 0);
		waitFor("the event", () -> "Nudeln bei Nora".equals(text(activity, R.id.tv_title_fragment_cookingevent_detail)));
		assertEquals("Gastgeber: Nora Test", text(activity, R.id.tv_host_fragment_cookingevent_detail));
		View participants = activity.findViewById(R.id.container_participants_fragment_cookingevent_detail);
		// texts returns the container's texts in order, each name followed by its state, so the
		// host comes first marked Gastgeber and the guest shows Eingeladen until answering.
		assertEquals(java.util.List.of("Nora Test", "Gastgeber", "Otto Test", "Eingeladen"), texts(participants));
		// The host-only controls stay hidden for a guest.
		assertEquals(View.GONE, activity.findViewById(R.id.container_host_fragment_cookingevent_detail).getVisibility());

		activity.findViewById(R.id.btn_accept_fragment_cookingevent_detail).performClick();
		// Accepting changes the shown state to Kommt; the server check after it confirms the
		// answer was stored as coming and not only shown.
		waitFor("the answer", () -> texts(participants).contains("Kommt"));
		assertEquals("coming", participantState(host, eventId, guest.email));

		((EditText) activity.findViewById(R.id.et_wall_fragment_cookingevent_detail)).setText("Ich bringe Wein mit");
		activity.findViewById(R.id.btn_wall_post_fragment_cookingevent_detail).performClick();
		View wall = activity.findViewById(R.id.container_wall_fragment_cookingevent_detail);
		// The post shows up on the wall together with its author's name.
		waitFor("the post", () -> texts(wall).contains("Ich bringe Wein mit"));
		assertTrue(texts(wall).contains("Otto Test"));
	}

	@Test
	public void theHostCancels() throws Exception {
		EventsTestSupport.User host = newUser("Paula");
		long eventId = newEvent(host, "Waffeln", 5, 102);
		loggedInAs(host);

		MainActivity activity = openEvents();
		ListView list = activity.findViewById(R.id.lv_fragment_cookevent);
		list.performItemClick(null, rowWith(list, "Waffeln"), 0);
		waitFor("the event", () -> "Waffeln".equals(text(activity, R.id.tv_title_fragment_cookingevent_detail)));
		// For the host the accept and decline box is hidden, the mirror of the guest's view in the
		// first test.
		assertEquals(View.GONE, activity.findViewById(R.id.container_answer_fragment_cookingevent_detail).getVisibility());

		activity.findViewById(R.id.btn_cancel_fragment_cookingevent_detail).performClick();
		// Cancel asks for confirmation; only its positive button cancels the event and returns to
		// the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the list", () -> activity.getCurrentFragment() instanceof CookingeventFragment);
		// Every event in the host's API listing must carry canceled 1; this new host created just
		// the one event.
		for (JsonElement e : EventsTestSupport.call("GET", "/api/events", "authkey", host.authkey).getAsJsonObject().getAsJsonArray("data")) {
			assertEquals(1, e.getAsJsonObject().get("canceled").getAsInt());
		}
	}

	@Test
	public void anInvitationLinkOpensTheEventToDecline() throws Exception {
		EventsTestSupport.User host = newUser("Quirin");
		EventsTestSupport.User guest = newUser("Rosa");
		long eventId = newEvent(host, "Fondue", 50, 101);
		invite(host, eventId, guest);
		String link = invitationLinks(guest.email).get(0);

		// The link reaches the app as an ACTION_VIEW intent to SplashActivity; after idle lets it
		// run, the intent it started is taken from the shadow and built, which brings up
		// MainActivity on the event.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
		idle();
		Intent main = shadowOf(splash).getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		waitFor("the event", () -> "Fondue".equals(text(activity, R.id.tv_title_fragment_cookingevent_detail)));
		// A guest arriving by link sees no wall box.
		assertEquals(View.GONE, activity.findViewById(R.id.container_wall_box_fragment_cookingevent_detail).getVisibility());

		// the guest by link claims an ingredient and puts it on the shopping list
		activity.findViewById(R.id.btn_ingredients_fragment_cookingevent_detail).performClick();
		ListView ingredients = activity.findViewById(R.id.listview_fragment_cookingevent_ingredients);
		// The ingredients page lists four ingredients; clicking Kartoffeln claims it, and its
		// message then starts with Bringe ich mit.
		waitFor("the ingredients", () -> ingredients.getAdapter().getCount() == 4);
		CookingEventIngredientsTest.row(ingredients, "Kartoffeln").performClick();
		waitFor("my claim", () -> CookingEventIngredientsTest.message(ingredients, "Kartoffeln").startsWith("Bringe ich mit"));
		// The decline button on the ingredients page is what puts the claimed ingredient on the
		// shopping list, as shoppingList then shows for this event.
		activity.findViewById(R.id.btn_decline_fragment_cookingevent_ingredients).performClick();
		assertEquals(java.util.List.of("Kartoffeln"), CookingEventIngredientsTest.shoppingList(eventId));
		activity.findViewById(R.id.btn_back_fragment_cookingevent_ingredients).performClick();
		// Idle lets the back navigation finish before the detail's buttons are clicked.
		idle();

		activity.findViewById(R.id.btn_decline_fragment_cookingevent_detail).performClick();
		View participants = activity.findViewById(R.id.container_participants_fragment_cookingevent_detail);
		waitFor("the answer", () -> texts(participants).contains("Kommt nicht"));
		// The list shows Kommt nicht, and the server stores the answer as unavailable.
		assertEquals("unavailable", participantState(host, eventId, guest.email));
	}

	/**
	 * Finds the participant by email in the event as the asker fetches it and returns that
	 * participant's state; gives null when no participant has that email.
	 */
	static String participantState(EventsTestSupport.User asker, long eventId, String email) throws Exception {
		for (JsonElement p : event(asker, eventId).getAsJsonArray("participants")) {
			if (email.equals(p.getAsJsonObject().get("email").getAsString())) {
				return p.getAsJsonObject().get("state").getAsString();
			}
		}
		return null;
	}
}
