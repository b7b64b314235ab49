package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data service as the data library's DataLoader calls it.
 *
 * GET get/dv.php: {u, t, eof, d:[{typ, subtyp, ver, minApiVer}]}, one entry per file in data/catalog/;
 * u is the page template get/data/[typ]/[subtyp]/[ver]/[oldver].
 * GET get/data/typ/subtyp/ver/key: one page {typ, subtyp, minver, all, lastPage, del, nextPageKey, eof, data}.
 * key is the version the app holds ("3"), or for a later page "3p2" (held version, offset).
 *
 * A catalog file: {ver, minApiVer, minver, pageSize, deleted:[{i, v}], data:[{i, v, s, k0..k9, i0..i9, d}]}.
 * Held version below minApiVer (0 too): the whole set (all 1). Otherwise the records and deletes newer than
 * the held version. Held version at ver or above: nothing new.
 */
final class DataService {

	private static final String PAGE_TEMPLATE = "get/data/[typ]/[subtyp]/[ver]/[oldver]";

	static void register(StandInServer server) {
		server.on("/get/dv.php", DataService::versions);
		server.on("/get/data/", DataService::page);
	}

	private static void versions(Exchange ex) throws IOException {
		List<Map<String, Object>> list = new ArrayList<>();
		File[] files = StandInServer.DATA.resolve("catalog").toFile().listFiles((dir, name) -> name.endsWith(".json"));
		java.util.Arrays.sort(files);
		for (File file : files) {
			String typ = file.getName().substring(0, file.getName().length() - 5);
			JsonObject catalog = catalog(typ);
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("typ", typ);
			entry.put("subtyp", "-");
			entry.put("ver", catalog.get("ver").getAsLong());
			entry.put("minApiVer", catalog.get("minApiVer").getAsLong());
			list.add(entry);
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("u", PAGE_TEMPLATE);
		answer.put("t", String.valueOf(System.currentTimeMillis() / 1000));
		answer.put("eof", "1");
		answer.put("d", list);
		ex.json(answer);
	}

	private static void page(Exchange ex) throws IOException {
		String[] parts = ex.path().substring("/get/data/".length()).split("/");
		if (parts.length != 4 || !StandInServer.DATA.resolve("catalog/" + parts[0] + ".json").toFile().isFile()) {
			ex.text(404, "no data: " + ex.path());
			return;
		}
		JsonObject catalog = catalog(parts[0]);
		String key = parts[3];
		int p = key.indexOf('p');
		long held = Long.parseLong(p < 0 ? key : key.substring(0, p));
		int offset = p < 0 ? 0 : Integer.parseInt(key.substring(p + 1));

		long ver = catalog.get("ver").getAsLong();
		boolean all = held < catalog.get("minApiVer").getAsLong();
		List<JsonElement> records = new ArrayList<>();
		List<Long> deleted = new ArrayList<>();
		if (held < ver) {
			for (JsonElement record : catalog.getAsJsonArray("data")) {
				if (all || record.getAsJsonObject().get("v").getAsLong() > held) records.add(record);
			}
			if (!all && offset == 0 && catalog.has("deleted")) {
				for (JsonElement gone : catalog.getAsJsonArray("deleted")) {
					if (gone.getAsJsonObject().get("v").getAsLong() > held) deleted.add(gone.getAsJsonObject().get("i").getAsLong());
				}
			}
		}
		int pageSize = catalog.get("pageSize").getAsInt();
		int end = Math.min(records.size(), offset + pageSize);
		JsonArray data = new JsonArray();
		for (int n = offset; n < end; n++) data.add(records.get(n));

		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("typ", parts[0]);
		answer.put("subtyp", parts[1]);
		answer.put("minver", catalog.get("minver").getAsLong());
		answer.put("all", all ? 1 : 0);
		answer.put("lastPage", end < records.size() ? 0 : 1);
		answer.put("del", deleted);
		if (end < records.size()) answer.put("nextPageKey", held + "p" + end);
		answer.put("eof", 1);
		answer.put("data", data);
		ex.json(answer);
	}

	private static JsonObject catalog(String typ) throws IOException {
		return StandInServer.readJson("catalog/" + typ + ".json", JsonObject.class);
	}
}
