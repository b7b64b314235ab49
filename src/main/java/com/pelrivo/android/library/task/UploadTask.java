/*
 * Uploads form fields and, optionally, one file to a URL as a single multipart/form-data POST on a
 * background thread, and shows its progress in an ongoing notification and to registered
 * listeners. onPreExecute posts the notification and marks the task busy. doInBackground streams
 * the body and publishes percentages, which onProgressUpdate forwards to progressUpdate. When the
 * work ends, onPostExecute or onCancelled removes the notification through completed and tells
 * each result listener about success, failure or cancellation, passing uploadType so one listener
 * can tell several uploads apart. Only the first UploadData given to execute is used.
 */
package com.pelrivo.android.library.task;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * The parameter type is UploadData, progress is an Integer percentage from 0 to 100, and the
 * result is an UploadResult, or null when the upload failed or was cancelled.
 */
public class UploadTask extends AsyncTask<UploadTask.UploadData,Integer,UploadTask.UploadResult> {
    private	static final	String	TAG	=	UploadTask.class.getSimpleName();


    //=============
    // vars
    //=============
    private Context context;
    /**
     * Passed back unchanged to every result listener callback; the upload itself never reads it.
     */
    private String uploadType;
    /**
     * Form fields are sent as text parts in the map's iteration order, ahead of any file part; the
     * map must be non-null because doInBackground iterates it without a check.
     */
    private Map<String,String> params;
    /**
     * The register methods fill both listener lists and skip duplicates; progressUpdate,
     * onPostExecute and onCancelled read them.
     */
    private List<IUploadProgress> progressListener;
    private List<IUploadResult> resultListener;
    /**
     * True from onPreExecute until completed runs, which is the time the notification is shown.
     */
    private boolean inProgress;

    private String uploadUrl;


    //--- noti builder

    private int NOTIFICATION_ID = 0;
    /**
     * nBuilder and mNotificationManager stay null until createNotification runs, so progressUpdate
     * and completed depend on onPreExecute having run first.
     */
    private	NotificationCompat.Builder nBuilder	=	null;
    private	NotificationManager mNotificationManager = null;




    private PendingIntent contentIntent	= null;
    private	CharSequence contentTitle =	null;
    //--- end vars



    public	UploadTask(Context context, String uploadType, Map<String,String> params, String uploadUrl)	{
        super();

        resultListener = null;
        progressListener = null;

        this.inProgress	= false;
        // Each task gets its own notification id from the current time in milliseconds; the int
        // cast keeps only the low 32 bits, so the id may be negative.
        NOTIFICATION_ID	= (int)new Date().getTime();


        this.context = context;
        this.uploadType	=	uploadType;
        this.params	= params;


        this.uploadUrl = uploadUrl;

        // The lists are created here, so listeners can be registered before execute and the result
        // callbacks always have a list to iterate.
        this.progressListener = new ArrayList<IUploadProgress>();
        this.resultListener = new ArrayList<IUploadResult>();

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The notification must exist before doInBackground publishes progress, because
        // progressUpdate changes it through nBuilder.
        createNotification();
        inProgress	= true;
    }

    @Override
    protected UploadResult doInBackground(UploadData... loadData) {

        String crlf = "\r\n";

        final long KB = 1024L;
        // Chunks are capped at 10 KB: 10 * 1024 = 10240 bytes.
        final long MAX_BUFFER_SIZE = 10L * KB;
        final int	MAX_BUFFER_SIZE_INT	=	(int)MAX_BUFFER_SIZE;

        // A random UUID makes it unlikely that the boundary appears in field values or file bytes;
        // "0x" plus the 36 UUID characters gives a 38-character boundary.
        final String boundary = "0x" + UUID.randomUUID();

        HttpURLConnection conn = null;
        UploadResult res = null;


        double	bytesToRead	=	0f;

        // With no UploadData, or with a file of length 0 (File.length also returns 0 for a missing
        // file), bytesToRead stays 0 and only the form fields are sent.
        if(loadData	!=	null	&&	loadData.length	!=	0)
            bytesToRead	=	loadData[0].getBytesToRead();

        DataOutputStream dos = null;

        try {
            Log.d(TAG, "make a connection to " + uploadUrl);
            URL url = new URL(uploadUrl);

            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="	+	boundary);
            conn.setRequestProperty("Connection","Keep-Alive");

            StringBuffer sb = new StringBuffer();
            // Each field becomes one part: boundary line, Content-Disposition header, empty line,
            // value, line break. Values are written as they are, without escaping.
            for	(Map.Entry<String,String>	param	:	params.entrySet())	{
                String	paramName	=	param.getKey();
                String	paramValue	=	param.getValue();

                sb.append("--").append(boundary);
                sb.append(crlf);
                sb.append("Content-Disposition: form-data; name=\"" + paramName + "\"");
                sb.append(crlf);
                sb.append(crlf);
                sb.append(paramValue);
                sb.append(crlf);
            }

            if	(bytesToRead	!=	0f)	{
                String	fileName	=	"file";
                sb.append("--").append(boundary);
                sb.append(crlf);
                // The file part is always named "file"; its filename is the last path segment of
                // the UploadData path.
                sb.append("Content-Disposition: form-data; name=\"" + fileName + "\";" + " filename=\"" + loadData[0].getFileName() + "\"");
                sb.append(crlf);
                sb.append("Content-Type: application/octet-stream");
                sb.append(crlf);
                sb.append(crlf);


                // The closing boundary ends with "--" and follows the file bytes; its leading line
                // break ends the file part.
                String footer = crlf + "--" + boundary + "--" + crlf;

                // The fixed streaming length must equal the bytes written. That is the header
                // text as UTF-8, the file bytes and the footer.
                byte[] header = sb.toString().getBytes("UTF-8");
                // For a 300-byte header and a 2048-byte file, the footer is 2 + 2 + 38 + 2 + 2 =
                // 46 ASCII characters, so length = 300 + 2048 + 46 = 2394.
                int length = header.length + (int) bytesToRead + footer.length();

                // With fixed-length streaming the body is sent as it is written rather than
                // buffered in memory, and the connection expects exactly length bytes.
                conn.setFixedLengthStreamingMode(length);

                dos = new DataOutputStream(conn.getOutputStream());
                dos.write(header);

                // Dividing by one more than the file size keeps the loop's percentages below 100:
                // after all 2048 bytes of a 2048-byte file, 2048 / 2049 * 100 = 99.95, cast to 99.
                // The 100 is published only once the response arrives.
                double totalBytes = bytesToRead + 1.0;



                long uploadBytes = 0;
                InputStream input = loadData[0].getInputStream();
                // Each chunk is sized to the smaller of what available() reports and 10240 bytes,
                // and the buffer is reallocated on every pass.
                byte[] byteBuffer = new byte[Math.min(input.available(), MAX_BUFFER_SIZE_INT)];
                int bytesRead = input.read(byteBuffer, 0, byteBuffer.length);

                // Cancellation is checked before every chunk; the loop also stops when read
                // returns 0 or -1.
                while (!isCancelled() && bytesRead > 0) {
                    dos.write(byteBuffer, 0, bytesRead);
                    uploadBytes += bytesRead;
                    publishProgress((int) (uploadBytes / totalBytes * 100.0));
                    byteBuffer = new byte[Math.min(input.available(), MAX_BUFFER_SIZE_INT)];
                    bytesRead = input.read(byteBuffer, 0, byteBuffer.length);
                }

                // On cancellation the footer is skipped and the response below is not read, so res
                // stays null.
                if (!isCancelled())
                    dos.writeBytes(footer);
                else
                    Log.d("TRX", "TRX - Canceld!!");
            }
            else	{
                Log.d("TRX", "TRX - text only ... end boundry - fertsch ...");
                // Without a file, the closing boundary directly follows the last field, and this
                // one array's length is the whole body length.
                sb.append("--"	+	boundary	+	"--"	+	crlf);

                byte[]	text	=	sb.toString().getBytes("UTF-8");
                conn.setFixedLengthStreamingMode(text.length);
                dos	=	new	DataOutputStream(conn.getOutputStream());
                dos.write(text);
            }

            // Flushing and closing send the remaining buffered bytes before the response is
            // requested.
            dos.flush();
            dos.close();


            if	(!isCancelled())	{
                // Reading the input stream completes the request; for an error status
                // HttpURLConnection throws IOException here, which the catch below logs, leaving
                // res null.
                conn.getInputStream();

                int	responseCode	=	conn.getResponseCode();
                Log.d(TAG,	"responseCode: "	+	responseCode);

                publishProgress(100);
                // Only 200 and 204 count as success; any other code leaves res null, which
                // onPostExecute reports as failure.
                if	(responseCode	==	HttpURLConnection.HTTP_OK	||	responseCode	==	HttpURLConnection.HTTP_NO_CONTENT)	{
                    // The result has a null error and a null body, so hasError is false and
                    // listeners get null as the result string.
                    res	=	new UploadResult(null,	null);
                }
            }
        } catch (MalformedURLException ex) {
            Log.w(TAG, "(url) upload error: " + ex.getMessage(), ex);
        } catch (IOException ioe) {
            Log.w(TAG, "(io) upload error: " + ioe.getMessage(), ioe);
        } catch (Exception ex) {
            // Any other exception, such as one from a null params map, is logged here and also
            // ends in a null result.
            Log.d("TRX", "TRX - exception:"	+	ex.getMessage());
        } finally {
            // Disconnect runs on every path, including cancellation and errors.
            if (conn	!=	null)
                conn.disconnect();
        }
        return	res;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is used; doInBackground publishes one value per call.
        int	progress =	values[0];

        progressUpdate(progress);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so this path must
        // remove the notification too.
        completed();
        for(IUploadResult rl: resultListener)
            rl.onUploadCanceled(uploadType);
    }

    @Override
    protected void onPostExecute(UploadResult result) {
        super.onPostExecute(result);

        Log.d(TAG, "upload successful ? : " +	(result	==	null	?	"false"	:	!result.hasError()));

        completed();


        // A null result (status other than 200 or 204, an exception, or cancellation) and a result
        // with a non-blank error message both go to onUploadFailure; a null result is reported
        // with the fixed message "neq 200".
        if (result != null && !result.hasError()) {
            for (IUploadResult rl : resultListener)
                rl.onUploadSuccess(uploadType, result.getResult());
        }  else  {
            for (IUploadResult rl : resultListener)
                rl.onUploadFailure(uploadType,	(result	==	null	?	"neq 200"	:	result.getErrorMsg()));
        }
    }

    /**
     * Outcome of doInBackground; it counts as an error only if errorMsg is non-blank, so a null,
     * empty or whitespace-only message means success.
     */
    public class UploadResult {

        private String errorMsg;
        private String result;

        public UploadResult(String errorMsg, String result) {
            this.errorMsg = errorMsg;
            this.result = result;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getResult() {
            return result;
        }

        public boolean hasError() {
            return StringUtils.isNotBlank(errorMsg);
        }

    }


    public void registerProgressListener(IUploadProgress progressListener) {
        // Registering the same listener twice has no effect, because contains compares with
        // equals.
        if (!this.progressListener.contains(progressListener))
            this.progressListener.add(progressListener);
    }

    public void unregisterProgressListener(IUploadProgress progressListener) {
        // Unregistering a listener that isn't registered does nothing.
        if (this.progressListener.contains(progressListener))
            this.progressListener.remove(progressListener);
    }

    public void registerResultListener(IUploadResult resultListener) {
        if (!this.resultListener.contains(resultListener))
            this.resultListener.add(resultListener);
    }

    public void unregisterResultListener(IUploadResult resultListener) {
        if (this.resultListener.contains(resultListener))
            this.resultListener.remove(resultListener);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Called by onPreExecute; posts an ongoing notification under this task's id, titled with the
     * app name and starting at "0% complete".
     */
    public void createNotification() {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        contentTitle = context.getString(R.string.app_name);

        nBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(contentTitle)
                .setContentText("0% complete");

        Intent notificationIntent = new Intent();

        // The content intent wraps an empty Intent; with request code 0 and FLAG_UPDATE_CURRENT,
        // every task gets the same PendingIntent back.
        contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        nBuilder.setContentIntent(contentIntent);
        // An ongoing notification can't be swiped away by the user; completed removes it by id.
        nBuilder.setOngoing(true);

        mNotificationManager.notify(NOTIFICATION_ID, nBuilder.build());
    }
    /**
     * Each percentage goes to every progress listener first; the notification is then re-posted
     * under the same id, so its text changes in place.
     */
    public void progressUpdate(int progress) {
        for (IUploadProgress pl : progressListener)
            pl.onUploadProgress(progress);
        nBuilder.setContentText(progress + "% complete");
        mNotificationManager.notify(NOTIFICATION_ID, nBuilder.build());
    }
    /**
     * Runs from both onPostExecute and onCancelled.
     */
    public void completed() {
        inProgress = false;
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Describes the file to upload; the File is built from the path at construction, and whether
     * it exists is only checked when its length or size is read.
     */
    public static class UploadData {
        private String filePath = null;
        private File file = null;

        public UploadData(String filePath) {
            this.filePath = filePath;
            this.file = new File(filePath);
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileName() {

            return file == null ? "camera.jpg" :  file.getName();
        }

        /**
         * Returns 0 for a missing file, which makes doInBackground send only the form fields.
         */
        public double getBytesToRead() {
            return file.length();
        }

        /**
         * Private, but doInBackground can reach it because UploadData is nested in UploadTask;
         * each call opens a new stream.
         */
        private InputStream getInputStream() throws FileNotFoundException {

            return new FileInputStream(file);
        }

        /**
         * Same length as getBytesToRead but as a long; for a missing file it logs a warning and
         * returns 0.
         */
        public long getFileSize() {
            long result = 0;
            if (file.exists())
                result = file.length();
            else
                Log.w(TAG, "file does not exist: " + file.getAbsolutePath());
            return result;
        }

    }

    /**
     * Receives percentages from 0 to 100, passed on by progressUpdate.
     */
    public interface IUploadProgress {
        public void onUploadProgress(int progress);
    }

    /**
     * For each run of the task, each listener gets one of these: success or failure from
     * onPostExecute, or cancellation from onCancelled.
     */
    public interface IUploadResult {
        public void onUploadSuccess(String uploadType, String resultString);

        public void onUploadFailure(String uploadType, String errorMsg);

        public void onUploadCanceled(String uploadType);
    }

}
