/*
 * Tests KonsoleVersionManager.checkVersion against the version server started before each test,
 * for several build numbers. A result reaches the test either as a VersionResponse handed to the
 * listener or as an AlertDialog. The check helpers poll for whichever comes first while idling
 * Robolectric's main looper, and click presses a dialog button and collects its result. The tests
 * cover no update, an optional update that can be ignored from its second showing on, and a
 * mandatory one. They also cover the transport fallback, steered through a JVM-wide ProxySelector.
 */
package com.pelrivo.version.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The version check against the stand-in server, which knows build 20 as the newest and 15 as the oldest
 * supported one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KonsoleVersionManagerTest {

	private static final String APP = "de.swr.kaffee_oder_tee";

	/**
	 * Collects each result the manager hands to the listener. A poll that returns null means no
	 * result came, which the tests read as a dialog having been shown instead.
	 */
	private final LinkedBlockingQueue<VersionResponse> responses = new LinkedBlockingQueue<>();
	private Activity activity;

	@Before
	public void setUp() {
		StandInServer.ensureStarted();
		activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
	}

	/** Runs a check of the given build and waits for its answer: a listener result or a dialog. */
	private VersionResponse check(int build) throws InterruptedException {
		return check(APP, build);
	}

	/**
	 * Waits up to 100 rounds of 30 ms, about three seconds, for either a listener result or a new
	 * dialog. A new dialog is detected by the latest one no longer being the one seen before. Each
	 * round idles the main looper so posted callbacks run.
	 */
	private VersionResponse check(String app, int build) throws InterruptedException {
		Dialog before = ShadowDialog.getLatestDialog();
		KonsoleVersionManager.checkVersion(activity, app, "1.5.1", build, responses::add);
		for (int i = 0; i < 100 && responses.isEmpty() && ShadowDialog.getLatestDialog() == before; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return responses.poll();
	}

	/**
	 * Idling after the click lets the button's handler post its result before the queue is polled.
	 */
	private VersionResponse click(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return responses.poll();
	}

	@Test
	public void currentBuildNeedsNoUpdate() throws Exception {
		assertEquals(VersionResponse.NO_UPDATE, check(20));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void optionalUpdateOffersIgnoringFromItsSecondShowingOn() throws Exception {
		// Build 18 lies between 15 and 20, so an optional dialog appears instead of a result. The
		// ignore button stays hidden at its first showing.
		assertNull(check(18));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Kaffee oder Tee 1.6.0 ist da. Jetzt im Store aktualisieren?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		assertEquals(VersionResponse.NEW_VERSION_CANCELED, click(DialogInterface.BUTTON_NEGATIVE));

		assertNull(check(18));
		assertEquals(VersionResponse.NEW_VERSION_IGNORED, click(DialogInterface.BUTTON_NEUTRAL));

		// an ignored version shows nothing and tells nobody
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Nothing signals that an ignored check has finished, so the test waits a fixed 1.5
		// seconds. It then expects the same dialog object and an empty queue.
		KonsoleVersionManager.checkVersion(activity, APP, "1.5.1", 18, responses::add);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertNull(responses.poll());
	}

	@Test
	public void mandatoryUpdateIsNeverIgnorableAndOpensTheStore() throws Exception {
		// Build 12 is below the oldest supported build, 15. The first check makes the second one a
		// repeated showing, yet no ignore button appears.
		check(12);
		assertNull(check(12));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Diese Version wird nicht mehr unterstützt. Bitte aktualisiere Kaffee oder Tee im Store.",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		assertEquals(VersionResponse.NEW_VERSION_OPENED, click(DialogInterface.BUTTON_POSITIVE));
		// The positive button starts an activity whose data is the market details URI for the
		// app's id.
		assertEquals("market://details?id=de.swr.kaffee_oder_tee", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** The network drops the connections of the first tries (each try runs on its own client's thread). */
	@Test
	public void transportFailureTriesTheFallbackOnce() throws Exception {
		// The default ProxySelector is JVM-wide, so it is saved here and restored in the finally
		// block for the tests that follow.
		ProxySelector original = ProxySelector.getDefault();
		final List<Thread> tries = Collections.synchronizedList(new ArrayList<Thread>());
		final int[] failingTries = {1};
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Threads are recorded in the order of their first connection, so a thread's index
				// is its try number. Tries numbered below failingTries are sent to a proxy at
				// localhost port 9 that the test expects to be unreachable.
				if (!tries.contains(Thread.currentThread()))
					tries.add(Thread.currentThread());
				boolean reachable = tries.indexOf(Thread.currentThread()) >= failingTries[0];
				// an unreachable proxy fails the connection before any HTTP
				return Collections.singletonList(reachable ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 9)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		try {
			// With failingTries at 1, the first try fails and the fallback succeeds: two threads
			// and NO_UPDATE.
			assertEquals(VersionResponse.NO_UPDATE, check(20));
			assertEquals(2, tries.size());

			tries.clear();
			failingTries[0] = 2;
			// With failingTries at 2, both tries fail, and FAILED after two threads shows the
			// fallback is tried only once.
			assertEquals(VersionResponse.FAILED, check(20));
			assertEquals(2, tries.size());

			// an HTTP error (the server knows no such app) is an answer: no fallback
			tries.clear();
			failingTries[0] = 0;
			assertEquals(VersionResponse.FAILED, check("de.example.unbekannt", 1));
			assertEquals(1, tries.size());
		} finally {
			ProxySelector.setDefault(original);
		}
	}
}
