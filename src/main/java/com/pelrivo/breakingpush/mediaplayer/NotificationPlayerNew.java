package com.pelrivo.breakingpush.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;

import com.pelrivo.breakingpush.utils.PushLog;

/**
 * Plays the alert sound a push payload names (a raw resource of the app). Only notifications that
 * called init get their sound played.
 */
public class NotificationPlayerNew {

    private static final String TAG = "NotificationPlayerNew";

    private static NotificationPlayerNew instance;

    private Context context;
    private MediaPlayer mediaPlayer;

    public static synchronized NotificationPlayerNew getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationPlayerNew();
        }
        return instance;
    }

    /**
     * Readies the player and stops a sound that is still playing.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        release();
    }

    public synchronized void play(String soundName) {
        if (context == null) {
            return;
        }
        int resourceID = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
        if (resourceID <= 0) {
            PushLog.w(TAG, "No sound found for " + soundName);
            return;
        }
        release();
        mediaPlayer = MediaPlayer.create(context, resourceID);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(player -> release());
            mediaPlayer.start();
        }
    }

    private synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
