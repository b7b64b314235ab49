// Stand-in for the INFOnline measurement library (not served): sends nothing; keeps the session
// state and the events logged while a session runs (a terminated session logs nothing).
package de.infonline.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IOLSession {

    private static final List<String> EVENTS = new ArrayList<>();
    private static String offerIdentifier;
    private static boolean active;

    public static synchronized void initIOLSession(Context context, String offerIdentifier, boolean debug) {
        IOLSession.offerIdentifier = offerIdentifier;
        active = true;
    }

    public static synchronized void terminateSession() {
        active = false;
    }

    // The stand-in measures no usage time, so activity start and stop keep nothing.
    public static void onActivityStart() {
    }

    public static void onActivityStop() {
    }

    public static void logEvent(IOLEventType type) {
        logEvent(type, null, null);
    }

    public static synchronized void logEvent(IOLEventType type, String code, String comment) {
        if (active) {
            EVENTS.add(offerIdentifier + "|" + type + "|" + code + "|" + comment);
        }
    }

    /** The events kept so far, each as "offer|type|code|comment". */
    public static synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static synchronized boolean isSessionActive() {
        return active;
    }
}
