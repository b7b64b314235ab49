/*
 * Builds a broadcast PendingIntent for a given action, using the notification id as the request
 * code and attaching an empty Bundle under INTENT_EXTRA_KEY_ALARM.
 */
package com.pelrivo.android.library.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmHelper {

    public static final String INTENT_EXTRA_KEY_ALARM = "KonsoleAlarm";

    public static void scheduleAlarm(Context aContext,String anAction,int aNotificationId) {
        AlarmManager mgr = (AlarmManager)aContext.getSystemService(Context.ALARM_SERVICE);
        final PendingIntent pi = buildPendingIntent(aContext,anAction,aNotificationId);
    }

    public static void cancelAlarm() {
    }

    private static PendingIntent buildPendingIntent(Context aContext, String anAction,int aNotificationId) {
        Intent i = new Intent();
        i.setAction(anAction);
        i.putExtra(INTENT_EXTRA_KEY_ALARM, new Bundle(1));
        // With FLAG_UPDATE_CURRENT, a second call with the same action and id returns the existing
        // PendingIntent with its extras replaced; different ids give separate PendingIntents.
        return PendingIntent.getBroadcast(aContext, aNotificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
