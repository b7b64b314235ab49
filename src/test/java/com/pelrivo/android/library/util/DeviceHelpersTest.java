/*
 * Drives the device-state helpers through Robolectric shadows and records each listener callback
 * as a short string in events, so every test checks the exact order of callbacks. Broadcasts sent
 * to the application are handled only once the paused main looper is idled, so each send is
 * followed by idle before anything is asserted. JUnit makes a new test instance per test, so
 * events starts empty each time.
 */
package com.pelrivo.android.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelrivo.android.library.listener.ConnectionStateListener;
import com.pelrivo.android.library.listener.IncomingCallListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The helpers that follow the device's state: power saving, wake locks, connection, calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceHelpersTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Collects callback names in arrival order and is compared whole with the expected list, so an
	 * extra or missing callback fails the test.
	 */
	private final List<String> events = new ArrayList<>();

	@Test
	public void powerSavingFromPlatformAndVendorSettings() {
		PowerSavingHelper.PowerSavingModeListener listener = new PowerSavingHelper.PowerSavingModeListener() {
			public void enabledPowerSavingMode() { events.add("an"); }
			public void disabledPowerSavingMode() { events.add("aus"); }
		};
		PowerSavingHelper.addPowerSavingModeListener(listener, app);
		// Set before the broadcast so that the helper, when it handles the broadcast, sees power
		// saving on and reports "an".
		shadowOf(app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
		app.sendBroadcast(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();

		// the platform is off again, but Samsung's switch is on; other settings are not followed
		shadowOf(app.getSystemService(PowerManager.class)).setIsPowerSaveMode(false);
		// The expected list traces as follows: "an" from the broadcast above, a second "an" when
		// psm_switch turns to 1 while the platform mode is off, nothing for the brightness write,
		// and "aus" when psm_switch returns to 0.
		Settings.System.putString(app.getContentResolver(), "psm_switch", "1");
		Settings.System.putString(app.getContentResolver(), "screen_brightness", "100");
		Settings.System.putString(app.getContentResolver(), "psm_switch", "0");

		// Once the listener is removed, it must get nothing from this broadcast, so the list stays
		// at three entries.
		PowerSavingHelper.removePowerSavingModeListener(listener);
		app.sendBroadcast(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("an", "an", "aus"), events);
	}

	@Test
	public void wakeLocksPerTagAndOneSharedWifiLock() {
		Wakelockhelper.acquireWakelock("upload", app);
		// A null context is accepted and still registers the tag, as the later check on player
		// shows.
		Wakelockhelper.acquireWakelock("player", null);
		assertTrue(Wakelockhelper.wakelockActive("upload"));
		assertTrue(Wakelockhelper.hasWifilock());

		Wakelockhelper.releaseWakelock("upload");
		assertFalse(Wakelockhelper.hasWakelock("upload"));
		assertTrue(Wakelockhelper.wakelockActive("player"));
		// The Wi-Fi lock outlives the release of upload while player still holds a wake lock; only
		// releaseAllWakelocks drops it.
		assertTrue(Wakelockhelper.hasWifilock());

		Wakelockhelper.releaseAllWakelocks();
		assertFalse(Wakelockhelper.hasWakelock("player"));
		assertFalse(Wakelockhelper.hasWifilock());
	}

	@Test
	public void connectionChangesReachTheHelpersListeners() {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Built after the active network is set, so its current state already reads Wi-Fi before
		// any broadcast.
		final ConnectionStateHelper helper = new ConnectionStateHelper(app);
		assertEquals(ConnectivityManager.TYPE_WIFI, helper.getCurrentConnectionState());
		// The returned list is live, so adding to it is how a listener subscribes.
		helper.getConnectionStateListeners().add((state, hasChanged) -> events.add(state + "/" + hasChanged));
		// The receiver subclass only supplies the helper; connectivity broadcasts reach the helper
		// through it.
		app.registerReceiver(new ConnectionStateListener() {
			@Override
			protected ConnectionStateHelper getConnectionStateHelper() {
				return helper;
			}
		}, new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// a network that is there but not connected counts as none
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// Sent a second time with the same state: the first broadcast reports a change away from
		// Wi-Fi, the second reports none.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		// A network that is only CONNECTING counts as none, and the helper reports it as -1; the
		// next assertion ties that value to NO_CONNECTION.
		assertEquals(Arrays.asList("-1/true", "-1/false"), events);
		assertEquals(ConnectionStateHelper.NO_CONNECTION, helper.getCurrentConnectionState());
	}

	@Test
	public void ringingAndCallInterruptUntilIdle() {
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		tm.listen(new IncomingCallListener(new IncomingCallListener.OnIncomingCallListener() {
			public void onCallInterupt() { events.add("unterbrochen"); }
			public void onCallInteruptEnded() { events.add("weiter"); }
		}), PhoneStateListener.LISTEN_CALL_STATE);
		// Registration may report the current call state at once, so clearing keeps only the three
		// transitions below.
		events.clear();

		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "0711123");
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();

		// Ringing and off-hook each report an interruption, so two arrive before idle ends it.
		assertEquals(Arrays.asList("unterbrochen", "unterbrochen", "weiter"), events);
	}
}
