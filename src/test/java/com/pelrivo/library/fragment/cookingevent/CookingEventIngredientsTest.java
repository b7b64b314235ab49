/*
 * Checks who brings which ingredient of an event's recipe. Server calls create a host, a guest and
 * an event, and the host claims one ingredient. The app is then logged in as the guest and clicked
 * through the event list, the event's detail and its ingredients page. Each row's status message
 * is checked as the guest claims and releases an ingredient. After each click on the decline
 * button, the guest's shopping-list entries for the event are read straight from the Realm store.
 */
package com.pelrivo.library.fragment.cookingevent;

import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.openEvents;
import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.text;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.call;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.invite;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.loggedInAs;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newEvent;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newUser;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.rowWith;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.texts;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.data.v2.ShoppingList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Job 34: who brings which ingredient of the event's recipe; claim and release; the items I bring
 * on the shopping list.
 */
@RunWith(RobolectricTestRunner.class)
public class CookingEventIngredientsTest extends AppTest {

	@Test
	public void claimsAndReleasesAndPutsMineOnTheShoppingList() throws Exception {
		EventsTestSupport.User host = newUser("Sara");
		EventsTestSupport.User me = newUser("Tom");
		long eventId = newEvent(host, "Suppe bei Sara", 20, 101);
		invite(host, eventId, me);
		// The host claims ingredient 3 before the app logs in, so the guest later sees that row as
		// already taken by someone else.
		call("POST", "/api/eventBring", "authkey", host.authkey, "eventId", String.valueOf(eventId), "ingredientId", "3"); // Salz
		// loggedInAs only writes the session into the settings, so it has to come before
		// openEvents for the app to start as the guest.
		loggedInAs(me);

		MainActivity activity = openEvents();
		ListView events = activity.findViewById(R.id.lv_fragment_cookevent);
		events.performItemClick(null, rowWith(events, "Suppe bei Sara"), 0);
		// The event loads asynchronously, so waitFor keeps running the main looper until the
		// detail title matches.
		waitFor("the event", () -> "Suppe bei Sara".equals(text(activity, R.id.tv_title_fragment_cookingevent_detail)));
		activity.findViewById(R.id.btn_ingredients_fragment_cookingevent_detail).performClick();

		ListView list = activity.findViewById(R.id.listview_fragment_cookingevent_ingredients);
		// Recipe 101 has four ingredients (Kartoffeln, Lauch, Salz, Schmand), so the list is
		// complete once the adapter counts four rows.
		waitFor("the ingredients", () -> list.getAdapter().getCount() == 4);
		assertEquals("Suppe bei Sara", text(activity, R.id.tv_header_title_fragment_cookingevent_ingredients));
		assertEquals("Bringt schon jemand mit", message(list, "Salz"));

		// Tapping a free ingredient claims it, but its message changes only after the server
		// answers, hence the waitFor.
		row(list, "Kartoffeln").performClick();
		waitFor("my claim", () -> "Bringe ich mit – tippen, um es freizugeben".equals(message(list, "Kartoffeln")));
		row(list, "Salz").performClick(); // someone else's: nothing happens
		activity.findViewById(R.id.btn_decline_fragment_cookingevent_ingredients).performClick();
		// The assertion follows the click without waiting, so the entries must exist once
		// performClick returns; Salz is the host's claim and stays off the guest's list.
		assertEquals(List.of("Kartoffeln"), shoppingList(eventId));

		// Tapping my own claim releases it.
		row(list, "Kartoffeln").performClick();
		waitFor("the release", () -> "Wird noch gebraucht – tippen, um es mitzubringen".equals(message(list, "Kartoffeln")));
		activity.findViewById(R.id.btn_decline_fragment_cookingevent_ingredients).performClick();
		// After the release and a second decline click, no entry for this event is left.
		assertEquals(List.of(), shoppingList(eventId));
	}

	static android.view.View row(ListView list, String ingredient) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A row matches when its first text starts with the name followed by a space, so a
			// name that is only the start of a longer word does not match.
			if (texts(list.getAdapter().getView(i, null, list)).get(0).startsWith(ingredient + " ")) {
				return list.getAdapter().getView(i, null, list);
			}
		}
		// The test fails here instead of returning null when no row shows the ingredient.
		throw new AssertionError("no row " + ingredient);
	}

	static String message(ListView list, String ingredient) {
		// The second text of a row is its status message, e.g. "Bringt schon jemand mit".
		return texts(row(list, ingredient)).get(1);
	}

	static List<String> shoppingList(long eventId) {
		List<String> names = new ArrayList<>();
		// Entries are matched by groupID equal to the event id, and the names keep the order that
		// findAll returns.
		for (ShoppingList item : KonsoleDataManager.getInstance().getRealm().where(ShoppingList.class).equalTo("groupID", eventId).findAll()) {
			names.add(item.getIngredientName());
		}
		return names;
	}
}
