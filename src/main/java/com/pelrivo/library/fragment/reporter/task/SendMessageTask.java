/*
 * Posts a map of string parameters to a URL as a URL-encoded form body on a background thread,
 * then turns the HTTP status into a success or failure call on the IUploadResult. setUploadUrl and
 * setListener must be called before execute, and only the first map passed to execute is sent.
 * Status 200 or 204 counts as success; anything else, including a failed connection, counts as
 * failure, and both outcomes are reported with empty message strings.
 */
package com.pelrivo.library.fragment.reporter.task;

import android.os.AsyncTask;
import android.util.Log;

import com.pelrivo.android.library.task.UploadTask;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class SendMessageTask extends AsyncTask<HashMap<String, String>, Void, Integer> {

    private static final String TAG = SendMessageTask.class.getSimpleName();

    /**
     * May stay null, in which case the result is only logged.
     */
    private UploadTask.IUploadResult resultListener;
    private String uploadUrl;

    public void setListener(UploadTask.IUploadResult resultListener) {
        this.resultListener = resultListener;
    }

    public void setUploadUrl(String serverUrl) {
        uploadUrl = serverUrl;
    }

    @SafeVarargs
    @Override
    protected final Integer doInBackground(HashMap<String, String>... data) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(uploadUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 10 seconds to read and 15 to connect.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            StringBuilder requestBody = new StringBuilder();
            boolean firstParam = true;
            // With no map passed, the body is empty. Each key and value is UTF-8 URL-encoded and
            // pairs are joined by &, so {a=1, b=x y} gives a=1&b=x+y in the map's iteration order;
            // a null key or value throws and ends in failure.
            if (data.length > 0) {
                for (Map.Entry<String, String> entry : data[0].entrySet()) {
                    if (firstParam) {
                        firstParam = false;
                    } else {
                        requestBody.append("&");
                    }

                    requestBody.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    requestBody.append("=");
                    requestBody.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    Log.i(TAG, entry.getKey() + " - " + entry.getValue());
                }
            }

            Log.i(TAG, "query: " + requestBody.toString());
            OutputStream os = connection.getOutputStream();
            DataOutputStream dos = new DataOutputStream(os);
            // writeBytes keeps only the low byte of each char, which is enough here because the
            // encoded body is pure ASCII.
            dos.writeBytes(requestBody.toString());

            dos.flush();
            dos.close();
            // This waits for the server's reply. getInputStream throws for statuses of 400 and
            // above, which leads to the catch block and a return of 0.
            String responseMessage = connection.getResponseMessage();
            InputStream in = new BufferedInputStream(connection.getInputStream());
            Log.d(TAG, "responseMessage " + responseMessage + " - " + connection.getResponseCode() + " - in " + IOUtils.toString(in, "UTF-8"));
            connection.disconnect();

            // The status read earlier is cached by the connection, so it can still be returned
            // after disconnect.
            return connection.getResponseCode();
        } catch (Exception e) {
            try {
                e.printStackTrace();
                if (connection != null) connection.disconnect();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // 0 matches neither 200 nor 204, so onPostExecute treats this as a failure.
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        Log.i(TAG, "responseCode " + responseCode);
        if (responseCode == 200 || responseCode == 204) {
            success("", "");
        } else {
            error("", "");
        }
    }

    private void error(String message, String errorList) {
        if(resultListener != null) resultListener.onUploadFailure(message, errorList);
    }

    private void success(String message, String errorList) {
        if(resultListener != null) resultListener.onUploadSuccess(message, errorList);
    }
}
