package standin.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reporter uploads and the locations they become (ServerAPIManager, GeoCoderAPIManager, ReporterRequest):
 *   GET  /api/locList?lat_n=&lat_s=&lon_w=&lon_e=[&src=user,swr][&flags=1,3]   {data: [location]} in the box,
 *        newest first; grouped=1 with map_w, map_h, marker_w, marker_h joins locations whose markers would
 *        overlap on a map of that size into a group {grpCnt, lat, lon (their middle), grpAreaLatN/S, grpAreaLonW/E};
 *        detail=1 lists every location on its own. src keeps the sources named, flags the locations that have
 *        every flag named; empty or absent: all.
 *   GET  /api/location?locationId=   one location; 404 {error} for an unknown one.
 *   GET  /maps/api/geocode/json?latlng=lat,lon&key=   reverse geocoding from data/reporter/places.json: the
 *        nearest place whose radius holds the point, {results: [{address_components: [{long_name}]}], status};
 *        none: ZERO_RESULTS; no key: REQUEST_DENIED.
 *   POST /upload   (Config "uploadUrl") multipart: type (location, recipe, action), subject, file, name, email
 *        and for a location lat, lon, msg_why, msg_direction, flags. A location upload becomes a new location
 *        (its file served at /files/uploads/<id>/<name>); the others are only answered. 400 for a missing field.
 * Seed data: data/reporter/locations.json (src "user" or "swr", flags: ids of the Flag catalog).
 */
final class ReporterApi {

	private ReporterApi() {
	}

	static final class Place {
		String name;
		double lat;
		double lon;
		double radiusKm;
	}

	static final class Loc {
		Long locationId;
		double lat;
		double lon;
		String txt;
		String doc;
		String img;
		String video;
		Long createTs;
		String user_name;
		String src;
		List<Integer> flags = new ArrayList<>();
	}

	private static List<Loc> locations;
	private static final Map<String, Exchange.Part> uploadedFiles = new HashMap<>();

	static void register(StandInServer server) {
		server.on("/api/locList", ReporterApi::locList);
		server.on("/api/location", ReporterApi::location);
		server.on("/maps/api/geocode/json", ReporterApi::geocode);
		server.on("/upload", ReporterApi::upload);
		server.on("/files/uploads/", ReporterApi::uploadedFile);
	}

	private static synchronized List<Loc> locations() throws IOException {
		if (locations == null) {
			locations = StandInServer.readJson("reporter/locations.json", new TypeToken<List<Loc>>() {
			}.getType());
		}
		return locations;
	}

	private static double number(Exchange ex, String name) throws IOException {
		String value = ex.param(name);
		return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
	}

	private static List<String> list(Exchange ex, String name) throws IOException {
		String value = ex.param(name);
		return value == null || value.isEmpty() ? new ArrayList<>() : Arrays.asList(value.split(","));
	}

	private static synchronized void locList(Exchange ex) throws IOException {
		for (String name : new String[] {"lat_n", "lat_s", "lon_w", "lon_e"}) {
			if (ex.param(name) == null) {
				ex.json(400, error("missing " + name));
				return;
			}
		}
		double latN = number(ex, "lat_n"), latS = number(ex, "lat_s"), lonW = number(ex, "lon_w"), lonE = number(ex, "lon_e");
		List<String> sources = list(ex, "src");
		List<String> flags = list(ex, "flags");
		List<Loc> found = new ArrayList<>();
		for (Loc loc : locations()) {
			boolean inLon = lonW <= lonE ? loc.lon >= lonW && loc.lon <= lonE : loc.lon >= lonW || loc.lon <= lonE;
			if (loc.lat > latN || loc.lat < latS || !inLon) continue;
			if (!sources.isEmpty() && !sources.contains(loc.src)) continue;
			boolean hasFlags = true;
			for (String flag : flags) hasFlags &= loc.flags.contains(Integer.valueOf(flag.trim()));
			if (hasFlags) found.add(loc);
		}
		found.sort((a, b) -> Long.compare(b.createTs, a.createTs));

		List<Object> data = new ArrayList<>();
		double mapW = number(ex, "map_w"), mapH = number(ex, "map_h");
		if ("1".equals(ex.param("grouped")) && mapW > 0 && mapH > 0 && latN > latS) {
			// a location's marker in pixels of the map; a group takes those whose markers overlap its first one
			double lonSpan = lonW <= lonE ? lonE - lonW : lonE + 360 - lonW;
			double markerW = number(ex, "marker_w"), markerH = number(ex, "marker_h");
			List<List<Loc>> groups = new ArrayList<>();
			for (Loc loc : found) {
				List<Loc> joined = null;
				for (List<Loc> group : groups) {
					Loc first = group.get(0);
					double dx = Math.abs((loc.lon - first.lon) / lonSpan * mapW);
					double dy = Math.abs((loc.lat - first.lat) / (latN - latS) * mapH);
					if (dx < markerW && dy < markerH) {
						joined = group;
						break;
					}
				}
				if (joined == null) {
					joined = new ArrayList<>();
					groups.add(joined);
				}
				joined.add(loc);
			}
			for (List<Loc> group : groups) {
				data.add(group.size() == 1 ? group.get(0) : group(group));
			}
		} else {
			data.addAll(found);
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("data", data);
		ex.json(answer);
	}

	private static Map<String, Object> group(List<Loc> members) {
		double latN = -90, latS = 90, lonW = 180, lonE = -180, lat = 0, lon = 0;
		for (Loc loc : members) {
			latN = Math.max(latN, loc.lat);
			latS = Math.min(latS, loc.lat);
			lonW = Math.min(lonW, loc.lon);
			lonE = Math.max(lonE, loc.lon);
			lat += loc.lat / members.size();
			lon += loc.lon / members.size();
		}
		Map<String, Object> group = new LinkedHashMap<>();
		group.put("lat", lat);
		group.put("lon", lon);
		group.put("grpCnt", members.size());
		group.put("grpAreaLatN", latN);
		group.put("grpAreaLatS", latS);
		group.put("grpAreaLonW", lonW);
		group.put("grpAreaLonE", lonE);
		return group;
	}

	private static synchronized void location(Exchange ex) throws IOException {
		String id = ex.param("locationId");
		for (Loc loc : locations()) {
			if (id != null && String.valueOf(loc.locationId).equals(id)) {
				ex.json(loc);
				return;
			}
		}
		ex.json(404, error("no location " + id));
	}

	private static void geocode(Exchange ex) throws IOException {
		Map<String, Object> answer = new LinkedHashMap<>();
		List<Object> results = new ArrayList<>();
		answer.put("results", results);
		String latlng = ex.param("latlng");
		// Any non-empty key is accepted here. Google's Geocoding API also answers REQUEST_DENIED
		// for a key it does not recognize.
		if (ex.param("key") == null || ex.param("key").isEmpty()) {
			answer.put("status", "REQUEST_DENIED");
			answer.put("error_message", "You must use an API key to authenticate each request.");
			ex.json(answer);
			return;
		}
		if (latlng == null || !latlng.contains(",")) {
			answer.put("status", "INVALID_REQUEST");
			ex.json(400, answer);
			return;
		}
		// A latlng part that is not a number throws here, and the server's handler then answers
		// 500 with the exception text. Google's Geocoding API answers INVALID_REQUEST in JSON for
		// such a latlng.
		double lat = Double.parseDouble(latlng.split(",")[0]), lon = Double.parseDouble(latlng.split(",")[1]);
		List<Place> places = StandInServer.readJson("reporter/places.json", new TypeToken<List<Place>>() {
		}.getType());
		Place nearest = null;
		double nearestKm = Double.MAX_VALUE;
		for (Place place : places) {
			double km = distanceKm(lat, lon, place.lat, place.lon);
			if (km <= place.radiusKm && km < nearestKm) {
				nearest = place;
				nearestKm = km;
			}
		}
		// This gives at most one result: the nearest place from places.json, with one component
		// typed locality and political, and a formatted_address made of the place name plus a
		// fixed country. Google's reverse geocoding returns several results for a point, each with
		// the full set of address components.
		if (nearest != null) {
			Map<String, Object> component = new LinkedHashMap<>();
			component.put("long_name", nearest.name);
			component.put("types", Arrays.asList("locality", "political"));
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("address_components", Arrays.asList(component));
			result.put("formatted_address", nearest.name + ", Deutschland");
			results.add(result);
		}
		answer.put("status", nearest != null ? "OK" : "ZERO_RESULTS");
		ex.json(answer);
	}

	private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static synchronized void upload(Exchange ex) throws IOException {
		if (!"POST".equals(ex.method())) {
			ex.status(405);
			return;
		}
		String type = ex.param("type");
		Exchange.Part file = ex.part("file");
		List<String> missing = new ArrayList<>();
		if (file == null) missing.add("file");
		for (String name : "location".equals(type)
				? new String[] {"type", "subject", "name", "email", "lat", "lon"} : new String[] {"type", "subject", "name", "email"}) {
			if (ex.param(name) == null || ex.param(name).isEmpty()) missing.add(name);
		}
		if (!missing.isEmpty()) {
			ex.json(400, error("missing " + String.join(", ", missing)));
			return;
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("error", 0);
		if ("location".equals(type)) {
			Loc loc = new Loc();
			loc.locationId = locations().stream().mapToLong(l -> l.locationId).max().orElse(0) + 1;
			loc.lat = Double.parseDouble(ex.param("lat"));
			loc.lon = Double.parseDouble(ex.param("lon"));
			loc.txt = ex.param("subject");
			loc.doc = ex.param("msg_why");
			String key = loc.locationId + "/" + (file.fileName != null ? file.fileName.replaceAll("[^A-Za-z0-9._-]", "_") : "file");
			uploadedFiles.put(key, file);
			String url = StandInServer.baseUrl() + "files/uploads/" + key;
			if (file.contentType != null && file.contentType.startsWith("video")) loc.video = url;
			else loc.img = url;
			loc.createTs = System.currentTimeMillis() / 1000L;
			loc.user_name = ex.param("name");
			loc.src = "user";
			for (String flag : list(ex, "flags")) loc.flags.add(Integer.valueOf(flag.trim()));
			locations().add(loc);
			answer.put("locationId", loc.locationId);
		}
		ex.json(answer);
	}

	private static synchronized void uploadedFile(Exchange ex) throws IOException {
		Exchange.Part file = uploadedFiles.get(ex.path().substring("/files/uploads/".length()));
		if (file == null) {
			ex.text(404, "no file: " + ex.path());
		} else {
			ex.send(200, file.contentType != null ? file.contentType : "application/octet-stream", file.data);
		}
	}

	private static Map<String, Object> error(String message) {
		Map<String, Object> error = new LinkedHashMap<>();
		error.put("error", message);
		return error;
	}
}
