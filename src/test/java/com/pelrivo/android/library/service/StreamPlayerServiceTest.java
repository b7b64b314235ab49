/*
 * Tests StreamPlayerService as a started and bound service under Robolectric, with every source
 * faked as a one-minute track. After the start command, the test binds, sets StreamInfos with a
 * notification that targets an activity instance, plays and idles the main looper until the stream
 * is prepared. It then checks the foreground notification text, that an off-hook call pauses and
 * an idle call state resumes, and that permanent audio focus loss reported to the listener
 * registered by the start command ends both playing and preparing.
 */
package com.pelrivo.android.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StreamPlayerServiceTest {

	private static final String STREAM_URL = StandInServer.baseUrl() + "files/media/kurz.m3u";

	@Test
	public void startedServicePlaysStreamAndStopsOnCallAndFocusLoss() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamPlayerService.class);
		// The start command must run before binding, because the audio focus request the test
		// later fires comes from it.
		StreamPlayerService started = Robolectric.buildService(StreamPlayerService.class, intent).create().startCommand(0, 1).get();
		StreamPlayerService service = ((StreamPlayerService.LocalBinder) started.onBind(intent)).getService();

		service.setCurrentStreamInfos(new StreamPlayerService.StreamInfos(STREAM_URL, null,
				new StreamPlayerService.NotifactionInfos(android.R.drawable.ic_media_play, "Kaffee oder Tee", "Livestream", activity)));
		service.play();
		// Preparing is asynchronous, so the service reports preparing until the main looper idles.
		assertTrue(service.isPreparing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(service.isPlaying());
		assertEquals("Livestream", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));

		TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
		// An off-hook call pauses playback and leaves the foreground; returning to idle resumes
		// it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(service.isPlaying());
		assertTrue(shadowOf(service).isForegroundStopped());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(service.isPlaying());

		// the focus listener the start command set stops playback for good
		AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		// The focus change is delivered to the listener of the last focus request, as the system
		// would on permanent loss.
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertFalse(service.isPlaying());
		assertFalse(service.isPreparing());
	}
}
