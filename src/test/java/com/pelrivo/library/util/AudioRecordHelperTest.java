/*
 * Drives one AudioRecordHelper through a recording, a playback and a deletion, and records each
 * listener callback in an events list. Afterwards the list shows the order of the callbacks and
 * that nothing ran twice. The helper's AudioState decides what it allows. deleteFile fails during
 * playback and succeeds once the state is back to None.
 */
package com.pelrivo.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelrivo.library.listener.AudioRecordListener;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecordHelperTest {

	@Test
	public void recordPlayBackAndDeleteOnlyWhenIdle() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File file = new File(app.getCacheDir(), "sprachnotiz.3gp");
		final List<String> events = new ArrayList<>();
		AudioRecordHelper helper = new AudioRecordHelper(file.getPath());
		helper.addListener(new AudioRecordListener() {
			public void onPlayerStarted() { events.add("play"); }
			public void onPlayerStopped() { events.add("play-ende"); }
			public void onRecorderStarted() { events.add("rec"); }
			public void onRecorderStopped() { events.add("rec-ende"); }
		});

		helper.startRecording();
		assertEquals(AudioRecordHelper.AudioState.Recording, helper.getAudioState());
		helper.stopRecording();
		assertTrue(helper.getAudioDuration() >= 0);
		// Once recording has stopped, the recording time reads -1.
		assertEquals(-1, helper.getRecordingTime());

		// An empty file gives the media player a data source. addMediaInfo then declares it 2000
		// ms long and ready without delay, so playback can run and end inside Robolectric.
		assertTrue(file.createNewFile());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		helper.startPlaying();
		assertEquals(AudioRecordHelper.AudioState.Playing, helper.getAudioState());
		// The file is still in use for playback, so deletion is refused and deleteFile returns
		// false.
		assertFalse(helper.deleteFile());
		// Three seconds of looper time exceed the 2000 ms duration, so playback completes and the
		// helper returns to None.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals(AudioRecordHelper.AudioState.None, helper.getAudioState());
		assertTrue(helper.deleteFile());
		assertFalse(file.exists());
		// The file is gone by now, so this second start adds no "play" event, as the list check
		// shows.
		helper.startPlaying();
		assertEquals(Arrays.asList("rec", "rec-ende", "play", "play-ende"), events);
		// 125000 ms are 2 minutes and 5 seconds, shown with two zero-padded digits each.
		assertEquals("02:05", AudioRecordHelper.getFormattedTime(125000));
	}
}
