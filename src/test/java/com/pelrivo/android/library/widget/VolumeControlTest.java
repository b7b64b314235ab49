/*
 * Ties VolumeControl's progress, as a percentage, to the music stream volume in both directions,
 * and checks that a paused activity stops the control following outside changes.
 */
package com.pelrivo.android.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolumeControlTest {

	@Test
	public void followsAndSetsMusicVolume() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
		VolumeControl control = new VolumeControl(activity);
		// built in code it has the bar and thumb of the seek bar style
		assertNotNull(control.getProgressDrawable());
		assertNotNull(control.getThumb());

		control.onActivityResume();
		shadowOf(Looper.getMainLooper()).idle();
		// Progress is the volume times 100 divided by max; for a max of 15, volume 7 gives 46.
		assertEquals((max / 2) * 100 / max, control.getProgress());

		// a drag to 1 % keeps the stream audible
		control.onProgressChanged(control, 1, true);
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Stopping the monitoring mutes the stream and starting it restores the previous level, as
		// the two checks show.
		control.stopVolumeMonitoring();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		control.startVolumeMonitoring();
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(Looper.getMainLooper()).idle();
		// Volume 1 maps back to 100 divided by max, which is 6 for a max of 15, not the 1 that was
		// dragged to.
		assertEquals(100 / max, control.getProgress());

		// paused: volume changes elsewhere no longer move the bar
		control.onActivityPause();
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// 2 s of looper time pass while the control is paused, yet progress stays at the old
		// level.
		assertEquals(100 / max, control.getProgress());
	}
}
