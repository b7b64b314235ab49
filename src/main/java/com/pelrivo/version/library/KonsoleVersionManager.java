package com.pelrivo.version.library;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.pelrivo.version.library.server.ServerInterface;
import com.pelrivo.version.library.server.ServerResponse;
import com.pelrivo.version.library.utils.LibLog;

import okhttp3.OkHttpClient;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Main interface class for checking the current version with a server.
 * If a newer version is available it will show up a dialog allowing the user to go to the store.
 * This dialog can be ignored until a new version is published.
 *
 * To check for a new version call {@link KonsoleVersionManager#checkVersion(Activity, String, String, int)}
 * in your {@link Activity} which is visible to the user and occassionally thereafter.
 */

public class KonsoleVersionManager {

    /**
     * Order matters: setLogLevel passes the ordinal, so each level turns on itself and every level
     * above it in this list.
     */
    public enum LogLevel {
        NONE,
        ERROR,
        WARN,
        INFO,
        DEBUG,
        VERBOSE
    }

    private static final String TAG = KonsoleVersionManager.class.getSimpleName();

    private static final String PREFS_NAME = "VersionPref";
    /**
     * Key is this prefix plus version name and build, joined without a separator. For example,
     * "1.2" and build 5 give "ignored_1.25".
     */
    private static final String PREFS_KEY_IGNORE = "ignored_";
    /**
     * Marks a version whose dialog has been shown once, so later showings can offer the "never ask
     * again" button.
     */
    private static final String PREFS_KEY_SHOWN = "shown_";

    /**
     * checks if a newer version is available on the versioning server.
     * If there is a new version available it will create a dialog for the current activity
     * allowing the user to go to the store or ignore this version.
     *
     * @param activity {@link Activity} that will be used to create a dialog.
     * @param packageName required parameter which will be sent as application id to the server
     * @param versionName required parameter which will be sent as version name to the server
     * @param versionCode required parameter which will be sent as version number to the server
     */
    public static void checkVersion(final Activity activity, String packageName, String versionName, int versionCode) {
        checkVersion(activity, packageName, versionName, versionCode, null);
    }

    /**
     * checks if a newer version is available on the versioning server.
     * If there is a new version available it will create a dialog for the current activity
     * allowing the user to go to the store or ignore this version.
     *
     * @param activity {@link Activity} that will be used to create a dialog.
     * @param packageName required parameter which will be sent as application id to the server
     * @param versionName required parameter which will be sent as version name to the server
     * @param versionCode required parameter which will be sent as version number to the server
     * @param listener listener that will be notified of the check result
     */
    public static void checkVersion(final Activity activity, String packageName, String versionName, int versionCode, KonsoleVersionListener listener) {
        // A fallback attempt is made only when the fallback URL resource is not empty.
        checkVersionInternal(activity, packageName, versionName, versionCode,
                listener, activity.getString(R.string.version_check_url), StringUtils.isNotEmpty(activity.getString(R.string.version_check_fallback_url)));
    }

    private static void checkVersionInternal(final Activity activity, String packageName, String versionName, int versionCode,
                                             final KonsoleVersionListener listener, String baseUrl, final boolean retryWithFallback) {
        // A new client and Retrofit instance is built for every attempt, including the fallback
        // one.
        OkHttpClient okhttp = new OkHttpClient.Builder().build();
        // Retrofit rejects a base URL that does not end in "/".
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).client(okhttp).build();
        final ServerInterface service = retrofit.create(ServerInterface.class);
        Call<ServerResponse> call = service.checkVersion(packageName, activity.getString(R.string.param_os), versionName, versionCode);
        LibLog.v(TAG, "checkVersionInternal - call : " + call.request());
        // Runs asynchronously. On Android, Retrofit delivers these callbacks on the main thread,
        // which the dialog code below relies on.
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                final ServerResponse server = response.body();
                // Error status codes arrive here with a null body and report FAILED. Only
                // transport failures in onFailure try the fallback URL.
                if(server == null) {
                    // Unsuccessful response without a body
                    if(listener != null) {
                        listener.onVersionResponse(VersionResponse.FAILED);
                    }
                    return;
                }
                LibLog.d(TAG, "checkVersionInternal - onResponse : " + server.getUpd());
                if(server.updateAvailable()) {
                    final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    final String version_ignored = PREFS_KEY_IGNORE.concat(server.getVer()).concat(String.valueOf(server.getBuild()));
                    // An ignored version shows nothing and does not notify the listener.
                    if(!prefs.getBoolean(version_ignored, false) && !activity.isFinishing() && !activity.isDestroyed()) {
                        // The dialog is not cancelable, so it can only be closed through one of
                        // its buttons, each of which reports a result or exits.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(server.getDlgTitle())
                                .setMessage(server.getDlgBody()).setCancelable(false)
                                .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Go to the store
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                        browserIntent.setData(Uri.parse(server.getStoreUrl()));
                                        activity.startActivity(browserIntent);
                                        dialog.dismiss();
                                        if(listener != null) {
                                            listener.onVersionResponse(VersionResponse.NEW_VERSION_OPENED);
                                        }
                                    }
                                }).setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining a mandatory update finishes the activity and
                                        // exits the process, so the listener is never called.
                                        if(server.isMendatory()) {
                                            // The user cancels while it is mendatory, he has no other choice
                                            // than to quit the application as the update is necessary
                                            activity.finish();
                                            System.exit(0);
                                        } else {
                                            dialog.dismiss();
                                            if(listener != null) {
                                                listener.onVersionResponse(VersionResponse.NEW_VERSION_CANCELED);
                                            }
                                        }
                                    }
                                });

                        String version_id = PREFS_KEY_SHOWN.concat(server.getVer()).concat(String.valueOf(server.getBuild()));
                        // Checked before the flag is written below, so the first showing never
                        // offers the ignore option. Mandatory updates never offer it.
                        if(prefs.getBoolean(version_id, false) && !server.isMendatory()) {
                            // If the dialog has been shown at least one time, provide the option to never show it again
                            builder.setNeutralButton("Nicht wieder fragen", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    prefs.edit().putBoolean(version_ignored, true).apply();
                                    dialog.dismiss();
                                    if(listener != null) {
                                        listener.onVersionResponse(VersionResponse.NEW_VERSION_IGNORED);
                                    }
                                }
                            });
                        }
                        // Written after the check above. Reversing the two steps would offer the
                        // ignore option on the very first showing.
                        prefs.edit().putBoolean(version_id, true).apply();
                        // Show the dialog
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                } else {
                    // No Update necessary
                    if(listener != null) {
                        listener.onVersionResponse(VersionResponse.NO_UPDATE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                LibLog.d(TAG, "checkVersionInternal - onFailure : " + t.getMessage());
                if(retryWithFallback) {
                    LibLog.d(TAG, "checkVersionInternal - onFailure : trying fallback url");
                    // Passes false, so there is at most one fallback attempt per check.
                    checkVersionInternal(activity, packageName, versionName, versionCode, listener, activity.getString(R.string.version_check_fallback_url), false);
                } else {
                    if(listener != null) {
                        listener.onVersionResponse(VersionResponse.FAILED);
                    }
                }
            }
        });
    }

    /**
     * sets the internal log level for logging in the library.
     * Default log level is {@link LogLevel#INFO}
     * Log level should be set to {@link LogLevel#NONE} for
     * a release version.
     * @param level this is the new log level
     */
    public static void setLogLevel(LogLevel level) {
        // For example, NONE (0) disables all output, INFO (3) enables error, warn and info, and
        // VERBOSE (5) enables everything.
        LibLog.setLogLevel(level.ordinal());
    }
}
