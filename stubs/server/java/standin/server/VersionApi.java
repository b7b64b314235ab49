package standin.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app version check (com.pelrivo.version.library): GET /?app=&os=&ver=&build= at version_check_url.
 * data/version/apps.json holds per app and os the newest build and the oldest one still supported; the answer
 * is {upd} with 0 (current), 1 (newer build available) or 2 (build below the supported one: mandatory), and
 * for an update {ver, build, dlgTitle, dlgBody, storeUrl}. An unknown app or os gets 404.
 */
final class VersionApi {

	private VersionApi() {
	}

	static final class Release {
		String ver;
		int build;
		int minBuild;
		String dlgTitle;
		String dlgBody;
		String dlgBodyMandatory;
		String storeUrl;
	}

	static void register(StandInServer server) {
		server.on("/", VersionApi::check);
	}

	private static void check(Exchange ex) throws IOException {
		Map<String, Release> releases = StandInServer.readJson("version/apps.json", new TypeToken<Map<String, Release>>() {
		}.getType());
		Release release = ex.path().equals("/") ? releases.get(ex.param("app") + "/" + ex.param("os")) : null;
		if (release == null || ex.param("build") == null) {
			ex.text(404, "not found: " + ex.path());
			return;
		}
		int build = Integer.parseInt(ex.param("build"));
		int upd = build >= release.build ? 0 : build < release.minBuild ? 2 : 1;
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("upd", upd);
		if (upd != 0) {
			answer.put("ver", release.ver);
			answer.put("build", release.build);
			answer.put("dlgTitle", release.dlgTitle);
			answer.put("dlgBody", upd == 2 ? release.dlgBodyMandatory : release.dlgBody);
			answer.put("storeUrl", release.storeUrl);
		}
		ex.json(answer);
	}
}
