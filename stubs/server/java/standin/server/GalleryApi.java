package standin.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Image galleries: GET /api/gallery?id=<alias> answers {error, errDescr, data: [{img, txt, copyright}]} from
 * data/gallery/galleries.json (alias -> items). An unknown alias gets error -1 and no data.
 */
final class GalleryApi {

	private GalleryApi() {
	}

	static void register(StandInServer server) {
		server.on("/api/gallery", GalleryApi::gallery);
	}

	private static void gallery(Exchange ex) throws IOException {
		Map<String, List<Map<String, String>>> galleries = StandInServer.readJson("gallery/galleries.json",
				new TypeToken<Map<String, List<Map<String, String>>>>() {
				}.getType());
		List<Map<String, String>> items = ex.param("id") == null ? null : galleries.get(ex.param("id"));
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("error", items == null ? -1 : 0);
		answer.put("errDescr", items == null ? "unknown gallery" : "");
		if (items != null) answer.put("data", items);
		ex.json(answer);
	}
}
