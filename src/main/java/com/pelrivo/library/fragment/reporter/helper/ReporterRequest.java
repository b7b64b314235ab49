/*
 * Sends a report to a server in one of two ways. With a file path it builds a multipart upload
 * through the gotev upload service, adding each map entry as a form parameter and the file under
 * the field "file". Without a file path it hands the map to a SendMessageTask, which posts it as a
 * form body. Multipart progress and outcome reach the caller's UploadListener through the observer
 * delegate, while the plain post reports only to the IUploadResult registered before sendRequest.
 * sendRequest stores the listener and context that these callbacks later use, and cancelUpload
 * stops the multipart upload whose id is still held.
 */
package com.pelrivo.library.fragment.reporter.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;

import com.pelrivo.android.library.task.UploadTask;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.reporter.task.SendMessageTask;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.data.UploadNotificationStatusConfig;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.exceptions.UserCancelledUploadException;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

public class ReporterRequest implements UploadTask.IUploadProgress {

    /**
     * Callback pair for multipart uploads: progress gets a percentage, and done gets true when the
     * server answers successfully, or false on error, cancellation or a request that could not be
     * built.
     */
    public interface UploadListener {
        public void progress(int percent);
        public void done(boolean success);
    }

    private static final String TAG = ReporterRequest.class.getSimpleName();
    private final UploadTask uploadTask = null;
    private Context context;
    private UploadListener listener;

    /**
     * Random UUID string of the multipart upload in flight; it is cleared on success, error,
     * completion or a failed build, so cancelUpload only acts on an upload that has not finished.
     */
    private String multipartUploadID = null;

    /**
     * Optional bar that mirrors each progress percentage; nothing is drawn while it is null.
     */
    ProgressBar progressBar;
    /**
     * Handed to each SendMessageTask on the non-file path, so it must be registered before
     * sendRequest, because the task captures the value current at that moment.
     */
    UploadTask.IUploadResult resultListener;


    /**
     * Only a non-null filePath selects the multipart route. params must not be null, because its
     * sd_id entry is read for the log line before either branch; each call also replaces the
     * stored listener and context.
     */
    public void sendRequest(Context context,
                            String urlString,
                            HashMap<String, String> params,
                            String filePath,
                            UploadListener listener) {

        this.listener = listener;
        this.context = context;
        Log.i(TAG, "sendRequest: urlString: " + urlString + " - sd_id: " + params.get("sd_id"));

        if (filePath != null) {
                // The failure text joins the failed title and the retry message with a period and
                // a space, and getNotificationConfig reuses that text for the cancelled state as
                // well.
                uploadMultipart(context, urlString, filePath, params, uploadStatusDelegate,
                        getNotificationConfig(context.getString(R.string.app_name),
                                context.getString(R.string.upload_progress),
                                context.getString(R.string.upload_failed_title) + ". " + context.getString(R.string.upload_retry_message),
                                context.getString(R.string.upload_successfully_message)));
        } else {
            // A fresh task is made per call because an AsyncTask instance can run only once.
            SendMessageTask task = new SendMessageTask();
            task.setListener(resultListener);
            task.setUploadUrl(urlString);
            task.execute(params);
        }
    }

    /**
     * Observer for the multipart request. It uses the listener field, which sendRequest sets
     * before subscribing, and each terminal callback clears multipartUploadID so that a later
     * cancelUpload does nothing.
     */
    RequestObserverDelegate uploadStatusDelegate = new RequestObserverDelegate() {
        @Override
        public void onProgress(Context context, UploadInfo uploadInfo) {
            listener.progress(uploadInfo.getProgressPercent());
            if (progressBar != null) progressBar.setProgress(uploadInfo.getProgressPercent());
        }

        @Override
        public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            multipartUploadID = null;

            Log.i(TAG, "upload - onCompleted: " + serverResponse.getCode());
            listener.done(true);
        }

        @Override
        public void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
            multipartUploadID = null;

            // Errors and user cancellation are logged differently, but both end in done(false).
            if (exception instanceof UploadError) {
                Log.i(TAG, "upload - onError");
            } else if (exception instanceof UserCancelledUploadException) {
                Log.i(TAG, "upload - onCancelled");
            }

            listener.done(false);
        }

        @Override
        public void onCompleted(Context context, UploadInfo uploadInfo) {
            multipartUploadID = null;
        }

        // If the upload ends while no observer is attached, listener.done is not called at all.
        @Override
        public void onCompletedWhileNotObserving() {
        }
    };

    /**
     * Builds the notification config shared by the upload; per the library constructor, the string
     * is the notification channel id and false turns off the ring tone.
     */
    private UploadNotificationConfig getNotificationConfig(String title, String inProgressMessage,
                                                           String errorMessage, String completedMessage) {
        UploadNotificationStatusConfig
                completed = new UploadNotificationStatusConfig(title, completedMessage);
        UploadNotificationStatusConfig
                progress = new UploadNotificationStatusConfig(title, inProgressMessage);
        UploadNotificationStatusConfig
                error = new UploadNotificationStatusConfig(title, errorMessage);
        UploadNotificationStatusConfig
                cancelled = new UploadNotificationStatusConfig(title, errorMessage);

        return new UploadNotificationConfig("10003", false, progress, completed, error, cancelled);
    }

    private void uploadMultipart(
            final Context context,
            final String serverUrl,
            final String filePath,
            HashMap<String, String> params,
            RequestObserverDelegate observer,
            UploadNotificationConfig notificationConfigFactory) {
        try {
            // The id is generated before the request is built so that cancelUpload can name it,
            // and the same value goes to setUploadID.
            multipartUploadID = UUID.randomUUID().toString();
            // The factory ignores its arguments and returns the prebuilt config; a failed attempt
            // is retried up to two times.
            MultipartUploadRequest uploadRequest = new MultipartUploadRequest(context, serverUrl)
                    .setNotificationConfig(
                            (notificationContext, uploadId) -> notificationConfigFactory
                    )
                    .setMaxRetries(2)
                    .setUploadID(multipartUploadID);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uploadRequest.addParameter(entry.getKey(), entry.getValue());
                Log.i(TAG, entry.getKey() + " - " + entry.getValue());
            }

            uploadRequest.addFileToUpload(
                    filePath,
                    "file"
            );

            // context must be a MainActivityBase, which acts as the lifecycle owner for the
            // observer. Any exception thrown here is logged: no upload starts and the
            // listener is told done(false) on the main thread, after the caller has returned.
            uploadRequest.subscribe(context, (MainActivityBase) context, observer);
        } catch (Exception exc) {
            Log.e("AndroidUploadService", exc.getMessage(), exc);
            multipartUploadID = null;
            new Handler(Looper.getMainLooper()).post(() -> listener.done(false));
        }
    }

    /**
     * Stops the multipart upload by its stored id through UploadService; once a terminal callback
     * has cleared the id, this does nothing.
     */
    public void cancelUpload() {
        if (uploadTask != null) uploadTask.cancel(true);
        if (multipartUploadID != null) {
            Log.i(TAG, "cancelUpload " + multipartUploadID);
            UploadService.stopUpload(multipartUploadID);
        }
    }

    /**
     * Forwards progress to the caller's listener and the optional bar, in the same way onProgress
     * does for multipart uploads.
     */
    @Override
    public void onUploadProgress(int progress) {
        listener.progress(progress);
        if (progressBar != null) progressBar.setProgress(progress);
    }

    //--------- TASK LISTENER

    public void registerResultListener(UploadTask.IUploadResult listener) {
        // The listener is also stored in resultListener, which is what sendRequest passes to
        // SendMessageTask.
        if (uploadTask != null) uploadTask.registerResultListener(listener);
        resultListener = listener;
    }

    public void registerProgressListener(UploadTask.IUploadProgress listener) {
        if (uploadTask != null) uploadTask.registerProgressListener(listener);
    }

    public void unregisterResultListener(UploadTask.IUploadResult listener) {
        if (uploadTask != null) uploadTask.unregisterResultListener(listener);
        // After this, later plain posts report their result to no one.
        resultListener = null;
    }

    public void unregisterProgressListener(UploadTask.IUploadProgress listener) {
        if (uploadTask != null) uploadTask.unregisterProgressListener(listener);
    }
}
