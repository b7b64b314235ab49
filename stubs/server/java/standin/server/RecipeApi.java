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
 * GET /api/recipeCooked?recipeId=[&amp;authkey=], POST /api/recipeCooked (authkey, recipeId).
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
				String authkey = ex.param("authkey");
				String txt = ex.param("txt");
				if (isEmpty(authkey)) {
					ex.json(error(-2, "nicht angemeldet"));
					return;
				}
				if (isEmpty(txt)) {
					ex.json(error(-3, "kein Text"));
					return;
				}
				Map<String, Object> post = new LinkedHashMap<>();
				post.put("ts", System.currentTimeMillis() / 1000);
				post.put("txt", txt);
				post.put("name", authorName(authkey));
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
		String authkey = ex.param("authkey");
		synchronized (COOKED) {
			Set<String> cooks = COOKED.computeIfAbsent(recipeId, id -> new LinkedHashSet<>());
			if ("POST".equals(ex.method())) {
				if (isEmpty(authkey)) {
					ex.json(error(-2, "nicht angemeldet"));
					return;
				}
				cooks.add(authkey);
				ex.json(error(0, null));
				return;
			}
			Map<String, Object> answer = error(0, null);
			answer.put("recipeId", recipeId);
			answer.put("cnt", cooks.size());
			// "cooked" only for a caller that names itself
			if (!isEmpty(authkey)) answer.put("cooked", cooks.contains(authkey) ? 1 : 0);
			ex.json(answer);
		}
	}

	private static String authorName(String authkey) {
		return "Nutzer " + authkey.substring(0, Math.min(4, authkey.length()));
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
