/*
 * Tests MediaPlayerService through its local binder under Robolectric, with every media source
 * faked as a one-minute track. Each test sets MediaInfos on the bound service, calls play, and for
 * URL sources idles the main looper so the asynchronous prepare finishes. The registered listener
 * writes each callback into a list whose exact contents are asserted, alongside isPlaying, the
 * playback position, the foreground notification, and pauses and resumes triggered by the shadowed
 * telephony call state.
 */
package com.pelrivo.android.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.media.VideoPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaPlayerServiceTest {

	private static final String STREAM_URL = StandInServer.baseUrl() + "files/media/kurz.wav";

	private MediaPlayerService service;
	/**
	 * Listener callbacks in the order they arrive, compared as strings such as [start, start,
	 * stop].
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void bindService() {
		Application app = RuntimeEnvironment.getApplication();
		// Granted before the service is created, since the call tests drive playback through the
		// telephony call state.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Robolectric's media player knows every source as a one minute track, prepared at once
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayerService created = Robolectric.buildService(MediaPlayerService.class).create().get();
		// onBind returns the service's LocalBinder, which gives back the instance itself, so the
		// tests call it directly.
		service = ((MediaPlayerService.LocalBinder) created.onBind(new Intent(app, MediaPlayerService.class))).getService();
		service.registerListener(new MediaPlayerService.MediaPlayerListener() {
			public void onStreamStart() { events.add("start"); }
			public void onStreamPause() { events.add("pause"); }
			public void onStreamStop() { events.add("stop"); }
			public void onStreamComplete() { events.add("complete"); }
			public void onStreamError(int what, int extra) { events.add("error"); }
		});
	}

	/**
	 * Notification settings the tests share: a system play icon, a title, the text Radio and
	 * VideoPlayer as the activity class.
	 */
	private MediaPlayerService.NotifactionInfos notification() {
		return new MediaPlayerService.NotifactionInfos(android.R.drawable.ic_media_play, "Kaffee oder Tee", "Radio", VideoPlayer.class);
	}

	@Test
	public void playsUrlInTheForeground() {
		service.setCurrentMediaInfos(new MediaPlayerService.MediaInfos(STREAM_URL, false, null, notification()));
		service.play();
		// Preparing a URL is asynchronous: until the main looper idles, the service reports
		// preparing.
		assertTrue(service.isPreparing());

		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(service.isPlaying());
		// Once prepared, the service plays, reports exactly one start, runs in the foreground with
		// a notification showing Radio, and no longer sees its infos as changed.
		assertEquals("[start]", events.toString());
		ShadowService shadow = shadowOf(service);
		Notification foreground = shadow.getLastForegroundNotification();
		assertNotNull(foreground);
		assertEquals("Radio", foreground.extras.getString(Notification.EXTRA_TEXT));
		assertFalse(service.hasMediaInfosChanged());
	}

	@Test
	public void phoneCallPausesAndResumesOnlyRunningPlayback() {
		service.setCurrentMediaInfos(new MediaPlayerService.MediaInfos(STREAM_URL, false, null, notification()));
		service.play();
		shadowOf(Looper.getMainLooper()).idle();
		TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

		// A ringing call pauses playback and takes the service out of the foreground; going idle
		// resumes it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(service.isPlaying());
		assertTrue(shadowOf(service).isForegroundStopped());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(service.isPlaying());

		// paused by the user: a call's end must not start it again
		service.pause();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// After a user pause the call cycle leaves playback stopped.
		assertFalse(service.isPlaying());

		service.stop();
		assertFalse(service.isPlaying());
		// Resuming after the call sent a second start, and neither pause sent a pause event; stop
		// sends one.
		assertEquals("[start, start, stop]", events.toString());
	}

	@Test
	public void resumeContinuesWherePlaybackPaused() {
		service.setCurrentMediaInfos(new MediaPlayerService.MediaInfos(STREAM_URL, false, null, notification()));
		service.play();
		// Idling for five seconds advances the shadow player's clock, so the position at pause is
		// at least 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		service.pause();
		int paused = service.getCurrentPosition();

		service.play();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(service.isPlaying());
		assertTrue(paused >= 5000);
		// Playing again after a pause keeps the paused position instead of starting from zero.
		assertEquals(paused, service.getCurrentPosition());
	}

	@Test
	public void aSourceThatCannotBeSetIsReportedAsAnError() {
		String missing = StandInServer.baseUrl() + "files/media/fehlt.wav";
		// The shadow player throws IOException when this source is set, which the service turns
		// into one error event without needing the looper to idle.
		ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("no such file"));
		service.setCurrentMediaInfos(new MediaPlayerService.MediaInfos(missing, false, null, notification()));
		service.play();

		assertEquals("[error]", events.toString());
	}

	@Test
	public void playsRawResource() {
		// A raw resource needs no asynchronous prepare: right after play(resource, true) the
		// service is playing and in the foreground.
		service.setCurrentMediaInfos(new MediaPlayerService.MediaInfos(R.raw.silence, null, notification()));
		service.play(R.raw.silence, true);

		assertTrue(service.isPlaying());
		assertNotNull(shadowOf(service).getLastForegroundNotification());
	}
}
