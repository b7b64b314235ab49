package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the user store of the app's server (/api/putUserStore, /api/getUserStore, multipart forms
 * with authkey, dk, dev, typ and ver or did, action, data). Per user and typ it keeps each did's last
 * action (I, U or D), its data and the version of that change; the typ's version counts up with every put.
 * A get answers the entries changed after the version sent, leaving out those last changed by the asking
 * device key, and the typ's current version.
 */
final class UserStoreApi {

	private static final class Entry {
		String did;
		long ver;
		String lastAction;
		JsonElement data;
		String deviceKey;
	}

	private static final class Store {
		long ver;
		final Map<String, Entry> entries = new LinkedHashMap<>();
	}

	/** user -> typ -> store */
	private static final Map<ProfileApi.User, Map<String, Store>> STORES = new HashMap<>();

	private UserStoreApi() {
	}

	static void register(StandInServer server) {
		server.on("/api/putUserStore", UserStoreApi::put);
		server.on("/api/getUserStore", UserStoreApi::get);
	}

	static synchronized void forget(ProfileApi.User user) {
		STORES.remove(user);
	}

	private static synchronized void put(Exchange ex) throws IOException {
		ProfileApi.User user = ProfileApi.user(ex.param("authkey"));
		String typ = ex.param("typ");
		String did = ex.param("did");
		String action = ex.param("action");
		if (user == null) {
			ex.json(ProfileApi.answer(ProfileApi.ERROR_NOT_LOGGED_IN, "not logged in"));
			return;
		}
		if (typ == null || did == null || action == null || !action.matches("[IUD]")) {
			ex.json(ProfileApi.answer(-1, "typ, did and action I/U/D needed"));
			return;
		}
		Store store = STORES.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(typ, t -> new Store());
		Entry entry = store.entries.computeIfAbsent(did, d -> new Entry());
		entry.did = did;
		entry.ver = ++store.ver;
		entry.lastAction = action;
		entry.data = parse(ex.param("data"));
		entry.deviceKey = ex.param("dk");
		ex.json(ProfileApi.answer(0, null));
	}

	private static synchronized void get(Exchange ex) throws IOException {
		ProfileApi.User user = ProfileApi.user(ex.param("authkey"));
		String typ = ex.param("typ");
		if (user == null) {
			ex.json(ProfileApi.answer(ProfileApi.ERROR_NOT_LOGGED_IN, "not logged in"));
			return;
		}
		long since;
		try {
			since = Long.parseLong(ex.param("ver"));
		} catch (RuntimeException e) {
			since = 0;
		}
		Store store = STORES.getOrDefault(user, new HashMap<>()).getOrDefault(typ, new Store());
		List<Map<String, Object>> data = new ArrayList<>();
		for (Entry entry : store.entries.values()) {
			if (entry.ver <= since || entry.deviceKey != null && entry.deviceKey.equals(ex.param("dk"))) continue;
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("did", entry.did);
			item.put("ver", String.valueOf(entry.ver));
			item.put("last_action", entry.lastAction);
			item.put("data", entry.data);
			data.add(item);
		}
		Map<String, Object> answer = ProfileApi.answer(0, null);
		answer.put("ver", store.ver);
		answer.put("typ", typ);
		answer.put("data", data);
		ex.json(answer);
	}

	private static JsonElement parse(String data) {
		if (data == null) return null;
		try {
			return JsonParser.parseString(data);
		} catch (JsonSyntaxException e) {
			return new JsonPrimitive(data);
		}
	}
}
