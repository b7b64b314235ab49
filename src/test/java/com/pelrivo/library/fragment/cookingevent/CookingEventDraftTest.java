package com.pelrivo.library.fragment.cookingevent;

import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.addGuestByHand;
import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.fillPage1;
import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.guests;
import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.next;
import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.send;
import static com.pelrivo.library.fragment.cookingevent.CookingEventFormTest.text;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.idle;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.invitationLinks;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.loggedInAs;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.newUser;
import static com.pelrivo.library.fragment.cookingevent.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Job 32 (and an event from a recipe): the form opened from a recipe is saved as a draft and
 * reopened from the list's menu with its recipe, then sent as a new event.
 */
@RunWith(RobolectricTestRunner.class)
public class CookingEventDraftTest extends AppTest {

	@Test
	public void savesAnEventFromARecipeAsDraftAndReopensIt() throws Exception {
		EventsTestSupport.User me = newUser("Lena");
		loggedInAs(me);
		// the link is opened once the recipe is stored: a recipe id the store does not hold yet leaves the screen empty
		waitFor("the recipe", () -> KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", 101L).findFirst() != null);
		Intent recipeLink = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("FRAGMENT.CLASS", RecipeFragment.class).putExtra("FRAGMENT.DATA", 101L);
		// the link opens the recipe only once the catalog holds it
		waitFor("the recipe", () -> KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", 101L).findFirst() != null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, recipeLink).setup().get();
		waitFor("the recipe screen", () -> activity.getCurrentFragment() instanceof RecipeFragment);
		activity.findViewById(R.id.create_event_button).performClick();
		assertTrue(activity.getCurrentFragment() instanceof CookingEventFormFragment);

		fillPage1(activity, "Suppe bei Lena", 2);
		next(activity);
		addGuestByHand(activity, "Max", "max-" + me.email);
		next(activity);
		assertEquals("Kartoffelsuppe mit Lauch", text(activity, R.id.et_recipe_name_fragment_cookevent_recipe));
		activity.findViewById(R.id.form_save_btn).performClick();
		idle();
		assertTrue(activity.getCurrentFragment() instanceof RecipeFragment);

		activity.findViewById(R.id.drawer_item_cookevent).performClick();
		activity.findViewById(R.id.btn_more_fragment_cookevent).performClick();
		activity.findViewById(R.id.btn_saved_events_fragment_cookevent).performClick();
		assertEquals("Suppe bei Lena", text(activity, R.id.et_title_fragment_cookevent_input));
		next(activity);
		assertEquals(List.of("Max"), guests(activity));
		next(activity);
		assertEquals("Kartoffelsuppe mit Lauch", text(activity, R.id.et_recipe_name_fragment_cookevent_recipe));

		// sent, the draft becomes a new event (not an update of one)
		activity.findViewById(R.id.et_members_fragment_cookevent_recipe).performClick();
		activity.findViewById(R.id.btn_done_dialog_number_picker).performClick();
		next(activity);
		next(activity);
		send(activity, "Dein Koch-Event wurde erstellt.");
		assertEquals(1, invitationLinks("max-" + me.email).size());
	}
}
