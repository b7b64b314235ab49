package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the cooking event calls of the app's server (form fields and query parameters as
 * ServerInterface sends them): events, their guests (each with a user code, the key of the guest's
 * invitation link), the wall, and who brings which ingredient of the event's recipe (from the
 * catalog's recipes). A caller is a participant by the e-mail of the logged-in user (authkey) or by
 * a user code. The invitation mails land in an outbox: GET /mail/outbox?to=<e-mail>.
 */
final class EventApi {

	static final int ERROR_MISSING = -1;
	static final int ERROR_NOT_FOUND = -301;
	static final int ERROR_NOT_ALLOWED = -302;
	static final int ERROR_ALREADY_BROUGHT = -303;

	static final String HOSTING = "hosting";
	static final String INVITED = "invited";

	private static final class Participant {
		String name;
		String email;
		String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
		String state;
	}

	private static final class Event {
		long id;
		String code = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
		String title;
		String descr;
		String location;
		long ts;
		Long recipeId;
		Integer userCnt;
		boolean canceled;
		final List<Participant> participants = new ArrayList<>();
		final List<Map<String, Object>> wall = new ArrayList<>();
		/** ingredient id -> the participant who brings it */
		final Map<Long, Participant> bringers = new LinkedHashMap<>();

		Participant host() {
			return participants.get(0);
		}
	}

	private static final List<Event> EVENTS = new ArrayList<>();
	private static final List<Map<String, String>> OUTBOX = new ArrayList<>();
	private static long lastId = 0;

	private EventApi() {
	}

	static void register(StandInServer server) {
		server.on("/api/events", EventApi::events);
		server.on("/api/event", EventApi::event);
		server.on("/api/eventNew", ex -> saveEvent(ex, false));
		server.on("/api/eventUpdate", ex -> saveEvent(ex, true));
		server.on("/api/eventInvite", EventApi::invite);
		server.on("/api/eventState", EventApi::state);
		server.on("/api/eventWall", EventApi::wall);
		server.on("/api/eventCancel", EventApi::cancel);
		server.on("/api/eventIngredients", EventApi::ingredients);
		server.on("/api/eventBring", EventApi::bring);
		server.on("/mail/outbox", EventApi::outbox);
	}

	/** The caller's own participant entry in an event: by user code, or by the logged-in user's e-mail. */
	private static Participant me(Event event, Exchange ex) throws IOException {
		String usercode = ex.param("usercode");
		ProfileApi.User user = ProfileApi.user(ex.param("authkey"));
		for (Participant p : event.participants) {
			if (usercode != null ? usercode.equals(p.code) : user != null && p.email.equalsIgnoreCase(user.fields.get("email"))) {
				return p;
			}
		}
		return null;
	}

	/** The event a call names: by eventId (or idEvent, or the event code) with an authkey, or by a guest's user code. */
	private static Event find(Exchange ex) throws IOException {
		String usercode = ex.param("usercode");
		String id = ex.param("eventId") != null ? ex.param("eventId") : ex.param("idEvent");
		for (Event event : EVENTS) {
			if (usercode != null) {
				for (Participant p : event.participants) {
					if (usercode.equals(p.code)) return event;
				}
			} else if (id != null ? id.equals(String.valueOf(event.id)) : event.code.equals(ex.param("code"))) {
				return event;
			}
		}
		return null;
	}

	/** The event of the call when the caller takes part in it; else answers with an error and returns null. */
	private static Event eventOfParticipant(Exchange ex) throws IOException {
		Event event = find(ex);
		if (event == null || me(event, ex) == null) {
			ex.json(ProfileApi.answer(ERROR_NOT_FOUND, "event not found"));
			return null;
		}
		return event;
	}

	private static Event eventOfHost(Exchange ex) throws IOException {
		Event event = eventOfParticipant(ex);
		if (event != null && me(event, ex) != event.host()) {
			ex.json(ProfileApi.answer(ERROR_NOT_ALLOWED, "only the host"));
			return null;
		}
		return event;
	}

	private static Map<String, Object> participant(Participant p, Participant me) {
		Map<String, Object> json = new LinkedHashMap<>();
		json.put("name", p.name);
		json.put("email", p.email);
		json.put("state", p.state);
		if (p == me) json.put("me", 1);
		return json;
	}

	private static synchronized void events(Exchange ex) throws IOException {
		ProfileApi.User user = ProfileApi.user(ex.param("authkey"));
		if (user == null) {
			ex.json(ProfileApi.answer(ProfileApi.ERROR_NOT_LOGGED_IN, "not logged in"));
			return;
		}
		List<Map<String, Object>> data = new ArrayList<>();
		for (Event event : EVENTS) {
			Participant me = me(event, ex);
			if (me == null) continue;
			Map<String, Object> light = new LinkedHashMap<>();
			light.put("eventId", event.id);
			light.put("title", event.title);
			light.put("location", event.location);
			light.put("ts", event.ts);
			light.put("host", me == event.host() ? 1 : 0);
			light.put("state", me.state);
			light.put("canceled", event.canceled ? 1 : 0);
			data.add(light);
		}
		Map<String, Object> answer = ProfileApi.answer(0, null);
		answer.put("data", data);
		ex.json(answer);
	}

	private static synchronized void event(Exchange ex) throws IOException {
		Event event = eventOfParticipant(ex);
		if (event == null) return;
		Participant me = me(event, ex);
		Map<String, Object> answer = ProfileApi.answer(0, null);
		answer.put("eventId", event.id);
		answer.put("title", event.title);
		answer.put("ts", event.ts);
		answer.put("descr", event.descr);
		answer.put("location", event.location);
		answer.put("recipeId", event.recipeId);
		answer.put("userCnt", event.userCnt);
		answer.put("host", participant(event.host(), me));
		List<Map<String, Object>> participants = new ArrayList<>();
		for (Participant p : event.participants) {
			participants.add(participant(p, me));
		}
		answer.put("participants", participants);
		ex.json(answer);
	}

	private static synchronized void saveEvent(Exchange ex, boolean update) throws IOException {
		ProfileApi.User user = ProfileApi.user(ex.param("authkey"));
		if (user == null) {
			ex.json(ProfileApi.answer(ProfileApi.ERROR_NOT_LOGGED_IN, "not logged in"));
			return;
		}
		if (ex.param("title") == null || ex.param("ts") == null || ex.param("location") == null) {
			ex.json(ProfileApi.answer(ERROR_MISSING, "title, ts and location needed"));
			return;
		}
		Event event;
		if (update) {
			event = eventOfHost(ex);
			if (event == null) return;
		} else {
			event = new Event();
			event.id = ++lastId;
			Participant host = new Participant();
			host.name = (nonNull(user.fields.get("firstname")) + " " + nonNull(user.fields.get("lastname"))).trim();
			host.email = user.fields.get("email");
			host.state = HOSTING;
			event.participants.add(host);
			EVENTS.add(event);
		}
		event.title = ex.param("title");
		event.ts = Long.parseLong(ex.param("ts"));
		event.location = ex.param("location");
		event.descr = ex.param("descr");
		event.recipeId = ex.param("recipeId") == null ? null : Long.valueOf(ex.param("recipeId"));
		event.userCnt = ex.param("userCnt") == null ? null : Integer.valueOf(ex.param("userCnt"));
		Map<String, Object> answer = ProfileApi.answer(0, null);
		answer.put("idEvent", String.valueOf(event.id));
		answer.put("code", event.code);
		answer.put("userCode", event.host().code);
		ex.json(answer);
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	private static synchronized void invite(Exchange ex) throws IOException {
		Event event = eventOfHost(ex);
		if (event == null) return;
		String email = ex.param("email");
		if (email == null || ex.param("name") == null) {
			ex.json(ProfileApi.answer(ERROR_MISSING, "name and email needed"));
			return;
		}
		for (Participant p : event.participants) {
			if (p.email.equalsIgnoreCase(email)) {
				ex.json(ProfileApi.answer(ERROR_NOT_ALLOWED, "already invited"));
				return;
			}
		}
		Participant guest = new Participant();
		guest.name = ex.param("name");
		guest.email = email;
		guest.state = INVITED;
		event.participants.add(guest);
		Map<String, String> mail = new LinkedHashMap<>();
		mail.put("to", email);
		mail.put("subject", "Einladung: " + event.title);
		mail.put("link", "kaffeeodertee://kochevent/" + guest.code);
		OUTBOX.add(mail);
		ex.json(ProfileApi.answer(0, null));
	}

	private static synchronized void state(Exchange ex) throws IOException {
		Event event = eventOfParticipant(ex);
		if (event == null) return;
		Participant me = me(event, ex);
		String state = ex.param("state");
		if (me == event.host() || state == null || HOSTING.equals(state)) {
			ex.json(ProfileApi.answer(ERROR_NOT_ALLOWED, "state not allowed"));
			return;
		}
		me.state = state;
		ex.json(ProfileApi.answer(0, null));
	}

	private static synchronized void wall(Exchange ex) throws IOException {
		Event event = eventOfParticipant(ex);
		if (event == null) return;
		if ("POST".equals(ex.method())) {
			if (ex.param("txt") == null || ex.param("txt").isEmpty()) {
				ex.json(ProfileApi.answer(ERROR_MISSING, "txt needed"));
				return;
			}
			Map<String, Object> post = new LinkedHashMap<>();
			post.put("ts", System.currentTimeMillis() / 1000);
			post.put("txt", ex.param("txt"));
			post.put("name", me(event, ex).name);
			event.wall.add(post);
			ex.json(ProfileApi.answer(0, null));
		} else {
			Map<String, Object> answer = ProfileApi.answer(0, null);
			answer.put("data", event.wall);
			ex.json(answer);
		}
	}

	private static synchronized void cancel(Exchange ex) throws IOException {
		Event event = eventOfHost(ex);
		if (event == null) return;
		event.canceled = true;
		ex.json(ProfileApi.answer(0, null));
	}

	/** The ingredients of the event's recipe, each with its bringer (me = 1 when that is the caller). */
	private static synchronized void ingredients(Exchange ex) throws IOException {
		Event event = eventOfParticipant(ex);
		if (event == null) return;
		Participant me = me(event, ex);
		List<Map<String, Object>> data = new ArrayList<>();
		for (JsonObject item : recipeIngredients(event.recipeId)) {
			long id = item.get("id").getAsLong();
			Map<String, Object> ingredient = new LinkedHashMap<>();
			ingredient.put("ingredientId", id);
			ingredient.put("txt", item.get("txt").getAsString());
			ingredient.put("amount", item.get("amount").getAsString());
			ingredient.put("unit", item.get("unit").getAsString());
			Participant bringer = event.bringers.get(id);
			if (bringer != null) ingredient.put("user", participant(bringer, me));
			data.add(ingredient);
		}
		Map<String, Object> answer = ProfileApi.answer(0, null);
		answer.put("data", data);
		ex.json(answer);
	}

	private static synchronized void bring(Exchange ex) throws IOException {
		Event event = eventOfParticipant(ex);
		if (event == null) return;
		Participant me = me(event, ex);
		if (ex.param("ingredientId") == null) {
			ex.json(ProfileApi.answer(ERROR_MISSING, "ingredientId needed"));
			return;
		}
		long id = Long.parseLong(ex.param("ingredientId"));
		Participant bringer = event.bringers.get(id);
		if ("1".equals(ex.param("cancel"))) {
			if (bringer != me) {
				ex.json(ProfileApi.answer(ERROR_NOT_ALLOWED, "not yours"));
				return;
			}
			event.bringers.remove(id);
		} else {
			if (bringer != null) {
				ex.json(ProfileApi.answer(ERROR_ALREADY_BROUGHT, "someone brings it already"));
				return;
			}
			event.bringers.put(id, me);
		}
		ex.json(ProfileApi.answer(0, null));
	}

	private static List<JsonObject> recipeIngredients(Long recipeId) throws IOException {
		List<JsonObject> items = new ArrayList<>();
		if (recipeId == null) return items;
		JsonObject recipes = StandInServer.readJson("catalog/recipes.json", JsonObject.class);
		for (JsonElement recipe : recipes.getAsJsonArray("data")) {
			if (recipe.getAsJsonObject().get("i").getAsLong() != recipeId) continue;
			JsonArray groups = recipe.getAsJsonObject().getAsJsonObject("d").getAsJsonArray("ingredients");
			for (JsonElement group : groups) {
				for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
					items.add(item.getAsJsonObject());
				}
			}
		}
		return items;
	}

	private static synchronized void outbox(Exchange ex) throws IOException {
		List<Map<String, String>> mails = new ArrayList<>();
		for (Map<String, String> mail : OUTBOX) {
			if (mail.get("to").equalsIgnoreCase(ex.param("to"))) mails.add(mail);
		}
		ex.json(mails);
	}
}
