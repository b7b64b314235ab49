/*
 * Plays media through the Player singleton and ExoPlayerService under Robolectric, using files
 * served at StandInServer.baseUrl(). Each test builds the service by hand with playerService so
 * that a later bindService receives its binder. It then uses await to let the main looper and real
 * time run until a condition on the service holds. The first test opens the fullscreen video from
 * a recipe link and checks the play and stop tracker hits. The second plays audio and checks the
 * media notification, its tap target, the watcher service and the stop action. After each test,
 * end detaches Player from its activity.
 */
package com.pelrivo.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;

import com.atinternet.tracker.Tracker;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.widget.Player.Player;
import com.pelrivo.library.widget.Player.PlayerWatcherService;
import com.pelrivo.library.widget.Player.notification.MediaNotification;
import com.pelrivo.media.library.service.ExoPlayerService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Playback through Player and the media ExoPlayerService, against the stand-in's playlist and sound file. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTest {

	/** The manifest's ExoPlayerService as Android runs it when Player binds it (Robolectric needs its binder handed over). */
	private static ExoPlayerService playerService() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// This one instance is both returned and registered for the component name, so the test
		// reads the state of the same service that Player or the activity binds. It must run
		// before that binding happens.
		ExoPlayerService service = Robolectric.buildService(ExoPlayerService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExoPlayerService.class),
				service.onBind(new Intent(app, ExoPlayerService.class)));
		return service;
	}

	/** Lets the playlist fetch, the player's threads and the clock run until the service is done. */
	private static void await(ExoPlayerService service, BooleanSupplier done) throws InterruptedException {
		// The budget is 30 seconds of real time, because playback runs on the player's own threads
		// and advancing the looper clock alone cannot finish it.
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// The failure message carries the playback state and the player's error, or null
				// when the service has no player yet.
				fail("the service is not there: state " + service.getPlaybackState() + ", error " + (service.getPlayer() == null ? null : service.getPlayer().getPlayerError()));
			}
			// Each round moves the Robolectric clock 10 ms and sleeps 10 ms of real time, so
			// main-looper tasks and background threads both progress.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		// A final idle runs the tasks posted by the step that made done true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void end() {
		// Player is a process-wide singleton, so unhooking it here keeps one test's activity link
		// out of the next test.
		Player.getInstance().onActivityStop();
	}

	@Test
	public void recipeVideoPlaysThePlaylistsFirstEntryInThePlayerViewAndIsTracked() throws Exception {
		AppStart.awaitData(Recipe.class, 4);
		// The recipe link with id 101 passes through the splash screen and lands on RecipeFragment
		// in MainActivity.
		MainActivity main = AppStart.<MainActivity>follow(AppStart.splash(Uri.parse("kaffeeodertee://rezept/101"), false)).get();
		RecipeFragment recipe = (RecipeFragment) AppStart.current(main);
		recipe.getView().findViewById(R.id.container_cooking_videos_recipe_fragment).performClick();
		// The video tap only records an intent; the fullscreen activity is built from that intent
		// below.
		Intent started = shadowOf(main).getNextStartedActivity();
		// The service must be set up before the activity is, or the activity's binding would not
		// reach this instance.
		ExoPlayerService service = playerService();
		// Hits are counted from here, so only the hits from this playback are checked.
		int before = Tracker.getSentHits().size();

		ActivityController<FullscreenVideoPlayerActivity> player = Robolectric.buildActivity(FullscreenVideoPlayerActivity.class, started).setup();
		// prepared (the short sound may have played to its end already)
		await(service, () -> service.getPlaybackState() >= com.google.android.exoplayer2.Player.STATE_READY);
		assertEquals(StandInServer.baseUrl() + "files/media/kurz.wav", service.getCurrentMediaInfos().getUrl());
		// assertSame shows the view renders the service's own ExoPlayer instance.
		assertSame(service.getPlayer(), ((PlayerView) player.get().findViewById(R.id.fullscreen_video_player_view)).getPlayer());

		// Pausing and stopping the activity returns the service to STATE_IDLE.
		player.pause().stop();
		assertEquals(com.google.android.exoplayer2.Player.STATE_IDLE, service.getPlaybackState());
		// play and stop are tracked with the video's title and the recipe's id
		List<Map<String, Object>> hits = Tracker.getSentHits().subList(before, Tracker.getSentHits().size());
		// Exactly two hits are expected, play first and then stop.
		assertEquals(2, hits.size());
		assertEquals("play", hits.get(0).get("type"));
		assertEquals("stop", hits.get(1).get("type"));
		for (Map<String, Object> hit : hits) {
			assertTrue((String) hit.get("name"), ((String) hit.get("name")).endsWith("Kartoffelsuppe mit Lauch: so geht's (Dok-Id: 101)"));
		}
		player.destroy();
	}

	@Test
	public void audioShowsTheMediaNotificationWhoseStopActionEndsIt() throws Exception {
		MainActivity main = AppStart.<MainActivity>main().get();
		ExoPlayerService service = playerService();
		// Player binds to the service through main; the idle that follows lets the bind complete.
		Player.getInstance().onActivityStart(main);
		shadowOf(Looper.getMainLooper()).idle(); // bound
		NotificationManager notifications = main.getSystemService(NotificationManager.class);
		int id = MediaNotification.getInstance().getNotficationID();
		// playing, past its buffering (which takes the notification away): looked at when Player,
		// bound first, has been told of the start, as the short sound may end before a later look
		Notification[] posted = new Notification[1];
		// The notification is captured inside onStreamStart, because a later look may find it
		// already removed by buffering or by the end of the sound.
		service.registerListener(new ExoPlayerService.ExoPlayerListener() {
			public void onStreamStart() {
				posted[0] = shadowOf(notifications).getNotification(id);
			}
			public void onStreamStop() {}
			public void onStreamBuffering() {}
			public void onStreamComplete() {}
			public void onStreamPause() {}
			public void onStreamError(Exception ex) {}
			public void onMetaDataUpdate(String metaTitle, String metaArtist) {}
			public void onAudioTrackCreated(AudioTrack track) {}
		});
		// The title passed here is the one the notification must show as EXTRA_TITLE.
		Player.getInstance().playStream(StandInServer.baseUrl() + "files/media/lang.wav", false, "Küchentipp", "1005", 0);
		await(service, () -> posted[0] != null);
		Notification shown = posted[0];
		assertEquals("Küchentipp", shown.extras.getString(Notification.EXTRA_TITLE));
		assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
		// a tap opens the app where it is
		assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// the watcher that takes the notification away with the app's task runs
		List<String> started = new ArrayList<>();
		// This drains the queue of started services; getNextStartedService returns null once the
		// queue is empty.
		for (Intent next; (next = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
			started.add(next.getComponent().getClassName());
		}
		assertTrue(started.contains(PlayerWatcherService.class.getName()));

		assertEquals("Stop", shown.actions[0].title.toString());
		// Sending the first action's intent stops playback, and the idle lets that handling run
		// before the checks.
		shown.actions[0].actionIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(service.isPlaying());
		// The notification posted under the same id is gone.
		assertNull(shadowOf(notifications).getNotification(id));
	}
}
