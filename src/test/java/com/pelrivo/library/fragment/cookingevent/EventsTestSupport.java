package com.pelrivo.library.fragment.cookingevent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrivo.android.library.util.SettingsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * What the cooking event tests share: users and events on the stand-in server (set up through its
 * HTTP calls), the session the app keeps after a login, waiting for answers, finding views.
 */
final class EventsTestSupport {

	/** A user registered and logged in on the stand-in server. */
	static final class User {
		String name;
		String email;
		String authkey;
	}

	private EventsTestSupport() {
	}

	static JsonElement call(String method, String path, String... keyValues) throws IOException {
		StandInServer.ensureStarted();
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < keyValues.length; i += 2) {
			if (form.length() > 0) form.append('&');
			form.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		String url = StandInServer.baseUrl().replaceAll("/$", "") + path + ("GET".equals(method) ? "?" + form : "");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		if ("POST".equals(method)) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = connection.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	static User newUser(String firstname) throws IOException {
		User user = new User();
		user.name = firstname + " Test";
		user.email = firstname.toLowerCase() + "-" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
		call("POST", "/api/register", "email", user.email, "pw", "geheim1", "firstname", firstname, "lastname", "Test");
		user.authkey = call("POST", "/api/login", "email", user.email, "pw", "geheim1", "ts", "0").getAsJsonObject().get("authkey").getAsString();
		return user;
	}

	/** A new event of the host, hours from now (negative: in the past); its id. */
	static long newEvent(User host, String title, int hoursFromNow, long recipeId) throws IOException {
		long ts = System.currentTimeMillis() / 1000 + hoursFromNow * 3600L;
		JsonObject answer = call("POST", "/api/eventNew", "authkey", host.authkey, "title", title, "ts", String.valueOf(ts),
				"location", "Küche", "descr", "Wir kochen zusammen", "recipeId", String.valueOf(recipeId), "userCnt", "4").getAsJsonObject();
		return Long.parseLong(answer.get("idEvent").getAsString());
	}

	static void invite(User host, long eventId, User guest) throws IOException {
		call("POST", "/api/eventInvite", "authkey", host.authkey, "idEvent", String.valueOf(eventId), "name", guest.name, "email", guest.email);
	}

	/** The event as its host or a guest sees it through /api/event. */
	static JsonObject event(User user, long eventId) throws IOException {
		return call("GET", "/api/event", "authkey", user.authkey, "eventId", String.valueOf(eventId)).getAsJsonObject();
	}

	/** The invitation links sent to an address. */
	static List<String> invitationLinks(String email) throws IOException {
		List<String> links = new ArrayList<>();
		for (JsonElement mail : call("GET", "/mail/outbox", "to", email).getAsJsonArray()) {
			links.add(mail.getAsJsonObject().get("link").getAsString());
		}
		return links;
	}

	/** What the app keeps after a login; no welcome screen. */
	static void loggedInAs(User user) {
		SettingsHelper.set(RuntimeEnvironment.getApplication(), "authkey", user.authkey);
		SettingsHelper.set(RuntimeEnvironment.getApplication(), "email", user.email);
		SettingsHelper.set(RuntimeEnvironment.getApplication(), "first_start", false);
	}

	/** Runs the main looper (and its clock) until the condition holds; server answers come in between. */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The texts of all TextViews under a view, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The first row of a list that shows the text; -1 if none. */
	static int rowWith(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
		}
		return -1;
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The address book, as the contacts provider answers the e-mail query of the guest page: rows of
	 * name and e-mail.
	 */
	public static class Contacts extends ContentProvider {
		static final List<String[]> ROWS = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			int id = 1;
			for (String[] row : ROWS) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					if (ContactsContract.Contacts.DISPLAY_NAME.equals(projection[i])) values[i] = row[0];
					else if (ContactsContract.CommonDataKinds.Email.DATA.equals(projection[i])) values[i] = row[1];
					else values[i] = id;
				}
				cursor.addRow(values);
				id++;
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
