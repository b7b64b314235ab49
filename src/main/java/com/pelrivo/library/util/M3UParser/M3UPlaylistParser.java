/*
 * Downloads a playlist from a URL on a background thread and hands its stream lines to a listener
 * on the main thread. parseM3UURL stores the listener and starts an AsyncTask. The task's
 * onPreExecute builds the HTTP client and GET request, doInBackground fetches the body and filters
 * its lines, and onPostExecute passes the list through finishedParsing to the listener. The
 * listener field is shared by every task this parser starts, so a second call replaces the
 * listener that an earlier, unfinished task will report to.
 */
package com.pelrivo.library.util.M3UParser;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class M3UPlaylistParser {

    String M3Uurl;
    M3UParseListener listener;

    public M3UPlaylistParser(String M3Uurl) {
        this.M3Uurl = M3Uurl;
    }


    /**
     * Must be called on the main thread, as AsyncTask.execute requires, and each call starts a new
     * task that runs its own request.
     */
    public void parseM3UURL (M3UParseListener listener){
        this.listener = listener;
        HtmlM3UParser htmlParser = new HtmlM3UParser();
        htmlParser.execute();
    }


    public class HtmlM3UParser extends AsyncTask<Void, Integer, ArrayList<String>>
    {
        /**
         * Created fresh in onPreExecute. It is returned on every failure path, so the listener
         * gets an empty list rather than null.
         */
        ArrayList<String> resultArray;

        HttpResponse response=null;

        HttpClient httpclient;
        HttpGet request;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            resultArray = new ArrayList<>();
            httpclient = new DefaultHttpClient();
            request = new HttpGet(M3Uurl);
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // Request errors are only printed; response then stays null and the status check below
            // skips reading.
            try {
                response = httpclient.execute(request);
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            // Any status other than 200 also ends with the empty list.
            if( response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ){
                InputStream in = null;
                try {
                    in = response.getEntity().getContent();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    httpclient.getConnectionManager().shutdown();
                    return resultArray;
                } catch (IOException e) {
                    e.printStackTrace();
                    httpclient.getConnectionManager().shutdown();
                    return resultArray;
                }
                //BufferedReader reads the input stream and gives you each line of the textfile
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                String readString;
                try {
                    while ((readString = reader.readLine()) != null) {
                        if(!readString.startsWith("#")&&readString.length()>0&&(readString.startsWith("http://")||readString.startsWith("https://"))) {
                            resultArray.add(readString);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Every path that reaches here shuts down the connection manager, as the early returns
            // above also do.
            httpclient.getConnectionManager().shutdown();
            return resultArray;
        }


        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // Runs on the main thread, so the listener may touch views directly.
            finishedParsing(result);

        }

    }


    private void finishedParsing(ArrayList<String> resultArray) {
        listener.onPostParse(resultArray);
    }

}
