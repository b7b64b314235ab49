/*
 * Player is the single shared bridge between the app's activities and a bound ExoPlayerService
 * that plays audio or video streams. onActivityStart binds the service from the current activity.
 * Any play request made before onServiceConnected is kept in the tempStore fields, and the
 * connection replays it. playStream turns an .m3u playlist into its first URL, then startStream
 * builds MediaInfos and starts playback. The service's callbacks show or hide MediaNotification
 * for audio only. onActivityStop stops active playback, unregisters this listener and unbinds, so
 * the next play request is deferred until onActivityStart binds again.
 */
package com.pelrivo.library.widget.Player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrivo.android.library.data.ConfigDataObject;
import com.pelrivo.android.library.data.DataContainer;
import com.pelrivo.android.library.data.DataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.FullscreenVideoPlayerActivity;
import com.pelrivo.library.util.M3UParser.M3UParseListener;
import com.pelrivo.library.util.M3UParser.M3UPlaylistParser;
import com.pelrivo.library.widget.Player.notification.MediaNotification;
import com.pelrivo.media.library.service.ExoPlayerService;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class Player implements ExoPlayerService.ExoPlayerListener {

	private static final String TAG = "Player";
	/**
	 * Created lazily by the synchronized getInstance, so every caller shares one binding and one
	 * set of playback fields.
	 */
	private static Player instance = null;
	/**
	 * Set by startStream even when the request is deferred, and passed to the tracking helper on
	 * pause and stop.
	 */
	private String currentPlayingTitle = "";
	/**
	 * Null until onServiceConnected and again after onServiceDisconnected; the public methods
	 * check it and fall back to no-ops or zero results.
	 */
	private ExoPlayerService exoPlayerService = null;
	private Activity parentActivity;
	private PlayerView player;
	/**
	 * Taken from the last startStream call; it decides whether the notification callbacks act and
	 * what isPlayingVideo reports.
	 */
	private boolean playingVideo;
	/**
	 * Guards against binding twice or unbinding when nothing is bound.
	 */
	private boolean mIsBound;
	/**
	 * Keeps the activity that called bindService, so unbinding uses that same context even after
	 * onActivityStart or reset has replaced parentActivity.
	 */
	private Activity boundActivity;
	/**
	 * The tempStore fields hold the last play request made while the service was unbound.
	 * startStream clears them once it hands playback to the service, except tempStoreDid, which
	 * then holds the playing stream's did for the tracking of pause and stop.
	 */
	private String tempStoreStreamURL = null;
	private boolean tempStorePlayVideo = false;
	private String tempStoreContentTitle = null;
	private String tempStoreDid = null;
	private long tempStorePausedAt = 0;

	Handler onStreamCompleteHandler = new Handler();
	int onStreamCompleteCounter = 0;

	public static synchronized Player getInstance() {
		if (instance == null) {
			instance = new Player();
		}
		return instance;
	}

	/**
	 * @param activity Current Activity
	 * @param player   View used to render video playback
	 * @param inverse  Unused
	 */
	public void setup(final Activity activity, final PlayerView player, final ViewGroup inverse) {
		this.parentActivity = activity;
		this.player = player;
	}

	public void onActivityStart(Activity activity) {
		Log.i(TAG, "onActivityStart");
		Log.d(TAG, "try to bind stream service");
		// Replaced before the bound check, so an already bound Player still picks up the new
		// activity for notifications and the fullscreen callback.
		parentActivity = activity;
		if (!mIsBound)
			doBindService();
	}

	public void onActivityStop() {
		Log.i(TAG, "onActivityStop");
		if (exoPlayerService != null) {
			Log.d(TAG, "isPlaying: " + exoPlayerService.isPlaying() + " - " +
					"isBuffering : " + exoPlayerService.isBuffering() + " - " +
					"playbackState : " + exoPlayerService.getPlaybackState());
			// Stops only active or buffering playback; a paused stream is left as it is before the
			// listener is removed.
			if (exoPlayerService.isPlaying() || exoPlayerService.isBuffering()) {
				exoPlayerService.stop();
			}
			exoPlayerService.unregisterListener(this);
		}
		// Runs after unregisterListener, so the service no longer calls back into this Player once
		// it is unbound.
		doUnbindService();
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			Log.d(TAG, "service connected");
			// The cast relies on ExoPlayerService returning its LocalBinder, which only works when
			// the service runs in the same process.
			exoPlayerService = ((ExoPlayerService.LocalBinder) binder).getService();
			exoPlayerService.registerListener(Player.this);
			if (parentActivity instanceof FullscreenVideoPlayerActivity) {
				((FullscreenVideoPlayerActivity) parentActivity).onPlayerConnected();
			}
			// Start a stream that was requested before the service was bound
			if (Player.getInstance().tempStoreStreamURL != null) {
				// Player is a singleton, so these fields are this instance's own. Replaying goes
				// through playStream, so a deferred .m3u URL is parsed at this point.
				playStream(Player.getInstance().tempStoreStreamURL,
					Player.getInstance().tempStorePlayVideo,
					Player.getInstance().tempStoreContentTitle,
					Player.getInstance().tempStoreDid,
					Player.getInstance().tempStorePausedAt);
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			Log.d(TAG, "service disconnected");
			exoPlayerService = null;
		}
	};

	private void doBindService() {
		boundActivity = parentActivity;
		boundActivity.bindService(
			new Intent(parentActivity,
				ExoPlayerService.class),
			mConnection, Context.BIND_AUTO_CREATE);
		// Set as soon as the bind is requested, not on connection, so exoPlayerService can still
		// be null while mIsBound is true.
		mIsBound = true;
	}

	private void doUnbindService() {
		if (mIsBound) {
			boundActivity.unbindService(mConnection);
			mIsBound = false;
		}
	}

	public boolean isPlayingVideo() {
		return isPlaying() && playingVideo;
	}

	/**
	 * Seeking is ignored until media has been handed to the service.
	 */
	public void seekTo(boolean forward, int timeInMilli){
		if(exoPlayerService != null && exoPlayerService.getCurrentMediaInfos() != null)
			exoPlayerService.seek(forward, timeInMilli);
	}

	/**
	 * Clears only the view and activity; the binding stays, because doUnbindService uses
	 * boundActivity.
	 */
	public void reset() {
		this.parentActivity = null;
		this.player = null;
	}

	/**
	 * Returns 0 while no service is connected, as getDuration also does.
	 */
	public long getCurrentPosition() {
		if(exoPlayerService != null)
			return exoPlayerService.getCurrentPosition();
		return 0;
	}

	public long getDuration() {
		if(exoPlayerService != null)
			return exoPlayerService.getDuration();
		return 0;
	}

	public boolean isPlaying() {
		if(exoPlayerService != null)
			return exoPlayerService.isPlaying();
		return false;
	}

	public boolean isBuffering() {
		if(exoPlayerService != null)
			return exoPlayerService.isBuffering();
		return false;
	}

	@Override
	public void onStreamStart() {
		Log.v(TAG, "onStreamStart");
		// Video is rendered in the PlayerView, so only audio playback gets the media notification.
		if (!playingVideo)
			MediaNotification.getInstance().show();
	}

	@Override
	public void onStreamComplete() {
		if (!playingVideo)
			MediaNotification.getInstance().hide();
	}

	@Override
	public void onStreamPause() {
		Log.v(TAG, "onStreamPause");
	}

	@Override
	public void onStreamStop() {
		if (!playingVideo)
			MediaNotification.getInstance().hide();
	}

	@Override
	public void onStreamError(Exception ex) {
		Log.v(TAG, "onStreamError");
		if (ex != null && ex.getMessage() != null) {
			Log.e(TAG, ex.getMessage());
		}
	}

	@Override
	public void onStreamBuffering() {
		// Hides the notification for video as well as audio; onStreamStart shows it again for
		// audio.
		MediaNotification.getInstance().hide();
	}

	@Override
	public void onAudioTrackCreated(AudioTrack audioTrack) {
		Log.v(TAG, "onAudioTrackCreated");
	}

	@Override
	public void onMetaDataUpdate(String streamTitle, String songTitle) {
		Log.v(TAG, "onMetaDataUpdate - Key: " + streamTitle + " value: " + songTitle);

	}

	public void playStream(final String streamURL, final boolean playVideo, final String contentTitle, final String did, final long pausedAt) {
		// streamURL must be non-null. The suffix check is case-sensitive, so "list.M3U" is played
		// directly instead of being parsed.
		if (streamURL.endsWith(".m3u")) {
			M3UPlaylistParser parser = new M3UPlaylistParser(streamURL);
			parser.parseM3UURL(new M3UParseListener() {
				@Override
				public void onPostParse(ArrayList<String> urls) {
					// Only the first entry of the parsed playlist is played, so the parser must
					// return at least one URL.
					startStream(urls.get(0), playVideo, contentTitle, did, pausedAt);
				}
			});
		} else {
			startStream(streamURL, playVideo, contentTitle, did, pausedAt);
		}
	}

	public void pauseStream() {
		if (exoPlayerService != null && exoPlayerService.isPlaying()) {
			// Reports to tracking before pausing, using tempStoreDid, which startStream set to the
			// current stream's did.
			Application.getTrackingHelper().stopMediaPlayer(currentPlayingTitle, tempStoreDid, String.valueOf(exoPlayerService.getDuration()));
			exoPlayerService.pause();
		}
	}

	public void resumeStream() {
		// Resumes only when media is set and not already playing.
		if (exoPlayerService != null && !exoPlayerService.isPlaying() && exoPlayerService.getCurrentMediaInfos() != null) {
			exoPlayerService.play();
		}
	}

	private void startStream(final String streamURL, final boolean playVideo, final String contentTitle, final String did, final long pausedAt) {
		Log.i(TAG, "startStream " + streamURL);

		// Title and mode are recorded before the bound check, so a deferred request also updates
		// them.
		currentPlayingTitle = contentTitle;
		playingVideo = playVideo;
		// An empty URL takes the deferred branch too: it is stored and replayed when the service
		// next connects.
		if (!StringUtils.isEmpty(streamURL) && exoPlayerService != null) {
			tempStoreStreamURL = null;
			tempStorePlayVideo = false;
			tempStoreContentTitle = null;
			tempStorePausedAt = 0;
			// The did is kept rather than cleared, because pauseStream and stopStream report it to
			// tracking.
			tempStoreDid = did;

			Log.i(TAG, "startStream im if");

			ExoPlayerService.MediaInfos.Builder builder = new ExoPlayerService.MediaInfos.Builder(streamURL);

			if (!playingVideo) {
				// Needs a non-null parentActivity, which setup or onActivityStart provides.
				MediaNotification mediaNotification = MediaNotification.getInstance().with(parentActivity);
				mediaNotification.setContentText(parentActivity.getString(R.string.app_name));
				mediaNotification.setContentTitle(contentTitle);
			}

			builder.playInBackground(playingVideo);
			builder.needsSeek(false);

			// Only video gets a view, seeking and a start position; for audio, pausedAt is
			// ignored.
			if (playingVideo) {
				builder.videoPlayerView(player);
				builder.needsSeek(true);
				if (pausedAt > 0) {
					// The cast to int wraps for positions above Integer.MAX_VALUE milliseconds,
					// about 24.8 days.
					builder.startPosition((int) pausedAt);
				}
			}

			ExoPlayerService.MediaInfos infos = builder.build();
			// MediaInfos must be set before play(), which starts whatever media the service
			// currently holds.
			exoPlayerService.setCurrentMediaInfos(infos);
			Log.i(TAG, "startStream PLAY");
			Log.d(TAG, "with stream url: " + streamURL);
			exoPlayerService.play();
		} else {
			// Service not bound yet: remember the request until it connects
			tempStoreStreamURL = streamURL;
			tempStorePlayVideo = playingVideo;
			tempStoreDid = did;
			tempStoreContentTitle = contentTitle;
			tempStorePausedAt = pausedAt;
		}
	}

	public void stopStream() {
		Log.i(TAG, "stopStream");
		if (exoPlayerService != null) {
			Log.i(TAG, "stopStream im if");
			// Duration is read for tracking after stop(), so the reported value is whatever the
			// service returns once stopped.
			exoPlayerService.stop();
			Application.getTrackingHelper().stopMediaPlayer(currentPlayingTitle, tempStoreDid, String.valueOf(exoPlayerService.getDuration()));
		}
	}

	public void registerVideoListener(ExoPlayerService.ExoVideoPlayerListener listener) {
		// Register calls made while the service is unbound are dropped, so listeners should be
		// registered after the connection, for example from onPlayerConnected.
		if (exoPlayerService != null)
			exoPlayerService.registerVideoListener(listener);
	}

	public void unregisterVideoListener(ExoPlayerService.ExoVideoPlayerListener listener) {
		if (exoPlayerService != null)
			exoPlayerService.unregisterVideoListener(listener);
	}

	public void registerPlayerLisener(ExoPlayerService.ExoPlayerListener listener) {
		if (exoPlayerService != null)
			exoPlayerService.registerListener(listener);
	}

	public void unregisterPlayerLisener(ExoPlayerService.ExoPlayerListener listener) {
		if (exoPlayerService != null)
			exoPlayerService.unregisterListener(listener);
	}

	public String getCurrentPlayingTitle() {
		return currentPlayingTitle;
	}

	private class ConfigDataListener implements DataManager.IDataListener<ConfigDataObject> {
		@Override
		public void onDataRefresh(String key, DataContainer<ConfigDataObject> data) {
			if (DataContainer.DataState.NEW.equals(data.getDataState())) {

			}
		}
	}
}
