package com.pelrivo.library;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the screen tests share: the app started against the stand-in server, waiting on its answers,
 * and the dialogs the screens open (platform and appcompat alert dialogs alike).
 */
public final class AppScreens {

	private AppScreens() {
	}

	/** Idles the main looper until the condition holds (network answers arrive on other threads). */
	public static void idleUntil(BooleanSupplier done) {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			// the clock moves on too, for the app's delayed messages (the user-store sync)
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen once the catalog (user types, difficulties, recipes) has arrived; extras as the splash sets them. */
	private static MainActivity start(Intent extras) {
		idleUntil(() -> KonsoleDataManager.getInstance().getRealm().where(Recipe.class).count() > 0
				&& KonsoleDataManager.getInstance().getRealm().where(AppUserType.class).count() > 0
				&& KonsoleDataManager.getInstance().getRealm().where(Difficulty.class).count() > 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (extras != null) intent.putExtras(extras);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	public static MainActivity start() {
		return start(null);
	}

	/** The recipe screen, opened as the splash opens a recipe's deep link. */
	public static MainActivity startWithRecipe(long id) {
		Intent recipe = new Intent();
		recipe.putExtra(MainActivityBase.EXTRA_FRAGMENT_CLASS, RecipeFragment.class);
		recipe.putExtra(MainActivityBase.EXTRA_FRAGMENT_DATA, id);
		// the catalog arrives page by page: wait for this recipe, not just the first page
		idleUntil(() -> KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", id).count() > 0);
		return start(recipe);
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	public static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The message of the latest alert dialog. */
	public static String dialogMessage() {
		Dialog d = dialog();
		if (d instanceof android.app.AlertDialog) return String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage());
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	/** Clicks a button (DialogInterface.BUTTON_...) of the latest alert dialog. */
	public static void dialogButton(int which) {
		Dialog d = dialog();
		Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
				: ((androidx.appcompat.app.AlertDialog) d).getButton(which);
		b.performClick();
		idle();
	}

	/** An account known to the server (as if registered earlier); returns its e-mail, password "geheim1". */
	public static String registeredUser(String firstname) {
		final String email = firstname.toLowerCase() + "-" + UUID.randomUUID() + "@example.org";
		Map<String, String> fields = new HashMap<>();
		fields.put("firstname", firstname);
		fields.put("lastname", "Muster");
		fields.put("city", "Mainz");
		fields.put("difficulty", "2");
		fields.put("app_user_typs", "1,3");
		fields.put("email", email);
		fields.put("pw", "geheim1");
		final Object[] done = {null};
		ServerAPIManager.getInstance(RuntimeEnvironment.getApplication()).register(fields, new Callback<ServerResponse>() {
			@Override
			public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
				done[0] = response.body();
			}

			@Override
			public void onFailure(Call<ServerResponse> call, Throwable t) {
				done[0] = t;
			}
		});
		idleUntil(() -> done[0] != null);
		assertTrue(done[0] instanceof ServerResponse && ((ServerResponse) done[0]).error == 0);
		return email;
	}

	/** Logs in through the login dialog that the profile screen's login button opens. */
	public static void loginFromProfile(MainActivity activity, String email, String password) {
		click(activity.getWindow().getDecorView(), R.id.drawer_item_profile);
		click(activity.getWindow().getDecorView(), R.id.btn_logout_profile_fragment_profile);
		Dialog login = dialog();
		type(login.getWindow().getDecorView(), R.id.et_email_fragment_profile, email);
		type(login.getWindow().getDecorView(), R.id.et_pw_fragment_profile_form, password);
		dialogButton(Dialog.BUTTON_POSITIVE);
	}
}
