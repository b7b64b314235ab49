/*
 * Tests the cooking-event list opened from the drawer, against events set up through
 * EventsTestSupport. The first test creates a planned event hosted by the user, an invitation from
 * a friend and a past event. It checks the group headers, the event count, a refresh, the
 * past-event view, going back and a cancelled event. The second test logs the user out on the
 * server before the app starts, so the stored authkey is unknown and the fragment shows its error
 * view instead of the list.
 */
package com.pelrivo.library.fragment.cookingevent;

import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.call;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.invite;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.loggedInAs;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newEvent;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newUser;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.texts;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * Job 30: my cooking events from the drawer, in their groups; a refresh; the past events.
 */
@RunWith(RobolectricTestRunner.class)
public class CookingEventListTest extends AppTest {

	@Test
	public void listsMyEventsInGroupsAndThePastOnes() throws Exception {
		EventsTestSupport.User me = newUser("Anna");
		EventsTestSupport.User friend = newUser("Bert");
		newEvent(me, "Suppenabend", 24, 101);
		long invitation = newEvent(friend, "Kuchen bei Bert", 48, 102);
		invite(friend, invitation, me);
		// -24 * 7 hours puts this event one week back, so it appears only among the past events.
		newEvent(me, "Letzte Woche", -24 * 7, 101);
		loggedInAs(me);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.drawer_item_cookevent).performClick();
		ListView list = activity.findViewById(R.id.lv_fragment_cookevent);
		TextView count = activity.findViewById(R.id.tv_amount_events_header_fragment_cookevent);
		// Four rows are two group headers and two events; the past event is left out.
		waitFor("the events", () -> list.getAdapter().getCount() == 4);

		// The count covers events only, not headers: 2 of the 4 rows.
		assertEquals("2", count.getText().toString());
		// Each header carries the number of events in its group, e.g. "Ich lade ein (1)".
		assertEquals(List.of("Ich lade ein (1)", "Suppenabend", "Ich bin eingeladen (1)", "Kuchen bei Bert"), rowTitles(list));

		// a new event on the server shows after a refresh
		newEvent(me, "Grillen", 72, 101);
		((CookingeventFragment) activity.getCurrentFragment()).updateCookingEvents();
		// updateCookingEvents fetches again, so Grillen joins the hosting group: five rows and a
		// count of 3.
		waitFor("the refreshed events", () -> list.getAdapter().getCount() == 5);
		assertEquals("3", count.getText().toString());

		// The past-events button sits behind the more button, which has to be clicked first.
		activity.findViewById(R.id.btn_more_fragment_cookevent).performClick();
		activity.findViewById(R.id.btn_past_events_fragment_cookevent).performClick();
		// Only the hosted past event shows, under its group header, with a count of 1.
		assertEquals(List.of("Ich lade ein (1)", "Letzte Woche"), rowTitles(list));
		assertEquals("1", count.getText().toString());

		// back leaves the past events for the planned ones
		activity.onBackPressed();
		// Back returns to the planned events with their count of 3 instead of leaving the
		// fragment.
		assertEquals("3", count.getText().toString());

		// a canceled event opens no detail, it tells that it was canceled
		call("POST", "/api/eventCancel", "authkey", friend.authkey, "eventId", String.valueOf(invitation));
		((CookingeventFragment) activity.getCurrentFragment()).updateCookingEvents();
		// The position is taken before the refreshed answer arrives, so the test relies on the
		// cancelled event keeping its place in the list.
		int canceled = rowTitles(list).indexOf("Kuchen bei Bert");
		// Light grey title text marks the cancellation once the refreshed data is in.
		waitFor("the canceled event greyed out", () -> rowTitle(list, canceled).getCurrentTextColor() == Color.LTGRAY);
		list.performItemClick(null, canceled, 0);
		// A dialog tells about the cancellation, and the assertion below shows the list fragment
		// stays current.
		assertEquals("Dieses Koch-Event wurde abgesagt.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(activity.getCurrentFragment() instanceof CookingeventFragment);
	}

	@Test
	public void aSessionTheServerNoLongerKnowsShowsTheError() throws Exception {
		EventsTestSupport.User me = newUser("Uwe");
		// The logout ends the session on the server, so the authkey that loggedInAs stores next is
		// no longer known there.
		call("POST", "/api/logout", "authkey", me.authkey);
		loggedInAs(me);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.drawer_item_cookevent).performClick();
		View list = activity.getCurrentFragment().getView();
		// The error view becomes visible once the server answers, and the list view is then GONE.
		waitFor("the error", () -> list.findViewById(R.id.error_message).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.findViewById(R.id.lv_fragment_cookevent).getVisibility());
	}

	static TextView rowTitle(ListView list, int position) {
		// A row view built fresh by the adapter, so its text color follows the adapter's current
		// data.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.tv_title_listitem_cookevent);
	}

	/** The first text of each row: a group header or an event's title. */
	static List<String> rowTitles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(texts(list.getAdapter().getView(i, null, list)).get(0));
		}
		return titles;
	}
}
