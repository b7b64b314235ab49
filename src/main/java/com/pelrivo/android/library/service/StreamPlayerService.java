/*
 * Runs a bound service that owns one MediaPlayer and plays either a URL stream, prepared
 * asynchronously, or a raw resource, prepared synchronously. The player's lifecycle is mirrored in
 * its own state field, because play(), pause() and stop() choose their steps from it. Clients bind
 * through LocalBinder, set StreamInfos, register listeners and then call play(). MediaPlayer
 * callbacks update the state, notify every registered listener, and show or remove the foreground
 * notification. Phone-call callbacks, media-button intents and audio-focus changes are routed into
 * play, pause and stop, and a delayed handler message limits how long asynchronous preparation may
 * take.
 */
package com.pelrivo.android.library.service;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.listener.IncomingCallListener;
import com.pelrivo.android.library.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamPlayerService extends Service implements
        IncomingCallListener.OnIncomingCallListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = StreamPlayerService.class.getSimpleName();

    /**
     * The single player instance; it stays null until the first play and becomes null again after
     * onDestroy or a preparation timeout.
     */
    private MediaPlayer mp = null;
    private List<StreamPlayerListener> streamPlayerListeners = null;
    /**
     * Tracks the MediaPlayer state in this class's own field; it is null before the first play,
     * which matches none of the stop/reset branches, so play() goes straight to creating a player.
     */
    private PLAYER_STATE currentPlayerState = null;
    /**
     * The URL last handed to the player; play() compares the requested URL with it to tell a
     * resume or restart from a switch to another stream.
     */
    private String currentUrl = null;
    /**
     * Set only when a call paused active playback, so the end of a call never starts playback that
     * the user had paused.
     */
    private boolean interruptedByCall = false;
    private IncomingCallListener incomingCallListener = null;
    /**
     * Preparation timeout in milliseconds, 30000 ms being 30 seconds.
     */
    private static final int DEFAULT_PREPARE_TIMEOUT = 30000;
    /**
     * Error code passed as the what argument of onStreamError when preparation times out; it is
     * public so listeners can compare against it.
     */
    public static int MEDIA_ERROR_TIMEOUT = 4242;
    /**
     * Must be set through setCurrentStreamInfos before play(); it also supplies the notification
     * content shown by startForeground().
     */
    private StreamInfos currentStreamInfos = null ;
    private final IBinder binder = new LocalBinder();
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
    @Override
    public void onCreate() {
        Log.v(TAG, "enter onCreate");
        // The listener list is created here, so registerListener only works after onCreate has
        // run.
        streamPlayerListeners = new ArrayList<StreamPlayerListener>();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        incomingCallListener = new IncomingCallListener(this);
        // Registers for call-state changes so that the IncomingCallListener can drive
        // onCallInterupt and onCallInteruptEnded.
        telephonyManager.listen(incomingCallListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // For media-button intents, only the PLAY and PAUSE key codes act; any other key is
        // ignored.
        if (intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (KeyEvent.KEYCODE_MEDIA_PLAY == event.getKeyCode()) {
                Log.d(TAG, "onStartCommand => play");
                play();
            }
            else if (KeyEvent.KEYCODE_MEDIA_PAUSE == event.getKeyCode()) {
                Log.d(TAG, "onStartCommand => pause");
                pause();
            }

        }else {
            Log.d(TAG, "focus check works?");

            // Builds the focus listener that both play methods pass to requestAudioFocus; it
            // reacts only to a permanent AUDIOFOCUS_LOSS and is created only for start intents
            // that are not media-button actions.
            mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    Log.d(TAG, "focus2 works?");
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        // Lost focus for an unbounded amount of time: stop playback
                        stop();

                    }

                }

            };

        }


        // Returns the default start mode that Service chooses.
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        Log.v(TAG, "enter onDestroy()");
        if (incomingCallListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE removes the call-state registration made in onCreate, so telephony stops
            // calling into the destroyed service.
            telephonyManager.listen(incomingCallListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mp != null) {
            // release frees the native player; END, together with the null reference, makes a
            // later play() build a fresh player.
            mp.release();
            currentPlayerState = PLAYER_STATE.END;
            Log.d(TAG, "player is in end state (through release)");
            mp = null;
        }
    }
    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    public void onCallInterupt() {
        Log.v(TAG, "enter interruptPlaying()");
        // Only active playback is paused and flagged; a call during preparation or while paused
        // leaves the flag false.
        if (isPlaying()) {
            pause();
            interruptedByCall = true;
            Log.d(TAG, "interruptPlaying");
        }
        Log.v(TAG, "exit interruptPlaying()");
    }
    public void onCallInteruptEnded() {
        // Clearing the flag after resuming means a second call-ended event does nothing.
        if (interruptedByCall) {
            play();
            interruptedByCall = false;
        }
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d(TAG, "onBufferingUpdate %:" + percent);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onInfo() " + what + " " + extra);
        // Returning false tells MediaPlayer the info event was not handled.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion() ");
        // COMPLETE lets a later play() stop and reset the player before it sets a new data source.
        currentPlayerState = PLAYER_STATE.COMPLETE;
        for (StreamPlayerListener l : streamPlayerListeners) {
            l.onStreamComplete();
        }
        hideNotification();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.v(TAG, "enter onPrepared()");
        // Removes the pending timeout message (what = 1) so it cannot release a player that has
        // prepared successfully; play() also calls this method to resume from PAUSED, where
        // start() is legal as well.
        prepareTimeoutHandler.removeMessages(1);
        mp.start();
        currentPlayerState = PLAYER_STATE.STARTED;
        for (StreamPlayerListener l : streamPlayerListeners) {
            l.onStreamStart();
        }
        // Runs on every start, including a resume, and rebuilds the notification from
        // currentStreamInfos.
        startForeground();
        Log.d(TAG, "player is started");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "onError() " + what + " " + extra);
        // Cancels the timeout so a failed preparation is not reported twice. Returning false makes
        // MediaPlayer also invoke onCompletion, so listeners get onStreamError and then
        // onStreamComplete.
        prepareTimeoutHandler.removeMessages(1);
        currentPlayerState = PLAYER_STATE.ERROR;
        for (StreamPlayerListener l : streamPlayerListeners) {
            l.onStreamError(what, extra);
        }
        hideNotification();
        return false;
    }

    // Reports a timeout error when async preparation takes too long
    private Handler prepareTimeoutHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.w(TAG, "praparing timedout");
            if (mp != null) {
                mp.release();
                mp = null;
            }
            onError(mp, MEDIA_ERROR_TIMEOUT, 0);

        }
    };

    public void registerListener(StreamPlayerListener l) {
        Log.d(TAG, "registerListener: " + l);
        // Duplicates are allowed, so registering the same listener twice makes it receive each
        // callback twice.
        streamPlayerListeners.add(l);
    }

    public void unregisterListener(StreamPlayerListener l) {
        Log.v(TAG, "unregisterListener " + l);
        // ArrayList.remove drops only the first matching entry.
        streamPlayerListeners.remove(l);
    }

    /**
     * Callbacks are invoked from the MediaPlayer listener methods, so they run on the thread
     * MediaPlayer posts its events to.
     */
    public interface StreamPlayerListener {

        void onStreamStart();

        void onStreamPause();

        void onStreamComplete();

        void onStreamError(int what, int extra);
    }

    /**
     * Returns the service object itself, so clients bound in the same process call its methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public StreamPlayerService getService() {
            return StreamPlayerService.this;
        }
    }

    /**
     * Mirrors the MediaPlayer lifecycle states, and only these values are checked before any
     * player call.
     */
    private enum PLAYER_STATE {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETE, ERROR, END
    }

    public void setCurrentStreamInfos(StreamInfos streamInfos){
        this.currentStreamInfos = streamInfos ;
    }


    /**
     * play() may overwrite streamUrl with the current URL when it is null or unchanged, so a
     * client's instance is modified in place.
     */
    public static class StreamInfos {

        public String streamUrl ;
        public BaseDataObject playingBDO;
        public NotifactionInfos notifactionInfos ;

        public StreamInfos(String streamUrl, BaseDataObject playingBDO, NotifactionInfos notifactionInfos) {
            this.streamUrl = streamUrl;
            this.playingBDO = playingBDO;
            this.notifactionInfos = notifactionInfos;
        }

        @Override
        public String toString() {
            return this.streamUrl + " | " + this.notifactionInfos + " | " + this.playingBDO;
        }
    }

    /**
     * The icon doubles as the id passed to startForeground, and the activity supplies both the
     * builder context and the class that the notification tap opens.
     */
    public static class NotifactionInfos{
        private int icon ;
        private String title;
        private String text;
        public Activity activity;
        public NotifactionInfos(int icon, String title, String text, Activity activity){
            this.icon = icon;
            this.title = title;
            this.text = text;
            this.activity = activity;
        }
    }

    /**
     * Example of a switch: URL A is STARTED and the client sets URL B. B differs from currentUrl,
     * so the player is stopped and reset to IDLE, currentUrl becomes B, setDataSource(B) and
     * prepareAsync run, the state becomes PREPARING and a 30 s timeout is armed, and onPrepared
     * starts playback later.
     */
    public void play() {

        Log.v(TAG, "enter play(" + currentStreamInfos + ")");
        if( currentStreamInfos == null ){
            Log.w(TAG, "called play without currentStreamInfos");
            return;
        }

        // Request audio focus for playback
        audioManager = (AudioManager) (this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        // Use the music stream.
        // Request permanent focus.
        audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // play same stream or switch from one to another
        if( currentStreamInfos.streamUrl == null || currentStreamInfos.streamUrl.equals(currentUrl) ){
            Log.d(TAG, "no change in stream url: " + currentStreamInfos.streamUrl);
            if( currentPlayerState == PLAYER_STATE.PAUSED ){
                Log.d(TAG, " -> start stream as it is paused");
                onPrepared(mp);
                return;
            }
            // Just start the current stream
            currentStreamInfos.streamUrl = currentUrl;
        }

        Log.d(TAG, "change stream from " + currentUrl + " to " + currentStreamInfos.streamUrl);

        // Stop plus reset returns the player to Idle, the only state where setDataSource is legal.
        // A preparing or prepared player goes straight to reset().
        if (currentPlayerState == PLAYER_STATE.PAUSED || currentPlayerState == PLAYER_STATE.STARTED
                || currentPlayerState == PLAYER_STATE.COMPLETE || currentPlayerState == PLAYER_STATE.PREPARING
                || currentPlayerState == PLAYER_STATE.PREPARED) {
            if (currentPlayerState != PLAYER_STATE.PREPARING && currentPlayerState != PLAYER_STATE.PREPARED) {
                mp.stop();
                currentPlayerState = PLAYER_STATE.STOPPED;
                Log.d(TAG, "player is stopped");
            }
            mp.reset();
            currentPlayerState = PLAYER_STATE.IDLE;
            Log.d(TAG, "player is idle");
        }

        // Recorded before preparation, so even a failed attempt counts as the current URL for the
        // next comparison.
        currentUrl = currentStreamInfos.streamUrl;

        try {
            // A missing, failed or released player cannot take a new data source, so a new one is
            // built and this service is attached as all five of its listeners.
            if (mp == null || currentPlayerState == PLAYER_STATE.ERROR || currentPlayerState == PLAYER_STATE.END) {
                mp = new MediaPlayer();
                currentPlayerState = PLAYER_STATE.IDLE;
                Log.d(TAG, " - player is idle");
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.setOnErrorListener(this);
                mp.setOnInfoListener(this);
                mp.setOnBufferingUpdateListener(this);
                mp.setOnCompletionListener(this);
                mp.setOnPreparedListener(this);
                Log.d(TAG, " - added all listeners");
            }

            if ( currentPlayerState == PLAYER_STATE.IDLE) {
                Log.d(TAG, " - set data source: " + currentStreamInfos.streamUrl);
                mp.setDataSource(currentStreamInfos.streamUrl);
                mp.setLooping(false);
                Log.d(TAG, " - start to prepare async");
                mp.prepareAsync();
                Log.d(TAG, " - finished to prepare async");
                currentPlayerState = PLAYER_STATE.PREPARING;

                // Clearing any earlier message first keeps at most one timeout pending.
                prepareTimeoutHandler.removeMessages(1);
                prepareTimeoutHandler.sendEmptyMessageDelayed(1, DEFAULT_PREPARE_TIMEOUT);
            } else {
                Log.d(TAG, " - start to prepare");
                onPrepared(mp);
                Log.d(TAG, " - finished prepared");

            }
        }
        catch (IllegalArgumentException e) {
            Log.e(TAG, "illegal argument error while setting data source", e);
            // Each failure is reported through onError with MEDIA_ERROR_UNKNOWN, so listeners see
            // the same callback as for a player error.
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        catch (IllegalStateException e) {
            Log.e(TAG, "illegal state error while setting data source", e);
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        catch (IOException e) {
            Log.e(TAG, "i/o error while setting data source", e);
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        Log.d(TAG, "exit play()");
        Log.v(TAG, "exit play(" + currentStreamInfos + ")");
    }

    /**
     * Plays a raw resource identified by in. A value of 0 with a paused player resumes it. A
     * non-zero value is prepared synchronously, so no timeout message is armed and the state goes
     * straight to PREPARED.
     */
    public void play(int in, boolean looping) {

        Log.v(TAG, "enter play(" + in + ")");

        // Request audio focus for playback
        audioManager = (AudioManager) (this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (in == 0 && currentPlayerState == PLAYER_STATE.PAUSED) {
            Log.d(TAG, " -> start stream as it is paused");
            onPrepared(mp);
            Log.v(TAG, "exit play(" + currentUrl + ")");

            return;
        }

        // Stop and reset are only done from the started, paused or complete states, which are
        // where stop() is legal.
        if (currentPlayerState == PLAYER_STATE.PAUSED || currentPlayerState == PLAYER_STATE.STARTED
                || currentPlayerState == PLAYER_STATE.COMPLETE) {
            mp.stop();
            currentPlayerState = PLAYER_STATE.STOPPED;
            Log.d(TAG, "player is stopped");
            mp.reset();
            currentPlayerState = PLAYER_STATE.IDLE;
            Log.d(TAG, "player is idle");
        }

        try {
            if (mp == null || currentPlayerState == PLAYER_STATE.ERROR) {
                mp = new MediaPlayer();
                currentPlayerState = PLAYER_STATE.IDLE;
                Log.d(TAG, " - player is idle");
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.setOnErrorListener(this);
                mp.setOnInfoListener(this);
                mp.setOnBufferingUpdateListener(this);
                mp.setOnCompletionListener(this);
                mp.setOnPreparedListener(this);
                Log.d(TAG, " - added all listeners");
            }

            if (currentPlayerState == PLAYER_STATE.IDLE) {
                if (in != 0) {
                    AssetFileDescriptor afd = getResources().openRawResourceFd(in);
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mp.setLooping(looping);
                    // MediaPlayer allows the descriptor to be closed as soon as setDataSource
                    // returns.
                    afd.close();
                    mp.prepare();
                    currentPlayerState = PLAYER_STATE.PREPARED;
                }
                Log.d(TAG, " - set data source: " + in);

            }
            if (currentPlayerState == PLAYER_STATE.IDLE) {
                Log.d(TAG, " - start to prepare async");
                mp.prepareAsync();
                Log.d(TAG, " - finished to prepare async");
                currentPlayerState = PLAYER_STATE.PREPARING;
            }
            else {
                Log.d(TAG, " - start to prepare");
                Log.d(TAG, " - finished prepared");
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "illegal argument error while setting data source", e);
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalStateException e) {
            Log.e(TAG, "illegal state error while setting data source", e);
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IOException e) {
            Log.e(TAG, "i/o error while setting data source", e);
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        Log.d(TAG, "exit play()");
    }


    /**
     * Marks PAUSED only when the player was started; play() relies on that state to resume without
     * re-preparing.
     */
    public void pause() {
        Log.v(TAG, "enter pause()");
        if (mp != null && currentPlayerState == PLAYER_STATE.STARTED) {
            mp.pause();
            currentPlayerState = PLAYER_STATE.PAUSED;
            Log.d(TAG, "paused");
        }
        // The foreground notification is removed even when nothing was playing.
        hideNotification();
        Log.v(TAG, "exit pause()");
    }

    public void stop() {
        Log.v(TAG, "enter stop()");
        Log.d(TAG, "Stopping sssss");
        // Resetting to IDLE keeps the same player instance, so the next play() can set a data
        // source without building a new player.
        if (mp != null) {
            mp.stop();
            currentPlayerState = PLAYER_STATE.STOPPED;

            Log.d(TAG, "- player is stopped");
            mp.reset();

            currentPlayerState = PLAYER_STATE.IDLE;
            Log.d(TAG, "- player is idle (through reset)");
        } else {
            Log.d(TAG, " - no player !");
        }
        hideNotification();
        Log.v(TAG, "exit stop()");
    }

    public boolean isPlaying() {
        // Reads the tracked state rather than asking MediaPlayer, so it is false while preparing
        // or paused.
        return currentPlayerState == PLAYER_STATE.STARTED;
    }

    public boolean isPreparing(){
        return  currentPlayerState == PLAYER_STATE.PREPARING;
    }

    public StreamInfos getCurrentStreamInfos(){
        return this.currentStreamInfos;
    }

    public void startForeground(){
        // Called from onPrepared, so it depends on currentStreamInfos being set; with no
        // notification info, playback continues without foreground status.
        if( currentStreamInfos.notifactionInfos == null ){
            Log.w(TAG, "notification info is null");
        } else {
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(currentStreamInfos.notifactionInfos.activity)
                            .setSmallIcon(currentStreamInfos.notifactionInfos.icon)
                            .setContentTitle(currentStreamInfos.notifactionInfos.title)
                            .setContentText(currentStreamInfos.notifactionInfos.text);
            Intent resultIntent = new Intent(this, currentStreamInfos.notifactionInfos.activity.getClass());
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(this,
                            0,
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            mBuilder.setContentIntent(resultPendingIntent);
            startForeground(currentStreamInfos.notifactionInfos.icon, mBuilder.build());
        }
    }

    public void hideNotification(){
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(TAG, "focus works?");
        // Both branches call stop(), so any focus change reported to this method, gain included,
        // stops playback and resets the player to IDLE.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
            stop();
        }
        else {
            stop();
        }
    }
}
