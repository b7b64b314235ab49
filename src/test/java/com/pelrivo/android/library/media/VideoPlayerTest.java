/*
 * Tests the video player under Robolectric. The first test goes from VideoPlayer.playVideo through
 * the started intent to the built VideoPlayer activity, checks that its VideoView was given the
 * URL and started, then fires completion to see the activity finish. The second drives
 * KeyCompatibleMediaController with media keys against a stub player whose position lives in a
 * one-element array, showing that rewind seeks back and that fast forward does not seek when the
 * player forbids it.
 */
package com.pelrivo.android.library.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelrivo.android.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPlayerTest {

	private static final String VIDEO_URL = StandInServer.baseUrl() + "files/media/video.mp4";

	@Test
	public void playVideoStartsThePlayerWhichClosesOnCompletion() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// playVideo starts VideoPlayer from the caller, and the intent it starts is taken from the
		// caller's shadow to build the player activity.
		VideoPlayer.playVideo(caller, VIDEO_URL, false);
		Intent started = shadowOf(caller).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());

		ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class, started).setup();
		VideoView videoView = controller.get().findViewById(R.id.videoview);
		ShadowVideoView shadow = shadowOf(videoView);
		// The VideoView got the exact URL passed to playVideo and was told to start.
		assertEquals(VIDEO_URL, shadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

		// Firing the completion listener by hand stands for the end of the video; the player then
		// finishes itself.
		shadow.getOnCompletionListener().onCompletion(null);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void keyCompatibleControllerSeeksWithTheKeys() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array lets the anonymous player write the position that seekTo receives
		// and the test read it afterwards.
		int[] position = {30000};
		KeyCompatibleMediaController controller = new KeyCompatibleMediaController(activity);
		controller.setMediaPlayer(new MediaController.MediaPlayerControl() {
			public void start() { }
			public void pause() { }
			public int getDuration() { return 60000; }
			public int getCurrentPosition() { return position[0]; }
			public void seekTo(int pos) { position[0] = pos; }
			public boolean isPlaying() { return true; }
			public int getBufferPercentage() { return 100; }
			public boolean canPause() { return true; }
			public boolean canSeekBackward() { return true; }
			public boolean canSeekForward() { return false; }
			public int getAudioSessionId() { return 0; }
		});

		// Both the down and the up event of the rewind key are consumed, and together they move
		// playback from 30000 ms back to 25000 ms, a 5000 ms step.
		assertTrue(controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND)));
		assertTrue(controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_REWIND)));
		assertEquals(25000, position[0]);
		// forward seeking is not possible here, so the key goes to MediaController and does not seek
		controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
		// Position is still 25000 because canSeekForward returns false.
		assertEquals(25000, position[0]);
	}
}
