/*
 * Sends page-view and video play/stop hits to an AT Internet tracker configured from the app's
 * manifest meta-data. The constructor reads the subdomains, secure flag, site id, level2, custom
 * variable values, refresh interval and chapter prefix/suffix into fields. It pushes a config to
 * the tracker and creates a media player only when a site id and a collection domain matching the
 * secure flag are present. The shorter sendImpression overloads funnel into the eight-argument
 * form, which fills numbered custom variables and sends a screen view. sendPlayerImpression needs
 * the player and sends play or stop for a video label.
 */
package com.pelrivo.library.util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.MediaPlayer;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.SetConfigCallback;
import com.atinternet.tracker.Tracker;
import com.atinternet.tracker.Video;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class ATInternetHelper {
    private static final String TAG = ATInternetHelper.class.getSimpleName();

    /**
     * Read from atinternet.siteid; zero or less counts as absent and keeps the tracker config from
     * being set.
     */
    private Integer siteID;
    private boolean subsiteSet = false;
    private Integer level2 = null;
    private String chapterPrefix = null;
    private String chapterSuffix = null;
    private String custom1 = null;
    private String custom5 = null;
    private String custom6 = null;
    private String custom7 = null;
    /**
     * -1 means no refresh interval was configured, in which case sendPlayerImpression uses 5.
     */
    private int media_refresh = -1;

    private boolean secureConnection = false;

    private MediaPlayer player;

    private Tracker tracker = null;

    public ATInternetHelper(Application application) {
        tracker = new Tracker(application);
        try {
            // GET_META_DATA is needed for ApplicationInfo to carry the manifest meta-data bundle;
            // without the flag metaData comes back null.
            Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;

            if (metaData == null) {
                Log.w(TAG, "missing meta-data in AndroidManifest.xml");
                // Returning here leaves the tracker without config and the player null, so player
                // hits are skipped while sendImpression still runs against the bare tracker.
                return;
            }
            HashMap<String, Object> atiConfig = new HashMap<>();

            //Mandatory: tracker account collection domain
            String value = metaData.getString("atinternet.subdomain");
            if (StringUtils.isEmpty(value)) {
                Log.w(TAG, "missing value for atinternet.subdomain");
            } else {
                atiConfig.put("log", value);
            }

            //Optional: tracker account collection secure domain
            if (metaData.containsKey("atinternet.subdomain.useSecureConnection")) {
                // Checking containsKey first separates an absent key from an explicit false, so
                // only the absent case is logged.
                secureConnection = metaData.getBoolean("atinternet.subdomain.useSecureConnection", false);
                atiConfig.put("secure", secureConnection);
            } else {
                Log.w(TAG, "no value for atinternet.subdomain.useSecureConnection (optional) -> default: false");
                atiConfig.put("secure", false);
            }


            value = metaData.getString("atinternet.subdomain.secure");
            if (StringUtils.isEmpty(value)) {
                Log.w(TAG, "no value for atinternet.subdomain.secure (optional) -> use http subdomain");
            } else {
                atiConfig.put("logSSL", value);
            }

            //Mandatory: tracker account site identifier
            siteID = metaData.getInt("atinternet.siteid");
            // Bundle.getInt returns 0 when the key is missing, so this check also covers an absent
            // entry.
            if (siteID <= 0) {
                Log.w(TAG, "missing value for atinternet.siteid");
            } else {
                atiConfig.put("site", siteID);
            }

            //Mandatory: tracker account level2 identifier
            level2 = metaData.getInt("atinternet.level2");
            // level2 is not part of the tracker config; it is attached to each screen and video
            // hit instead.
            if (level2 <= 0) {
                Log.w(TAG, "missing value for atinternet.level2");
            }

            //Optional: Chapter 1
            value = metaData.getString("atinternet.subsite");
            if (StringUtils.isEmpty(value)) {
                Log.w(TAG, "no value for atinternet.subsite (optional)");
            } else {
                subsiteSet = true;
            }

            //Mandatory: tracker custom variables
            custom1 = metaData.getString("atinternet.custom.1");
            if (StringUtils.isEmpty(custom1)) {
                Log.w(TAG, "missing value for atinternet.custom.1");
            }

            // custom2 is set in sendImpression(..)

            custom5 = metaData.getString("atinternet.custom.5");
            if (StringUtils.isEmpty(custom5)) {
                Log.w(TAG, "missing value for atinternet.custom.5");
            }

            // Fixed value sent as custom variable 6 on every impression.
            custom6 = "Nein"; // always "Nein"

            custom7 = metaData.getString("atinternet.custom.7");
            if (StringUtils.isEmpty(custom7)) {
                Log.w(TAG, "missing value for atinternet.custom.7");
            }

            //Optional: media refresh interval
            int ms = metaData.getInt("atinternet.media.refresh");
            // Bundle.getInt returns 0 when the value was stored as a string, so this branch falls
            // back to reading and parsing the string form, e.g. "30000" gives 30000.
            if (ms <= 0) {
                String refresh = metaData.getString("atinternet.media.refresh");
                if (refresh != null) {
                    media_refresh = Integer.valueOf(refresh);
                }
            } else {
                media_refresh = ms;
            }

            //Optional: chapter prefix & suffix
            chapterPrefix = metaData.getString("atinternet.chapter.prefix");
            chapterSuffix = metaData.getString("atinternet.chapter.suffix");

            // Config is applied only with a site id plus the domain matching the secure flag:
            // secure false needs "log", secure true needs "logSSL". For example secure true with
            // only "log" set skips setConfig and leaves the player null.
            if (atiConfig.containsKey("site") && ((atiConfig.containsKey("log") && !(Boolean) atiConfig.get("secure")) || (atiConfig.containsKey("logSSL") && (Boolean) atiConfig.get("secure")))) {
                tracker.setConfig(atiConfig, false, new SetConfigCallback() {
                    @Override
                    public void setConfigEnd() {
                        Log.d(TAG, "tracker config is now set");
                    }
                });
                player = tracker.Players().add();
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e(TAG, "can not happen as packagename is retrieved from application", ex);
        }
    }

    /**
     * Passes null for chapter2 and chapter3; the isNotEmpty checks in the full overload then leave
     * those chapters off the screen.
     */
    public void sendImpression(String chapter1, String page1, String custom2, String page2, String pageCompoundName, Activity activity) {
        sendImpression(chapter1, null, null, page1, custom2, page2, pageCompoundName, activity);
    }

    public void sendImpression(String chapter1, String chapter2, String page1, String custom2, String page2, String pageCompoundName, Activity activity) {
        sendImpression(chapter1, chapter2, null, page1, custom2, page2, pageCompoundName, activity);
    }

    public void sendImpression(String chapter1, String chapter2, String chapter3, String page1, String custom2, String page2, String pageCompoundName, Activity activity) {
        if (!isCorrectInitialized()) {
            Log.w(TAG, "cancel sendImpression");
            return;
        }

        // Example: chapterPrefix "app", chapter1 "news", page1 "home", chapterSuffix "_a" give pc
        // "app::news" and pc3 "home_a". A prefix or suffix absent from meta-data is null, which
        // string concatenation turns into the text "null".
        String pc3 = page1 + chapterSuffix;
        String pc = chapterPrefix + "::" + chapter1;
        // Slot 1 joins the configured value with the caller's page2, e.g. "abc" + "xyz" gives
        // "abcxyz".
        tracker.CustomVars().add(1, custom1 + page2, CustomVar.CustomVarType.App);
        tracker.CustomVars().add(2, custom2, CustomVar.CustomVarType.App);
        tracker.CustomVars().add(3, pc3, CustomVar.CustomVarType.App);
        tracker.CustomVars().add(5, custom5, CustomVar.CustomVarType.App);
        tracker.CustomVars().add(6, custom6, CustomVar.CustomVarType.App);
        tracker.CustomVars().add(7, custom7, CustomVar.CustomVarType.App);
        tracker.CustomVars().add(8, String.valueOf(level2), CustomVar.CustomVarType.App);

        // Slot 11 is added only for a non-empty compound name; an empty or null one adds nothing
        // in this call.
        if (StringUtils.isNotEmpty(pageCompoundName)) {
            tracker.CustomVars().add(11, pageCompoundName, CustomVar.CustomVarType.App);
        }

        Screen screen = tracker.Screens().add(pc3).setChapter1(pc).setLevel2(level2);
        if (StringUtils.isNotEmpty(chapter2))
            screen.setChapter2(chapter2);
        if (StringUtils.isNotEmpty(chapter3))
            screen.setChapter3(chapter3);
        screen.sendView();

        // Rebuilds the full chapter path for the log only, e.g. "app::news" plus chapter2 "sport"
        // and an empty chapter3 gives "app::news::sport".
        String fullSubSite = pc + (StringUtils.isNotEmpty(chapter2) ? "::" + chapter2 : "") + (StringUtils.isNotEmpty(chapter3) ? "::" + chapter3 : "");
        Log.d(TAG, "[send impression]"
                + " pc:>" + fullSubSite + "::" + pc3 + " --"
                + " x1:>" + custom1 + " --"
                + " x2:" + custom2 + " --"
                + " x3:" + pc3 + " --"
                + " x5:>" + custom5 + " --"
                + " x6:>" + custom6 + " --"
                + " x7:>" + custom7 + " --"
                + " x8:>" + level2 + " --"
                + " x11:>" + pageCompoundName);
    }

    public void sendPlayerImpression(boolean isPlaying, String contentName, String contentPath, String duration) {
        // Needs the player, which exists only when the constructor applied the tracker config.
        if (!isCorrectInitialized() || player == null) {
            Log.w(TAG, "hide sendPlayerImpression");
            return;
        }

        // Label example: level2 12, custom1 "abc", contentName "Clip", contentPath "/a/b" give
        // "Level-2-Id 12::abc Clip (Dok-Id: /a/b)". duration must be an integer string for
        // Integer.valueOf.
        Video video = player.Videos().add("Level-2-Id " + level2 + "::" + custom1 + " " + contentName + " (Dok-Id: " + contentPath + ")", Integer.valueOf(duration));
        if (isPlaying) {
            video.setLevel2(level2);
            // Falls back to 5 while media_refresh still holds its -1 default.
            video.setDuration(media_refresh == -1 ? 5 : media_refresh);
            video.sendPlay();
        } else {
            video.sendStop();
        }
    }

    /**
     * Only the tracker reference is checked, not whether setConfig ran.
     */
    private boolean isCorrectInitialized() {
        if (tracker == null) {
            Log.w(TAG, "can not send impression, as attag is not initialized");
            return false;
        }
        return true;
    }

    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        String pubdateStr = "";
        try {
            // Input is epoch seconds, multiplied by 1000 for the millisecond Date and formatted in
            // the device's default time zone; a null or non-numeric input leaves the empty string
            // as the result.
            pubdateStr = sdf.format(new Date(Long.parseLong(timestamp) * 1000));
        } catch (NumberFormatException e) {
            Log.e(TAG, "invalid pubdate: " + timestamp);
        }
        return pubdateStr;
    }
}
