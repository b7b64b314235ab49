package com.pelrivo.library.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.util.SettingsHelper;

import io.realm.RealmObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/**
 * Starts the app as Android does (the manifest's Application, then the launcher SplashActivity) and
 * follows the splash to the main activity it starts.
 */
public final class AppStart {

	private AppStart() {
	}

	/** Waits until the data loader has stored at least min objects of the class. */
	public static void awaitData(Class<? extends RealmObject> type, long min) {
		long end = System.currentTimeMillis() + 20000;
		while (KonsoleDataManager.getInstance().getRealm().where(type).count() < min) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + type.getSimpleName() + " from the stand-in server");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets this start's data loads end before the next test starts the app again: a load still
	 * running would store its version in the next start's store, which then skips that data.
	 */
	public static void quiet() {
		long end = System.currentTimeMillis() + 20000;
		boolean busy = true;
		while (busy && System.currentTimeMillis() < end) {
			busy = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				String name = thread.getName();
				busy |= name.startsWith("PriorityDataLoaderThread") && thread.isAlive();
				busy |= name.startsWith("BackGroundDataLoaderThread") && thread.getState() != Thread.State.TIMED_WAITING;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		KonsoleDataManager.getInstance().terminate();
	}

	/** The splash with the given deep link (or none); the welcome overlay is skipped unless asked. */
	public static SplashActivity splash(Uri deepLink, boolean firstStart) {
		StandInServer.ensureStarted();
		SettingsHelper.set(RuntimeEnvironment.getApplication(), "first_start", firstStart);
		Intent intent = new Intent(Intent.ACTION_VIEW, deepLink);
		if (deepLink == null) {
			intent = new Intent(Intent.ACTION_MAIN);
		}
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	/** Runs the main activity that the splash started. */
	public static <T extends MainActivityBase> ActivityController<T> follow(SplashActivity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("the splash started no activity");
		}
		try {
			@SuppressWarnings("unchecked")
			Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
			// the drawers settle and the tablet opens its home tab after 100 ms
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return controller;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The app started without a deep link and past the welcome overlay, on its main activity. */
	public static <T extends MainActivityBase> ActivityController<T> main() {
		return follow(splash(null, false));
	}

	/** Lets transitions, drawers and scrolls run to their end. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The fragment shown once everything has settled. */
	public static Fragment current(MainActivityBase activity) {
		settle();
		return activity.getCurrentFragment();
	}
}
