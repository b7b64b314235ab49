package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/**
 * The data service of the in-house data framework (com.pelrivo.android.library.data): GET /datafw/<typ>?ver=X
 * answers what changed since content version X of data/datafw/<typ>.json, in the format its processors read:
 * {"uptodate":true} when X is current, else {eof, typ, ver, minver, del, data:[{i, s, v, d, k1..k5, i1..i5}]}
 * with the items newer than X, the ids deleted since X, and minver the oldest version still in use.
 */
final class DataFrameworkApi {

	private DataFrameworkApi() {
	}

	static void register(StandInServer server) {
		server.on("/datafw/", DataFrameworkApi::changes);
	}

	private static void changes(Exchange ex) throws IOException {
		String typ = ex.path().substring("/datafw/".length());
		String file = "datafw/" + typ + ".json";
		if (typ.isEmpty() || typ.contains("/") || !Files.isRegularFile(StandInServer.DATA.resolve(file))) {
			ex.text(404, "no data for: " + typ);
			return;
		}
		JsonObject content = StandInServer.readJson(file, JsonObject.class);
		int ver = content.get("ver").getAsInt();
		int since = ex.param("ver") == null ? 0 : Integer.parseInt(ex.param("ver"));
		JsonObject answer = new JsonObject();
		if (since >= ver) {
			answer.addProperty("uptodate", true);
			ex.json(answer);
			return;
		}
		JsonArray data = new JsonArray();
		int minver = ver;
		for (JsonElement item : content.getAsJsonArray("items")) {
			int v = item.getAsJsonObject().get("v").getAsInt();
			minver = Math.min(minver, v);
			if (v > since) data.add(item);
		}
		JsonArray del = new JsonArray();
		for (Map.Entry<String, JsonElement> deleted : content.getAsJsonObject("deleted").entrySet()) {
			if (deleted.getValue().getAsInt() > since) del.add(deleted.getKey());
		}
		answer.addProperty("typ", typ);
		answer.addProperty("ver", String.valueOf(ver));
		answer.addProperty("minver", String.valueOf(minver));
		if (del.size() > 0) answer.add("del", del);
		answer.add("data", data);
		answer.addProperty("eof", true);
		ex.json(answer);
	}
}
