/*
 * Tests the comment wall, the comment form and the cooked button of a recipe screen, with a
 * logged-in account. Before each test, loggedIn registers and logs in a new account through
 * ServerAPIManager and stores its authkey in the settings. await turns each Retrofit callback into
 * a return value. Each test opens a recipe with RecipeDetailTest.open, taps through RecipeScreens,
 * and polls the main looper in 20 ms steps until the server's answers show on screen. Two tests
 * close the screen before its answer arrives, and they end without checking anything after that
 * answer.
 */
package com.pelrivo.library.fragment.recipe;

import static com.pelrivo.library.fragment.recipe.RecipeScreens.rows;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.tap;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.text;
import static com.pelrivo.library.fragment.recipe.RecipeScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.fragment.form.RecipeCommentFragment;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerLoginResponse;
import com.pelrivo.library.server.ServerResponse;
import com.pelrivo.library.util.SettingsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Job 21: the comment wall, writing a comment and marking a recipe as cooked, logged in. */
@RunWith(RobolectricTestRunner.class)
public class RecipeCommentsAndCookedTest extends AppTest {

	/** A new account on the stand-in server, logged in as the app keeps it (its authkey in the settings). */
	@Before
	public void loggedIn() throws InterruptedException {
		ServerAPIManager api = ServerAPIManager.getInstance(RuntimeEnvironment.getApplication());
		String email = "koch-" + UUID.randomUUID() + "@example.org";
		Map<String, String> fields = new HashMap<>();
		fields.put("firstname", "Erika");
		fields.put("lastname", "Muster");
		fields.put("email", email);
		fields.put("pw", "geheim1");
		// An error code of 0 means the registration went through, so the login can use the new
		// address.
		assertEquals(0, await((Callback<ServerResponse> cb) -> api.register(fields, cb)).error);
		// Only the authkey from the login goes into the settings, and the screens' requests are
		// expected to use it.
		String authkey = await((Callback<ServerLoginResponse> cb) -> api.login(email, "geheim1", cb)).authkey;
		SettingsHelper.set(RuntimeEnvironment.getApplication(), "authkey", authkey);
	}

	/**
	 * Wraps a request that takes a callback, so await can pass in its own callback.
	 */
	private interface Request<T> {
		void send(Callback<T> callback);
	}

	private static <T> T await(Request<T> request) throws InterruptedException {
		// The queue takes either the response body or the failure; a blocking queue can safely be
		// filled from another thread.
		LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
		request.send(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				answers.add(response.body());
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				answers.add(t);
			}
		});
		// At most 200 rounds of 20 ms, about 4 seconds, idling the main looper each round so that
		// callbacks posted to it run.
		for (int i = 0; i < 200 && answers.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Object answer = answers.poll();
		// After a timeout the queue is empty and poll returns null; null, including a missing
		// body, fails the test just as a Throwable does.
		if (answer instanceof Throwable || answer == null) throw new AssertionError(answer);
		// Only bodies of type T or Throwables are ever added, and Throwables are rejected above,
		// so the cast holds.
		@SuppressWarnings("unchecked") T body = (T) answer;
		return body;
	}

	/** Waits for the server's answer to show in a text view. */
	private static void awaitText(MainActivity main, int id, String expected) throws InterruptedException {
		// Polls for about 4 seconds; the assertEquals that follows reports the last text seen if
		// the answer never came.
		for (int i = 0; i < 200 && !expected.equals(text(main, id)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, text(main, id));
	}

	@Test
	public void commentsListAndWriteAComment() throws InterruptedException {
		MainActivity main = RecipeDetailTest.open("Apfelkuchen vom Blech");
		assertTrue(tap(main, R.id.write_comment_button) instanceof RecipeWallFragment);
		awaitText(main, R.id.tv_header_title_fragment_recipe_wall, "Noch keine Kommentare");

		assertTrue(tap(main, R.id.btn_add_fragment_recipe_wall) instanceof RecipeCommentFragment);
		// While the comment is empty the send label is half transparent, and typing text raises it
		// to fully opaque.
		assertEquals(0.5f, view(main, R.id.tv_comment_btn).getAlpha(), 0f);
		((EditText) view(main, R.id.et_recipe_comment)).setText("Sehr lecker!");
		assertEquals(1f, view(main, R.id.tv_comment_btn).getAlpha(), 0f);
		tap(main, R.id.form_comment_btn);

		// sent: the form closes and the wall shows the comment with its author
		for (int i = 0; i < 200 && !(main.getCurrentFragment() instanceof RecipeWallFragment); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(main.getCurrentFragment() instanceof RecipeWallFragment);
		// The header gives the number of comments.
		awaitText(main, R.id.tv_header_title_fragment_recipe_wall, "1 Kommentare");
		assertEquals(List.of("Sehr lecker!"), rows(main, R.id.listview_fragment_recipe_wall, R.id.tv_message_listitem_recipe_comment));
		// The author shown is the first name given at registration.
		assertEquals(List.of("Erika"), rows(main, R.id.listview_fragment_recipe_wall, R.id.tv_author_listitem_recipe_comment));
	}

	/** Lets the answers to requests sent before reach the app. */
	private static void awaitAnswers() throws InterruptedException {
		// A fixed wait of 50 rounds, about 1 second, with no condition to stop early.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aCommentCancelledBeforeTheAnswerClosesTheForm() throws InterruptedException {
		MainActivity main = RecipeDetailTest.open("Apfelkuchen vom Blech");
		tap(main, R.id.write_comment_button);
		tap(main, R.id.btn_add_fragment_recipe_wall);
		((EditText) view(main, R.id.et_recipe_comment)).setText("Gleich zurück");
		// sent and cancelled in one go, so the answer finds the form closed
		view(main, R.id.form_comment_btn).performClick();
		// performClick does not run the looper in between, so the cancel happens before the answer
		// to the send is handled.
		view(main, R.id.form_cancel_btn).performClick();

		awaitAnswers();
		// The wall is current after the cancel, and the late answer does not change that.
		assertTrue(main.getCurrentFragment() instanceof RecipeWallFragment);
	}

	@Test
	public void markAsCookedCountsOncePerUser() throws InterruptedException {
		MainActivity main = RecipeDetailTest.open("Rinderrouladen");
		// A new account has not cooked the recipe yet: counter 0 and the button unselected.
		awaitText(main, R.id.tv_cooked_counter_fragment_recipe, "0");
		assertTrue(!view(main, R.id.cooked_button).isSelected());

		tap(main, R.id.cooked_button);
		awaitText(main, R.id.tv_cooked_counter_fragment_recipe, "1");
		assertTrue(view(main, R.id.cooked_button).isSelected());

		// A second tap only shows a toast, and the counter stays at 1.
		tap(main, R.id.cooked_button);
		assertEquals(main.getString(R.string.recipe_already_cooked), ShadowToast.getTextOfLatestToast());
		awaitText(main, R.id.tv_cooked_counter_fragment_recipe, "1");
	}

	@Test
	public void leavingTheAppBeforeTheCookedAnswerEndsQuietly() throws InterruptedException {
		MainActivity main = RecipeDetailTest.open("Gemüsepfanne mit Reis");
		view(main, R.id.cooked_button).performClick();
		// The activity behind RecipeScreens.started is paused, stopped and destroyed before the
		// cooked answer can arrive.
		RecipeScreens.started.pause().stop().destroy();

		// the answer finds the recipe screen gone with its activity and leaves it alone
		awaitAnswers();
	}
}
