package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (no real one can be had here): one small program on the JDK HTTP server
 * and Gson, with made-up data under stubs/server/data/.
 *
 * Run it:   mvn -B -q test-compile exec:java -Dexec.mainClass=standin.server.StandInServer -Dexec.classpathScope=test
 * In tests: StandInServer.ensureStarted();   (one shared instance per JVM, started on the first call)
 *           While another JVM (a test run beside this one) holds the port, it waits up to 10 minutes.
 *
 * Port: read from konsole_base_url in src/main/res/values/server_urls.xml, the one place that holds it.
 * Paths: relative to the project directory (the working directory of Maven and the tests).
 *
 * Adding an area: write a class of its own (e.g. RecipeApi) with
 *     static void register(StandInServer server) { server.on("/api/recipe/get", ex -> ex.json(...)); }
 * and add its line to register() below. on(path, handler) takes an exact path, or a prefix ending in "/".
 * Exchange is the helper API: method(), path(), param(name) (query, url-encoded form or multipart text
 * field), part(name) (multipart file), body(), json(obj), json(status, obj), text(status, s),
 * file(relPath) (a file under stubs/server/data/), status(code). StandInServer.readJson(relPath, type)
 * reads a data file, with ${BASE} replaced by the server's base URL (so data files name no port).
 * State is kept in memory in the area's class; the JVM-wide instance runs from the system class loader
 * (Robolectric loads test classes anew per sandbox), so tests see server state through HTTP calls.
 */
public final class StandInServer {

	/** Every area's handlers: one line each. */
	private void register() {
		on("/files/", ex -> ex.file("files/" + ex.path().substring("/files/".length())));
		ProfileApi.register(this);
		UserStoreApi.register(this);
		FormUploads.register(this);
		DataFrameworkApi.register(this);
		VersionApi.register(this);
		DataService.register(this);
		RecipeApi.register(this);
		ReporterApi.register(this);
		GalleryApi.register(this);
		EventApi.register(this);
	}

	public static final Path ROOT = Paths.get(System.getProperty("standin.root", System.getProperty("user.dir")));
	public static final Path DATA = ROOT.resolve("stubs/server/data");
	private static final Path SETTINGS = ROOT.resolve("src/main/res/values/server_urls.xml");

	private static StandInServer instance;

	private final String baseUrl;
	private final List<String> prefixes = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();
	private HttpServer http;

	public interface Handler {
		void handle(Exchange ex) throws IOException;
	}

	private StandInServer(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public static void main(String[] args) throws Exception {
		ensureStarted();
		System.out.println("Stand-in server at " + baseUrl());
		Thread.currentThread().join();
	}

	/** Starts the one shared instance (once per JVM, from the system class loader); later calls do nothing. */
	public static synchronized void ensureStarted() {
		try {
			Class<?> shared = Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader());
			if (shared != StandInServer.class) {
				shared.getMethod("ensureStarted").invoke(null);
				return;
			}
		} catch (ReflectiveOperationException e) {
			// not on the system class path (e.g. exec:java): this class is the shared one
		}
		if (instance != null) return;
		StandInServer server = new StandInServer(readBaseUrl());
		server.register();
		// The port may be held by another JVM's stand-in (a test run beside this one): wait for it to
		// be free, so this run gets its own server; after 10 minutes use the one running there.
		long end = System.currentTimeMillis() + 600000;
		if (!portFree(server.port())) {
			System.out.println("Stand-in server: port bound, waiting for it to be free");
			while (!portFree(server.port()) && System.currentTimeMillis() < end) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		try {
			server.start();
		} catch (BindException e) {
			System.out.println("Stand-in server: port still bound, using the server running there");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		instance = server;
	}

	/** konsole_base_url from the settings file, ending in "/", e.g. http://localhost:8089/ */
	public static String baseUrl() {
		return readBaseUrl();
	}

	private static String readBaseUrl() {
		try {
			String xml = new String(Files.readAllBytes(SETTINGS), StandardCharsets.UTF_8);
			Matcher m = Pattern.compile("name=\"konsole_base_url\">([^<]+)<").matcher(xml);
			if (!m.find()) throw new IllegalStateException("konsole_base_url missing in " + SETTINGS);
			String url = m.group(1).trim();
			return url.endsWith("/") ? url : url + "/";
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private int port() {
		return java.net.URI.create(baseUrl).getPort();
	}

	private static boolean portFree(int port) {
		try (java.net.ServerSocket probe = new java.net.ServerSocket()) {
			probe.bind(new InetSocketAddress("localhost", port));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port()), 0);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-server");
			t.setDaemon(true);
			return t;
		}));
		http.createContext("/", raw -> {
			Exchange ex = new Exchange(raw);
			try {
				Handler h = find(ex.path());
				if (h == null) ex.text(404, "not found: " + ex.path());
				else h.handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				ex.text(500, String.valueOf(e));
			} finally {
				raw.close();
			}
		});
		http.start();
	}

	/** Registers a handler for an exact path, or for every path under a prefix ending in "/". */
	public void on(String path, Handler handler) {
		prefixes.add(path);
		handlers.add(handler);
	}

	private Handler find(String path) {
		Handler best = null;
		int bestLength = -1;
		for (int n = 0; n < prefixes.size(); n++) {
			String p = prefixes.get(n);
			boolean hit = p.endsWith("/") ? path.startsWith(p) : path.equals(p);
			if (hit && p.length() > bestLength) {
				best = handlers.get(n);
				bestLength = p.length();
			}
		}
		return best;
	}

	/** A data file's text with ${BASE} replaced by the base URL. */
	public static String readText(String relPath) throws IOException {
		return new String(Files.readAllBytes(DATA.resolve(relPath)), StandardCharsets.UTF_8).replace("${BASE}", baseUrl());
	}

	public static <T> T readJson(String relPath, java.lang.reflect.Type type) throws IOException {
		return Exchange.GSON.fromJson(readText(relPath), type);
	}
}
