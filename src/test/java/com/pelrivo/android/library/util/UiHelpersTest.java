/*
 * Calls the static helpers a screen uses and checks what they leave behind in Robolectric: the
 * intents an activity started, the permissions last requested, the latest alert dialog, animation
 * durations and fallback values. Each helper call is followed by a read of the shadow's queue or
 * state, so calls and reads must stay in matching order. getNextStartedActivity takes intents off
 * the queue one at a time.
 */
package com.pelrivo.android.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.animation.AnimationHelper;
import com.pelrivo.android.library.data.BaseDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The helpers a screen calls: contacts, permissions, share, dialogs, animations, data values, intents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiHelpersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void mailAndCallIntents() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A subject made only of a space is left out of the mailto URI, while a real subject is
		// appended as a subject query.
		ContactHelper.startMailIntent(activity, "koch@example.de", " ");
		assertEquals("mailto:koch@example.de", shadowOf(activity).getNextStartedActivity().getDataString());
		ContactHelper.startMailIntent(activity, "koch@example.de", "Rezept");
		assertEquals("mailto:koch@example.de?subject=Rezept", shadowOf(activity).getNextStartedActivity().getDataString());
		ContactHelper.startCallIntent(activity, "0711123");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0711123", dial.getDataString());
	}

	@Test
	public void permissionsAreRequestedOnlyWhileMissing() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Fragment fragment = new Fragment();
		// commitNow attaches the fragment at once, so its permission request goes through the
		// activity whose shadow records it.
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();

		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		// With camera granted and audio missing, the call returns false and asks only for the
		// missing permission.
		assertFalse(PermissionHelper.getInstance().askAndRequestPermission(fragment, 3, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
		assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
				Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// Once every permission is granted, the same call returns true.
		assertTrue(PermissionHelper.getInstance().askAndRequestPermission(fragment, 3, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
	}

	@Test
	public void shareLeavesOutAMissingSubject() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A null subject must leave EXTRA_SUBJECT out entirely instead of adding an empty one.
		ShareHelper.shareIt(activity, new ShareHelper.ShareDTO(null, "Probier mal den Apfelkuchen"));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Teilen über", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the send intent in EXTRA_INTENT, so the text is read from the inner
		// intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Probier mal den Apfelkuchen", send.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(send.hasExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void decisionDialogTellsItsButtonsApart() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> clicks = new ArrayList<>();
		DialogHelper.showDecisionDialog(activity, "Rezept löschen", "Wirklich löschen?", (dialog, which) -> clicks.add(which));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Ja", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Nein", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// One listener serves both buttons and receives the pressed button's constant, which is
		// how yes is told from no.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click and the dismissal are handled through messages posted to the main looper, so
		// the looper must run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE), clicks);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void verticalFadesTakeTheCallersDuration() {
		Animation in = AnimationHelper.getFadeInVerticalAnimation(app, 1200);
		Animation out = AnimationHelper.getFadeOutVerticalAnimation(app, 80);
		assertEquals(1200, in.getDuration());
		assertEquals(80, out.getDuration());
		// Without a duration argument, the fade-in takes 500 ms.
		assertEquals(500, AnimationHelper.fadeInAnimation(app).getDuration());
	}

	@Test
	public void dataValuesFallBack() {
		BaseDataObject recipe = new BaseDataObject("1");
		recipe.addValue("titel", "Apfelkuchen");
		// getSingleData looks the key up in the list's data object; a missing key or an empty list
		// gives the default.
		assertEquals("Apfelkuchen", DataHelper.getSingleData(Arrays.asList(recipe), "titel", "-"));
		assertEquals("-", DataHelper.getSingleData(Arrays.asList(recipe), "dauer", "-"));
		assertEquals("-", DataHelper.getSingleData(Collections.<BaseDataObject>emptyList(), "titel", "-"));
		// A null data object falls back to the string resource, here the dialog's OK label.
		assertEquals("OK", DataHelper.getDataValueWithFallbackFromResource(app, (BaseDataObject) null, "titel", R.string.dialog_option_ok));
	}

	@Test
	public void intentAvailableOnlyWhenAnActivityTakesIt() {
		// Only the first scheme is expected to resolve to an activity; nothing takes the second,
		// so the result is false.
		assertTrue(Util.isIntentAvailable(app, new Intent(Intent.ACTION_VIEW, Uri.parse("kaffeeodertee://rezept/12"))));
		assertFalse(Util.isIntentAvailable(app, new Intent(Intent.ACTION_VIEW, Uri.parse("teeoderkaffee://rezept/12"))));
	}
}
