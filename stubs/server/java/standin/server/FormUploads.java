package standin.server;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receiver of multipart form uploads (the in-house UploadTask: text fields and one file named "file").
 * POST /upload/form keeps what came and answers 204 No Content; GET /upload/form lists what came, newest
 * last: the text fields, the file's name, size and SHA-256.
 */
final class FormUploads {

	private static final List<Map<String, Object>> RECEIVED = new ArrayList<>();

	static void register(StandInServer server) {
		server.on("/upload/form", FormUploads::upload);
	}

	private static void upload(Exchange ex) throws IOException {
		if (ex.method().equals("GET")) {
			synchronized (RECEIVED) {
				ex.json(RECEIVED);
			}
			return;
		}
		Map<String, Object> upload = new LinkedHashMap<>();
		upload.put("fields", ex.params());
		Exchange.Part file = ex.part("file");
		if (file != null) {
			upload.put("fileName", file.fileName);
			upload.put("size", file.data.length);
			upload.put("sha256", sha256(file.data));
		}
		synchronized (RECEIVED) {
			RECEIVED.add(upload);
		}
		ex.status(204);
	}

	static String sha256(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
