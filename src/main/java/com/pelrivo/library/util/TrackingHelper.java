/*
 * Forwards screen views and media playback events to two tracking backends, ATInternetHelper
 * impressions and the IOLSession. The constructor reads the IOL offer identifier and tracking code
 * from the app's manifest metadata. onApplicationCreate then starts the IOL session, and the
 * activity start and stop calls open and close per-activity tracking while remembering the current
 * Activity for impressions. onApplicationCreate, track and the media methods read the "tracking"
 * setting, default true, on every call, and track drops a view that repeats the previous chapter
 * and page.
 */
package com.pelrivo.library.util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelrivo.android.library.util.Log;
import com.pelrivo.library.widget.PlayerTrackingInfo;

import de.infonline.lib.IOLEventType;
import de.infonline.lib.IOLSession;

import org.apache.commons.lang.StringUtils;

public class TrackingHelper {
    private static final String TAG = "TrackingHelper";

    private ATInternetHelper atInternetHelper = null;
    private Activity activity;
    private Application application;
    /**
     * Both IOL values stay null if the package lookup fails; a key missing from the metadata
     * becomes the string "null" through String.valueOf.
     */
    private String iolOfferIdentifier = null;
    private String iolTrackingCode = null;
    /**
     * Chapter and page of the last view actually sent, used to skip repeats.
     */
    private String lastChapter = null;
    private String lastPage = null;

    public TrackingHelper(Application application) {
        this.application = application;

        if (ShowHelper.hasTracking()) {
            atInternetHelper = new ATInternetHelper(application);
            try {
                ApplicationInfo app = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                iolOfferIdentifier = String.valueOf(bundle.get("iol.offer.identifier"));
                iolTrackingCode = String.valueOf(bundle.get("iol.tracking.code"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public void onApplicationCreate() {
        Log.d(TAG, "onApplicationCreate: "+ShowHelper.hasTracking()+", ");
        if (ShowHelper.hasTracking()) {
            // The session is started even when the user opted out and is ended again just below.
            IOLSession.initIOLSession(application, iolOfferIdentifier, false);

            // An unset "tracking" setting counts as enabled.
            if(!SettingsHelper.getBoolean(application.getApplicationContext(),"tracking",true)) {
                Log.d(TAG, "onApplicationCreate: disable tracking");
                IOLSession.terminateSession();
            }
        }

    }

    public void onApplicationTerminate() {
        Log.d(TAG, "onApplicationTerminate: "+ShowHelper.hasTracking());
        if (ShowHelper.hasTracking()) {
            IOLSession.terminateSession();
        }
    }

    public void onActivityStart(Activity activity) {
        Log.d(TAG, "onActivityStart: "+ShowHelper.hasTracking());
        // Held until onActivityStop and passed to sendImpression; it is null between a stop and
        // the next start.
        this.activity = activity;
        startTracking();
    }

    public void onActivityStop() {
        Log.d(TAG, "onActivityStop: "+ShowHelper.hasTracking());
        this.activity = null;
        stopTracking();
    }

    public void startTracking() {
        Log.d(TAG, "startTracking: "+ShowHelper.hasTracking());
        if (ShowHelper.hasTracking()) {
            IOLSession.onActivityStart();

        }
    }

    public void stopTracking() {
        Log.d(TAG, "stopTracking: "+ShowHelper.hasTracking());
        if (ShowHelper.hasTracking()) {
            IOLSession.onActivityStop();
        }
    }

    /**
     * Missing custom variables are filled with empty strings.
     */
    public void track(String customVar1, String customVar2, String customVar3) {
        track(customVar1, customVar2, customVar3, "", "");
    }



    public void track(String customVar1, String customVar2, String customVar3, String customVar4) {
        track(customVar1, customVar2, customVar3, customVar4, "");
    }

    public void track(String customVar1, String customVar2, String customVar3, String customVar4, String customVar5) {
        // The setting is read on every call, so switching tracking off takes effect for the next
        // view.
        if ((ShowHelper.hasTracking())&&(SettingsHelper.getBoolean(application.getApplicationContext(),"tracking",true))) {
            // Skips a repeat of the last chapter and page, compared case-insensitively. A null
            // page matches only a null page. customVar1 must be non-null.
            if (!(customVar1.equalsIgnoreCase(lastChapter) && StringUtils.equalsIgnoreCase(lastPage, customVar2))) {
                Log.d(TAG, customVar1 + " - " + customVar2);
                if(atInternetHelper!=null) {
                    // activity may be null here when a view is tracked outside a started activity.
                    atInternetHelper.sendImpression(customVar1, customVar2, customVar3, customVar4, customVar5, activity);
                    if(activity!=null) {
                        ShowHelper.getTrackingShowTitle();
                    }
                }
                // The IOL view event is sent even when atInternetHelper is null.
                IOLSession.logEvent(IOLEventType.ViewAppeared,iolTrackingCode,null);
                // Updated only after a view is sent. Example: track("A","B",…) sends, a second
                // track("a","b",…) is skipped, and then track("A","C",…) sends.
                lastChapter = customVar1;
                lastPage = customVar2;
            }
        }
    }

    public void startMediaPlayer(String customVar1, String customVar2, String customVar3) {
        if ((ShowHelper.hasTracking())&&(SettingsHelper.getBoolean(application.getApplicationContext(),"tracking",true))) {
            // Media events have no repeat filter. atInternetHelper is set whenever hasTracking()
            // was true in the constructor.
            IOLSession.logEvent(IOLEventType.VideoPlay,iolTrackingCode,null);
            atInternetHelper.sendPlayerImpression(true, customVar1, customVar2, customVar3);
        }
    }

    public void stopMediaPlayer(String customVar1, String customVar2, String customVar3) {
        if ((ShowHelper.hasTracking())&&(SettingsHelper.getBoolean(application.getApplicationContext(),"tracking",true))) {
            // The stop event is logged without the tracking code, unlike play.
            IOLSession.logEvent(IOLEventType.VideoStop);
            atInternetHelper.sendPlayerImpression(false, customVar1, customVar2, customVar3);
        }
    }

    public PlayerTrackingInfo getPlayerTrackingInfo(String name) {
        // The name is paired with the fixed prefix "AudioStart::".
        return new PlayerTrackingInfo("AudioStart::", name);
    }

}
