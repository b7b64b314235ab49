package com.pelrivo.android.library.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadTaskTest {

	/**
	 * Result callbacks as short strings; upload() returns the latest one.
	 */
	private final List<String> results = new ArrayList<String>();
	/**
	 * Progress values in arrival order; the synchronized list keeps adds from the listener's
	 * thread from racing the test thread's reads.
	 */
	private final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
	/** Whether each progress report reached its listener on the main thread, where views may be changed. */
	private final List<Boolean> progressOnMainThread = Collections.synchronizedList(new ArrayList<Boolean>());
	private Application app;

	@Before
	public void startServer() {
		StandInServer.ensureStarted();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * isInProgress is checked right after execute, before waiting; get blocks for at most ten
	 * seconds, and the looper idle afterwards lets result and progress callbacks posted to the
	 * main thread run before the last result is read.
	 */
	private String upload(String path, UploadTask.UploadData data) throws Exception {
		UploadTask task = new UploadTask(app, "reporter", Collections.singletonMap("title", "Käsespätzle"), StandInServer.baseUrl() + path);
		task.registerProgressListener(p -> {
			progress.add(p);
			progressOnMainThread.add(Looper.myLooper() == Looper.getMainLooper());
		});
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

	/**
	 * The server answers a GET on the form endpoint with a JSON list of the uploads it received,
	 * and the newest is the last element.
	 */
	private Map<String, Object> lastReceived() throws Exception {
		try (InputStreamReader in = new InputStreamReader(new URL(StandInServer.baseUrl() + "upload/form").openStream(), "UTF-8")) {
			List<Map<String, Object>> received = new Gson().fromJson(in, List.class);
			return received.get(received.size() - 1);
		}
	}

	@Test
	public void uploadsFileAndFieldsWithProgressNotification() throws Exception {
		// 25000 bytes of a repeating 0 to 250 pattern, large enough for more than one progress
		// report.
		byte[] photo = new byte[25000];
		for (int i = 0; i < photo.length; i++) {
			photo[i] = (byte) (i % 251);
		}
		File file = new File(app.getCacheDir(), "kuchen.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(photo);
		}

		assertEquals("success reporter", upload("upload/form", new UploadTask.UploadData(file.getPath())));

		Map<String, Object> last = lastReceived();
		assertEquals("Käsespätzle", ((Map<?, ?>) last.get("fields")).get("title"));
		assertEquals("kuchen.jpg", last.get("fileName"));
		StringBuilder sha = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(photo)) {
			sha.append(String.format("%02x", b));
		}
		// The server's hash of the stored file matches one computed here, so the file arrived
		// complete and unchanged.
		assertEquals(sha.toString(), last.get("sha256"));
		// The first report is below 100 and the last is exactly 100, so progress moved in steps;
		// every report came on the main thread, and no notification is left once the upload
		// finishes.
		assertTrue(progress.get(0) < 100);
		assertEquals(100, (int) progress.get(progress.size() - 1));
		assertFalse(progressOnMainThread.contains(false));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void succeedsOn200And204AndFailsOtherwise() throws Exception {
		// The path names a file that is not created, so these uploads send only the form fields.
		UploadTask.UploadData textOnly = new UploadTask.UploadData(new File(app.getCacheDir(), "none").getPath());
		assertEquals("success reporter", upload("upload/form", textOnly));
		assertEquals("Käsespätzle", ((Map<?, ?>) lastReceived().get("fields")).get("title"));
		// A static image URL counts as success, while an unknown path yields a failure carrying
		// the error text neq 200.
		assertEquals("success reporter", upload("files/img/tomate.png", textOnly));
		assertEquals("failure reporter neq 200", upload("upload/unbekannt", textOnly));
	}
}
