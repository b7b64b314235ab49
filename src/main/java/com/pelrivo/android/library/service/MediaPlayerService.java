/*
 * Runs a bound Android service that drives a single MediaPlayer through playing either a stream
 * URL or a raw resource. It tracks the player's state itself in a private enum, updated after
 * every player call. Callers store a MediaInfos with setCurrentMediaInfos and then call play(),
 * which resumes a paused player, resets a busy one, or loads a new data source; a synchronous
 * prepare calls onPrepared directly, while an async prepare reaches onPrepared through the player
 * callback. onPrepared starts playback, notifies registered listeners and puts the service in the
 * foreground with a notification. Stop, completion and error notify listeners, leave the
 * foreground and abandon audio focus, while pause leaves the foreground but keeps focus. Phone
 * calls (when READ_PHONE_STATE is granted), audio focus changes and media button intents all feed
 * back into play, pause and stop, and async prepares are guarded by a Handler timeout that reports
 * an artificial error code.
 */
package com.pelrivo.android.library.service;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.listener.IncomingCallListener;

import org.apache.commons.lang.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The one service instance registers itself as the player's, the audio manager's and the call
 * listener's callback, so every event lands in the methods below and shares the same state fields.
 */
public class MediaPlayerService extends Service implements IncomingCallListener.OnIncomingCallListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {

	private static final String TAG = MediaPlayerService.class.getSimpleName();

	// artificial error code
	public static int MEDIA_ERROR_TIMEOUT = 4242;

	/**
	 * Delay in milliseconds (30000 = 30 s) before a pending async prepare is reported as
	 * MEDIA_ERROR_TIMEOUT. setPrepareTimeout changes it only for timeouts scheduled afterwards.
	 */
	private static final long DEFAULT_PREPARE_TIMEOUT = 30000L; // from initial
																// set datasource
																// to playback

	private MediaPlayer mp = null;
	/**
	 * Created in onCreate, so listeners can only be added once the service exists. There is no
	 * duplicate check, so a listener registered twice gets every event twice, in registration
	 * order.
	 */
	private List<MediaPlayerListener> streamPlayerListeners = null;
	/**
	 * Set only when a call pauses active playback, so the end of a call resumes only playback that
	 * the call itself paused.
	 */
	private boolean resumeToPlayAfterCallInterruptEnded = false;
	/**
	 * Hand-kept mirror of the MediaPlayer state. It stays null until the first play creates a
	 * player.
	 */
	private PLAYER_STATE currentPlayerState = null;

	/**
	 * The media last loaded into the player. play() compares its URL with currentMediaInfos to
	 * choose between resuming and reloading.
	 */
	private MediaInfos playingMediaInfos = null;
	/**
	 * The media the caller wants next. It is stored by setCurrentMediaInfos and is also the source
	 * of seek and notification data.
	 */
	private MediaInfos currentMediaInfos = null;
	private long prepareTimeout = DEFAULT_PREPARE_TIMEOUT;

	/**
	 * Wall-clock milliseconds at the start of prepareAsync. A value of 0 means nothing is being
	 * timed, so onPrepared logs "-".
	 */
	private long prepareStartTime;

	private AudioManager audioManager;

	/**
	 * Non-null only when the phone-state permission was granted in onCreate. onDestroy relies on
	 * that to decide whether to unregister.
	 */
	private IncomingCallListener incomingCallListener;

	/**
	 * Hands back the service object itself, so in-process clients call its public methods
	 * directly.
	 */
	public class LocalBinder extends Binder {

		public MediaPlayerService getService() {
			return MediaPlayerService.this;
		}

	}

	@Override
	public void onCreate() {
		Log.v(TAG, "enter onCreate");
		streamPlayerListeners = new ArrayList<MediaPlayerListener>();
		audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

		// Without READ_PHONE_STATE no call listener is registered, and interruptions are handled
		// only through audio focus changes.
		if (checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			// register TelephonyManager listener
			TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			incomingCallListener = new IncomingCallListener(this);
			mgr.listen(incomingCallListener, PhoneStateListener.LISTEN_CALL_STATE);
		} else {
			Log.i(TAG, "no READ_PHONE_STATE permission. use only OnAudioFocusChangeListener");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only PLAY and PAUSE key codes act here; other media keys and other intents just fall
		// through to the default return.
		if (intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			if (KeyEvent.KEYCODE_MEDIA_PLAY == event.getKeyCode()) {
				Log.d(TAG, "onStartCommand => play");
				play();
			} else if (KeyEvent.KEYCODE_MEDIA_PAUSE == event.getKeyCode()) {
				Log.d(TAG, "onStartCommand => pause");
				pause();
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		Log.v(TAG, "enter onDestroy()");

		if (incomingCallListener != null) {
			TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			mgr.listen(incomingCallListener, PhoneStateListener.LISTEN_NONE);
			incomingCallListener = null;
		}

		// Releasing ends the player for good, so the field is cleared and the next play() builds a
		// fresh MediaPlayer.
		if (mp != null) {
			mp.release();
			currentPlayerState = PLAYER_STATE.END;
			Log.d(TAG, "player is in end state (through release)");
			mp = null;
		}
	}

	/**
	 * One binder instance is shared by all clients that bind.
	 */
	private final IBinder binder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCallInterupt() {
		Log.v(TAG, "enter interruptPlaying()");
		// Only a STARTED player is paused; a player that is preparing or already paused is left
		// alone and is not resumed when the call ends.
		if (isPlaying()) {
			pause();
			resumeToPlayAfterCallInterruptEnded = true;
			Log.d(TAG, "interruptPlaying");
		}
		Log.v(TAG, "exit interruptPlaying()");
	}

	@Override
	public void onCallInteruptEnded() {
		if (resumeToPlayAfterCallInterruptEnded) {
			play();
			resumeToPlayAfterCallInterruptEnded = false;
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
	public void onCompletion(MediaPlayer mute) {
		Log.d(TAG, "onCompletion() ");

		// Listeners see COMPLETE as the state. hideNotification(true) then also gives up audio
		// focus.
		currentPlayerState = PLAYER_STATE.COMPLETE;
		for (MediaPlayerListener mediaPlayerListener : streamPlayerListeners) {
			mediaPlayerListener.onStreamComplete();
		}

		hideNotification(true);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d(TAG, "enter onPrepared()");

		// Message 1 is the pending timeout; removing it keeps a prepare that succeeded from later
		// being reported as a timeout.
		prepareTimeoutHandler.removeMessages(1);
		Log.d(TAG, "preparing time: " + (prepareStartTime == 0 ? "-" : new Date().getTime() - prepareStartTime)
				+ " ms");
		prepareStartTime = 0;

		// Runs on every start, including resume from pause; a resume continues where it paused,
		// a fresh start seeks to startPosition only when needsSeek is set.
		if (currentPlayerState != PLAYER_STATE.PAUSED && currentMediaInfos != null && currentMediaInfos.needsSeek) {
			mp.seekTo(currentMediaInfos.startPosition);
		}
		// Reached both after a prepare and on resume from pause, so onStreamStart fires on every
		// resume too. State is set before the listeners run, so isPlaying() is already true inside
		// their callbacks.
		mp.start();
		currentPlayerState = PLAYER_STATE.STARTED;
		for (MediaPlayerListener mediaPlayerListener : streamPlayerListeners) {
			mediaPlayerListener.onStreamStart();
		}

		// Takes the foreground only when currentMediaInfos carries notification info; otherwise
		// playback continues as a background service.
		startForeground();

		Log.d(TAG, "player is started");

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.w(TAG, "onError() " + what + " " + extra);

		// If the player still reports playing, the error is only logged; state, listeners,
		// notification and any pending timeout are untouched.
		if (mp != null && mp.isPlaying()) {
			Log.w(TAG, "strange behaviour (maybe 4.4.2 MediaPlayer bug): got playing MediaPlayer in error state");
		} else {
			prepareTimeoutHandler.removeMessages(1);

			// A timeout comes from prepareTimeoutHandler, not from the player, so the player is
			// reset here to abandon the pending prepareAsync. Other errors leave it in ERROR,
			// which play() resets before the next load.
			if (what == MEDIA_ERROR_TIMEOUT) {
				mp.reset();
			}
			currentPlayerState = PLAYER_STATE.ERROR;
			for (MediaPlayerListener mediaPlayerListener : streamPlayerListeners) {
				mediaPlayerListener.onStreamError(what, extra);
			}
			hideNotification(true);
		}

		// Returning true marks the error as handled, so MediaPlayer does not follow it with an
		// onCompletion call.
		return true;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Focus changes not listed, such as a duckable transient loss, are ignored.
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			// resume playback
			Log.d(TAG, "gain audio focus after loss => play again");
			// play() requests focus again and then resumes or reloads according to
			// currentMediaInfos.
			play();
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
			// stop playback
			Log.d(TAG, "lost audio focus => stop");
			stop();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			// Lost focus for a short time, but we have to stop
			// playback. We don't release the media player because playback
			// is likely to resume
			// pause
			Log.d(TAG, "transient loss of audio focus => pause");
			// pause() keeps the focus request registered, which allows a later AUDIOFOCUS_GAIN to
			// reach this listener and restart playback.
			pause();
			break;

		}
	}

	/**
	 * Each callback is delivered to every registered listener in turn, from whichever method
	 * caused the state change.
	 */
	public static interface MediaPlayerListener {

		public abstract void onStreamStart();

		public abstract void onStreamPause();

		public abstract void onStreamStop();

		public abstract void onStreamComplete();

		public abstract void onStreamError(int what, int extra);

	}

	/**
	 * Describes one item to play, addressed either by resourceUrl or by a raw resourceId. play()
	 * uses the id only when resourceUrl is null and the id is non-zero. The id constructors leave
	 * the URL null and force isLocal, so such items are prepared synchronously.
	 */
	public static class MediaInfos {
		public String resourceUrl;
		public int resourceId;
		public boolean isLocal;
		public BaseDataObject playingBDO;
		public NotifactionInfos notifactionInfos;
		/**
		 * Position in milliseconds that onPrepared seeks to, only when needsSeek is set and the
		 * player is not resuming from PAUSED.
		 */
		public int startPosition;
		public boolean needsSeek;

		public MediaInfos(String resourceUrl, boolean isLocal, BaseDataObject playingBDO,
				NotifactionInfos notifactionInfos, boolean needsSeek, int startPosition) {
			this.resourceUrl = resourceUrl;
			this.isLocal = isLocal;
			this.playingBDO = playingBDO;
			this.notifactionInfos = notifactionInfos;
			this.startPosition = startPosition;
			this.needsSeek = needsSeek;
		}

		public MediaInfos(String resourceUrl, boolean isLocal, BaseDataObject playingBDO,
				NotifactionInfos notifactionInfos) {
			this.resourceUrl = resourceUrl;
			this.isLocal = isLocal;
			this.playingBDO = playingBDO;
			this.notifactionInfos = notifactionInfos;

			// set defaults
			this.startPosition = 0;
			this.needsSeek = false;
		}

		public MediaInfos(int resourceId, BaseDataObject playingBDO, NotifactionInfos notifactionInfos,
				boolean needsSeek, int startPosition) {
			this.resourceId = resourceId;
			this.isLocal = true;
			this.playingBDO = playingBDO;
			this.notifactionInfos = notifactionInfos;
			this.startPosition = startPosition;
			this.needsSeek = needsSeek;
		}

		public MediaInfos(int resourceId, BaseDataObject playingBDO, NotifactionInfos notifactionInfos) {
			this.resourceId = resourceId;
			this.isLocal = true;
			this.playingBDO = playingBDO;
			this.notifactionInfos = notifactionInfos;

			// set defaults
			this.startPosition = 0;
			this.needsSeek = false;
		}

		@Override
		public String toString() {
			// Id-based items print "null" for the URL, because resourceUrl is never set for them.
			return resourceUrl + " | " + notifactionInfos + " | " + playingBDO;
		}

	}

	/**
	 * Content of the foreground notification. smallIcon also serves as the notification id in
	 * startForeground.
	 */
	public static class NotifactionInfos {

		private int smallIcon;
		private Bitmap largeIcon;
		private String title;
		private String text;
		/**
		 * Activity class that the notification's PendingIntent opens when tapped.
		 */
		private Class targetIntentClass;

		public NotifactionInfos(int smallIcon, String title, String text, Class targetIntentClass) {
			this(smallIcon, null, title, text, targetIntentClass);
		}

		public NotifactionInfos(int smallIcon, Bitmap largeIcon, String title, String text, Class targetIntentClass) {
			this.smallIcon = smallIcon;
			this.largeIcon = largeIcon;
			this.title = title;
			this.text = text;
			this.targetIntentClass = targetIntentClass;
		}

	}

	public void registerListener(MediaPlayerListener mediaPlayerListener) {
		Log.d(TAG, "registerListener: " + mediaPlayerListener);
		streamPlayerListeners.add(mediaPlayerListener);
	}

	public void unregisterListener(MediaPlayerListener mediaPlayerListener) {
		Log.v(TAG, "unregisterListener " + mediaPlayerListener);
		// List.remove drops only the first matching entry, so a doubly registered listener stays
		// registered once.
		streamPlayerListeners.remove(mediaPlayerListener);
	}

	/**
	 * A Handler built without a Looper attaches to the thread that constructs the service, and it
	 * runs the timeout's onError on that thread. Only message 1 is used: it is scheduled after
	 * prepareAsync in play() and removed in onPrepared and onError.
	 */
	private Handler prepareTimeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.w(TAG, "catched timeout (" + prepareTimeout + ")");
			onError(mp, MEDIA_ERROR_TIMEOUT, 0);
		}
	};

	/**
	 * Only records the request; nothing is loaded or played until play() is called.
	 */
	public void setCurrentMediaInfos(MediaInfos currentMediaInfos) {
		this.currentMediaInfos = currentMediaInfos;
	}

	public void setPrepareTimeout(long prepareTimeout) {
		this.prepareTimeout = prepareTimeout;
	}

	/**
	 * Resumes or loads currentMediaInfos. It first gets audio focus, then returns to IDLE any
	 * player that is busy with other media, sets a data source and prepares it, either
	 * synchronously (isLocal) or asynchronously with a timeout.
	 */
	public void play() {
		Log.v(TAG, "enter play(" + currentMediaInfos + ")");

		if (currentMediaInfos == null) {
			Log.w(TAG, "called play without currentMediaInfos");
			return;
		}

		if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			// could not get audio focus.
			Log.w(TAG, "can't start playback as we can't get the audio focus");
			return;
		}

		String oldPlayingUrl = playingMediaInfos == null ? null : playingMediaInfos.resourceUrl;

		// A null URL, or the URL already loaded, counts as the same media. A PAUSED player is
		// simply restarted. Otherwise the loaded URL is copied in and the code falls through to
		// reload, so play() after stop() with the same URL sets that URL as the source again.
		if (currentMediaInfos.resourceUrl == null || currentMediaInfos.resourceUrl.equals(oldPlayingUrl)) {
			Log.d(TAG, "no change in stream url: " + currentMediaInfos.resourceUrl);

			if (currentPlayerState == PLAYER_STATE.PAUSED) {
				Log.d(TAG, " -> start media as it is paused");
				onPrepared(mp);
				return;
			} else if (playingMediaInfos != null) {
				currentMediaInfos.resourceUrl = playingMediaInfos.resourceUrl;
			}

		}

		Log.d(TAG, "change stream from " + oldPlayingUrl + " to " + currentMediaInfos.resourceUrl);

		// Brings a busy player back to IDLE before a new source is set. A completed or preparing
		// player skips stop() and is only reset.
		if (currentPlayerState == PLAYER_STATE.PAUSED || currentPlayerState == PLAYER_STATE.STARTED
				|| currentPlayerState == PLAYER_STATE.COMPLETE || currentPlayerState == PLAYER_STATE.PREPARING) {

			// A completed or still preparing player skips stop() and goes straight to reset();
			// paused or started ones are stopped first.
			if (currentPlayerState != PLAYER_STATE.COMPLETE && currentPlayerState != PLAYER_STATE.PREPARING) {
				mp.stop();
				currentPlayerState = PLAYER_STATE.STOPPED;
				Log.d(TAG, "player is stopped");
			}

			mp.reset();
			currentPlayerState = PLAYER_STATE.IDLE;
			Log.d(TAG, "player is idle");
		}

		// Updated before loading, so hasMediaInfosChanged reports no change even when the load
		// below then fails.
		playingMediaInfos = currentMediaInfos;

		try {
			// Created lazily on first use; the service registers itself for every player callback.
			if (mp == null) {
				mp = new MediaPlayer();
				currentPlayerState = PLAYER_STATE.IDLE;
				Log.d(TAG, " - player is idle");

				// TODO generify as parameter of setCurrentMediaInfos
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

				mp.setOnErrorListener(this);
				mp.setOnInfoListener(this);
				mp.setOnBufferingUpdateListener(this);
				mp.setOnCompletionListener(this);
				mp.setOnPreparedListener(this);
				Log.d(TAG, " - added all listeners");
			}

			// Players in ERROR or END must be reset before they accept a new data source.
			if (currentPlayerState == PLAYER_STATE.ERROR || currentPlayerState == PLAYER_STATE.END) {
				mp.reset();
				currentPlayerState = PLAYER_STATE.IDLE;
				Log.d(TAG, " - player is idle due reset");
			}

			// Only an IDLE player receives a new source. Any other state is assumed to be prepared
			// already and is started directly through onPrepared.
			if (currentPlayerState == PLAYER_STATE.IDLE) {
				Log.d(TAG, " - set data source: " + currentMediaInfos.resourceUrl);
				// The raw-resource descriptor can be closed right after setDataSource because the
				// player does not depend on the caller keeping it open.
				if (currentMediaInfos.resourceUrl == null && currentMediaInfos.resourceId != 0) {
					AssetFileDescriptor afd = getResources().openRawResourceFd(currentMediaInfos.resourceId);
					mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
				} else {
					mp.setDataSource(currentMediaInfos.resourceUrl);
				}
				mp.setLooping(false);
				// A local source blocks in prepare() and starts at once. A remote one returns
				// immediately in PREPARING, and onPrepared later arrives through the listener or
				// the timeout arrives through the handler.
				if (currentMediaInfos.isLocal) {
					Log.d(TAG, " - start to prepare");
					mp.prepare();
					Log.d(TAG, " - finished prepared");
					onPrepared(mp);
				} else {
					Log.d(TAG, " - start to prepare async");
					prepareStartTime = new Date().getTime();
					mp.prepareAsync();
					Log.d(TAG, " - finished to prepare async");
					currentPlayerState = PLAYER_STATE.PREPARING;
					// register timeout handler for prepare
					prepareTimeoutHandler.removeMessages(1);
					prepareTimeoutHandler.sendEmptyMessageDelayed(1, prepareTimeout);
				}
			} else {
				Log.d(TAG, " - start to prepare");
				onPrepared(mp);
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
		Log.v(TAG, "exit play(" + currentMediaInfos + ")");
	}

	/**
	 * Plays a raw resource without touching currentMediaInfos or playingMediaInfos, so seek and
	 * notification data still come from whatever currentMediaInfos holds. An id of 0 asks to
	 * resume a paused player.
	 */
	public void play(int resourceId, boolean looping) {
		Log.v(TAG, "enter play(" + resourceId + ")");

		if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			// could not get audio focus.
			Log.w(TAG, "can't start playback as we can't get the audio focus");
			return;
		}

		// Resume from pause goes through onPrepared, which continues from the paused
		// position.
		if (resourceId == 0 && currentPlayerState == PLAYER_STATE.PAUSED) {
			Log.d(TAG, " -> start stream as it is paused");
			onPrepared(mp);
			Log.v(TAG, "exit play(" + playingMediaInfos + ")");
			return;
		}

		// Unlike play(), a COMPLETE player is also passed through stop(), and a PREPARING player
		// is not reset here.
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
			if (mp == null) {
				mp = new MediaPlayer();
				currentPlayerState = PLAYER_STATE.IDLE;
				Log.d(TAG, " - player is idle");

				// TODO generify as parameter of setCurrentMediaInfos
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

				mp.setOnErrorListener(this);
				mp.setOnInfoListener(this);
				mp.setOnBufferingUpdateListener(this);
				mp.setOnCompletionListener(this);
				mp.setOnPreparedListener(this);
				Log.d(TAG, " - added all listeners");
			}

			if (currentPlayerState == PLAYER_STATE.ERROR || currentPlayerState == PLAYER_STATE.END) {
				mp.reset();
				currentPlayerState = PLAYER_STATE.IDLE;
				Log.d(TAG, " - player is idle due reset");
			}

			// A non-zero id is prepared synchronously and marked PREPARED, so the next block
			// starts it through onPrepared. With id 0 no source is set and the player stays IDLE.
			if (currentPlayerState == PLAYER_STATE.IDLE) {
				if (resourceId != 0) {
					AssetFileDescriptor afd = getResources().openRawResourceFd(resourceId);
					mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					mp.setLooping(looping);
					afd.close();
					mp.prepare();
					currentPlayerState = PLAYER_STATE.PREPARED;
				}
				Log.d(TAG, " - set data source: " + resourceId);
			}

			if (currentPlayerState == PLAYER_STATE.IDLE) {
				Log.d(TAG, " - start to prepare async");
				prepareStartTime = new Date().getTime();
				// No prepare timeout is scheduled on this path.
				mp.prepareAsync();
				Log.d(TAG, " - finished to prepare async");
				currentPlayerState = PLAYER_STATE.PREPARING;
			} else {
				Log.d(TAG, " - start to prepare");
				onPrepared(mp);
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
	 * Returns the player position in milliseconds. When no media is set or the state is IDLE, it
	 * returns 1 instead of querying the player.
	 */
	public int getCurrentPosition() {
		if (currentMediaInfos != null) {
			if (currentPlayerState != PLAYER_STATE.IDLE) {
				return mp.getCurrentPosition();
			}
			Log.w(TAG, "android MediaPlayer supports getCurrentPosition only while not in idle state");
		}
		Log.i(TAG, "can't determine currentPosition: " + currentMediaInfos);
		return 1;
	}

	/**
	 * Follows the same rule as getCurrentPosition: the player's duration in milliseconds, or 1
	 * when there is no media or the state is IDLE.
	 */
	public int getDuration() {
		if (currentMediaInfos != null) {
			if (currentPlayerState != PLAYER_STATE.IDLE) {
				return mp.getDuration();
			}
			Log.w(TAG, "android MediaPlayer supports getDuration only while not in idle state");
		}
		Log.i(TAG, "can't determine duration: " + currentMediaInfos);
		return 1;
	}

	public void pause() {
		Log.v(TAG, "enter pause()");

		// Sets PAUSED whatever the prior state was. The player is kept loaded, so play() can
		// resume through onPrepared.
		if (mp != null) {
			mp.pause();
			currentPlayerState = PLAYER_STATE.PAUSED;
			Log.d(TAG, "paused");
		}

		// The false argument keeps audio focus while leaving the foreground.
		hideNotification(false);
		Log.v(TAG, "exit pause()");
	}

	public void stop() {
		Log.v(TAG, "enter stop()");
		Log.d(TAG, "Stopping sssss");

		if (mp != null) {

			// Listeners are told before the state changes, so inside onStreamStop isPlaying()
			// still reports the previous state.
			for (MediaPlayerListener mediaPlayerListener : streamPlayerListeners) {
				mediaPlayerListener.onStreamStop();
			}

			mp.stop();
			currentPlayerState = PLAYER_STATE.STOPPED;
			Log.d(TAG, "- player is stopped");

			// The player is reset rather than released, so the same instance is reused by the next
			// play().
			mp.reset();
			currentPlayerState = PLAYER_STATE.IDLE;
			Log.d(TAG, "- player is idle (through reset)");
		} else {
			Log.d(TAG, " - no player !");
		}
		hideNotification(true);
		Log.v(TAG, "exit stop()");
	}

	/**
	 * Reports the tracked state rather than asking MediaPlayer, so it is true only after
	 * onPrepared and until the next pause, stop, completion or error.
	 */
	public boolean isPlaying() {
		Log.v(TAG, "isPlaying: " + (currentPlayerState == PLAYER_STATE.STARTED));
		return currentPlayerState == PLAYER_STATE.STARTED;
	}

	public boolean isPreparing() {
		Log.v(TAG, "isPreparing: " + (currentPlayerState == PLAYER_STATE.PREPARING));
		return currentPlayerState == PLAYER_STATE.PREPARING;
	}

	public MediaInfos getCurrentMediaInfos() {
		return currentMediaInfos;
	}

	public MediaInfos getPlayingMediaInfos() {
		return playingMediaInfos;
	}

	/**
	 * Compares only URLs, null-safely. Two id-based items have null URLs and therefore count as
	 * unchanged even when their ids differ.
	 */
	public boolean hasMediaInfosChanged() {
		Log.d(TAG, "hasMediaInfosChanged: " + currentMediaInfos + ", " + playingMediaInfos);
		if (currentMediaInfos == null && playingMediaInfos == null) {
			return false;
		} else if (currentMediaInfos == null) {
			return true;
		} else if (playingMediaInfos == null) {
			return true;
		} else {
			boolean sameUrl = StringUtils.equals(currentMediaInfos.resourceUrl, playingMediaInfos.resourceUrl);
			Log.d(TAG, "hasMediaInfosChanged: " + currentMediaInfos.resourceUrl + ", " + playingMediaInfos.resourceUrl
					+ " = " + sameUrl);
			return !sameUrl;
		}
	}

	/**
	 * Removes the service from foreground; on a complete stop also abandons
	 * the audio focus.
	 */
	public void hideNotification(boolean completeStop) {
		// Stop, completion and error pass true; pause passes false so that focus, and with it the
		// later gain callback, is kept.
		if (completeStop) {
			audioManager.abandonAudioFocus(this);
		}

		// The true argument also removes the notification.
		stopForeground(true);
	}

	/**
	 * Registers the Android status bar notification, and sets the service to
	 * foreground so it is not easily killed.
	 */
	public void startForeground() {

		// Without notification info the service stays in the background.
		if (currentMediaInfos == null || currentMediaInfos.notifactionInfos == null) {
			Log.w(TAG, "notification info is null");
			return;
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(currentMediaInfos.notifactionInfos.smallIcon)
				.setContentTitle(currentMediaInfos.notifactionInfos.title)
				.setContentText(currentMediaInfos.notifactionInfos.text);

		if (currentMediaInfos.notifactionInfos.largeIcon != null) {
			builder.setLargeIcon(currentMediaInfos.notifactionInfos.largeIcon);
		}

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
		// the previous target intent.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				currentMediaInfos.notifactionInfos.targetIntentClass), PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(resultPendingIntent);

		Notification notification = builder.build();
		// Items that share a small icon also share a notification id and replace each other's
		// notification.
		startForeground(currentMediaInfos.notifactionInfos.smallIcon, notification);

	}

	/**
	 * Names follow MediaPlayer's documented state diagram; this class sets them itself after each
	 * player call instead of reading them from the player.
	 */
	private enum PLAYER_STATE {
		IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETE, ERROR, END;
	}

}
