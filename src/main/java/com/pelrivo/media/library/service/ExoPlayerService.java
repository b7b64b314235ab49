/*
 * Runs one ExoPlayer inside an Android Service and keeps a MediaSessionCompat, audio focus, a
 * foreground notification and app-side listeners in step with it. Callers bind through
 * LocalBinder, hand over one item or a playlist of MediaInfos with setCurrentMediaInfos (which
 * creates the player and loads media items), then drive it with play, pause, stop, seek and the
 * playlist methods. Player callbacks pass through maybeReportPlayerState into
 * reportPlayerStateChange, which notifies ExoPlayerListener and PlayerAnalyticsListener instances,
 * republishes session state and metadata, and posts state broadcasts to the item's
 * mediaActionReceiver class. The shared state centres on mCurrentMediaInfos (the item commands act
 * on), mPlayingMediaInfos (the item last prepared) and playerNeedsPrepare, which decides whether
 * preparePlayer calls prepare again. HTTP open and read failures are retried through retryHandler,
 * and a connectivity receiver reapplies the audio bitrate cap whenever the network changes.
 */
package com.pelrivo.media.library.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.pelrivo.media.R;
import com.pelrivo.media.library.service.helper.MediaDataObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Besides being the Service, the class is its own Player.Listener (registered in createExoPlayer),
 * its own audio focus listener (passed to requestAudioFocus and abandonAudioFocus) and its own
 * MetadataOutput, so every player, focus and ICY callback below runs against the same fields.
 */
public class ExoPlayerService extends Service implements Player.Listener, AudioManager.OnAudioFocusChangeListener, MetadataOutput {

    /**
     * App-side playback callbacks; each notification loop iterates over a copy of
     * mExoPlayerListeners, so a listener may unregister itself from inside a callback without
     * disturbing the loop.
     */
    public interface ExoPlayerListener {

        /**
         * Posted to the main looper from reportPlayerStateChange when the player reaches
         * STATE_READY with playWhenReady set, so it arrives after the state change has been
         * recorded.
         */
        void onStreamStart();

        /**
         * Raised by stop(boolean, boolean) after player.stop() and before audio focus is released.
         */
        void onStreamStop();

        /**
         * Raised on entering STATE_BUFFERING and also by tryReconnect for each scheduled reconnect
         * attempt, so listeners see buffering while a retry is pending.
         */
        void onStreamBuffering();

        /**
         * Raised on STATE_ENDED after the item's progress and duration have been saved into its
         * MediaInfos.
         */
        void onStreamComplete();

        /**
         * Raised directly by pause(boolean, boolean) and also by reportPlayerStateChange when the
         * player reports STATE_READY with playWhenReady false.
         */
        void onStreamPause();

        /**
         * Receives either the PlaybackException from onPlayerError or, after reconnect attempts
         * run out, the HttpDataSourceException that tryReconnect was handed.
         */
        void onStreamError(Exception ex);

        void onMetaDataUpdate(String metaTitle, String metaArtist);

        void onAudioTrackCreated(AudioTrack track);

        /**
         * The MediaInfos argument is the media item's tag as set by buildMediaItem; it is null
         * when the item carries no MediaInfos tag.
         */
        default void onMediaItemTransition(MediaItem mediaItem, @Nullable MediaInfos mediaInfos) { /* no-op */ }

        /**
         * Fired by playNext and playPrevious only when the current item was built with
         * showPrevNextButtons, after the player's own skip attempt, so the app can supply a
         * neighbour when the player has none.
         */
        default void onMediaSessionPlayNext() { /* no-op */ }
        default void onMediaSessionPlayPrev() { /* no-op */ }
    }

    /**
     * Video callbacks; only onRenderedFirstFrame is forwarded by the code shown here, to each
     * entry of the copy-on-write listeners list.
     */
    public interface ExoVideoPlayerListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
        void onRenderedFirstFrame();
    }

    /**
     * Single optional analytics sink held in mAnalyticsListener; setAnalyticsListener replaces any
     * previous one, and every method has an empty default so implementers override only what they
     * need.
     */
    public interface PlayerAnalyticsListener {
        default void onPlayerStartEvent() {/* no-op */}
        default void onPlayerStopEvent() {/* no-op */}
        default void onPlayerPauseEvent() {/* no-op */}
        default void onPlayerEndedEvent() {/* no-op */}
        default void onPlayerErrorEvent(String message) {/* no-op */}
        default void onPlayerSeekEvent() {/* no-op */}
        default void onPlayerBufferEvent() {/* no-op */}
        default void onPlayItemTransition(MediaItem mediaItem, @Nullable MediaInfos mediaInfos) {/* no-op */}
    }

    /**
     * Held in mPlayerTimelineListener and called from onTimelineChanged with the window start time
     * plus the player position, i.e. the playback position as a Unix time in milliseconds.
     */
    public interface PlayerTimelineListener {
        default void onPlayerPositionInUnixTimeMs(long posUnixTimeMs) { /* no-op */}
    }

    /**
     * Set per item through MediaInfos.Builder.setIcyMetaDataListener; onMetadata calls it only for
     * the item that is current when the metadata arrives.
     */
    public interface IcyMetaDataListener {
        /**
         * The map passed from onMetadata holds a single entry, "StreamTitle", duplicating
         * metaData.
         */
        void onIcyMetaDataReceived(String metaData, String url, HashMap<String, String> information);

        void onIcyHeadersReceived(int bitrate, String genre, String name, String url, boolean isPublic);
    }

    /**
     * Immutable snapshot built by getCurrentLiveStreamData; every field is -1 when there is no
     * player or the timeline is empty.
     */
    public static class LiveStreamData {
        /**
         * In order: the player's live offset, the window's default position, the window's current
         * Unix time, window start plus player position, and window start plus default position,
         * all in milliseconds.
         */
        public final long currentLiveOffsetMs, defaultLivePositionMs, currentStreamRealUnixTimeMs, currentPositionInUnixTimeMs, defaultLivePositionUnixTimeMs;

        public LiveStreamData(long currentLiveOffsetMs, long defaultLivePositionMs, long currentStreamRealUnixTimeMs, long currentPositionInUnixTimeMs, long defaultLivePositionUnixTimeMs) {
            this.currentLiveOffsetMs = currentLiveOffsetMs;
            this.defaultLivePositionMs = defaultLivePositionMs;
            this.currentStreamRealUnixTimeMs = currentStreamRealUnixTimeMs;
            this.currentPositionInUnixTimeMs = currentPositionInUnixTimeMs;
            this.defaultLivePositionUnixTimeMs = defaultLivePositionUnixTimeMs;
        }
    }

    /**
     * Delay before retryHandler's message calls preparePlayer(true) again after an HTTP open or
     * read failure.
     */
    private static final int RECONNECT_TRY_DELAY = 5000; // in ms
    /**
     * tryReconnect increments before comparing, so attempts 1 to 10 are scheduled and the 11th
     * consecutive failure is reported as an error and resets the counter to 0.
     */
    private static final int MAX_RECONNECT_TRY_COUNT = 10;

    /**
     * Notification id used by onBind, by startForeground when a custom notification exists, and by
     * onTaskRemoved when cancelling.
     */
    private static final int customNotificationId = 1;

    /**
     * Custom session action ids published in setMediaSessionPlaybackState and matched
     * case-insensitively in onCustomAction, which maps them onto onRewind and onFastForward.
     */
    private static final String CUSTOM_ACTION_REWIND = "com.pelrivo.mediasession.action.rewind";
    private static final String CUSTOM_ACTION_FAST_FWD = "com.pelrivo.mediasession.action.fastfwd";

    /**
     * Default notification channel id given to NotifactionInfos.Builder unless
     * notificationChannelID overrides it.
     */
    public static final String PUSH_STREAM_CHANNEL_ID = "10001";

    /**
     * Intent extra key from which onBind reads an optional Notification to start the foreground
     * state with.
     */
    public static String intentCustomNotificationKey = "KEY_CUSTOM_NOTIFICATION";

    private static final String TAG = "ExoPlayerService";

    /**
     * Local broadcast handled by mPlayerControlReceiver, which pauses while keeping the
     * notification.
     */
    public static final String BROADCAST_ACTION_PAUSE_PLAYER = "com.pelrivo.mediaplayer.state.pause";
    /**
     * Local broadcast handled by mMetadataReceiver; its title, artist and cover URL travel in the
     * three BROADCAST_METADATA keys below.
     */
    public static final String BROADCAST_ACTION_UPDATE_METADATA = "com.pelrivo.mediasession.metadata.update";

    /**
     * Action set on the explicit broadcast that sendPlayerStateBroadcastToAppReceiver sends to the
     * current item's mediaActionReceiver class.
     */
    public static final String ACTION_UPDATE_NOTIFICATION_METADATA = "com.pelrivo.mediaplayer.update.METADATA";

    public static final String BROADCAST_METADATA_TITLE_KEY = "metaTitle";
    public static final String BROADCAST_METADATA_ARTIST_KEY = "metaArtist";
    public static final String BROADCAST_METADATA_COVER_KEY = "metaCover";

    /**
     * Video listeners; the CopyOnWriteArrayList lets onRenderedFirstFrame iterate while another
     * thread registers or unregisters.
     */
    private CopyOnWriteArrayList<ExoVideoPlayerListener> listeners;

    /**
     * Plain list of app listeners, created in onCreate; registerListener does not check for
     * duplicates, so an instance added twice receives each callback twice.
     */
    private List<ExoPlayerListener> mExoPlayerListeners;
    /**
     * Mirrors the player's media item list in the same order; a non-empty list switches prepare()
     * to playlist mode, while an empty one makes prepare() load mCurrentMediaInfos as a single
     * item.
     */
    private List<MediaInfos> mCurrentMediaInfosPlaylist = new ArrayList<>();
    /**
     * The item that metadata, notification and seek rules come from; onMediaItemTransition
     * replaces it with the tag of the item the player moved to.
     */
    private MediaInfos mCurrentMediaInfos;

    /**
     * The item last handed to the player by preparePlayer, playAudio or a media item transition;
     * stop() clears it, which makes hasMediaInfosChanged report a change.
     */
    private MediaInfos mPlayingMediaInfos = null;

    /**
     * Created lazily by createExoPlayer and set to null by releasePlayer, so most public methods
     * check it before use.
     */
    protected ExoPlayer player;
    private DefaultTrackSelector defaultTrackSelector;
    private DefaultMediaSourceFactory defaultMediaSourceFactory;
    private PlayerConfig mPlayerConfig;

    /**
     * Consecutive reconnect attempts; reset to 0 when playback reaches STATE_READY with
     * playWhenReady, or when tryReconnect gives up.
     */
    private int reconnectTryCount;

    /**
     * The state reported before the latest one, shifted in by maybeReportPlayerState and exposed
     * through getPreviousPlaybackState.
     */
    private int previousPlaybackState = 0;
    private boolean previousPlayWhenReady = false;
    /**
     * The state and flag last passed to reportPlayerStateChange; maybeReportPlayerState compares
     * against them to drop repeated reports.
     */
    private int lastReportedPlaybackState;
    private boolean lastReportedPlayWhenReady;
    /**
     * Single analytics sink; cleared by removeAnalyticsListener and onDestroy.
     */
    private PlayerAnalyticsListener mAnalyticsListener;
    private PlayerTimelineListener mPlayerTimelineListener;

    private final IBinder mBinder = new LocalBinder();

    /**
     * One-shot flag consumed by the IDLE and READY branches of reportPlayerStateChange, each of
     * which clears it and posts one app broadcast; set on idle or paused-ready changes, on seek
     * transitions and on audio becoming noisy.
     */
    private boolean sendPlayerStateBroadcast = false;
    /**
     * Set when seekToUnixTimeStampMs cannot map its timestamp yet because the timeline is empty or
     * has no window start time; onTimelineChanged then retries the seek.
     */
    private boolean needToSeekAfterTimelineChanged = false;
    /**
     * True after player creation, stop, error and end of playback; preparePlayer calls prepare()
     * only while it is set and clears it afterwards, so resuming from pause skips a second
     * prepare.
     */
    private boolean playerNeedsPrepare;

    /**
     * Set on a transient focus loss if the player was playing; on regaining focus it triggers
     * playStart(true), and while it is true abandonAudioFocus keeps the focus request.
     */
    protected boolean mWasPlayingWhenTransientLoss;
    /**
     * Set when ducking lowered the system music volume, so the next focus gain raises it by one
     * step again.
     */
    protected boolean mVolumeWasLowered;
    protected AudioManager mAudioManager;

    private ConnectivityManager connectivityManager = null;
    private NetworkConnectionReceiver connectionReceiver;
    /**
     * Main-looper handler that runs the debounced track selector update posted by
     * NetworkConnectionReceiver.
     */
    private Handler networkHandler = null;

    private MediaSessionCompat mediaSession;
    /**
     * Reused between calls, so a bitmap stored earlier stays in the metadata when a later call
     * passes a null cover.
     */
    private MediaMetadataCompat.Builder mMediaMetadataBuilder;
    /**
     * Replaced on each setMediaSessionPlaybackState call; setPlaybackSpeedToPlayerAndMediaSession
     * reads the last one to republish the same state code with the new speed.
     */
    private PlaybackStateCompat.Builder mPlaybackStateBuilder;
    private MediaSessionCompat.Token mSessionToken;

    /**
     * Routes transport controls coming from the media session to the service's own methods and
     * then calls the superclass implementation.
     */
    private final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            // Only logs the key code; super.onMediaButtonEvent then turns the key event into the
            // matching callback such as onPlay or onPause below.
            Log.i(TAG, "MediaSessionCallback <-> onMediaButtonEvent :: " + mediaButtonEvent.getAction());
            KeyEvent ev = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (ev != null) {
                Log.w(TAG, "Key Event Code :: " + ev.getKeyCode());
            } else {
                Log.w(TAG, "KeyEvent is null");
            }
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPrepare() {
            Log.i(TAG, "MediaSessionCallback <-> onPrepare");
            super.onPrepare();
        }

        @Override
        public void onPlay() {
            Log.i(TAG, "MediaSessionCallback <-> onPlay");
            // Goes through playStart(true), which returns early when neither a current item nor a
            // playlist is set.
            play();
            super.onPlay();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            Log.i(TAG, "MediaSessionCallback <-> onPlayFromMediaId :: " + mediaId);
            super.onPlayFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            Log.i(TAG, "MediaSessionCallback <-> onPlayFromSearch ");
            super.onPlayFromSearch(query, extras);
        }

        @Override
        public void onPause() {
            Log.i(TAG, "MediaSessionCallback <-> onPause");
            // Leaves the foreground state but keeps the notification, so the user can resume from
            // it.
            pause(true, false);
            super.onPause();
        }

        @Override
        public void onSkipToNext() {
            Log.i(TAG, "MediaSessionCallback <-> onSkipToNext");
            // playNext saves the outgoing item's progress before skipping, which a direct player
            // call would not do.
            playNext();
            super.onSkipToNext();
        }

        @Override
        public void onSkipToPrevious() {
            Log.i(TAG, "MediaSessionCallback <-> onSkipToPrevious");
            playPrevious();
            super.onSkipToPrevious();
        }

        @Override
        public void onFastForward() {
            Log.i(TAG, "MediaSessionCallback <-> onFastForward");

            // When paused, the service leaves the foreground state while keeping the notification
            // before seeking.
            if (!isPlaying())
                stopForeground(false);
            // The resource value is passed to seek as its milliseconds argument in relative mode;
            // nothing happens unless canSeek reports a seekable item with needsSeek set.
            int seekSec = getResources().getInteger(R.integer.player_rel_seek_default);
            if (canSeek())
                seek(true, seekSec);
            super.onFastForward();
        }

        @Override
        public void onRewind() {
            Log.i(TAG, "MediaSessionCallback <-> onRewind");

            if (!isPlaying())
                stopForeground(false);
            int seekSec = getResources().getInteger(R.integer.player_rel_seek_default);
            // The same resource value negated gives a backwards relative seek.
            if (canSeek())
                seek(true, -seekSec);
            super.onRewind();
        }

        @Override
        public void onStop() {
            Log.i(TAG, "MediaSessionCallback <-> onStop");
            // Stops while keeping the notification; stop also clears mPlayingMediaInfos and forces
            // a prepare on the next play.
            stop(true, false);
            super.onStop();
        }

        @Override
        public void onSeekTo(long pos) {
            Log.i(TAG, "MediaSessionCallback <-> onSeekTo :: " + pos);
            // The long position is narrowed to int, so it must stay at or below Integer.MAX_VALUE
            // milliseconds; absolute mode then adds the period offset from
            // getPeriodPositionInWindow.
            seek(false, (int) pos);
            super.onSeekTo(pos);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {

            Log.i(TAG, "MediaSessionCallback <-> onCustomAction :: " + action);
            // These are the two custom actions added in setMediaSessionPlaybackState; any other
            // action string only reaches super.
            if (StringUtils.equalsIgnoreCase(action, CUSTOM_ACTION_FAST_FWD)) {
                onFastForward();
            } else if (StringUtils.equalsIgnoreCase(action, CUSTOM_ACTION_REWIND)) {
                onRewind();
            }
            super.onCustomAction(action, extras);
        }
    };

    /**
     * Player.Listener callback forwarded unchanged to each registered video listener.
     */
    @Override
    public void onRenderedFirstFrame() {
        for (ExoVideoPlayerListener listener : listeners) {
            listener.onRenderedFirstFrame();
        }
    }

    /**
     * Replaces any previously set analytics listener; only one is held at a time.
     */
    public void setAnalyticsListener(PlayerAnalyticsListener mAnalyticsListener) {
        this.mAnalyticsListener = mAnalyticsListener;
    }

    public void removeAnalyticsListener() {
        this.mAnalyticsListener = null;
    }

    public void setPlayerTimelineListener(PlayerTimelineListener mPlayerTimelineListener) {
        this.mPlayerTimelineListener = mPlayerTimelineListener;
    }

    public void removePlayerTimelineListener() {
        this.mPlayerTimelineListener = null;
    }

    public PlayerTimelineListener getPlayerTimelineListener() {
        return mPlayerTimelineListener;
    }

    /**
     * The order matters: the listener lists must exist before any callback can fire, and the
     * receivers and media session are set up before a client can bind and issue commands.
     */
    @Override
    public void onCreate() {

        Log.d(TAG, "ExoPlayerService created");

        mExoPlayerListeners = new ArrayList<>();
        mCurrentMediaInfosPlaylist = new ArrayList<>();

        mAnalyticsListener = null;

        networkHandler = new Handler(Looper.getMainLooper());
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // ConnectivityManager to listen for metered networks or mobile data connections
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        // create NetworkConnectionReceiver to receive connection changes
        connectionReceiver = new NetworkConnectionReceiver();

        // CONNECTIVITY_ACTION broadcasts drive NetworkConnectionReceiver, which reapplies the
        // bitrate cap after network changes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);

        this.listeners = new CopyOnWriteArrayList<>();

        mediaSession = new MediaSessionCompat(this, TAG);
        mediaSession.setMediaButtonReceiver(null);
        // setSessionToken throws IllegalArgumentException on a null token, so a session without a
        // token fails service creation here.
        setSessionToken(mediaSession.getSessionToken());
        mediaSession.setCallback(mediaSessionCallback);

        setMediaSessionPlaybackState(PlaybackStateCompat.STATE_NONE);

        // The builder's speed defaults to 0, which build() raises to 1.0, so the global playback
        // speed starts at normal speed.
        mPlayerConfig = new PlayerConfig.Builder().build();

        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // these two receivers; both are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMetadataReceiver, new IntentFilter(BROADCAST_ACTION_UPDATE_METADATA));
        LocalBroadcastManager.getInstance(this).registerReceiver(mPlayerControlReceiver, new IntentFilter(BROADCAST_ACTION_PAUSE_PLAYER));
    }

    @Override
    public void onDestroy() {

        Log.w(TAG, "onDestroy()");

        // Removing the pending reconnect first keeps retryHandler from calling preparePlayer after
        // the player has been released.
        this.retryHandler.removeMessages(1);
        this.mAnalyticsListener = null;
        this.mPlayerTimelineListener = null;
        // A playing player is stopped first so listeners get onStreamStop; releasePlayer then
        // stores the current position into the item's startPosition.
        if (player != null) {
            if (player.isPlaying())
                stop(true, false);
            releasePlayer();
        }
        // The debounced bitrate update is cancelled before the handler is dropped, because the
        // runnable would otherwise run after the player is gone.
        networkHandler.removeCallbacks(trackSelectionParametersUpdateRunnable);
        networkHandler = null;

        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        connectivityManager = null;

        defaultTrackSelector = null;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
        mAudioManager = null;
        mPlayerConfig = null;

        mCurrentMediaInfosPlaylist.clear();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMetadataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPlayerControlReceiver);

        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        mediaSession = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "onStartCommand()");

        // A start command only promotes the service to the foreground when an item is set, since
        // startForeground needs that item's notification data.
        if (mCurrentMediaInfos != null) {
            startForeground();
        }
        // With a live session, MediaButtonReceiver.handleIntent dispatches media button intents to
        // mediaSessionCallback; once onTaskRemoved or onDestroy has released the session,
        // handleKeyEvent interprets the key itself.
        if (mediaSession != null) {
            MediaButtonReceiver.handleIntent(mediaSession, intent);
        } else {
            handleKeyEvent(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleKeyEvent(Intent intent) {

        // Intents that are not ACTION_MEDIA_BUTTON or carry no key event are logged and ignored.
        if ((intent == null) || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) || !intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            Log.e(TAG, "Can't handle key event here...");
            return;
        }
        KeyEvent ev = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (ev == null)
            return;

        int keycode = ev.getKeyCode();

        // The key event's action is not checked, so each delivered event with a handled key code
        // triggers its command; fast forward and skip forward share one path, as do rewind and
        // skip backward.
        switch (keycode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                Log.i(TAG, "handleKeyEvent => playStart");
                play();
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                Log.i(TAG, "handleKeyEvent => stop");
                stop(true, false);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                Log.i(TAG, "handleKeyEvent => pause");
                pause(true, false);
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: // skip forward and fast forward
            case KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD:
                Log.i(TAG, "handleKeyEvent => fast forward");
                if (!isPlaying())
                    stopForeground(false);
                int forwardSec = getResources().getInteger(R.integer.player_rel_seek_default);
                if (canSeek())
                    seek(true, forwardSec);
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND: // skip backward and rewind
            case KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD:
                Log.i(TAG, "handleKeyEvent => rewind");
                if (!isPlaying())
                    stopForeground(false);
                int rewindSec = getResources().getInteger(R.integer.player_rel_seek_default);
                if (canSeek())
                    seek(true, -rewindSec);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                Log.i(TAG, "handleKeyEvent => skip next");
                // Next and previous call the player directly, so unlike playNext and playPrevious
                // they neither store progress nor notify onMediaSessionPlayNext or
                // onMediaSessionPlayPrev.
                player.seekToNextMediaItem();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                Log.i(TAG, "handleKeyEvent => skip prev");
                player.seekToPreviousMediaItem();
                break;
            default:
                break;
        }
    }

    //================ MediaSession Helper ========================================//

    private void setSessionToken(MediaSessionCompat.Token token) {
        // Rejects null so the token returned by getMediaSessionToken is non-null while the session
        // exists.
        if (token == null) {
            throw new IllegalArgumentException("Session token may not be null.");
        }
        mSessionToken = token;
    }

    /**
     * Returns null once mediaSession has been released by onDestroy or onTaskRemoved, even though
     * the old token is still stored.
     */
    @Nullable
    public MediaSessionCompat.Token getMediaSessionToken() {
        if (mediaSession == null) {
            return null;
        }
        return mSessionToken;
    }

    /**
     * Does nothing without a session or a current item; otherwise writes title and artist to both
     * the plain and the display keys so session clients showing either find the text.
     */
    private void setMediaSessionMetadata(String title, String artist, Bitmap cover, boolean canSeek) {

        if ((mediaSession == null) || (mCurrentMediaInfos == null))
            return;

        Log.d(TAG, "setMediaSessionMetadata :: " + title + " - " + artist + " (canSeek? :: " + canSeek + ") -> Cover : " + cover);

        if (mMediaMetadataBuilder == null) {
            mMediaMetadataBuilder = new MediaMetadataCompat.Builder();
        }

        mMediaMetadataBuilder
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist);
        // A null cover leaves any bitmaps from an earlier call in the reused builder instead of
        // clearing them.
        if (cover != null) {
            mMediaMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, cover);
            mMediaMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover);
            mMediaMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, cover);
        }
        // The duration is published only when the item is seekable and wants a seekbar; otherwise
        // -1 is written as the duration.
        if (canSeek && mCurrentMediaInfos.showNotificationSeekbar) {
            mMediaMetadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration());
        } else {
            mMediaMetadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1);
        }

        mediaSession.setMetadata(mMediaMetadataBuilder.build());
    }

    /**
     * Republishes the whole playback state, including position, speed and the allowed actions; it
     * does nothing until both a session and a current item exist.
     */
    private void setMediaSessionPlaybackState(int state) {

        if ((mediaSession == null) || (mCurrentMediaInfos == null))
            return;

        Log.d(TAG, "setMediaSessionPlaybackState :: " + state);

        // The position stays unknown unless the duration is known and the seekbar is wanted;
        // getDuration can return C.TIME_UNSET, which is negative, for streams of unknown length.
        long position = PlaybackState.PLAYBACK_POSITION_UNKNOWN;
        if ((player != null) && (getDuration() >= 0L) && mCurrentMediaInfos.showNotificationSeekbar) {
            position = getCurrentPosition();
        }

        boolean liveStream = isLiveStream();
        boolean canSeek = canSeek();

        // Play and play/pause are always offered; the next step adds stop for live streams and
        // pause for everything else.
        long availableActions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_PLAY;

        if (liveStream) {
            availableActions |= PlaybackStateCompat.ACTION_STOP;
        } else {
            availableActions |= PlaybackStateCompat.ACTION_PAUSE;
        }

        // Skip actions appear when the item forces the prev/next buttons or the player holds more
        // than one media item; with a single item and no forcing they are left out.
        if (mCurrentMediaInfos.showPrevNextButtons) {
            availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        } else if (player != null && player.getMediaItemCount() > 1) {
            availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }

        // Seeking from the session UI needs both a seekable item with needsSeek and an enabled
        // seekbar, matching the duration rule in setMediaSessionMetadata.
        if (canSeek && mCurrentMediaInfos.showNotificationSeekbar)
            availableActions |= PlaybackStateCompat.ACTION_SEEK_TO;

        // A fresh builder is used each time so custom actions from a previous call do not
        // accumulate.
        mPlaybackStateBuilder = new PlaybackStateCompat.Builder();

        // The current speed is reported so session clients can extrapolate the position; 1.0 is
        // used while no player exists.
        float speed = player != null ? player.getPlaybackParameters().speed : (float) 1.0;

        mPlaybackStateBuilder.setState(state, position, speed);

        // Rewind, fast forward and the two custom notification buttons are offered only for
        // seekable items that are not live.
        if (canSeek && !liveStream) {
            availableActions |= PlaybackStateCompat.ACTION_REWIND | PlaybackStateCompat.ACTION_FAST_FORWARD;

            mPlaybackStateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder(CUSTOM_ACTION_REWIND, "Rewind", R.drawable.ic_notification_skip_back).build());
            mPlaybackStateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder(CUSTOM_ACTION_FAST_FWD, "Forward", R.drawable.ic_notification_skip_for).build());
        }
        mPlaybackStateBuilder.setActions(availableActions);
        mediaSession.setPlaybackState(mPlaybackStateBuilder.build());
    }

    //================================ Own Functionality ==============================//

    private void releasePlayer() {
        // The position is saved before release so that a later prepare starts the item where it
        // stopped; it is narrowed to int milliseconds.
        if (player != null) {
            if (mCurrentMediaInfos != null) {
                mCurrentMediaInfos.setStartPosition((int) getCurrentPosition());
            }
            player.release();
            player = null;
        }
    }

    /**
     * Returns null when no player has been created or it has been released.
     */
    @Nullable
    public ExoPlayer getPlayer() {
        return player != null ? player : null;
    }

    /**
     * Chooses the subtitle MIME type from the last three characters of the URL's last path
     * segment: "en.vtt" gives TEXT_VTT, while "en.srt" or anything else falls back to SubRip.
     */
    private MediaItem.SubtitleConfiguration getSubtitleConfiguration(String subtitleUrl) {

        String subExtension = StringUtils.right(subtitleUrl.substring(subtitleUrl.lastIndexOf('/') + 1), 3);
        String subMimetype = subExtension.equalsIgnoreCase("vtt") ? MimeTypes.TEXT_VTT : MimeTypes.APPLICATION_SUBRIP;

        return new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl))
                .setMimeType(subMimetype)
                .build();
    }

    /**
     * Loads media into an existing player and prepares it; callers reach it through preparePlayer
     * or startSpecificPlaylistItem, after createExoPlayer has made the player.
     */
    public void prepare() {

        if (mCurrentMediaInfos == null)
            return;

        // The item's AnalyticsListener is attached before prepare so it observes the loading
        // events that prepare triggers.
        checkAndSetAnalyticsListeners();

        // In playlist mode the media items were already set by createMediaItemListAndSetToPlayer
        // or the queue methods, so only prepare is needed.
        if (mCurrentMediaInfosPlaylist.size() > 0) {

            player.prepare();

        } else {

            // A positive start position is passed to setMediaItem without a clipping start; for
            // example startPosition 30000 gives setMediaItem(item, 30000) and playback begins 30 s
            // in.
            if (mCurrentMediaInfos.startPosition > 0) {
                MediaItem mediaItem = buildMediaItem(mCurrentMediaInfos, false);
                if (null != mediaItem) {
                    player.setMediaItem(mediaItem, mCurrentMediaInfos.startPosition);
                }
            } else {
                // With a start position of 0 or below the item is built through the default path,
                // which for 0 adds a clipping start of 0 and for a negative value adds no
                // clipping.
                player.setMediaItem(buildMediaItem(mCurrentMediaInfos));
            }
            player.prepare();
        }
    }

    /**
     * creates an ExoPlayer instance if none exists
     */
    private void createExoPlayer() {

        // Creating the player happens once, but the view binding and bitrate update below run on
        // every call, so switching to an item with its own views rebinds them to the existing
        // player.
        if (player == null) {

            // build DefaultMediaSourceFactory and DefaultTrackSelector
            buildDefaultMediaSourceFactory();
            // Both factories read mCurrentMediaInfos now, so the user agent and the initial
            // bitrate cap come from whichever item is current when the player is first created and
            // stay until releasePlayer.
            buildTrackSelector();

            final ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);

            if (defaultMediaSourceFactory != null) {
                playerBuilder.setMediaSourceFactory(defaultMediaSourceFactory);
            }
            if (defaultTrackSelector != null) {
                playerBuilder.setTrackSelector(defaultTrackSelector);
            }

            // The player is built on the calling thread, which becomes its application thread; the
            // callbacks below run there.
            player = playerBuilder.build();
            // WAKE_MODE_NETWORK makes ExoPlayer hold a wake lock and a Wi-Fi lock while playing,
            // which streams need when the screen is off.
            player.setWakeMode(C.WAKE_MODE_NETWORK);
            // With noisy handling on, the player pauses itself when audio output becomes noisy,
            // which onPlayWhenReadyChanged detects through its reason code.
            player.setHandleAudioBecomingNoisy(true);
            player.addListener(this);
            // A new player has no media loaded, so the next preparePlayer must call prepare().
            playerNeedsPrepare = true;
        }

        // The item's PlayerView and PlayerControlView are attached to the shared player whenever
        // this method runs.
        if (mCurrentMediaInfos != null && mCurrentMediaInfos.playerView != null) {
            mCurrentMediaInfos.playerView.setPlayer(player);
        }
        if (mCurrentMediaInfos != null && mCurrentMediaInfos.playerControlView != null) {
            mCurrentMediaInfos.playerControlView.setPlayer(player);
        }

        // A positive maxBitrate triggers updateTrackSelectorParameters, which applies the cap only
        // on mobile or metered networks.
        if (mCurrentMediaInfos != null && mCurrentMediaInfos.maxBitrate > 0) {
            updateTrackSelectorParameters();
        }
    }

    /**
     * Builds the media source factory whose data sources load all media for the player.
     */
    private void buildDefaultMediaSourceFactory() {

        // Produces DataSource instances through which media data is loaded.
        String userAgent = null;
        if (mCurrentMediaInfos != null) {
            userAgent = mCurrentMediaInfos.getUserAgent();
        }
        // An item without a user agent falls back to the system "http.agent" property.
        if (StringUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
        }
        Log.d(TAG, "User-Agent :: " + userAgent);

        final DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setUserAgent(userAgent);

        // DefaultDataSource serves local schemes such as file and content itself and hands http
        // and https to the HTTP factory.
        final DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);

        defaultMediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
    }

    /**
     * Creates the track selector, capping the audio bitrate only for a positive maxBitrate while
     * on mobile data or a metered network.
     */
    private void buildTrackSelector() {

        defaultTrackSelector = new DefaultTrackSelector(this);
        DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(this);

        if (mCurrentMediaInfos != null && mCurrentMediaInfos.maxBitrate > 0 && (isActiveNetworkMobileData() || isActiveNetworkMetered())) {
            parametersBuilder.setMaxAudioBitrate(mCurrentMediaInfos.maxBitrate);
        }

        defaultTrackSelector.setParameters(parametersBuilder);
    }

    /**
     * Posted by NetworkConnectionReceiver; removing it before each repost collapses a burst of
     * connectivity changes into one update.
     */
    private final Runnable trackSelectionParametersUpdateRunnable = this::updateTrackSelectorParameters;

    /**
     * Reconciles the audio bitrate cap with the current network: for maxBitrate 64000 on a metered
     * link the cap is set to 64000 if it differs, and on an unmetered link the parameters are
     * reset.
     */
    private void updateTrackSelectorParameters() {

        // Without an item or a player there is nothing to configure, so the call only logs.
        if (mCurrentMediaInfos == null || player == null) {
            Log.w(TAG, "updateTrackSelectorParameters");
            return;
        }

        Log.d(TAG, "updateTrackSelectorParameters");

        // Rebuilds the selector when missing, as after onDestroy cleared it.
        if (defaultTrackSelector == null) {
            buildTrackSelector();
        }

        if (mCurrentMediaInfos != null && mCurrentMediaInfos.maxBitrate > 0 && (isActiveNetworkMobileData() || isActiveNetworkMetered())) {
            // The comparison skips setParameters when the cap already matches, avoiding a needless
            // track reselection.
            if (defaultTrackSelector.getParameters().maxAudioBitrate != mCurrentMediaInfos.maxBitrate) {
                // set to requested bitrate only, if network is metered or mobile data is active
                DefaultTrackSelector.Parameters.Builder parametersBuilder = defaultTrackSelector.buildUponParameters();
                parametersBuilder.setMaxAudioBitrate(mCurrentMediaInfos.maxBitrate);
                defaultTrackSelector.setParameters(parametersBuilder);
            }
        } else {
            // no bitrate restriction
            DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(this);
            // A fresh ParametersBuilder resets every track selection parameter to its default, not
            // just the bitrate cap.
            defaultTrackSelector.setParameters(parametersBuilder);
        }
    }

    /**
     * set new max audio bit rate for current stream
     *
     * @param bitrate max bit rate for current stream, a value <= 0 removes the restriction
     */
    public void setMaxBitrateForCurrentStream(int bitrate) {

        // Applies only to live streams; bitrate 0 or below becomes Integer.MIN_VALUE, which the
        // "maxBitrate > 0" checks treat as no cap, e.g. 0 removes the restriction while 96000 caps
        // audio at 96000 on mobile or metered links.
        if (mCurrentMediaInfos == null || player == null || !isLiveStream()) {
            return;
        }

        bitrate = bitrate <= 0 ? Integer.MIN_VALUE : bitrate;

        mCurrentMediaInfos.setMaxBitrate(bitrate);
        updateTrackSelectorParameters();
    }

    private boolean isActiveNetworkMetered() {

        // Returns false once onDestroy has cleared the connectivity manager.
        if (connectivityManager == null)
            return false;

        return connectivityManager.isActiveNetworkMetered();
    }

    private boolean isActiveNetworkMobileData() {

        if (connectivityManager == null)
            return false;

        // Mobile data is recognised only by the active network's TYPE_MOBILE; no active network
        // counts as not mobile.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private boolean isNetworkAvailable() {

        if (connectivityManager == null)
            return false;

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Connecting counts as available, so the debounced bitrate update runs as soon as a link
        // starts coming up.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * The MediaInfos is stored as the item's tag so transitions and the playlist getters can
     * recover it, and its random UUID serves as the media id.
     */
    private MediaItem buildMediaItem(MediaInfos mediaInfos, boolean setStartPosition) {

        if (StringUtils.isEmpty(mediaInfos.url)) {
            return null;
        }

        final MediaItem.Builder mediaItemBuilder = new MediaItem.Builder()
                .setUri(mediaInfos.url)
                .setTag(mediaInfos)
                .setMediaId(mediaInfos.mediaInfoId);

        // A start position of 0 or more adds a clipping configuration relative to the live window;
        // the position getters check the clipping start to decide whether to translate between
        // window and period time.
        if (mediaInfos.startPosition >= 0) {
            // clipping configuration
            final MediaItem.ClippingConfiguration.Builder clippingConfiguration = new MediaItem.ClippingConfiguration.Builder();
            clippingConfiguration.setRelativeToLiveWindow(true);
            // The false case leaves the clip start at 0, because prepare() passes the start
            // position to setMediaItem instead.
            if (setStartPosition) {
                clippingConfiguration.setStartPositionMs(mediaInfos.startPosition);
            }
            mediaItemBuilder.setClippingConfiguration(clippingConfiguration.build());
        }

        if (mediaInfos.mediaMetadata != null) {
            // Only the title goes into ExoPlayer's own metadata; the class is written out in full
            // because the nested MediaMetadata class shadows its simple name.
            mediaItemBuilder.setMediaMetadata(new com.google.android.exoplayer2.MediaMetadata.Builder().setTitle(mediaInfos.mediaMetadata.title).build());
        }

        if (StringUtils.isNotEmpty(mediaInfos.subtitleUrl)) {
            // Subtitles are sideloaded as a single configuration whose MIME type
            // getSubtitleConfiguration derives from the URL suffix.
            mediaItemBuilder.setSubtitleConfigurations(Collections.singletonList(getSubtitleConfiguration(mediaInfos.subtitleUrl)));
        }

        return mediaItemBuilder.build();
    }

    private MediaItem buildMediaItem(MediaInfos mediaInfos) {

        // Builds the item with the start position applied as a clipping start.
        return buildMediaItem(mediaInfos, true);
    }

    /**
     * Replaces the player's items with one item per playlist entry in the same order; an empty
     * playlist leaves the player's current items untouched.
     */
    private void createMediaItemListAndSetToPlayer() {

        if (player == null || (mCurrentMediaInfosPlaylist == null)) {
            return;
        }

        final List<MediaItem> mediaItems = new ArrayList<>();

        for (MediaInfos mediaInfos : mCurrentMediaInfosPlaylist) {
            mediaItems.add(buildMediaItem(mediaInfos));
        }

        if (mediaItems.size() > 0) {
            player.setMediaItems(mediaItems);
        }
    }

    private void checkAndSetAnalyticsListeners() {

        // Removing before adding keeps repeated prepares from registering the same listener twice.
        if (mCurrentMediaInfos != null && mCurrentMediaInfos.analyticsListener != null) {
            player.removeAnalyticsListener(mCurrentMediaInfos.analyticsListener);
            player.addAnalyticsListener(mCurrentMediaInfos.analyticsListener);
        }
    }

    /**
     * create ExoPlayer instance if necessary
     * pass source URL to ExoPlayer
     *
     * @param playWhenReady true or false to start the player at prepare()
     */
    private void preparePlayer(boolean playWhenReady) {

        // Order of steps: ensure a player, hold audio focus, prepare once if needed, set
        // playWhenReady, apply a pending Unix-time seek, apply the speed, activate the session and
        // record the playing item.
        createExoPlayer();

        if (mCurrentMediaInfos != null) {
            Log.d(TAG, "called preparePlayer: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");
        } else {
            Log.e(TAG, "called preparePlayer: null (" + player.getPlaybackState() + ")");
        }

        // check if we currently have audio focus and request it if required
        if (!requestAudioFocus()) {
            // Without audio focus nothing else happens, so playWhenReady is not changed and the
            // item does not become the playing item.
            return;
        }

        // only move on if we have media infos set
        if (mCurrentMediaInfos != null) {

            if (playerNeedsPrepare) {
                prepare();
                playerNeedsPrepare = false;
            }
            player.setPlayWhenReady(playWhenReady);

            // Does nothing beyond logging unless the item has needsSeek and a timestamp of 0 or
            // more; when the timeline is not ready the seek is deferred to onTimelineChanged.
            seekToUnixTimeStampMs(mCurrentMediaInfos.playPositionUnixTimestamp);

            // An item speed above 1.0 overrides the global speed: item 1.5 gives 1.5, while item
            // 0.5 with global 1.25 gives 1.25.
            setPlaybackSpeedToPlayerAndMediaSession(mCurrentMediaInfos.playbackSpeed > 1.0f ? mCurrentMediaInfos.playbackSpeed : mPlayerConfig.globalPlaybackSpeed);

            if (mediaSession != null) {
                // Activating the session is what lets it receive media button events.
                mediaSession.setActive(true); // Activate the MediaSession, so that we receive media button events.
            }
            mPlayingMediaInfos = mCurrentMediaInfos;
        }
    }

    /**
     * pause the player, leave foreground and remove the notification
     */
    public void pause() {
        // Leaves the foreground state and removes the notification.
        pause(true, true);
    }

    /**
     * pause the player and remove the notification
     *
     * @param stopForeground		: if true, the service leaves the foreground state
     */
    public void pause(boolean stopForeground) {
        // Removes the notification; only the foreground state depends on the argument.
        pause(stopForeground, true);
    }

    /**
     * pause the player
     *
     * @param stopForeground		: if true, the service leaves the foreground state
     * @param removeNotification		: if false, will keep notification when player is paused.
     */
    public void pause(boolean stopForeground, boolean removeNotification) {

        // A pending reconnect is cancelled first so a retry cannot restart playback after the user
        // paused.
        retryHandler.removeMessages(1);

        if (player == null) {
            return;
        }

        if (mCurrentMediaInfos != null) {
            Log.i(TAG, "called pause: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");
        } else {
            Log.i(TAG, "called preparePlayer: null (" + player.getPlaybackState() + ")");
        }

        // The idle state is only logged; the pause bookkeeping below still runs.
        if ((player.getPlaybackState() == Player.STATE_IDLE)) {
            Log.i(TAG, "pause called in state '" + player.getPlaybackState() + "' => do nothing");
        }

        if (player != null) {

            Log.i(TAG, "called pause while playing with MediaPlayer => player.pause()");
            player.pause();

            if (mCurrentMediaInfos != null) {
                // The current position becomes the item's start and progress position so that
                // playAudio and releasePlayer resume from it; it is narrowed to int milliseconds.
                mCurrentMediaInfos.setStartPosition((int) getCurrentPosition());
                mCurrentMediaInfos.playProgressPos = mCurrentMediaInfos.startPosition;
                mCurrentMediaInfos.trackDuration = getDuration();
            }

            // report pause
            for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
                listener.onStreamPause();
            }

            // Focus is kept while a transient loss is pending so the later focus gain can resume
            // playback.
            abandonAudioFocus();
            stopForegroundService(stopForeground, removeNotification);
        }
    }

    /**
     * stop the player, leave foreground and remove the notification
     */
    public void stop() {
        // Leaves the foreground state and removes the notification.
        stop(true, true);
    }

    /**
     * stop the player and remove the notification
     *
     * @param stopForeground 		: if true, the service leaves the foreground state
     */
    public void stop(boolean stopForeground) {
        // Removes the notification; only the foreground state depends on the argument.
        stop(stopForeground, true);
    }

    /**
     * stop the player
     *
     * @param stopForeground 		: if true, the service leaves the foreground state
     * @param removeNotification 		: if false, will keep notification when player is stopped.
     */
    public void stop(boolean stopForeground, boolean removeNotification) {

        // Cancels a pending reconnect so the retry cannot prepare the player again after the stop.
        retryHandler.removeMessages(1);

        if (player == null) {
            return;
        }

        Log.i(TAG, "called stop: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");

        if ((player.getPlaybackState() == Player.STATE_IDLE)) {
            Log.i(TAG, "stop called in state '" + player.getPlaybackState() + "' => do nothing");
        }

        if (player != null) {

            Log.i(TAG, "called stop while playing with MediaPlayer => set state to IDLE");

            if (mCurrentMediaInfos != null) {
                // Progress and duration are saved before player.stop() moves the player to idle,
                // where getCurrentPosition and getDuration return 0.
                mCurrentMediaInfos.playProgressPos = getCurrentPosition();
                mCurrentMediaInfos.trackDuration = getDuration();
            }

            player.stop();
            // A stopped player has released its media, so the next playAudio must prepare again;
            // clearing mPlayingMediaInfos also makes hasMediaInfosChanged report a change.
            playerNeedsPrepare = true;
            mPlayingMediaInfos = null;// Reset Current Playing Media Info

            // report stopping
            for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
                listener.onStreamStop();
            }
            abandonAudioFocus();
            stopForegroundService(stopForeground, removeNotification);
        }
    }

    public void play() {
        // Starts playback as soon as the player is ready.
        playStart(true);
    }

    public void play(boolean playWhenReady) {
        // With false the media is prepared but waits until playWhenReady is set.
        playStart(playWhenReady);
    }

    protected void playStart(boolean playWhenReady) {

        // Refuses to start when there is neither a current item nor a playlist, logging an error.
        if (null == mCurrentMediaInfos && getCurrentMediaInfosList().isEmpty()) {
            Log.e(TAG, "called playStart without mCurrentMediaInfos => return");
            return;
        }

        createExoPlayer();
        playAudio(playWhenReady);
    }

    private void playAudio(boolean playWhenReady) {

        // Chooses how to start from the player's state: idle prepares, buffering or ended
        // re-prepares, and ready either resumes in place or re-prepares.
        Log.i(TAG, "called playAudio: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");

        switch (player.getPlaybackState()) {

            case Player.STATE_IDLE:

                preparePlayer(playWhenReady);

                break;

            case Player.STATE_BUFFERING:
            case Player.STATE_ENDED:

                Log.i(TAG, "called playInternal in playing state => call stop, set state to playStart after stopping and return");
                // Forcing the flag makes preparePlayer call prepare() again for a player that is
                // buffering or has ended.
                playerNeedsPrepare = true;
                preparePlayer(playWhenReady);

                break;

            case Player.STATE_READY:

                // Resuming in place requires a seekable current item whose URL matches the playing
                // item case-insensitively; any other item goes through a full re-prepare in the
                // else branch.
                if (mCurrentMediaInfos != null && mPlayingMediaInfos != null && mCurrentMediaInfos.needsSeek && StringUtils.equalsIgnoreCase(mCurrentMediaInfos.url, mPlayingMediaInfos.url)) {

                    // A changed start position is clamped to a known duration: with duration 45000
                    // and startPosition 60000 the player seeks to 45000, while an unknown duration
                    // leaves the value as is.
                    if (mCurrentMediaInfos.startPosition != mPlayingMediaInfos.startPosition) {
                        try {
                            long duration = getDuration();
                            long seekToPosition = mCurrentMediaInfos.startPosition;
                            if (duration > 0) {
                                seekToPosition = Math.min(duration, seekToPosition);
                            }
                            player.seekTo(seekToPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Without audio focus the seek may already have happened, but playback is not
                    // started.
                    if (!requestAudioFocus())
                        return;

                    player.setPlayWhenReady(playWhenReady);

                    seekToUnixTimeStampMs(mCurrentMediaInfos.playPositionUnixTimestamp);

                    mPlayingMediaInfos = mCurrentMediaInfos;
                    // The progress snapshot starts from the new start position.
                    mCurrentMediaInfos.playProgressPos = mCurrentMediaInfos.startPosition;
                    if (mediaSession != null) {
                        mediaSession.setActive(true);
                        if (mCurrentMediaInfos.mediaMetadata != null) {
                            setMediaSessionMetadata(mCurrentMediaInfos.mediaMetadata.title, mCurrentMediaInfos.mediaMetadata.artist, mCurrentMediaInfos.mediaMetadata.albumArt, canSeek());
                        }
                    }
                } else {
                    // A different seekable item is rewound to 0 before the re-prepare below.
                    if (mCurrentMediaInfos != null && mCurrentMediaInfos.needsSeek) {
                        player.seekTo(0L);
                    }
                    playerNeedsPrepare = true;
                    preparePlayer(playWhenReady);
                }
                break;

            default:
                Log.i(TAG, "playInternal called in state '" + player.getPlaybackState() + "' => do nothing");
                break;
        }
    }

    public void setVolume(float newVolume) {
        if (this.player != null) {
            // This is the player's own volume; ducking in onAudioFocusChange changes the system
            // music stream volume instead.
            this.player.setVolume(newVolume);
        }
    }

    public float getVolume() {
        if (this.player != null) {
            return player.getVolume();
        } else {
            // Without a player, full volume is reported.
            return 1;
        }
    }

    /**
     * check if we have audio focus and request it if required
     *
     * @return true, if audio focus was granted or false if not
     */
    protected boolean requestAudioFocus() {
        // Uses the legacy focus request for STREAM_MUSIC with permanent gain; anything other than
        // GRANTED means playback must not start.
        if (mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.w(TAG, "can't start stream/audio as we can't get the audio focus");
            return false;
        }
        return true;
    }

    private long getPeriodPositionInWindow() {

        // Offset of the current period's start relative to its window, used by seek to turn a
        // period position into a window position; 0 when idle, when the timeline is empty, or when
        // the item has no positive clipping start.
        if ((mCurrentMediaInfos == null) || (player == null) || (player.getPlaybackState() == Player.STATE_IDLE))
            return 0;

        final Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || (timeline.isEmpty()))
            return 0;

        MediaItem mediaItem = player.getCurrentMediaItem();
        if ((mediaItem != null) && (mediaItem.clippingConfiguration.startPositionMs <= 0))
            return 0;

        return timeline.getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
    }

    public long getCurrentPosition() {

        // Returns the position in period time for clipped items and the player's own position
        // otherwise; 0 when no item is set, the player is missing or idle, or the timeline is
        // empty.
        if ((mCurrentMediaInfos == null) || (player == null) || (player.getPlaybackState() == Player.STATE_IDLE))
            return 0;

        final Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || (timeline.isEmpty()))
            return 0;

        MediaItem mediaItem = player.getCurrentMediaItem();
        // Items without a positive clipping start have identical window and period time, so the
        // player's value is used directly.
        if ((mediaItem != null) && (mediaItem.clippingConfiguration.startPositionMs <= 0))
            return player.getCurrentPosition();

        Timeline.Period period = timeline.getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period());

        long currentPosition = player.getCurrentPosition();
        // getPeriodPositionUs maps the window position in microseconds to a pair of period id and
        // period position; the second element converted back to milliseconds is the result.
        Pair<Object, Long> pair = timeline.getPeriodPositionUs(timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window()), period, player.getCurrentMediaItemIndex(),
                Util.msToUs(currentPosition));
        return pair != null ? Util.usToMs(pair.second) : 0;
    }

    public long getDuration() {

        // Same guards as getCurrentPosition, with 0 returned when no duration can be read.
        if ((mCurrentMediaInfos == null) || (player == null) || (player.getPlaybackState() == Player.STATE_IDLE))
            return 0;

        final Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || timeline.isEmpty()) {
            return 0;
        }

        MediaItem mediaItem = player.getCurrentMediaItem();
        // Unclipped items report the player's duration, which may be C.TIME_UNSET for streams of
        // unknown length.
        if ((mediaItem != null) && (mediaItem.clippingConfiguration.startPositionMs <= 0))
            return player.getDuration();

        Timeline.Period period = timeline.getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period());
        final long start = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window()).getPositionInFirstPeriodUs();

        // When the window starts at the beginning of its first period, the player's duration is
        // used; otherwise the full period duration is returned.
        if (start <= 0)
            return player.getDuration();

        return period != null ? period.getDurationMs() : 0;
    }

    /**
     * return buffered position
     *
     * @return buffered position in milliseconds or -1 if no media infos are set
     */
    public long getBufferedPosition() {

        // Distinguishes the two empty cases: -1 when no item is set, 0 when the player is missing
        // or idle or the timeline is empty.
        if (mCurrentMediaInfos == null)
            return -1;

        if ((player == null) || (player.getPlaybackState() == Player.STATE_IDLE))
            return 0;

        Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || (timeline.isEmpty())) {
            return 0;
        }

        MediaItem mediaItem = player.getCurrentMediaItem();
        // Clipped items get the same window-to-period translation that getCurrentPosition applies.
        if ((mediaItem != null) && (mediaItem.clippingConfiguration.startPositionMs <= 0))
            return player.getBufferedPosition();

        Timeline.Period period = timeline.getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period());
        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());

        long bufferedPosition = player.getBufferedPosition();

        Pair<Object, Long> pair = timeline.getPeriodPositionUs(window, period, player.getCurrentMediaItemIndex(), Util.msToUs(bufferedPosition));

        return pair != null ? Util.usToMs(pair.second) : 0;
    }

    /**
     * return the current buffered duration
     *
     * @return buffered duration in milliseconds or -1 if invalid
     */
    public long getBufferedDuration() {
        if (player != null) {
            // The total buffered duration ahead of the current position, across items.
            return player.getTotalBufferedDuration();
        }
        return -1;
    }

    public long getCurrentLiveOffset() {
        // -1 without a player; the player itself returns C.TIME_UNSET when the item is not live.
        return player != null ? player.getCurrentLiveOffset() : -1L;
    }

    public long getCurrentStreamUnixTimeMs() {

        if (player == null)
            return -1L;

        // -1 without a player or with an empty timeline; otherwise the window's current Unix time
        // in milliseconds.
        Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || timeline.isEmpty()) {
            return -1L;
        }

        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
        return window.getCurrentUnixTimeMs();
    }

    public long getCurrentPositionInUnixTimeMs() {

        if (player == null)
            return -1L;

        Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || timeline.isEmpty()) {
            return -1L;
        }

        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
        // Window start plus position gives the playback position as a Unix time; it is meaningful
        // only when the stream supplies a window start time.
        return (window.windowStartTimeMs + player.getCurrentPosition());
    }

    public Pair<Long, Long> getCurrentStreamAndPositionUnixTimeMs() {

        if (player == null)
            return new Pair<>(-1L, -1L);

        Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || timeline.isEmpty()) {
            return new Pair<>(-1L, -1L);
        }

        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
        // First element is the stream's current Unix time, second the playback position as a Unix
        // time; both are -1 when no timeline is available.
        return new Pair<>(window.getCurrentUnixTimeMs(), (window.windowStartTimeMs + player.getCurrentPosition()));
    }

    public long getDefaultLivePosition() {

        if (player == null)
            return -1L;

        Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || timeline.isEmpty()) {
            return -1L;
        }

        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
        // The window's default position in milliseconds from the window start; for live streams
        // ExoPlayer places it near the live edge.
        return window.getDefaultPositionMs();
    }

    public long getDefaultLivePositionUnixTimeMs() {

        if (player == null)
            return -1L;

        Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || timeline.isEmpty()) {
            return -1L;
        }

        long unixTimeMs = -1L;

        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
        // Window start plus default position, e.g. a window start of 1000000 and a default
        // position of 30000 give 1030000.
        unixTimeMs = window.getDefaultPositionMs() + window.windowStartTimeMs;

        return unixTimeMs;
    }

    public LiveStreamData getCurrentLiveStreamData() {

        // Fills every field from one window lookup so the values describe the same moment.
        if (player == null)
            return new LiveStreamData(-1L, -1L, -1L, -1L, -1L);

        Timeline timeline = player.getCurrentTimeline();
        if ((timeline == null) || timeline.isEmpty()) {
            return new LiveStreamData(-1L, -1L, -1L, -1L, -1L);
        }

        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());

        long windowStartTime = window.windowStartTimeMs;
        long positionMs = window.getDefaultPositionMs();

        return new LiveStreamData(
                player.getCurrentLiveOffset(),
                positionMs,
                window.getCurrentUnixTimeMs(),
                (windowStartTime + player.getCurrentPosition()),
                (windowStartTime + positionMs));
    }

    public void goLive() {
        if (player != null) {
            // Seeks the current item to its default position, which for live streams is near the
            // live edge.
            player.seekToDefaultPosition();
        }
    }

    public boolean isLiveStream() {
        return (player != null) && player.isCurrentMediaItemLive();
    }

    public boolean canSeek() {
        // Seeking needs both the item's needsSeek opt-in and a seekable current media item.
        return (mCurrentMediaInfos != null && mCurrentMediaInfos.needsSeek) && (player != null && player.isCurrentMediaItemSeekable());
    }

    @Nullable
    public MediaInfos getCurrentMediaInfos() {
        return mCurrentMediaInfos;
    }

    @NonNull
    public List<MediaInfos> getCurrentMediaInfosList() {

        // Returns a new list each time, so callers may change it without affecting the internal
        // playlist.
        List<MediaInfos> list = new ArrayList<>(mCurrentMediaInfosPlaylist);
        return list;
    }

    @Nullable
    public MediaInfos getMediaInfos(@Nullable String mediaId) {

        // Finds an item by the UUID that MediaInfos creates for itself; null for a null id or no
        // match.
        if (mediaId == null)
            return null;

        for (MediaInfos infos : mCurrentMediaInfosPlaylist) {
            if (StringUtils.equals(infos.mediaInfoId, mediaId)) {
                return infos;
            }
        }
        return null;
    }

    public int getCurrentMediaInfosListSize() {
        return mCurrentMediaInfosPlaylist.size();
    }

    @Nullable
    public MediaInfos getPlayingMediaInfos() {

        return mPlayingMediaInfos;
    }

    public boolean hasMediaInfosChanged() {

        // Both null means no change; exactly one null means a change; otherwise the URLs are
        // compared.
        Log.d(TAG, "hasMediaInfosChanged: " + mCurrentMediaInfos + ", " + mPlayingMediaInfos);

        if ((mCurrentMediaInfos == null) && (mPlayingMediaInfos == null)) {
            return false;
        }
        if (mCurrentMediaInfos == null) {
            return true;
        }
        if (mPlayingMediaInfos == null) {
            return true;
        }

        Log.d(TAG, "hasMediaInfosChanged: " + mCurrentMediaInfos.url + ", " + mPlayingMediaInfos.url + " = " + mCurrentMediaInfos.url.equals(mPlayingMediaInfos.url));

        return !mCurrentMediaInfos.url.equals(mPlayingMediaInfos.url);
    }

    public void updateNotificationForCurrentMediaInfos(@Nullable Notification notification) {

        // The stored notification is what startForeground shows next unless a notification builder
        // is also set.
        if (mCurrentMediaInfos != null) {
            mCurrentMediaInfos.setCustomNotification(notification);
        }
    }

    public void updateNotificationBuilderForCurrentMediaInfos(@Nullable NotificationCompat.Builder builder) {

        // The builder builds the initial custom notification only when none exists;
        // startForeground rebuilds the notification from the builder each time it is set.
        if (mCurrentMediaInfos != null) {
            if (mCurrentMediaInfos.customNotification == null && builder != null) {
                // initial notification built from the given builder
                mCurrentMediaInfos.setCustomNotification(builder.build());
            }
            mCurrentMediaInfos.setMediaNotificationBuilder(builder);
        }
    }

    public void updateMetadataForCurrentMediaInfos(@Nullable MediaMetadata metadata) {

        // Needs a player, a current item and non-null metadata; a missing album art is replaced by
        // the fallback art on the passed object itself.
        if ((player != null) && (mCurrentMediaInfos != null) && (metadata != null)) {

            MediaMetadata currentMetadata = mCurrentMediaInfos.getMediaMetadata();
            if (metadata.albumArt == null) {
                metadata.albumArt = metadata.fallbackAlbumArt;
            }
            // Equal metadata is only stored; the session is updated only when title, artist, cover
            // URL, flag or bitmap identity differ.
            if (currentMetadata != null && currentMetadata.isEqual(metadata)) {
                mCurrentMediaInfos.setMediaMetadata(metadata);
            } else {
                mCurrentMediaInfos.setMediaMetadata(metadata);
                setMediaSessionMetadata(metadata.title, metadata.artist, metadata.albumArt, canSeek());
            }
        }
    }

    //	AudioManager.OnAudioFocusChangeListener
    @Override
    public void onAudioFocusChange(int focusChange) {

        // Permanent loss pauses seekable on-demand items and stops live or non-seekable ones;
        // transient loss does the same while staying in the foreground; ducking lowers the system
        // music volume by one step.
        Log.d(TAG, "onAudioFocusChange: " + focusChange);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (mWasPlayingWhenTransientLoss) {
                    Log.d(TAG, "gain audio focus after transient loss => playStart again");
                    mWasPlayingWhenTransientLoss = false;
                    playStart(true);
                } else if (mVolumeWasLowered) {
                    Log.d(TAG, "gain audio focus after transient loss with duck => increase volume");
                    mVolumeWasLowered = false;
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                } else {
                    Log.d(TAG, "gain audio focus with no transient loss or lowered volume => do nothing");
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                Log.d(TAG, "lost audio focus => stop");

                // Keeping the notification lets the user restart playback after another app took
                // the focus.
                if ((getPlayingMediaInfos() != null) && getPlayingMediaInfos().needsSeek && !isLiveStream()) {
                    pause(true, false);
                } else {
                    stop(true, false);
                }
                sendPlayerStateBroadcastToAppReceiver();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time
                if (player == null)
                    return;
                Log.d(TAG, "transient loss of audio focus => pause");

                // Recording the playing state before pausing also makes abandonAudioFocus keep the
                // focus request, so a later focus gain reaches this listener.
                mWasPlayingWhenTransientLoss = player.isPlaying();
                if ((getPlayingMediaInfos() != null) && getPlayingMediaInfos().needsSeek && !isLiveStream()) {
                    pause(false, false);
                } else {
                    stop(false, false);
                }
                sendPlayerStateBroadcastToAppReceiver();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                if (player == null)
                    return;

                // Ducking applies only while the player is ready; in other states the volume is
                // left alone and mVolumeWasLowered stays false.
                if (player.getPlaybackState() == Player.STATE_READY) {
                    Log.d(TAG, "transient loss of audio focus with duck => lower volume");
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                    mVolumeWasLowered = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException e) {

        // Any error leaves the player needing a new prepare, which the reconnect path relies on
        // when retryHandler calls preparePlayer.
        playerNeedsPrepare = true;

        // tryReconnect returns true for HTTP open and read failures both while retrying and after
        // it reports the final error itself, so those errors are not reported twice here.
        if (e.getCause() instanceof HttpDataSource.HttpDataSourceException && tryReconnect((Exception) e.getCause())) {
            // when ever reconnect is used, we don't report errors, nor do we stop/release the player
            return;
        }

        for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
            listener.onStreamError(e);
        }

        if (mAnalyticsListener != null) {
            mAnalyticsListener.onPlayerErrorEvent(e.getMessage());
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

        // Only seeks are forwarded to the analytics listener; the other reasons are ignored.
        switch (reason) {

            case Player.DISCONTINUITY_REASON_SEEK:
                if (mAnalyticsListener != null) {
                    mAnalyticsListener.onPlayerSeekEvent();
                }
                break;

            case Player.DISCONTINUITY_REASON_AUTO_TRANSITION:
                break;

            case Player.DISCONTINUITY_REASON_REMOVE:
                break;

            case Player.DISCONTINUITY_REASON_INTERNAL:
                break;

            case Player.DISCONTINUITY_REASON_SKIP:
                break;

            case Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT:
                break;

            default:
                break;
        }
    }

    /**
     * Handles the player moving to another playlist item: notifies listeners, finishes the
     * outgoing item's bookkeeping, makes the new item current and carries the notification over.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

        if (player == null) {
            return;
        }

        MediaItem currentMediaItem = player.getCurrentMediaItem();
        // Skipped in single-item mode, where the playlist is empty, and for items without a local
        // configuration.
        if ((currentMediaItem == null) || mCurrentMediaInfosPlaylist.size() <= 0 || currentMediaItem.localConfiguration == null)
            return;

        final MediaItem transitionedMediaItem = currentMediaItem.buildUpon().build();

        MediaInfos transitionedMediaInfos = null;
        if (transitionedMediaItem.localConfiguration != null && transitionedMediaItem.localConfiguration.tag instanceof MediaInfos) {
            transitionedMediaInfos = (MediaInfos) transitionedMediaItem.localConfiguration.tag;
        }
        for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
            listener.onMediaItemTransition(transitionedMediaItem, transitionedMediaInfos);
        }
        if (mAnalyticsListener != null) {
            mAnalyticsListener.onPlayItemTransition(transitionedMediaItem, transitionedMediaInfos);
        }

        Log.w(TAG, "onMediaItemTransition :: " + currentMediaItem.mediaMetadata.title);
        Log.w(TAG, "MediaItemTransitionReason :: " + reason);

        String recentPlayedMediaItemId = null;
        NotificationCompat.Builder recentNotifcationBuilder = null;
        Notification recentCustomNotification = null;

        // The outgoing item's notification or builder is captured before mCurrentMediaInfos is
        // replaced, so the same notification continues for the new item.
        if (mCurrentMediaInfos != null) {
            if (mCurrentMediaInfos.mediaNotificationBuilder != null) {
                recentNotifcationBuilder = mCurrentMediaInfos.mediaNotificationBuilder;
                recentCustomNotification = mCurrentMediaInfos.mediaNotificationBuilder.build();
            } else {
                recentCustomNotification = mCurrentMediaInfos.getCustomNotification();
            }
        }

        // An automatic transition means the outgoing item played to its end, so its progress is
        // set to its saved duration.
        if (mCurrentMediaInfos != null && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
            mCurrentMediaInfos.playProgressPos = mCurrentMediaInfos.trackDuration;
        }

        if (mCurrentMediaInfos != null) {
            recentPlayedMediaItemId = mCurrentMediaInfos.mediaInfoId;
            Log.d(TAG, "Recent Media Infos :: " + mCurrentMediaInfos.mediaMetadata.title + " ==> " + recentPlayedMediaItemId);
            Log.d(TAG, "Recently Played Media Progress :: " + mCurrentMediaInfos.playProgressPos + " Duration :: " + mCurrentMediaInfos.trackDuration);
        }

        // From here the tag of the item the player moved to is both the current and the playing
        // item.
        mCurrentMediaInfos = (MediaInfos) currentMediaItem.localConfiguration.tag;
        mPlayingMediaInfos = mCurrentMediaInfos;

        if (mCurrentMediaInfos == null)
            return;

        // The new item's speed above 1.0 wins; otherwise the global speed applies.
        setPlaybackSpeedToPlayerAndMediaSession(mCurrentMediaInfos.playbackSpeed > 1.0f ? mCurrentMediaInfos.playbackSpeed : mPlayerConfig.globalPlaybackSpeed);

        if (recentCustomNotification != null) {
            mCurrentMediaInfos.setCustomNotification(recentCustomNotification);
        }
        if (recentNotifcationBuilder != null) {
            mCurrentMediaInfos.setMediaNotificationBuilder(recentNotifcationBuilder);
        }
        String recentID = null;
        // The outgoing id is reported only when the item really changed; a transition to the same
        // id leaves recentID null.
        if (!StringUtils.equals(recentPlayedMediaItemId, mCurrentMediaInfos.mediaInfoId))
            recentID = recentPlayedMediaItemId;

        final boolean isReasonPlaylistChanged = (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED);


        // Seek transitions send a broadcast without updating notification controls and arm the
        // one-shot flag, so the next idle or paused-ready report sends another; other reasons
        // update the controls immediately.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            sendPlayerStateBroadcast = true;
            sendPlayerStateBroadcastToAppReceiver(false, recentID, false, false);
        } else {
            sendPlayerStateBroadcastToAppReceiver(true, recentID, isReasonPlaylistChanged, false);
        }

        // Session state and duration are refreshed only while playing; a paused transition waits
        // for the state reports.
        if (player.isPlaying()) {
            if (mediaSession != null) {
                mediaSession.setActive(true);
            }
            setMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            mCurrentMediaInfos.trackDuration = getDuration();
        }
        // The fallback cover is shown at once, then FetchCoverTask downloads the real cover and
        // pushes it through updateMetadataForCurrentMediaInfos.
        if (mCurrentMediaInfos.mediaMetadata != null && mCurrentMediaInfos.mediaMetadata.isBitmapFallback) {
            // set media session's fallback cover first, then fetch the real cover
            setMediaSessionMetadata(mCurrentMediaInfos.mediaMetadata.title, mCurrentMediaInfos.mediaMetadata.artist, mCurrentMediaInfos.mediaMetadata.albumArt, canSeek());

            if (StringUtils.isNotEmpty(mCurrentMediaInfos.mediaMetadata.coverURL)) {
                new FetchCoverTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentMediaInfos.mediaMetadata.coverURL);
            }
        }
    }

    private void sendPlayerStateBroadcastToAppReceiver(boolean isCompleted) {

        // Used for the end-of-playback broadcast, which also updates the notification controls.
        sendPlayerStateBroadcastToAppReceiver(true, null, false, isCompleted);
    }

    private void sendPlayerStateBroadcastToAppReceiver() {

        // Sends a plain state update that does not ask the receiver to update controls.
        sendPlayerStateBroadcastToAppReceiver(false);
    }

    private void sendPlayerStateBroadcastToAppReceiver(boolean updateNotifControls,
                                                       @Nullable String recentPlayedMediaItemId,
                                                       boolean isReasonPlaylistChanged,
                                                       boolean isCompleted) {

        // Sends nothing unless the current item names a receiver class and a player exists.
        if ((mCurrentMediaInfos != null) && (mCurrentMediaInfos.mediaActionReceiver != null) && (player != null)) {
            try {

                // The intent is explicit to the item's receiver class inside this app's package.
                Intent broadcast = new Intent(getApplicationContext(), mCurrentMediaInfos.mediaActionReceiver);
                broadcast.setAction(ACTION_UPDATE_NOTIFICATION_METADATA);
                if (mCurrentMediaInfos.playBundle != null) {
                    // The item's bundle is added first, so the fixed keys below overwrite any
                    // bundle entries with the same names.
                    broadcast.putExtras(mCurrentMediaInfos.playBundle);
                }
                broadcast.putExtra("playbackPos", getCurrentPosition());
                broadcast.putExtra("playbackLen", getDuration());
                broadcast.putExtra("isLive", player.isCurrentMediaItemLive());
                broadcast.putExtra("canSeek", canSeek());
                broadcast.putExtra("isPlaying", player.isPlaying());
                broadcast.putExtra("isCompleted", isCompleted);
                broadcast.putExtra("hasPlaylist", player.getMediaItemCount() > 1);
                broadcast.putExtra("updateControls", updateNotifControls);
                if (mediaSession != null) {
                    broadcast.putExtra("mediaSessionActive", mediaSession.isActive());
                }
                if (StringUtils.isNotEmpty(recentPlayedMediaItemId)) {
                    broadcast.putExtra("recentPlayedMediaItemId", recentPlayedMediaItemId);
                }
                // A playlist replaced while the player is idle tells the receiver not to update
                // its progress or notification.
                if (isReasonPlaylistChanged && player.getPlaybackState() == Player.STATE_IDLE) {
                    broadcast.putExtra("dontUpdateProgressAndNotification", true);
                }
                // At the end of playback the saved progress and duration from the ENDED branch
                // replace the live values put in above.
                if (isCompleted) {
                    broadcast.putExtra("playbackPos", mCurrentMediaInfos.getPlayProgressPosition());
                    broadcast.putExtra("playbackLen", mCurrentMediaInfos.getTrackDuration());
                }
                Log.i(TAG, "Sending Metadata Broadcast to App (" + updateNotifControls + ") :: " + ACTION_UPDATE_NOTIFICATION_METADATA);
                sendBroadcast(broadcast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Only logs the new speed and pitch.
        Log.d(TAG, "playbackParameters " + String.format("[speed=%.2f, pitch=%.2f]", playbackParameters.speed, playbackParameters.pitch));
    }

    @Override
    public void onMetadata(Metadata metadata) {

        // Handles ICY stream-title entries and ICY headers; other metadata entries are ignored.
        int count = metadata.length();

        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                Metadata.Entry entry = metadata.get(i);
                if (entry instanceof IcyInfo) {

                    IcyInfo icy = (IcyInfo) entry;
                    Log.d(TAG, "ICY Metadata :: title " + icy.title);
                    Log.d(TAG, "ICY Metadata :: url " + icy.url);

                    // The listener of the item that is current now receives the data, which may
                    // differ from the item whose stream produced it.
                    MediaInfos infos = getCurrentMediaInfos();
                    if (infos != null) {
                        if (infos.icyMetaDataListener != null) {
                            HashMap<String, String> data = new HashMap<>();
                            data.put("StreamTitle", icy.title);
                            infos.icyMetaDataListener.onIcyMetaDataReceived(icy.title, icy.url, data);
                        }
                    }

                } else if (entry instanceof IcyHeaders) {

                    IcyHeaders headers = (IcyHeaders) entry;
                    Log.d("IcyHeaders :: ", headers.name + " " + headers.url);

                    MediaInfos infos = getCurrentMediaInfos();
                    if (infos != null) {
                        if (infos.icyMetaDataListener != null) {
                            infos.icyMetaDataListener.onIcyHeadersReceived(headers.bitrate, headers.genre, headers.name, headers.url, headers.isPublic);
                        }
                    }

                }
            }
        }
    }

    public void setCurrentMediaInfos(MediaInfos mediainfos) {
        // An empty playlist puts prepare() into single-item mode, where setMediaItem replaces any
        // items the player holds; createExoPlayer creates the player only once even though it runs
        // twice here.
        setCurrentMediaInfos(mediainfos, new ArrayList<>());
        createExoPlayer();
    }

    public void setCurrentMediaInfos(List<MediaInfos> mediainfos) {
        // Replaces the playlist without changing mCurrentMediaInfos and loads the new media items
        // into the player when the list is not empty.
        mCurrentMediaInfosPlaylist.clear();

        if (mediainfos != null && mediainfos.size() > 0) {
            mCurrentMediaInfosPlaylist.addAll(mediainfos);
        }
        createExoPlayer();
        createMediaItemListAndSetToPlayer();
    }

    public void setCurrentMediaInfos(MediaInfos mediainfos, List<MediaInfos> mediainfosArrayList) {
        // Sets the current item and the playlist together; passing an empty or null list selects
        // single-item mode.
        mCurrentMediaInfos = mediainfos;
        mCurrentMediaInfosPlaylist.clear();

        if (mediainfosArrayList != null && mediainfosArrayList.size() > 0) {
            mCurrentMediaInfosPlaylist.addAll(mediainfosArrayList);
        }
        createExoPlayer();
        createMediaItemListAndSetToPlayer();
    }

    //////////////////////////////////////////////////////////////////////////
    // Playlist & Queue Control
    //////////////////////////////////////////////////////////////////////////

    public boolean hasNext() {
        // Uses the player's navigation, which takes repeat and shuffle modes into account; false
        // without a player.
        return player != null && player.hasNextMediaItem();
    }

    public boolean hasPrevious() {
        return player != null && player.hasPreviousMediaItem();
    }

    public void playNext() {
        // Progress is saved before the skip because the resulting transition replaces
        // mCurrentMediaInfos.
        if (mCurrentMediaInfos != null && player != null) {
            mCurrentMediaInfos.playProgressPos = getCurrentPosition();
            mCurrentMediaInfos.trackDuration = getDuration();
        }
        if (player != null && player.hasNextMediaItem()) {
            player.seekToNextMediaItem();
        }
        if (mCurrentMediaInfos != null && mCurrentMediaInfos.showPrevNextButtons) {
            for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
                listener.onMediaSessionPlayNext();
            }
        }
    }

    public void playPrevious() {
        // Mirrors playNext for the previous item.
        if (mCurrentMediaInfos != null && player != null) {
            mCurrentMediaInfos.playProgressPos = getCurrentPosition();
            mCurrentMediaInfos.trackDuration = getDuration();
        }
        if (player != null && player.hasPreviousMediaItem()) {
            player.seekToPreviousMediaItem();
        }
        if (mCurrentMediaInfos != null && mCurrentMediaInfos.showPrevNextButtons) {
            for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
                listener.onMediaSessionPlayPrev();
            }
        }
    }

    public boolean isStartPlaylistItemPossible(int windowIndex) {

        // True only for an index inside the player's items whose media item carries a MediaInfos
        // tag.
        if (player == null || windowIndex < 0)
            return false;

        if (windowIndex > player.getMediaItemCount() - 1)
            return false;

        MediaItem mediaItem = player.getMediaItemAt(windowIndex);
        if (mediaItem == null || mediaItem.localConfiguration == null) {
            return false;
        }
        if (mediaItem.localConfiguration.tag instanceof MediaInfos) {
            return true;
        }
        return false;
    }

    public void startSpecificPlaylistItem(int windowIndex) {

        // Starts the item at the given player index; out-of-range indices and items without a tag
        // are ignored.
        if (player == null || windowIndex < 0)
            return;

        if (windowIndex > player.getMediaItemCount() - 1)
            return;

        MediaItem mediaItem = player.getMediaItemAt(windowIndex);
        if (mediaItem == null || mediaItem.localConfiguration == null) {
            return;
        }
        MediaInfos mediaInfos = (MediaInfos) mediaItem.localConfiguration.tag;
        if (mediaInfos == null) {
            return;
        }

        boolean isPlaying = player.isPlaying();
        // The outgoing item's progress is saved only when something is playing.
        if (isPlaying && mCurrentMediaInfos != null) {
            mCurrentMediaInfos.playProgressPos = getCurrentPosition();
            mCurrentMediaInfos.trackDuration = getDuration();
        }

        // The chosen item's progress restarts from its own start position.
        mediaInfos.playProgressPos = mediaInfos.startPosition;
        // The chosen item becomes current only when there was none; otherwise the media item
        // transition swaps it in.
        if (mCurrentMediaInfos == null) {
            mCurrentMediaInfos = mediaInfos;
        }

        // prepare player for playback
        prepare();
        // prepare() has just run, so later play calls must not prepare again.
        playerNeedsPrepare = false;

        // Seeking to the item's default position starts it at its clipping start.
        player.seekToDefaultPosition(windowIndex);
        if (!isPlaying) {
            player.play();
        }

        setPlaybackSpeedToPlayerAndMediaSession(mediaInfos.playbackSpeed > 1.0f ? mediaInfos.playbackSpeed : mPlayerConfig.globalPlaybackSpeed);
        if (mediaSession != null) {
            mediaSession.setActive(true); // Activate the MediaSession, so that we receive media button events.
        }
    }

    /**
     * Appends one item; without a player it becomes the whole playlist and the current item, and
     * the player is created.
     */
    public void addToPlaylistQueue(MediaInfos mediaInfos) {

        if (mediaInfos == null) {
            return;
        }

        if (player == null) {

            ArrayList<MediaInfos> itemList = new ArrayList<>();
            itemList.add(mediaInfos);
            setCurrentMediaInfos(mediaInfos, itemList);

        } else {

            // Both lists receive the item at the same position, keeping the playlist aligned with
            // the player's media items.
            mCurrentMediaInfosPlaylist.add(mediaInfos);
            MediaItem mediaItem = buildMediaItem(mediaInfos);

            player.addMediaItem(mediaItem);
        }
    }

    /**
     * Inserts one item at an index; negative indices are ignored, and the insert goes into both
     * lists at the same index.
     */
    public void addToPlaylistQueue(int index, MediaInfos mediaInfos) {

        if (mediaInfos == null || index < 0) {
            return;
        }

        // An index past the end replaces the playlist with this one item; index == size appends
        // it. Example: with 3 items, index 3 appends and index 4 leaves a playlist of 1.
        if (player == null || index > mCurrentMediaInfosPlaylist.size()) {

            ArrayList<MediaInfos> itemList = new ArrayList<>();
            itemList.add(mediaInfos);
            setCurrentMediaInfos(mediaInfos, itemList);

        } else {

            mCurrentMediaInfosPlaylist.add(index, mediaInfos);
            MediaItem mediaItem = buildMediaItem(mediaInfos);

            player.addMediaItem(index, mediaItem);
        }
    }

    /**
     * Appends several items; without a player the first becomes current and the list becomes the
     * whole playlist.
     */
    public void addToPlaylistQueue(List<MediaInfos> mediaInfoList) {

        if (mediaInfoList == null || mediaInfoList.size() == 0) {
            return;
        }

        if (player == null) {

            ArrayList<MediaInfos> itemList = new ArrayList<>(mediaInfoList);
            setCurrentMediaInfos(mediaInfoList.get(0), itemList);

        } else {

            mCurrentMediaInfosPlaylist.addAll(mediaInfoList);
            List<MediaItem> mediaItems = new ArrayList<>();
            for (MediaInfos mediaInfos : mediaInfoList) {
                mediaItems.add(buildMediaItem(mediaInfos));
            }

            player.addMediaItems(mediaItems);
        }
    }

    /**
     * Inserts several items; with 3 items, index 2 inserts before the last one, while index 3 or
     * more replaces the playlist with the given list and makes its first entry current.
     */
    public void addToPlaylistQueue(int index, List<MediaInfos> mediaInfoList) {

        if (mediaInfoList == null || mediaInfoList.size() == 0) {
            return;
        }

        if (player == null || index > mCurrentMediaInfosPlaylist.size() - 1) {

            ArrayList<MediaInfos> itemList = new ArrayList<>(mediaInfoList);
            setCurrentMediaInfos(mediaInfoList.get(0), itemList);

        } else {

            mCurrentMediaInfosPlaylist.addAll(index, mediaInfoList);
            List<MediaItem> mediaItems = new ArrayList<>();
            for (MediaInfos mediaInfos : mediaInfoList) {
                mediaItems.add(buildMediaItem(mediaInfos));
            }

            player.addMediaItems(index, mediaItems);
        }
    }

    /**
     * Empties both lists; mCurrentMediaInfos is left unchanged.
     */
    public void clearPlaylistQueue() {

        if (player == null) {
            return;
        }

        player.clearMediaItems();
        mCurrentMediaInfosPlaylist.clear();
    }

    public void removeFromPlaylist(int position) {

        if (player == null) {
            return;
        }

        // MediaInfos does not override equals, so the playlist removal matches the very instance
        // stored in the media item's tag.
        if (position >= 0 && position < player.getMediaItemCount()) {

            MediaItem mediaItem = player.getMediaItemAt(position);
            if (mediaItem == null || mediaItem.localConfiguration == null) {
                return;
            }

            MediaInfos mediaInfos = (MediaInfos) mediaItem.localConfiguration.tag;

            mCurrentMediaInfosPlaylist.remove(mediaInfos);
            player.removeMediaItem(position);
        }
    }

    public MediaInfos getCurrentPlaylistItem() {

        // Reads the tag of the player's current media item, which may differ from
        // mCurrentMediaInfos until the transition callback has run.
        if (player == null) {
            return null;
        }

        MediaItem mediaItem = player.getCurrentMediaItem();
        if (mediaItem == null || mediaItem.localConfiguration == null) {
            return null;
        }

        return (MediaInfos) mediaItem.localConfiguration.tag;
    }

    public int getCurrentPlaylistIndex() {

        // -1 without a player.
        if (player == null) {
            return -1;
        }

        return player.getCurrentMediaItemIndex();
    }

    public List<MediaInfos> getPlaylistQueue() {

        // Rebuilt from the player's media items rather than the internal list; null without a
        // player, and items without a local configuration are skipped.
        if (player == null) {
            return null;
        }

        int mediaItemCount = player.getMediaItemCount();

        List<MediaInfos> mediaInfos = new ArrayList<>();

        for (int i = 0; i <= (mediaItemCount - 1); i++) {

            MediaItem mediaItem = player.getMediaItemAt(i);

            if (mediaItem == null || mediaItem.localConfiguration == null)
                continue;

            mediaInfos.add((MediaInfos) mediaItem.localConfiguration.tag);
        }

        return mediaInfos;
    }

    public MediaInfos getPlaylistItemAt(int index) {

        // Null for an index outside the player's items or for an item without a local
        // configuration.
        if (player == null || (index < 0) || (index >= player.getMediaItemCount())) {
            return null;
        }

        MediaItem mediaItem = player.getMediaItemAt(index);
        if (mediaItem == null || mediaItem.localConfiguration == null)
            return null;

        return (MediaInfos) mediaItem.localConfiguration.tag;
    }

    public int getPlaylistCount() {

        // 0 without a player.
        if (player == null) {
            return 0;
        }

        return player.getMediaItemCount();
    }

    public void movePlaylistItem(int from, int to) {

        // Moves an item in the player and mirrors the move in the playlist: for [A, B, C], moving
        // 0 to 2 removes A to give [B, C], then inserts it at 2 to give [B, C, A].
        if (from == to) {
            return;
        }

        if (player == null) {
            return;
        }

        int mediaItemCount = player.getMediaItemCount();

        if (from >= mediaItemCount || to >= mediaItemCount) {
            return;
        }

        player.moveMediaItem(from, to);
        // The internal list is changed only when both indices exist in it.
        if (from < mCurrentMediaInfosPlaylist.size() && to < mCurrentMediaInfosPlaylist.size()) {
            mCurrentMediaInfosPlaylist.add(to, mCurrentMediaInfosPlaylist.remove(from));
        }
    }

    //////////////////////////////////////////////////////////////////////////

    public int getPlaybackState() {
        // -1 without a player, otherwise one of the Player.STATE constants.
        return player == null ? -1 : player.getPlaybackState();
    }

    public boolean getPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    public Pair<Integer, Boolean> getPreviousPlaybackState() {
        // The state reported before the latest one, paired with its playWhenReady value.
        return new Pair<>(previousPlaybackState, previousPlayWhenReady);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isBuffering() {
        if (player != null) {
            // A pending reconnect message also counts as buffering, so the UI keeps showing
            // buffering between retries.
            if (player.getPlaybackState() == Player.STATE_BUFFERING || retryHandler.hasMessages(1))
                return true;
        }
        return false;
    }

    public boolean isLoading() {
        return player != null && player.isLoading();
    }

    public void seekToUnixTimeStampMs(long seekToRealTimeMs) {

        if (player == null || mCurrentMediaInfos == null)
            return;
        // Timestamp seeks need needsSeek; rejecting the call also clears the deferred-seek flag so
        // onTimelineChanged stops retrying.
        if (!mCurrentMediaInfos.needsSeek) {
            Log.e(TAG, "seek is only supported, if 'needsSeek' in media infos is set to true");
            needToSeekAfterTimelineChanged = false;
            return;
        }
        // C.TIME_UNSET is negative, so an item without a timestamp ends here.
        if (seekToRealTimeMs < 0) {
            Log.e(TAG, "Invalid seekToRealTimeMs position");
            needToSeekAfterTimelineChanged = false;
            return;
        }

        Log.d(TAG, "seekToUnixTimeStampMs :: " + seekToRealTimeMs);

        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline defers the seek until onTimelineChanged runs.
        if ((timeline == null) || timeline.isEmpty()) {
            Log.e(TAG, "seekToUnixTimeStampMs :: Timeline is EMPTY");
            needToSeekAfterTimelineChanged = true;
            return;
        }

        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
        // A window without a start time cannot map a timestamp, so the seek is retried on the next
        // timeline change.
        if (window.windowStartTimeMs == C.TIME_UNSET) {
            Log.e(TAG, "HLS playlist don't have EXT-X-PROGRAM-DATE-TIME");
            needToSeekAfterTimelineChanged = true;
        } else {
            // With a window start of 1000000 and a target of 1090000 the position is 90000; a 60 s
            // window is too short, so no seek happens, yet the timestamp is still cleared.
            long seekToPosition = seekToRealTimeMs - window.windowStartTimeMs;
            Log.d(TAG, "seekToUnixTimeStampMs :: seekToPosition = " + seekToPosition);

            if ((seekToPosition >= 0) && seekToPosition <= Util.usToMs(window.durationUs)) {
                player.seekTo(seekToPosition);
            }

            needToSeekAfterTimelineChanged = false;
            // Clearing the timestamp keeps later prepares from seeking back to it.
            mCurrentMediaInfos.setPlayPositionUnixTimestamp(C.TIME_UNSET);
        }
    }

    /**
     * seek in current track
     *
     * @param relative     and forward mode if true, or absolute mode if not
     * @param milliseconds value to add/subtract to current playback position if relative mode is on, or absolute playback position
     */
    public void seek(boolean relative, int milliseconds) {

        // Refuses to seek when the current item has no needsSeek; with no current item the seek is
        // still attempted.
        if ((mCurrentMediaInfos != null) && !mCurrentMediaInfos.needsSeek) {
            Log.e(TAG, "seek is only supported, if 'needsSeek' in media infos is set to true");
            return;
        }

        Log.i(TAG, "seek " + (relative ? "by " : "to ") + milliseconds + " milliseconds");

        // A known duration clamps the target: relative mode from 50000 with +15000 and a duration
        // of 60000 seeks to 60000.
        long duration = player.getDuration();
        if (duration > 0) {

            long currentPosition = player.getCurrentPosition();
            // In absolute mode the period offset is added, so a request in period time becomes
            // window time: with an offset of -30000, seek(false, 45000) asks the player for 15000.
            long offset = getPeriodPositionInWindow();
            player.seekTo(
                    Math.min(
                            relative ? (currentPosition + milliseconds) : (milliseconds + offset),
                            duration));

            // When paused, the new position is stored as the item's start and progress position so
            // that a later play resumes there.
            if (mCurrentMediaInfos != null && !isPlaying()) {
                mCurrentMediaInfos.setStartPosition((int) getCurrentPosition());
                mCurrentMediaInfos.playProgressPos = mCurrentMediaInfos.startPosition;
                mCurrentMediaInfos.trackDuration = duration;
            }
        } else {
            try {

                long currentPosition = player.getCurrentPosition();
                long offset = getPeriodPositionInWindow();
                // With an unknown duration the target is not clamped, and an exception from the
                // seek stops the player.
                player.seekTo(relative ? (currentPosition + milliseconds) : (milliseconds + offset));

                if (mCurrentMediaInfos != null && !isPlaying()) {
                    mCurrentMediaInfos.setStartPosition((int) currentPosition);
                    mCurrentMediaInfos.playProgressPos = mCurrentMediaInfos.startPosition;
                    mCurrentMediaInfos.trackDuration = duration;
                }
            } catch (Exception ignored) {
                player.stop();
                Log.w(TAG, "seekTo out of bounds");
            }
        }
    }

    /**
     * start playback and seek to the given position
     *
     * @param milliseconds position to seek to
     */
    @Deprecated
    public void seekTo(long milliseconds) {
        // Starts playback first and then seeks in window time, without the period offset that seek
        // applies.
        play();
        player.seekTo(milliseconds);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Idle and paused-ready states arm the one-shot broadcast before the report, so
        // reportPlayerStateChange sends the app update.
        boolean playWhenReady = getPlayWhenReady();
        if ((state == Player.STATE_IDLE) || ((state == Player.STATE_READY) && !playWhenReady)) {
            sendPlayerStateBroadcast = true;
        }
        maybeReportPlayerState(playWhenReady, state);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // When the player paused itself because audio became noisy, the service leaves the
        // foreground state, keeps the notification and sends a broadcast.
        if (!playWhenReady && (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY)) {
            stopForeground(false);// leave foreground but keep the notification
            sendPlayerStateBroadcast = true;
        }
        int playbackState = getPlaybackState();
        // The same idle and paused-ready rule as onPlaybackStateChanged applies to playWhenReady
        // changes.
        if ((playbackState == Player.STATE_IDLE) || ((playbackState == Player.STATE_READY) && !playWhenReady)) {
            sendPlayerStateBroadcast = true;
        }
        maybeReportPlayerState(playWhenReady, playbackState);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

        Log.w(TAG, "onTimelineChanged :: isTimelineEmpty? - " + timeline.isEmpty());

        // The timeline listener gets the position as a Unix time only for a non-empty timeline.
        if (mPlayerTimelineListener != null && !timeline.isEmpty()) {
            Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
            mPlayerTimelineListener.onPlayerPositionInUnixTimeMs(window.windowStartTimeMs + player.getCurrentPosition());
        }

        // Retries a Unix-time seek that could not be mapped before this timeline arrived.
        if (needToSeekAfterTimelineChanged && mCurrentMediaInfos != null) {
            seekToUnixTimeStampMs(mCurrentMediaInfos.playPositionUnixTimestamp);
        }
    }

    public void enableDisableSubtitle(boolean flag) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

        // Only the switch to playing is handled here; stopping is covered by the state reports.
        Log.d(TAG, "onIsPlayingChanged :: " + isPlaying);

        if (isPlaying) {
            if (mCurrentMediaInfos != null) {
                // Progress and duration are refreshed when playback starts so that broadcasts and
                // the session carry current values.
                mCurrentMediaInfos.playProgressPos = getCurrentPosition();
                mCurrentMediaInfos.trackDuration = getDuration();
            }
            setMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            sendPlayerStateBroadcastToAppReceiver();
        }
    }

    /**
     * send new state to listener if state changes
     *
     * @param playWhenReady true or false as defined in exoplayer
     * @param state         state as defined in exoplayer
     */
    private void maybeReportPlayerState(boolean playWhenReady, int state) {
        // Reports only real changes: going from (READY, true) to (READY, false) moves (READY,
        // true) into the previous fields, reports the pause and then stores (READY, false) as last
        // reported.
        boolean playWhenReadyChanged = (lastReportedPlayWhenReady != playWhenReady);
        int lastState = lastReportedPlaybackState;
        int playbackState = state;
        if (lastState != playbackState || playWhenReadyChanged) {
            if (previousPlaybackState != lastReportedPlaybackState) {
                previousPlaybackState = lastReportedPlaybackState;
            }

            if (previousPlayWhenReady != lastReportedPlayWhenReady) {
                previousPlayWhenReady = lastReportedPlayWhenReady;
            }

            // lastReportedPlaybackState is updated only after this call, so
            // reportPlayerStateChange can still see the old state, as the IDLE branch does.
            reportPlayerStateChange(playWhenReady, playbackState);
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }
    }

    /**
     * report player states to listener(s) and media session
     *
     * @param state next PlayerState for listener(s)
     */
    private void reportPlayerStateChange(boolean playWhenReady, int state) {
        // Listeners are copied once up front; the READY-playing path copies the list again inside
        // its posted runnable because it runs later.
        List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);
        switch (state) {
            case Player.STATE_IDLE:
                Log.d(TAG, "entered player state STATE_IDLE");
                setMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);

                // The analytics stop event fires only on entering idle from another state.
                if (lastReportedPlaybackState != Player.STATE_IDLE) {
                    if (mAnalyticsListener != null) {
                        mAnalyticsListener.onPlayerStopEvent();
                    }
                }
                if (sendPlayerStateBroadcast) {
                    sendPlayerStateBroadcast = false;
                    // The broadcast is posted to the main looper, so it runs after this callback
                    // returns and the last reported state has been updated.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sendPlayerStateBroadcastToAppReceiver();
                        }
                    });
                }

                break;
            case Player.STATE_ENDED:

                Log.d(TAG, "entered player state STATE_ENDED");
                if (mCurrentMediaInfos != null) {
                    // Progress and duration are saved first; the completed broadcast below reports
                    // these saved values.
                    mCurrentMediaInfos.playProgressPos = getCurrentPosition();
                    mCurrentMediaInfos.trackDuration = getDuration();
                }
                if ((mediaSession != null)) {
                    mediaSession.setActive(false);
                }
                // An ended player must be prepared again before the next playback.
                playerNeedsPrepare = true;
                for (ExoPlayerListener listener : listeners) {
                    listener.onStreamComplete();
                }

                if (mAnalyticsListener != null) {
                    mAnalyticsListener.onPlayerEndedEvent();
                }

                abandonAudioFocus();
                // Leaves the foreground state while keeping the notification so the user can
                // replay from it.
                stopForeground(false);// false keeps the notification

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sendPlayerStateBroadcastToAppReceiver(true);
                    }
                });

                setMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);
                break;
            case Player.STATE_BUFFERING:
                Log.d(TAG, "entered player state STATE_BUFFERING");
                setMediaSessionPlaybackState(PlaybackStateCompat.STATE_BUFFERING);

                for (ExoPlayerListener listener : listeners) {
                    listener.onStreamBuffering();
                }
                if (mAnalyticsListener != null) {
                    mAnalyticsListener.onPlayerBufferEvent();
                }
                break;
            case Player.STATE_READY:
                Log.d(TAG, "entered player state STATE_READY with playWhenReady " + playWhenReady);
                if (playWhenReady) {
                    // Reaching playback resets the reconnect counter, so later failures get the
                    // full set of attempts.
                    reconnectTryCount = 0;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
                                listener.onStreamStart();
                            }
                            if (mAnalyticsListener != null) {
                                mAnalyticsListener.onPlayerStartEvent();
                            }
                        }
                    });
                } else {
                    for (ExoPlayerListener listener : listeners) {
                        listener.onStreamPause();
                    }
                    if (mAnalyticsListener != null) {
                        mAnalyticsListener.onPlayerPauseEvent();
                    }
                }

                // Metadata is republished on every ready report so the session shows the current
                // item.
                if (mCurrentMediaInfos.mediaMetadata != null) {
                    if (mediaSession != null) {
                        mediaSession.setActive(true);
                    }
                    setMediaSessionMetadata(mCurrentMediaInfos.mediaMetadata.title, mCurrentMediaInfos.mediaMetadata.artist, mCurrentMediaInfos.mediaMetadata.albumArt, canSeek());
                }

                if (playWhenReady) {
                    setMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                } else {
                    setMediaSessionPlaybackState(PlaybackStateCompat.STATE_PAUSED);
                }

                // The duration is refreshed now that the player is ready and can report it.
                mCurrentMediaInfos.trackDuration = getDuration();

                if (sendPlayerStateBroadcast) {
                    sendPlayerStateBroadcast = false;
                    mCurrentMediaInfos.trackDuration = getDuration();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sendPlayerStateBroadcastToAppReceiver();
                        }
                    });
                }
                break;
        }
    }

    public void startForegroundWith(int customNotificationId, Notification notification) {

        // Lets the app start the foreground state with its own id and notification.
        startForeground(customNotificationId, notification);
    }

    private void startForeground() {

        // Picks the notification source: a custom notification (rebuilt from the builder when one
        // is set), else a notification built from NotifactionInfos, else it only logs.
        if (mCurrentMediaInfos == null) {
            Log.e(TAG, "CurrentMediaInfos is null, So here we will not startForeground()");
            return;
        }

        if (mCurrentMediaInfos.customNotification != null) {

            Log.w(TAG, "inside startForeground with custom Notification");
            if (mCurrentMediaInfos.mediaNotificationBuilder != null) {
                mCurrentMediaInfos.customNotification = mCurrentMediaInfos.mediaNotificationBuilder.build();
            }
            startForeground(customNotificationId, mCurrentMediaInfos.customNotification);

        } else if (mCurrentMediaInfos.notifactionInfos != null) {

            Log.w(TAG, "inside startForeground with NotificationInfos");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(mCurrentMediaInfos.notifactionInfos.smallIcon)
                    .setContentTitle(mCurrentMediaInfos.notifactionInfos.title)
                    .setContentText(mCurrentMediaInfos.notifactionInfos.text);
            if (mCurrentMediaInfos.notifactionInfos.largeIcon != null) {
                builder.setLargeIcon(mCurrentMediaInfos.notifactionInfos.largeIcon);
            }
            builder.setChannelId(mCurrentMediaInfos.notifactionInfos.notificationChannelID);

            // The content intent opens the item's target activity; FLAG_IMMUTABLE is added on API
            // 23 and later, where it exists.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, mCurrentMediaInfos.notifactionInfos.targetIntentClass),
                    (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            // the small icon resource id serves as notification id
            startForeground(mCurrentMediaInfos.notifactionInfos.smallIcon, builder.build());

        } else {
            Log.e(TAG, "Neither CustomNotification nor NotificationInfo set -> Could not start as Foreground Service");
        }
    }

    /**
     * abandon audio focus if there is no transient audio focus loss
     */
    private void abandonAudioFocus() {
        // Focus is kept while a transient loss is pending, so the gain callback can still resume
        // playback.
        if (!mWasPlayingWhenTransientLoss) {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    private void stopForegroundService(boolean stopForeground, boolean removeNotification) {

        // With stopForeground true, removeNotification decides whether the notification goes too;
        // with false the service stays in the foreground.
        if (stopForeground) {
            stopForeground(removeNotification);// if false, will keep notification when player is paused.
        }
    }

    /**
     * Message 1 is the only one used: it is scheduled by tryReconnect, cancelled by pause, stop
     * and onDestroy, and counted as buffering by isBuffering.
     */
    Handler retryHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            preparePlayer(true);
            return false;
        }
    });

    private boolean tryReconnect(Exception e) {

        // The counter rises before the type check, so every HTTP failure counts toward the limit.
        reconnectTryCount++;

        // For seekable items a positive position becomes the resume point, so the retry continues
        // where the stream failed.
        if (getCurrentMediaInfos() != null && getCurrentMediaInfos().needsSeek) {
            try {
                long currentPosition = getCurrentPosition();
                if (currentPosition > 0 && getCurrentMediaInfos() != null) {
                    getCurrentMediaInfos().setStartPosition((int) currentPosition);
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }

        if (e instanceof HttpDataSource.HttpDataSourceException
                && (((HttpDataSource.HttpDataSourceException) e).type == HttpDataSource.HttpDataSourceException.TYPE_OPEN
                    || ((HttpDataSource.HttpDataSourceException) e).type == HttpDataSource.HttpDataSourceException.TYPE_READ)) {

            // Attempts 1 to 10 announce buffering and reschedule the single retry message after
            // RECONNECT_TRY_DELAY.
            if (reconnectTryCount <= MAX_RECONNECT_TRY_COUNT) {

                Log.d(TAG, "tryReconnect - reconnectTryCount:" + reconnectTryCount);

                for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
                    listener.onStreamBuffering();
                }
                if (mAnalyticsListener != null) {
                    mAnalyticsListener.onPlayerBufferEvent();
                }

                retryHandler.removeMessages(1);
                retryHandler.sendEmptyMessageDelayed(1, RECONNECT_TRY_DELAY);
            } else {
                // Past the limit the counter resets and the error is reported once, here rather
                // than in onPlayerError.
                reconnectTryCount = 0;

                for (ExoPlayerListener listener : new ArrayList<>(mExoPlayerListeners)) {
                    listener.onStreamError(e);
                }
                if (mAnalyticsListener != null) {
                    mAnalyticsListener.onPlayerErrorEvent(e.getMessage());
                }
            }
            return true;
        }
        // Other failure types return false, so onPlayerError reports them itself.
        return false;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Playback Speed
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean setPlaybackSpeed(float playSpeed) {
        // The stored global speed is clamped to at least 1.0 by the builder, but the player
        // receives the raw value: 0.75 plays at 0.75 now, while later item transitions use 1.0.
        mPlayerConfig = new PlayerConfig.Builder().setGlobalPlaybackSpeed(playSpeed).build();
        // An item speed above 1.0 wins: the player is set to it only if it differs, and false is
        // returned when nothing had to change.
        if (mCurrentMediaInfos != null && mCurrentMediaInfos.playbackSpeed > 1.0f) {
            PlaybackParameters pBackParam = getPlaybackParameters();
            if (pBackParam != null && (pBackParam.speed != mCurrentMediaInfos.playbackSpeed)) {
                return setPlaybackSpeedToPlayerAndMediaSession(mCurrentMediaInfos.playbackSpeed);
            }
            return false;
        }
        return setPlaybackSpeedToPlayerAndMediaSession(playSpeed);
    }

    private boolean setPlaybackSpeedToPlayerAndMediaSession(float playSpeed) {

        // Zero and negative speeds are rejected.
        if (playSpeed <= 0.0f) {
            Log.e(TAG, "Invalid Playback Speed");
            return false;
        }
        //>> Set the playback speed
        if (player != null) {

            final PlaybackParameters pBackParam = player.getPlaybackParameters();
            // The pitch is kept so only the speed changes.
            player.setPlaybackParameters(new PlaybackParameters(playSpeed, pBackParam.pitch));

            //>> Set the MediaSession playback state
            if ((mediaSession != null) && (mPlaybackStateBuilder != null)) {
                PlaybackStateCompat playbackState = mPlaybackStateBuilder.build();
                // The compat state's framework PlaybackState object is null on API levels without
                // one, so the instanceof check guards the cast.
                if (playbackState.getPlaybackState() instanceof PlaybackState) {
                    setMediaSessionPlaybackState(((PlaybackState) playbackState.getPlaybackState()).getState());
                }
            }
            return true;
        }
        return false;
    }

    public boolean setPlaybackPitch(float playPitch) {

        if (player != null) {
            // Changes the pitch while keeping the current speed; false without a player.
            final PlaybackParameters pBackParam = player.getPlaybackParameters();
            player.setPlaybackParameters(new PlaybackParameters(pBackParam.speed, playPitch));
            return true;
        }
        return false;
    }

    @Nullable
    public PlaybackParameters getPlaybackParameters() {
        // Null without a player.
        return player != null ? player.getPlaybackParameters() : null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the task cancels the notification with the fixed id, stops the service and
        // releases the session, after which onStartCommand falls back to handleKeyEvent.
        super.onTaskRemoved(rootIntent);

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(getCustomNotificationId());

        stopSelf();

        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        mediaSession = null;
    }

    public void registerListener(ExoPlayerListener exoPlayerListener) {
        Log.d(TAG, "registerListener: " + exoPlayerListener);
        // No duplicate check is made; a listener added twice is notified twice.
        mExoPlayerListeners.add(exoPlayerListener);
    }

    public void unregisterListener(ExoPlayerListener exoPlayerListener) {
        Log.v(TAG, "unregisterListener " + exoPlayerListener);
        mExoPlayerListeners.remove(exoPlayerListener);
    }

    public void registerVideoListener(ExoVideoPlayerListener exoVideoPlayerListener) {
        Log.d(TAG, "registerListener: " + exoVideoPlayerListener);
        // Stored in the copy-on-write list that onRenderedFirstFrame iterates.
        listeners.add(exoVideoPlayerListener);
    }

    public void unregisterVideoListener(ExoVideoPlayerListener exoVideoPlayerListener) {
        Log.v(TAG, "unregisterListener " + exoVideoPlayerListener);
        listeners.remove(exoVideoPlayerListener);
    }

    @Override
    public IBinder onBind(Intent intent) {

        // A Notification in the binding intent starts the foreground state with the fixed
        // notification id before the binder is returned.
        Log.w(TAG, "inside onBind()");

        if (intent != null && intent.getParcelableExtra(intentCustomNotificationKey) != null) {

            if (intent.getParcelableExtra(intentCustomNotificationKey) instanceof Notification) {
                Notification notification = intent.getParcelableExtra(intentCustomNotificationKey);
                startForeground(customNotificationId, notification);
            }
        }

        return mBinder;
    }

    /**
     * The id used for custom notifications; NotifactionInfos notifications use their small icon id
     * instead.
     */
    public static int getCustomNotificationId() {
        return customNotificationId;
    }

    /**
     * Inputs for the fallback notification that startForeground builds when an item has no custom
     * notification.
     */
    public static class NotifactionInfos<T extends Activity> {

        private String title;
        private String text;
        private int smallIcon;
        private Bitmap largeIcon;
        private Class<T> targetIntentClass;
        private String notificationChannelID;

        /**
         * @param smallIcon           int
         * @param title               String
         * @param text                String
         * @param targetIntentClass   Class<T>
         */
        @Deprecated
        public NotifactionInfos(int smallIcon, String title, String text, Class targetIntentClass) {
            // Delegates with no large icon; the deprecated constructors leave
            // notificationChannelID null.
            this(smallIcon, null, title, text, targetIntentClass);
        }

        /**
         * @param smallIcon         int
         * @param largeIcon         Bitmap, (maybe it is null)
         * @param title             String
         * @param text              String
         * @param targetIntentClass Class<T>
         */
        @Deprecated
        public NotifactionInfos(int smallIcon, Bitmap largeIcon, String title, String text, Class targetIntentClass) {
            this.smallIcon = smallIcon;
            this.largeIcon = largeIcon;
            this.title = title;
            this.text = text;
            this.targetIntentClass = targetIntentClass;
        }

        /**
         * Copies the builder's values, including its channel id, which defaults to
         * PUSH_STREAM_CHANNEL_ID.
         */
        public NotifactionInfos(Builder builder) {
            this.title = builder.title;
            this.text = builder.text;
            this.smallIcon = builder.smallIcon;
            this.largeIcon = builder.largeIcon;
            this.targetIntentClass = builder.targetIntentClass;
            this.notificationChannelID = builder.notificationChannelID;
        }

        /**
         * Title and text are fixed by the constructor; the icon, large icon, channel and target
         * activity are optional.
         */
        public static class Builder<T extends Activity> {

            private int smallIcon;
            private Bitmap largeIcon;
            private String notificationChannelID = PUSH_STREAM_CHANNEL_ID;
            private final String title;
            private final String text;
            private Class targetIntentClass;

            /**
             * @param title String
             * @param text  String
             */
            public Builder(String title, String text) {
                this.title = title;
                this.text = text;
            }

            public Builder smallIcon(int smallIcon) {
                this.smallIcon = smallIcon;
                return this;
            }

            public Builder largeIcon(Bitmap largeIcon) {
                this.largeIcon = largeIcon;
                return this;
            }

            public Builder notificationChannelID(@NonNull String channelID) {
                this.notificationChannelID = channelID;
                return this;
            }

            public Builder targetIntentClass(Class<T> targetIntentClass) {
                this.targetIntentClass = targetIntentClass;
                return this;
            }

            public NotifactionInfos build() {
                return new NotifactionInfos(this);
            }
        }
    }

    /**
     * Per-item configuration: the builder fixes the URL and options, while playback bookkeeping
     * such as start position, progress, duration, notification and metadata changes during
     * playback.
     */
    public static class MediaInfos {

        /**
         * A fresh UUID per instance, used as the ExoPlayer media id and by getMediaInfos; two
         * items with the same URL still get different ids.
         */
        private final String mediaInfoId = UUID.randomUUID().toString();

        private final String url;
        private final String subtitleUrl;
        private final MediaDataObject mediaObject;
        private final boolean needsSeek;
        private final boolean playInBackground;
        private final boolean isLocal;
        /**
         * Resume point in milliseconds; pause, seek, tryReconnect and releasePlayer overwrite it
         * with the current position.
         */
        private int startPosition;
        /**
         * Values above 1.0 override the global speed; 1.0 or below defers to it.
         */
        private float playbackSpeed = 1.0f;
        private String adsURL;
        private final NotifactionInfos notifactionInfos;
        /**
         * C.TIME_UNSET means no Unix-time seek is pending; seekToUnixTimeStampMs resets it after a
         * successful mapping.
         */
        private long playPositionUnixTimestamp = C.TIME_UNSET;
        /**
         * Snapshots of position and length in milliseconds, sent in the completed broadcast and
         * logged on transitions.
         */
        private long playProgressPos;
        private long trackDuration;
        // custom UA for the HTTP data source
        private final String userAgent;
        private final PlayerView playerView;
        private final ViewGroup companionView;
        private Notification customNotification;
        private NotificationCompat.Builder mediaNotificationBuilder;
        private final IcyMetaDataListener icyMetaDataListener;
        private final PlayerControlView playerControlView;
        private final AnalyticsListener analyticsListener;
        private final String tag;
        private final Bundle playBundle;
        private final Class mediaActionReceiver;
        private final boolean showNotificationSeekbar;
        private final boolean showPrevNextButtons;
        private MediaMetadata mediaMetadata;
        /**
         * Integer.MIN_VALUE means no cap; only positive values restrict the audio bitrate.
         */
        private int maxBitrate = Integer.MIN_VALUE;

        /**
         * Missing metadata becomes an empty MediaMetadata, so a freshly built item always carries
         * a metadata object.
         */
        public MediaInfos(@NonNull Builder builder) {

            this.url = builder.url;
            this.subtitleUrl = builder.subtitleurl;
            this.mediaObject = builder.mediaObject;
            this.needsSeek = builder.needsSeek;
            this.startPosition = builder.startPosition;
            this.notifactionInfos = builder.notifactionInfos;
            this.playInBackground = builder.playInBackground;
            this.isLocal = builder.isLocal;
            this.playbackSpeed = builder.playbackSpeed;
            this.playerView = builder.playerView;
            this.companionView = builder.companionView;
            this.customNotification = builder.customNotification;
            this.userAgent = builder.userAgent;
            this.icyMetaDataListener = builder.icyMetaDataListener;
            this.playerControlView = builder.playerControlView;
            this.analyticsListener = builder.analyticsListener;
            this.tag = builder.tag;
            this.playBundle = builder.playBundle;
            this.mediaActionReceiver = builder.mediaActionReceiver;
            if (builder.mediaMetadata != null) {
                this.mediaMetadata = builder.mediaMetadata;
            } else {
                this.mediaMetadata = new MediaMetadata();
            }
            this.mediaNotificationBuilder = builder.mediaNotificationBuilder;
            this.showNotificationSeekbar = builder.showNotificationSeekbar;
            this.playPositionUnixTimestamp = builder.playPositionUnixTimestamp;
            this.maxBitrate = builder.maxBitrate;
            this.showPrevNextButtons = builder.showPrevNextButtons;
        }

        public MediaDataObject getMediaObject() {
            return mediaObject;
        }

        public String getUrl() {
            return url;
        }

        public String getSubtitleUrl() {
            return subtitleUrl;
        }

        public boolean needsSeek() {
            return needsSeek;
        }

        public int getStartPosition() {
            return startPosition;
        }

        public float getPlaybackSpeed() {
            return playbackSpeed;
        }

        public NotifactionInfos getNotifactionInfos() {
            return notifactionInfos;
        }

        public boolean playInBackground() {
            return playInBackground;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public long getPlayPositionUnixTimestamp() {
            return playPositionUnixTimestamp;
        }

        public void setPlayPositionUnixTimestamp(long playPositionUnixTimestamp) {
            this.playPositionUnixTimestamp = playPositionUnixTimestamp;
        }

        public Notification getCustomNotification() {
            return customNotification;
        }

        public void setCustomNotification(@Nullable Notification customNotification) {
            this.customNotification = customNotification;
        }

        public void setMediaNotificationBuilder(@Nullable NotificationCompat.Builder mediaNotificationBuilder) {
            this.mediaNotificationBuilder = mediaNotificationBuilder;
        }

        public NotificationCompat.Builder getMediaNotificationBuilder() {
            return mediaNotificationBuilder;
        }

        public boolean isIcyMetaDataEnabled() {
            return icyMetaDataListener != null;
        }

        public String getAdsURL() {
            return adsURL;
        }

        public PlayerView getView() {
            return playerView;
        }

        public PlayerControlView getPlayerControlView() {
            return playerControlView;
        }

        public ViewGroup getCompanionView() {
            return companionView;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getTag() {
            return tag;
        }

        public Bundle getPlayBundle() {
            return playBundle;
        }

        public Class getMediaActionReceiver() {
            return mediaActionReceiver;
        }

        public MediaMetadata getMediaMetadata() {
            return mediaMetadata;
        }

        public void setMediaMetadata(@Nullable MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
        }

        public long getPlayProgressPosition() {
            return playProgressPos;
        }

        public long getTrackDuration() {
            return trackDuration;
        }

        public boolean showNotificationSeekbar() {
            return showNotificationSeekbar;
        }

        public int getMaxBitrate() {
            return maxBitrate;
        }

        public void setMaxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
        }

        @NonNull
        @Override
        public String toString() {
            // Only the URL and the needsSeek flag appear in log output.
            return url + " | " + needsSeek + " | ";
        }

        /**
         * Defaults: needsSeek false, start position 0, speed 1.0, seekbar shown, prev/next buttons
         * derived from the playlist size, no bitrate cap and no Unix-time target.
         */
        public static class Builder {

            private String url;
            private String subtitleurl;
            private boolean needsSeek;
            private int startPosition;
            private NotifactionInfos notifactionInfos;
            private float playbackSpeed = 1.0f;
            private boolean isLocal = false;
            private boolean playInBackground;
            private long playPositionUnixTimestamp = C.TIME_UNSET;
            private PlayerView playerView;
            private ViewGroup companionView;
            private Notification customNotification;
            private NotificationCompat.Builder mediaNotificationBuilder;
            private IcyMetaDataListener icyMetaDataListener;
            private PlayerControlView playerControlView;
            private AnalyticsListener analyticsListener;
            private String tag;
            private Bundle playBundle;
            private Class mediaActionReceiver;
            private boolean showNotificationSeekbar = true;
            private MediaDataObject mediaObject;
            private MediaMetadata mediaMetadata;
            private int maxBitrate = Integer.MIN_VALUE;
            private boolean showPrevNextButtons = false;

            // custom UA for the HTTP data source
            private String userAgent;

            public Builder(@NonNull String url) {
                this.url = url;
            }

            public Builder(@NonNull String url, @Nullable String subtitleUrl) {
                this.url = url;
                this.subtitleurl = subtitleUrl;
            }

            public Builder mediaObject(@Nullable MediaDataObject mediaObject) {
                this.mediaObject = mediaObject;
                return this;
            }

            public Builder needsSeek(boolean needsSeek) {
                this.needsSeek = needsSeek;
                return this;
            }

            public Builder setUserAgent(String userAgent) {
                this.userAgent = userAgent;
                return this;
            }

            public Builder playbackSpeed(float newPlaybackSpeed) {
                this.playbackSpeed = newPlaybackSpeed;
                return this;
            }

            public Builder isLocal(boolean isLocal) {
                this.isLocal = isLocal;
                return this;
            }

            public Builder notifactionInfos(NotifactionInfos notifactionInfos) {
                this.notifactionInfos = notifactionInfos;
                return this;
            }

            public Builder startPosition(int startPosition) {
                this.startPosition = startPosition;
                return this;
            }

            @Deprecated
            public Builder playInBackground(boolean playInBackground) {
                this.playInBackground = playInBackground;
                return this;
            }

            public Builder videoPlayerView(@Nullable PlayerView videoPlayerView) {
                this.playerView = videoPlayerView;
                return this;
            }

            /**
             * provide a container if using player control view
             *
             * @param playerControlView the container for the player control view
             * @return the builder
             */
            public Builder setPlayerControlView(@Nullable PlayerControlView playerControlView) {
                this.playerControlView = playerControlView;
                return this;
            }

            /**
             * @param companionView ViewGroup Container
             * @return the builder
             */
            public Builder companionAdView(@Nullable ViewGroup companionView) {
                this.companionView = companionView;
                return this;
            }

            /**
             * @param customNotification may be null
             * @return the builder
             * Here customNotification is the one of the way for display notification, But not the only one.
             */
            public Builder customNotification(@Nullable Notification customNotification) {
                this.customNotification = customNotification;
                return this;
            }

            public Builder tag(String tag) {
                this.tag = tag;
                return this;
            }

            public Builder setIcyMetaDataListener(@Nullable IcyMetaDataListener listener) {
                icyMetaDataListener = listener;
                return this;
            }

            public Builder setAnalyticsListener(@Nullable AnalyticsListener analyticsListener) {
                this.analyticsListener = analyticsListener;
                return this;
            }

            /**
             * Optional bundle to add to mediaIntent per item
             * (Used for media receiver actions on notification play/pause/next/prev etc.)
             */
            public Builder setPlayBundle(@NonNull Bundle playBundle) {
                this.playBundle = playBundle;
                return this;
            }

            /**
             * Set media receiver class that will be used to invoke an action Intent for
             * play/pause/next/prev etc. and to provide any custom metadata on the mediaIntent.
             *
             * @param mediaActionReceiver the class implementation of MediaActionReceiver
             */
            public Builder setMediaActionReceiver(Class mediaActionReceiver) {
                this.mediaActionReceiver = mediaActionReceiver;
                return this;
            }

            /**
             * Set the optional media Metadata for the media item
             *
             * @param mediaMetadata - if provided, will be used for metadata setup and display on notification
             */
            public Builder setMediaMetadata(@Nullable MediaMetadata mediaMetadata) {
                this.mediaMetadata = mediaMetadata;
                return this;
            }

            /**
             * Set an optional notification builder which will be used for displaying notifications
             * The notification builder may contain any media or other metadata
             *
             * @param mediaNotificationBuilder - if provided, will be used for notification display
             */
            public Builder setMediaNotificationBuilder(@Nullable NotificationCompat.Builder mediaNotificationBuilder) {
                this.mediaNotificationBuilder = mediaNotificationBuilder;
                return this;
            }

            /**
             * Set an optional notification progress seek bar
             *
             * @param show - update progress bar in the notification
             */
            public Builder setShowNotificationSeekbar(boolean show) {
                this.showNotificationSeekbar = show;
                return this;
            }

            /**
             * @param unixTimestamp Live streams provide a timestamp that gives the broadcaster
             *                      time of the stream. When set this seeks to the desired position
             *                      specified as UNIX timestamp in milliseconds.
             * @return the builder
             */
            public Builder setPlayPositionUnixTimestamp(long unixTimestamp) {
                this.playPositionUnixTimestamp = unixTimestamp;
                return this;
            }

            public Builder setMaxBitrate(int bitrate) {
                this.maxBitrate = bitrate;
                return this;
            }

            /**
             * specifies whether the seek previous/next buttons should be
             * always shown or calculated from the size of the playlist
             * @param showPrevNextButtons set true to enforce always shown buttons
             * @return the builder
             */
            public Builder showPrevNextButtons(boolean showPrevNextButtons) {
                this.showPrevNextButtons = showPrevNextButtons;
                return this;
            }

            public MediaInfos build() {
                // An empty URL is rejected with IllegalStateException, so every built item has a
                // URL for buildMediaItem.
                if (StringUtils.isEmpty(this.url)) {
                    throw new IllegalStateException("url must be set");
                }

                return new MediaInfos(this);
            }
        }
    }


    class NetworkConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only when a network is available or coming up is the bitrate update scheduled, one
            // second later, replacing any update still pending.
            if (isNetworkAvailable()) {
                networkHandler.removeCallbacks(trackSelectionParametersUpdateRunnable);
                networkHandler.postDelayed(trackSelectionParametersUpdateRunnable, 1000);
            }
        }
    }

    /**
     * Public mutable cover and text data; fallbackAlbumArt stands in whenever albumArt is null,
     * and isBitmapFallback marks that the real cover should still be downloaded from coverURL.
     */
    public static class MediaMetadata {

        public String title;
        public String artist;
        public Bitmap albumArt;
        public Bitmap fallbackAlbumArt;
        public String coverURL;
        public boolean isBitmapFallback;

        public MediaMetadata() {
        }

        /**
         * A null source leaves every field at its default.
         */
        public MediaMetadata(MediaMetadata copy) {

            if (copy == null)
                return;

            this.title = copy.title;
            this.artist = copy.artist;
            this.albumArt = copy.albumArt;
            this.fallbackAlbumArt = copy.fallbackAlbumArt;
            this.coverURL = copy.coverURL;
            this.isBitmapFallback = copy.isBitmapFallback;
        }

        /**
         * The given art also serves as the fallback, and no cover URL is set.
         */
        public MediaMetadata(String title, String artist, Bitmap albumArt) {
            this.title = title;
            this.artist = artist;
            this.albumArt = albumArt;
            this.fallbackAlbumArt = albumArt;
            this.coverURL = null;
            this.isBitmapFallback = false;
        }

        public MediaMetadata(String title, String artist, String coverURL, Bitmap albumArt) {
            this.title = title;
            this.artist = artist;
            this.albumArt = albumArt;
            this.fallbackAlbumArt = albumArt;
            this.coverURL = coverURL;
            this.isBitmapFallback = false;
        }

        public MediaMetadata(String title, String artist, String coverURL, Bitmap albumArt, Bitmap fallbackAlbumArt) {
            this.title = title;
            this.artist = artist;
            this.albumArt = albumArt;
            this.fallbackAlbumArt = fallbackAlbumArt;
            this.coverURL = coverURL;
            this.isBitmapFallback = false;
        }

        public MediaMetadata(String title, String artist, String coverURL, Bitmap albumArt, boolean isBitmapFallback) {
            this.title = title;
            this.artist = artist;
            this.albumArt = albumArt;
            this.fallbackAlbumArt = albumArt;
            this.coverURL = coverURL;
            this.isBitmapFallback = isBitmapFallback;
        }

        public MediaMetadata(String title, String artist, String coverURL, Bitmap albumArt, Bitmap fallbackAlbumArt, boolean isBitmapFallback) {
            this.title = title;
            this.artist = artist;
            this.albumArt = albumArt;
            this.fallbackAlbumArt = fallbackAlbumArt;
            this.coverURL = coverURL;
            this.isBitmapFallback = isBitmapFallback;
        }

        /**
         * Text fields compare case-insensitively, with two nulls counting as equal, while bitmaps
         * compare by reference; the argument must not be null.
         */
        public boolean isEqual(MediaMetadata metadata) {

            return StringUtils.equalsIgnoreCase(this.title, metadata.title) &&
                    StringUtils.equalsIgnoreCase(this.artist, metadata.artist) &&
                    StringUtils.equalsIgnoreCase(this.coverURL, metadata.coverURL) &&
                    this.isBitmapFallback == metadata.isBitmapFallback &&
                    this.albumArt == metadata.albumArt &&
                    this.fallbackAlbumArt == metadata.fallbackAlbumArt;
        }
    }

    public class LocalBinder extends Binder {

        /**
         * Binding clients in the same process receive the service instance itself.
         */
        public ExoPlayerService getService() {
            return ExoPlayerService.this;
        }
    }

    /*
        MediaSession Metadata Controls
     */

    private final BroadcastReceiver mPlayerControlReceiver = new BroadcastReceiver() {

        // Pauses on BROADCAST_ACTION_PAUSE_PLAYER, leaving the foreground state while keeping the
        // notification.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                Log.e(TAG, "mPlayerControlReceiver intent NULL");
                return;
            }

            Log.d(TAG, "onReceive :: " + intent.getAction() + " Package :: " + intent.getPackage());

            if (StringUtils.equalsIgnoreCase(BROADCAST_ACTION_PAUSE_PLAYER, intent.getAction())) {
                pause(true, false);
            }
        }
    };

    /**
     * Applies title, artist and cover URL from a local broadcast to the current item, first with
     * the fallback art and then, if a cover URL is given, with the downloaded cover.
     */
    private final BroadcastReceiver mMetadataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                Log.e(TAG, "mMetadataReceiver intent NULL");
                return;
            }

            Log.d(TAG, "onReceive :: " + intent.getAction() + " Package :: " + intent.getPackage());

            if (!StringUtils.equals(BROADCAST_ACTION_UPDATE_METADATA, intent.getAction())) {
                return;
            }

            if ((player == null) || (mediaSession == null)) {
                Log.e(TAG, "PLAYER or MEDIA SESSION is NULL, can't update Metadata...");
                return;
            }

            if ((mCurrentMediaInfos == null) || (mCurrentMediaInfos.mediaMetadata == null)) {
                Log.e(TAG, "CurrentMediaInfos or it's Metadata is NULL, can't update Metadata...");
                return;
            }

            String title = intent.getStringExtra(BROADCAST_METADATA_TITLE_KEY);
            String artist = intent.getStringExtra(BROADCAST_METADATA_ARTIST_KEY);
            String coverUrl = intent.getStringExtra(BROADCAST_METADATA_COVER_KEY);
            Bitmap fallbackAlbumArt = mCurrentMediaInfos.mediaMetadata.fallbackAlbumArt;

            // The fallback art fills both bitmap slots, and the fallback flag is false.
            MediaMetadata metadata = new MediaMetadata(title, artist, coverUrl, fallbackAlbumArt, fallbackAlbumArt, false);
            //---------------------------------------------------------------------------------//
            mCurrentMediaInfos.setMediaMetadata(metadata);
            setMediaSessionMetadata(metadata.title, metadata.artist, metadata.albumArt, canSeek());
            //---------------------------------------------------------------------------------//
            if (StringUtils.isNotEmpty(metadata.coverURL)) {
                // The download runs on the shared thread pool; onPostExecute applies the bitmap on
                // the main thread.
                new FetchCoverTask(ExoPlayerService.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, metadata.coverURL);
            } else {
                updateMetadataForCurrentMediaInfos(metadata);
            }
        }
    };

    static class FetchCoverTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * A weak reference lets a destroyed service be collected while a download is still
         * running.
         */
        private final WeakReference<ExoPlayerService> playerService;

        FetchCoverTask(ExoPlayerService service) {
            playerService = new WeakReference<>(service);
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            // No argument or an empty URL produces a null bitmap, which onPostExecute ignores.
            if (params.length <= 0)
                return null;

            String coverURL = params[0];

            if (StringUtils.isEmpty(coverURL))
                return null;

            Bitmap cover = null;
            try {
                URL url = new URL(coverURL);
                // The stream is closed by try-with-resources; decodeStream returns null for data
                // it cannot decode, and IO failures are logged and also give null.
                try (InputStream inputStream = url.openConnection().getInputStream()) {
                    cover = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return cover;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            ExoPlayerService service = playerService.get();

            if (service == null)
                return;

            // The bitmap is applied to whichever item is current when the download finishes.
            if ((result != null) && (service.mCurrentMediaInfos != null)) {

                MediaMetadata data = service.mCurrentMediaInfos.getMediaMetadata();
                // Copies the current metadata and swaps in the downloaded art with the fallback
                // flag cleared, so isEqual sees a difference and
                // updateMetadataForCurrentMediaInfos pushes it to the session.
                MediaMetadata downloadedData = new MediaMetadata(data);
                downloadedData.albumArt = result;
                downloadedData.isBitmapFallback = false;

                service.updateMetadataForCurrentMediaInfos(downloadedData);
            }
        }
    }

    /*
        Config for Player behavior settings
     */

    private static class PlayerConfig {

        /**
         * Holds the global playback speed that preparePlayer, transitions and
         * startSpecificPlaylistItem use when an item has no speed above 1.0.
         */
        private float globalPlaybackSpeed = 1.0f;

        private PlayerConfig(Builder builder) {
            this.globalPlaybackSpeed = builder.globalPlaybackSpeed;
        }

        public float getGlobalPlaybackSpeed() {
            return globalPlaybackSpeed;
        }

        private static class Builder {

            private float globalPlaybackSpeed;

            public Builder setGlobalPlaybackSpeed(float playbackSpeed) {
                this.globalPlaybackSpeed = playbackSpeed;
                return this;
            }

            public PlayerConfig build() {
                // Speeds below 1.0 become 1.0: 0.5 is stored as 1.0 and 1.5 stays 1.5, and an
                // unset builder value of 0 also yields 1.0.
                if (this.globalPlaybackSpeed < 1.0) {
                    this.globalPlaybackSpeed = 1.0f;
                }
                return new PlayerConfig(this);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
}
