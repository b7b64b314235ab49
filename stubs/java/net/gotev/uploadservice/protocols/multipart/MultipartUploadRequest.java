// Stand-in for net.gotev upload service 4.x (not served): a multipart/form-data POST of
// the parameters and files, sent on a worker thread. Progress, success or error and then completion
// go to the delegate on the main thread (not after the lifecycle owner is destroyed). A file is a
// path or a content URI (as the library takes them). A failed
// connection is tried again up to the max retries; an error answer from the server is not.
package net.gotev.uploadservice.protocols.multipart;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.exceptions.UserCancelledUploadException;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

public class MultipartUploadRequest {

    private static final Map<String, MultipartUploadRequest> RUNNING = new ConcurrentHashMap<>();

    private final Context context;
    private final String serverUrl;
    private final List<String[]> parameters = new ArrayList<>();
    private final List<String[]> files = new ArrayList<>();
    private int maxRetries = 3;
    private String uploadId = UUID.randomUUID().toString();
    private volatile boolean stopped;
    private volatile long uploaded;
    private long total;
    private volatile HttpURLConnection connection;

    public MultipartUploadRequest(Context context, String serverUrl) {
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
    }

    /** The stand-in shows no notifications, so the config is not asked for. */
    public MultipartUploadRequest setNotificationConfig(BiFunction<Context, String, UploadNotificationConfig> config) {
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setUploadID(String uploadId) {
        this.uploadId = uploadId;
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.add(new String[] {name, value});
        return this;
    }

    public MultipartUploadRequest addFileToUpload(String filePath, String parameterName) throws FileNotFoundException {
        if (isContent(filePath)) {
            try {
                open(filePath).close();
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e) {
                // it opened
            }
        } else if (!new File(filePath).canRead()) {
            throw new FileNotFoundException(filePath);
        }
        files.add(new String[] {filePath, parameterName});
        return this;
    }

    /** Starts the upload and reports it to the delegate. */
    public void subscribe(final Context context, final LifecycleOwner lifecycleOwner, final RequestObserverDelegate delegate) {
        // Unlike the library, whose subscribe returns the RequestObserver it creates, this one
        // returns nothing and starts a plain thread at once; no service runs the upload.
        final Handler main = new Handler(Looper.getMainLooper());
        RUNNING.put(uploadId, this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object end = upload(main, context, lifecycleOwner, delegate);
                RUNNING.remove(uploadId, MultipartUploadRequest.this);
                final UploadInfo info = new UploadInfo(uploadId, uploaded, total);
                post(main, lifecycleOwner, new Runnable() {
                    @Override
                    public void run() {
                        if (end instanceof ServerResponse) {
                            delegate.onSuccess(context, info, (ServerResponse) end);
                        } else {
                            delegate.onError(context, info, (Throwable) end);
                        }
                        delegate.onCompleted(context, info);
                    }
                });
            }
        }, "UploadService-" + uploadId).start();
    }

    public static void stop(String uploadId) {
        MultipartUploadRequest request = RUNNING.get(uploadId);
        if (request != null) {
            request.stopped = true;
            HttpURLConnection running = request.connection;
            if (running != null) {
                running.disconnect();
            }
        }
    }

    /** Returns the ServerResponse or the Throwable that ended the upload. */
    private Object upload(Handler main, final Context context, LifecycleOwner owner, final RequestObserverDelegate delegate) {
        String boundary = "-------UploadService" + System.nanoTime();
        byte[] head = parametersPart(boundary);
        total = head.length + ("--" + boundary + "--\r\n").length();
        for (String[] file : files) {
            total += filePartHeader(boundary, file).length + length(file[0]) + 2;
        }
        Throwable failure = null;
        // A failed attempt is tried again at once, with no wait between attempts, unlike the
        // library, which waits for a growing time between retries.
        for (int attempt = 0; attempt <= maxRetries && !stopped; attempt++) {
            try {
                return send(main, context, owner, delegate, boundary, head);
            } catch (UploadError e) {
                return e;
            } catch (IOException e) {
                failure = e;
            } finally {
                connection = null;
            }
        }
        return stopped ? new UserCancelledUploadException() : failure;
    }

    private ServerResponse send(Handler main, final Context context, LifecycleOwner owner, final RequestObserverDelegate delegate,
                                String boundary, byte[] head) throws IOException, UploadError {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
        connection = conn;
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setFixedLengthStreamingMode(total);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        long sent = 0;
        uploaded = 0;
        int percent = -1;
        try (OutputStream out = conn.getOutputStream()) {
            out.write(head);
            sent += head.length;
            for (String[] file : files) {
                byte[] header = filePartHeader(boundary, file);
                out.write(header);
                sent += header.length;
                try (InputStream in = open(file[0])) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        if (stopped) {
                            throw new IOException("stopped");
                        }
                        out.write(buffer, 0, read);
                        sent += read;
                        uploaded = sent;
                        final UploadInfo progress = new UploadInfo(uploadId, sent, total);
                        if (progress.getProgressPercent() != percent) {
                            percent = progress.getProgressPercent();
                            post(main, owner, new Runnable() {
                                @Override
                                public void run() {
                                    delegate.onProgress(context, progress);
                                }
                            });
                        }
                    }
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        uploaded = total;
        int code = conn.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int read; (read = stream.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
            }
        }
        ServerResponse response = new ServerResponse(code, body.toByteArray());
        if (code < 200 || code >= 400) {
            throw new UploadError(response);
        }
        return response;
    }

    private byte[] parametersPart(String boundary) {
        StringBuilder part = new StringBuilder();
        for (String[] parameter : parameters) {
            part.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(parameter[0]).append("\"\r\n\r\n")
                    .append(parameter[1]).append("\r\n");
        }
        return part.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static boolean isContent(String path) {
        return path.startsWith(ContentResolver.SCHEME_CONTENT + ":");
    }

    private InputStream open(String path) throws FileNotFoundException {
        if (!isContent(path)) return new FileInputStream(path);
        InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
        if (in == null) throw new FileNotFoundException(path);
        return in;
    }

    /** A content URI's size and name as its provider tells them. */
    private String[] contentInfo(String path) {
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(path), new String[] {OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return new String[] {cursor.getString(0), cursor.getString(1)};
        }
        return new String[] {"0", Uri.parse(path).getLastPathSegment()};
    }

    private long length(String path) {
        return isContent(path) ? Long.parseLong(contentInfo(path)[0]) : new File(path).length();
    }

    private byte[] filePartHeader(String boundary, String[] file) {
        String name = isContent(file[0]) ? contentInfo(file[0])[1] : new File(file[0]).getName();
        String type = isContent(file[0]) ? context.getContentResolver().getType(Uri.parse(file[0])) : URLConnection.guessContentTypeFromName(name);
        return ("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + file[1] + "\"; filename=\"" + name + "\"\r\n"
                + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void post(Handler main, final LifecycleOwner owner, final Runnable callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Callbacks are dropped only once the owner is destroyed, and
                // onCompletedWhileNotObserving is never called in this stub; the library's
                // observer also stops while the owner is paused and reports an upload that ended
                // meanwhile through that method.
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    callback.run();
                }
            }
        });
    }
}
