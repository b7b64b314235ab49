/*
 * Runs one SimpleExoPlayer inside a bound Android Service so audio or video keeps playing while
 * clients come and go. Clients bind through LocalBinder, store a MediaInfos with
 * setCurrentMediaInfos, and then drive it with play, pause, stop and seek. Player callbacks go
 * through onPlayerStateChanged, maybeReportPlayerState and reportPlayerStateChange, which fan out
 * to the registered ExoPlayerListeners and move the service in and out of the foreground. Audio
 * focus gates every start, and focus changes pause, stop, duck or resume playback. HTTP open and
 * read failures are retried through retryHandler, which re-prepares the player. The methods share
 * three pieces of state: mCurrentMediaInfos (what was asked for), mPlayingMediaInfos (what was
 * last handed to the player) and the playerNeedsPrepare flag.
 */
package com.pelrivo.android.library.service;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.pelrivo.android.library.data.BaseDataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * The service registers itself as the player's event listener, its video listener and the audio
 * focus listener, so all of those callbacks arrive on this one instance.
 */
@Deprecated
public class ExoPlayerService extends Service implements ExoPlayer.EventListener, DefaultDrmSessionManager.EventListener, AudioManager.OnAudioFocusChangeListener, SimpleExoPlayer.VideoListener {

    public static final int RENDERER_COUNT = 4;


    private static final String TAG = "ExoPlayerService";

    /**
     * onBind returns this binder, and LocalBinder.getService hands in-process callers this same
     * instance.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Passed to every media source. It is created without an explicit looper, so it belongs to the
     * thread that runs onCreate or createExoPlayer.
     */
    private Handler mainHandler;
    /**
     * A plain ArrayList. Every callback loop iterates over a copy, so a listener can unregister
     * itself from inside a callback without a ConcurrentModificationException.
     */
    private List<ExoPlayerListener> mExoPlayerListeners;
    /**
     * Video listeners live in a CopyOnWriteArrayList, so the video callbacks iterate it directly;
     * each loop sees a snapshot taken when it starts.
     */
    private CopyOnWriteArrayList<ExoVideoPlayerListener> listeners;
    // api user can set media infos
    private MediaInfos mCurrentMediaInfos = null;
    // seek mode does set that mMediaPlayer holds media infos which are played right now
    private MediaInfos mPlayingMediaInfos = null;
    private AudioManager mAudioManager;
    /**
     * Set when a duck lowered the system music volume, and cleared when focus comes back and the
     * volume is raised again.
     */
    private boolean mVolumeWasLowered;
    /**
     * Set on a transient focus loss while READY. It makes the next focus gain restart playback,
     * and it stops hideNotification from abandoning focus in the meantime.
     */
    private boolean mWasPlayingWhenTransientLoss;
    /**
     * The id under which a custom notification is shown in startForeground.
     */
    private static int customNotificationId = 1;

    private SimpleExoPlayer player;
    /**
     * Together with lastReportedPlaybackState, this holds the last pair passed to
     * reportPlayerStateChange. Both start at the Java defaults, false and 0.
     */
    private boolean lastReportedPlayWhenReady;
    private int lastReportedPlaybackState;
    private Uri contentUri;

    private DebugTextViewHelper debugViewHelper;

    private int rendererBuildingState;
    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;

    private String contentId;
    private String contentType;
    private String provider;

    private AudioTrack mCurrentAudioTrack;
    private Format videoFormat;


    private DefaultBandwidthMeter bandwidthMeter;

    private PowerManager.WakeLock wakeLock;

    private WifiManager.WifiLock wifiLock;

    private DataSource.Factory mediaDataSourceFactory;

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Delay in milliseconds between a failed HTTP load and the next prepare attempt.
     */
    private static final int RECONNECT_TRY_DELAY = 5000;
    private static final int MAX_RECONNECT_TRY_COUNT = 10;
    /**
     * True means the next preparePlayer must build a fresh MediaSource and call player.prepare. It
     * is set on creation, stop, stream end, error and every restart path, and cleared right after
     * prepare.
     */
    private boolean playerNeedsPrepare;
    /**
     * Consecutive reconnect attempts. It is reset to 0 once playback reaches READY with
     * playWhenReady, or once tryReconnect gives up.
     */
    private int reconnectTryCount;
    /**
     * Message what=1 is the only message used. tryReconnect posts it, stop and onDestroy remove
     * it, and isBuffering checks for it. Handling it re-prepares with playWhenReady true.
     */
    Handler retryHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            preparePlayer(true);

            return false;
        }
    });


    /**
     * Forwards the player's video size change unchanged to each registered video listener.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (ExoVideoPlayerListener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    /**
     * Tells the video listeners that the first frame of the current source has been drawn.
     */
    @Override
    public void onRenderedFirstFrame() {
        for (ExoVideoPlayerListener listener : listeners) {
            listener.onRenderedFirstFrame();
        }
    }


    /**
     * Builds the player only when player is null, so onCreate, playStart and the retry path can
     * all call it safely, and it rebuilds after releasePlayer has nulled it. A single new
     * bandwidth meter feeds both the media data source factory and adaptive track selection, so
     * download speeds drive the choice of track. playerNeedsPrepare is set so the new instance
     * receives a media source.
     */
    private void createExoPlayer() {
        if (player == null) {

            // 1. Create a default TrackSelector
            mainHandler = new Handler();
            bandwidthMeter = new DefaultBandwidthMeter();

            // DefaultDataSourceFactory serves file, asset and content URIs itself and hands
            // http(s) URIs to the HTTP factory built here.
            mediaDataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));

            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            LoadControl loadControl = new DefaultLoadControl();

            //2. Create the player

            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON), trackSelector);
            player.addListener(this);
            player.setVideoListener(this);

            playerNeedsPrepare = true;
        }
    }

    /**
     * Attaches the player to the view in the current MediaInfos, if there is one, then builds a
     * media source from its URL and prepares the player with it. getUrl is called without a null
     * check, so mCurrentMediaInfos must be set; the player must also exist.
     */
    public void prepare (){
        //prepare player view
        if (getCurrentMediaInfos() != null && getCurrentMediaInfos().getView() != null) {
            getCurrentMediaInfos().getView().setPlayer(player);
        }
        MediaSource mediaSource = buildMediaSource(Uri.parse(getCurrentMediaInfos().getUrl()));
        player.prepare(mediaSource);
    }

    /**
     * Makes sure a player exists, gets audio focus, prepares a new source if one is needed, seeks
     * to the requested start, applies playWhenReady and records what is now playing. If focus is
     * denied it returns before any of this, and playerNeedsPrepare is left unchanged.
     */
    private void preparePlayer(boolean playWhenReady) {
        createExoPlayer();

        if (mCurrentMediaInfos != null) {
            Log.d(TAG, "called preparePlayer: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");
        } else {
            Log.d(TAG, "called preparePlayer: null (" + player.getPlaybackState() + ")");
        }

        // Focus is requested before prepare so nothing buffers or plays without focus.
        if (!requestAudioFocus()) {
            return;
        }

        if (mCurrentMediaInfos != null) {
            if (playerNeedsPrepare) {
                prepare();

                playerNeedsPrepare = false;
            }

            // getDuration is 0 while the player is idle or the duration is unknown, so just after
            // prepare the raw startPosition is used. With a known duration the target is clamped:
            // a duration of 60000 and a start of 90000 give a seek to 60000. If seekTo throws, the
            // player is stopped.
            if (mCurrentMediaInfos.needsSeek) {
                try {
                    player.seekTo(getDuration() > 0 ? Math.min(getDuration(), mCurrentMediaInfos.startPosition) : mCurrentMediaInfos.startPosition);
                } catch (Exception e) {
                    player.stop();
                    Log.d(TAG, "seekTo out of bounds");
                }
            }

            player.setPlayWhenReady(playWhenReady);

            // Records what was handed to the player. playAudio's same-URL check and
            // hasMediaInfosChanged both compare against this.
            mPlayingMediaInfos = mCurrentMediaInfos;
        }
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The user agent is built from the system "http.agent" property.
        String userAgent = Util.getUserAgent(this, System.getProperty("http.agent"));
        // Connect and read timeouts are 8000 ms each, and the final true allows redirects between
        // http and https.
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter, 8000, 8000, true);
    }


    private MediaSource buildMediaSource(Uri uri) {
        int type = StringUtils.isNotEmpty(uri.getLastPathSegment()) ? Util.inferContentType(uri.getLastPathSegment()) : C.TYPE_OTHER;
        switch (type) {
            case C.TYPE_DASH:
                // The DASH and SmoothStreaming manifests are fetched through a factory without the
                // bandwidth meter. Their chunks use mediaDataSourceFactory, which is measured.
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, null);
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, null);

            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Returns a new factory on each call. With false, both the default factory and its HTTP
     * factory get a null bandwidth meter.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return new DefaultDataSourceFactory(this, useBandwidthMeter ? bandwidthMeter : null,
                buildHttpDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null));
    }


    /**
     * Same as play(true).
     */
    public void play() {
        playStart(true);
    }

    public void play(boolean playWhenReady){
        playStart(playWhenReady);
    }

    /**
     * Logs and does nothing when no MediaInfos is set; otherwise it makes sure the player exists
     * and lets playAudio decide how to start. Focus regain and the media play key come in here as
     * well.
     */
    private void playStart(boolean playWhenReady) {
        if (mCurrentMediaInfos == null) {
            Log.e(TAG, "called playStart without mCurrentMediaInfos => return");
            return;
        }
        createExoPlayer();
        playAudio(playWhenReady);
    }

    /**
     * Branches on the player's state. IDLE prepares if needed and starts. BUFFERING and ENDED
     * rewind and always re-prepare from the current infos. READY either seeks within the same
     * stream or restarts with a new source. Any other state only logs.
     */
    private void playAudio(boolean playWhenReady) {
        Log.d(TAG, "called playAudio: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");

        switch (player.getPlaybackState()) {
            case Player.STATE_IDLE:
                preparePlayer(playWhenReady);
                break;
            default:
                Log.i(TAG, "playInternal called in state '" + player.getPlaybackState() + "' => do nothing");
                break;
            case Player.STATE_BUFFERING:
            case Player.STATE_ENDED:
                Log.i(TAG, "called playInternal in playing state => call stop, set state to playStart after stopping and return");
                player.seekTo(0);
                playerNeedsPrepare = true;
                preparePlayer(playWhenReady);
                break;
            case Player.STATE_READY:
                if (mCurrentMediaInfos != null && mPlayingMediaInfos != null &&
                        mCurrentMediaInfos.needsSeek && mCurrentMediaInfos.url.equalsIgnoreCase(mPlayingMediaInfos.url)) {
                    if (mCurrentMediaInfos.startPosition != player.getCurrentPosition()) {
                        try {
                            player.seekTo(getDuration() > 0 ? Math.min(getDuration(), mCurrentMediaInfos.startPosition) : mCurrentMediaInfos.startPosition);
                        } catch (Exception e) {
                            player.stop();
                            Log.d(TAG, "seekTo out of bounds");
                        }
                    }

                    // The seek above has already happened. If focus is denied here, playWhenReady
                    // and mPlayingMediaInfos are left unchanged.
                    if (requestAudioFocus()) {
                        player.setPlayWhenReady(playWhenReady);
                        mPlayingMediaInfos = mCurrentMediaInfos;
                    }
                } else {
                    // A different URL, or media without seeking, is restarted from a fresh
                    // MediaSource.
                    player.seekTo(0);
                    playerNeedsPrepare = true;
                    preparePlayer(playWhenReady);
                }
                break;
        }
    }

    /**
     * Keeps the player prepared and only clears playWhenReady. The current position is saved into
     * the current infos' startPosition, so a later play of a seekable stream resumes there.
     * Listeners get onStreamPause and the service leaves the foreground. Nothing happens when no
     * player exists.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        if (mCurrentMediaInfos != null) {
            Log.d(TAG, "called stop: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");
        } else {
            Log.d(TAG, "called preparePlayer: null (" + player.getPlaybackState() + ")");
        }

        switch (player.getPlaybackState()) {
            case Player.STATE_IDLE: {
                Log.i(TAG, "stop called in state '" + player.getPlaybackState() + "' => do nothing");
            }
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
            case Player.STATE_ENDED:
            default:
                if (player != null) {
                    Log.d(TAG, "called stop while playing with MediaPlayer => set state to READY & playWhenReady to false");
                    player.setPlayWhenReady(false);
                    if (mCurrentMediaInfos != null) {
                        // The position is in milliseconds, and the narrowing cast keeps values up
                        // to Integer.MAX_VALUE, about 24.8 days.
                        mCurrentMediaInfos.startPosition = (int) player.getCurrentPosition();
                    }
                    List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);
                    for (ExoPlayerListener listener : listeners) {
                        listener.onStreamPause();
                    }
                    hideNotification();
                }
                break;

        }
    }

    /**
     * Fully stops the player: it drops the loaded media but keeps the instance. It cancels any
     * pending reconnect, rewinds, marks the player for re-prepare and clears mPlayingMediaInfos,
     * so hasMediaInfosChanged reports true afterwards. Listeners get onStreamStop and the service
     * leaves the foreground.
     */
    public void stop() {
        if (player == null) {
            return;
        }

        Log.d(TAG, "called stop: " + mCurrentMediaInfos + " (" + player.getPlaybackState() + ")");

        // Removing the retry first stops a scheduled reconnect from preparing and starting
        // playback again after this stop.
        retryHandler.removeMessages(1);

        switch (player.getPlaybackState()) {
            case Player.STATE_IDLE: {
                Log.i(TAG, "stop called in state '" + player.getPlaybackState() + "' => do nothing");
            }
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
            case Player.STATE_ENDED:
            default:

                if (player != null) {
                    Log.d(TAG, "called stop while playing with MediaPlayer => set state to IDLE");
                    player.stop();
                    player.seekTo(0);
                    playerNeedsPrepare= true;
                    mPlayingMediaInfos = null;
                    List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);
                    for (ExoPlayerListener listener : listeners) {
                        listener.onStreamStop();
                    }
                    hideNotification();
                }
                break;

        }
    }


    /**
     * Asks for lasting focus on the music stream; later focus changes arrive in
     * onAudioFocusChange. Any result other than GRANTED gives false.
     */
    private boolean requestAudioFocus() {
        int result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.w(TAG, "can't start stream/audio as we can't get the audio focus");
            return false;
        }
        return true;
    }

    public boolean isPlaying() {
        // Only READY with playWhenReady counts; buffering or a paused READY player returns false.
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    public boolean isBuffering() {
        if (player != null) {
            // A scheduled reconnect also counts as buffering, so callers see buffering during the
            // 5-second wait between retries.
            return player.getPlaybackState() == Player.STATE_BUFFERING || retryHandler.hasMessages(1);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when no MediaInfos is set or the player is idle; otherwise it returns the player's
     * position in milliseconds.
     */
    public long getCurrentPosition() {
        if (mCurrentMediaInfos != null) {
            if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
                return player.getCurrentPosition();
            }
        }
        return 0;
    }

    public long getDuration() {
        if (mCurrentMediaInfos != null) {
            if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
                // An unknown duration comes back from ExoPlayer as the negative C.TIME_UNSET.
                // Clamping it to 0 lets every caller treat 0 as "unknown" and skip clamping.
                return Math.max(0, player.getDuration());
            }
        }
        return 0;
    }

    public MediaInfos getCurrentMediaInfos() {
        return mCurrentMediaInfos;
    }

    public MediaInfos getPlayingMediaInfos() {
        return mPlayingMediaInfos;
    }

    /**
     * Check if the current media infos differ from the playing ones
     *
     * @return True if stream changed, else False
     */
    public boolean hasMediaInfosChanged() {
        Log.d(TAG, "hasMediaInfosChanged: " + mCurrentMediaInfos + ", " + mPlayingMediaInfos);
        // Both null means no change, and exactly one null means a change. Otherwise the URLs are
        // compared with equals, which is case-sensitive.
        if (mCurrentMediaInfos == null && mPlayingMediaInfos == null) {
            return false;
        } else if (mCurrentMediaInfos == null) {
            return true;
        } else if (mPlayingMediaInfos == null) {
            return true;
        } else {
            Log.d(TAG, "hasMediaInfosChanged: " + mCurrentMediaInfos.url + ", " + mPlayingMediaInfos.url + " = " + mCurrentMediaInfos.url.equals(mPlayingMediaInfos.url));
            return !mCurrentMediaInfos.url.equals(mPlayingMediaInfos.url);
        }
    }

    /**
     * Only stores the request; nothing is loaded until play is called. mPlayingMediaInfos is not
     * touched.
     */
    public void setCurrentMediaInfos(MediaInfos mediaInfos) {
        mCurrentMediaInfos = mediaInfos;
    }


    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns -1 when no player exists; otherwise one of ExoPlayer's Player.STATE_* values.
     */
    public int getPlaybackState() {
        if (player == null) {
            return -1;
        }

        return player.getPlaybackState();

    }

    public void setVolume(float volume) {
        // This is the player's own gain, separate from the system stream volume that ducking
        // changes. It is ignored while no player exists.
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public float getVolume() {
        if (player != null) {
            return player.getVolume();
        } else {
            // Reports full gain, 1f, when no player exists.
            return 1f;
        }
    }


    /**
     * The DRM callbacks only log. The renderers factory is built without a DRM session manager.
     */
    @Override
    public void onDrmKeysLoaded() {
        Log.d(TAG, "drmKeysRemoved");
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        Log.e(TAG, "onDrmSessionManagerError [drmSessionManagerError]", e);
    }

    @Override
    public void onDrmKeysRestored() {
        Log.d(TAG, "drmKeysRestored");
    }

    @Override
    public void onDrmKeysRemoved() {
        Log.d(TAG, "drmKeysLoaded");
    }

    /**
     * The empty player callbacks below exist only because ExoPlayer.EventListener requires them.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(TAG, "playbackParameters " + String.format("[speed=%.2f, pitch=%.2f]", playbackParameters.speed, playbackParameters.pitch));

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Every state callback is filtered so that repeats of the same pair are not reported
        // twice.
        maybeReportPlayerState(playWhenReady, playbackState);
    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    /**
     * After an error the player returns to idle, so a new prepare is marked as needed. HTTP
     * failures are first passed to tryReconnect. When it handles them, by scheduling a retry or by
     * reporting the error after the last attempt, this returns; otherwise each listener gets
     * onStreamError.
     */
    public void onPlayerError(ExoPlaybackException error) {
        playerNeedsPrepare = true;
        if (error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            if (tryReconnect((Exception) error.getCause())) {
                return;
            }
        }
        final List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);
        for (ExoPlayerListener listener : listeners) {
            listener.onStreamError(error);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(TAG, "onAudioFocusChange: " + focusChange);
        switch (focusChange) {
            // Focus gain restarts playback only if a transient loss happened while READY, going
            // through playStart(true), which resumes seekable media at the saved position. After a
            // duck it raises the system music stream by one step.
            case AudioManager.AUDIOFOCUS_GAIN:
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
            // On a permanent loss, seekable media is paused so its position is kept; anything else
            // is fully stopped.
            case AudioManager.AUDIOFOCUS_LOSS: {
                Log.d(TAG, "lost audio focus => stop");
                // For Seek Audios, we pause instead of stop (so we can resume at certain position)
                if (getPlayingMediaInfos() != null && getPlayingMediaInfos().needsSeek) {
                    pause();
                } else {
                    stop();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                if (player == null) {
                    return;
                }
                Log.d(TAG, "transient loss of audio focus => pause");
                // Recorded before pausing or stopping. While this is true, hideNotification keeps
                // the focus registration, so the later AUDIOFOCUS_GAIN still reaches this
                // listener.
                mWasPlayingWhenTransientLoss = player.getPlaybackState() == Player.STATE_READY;
                // For Seek Audios, we pause instead of stop (so we can resume at certain position)
                if (getPlayingMediaInfos() != null && getPlayingMediaInfos().needsSeek) {
                    pause();
                } else {
                    stop();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                if (player == null) {
                    return;
                }
                if (player.getPlaybackState() == Player.STATE_READY) {
                    Log.d(TAG, "transient loss of audio focus with duck => lower volume");
                    // Ducking lowers the system music stream by one step for everything playing on
                    // it, and only while READY.
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                    mVolumeWasLowered = true;
                }
                break;
            }
        }
    }

    /**
     * Seeks by the given amount or to the given position while playing.
     *
     * @param isRelative True if position is relative to current position, else False
     * @param position   MilliSeconds
     */
    public void seek(boolean isRelative, int position) {
        // Only an explicit needsSeek of false throws; a null MediaInfos passes this check.
        if (mCurrentMediaInfos != null && !mCurrentMediaInfos.needsSeek) {
            throw new IllegalStateException("seek is only supported, if 'needsSeek' in media infos is set to true");
        }

        // Seeks are applied only while isPlaying is true; a paused or buffering player just logs.
        if (isPlaying()) {

            Log.d(TAG, "seek " + (isRelative ? "by " : "to ") + position + " milliseconds");

            if (getDuration() > 0) {
                // With a known duration the target is clamped to it. For example, a relative seek
                // of +10000 at position 55000 with a duration of 60000 goes to 60000.
                player.seekTo(Math.min(isRelative ? player.getCurrentPosition() + position : position, getDuration()));
            } else {
                try {
                    // With an unknown duration the target is not clamped. If seekTo throws,
                    // playback is stopped.
                    player.seekTo(isRelative ? player.getCurrentPosition() + position : position);
                } catch (Exception e) {
                    player.stop();
                    Log.d(TAG, "seekTo out of bounds");
                }
            }
        } else {
            Log.w(TAG, "android MediaPlayer supports seek only while playing/prepared/completed");
        }
    }

    private void maybeReportPlayerState(boolean playWhenReady, int playbackState) {
        // Reports only when playWhenReady or the state differs from the last reported pair, then
        // stores the new pair.
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            reportPlayerStateChange(playWhenReady, playbackState);
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }
    }

    private void reportPlayerStateChange(boolean playWhenReady, int playbackState) {
        // The listener list is copied once, before any callback runs.
        final List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);

        switch (playbackState) {
            case Player.STATE_BUFFERING: {
                Log.d(TAG, "entered player state STATE_BUFFERING");
                for (ExoPlayerListener listener : listeners) {
                    listener.onStreamBuffering();
                }
                break;
            }
            case Player.STATE_ENDED: {
                Log.d(TAG, "entered player state STATE_ENDED");

                // Stopping and rewinding at the end leaves the player idle at 0 with a re-prepare
                // pending, so the next play starts the stream over. The resulting IDLE callback
                // only logs.
                player.stop();
                player.seekTo(0);
                playerNeedsPrepare = true;
                for (ExoPlayerListener listener : listeners) {
                    listener.onStreamComplete();
                }
                hideNotification();

                break;
            }
            case Player.STATE_IDLE: {
                Log.d(TAG, "entered player state STATE_IDLE");

                break;
            }
            case Player.STATE_READY: {
                Log.d(TAG, "entered player state STATE_READY with playWhenReady " + playWhenReady);
                if (playWhenReady) {
                    // Reaching READY with playWhenReady means the connection worked, so the retry
                    // budget starts over.
                    reconnectTryCount = 0;

                    // Make sure to call onStreamStart on ui thread
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);
                            for (ExoPlayerListener listener : listeners) {
                                listener.onStreamStart();
                            }
                        }
                    });

                    // Reads mCurrentMediaInfos to choose the notification.
                    startForeground();

                } else {
                    // READY without playWhenReady is reported as a pause.
                    for (ExoPlayerListener listener : listeners) {
                        listener.onStreamPause();
                    }
                }
                break;
            }
        }
    }


    /**
     * A custom notification takes priority and is shown under customNotificationId. Otherwise a
     * notification is built from notifactionInfos, whose tap opens the target activity. With
     * neither, the service stays in the background and an error is logged.
     */
    private void startForeground() {
        if (mCurrentMediaInfos.customNotification != null) {
            startForeground(customNotificationId, mCurrentMediaInfos.customNotification);
        } else if (mCurrentMediaInfos.notifactionInfos != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(mCurrentMediaInfos.notifactionInfos.smallIcon)
                    .setContentTitle(mCurrentMediaInfos.notifactionInfos.title)
                    .setContentText(mCurrentMediaInfos.notifactionInfos.text);

            if (mCurrentMediaInfos.notifactionInfos.largeIcon != null) {
                builder.setLargeIcon(mCurrentMediaInfos.notifactionInfos.largeIcon);
            }
            Intent intent = new Intent(this, mCurrentMediaInfos.notifactionInfos.targetIntentClass);
            // Request code 0 with FLAG_UPDATE_CURRENT means each build updates the same
            // PendingIntent instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            // The small icon resource id also serves as the notification id.
            startForeground(mCurrentMediaInfos.notifactionInfos.smallIcon, builder.build());
        } else {
            Log.e(TAG, "Neither CustomNotification nor NotificationInfo set -> Could not start as Foreground Service");
        }
    }

    /**
     * Exposes the id a custom notification is shown under, for code that updates or cancels that
     * same notification.
     */
    public static int getCustomNotificationId() {
        return customNotificationId;
    }

    /**
     * Leaving the foreground also removes the notification. Focus is abandoned unless a transient
     * loss is waiting for a gain to resume.
     */
    private void hideNotification() {
        if (!mWasPlayingWhenTransientLoss) {
            mAudioManager.abandonAudioFocus(this);
        }
        stopForeground(true);
    }


    /**
     * Counts the attempt and, for seekable media, saves the current position so the fresh prepare
     * resumes there. Only TYPE_OPEN and TYPE_READ HTTP failures are handled. Attempts 1 to 10 each
     * schedule a prepare after 5000 ms and return true; the 11th failure resets the count, reports
     * onStreamError and also returns true. Any other exception returns false, so onPlayerError
     * reports it.
     */
    private boolean tryReconnect(Exception e) {
        reconnectTryCount++;

        // Save last know player position if using seek (as new media request does reset the position)
        if (getCurrentMediaInfos() != null && getCurrentMediaInfos().needsSeek()) {
            try {
                long playerCurrentPosition = player.getCurrentPosition();
                // Only positive positions are saved, so a failure at 0 keeps the earlier
                // startPosition.
                if (playerCurrentPosition > 0 && getCurrentMediaInfos() != null) {
                    getCurrentMediaInfos().setStartPosition((int) playerCurrentPosition);
                }
            } catch (Exception e1) {
                Log.e(TAG, e1.getMessage());
            }
        }

        if (e instanceof HttpDataSource.HttpDataSourceException) {
            HttpDataSource.HttpDataSourceException httpE = (HttpDataSource.HttpDataSourceException) e;

            if (httpE.type == HttpDataSource.HttpDataSourceException.TYPE_OPEN || httpE.type == HttpDataSource.HttpDataSourceException.TYPE_READ) {
                if (reconnectTryCount <= 10) {
                    Log.d(TAG, "tryReconnect - reconnectTryCount:" + reconnectTryCount);

                    //Inform listeners
                    List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);
                    for (ExoPlayerListener listener : listeners) {
                        listener.onStreamBuffering();
                    }

                    // Prepare the player again after 5sec
                    retryHandler.sendEmptyMessageDelayed(1, RECONNECT_TRY_DELAY);

                } else {
                    reconnectTryCount = 0;

                    List<ExoPlayerListener> listeners = new ArrayList<>(mExoPlayerListeners);
                    for (ExoPlayerListener mExoPlayerListener : listeners) {
                        mExoPlayerListener.onStreamError(e);
                    }
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }

    /**
     * Duplicates are not checked, so a listener registered twice is called twice per event.
     */
    public void registerListener(ExoPlayerListener listener) {
        Log.d(TAG, "registerListener: " + listener);
        mExoPlayerListeners.add(listener);
    }

    /**
     * Removes one registration of the listener.
     */
    public void unregisterListener(ExoPlayerListener listener) {
        Log.v(TAG, "unregisterListener " + listener);

        mExoPlayerListeners.remove(listener);
    }


    /**
     * Video listeners are stored separately from the playback listeners and receive only size and
     * first-frame events.
     */
    public void registerVideoListener(ExoVideoPlayerListener listener)
    {
        Log.d(TAG, "registerListener: " + listener);
        listeners.add(listener);
    }

    public void unregisterVideoListener(ExoVideoPlayerListener listener) {
        Log.v(TAG, "unregisterListener " + listener);

        listeners.remove(listener);
    }

    /**
     * Gives bound clients direct access to the service instance.
     */
    public class LocalBinder extends Binder {
        public ExoPlayerService getService() {
            return ExoPlayerService.this;
        }
    }

    /**
     * Takes a high-performance Wi-Fi lock and a partial wake lock, both tagged with TAG.
     * releaseLocks dereferences both fields, so it must only run after this.
     */
    private void aquireLocks() {
        Context appContext = getApplicationContext();
        wifiLock = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
        wifiLock.acquire();
        PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        wakeLock.acquire();
    }

    private void releaseLocks() {
        wakeLock.release();
        wakeLock = null;
        wifiLock.release();
        wifiLock = null;
    }


    /**
     * Creates the listener lists, the audio manager and the handler, then builds the player early.
     * Most public methods use these fields, so they depend on onCreate having run.
     */
    @Override
    public void onCreate() {

        Log.d(TAG, "ExoPlayerService created");
        mExoPlayerListeners = new ArrayList<>();
        mAudioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.listeners = new CopyOnWriteArrayList<>();
        mainHandler = new Handler();

        createExoPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handles media button intents. The play key starts playback, the pause key calls stop,
        // and any other key is ignored.
        if (intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            int keycode = event.getKeyCode();
            if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                Log.d(TAG, "onStartCommand => playStart");
                playStart(true);
            } else if (keycode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                Log.d(TAG, "onStartCommand => pause");
                stop();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "enter onDestroy()");

        // Cancels any scheduled reconnect first, so no prepare runs against a player that is about
        // to be released.
        retryHandler.removeMessages(1);
        if (player != null) {
            // stop runs only when the player is READY. It notifies listeners and leaves the
            // foreground before focus is abandoned and the player released.
            if (player.getPlaybackState() == Player.STATE_READY) {
                stop();
            }
            mAudioManager.abandonAudioFocus(this);
            releasePlayer();
        }
    }

    /**
     * Saves the position into the current infos before releasing, then nulls the player so the
     * next createExoPlayer builds a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            debugViewHelper = null;
            if (mCurrentMediaInfos != null) {
                mCurrentMediaInfos.startPosition = (int) player.getCurrentPosition();
            }
            player.release();
            player = null;
        }
    }




    /**
     * Describes one playback request. The outer service reads its private fields directly and
     * writes startPosition on pause, release and reconnect, so a single instance carries the
     * resume point between calls.
     */
    public static class MediaInfos {


        private String url;
        private boolean needsSeek;
        private int startPosition;
        private NotifactionInfos notifactionInfos;
        private boolean playInBackground;
        private boolean isLocal;
        private BaseDataObject mediaObject;
        private SimpleExoPlayerView playerView;
        private Notification customNotification;

        /**
         * Copies every builder field as it stands. The check that a URL is present is made only in
         * Builder.build.
         */
        public MediaInfos(Builder builder) {
            this.url = builder.url;
            this.mediaObject = builder.mediaObject;
            this.needsSeek = builder.needsSeek;
            this.startPosition = builder.startPosition;
            this.notifactionInfos = builder.notifactionInfos;
            this.playInBackground = builder.playInBackground;
            this.isLocal = builder.isLocal;
            this.playerView = builder.playerView;
            this.customNotification = builder.customNotification;

        }

        public BaseDataObject getMediaObject() {
            return mediaObject;
        }

        public String getUrl() {
            return url;
        }

        public boolean needsSeek() {
            return needsSeek;
        }

        public int getStartPosition() {
            return startPosition;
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

        public Notification getCustomNotification() {
            return customNotification;
        }

        public void setCustomNotification(Notification customNotification) {
            this.customNotification = customNotification;
        }

        public SimpleExoPlayerView getView() {
            return playerView;
        }

        /**
         * Only the URL is required. needsSeek, playInBackground and isLocal default to false,
         * startPosition to 0 and the remaining fields to null.
         */
        public static class Builder {
            private String url;
            private BaseDataObject mediaObject;
            private boolean needsSeek;
            private int startPosition;
            private NotifactionInfos notifactionInfos;
            private boolean playInBackground;
            private boolean isLocal = false;
            private SimpleExoPlayerView playerView;
            private Notification customNotification;

            public Builder(String url) {
                this.url = url;
            }

            public Builder mediaObject(BaseDataObject mediaObject){
                this.mediaObject = mediaObject;
                return this;
            }

            public Builder needsSeek(boolean needsSeek) {
                this.needsSeek = needsSeek;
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

            public Builder videoPlayerView(SimpleExoPlayerView playerView){
                this.playerView = playerView;
                return this;
            }

            public Builder customNotification(Notification customNotification) {
                this.customNotification = customNotification;
                return this;
            }

            public MediaInfos build() {
                // StringUtils.isEmpty rejects only null and "", so a URL of spaces passes.
                if (StringUtils.isEmpty(url)) {
                    throw new IllegalStateException("url must be set");
                }
                return new MediaInfos(this);
            }
        }

        @Override
        public String toString() {
            // Used in the service's log lines.
            return url + " | " + needsSeek + " | " + mediaObject;
        }
    }

    /**
     * Content for the generated foreground notification. smallIcon should be a nonzero resource
     * id, because it is also the notification id and Android rejects id 0 for startForeground.
     * targetIntentClass is the activity opened from the notification.
     */
    public static class NotifactionInfos<T extends Activity> {
        private int smallIcon;
        private Bitmap largeIcon;
        private String title;
        private String text;
        private Class<T> targetIntentClass;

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

        /**
         * Copies the builder's fields; smallIcon is 0 unless the builder set it.
         */
        public NotifactionInfos(Builder b) {
            this.title = b.title;
            this.text = b.text;
            this.smallIcon = b.smallIcon;
            this.largeIcon = b.largeIcon;
            this.targetIntentClass = b.targetIntentClass;
        }

        /**
         * Title and text are required, while the icons and target class are optional.
         * startForeground builds an Intent from targetIntentClass whenever these infos are used.
         */
        public static class Builder<T extends Activity> {
            private int smallIcon;
            private Bitmap largeIcon;
            private String title;
            private String text;
            private Class targetIntentClass;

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

            public Builder targetIntentClass(Class<T> targetIntentClass) {
                this.targetIntentClass = targetIntentClass;
                return this;
            }

            public NotifactionInfos build() {
                NotifactionInfos notifactionInfos = new NotifactionInfos(this);
                return notifactionInfos;
            }
        }
    }

    /**
     * Playback callbacks. onStreamStart is always posted to the main thread; the others run on the
     * thread that delivered the triggering player, focus or retry event.
     */
    public interface ExoPlayerListener {

        void onStreamStart();

        void onStreamPause();

        void onStreamStop();

        void onStreamComplete();

        void onStreamBuffering();

        void onStreamError(Exception exception);

        void onAudioTrackCreated(AudioTrack currentAudioTrack);

        void onMetaDataUpdate(String tag, String value);
    }

    /**
     * Receives the video size and first-frame events that the service forwards from the player.
     */
    public interface ExoVideoPlayerListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
        void onRenderedFirstFrame();
    }
}
