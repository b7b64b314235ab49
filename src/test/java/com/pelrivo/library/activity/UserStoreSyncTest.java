/*
 * Runs one logged-in sync round trip through the real activity and the server API. Acting as a
 * second device with its own device id, the test first puts a cookbook entry and a note on the
 * server. The phone then queues its own cookbook entry and note and logs in. The test waits until
 * the local sync queue is empty and the tablet's inserts show in LocalDocumentStore. It reads both
 * typ lists back as the tablet, keyed by did, to check the phone's uploads, then sends a full
 * recipe body as a new entry and two deletes, and waits for them to apply locally.
 */
package com.pelrivo.library.activity;

import static com.pelrivo.library.AppScreens.click;
import static com.pelrivo.library.AppScreens.idleUntil;
import static com.pelrivo.library.AppScreens.loginFromProfile;
import static com.pelrivo.library.AppScreens.registeredUser;
import static com.pelrivo.library.AppScreens.startWithRecipe;
import static com.pelrivo.library.AppScreens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.server.GetUserStoreResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerLoginResponse;
import com.pelrivo.library.server.UserActionResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user-store sync of MainActivityBase while logged in: the queued cookbook entry and note go to the
 * server, and what another device of the account put there (inserts, then deletes) reaches the document
 * store.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStoreSyncTest extends AppTest {

	/**
	 * Device id under which every server call of this test acts, so its changes come from a device
	 * other than the phone.
	 */
	private static final String TABLET = "other-device";

	private static ServerAPIManager api() {
		return ServerAPIManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Turns a callback-based API call into a blocking result: the callback writes either the
	 * response body or the failure Throwable into a one-slot array, and the test idles until that
	 * slot is filled. A failure is then cast to T, so the caller's field access fails with
	 * ClassCastException. A response with a null body leaves the slot null, so the wait condition
	 * never becomes true.
	 */
	private static <T> T await(java.util.function.Consumer<Callback<T>> request) {
		final Object[] answer = {null};
		request.accept(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				answer[0] = response.body();
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				answer[0] = t;
			}
		});
		idleUntil(() -> answer[0] != null);
		@SuppressWarnings("unchecked") T body = (T) answer[0];
		return body;
	}

	/** Puts a change into the account's user store as another device of the account does. */
	private static void putFromTablet(String authkey, String typ, String did, String action, String data) {
		// An error of 0 is what this test takes as a successful put.
		assertEquals(0, UserStoreSyncTest.<com.pelrivo.library.server.PutUserStoreResponse>await(cb -> api().putUserStore(authkey, TABLET, "Tablet", typ, did, action, data, cb)).error);
	}

	@Test
	public void queuePutAndOtherDevicesChangesApplied() {
		String email = registeredUser("Sync");
		// A second login of the same account gives the tablet its own authkey, used for every
		// later tablet put and get.
		String tablet = UserStoreSyncTest.<ServerLoginResponse>await(cb -> api().login(email, "geheim1", cb)).authkey;
		putFromTablet(tablet, "recipe", "104", "I", "{\"id\":104,\"txt\":\"Gemüsepfanne mit Reis\"}");
		putFromTablet(tablet, "notes", "recipes103", "I", "{\"id\":\"103\",\"txt\":\"vom Tablet\"}");

		MainActivity activity = startWithRecipe(101);
		View root = activity.getWindow().getDecorView();
		click(root, R.id.save_to_cook_book_button);
		click(root, R.id.tv_notice_fragment_recipe);
		type(root, R.id.et_note_activity_note, "vom Telefon");
		click(root, R.id.form_note_btn);
		loginFromProfile(activity, email, "geheim1");

		// All three must hold at once: every queued row has been sent and removed, and the
		// tablet's note 103 and cookbook entry 104 have been written locally.
		idleUntil(() -> KonsoleDataManager.getInstance().getRealm().where(UserStoreSync.class).count() == 0
				&& "vom Tablet".equals(LocalDocumentStore.getInstance().getRecipeNote("103"))
				&& LocalDocumentStore.getInstance().isSavedToRecipeBook("104"));
		// Keyed by did, so each document keeps only the last change seen for it, e.g. "101" from
		// the recipe list and "recipes101" from the notes list.
		Map<String, UserActionResponse> onServer = new HashMap<>();
		for (String typ : new String[] {"recipe", "notes"}) {
			for (UserActionResponse change : UserStoreSyncTest.<GetUserStoreResponse>await(cb -> api().getUserStore(tablet, "0", TABLET, "Tablet", typ, cb)).data) {
				onServer.put(change.did, change);
			}
		}
		// The recipe's server data is its whole body, so its txt holds the recipe title, while the
		// note's txt holds the typed text.
		assertEquals("Kartoffelsuppe mit Lauch", onServer.get("101").data.getAsJsonObject().get("txt").getAsString());
		assertEquals("vom Telefon", onServer.get("recipes101").data.getAsJsonObject().get("txt").getAsString());

		// the whole recipe as a device sends it reads back in as another cookbook entry
		putFromTablet(tablet, "recipe", "105", "I", onServer.get("101").data.toString());
		idleUntil(() -> LocalDocumentStore.getInstance().isSavedToRecipeBook("105"));

		// Deletes carry an empty data string; once they apply, entry 104 is gone and note 103
		// reads back as an empty string.
		putFromTablet(tablet, "recipe", "104", "D", "");
		putFromTablet(tablet, "notes", "recipes103", "D", "");
		idleUntil(() -> !LocalDocumentStore.getInstance().isSavedToRecipeBook("104")
				&& "".equals(LocalDocumentStore.getInstance().getRecipeNote("103")));
		// The phone's own entry 101 must survive the tablet's deletes.
		assertEquals(true, LocalDocumentStore.getInstance().isSavedToRecipeBook("101"));
	}
}
