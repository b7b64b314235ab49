package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recipe wall (comments) and "cooked" marks, kept in memory:
 * GET /api/recipeWall?recipeId=, POST /api/recipeWall (authkey, recipeId, txt),
 * GET /api/recipeCooked?recipeId=[&authkey=], POST /api/recipeCooked (authkey, recipeId).
 * Posts need a session of ProfileApi; a wall post carries the poster's first name.
 */
final class RecipeApi {

	private static final Map<Long, List<Map<String, Object>>> WALLS = new HashMap<>();
	private static final Map<Long, Set<String>> COOKED = new HashMap<>();

	private RecipeApi() {
	}

	static void register(StandInServer server) {
		server.on("/api/recipeWall", RecipeApi::wall);
		server.on("/api/recipeCooked", RecipeApi::cooked);
	}

	private static void wall(Exchange ex) throws IOException {
		Long recipeId = recipeId(ex);
		if (recipeId == null) {
			ex.json(error(-1, "recipeId fehlt"));
			return;
		}
		synchronized (WALLS) {
			List<Map<String, Object>> posts = WALLS.computeIfAbsent(recipeId, id -> new ArrayList<>());
			if ("POST".equals(ex.method())) {
				ProfileApi.User user = ProfileApi.user(ex.param("authkey"));
				String txt = ex.param("txt");
				if (user == null) {
					ex.json(error(ProfileApi.ERROR_NOT_LOGGED_IN, "not logged in"));
					return;
				}
				if (isEmpty(txt)) {
					ex.json(error(-3, "kein Text"));
					return;
				}
				Map<String, Object> post = new LinkedHashMap<>();
				post.put("ts", System.currentTimeMillis() / 1000);
				post.put("txt", txt);
				post.put("name", user.fields.get("firstname"));
				posts.add(post);
				ex.json(error(0, null));
				return;
			}
			Map<String, Object> answer = error(0, null);
			answer.put("recipeId", recipeId);
			answer.put("data", posts);
			ex.json(answer);
		}
	}

	private static void cooked(Exchange ex) throws IOException {
		Long recipeId = recipeId(ex);
		if (recipeId == null) {
			ex.json(error(-1, "recipeId fehlt"));
			return;
		}
		ProfileApi.User user = ProfileApi.user(ex.param("authkey"));
		synchronized (COOKED) {
			Set<String> cooks = COOKED.computeIfAbsent(recipeId, id -> new LinkedHashSet<>());
			if ("POST".equals(ex.method())) {
				if (user == null) {
					ex.json(error(ProfileApi.ERROR_NOT_LOGGED_IN, "not logged in"));
					return;
				}
				cooks.add(user.id);
				ex.json(error(0, null));
				return;
			}
			Map<String, Object> answer = error(0, null);
			answer.put("recipeId", recipeId);
			answer.put("cnt", cooks.size());
			// "cooked" only for a logged-in caller
			if (user != null) answer.put("cooked", cooks.contains(user.id) ? 1 : 0);
			ex.json(answer);
		}
	}

	private static Long recipeId(Exchange ex) throws IOException {
		try {
			return Long.valueOf(ex.param("recipeId"));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static Map<String, Object> error(int code, String descr) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("error", code);
		if (descr != null) answer.put("errDescr", descr);
		return answer;
	}
}
