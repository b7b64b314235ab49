package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in server and its answer (see StandInServer for how areas use it).
 */
public final class Exchange {

	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** A multipart file field. */
	public static final class Part {
		public final String name;
		public final String fileName;
		public final String contentType;
		public final byte[] data;

		Part(String name, String fileName, String contentType, byte[] data) {
			this.name = name;
			this.fileName = fileName;
			this.contentType = contentType;
			this.data = data;
		}
	}

	private final HttpExchange raw;
	private final String path;
	private byte[] body;
	private Map<String, String> params;
	private Map<String, Part> parts;

	Exchange(HttpExchange raw) {
		this.raw = raw;
		// the app joins base URL and path with an extra "/" at times (".../" + "/forgotpw")
		this.path = raw.getRequestURI().getPath().replaceAll("/{2,}", "/");
	}

	public String method() {
		return raw.getRequestMethod();
	}

	public String path() {
		return path;
	}

	public String header(String name) {
		return raw.getRequestHeaders().getFirst(name);
	}

	public byte[] body() throws IOException {
		if (body == null) body = raw.getRequestBody().readAllBytes();
		return body;
	}

	/** A parameter from the query, a url-encoded form body or a multipart text field; null if absent. */
	public String param(String name) throws IOException {
		return params().get(name);
	}

	public Map<String, String> params() throws IOException {
		if (params == null) {
			params = new LinkedHashMap<>();
			parts = new LinkedHashMap<>();
			decode(raw.getRequestURI().getRawQuery(), params);
			String type = header("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				decode(new String(body(), StandardCharsets.UTF_8), params);
			} else if (type != null && type.startsWith("multipart/")) {
				multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
			}
		}
		return params;
	}

	/** A multipart file field; null if absent. */
	public Part part(String name) throws IOException {
		params();
		return parts.get(name);
	}

	public void status(int code) throws IOException {
		raw.sendResponseHeaders(code, -1);
	}

	public void json(Object answer) throws IOException {
		json(200, answer);
	}

	public void json(int code, Object answer) throws IOException {
		send(code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	public void text(int code, String text) throws IOException {
		send(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	/** Serves a file under stubs/server/data/ (404 if there is none); in .html and .m3u, ${BASE} is replaced. */
	public void file(String relPath) throws IOException {
		Path file = StandInServer.DATA.resolve(relPath).normalize();
		if (!file.startsWith(StandInServer.DATA) || !Files.isRegularFile(file)) {
			text(404, "no file: " + relPath);
			return;
		}
		String name = file.getFileName().toString();
		if (name.endsWith(".html") || name.endsWith(".m3u")) {
			send(200, (name.endsWith(".m3u") ? "audio/x-mpegurl" : "text/html") + "; charset=utf-8",
					StandInServer.readText(relPath).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".png") ? "image/png"
				: name.endsWith(".wav") ? "audio/wav" : Files.probeContentType(file);
		send(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
	}

	public void send(int code, String contentType, byte[] data) throws IOException {
		raw.getResponseHeaders().set("Content-Type", contentType);
		if (method().equals("HEAD")) {
			raw.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
			raw.sendResponseHeaders(code, -1);
			return;
		}
		raw.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = raw.getResponseBody()) {
			out.write(data);
		}
	}

	private static void decode(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private void multipart(String boundary) throws IOException {
		byte[] data = body();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(data, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
			int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(data, delimiter, headersEnd);
			if (headersEnd < 0 || next < 0) break;
			String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next - 2);
			String name = headerValue(headers, "name");
			String fileName = headerValue(headers, "filename");
			if (fileName == null) {
				params.put(name, new String(content, StandardCharsets.UTF_8));
			} else {
				String type = null;
				for (String line : headers.split("\r\n")) {
					if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
				}
				parts.put(name, new Part(name, fileName, type, content));
			}
			at = next;
		}
	}

	private static String headerValue(String headers, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		if (from < 0) return -1;
		outer:
		for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
