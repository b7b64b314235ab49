package standin.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account calls of the app's server: register, login, profile, logout, updateProfile,
 * deleteProfile (form fields as ServerInterface sends them) and the forgot-password page. Users and their
 * sessions are kept in memory; a registered account can log in at once (no confirmation mail here).
 */
final class ProfileApi {

	static final int ERROR_LOGIN = -105;
	static final int ERROR_EMAIL_EXISTS = -267;
	static final int ERROR_NOT_LOGGED_IN = -101;

	/** The profile fields a user has, as the app sends and reads them. */
	private static final String[] FIELDS = {"firstname", "lastname", "city", "phone", "difficulty", "app_user_typs", "email", "pw"};

	static final class User {
		final String id;
		final Map<String, String> fields = new LinkedHashMap<>();

		User(String id) {
			this.id = id;
		}
	}

	private static final Map<String, User> USERS_BY_EMAIL = new LinkedHashMap<>();
	private static final Map<String, User> SESSIONS = new LinkedHashMap<>();
	private static int lastId = 0;

	private ProfileApi() {
	}

	static void register(StandInServer server) {
		server.on("/api/register", ProfileApi::registerUser);
		server.on("/api/login", ProfileApi::login);
		server.on("/api/profile", ProfileApi::profile);
		server.on("/api/logout", ProfileApi::logout);
		server.on("/api/updateProfile", ProfileApi::updateProfile);
		server.on("/api/deleteProfile", ProfileApi::deleteProfile);
		server.on("/forgotpw", ex -> ex.send(200, "text/html; charset=utf-8",
				"<html><body><h1>Passwort vergessen</h1><form method=\"post\"><input name=\"email\"/><button>Senden</button></form></body></html>"
						.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
	}

	/** The user of a session key; null if the key is unknown. */
	static synchronized User user(String authkey) {
		return authkey == null ? null : SESSIONS.get(authkey);
	}

	private static synchronized void registerUser(Exchange ex) throws IOException {
		String email = ex.param("email");
		if (email == null || ex.param("pw") == null) {
			ex.json(answer(-1, "email and pw needed"));
		} else if (USERS_BY_EMAIL.containsKey(email.toLowerCase())) {
			ex.json(answer(ERROR_EMAIL_EXISTS, "email exists"));
		} else {
			User user = new User(String.valueOf(++lastId));
			copyFields(ex, user);
			USERS_BY_EMAIL.put(email.toLowerCase(), user);
			ex.json(answer(0, null));
		}
	}

	private static synchronized void login(Exchange ex) throws IOException {
		String email = ex.param("email");
		User user = email == null ? null : USERS_BY_EMAIL.get(email.toLowerCase());
		if (user == null || !user.fields.get("pw").equals(ex.param("pw"))) {
			ex.json(answer(ERROR_LOGIN, "login failed"));
			return;
		}
		String authkey = UUID.randomUUID().toString();
		SESSIONS.put(authkey, user);
		Map<String, Object> answer = answer(0, null);
		answer.put("authkey", authkey);
		ex.json(answer);
	}

	private static synchronized void profile(Exchange ex) throws IOException {
		User user = user(ex.param("authkey"));
		if (user == null) {
			ex.json(answer(ERROR_NOT_LOGGED_IN, "not logged in"));
			return;
		}
		Map<String, Object> answer = answer(0, null);
		answer.put("id_user", user.id);
		answer.put("firstname", user.fields.get("firstname"));
		answer.put("lastname", user.fields.get("lastname"));
		answer.put("email", user.fields.get("email"));
		answer.put("city", user.fields.get("city"));
		answer.put("phone", user.fields.get("phone"));
		String difficulty = user.fields.get("difficulty");
		answer.put("difficulty", difficulty == null || difficulty.isEmpty() ? 0 : Long.parseLong(difficulty));
		answer.put("app_user_typ", user.fields.get("app_user_typs"));
		ex.json(answer);
	}

	private static synchronized void logout(Exchange ex) throws IOException {
		ex.json(SESSIONS.remove(ex.param("authkey")) != null ? answer(0, null) : answer(ERROR_NOT_LOGGED_IN, "not logged in"));
	}

	private static synchronized void updateProfile(Exchange ex) throws IOException {
		User user = user(ex.param("authkey"));
		if (user == null) {
			ex.json(answer(ERROR_NOT_LOGGED_IN, "not logged in"));
			return;
		}
		String email = ex.param("email");
		if (email != null && !email.equalsIgnoreCase(user.fields.get("email"))) {
			if (USERS_BY_EMAIL.containsKey(email.toLowerCase())) {
				ex.json(answer(ERROR_EMAIL_EXISTS, "email exists"));
				return;
			}
			USERS_BY_EMAIL.remove(user.fields.get("email").toLowerCase());
			USERS_BY_EMAIL.put(email.toLowerCase(), user);
		}
		copyFields(ex, user);
		ex.json(answer(0, null));
	}

	private static synchronized void deleteProfile(Exchange ex) throws IOException {
		User user = user(ex.param("authkey"));
		if (user == null) {
			ex.json(answer(ERROR_NOT_LOGGED_IN, "not logged in"));
			return;
		}
		USERS_BY_EMAIL.values().remove(user);
		SESSIONS.values().removeIf(u -> u == user);
		UserStoreApi.forget(user);
		ex.json(answer(0, null));
	}

	private static void copyFields(Exchange ex, User user) throws IOException {
		for (String field : FIELDS) {
			String value = ex.param(field);
			if (value != null) user.fields.put(field, value);
		}
	}

	static Map<String, Object> answer(int error, String errDescr) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("error", error);
		if (errDescr != null) answer.put("errDescr", errDescr);
		return answer;
	}
}
