/*
 * Prints an HTML string through Android's print framework from a singleton. getInstance stores a
 * weak context reference and creates the shared job list, so it must be called before printString.
 * printString loads the HTML into a new WebView and, once the page finishes, createWebPrintJob
 * hands the WebView's print adapter to PrintManager and records the returned job.
 */
package com.pelrivo.library.util;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrivo.library.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PrintHelper {

    private static final String TAG = PrintHelper.class.getSimpleName();

    private static PrintHelper sInstance = new PrintHelper();

    private static ArrayList<PrintJob> mPrintJobs;

    private static WeakReference<Context> sContextRef;

    private PrintHelper() {
    }

    public static PrintHelper getInstance(Context context) {
        // Each call replaces the stored context, so printString uses whichever context was passed
        // last.
        sContextRef = new WeakReference<Context>(context);
        if (mPrintJobs == null) {
            mPrintJobs = new ArrayList<PrintJob>();
        }

        return sInstance;
    }

    /**
     * Holds the WebView strongly while the page loads; onPageFinished clears it after the print
     * job is created.
     */
    WebView mWebView;

    public void printString(final String input) {
        mWebView = new WebView(sContextRef.get());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(
                    final WebView view, final String url) {
                return false;
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                Log.i(TAG, "page finished loading " + url);
                createWebPrintJob(view);
                mWebView = null;
            }
        });

        // The asset base URL lets relative links in the HTML resolve to files in the app's assets
        // folder.
        mWebView.loadDataWithBaseURL("file:///android_asset/", input, "text/HTML", "UTF-8", null);
    }

    private void createWebPrintJob(WebView webView) {
        //  Invokes the print service

        Context context = webView.getContext();
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);

        String jobName = context.getString(R.string.app_name) + " Document";

        PrintAttributes printAttributes = new PrintAttributes.Builder().build();

        PrintJob printJob = printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), printAttributes);

        // Walks backwards so removing by index does not shift entries still to be checked; null,
        // completed, cancelled or failed jobs are dropped before the new job is added.
        for (int i = mPrintJobs.size() - 1; i >= 0; i--) {
            PrintJob job = mPrintJobs.get(i);
            if (job == null || job.isCompleted() || job.isCancelled() || job.isFailed()) {
                mPrintJobs.remove(i);
            }
        }
        mPrintJobs.add(printJob);
    }

}
