/*
 * Checks the app's start: the Application instance and its defaults, the welcome screen and
 * profile setup, the phone and tablet main activities, deep links, a data migration, the end of
 * the session, and the notification permission request. Screens are reached through AppStart
 * helpers. splash builds SplashActivity with an optional link and a flag that is true in the tests
 * that expect the welcome screen. follow moves on to the main activity it starts, and current
 * returns the fragment being shown. Stored data is read from the Realm held by KonsoleDataManager.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.CookBook;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.HomeFragment;
import com.pelrivo.library.fragment.SelectUserDataFragment;
import com.pelrivo.library.fragment.cookingevent.CookingeventDetailFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.util.PushUtils;
import com.pelrivo.library.util.SettingsHelper;

import de.infonline.lib.IOLSession;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void startRunsApplicationSplashAndPhoneMainWithHome() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The runtime application is the app's own subclass and the same object that
		// Application.getInstance returns.
		assertTrue(app instanceof de.pelrivo.kaffeeodertee.Application);
		assertSame(app, Application.getInstance());
		// the defaults of assets/settings_config.properties, the upload channel
		assertTrue(SettingsHelper.getBoolean(app, "tracking", false));
		assertFalse(SettingsHelper.getBoolean(app, "keep_screen_on", true));
		assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(Application.UPLOAD_NOTIF_CHANNEL_ID));

		AppStart.awaitData(HomeObject.class, 1);
		MainActivity main = AppStart.<MainActivity>main().get();
		assertTrue(AppStart.current(main) instanceof HomeFragment);
	}

	@Test
	public void theEndOfTheAppStopsItsSessionAndForgetsIt() {
		Application app = Application.getInstance();
		assertTrue(IOLSession.isSessionActive());
		// onTerminate ends the session that was active since start and clears the Application
		// singleton.
		app.onTerminate();
		assertFalse(IOLSession.isSessionActive());
		assertNull(Application.getInstance());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void tabletStartsTheTabletMainWithHome() {
		// The large-land qualifier makes the tablet main activity start instead of the phone one.
		MainActivityTablet main = AppStart.<MainActivityTablet>main().get();
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		assertTrue(main.isInHomeTab());
	}

	@Test
	public void oldCookbookEntriesAndNotesMoveOnce() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		Realm realm = KonsoleDataManager.getInstance().getRealm();
		// A Recipe with a note and a CookBook entry for id 9001 are written the way older storage
		// held them.
		realm.executeTransaction(r -> {
			Recipe recipe = new Recipe();
			recipe.setId(9001);
			recipe.setNote("Mehr Salz");
			r.copyToRealmOrUpdate(recipe);
			r.copyToRealm(new CookBook(9001, "Alter Eintrag"));
		});
		// The current length of the sync queue is recorded so that only new entries are counted.
		long queued = realm.where(UserStoreSync.class).count();
		// Setting the migration flag to false makes the next onCreate run the move.
		SettingsHelper.set(app, "swr.migration.data.for.db.version.6", false);

		app.onCreate(); // the next start after the update
		app.onCreate(); // and one more: nothing moves twice

		// After both starts, the CookBook table is empty, the entry and the note are in
		// LocalDocumentStore, and exactly two sync rows have been added in total.
		assertEquals(0, realm.where(CookBook.class).count());
		assertTrue(LocalDocumentStore.getInstance().isSavedToRecipeBook("9001"));
		assertEquals("Mehr Salz", LocalDocumentStore.getInstance().getRecipeNote("9001"));
		assertEquals(queued + 2, realm.where(UserStoreSync.class).count());
		// Cleanup deletes the recipe and every UserStoreSync row.
		realm.executeTransaction(r -> {
			r.where(Recipe.class).equalTo("id", 9001L).findAll().deleteAllFromRealm();
			r.delete(UserStoreSync.class);
		});
	}

	@Test
	public void welcomeSetUpProfileSavesOneDifficultyAndUpToThreeTypes() {
		AppStart.awaitData(AppUserType.class, 4);
		AppStart.awaitData(Difficulty.class, 3);
		SplashActivity splash = AppStart.splash(null, true);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.welcome_screen_container).getVisibility());
		splash.findViewById(R.id.btn_proceed_to_profile).performClick();
		MainActivity main = AppStart.<MainActivity>follow(splash).get();

		SelectUserDataFragment select = (SelectUserDataFragment) AppStart.current(main);
		ListView list = select.getView().findViewById(R.id.listview_app_user_data);
		shadowOf(list).populateItems();
		int difficulties = (int) KonsoleDataManager.getInstance().getRealm().where(Difficulty.class).count();
		// For example, with 3 difficulties the difficulty header is at 0, the rows at 1 to 3, the
		// type header at 4, and the first type at 5.
		int firstType = difficulties + 2; // after the difficulty header, the rows and the user type header
		// Positions 1 and 2 are the first and second difficulty; the second tap replaces the
		// first, so difficulty index 1 is saved.
		shadowOf(list).performItemClick(1);
		shadowOf(list).performItemClick(2); // a second difficulty replaces the first
		// Four types are tapped against a limit of three; the fourth tap only shows the toast.
		for (int i = 0; i < 4; i++) {
			shadowOf(list).performItemClick(firstType + i);
		}
		assertEquals(main.getString(R.string.profile_toast_max_categories_reached), ShadowToast.getTextOfLatestToast());
		select.getView().findViewById(R.id.form_next_btn).performClick();

		// findAll().get(1) is the second difficulty, the row at list position 2.
		Difficulty difficulty = KonsoleDataManager.getInstance().getRealm().where(Difficulty.class).findAll().get(1);
		assertEquals(Integer.valueOf((int) difficulty.getId()), Application.getProfileHelper().getDifficulty());
		// The user types are stored as one comma-separated string, three entries here.
		assertEquals(3, Application.getProfileHelper().getUserType().split(",").length);
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		// Finishing the profile clears first_start.
		assertFalse(SettingsHelper.getBoolean(main, "first_start", true));
	}

	@Test
	public void welcomeWithoutProfileOpensHome() {
		SplashActivity splash = AppStart.splash(null, true);
		splash.findViewById(R.id.btn_proceed_without_profile).performClick();
		MainActivity main = AppStart.<MainActivity>follow(splash).get();
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		// Leaving without a profile stores no user type.
		assertNull(Application.getProfileHelper().getUserType());
	}

	@Test
	public void recipeDeepLinkOpensTheRecipeAndABadIdOpensHome() {
		AppStart.awaitData(Recipe.class, 1);
		long id = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).findFirst().getId();
		MainActivity main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://rezept/" + id), true)).get();
		assertTrue(AppStart.current(main) instanceof RecipeFragment);

		// A non-numeric recipe id falls back to HomeFragment.
		main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://rezept/abc"), false)).get();
		assertTrue(AppStart.current(main) instanceof HomeFragment);

		main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://rezept/99999"), false)).get();
		assertTrue(AppStart.current(main) instanceof HomeFragment); // no such recipe: back where the user was
	}

	@Test
	public void uploadEventAndGalleryDeepLinksReachTheirScreens() {
		MainActivity main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://upload/fruehstueck"), false)).get();
		assertTrue(AppStart.current(main) instanceof ReporterUploadFormFragment);

		main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://kochevent/ABC123"), false)).get();
		assertTrue(AppStart.current(main) instanceof CookingeventDetailFragment);

		main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://gallery/kochfest"), false)).get();
		assertTrue(AppStart.current(main) instanceof HomeFragment);
		// The gallery link stays on home and starts FullscreenGalleryActivity, passing the link's
		// last segment as ARTICLE_ID_KEY.
		Intent gallery = shadowOf(main).getNextStartedActivity();
		assertEquals(FullscreenGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("kochfest", gallery.getStringExtra("ARTICLE_ID_KEY"));

		// without a last segment, as with an unknown one: the app opens
		for (String link : new String[] {"kaffeeodertee://upload", "kaffeeodertee://gallery/"}) {
			main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse(link), false)).get();
			assertTrue(AppStart.current(main) instanceof HomeFragment);
		}
	}

	@Test
	public void mainAsksOnceForTheNotificationPermission() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// With notifications disabled, the main activity has a reason to ask for the permission.
		shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		MainActivity main = AppStart.<MainActivity>main().get();
		// The request names POST_NOTIFICATIONS, and PushUtils records that it was asked.
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		assertTrue(PushUtils.isNotificationPermissionAsked(main));

		MainActivity again = AppStart.<MainActivity>main().get();
		// A second main activity requests nothing, because the stored flag is already set.
		assertNull(shadowOf(again).getLastRequestedPermission());
	}
}
