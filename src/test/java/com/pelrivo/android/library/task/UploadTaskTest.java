package com.pelrivo.android.library.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadTaskTest {

	private HttpServer server;
	private volatile int status = 200;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private final List<String> results = new ArrayList<String>();
	private final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
	private Application app;

	@Before
	public void startEndpoint() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the upload receiver: keeps the request body and answers with the status the test sets
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/upload", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(received);
			}
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopEndpoint() {
		server.stop(0);
	}

	private String upload(UploadTask.UploadData data) throws Exception {
		String url = "http://localhost:" + server.getAddress().getPort() + "/upload";
		UploadTask task = new UploadTask(app, "reporter", Collections.singletonMap("title", "Apfelkuchen"), url);
		task.registerProgressListener(p -> progress.add(p));
		task.registerResultListener(new UploadTask.IUploadResult() {
			public void onUploadSuccess(String type, String result) { results.add("success " + type); }
			public void onUploadFailure(String type, String error) { results.add("failure " + type + " " + error); }
			public void onUploadCanceled(String type) { results.add("canceled " + type); }
		});
		task.execute(data);
		assertTrue(task.isInProgress());
		task.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return results.get(results.size() - 1);
	}

	@Test
	public void uploadsFileAndFieldsWithProgressNotification() throws Exception {
		byte[] photo = new byte[25000];
		for (int i = 0; i < photo.length; i++) {
			photo[i] = (byte) (i % 251);
		}
		File file = new File(app.getCacheDir(), "kuchen.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(photo);
		}

		assertEquals("success reporter", upload(new UploadTask.UploadData(file.getPath())));

		String body = received.toString("ISO-8859-1");
		assertTrue(body.contains("name=\"title\"\n\nApfelkuchen\n"));
		assertTrue(body.contains("filename=\"kuchen.jpg\"\nContent-Type: application/octet-stream\n\n"
				+ new String(photo, "ISO-8859-1") + "\n--"));
		assertEquals(100, (int) progress.get(progress.size() - 1));
		assertTrue(progress.get(0) < 100);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void succeedsOn200And204AndFailsOtherwise() throws Exception {
		UploadTask.UploadData textOnly = new UploadTask.UploadData(new File(app.getCacheDir(), "none").getPath());
		status = 204;
		assertEquals("success reporter", upload(textOnly));
		status = 500;
		assertEquals("failure reporter neq 200", upload(textOnly));
		status = 201;
		assertEquals("failure reporter neq 200", upload(textOnly));
	}
}
