/*
 * Runs one multipart upload through the gotev upload service against a JDK HttpServer on a free
 * local port. The server's handler records the request's Content-Type and body. The observer
 * appends each progress, success, error and completion event to a list. The test fills that list
 * by idling Robolectric's main looper until completion or a ten-second limit, then checks the
 * order of the last events, the thread that delivered progress, and the multipart form of the
 * parameter and file parts.
 */
package net.gotev.uploadservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One upload as ReporterRequest sends it, to a local HTTP endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultipartUploadTest {

  @Test
  public void uploadsParametersAndFileAndReportsOnMainThread() throws Exception {
    final String[] received = new String[2];
    // Port 0 lets the system pick a free port, which the request URL later reads back through
    // getAddress.
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    // Runs on the server's own thread and stores the header and the whole UTF-8 body in the shared
    // array, which the test reads only after the completion event.
    server.createContext("/upload", exchange -> {
      received[0] = exchange.getRequestHeaders().getFirst("Content-Type");
      try (InputStream in = exchange.getRequestBody()) {
        received[1] = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
      // The fixed length must be sent before the body is written, and it matches the two bytes of
      // "ok".
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
    try {
      ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
      File photo = File.createTempFile("photo", ".jpg");
      // The file holds 20000 zero bytes, enough to cause progress events. The .jpg name is what
      // the image/jpeg part type is checked against.
      Files.write(photo.toPath(), new byte[20000]);
      final List<String> events = new ArrayList<>();
      // The test runs on Robolectric's main thread, so progress callbacks are expected on this
      // same thread.
      final Thread mainThread = Thread.currentThread();

      new MultipartUploadRequest(activity, "http://localhost:" + server.getAddress().getPort() + "/upload")
          .setNotificationConfig((context, uploadId) -> null)
          .setMaxRetries(2)
          .setUploadID("upload-1")
          .addParameter("sd_id", "42")
          .addFileToUpload(photo.getPath(), "file")
          .subscribe(activity, activity, new RequestObserverDelegate() {
            @Override public void onProgress(Context context, UploadInfo info) {
              assertEquals(mainThread, Thread.currentThread());
              events.add("progress " + info.getProgressPercent());
            }
            @Override public void onSuccess(Context context, UploadInfo info, ServerResponse response) {
              events.add("success " + response.getCode() + " " + response.getBodyString());
            }
            @Override public void onError(Context context, UploadInfo info, Throwable exception) {
              events.add("error " + exception);
            }
            @Override public void onCompleted(Context context, UploadInfo info) {
              events.add("completed " + info.getProgressPercent());
            }
            @Override public void onCompletedWhileNotObserving() {
            }
          });

      // Callbacks are posted to the main looper, so it is idled every 20 ms until "completed 100"
      // arrives or ten seconds pass.
      long end = System.currentTimeMillis() + 10000;
      while (!events.contains("completed 100") && System.currentTimeMillis() < end) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }

      // Success must come just before completion, whatever number of progress events came earlier.
      assertEquals("success 200 ok", events.get(events.size() - 2));
      assertEquals("completed 100", events.get(events.size() - 1));
      assertTrue(events.get(0).startsWith("progress "));
      assertTrue(received[0].startsWith("multipart/form-data; boundary="));
      // In the multipart format a part's headers end with a blank CRLF line before its value, here
      // 42.
      assertTrue(received[1].contains("name=\"sd_id\"\r\n\r\n42\r\n"));
      assertTrue(received[1].contains("name=\"file\"; filename=\"" + photo.getName() + "\"\r\nContent-Type: image/jpeg"));
      // The closing boundary of a multipart body ends with two dashes.
      assertTrue(received[1].trim().endsWith("--"));
    } finally {
      server.stop(0);
    }
  }
}
